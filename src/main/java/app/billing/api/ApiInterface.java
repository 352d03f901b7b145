/*
 * Retrofit endpoints of the apps server, resolved against RetrofitClient's base URL: a
 * form-encoded POST whose reply is returned raw, and a GET whose JSON Gson turns into VersionData.
 */
package app.billing.api;

import com.zalvaro.all.video.downloader.models.VersionData;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    // The list of the maker's apps; param is AppConstants.encodeParam(AppConstants.requestParam).
    @FormUrlEncoded
    @POST("ourapps")
    Call<ResponseBody> getOurApps(@Field("param") String param);

    // The version data, relative to the version URL the client is built on.
    @GET("vcode")
    Call<VersionData> getVCode();
}
