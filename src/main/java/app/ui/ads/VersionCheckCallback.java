/*
 * Takes a free-click limit from a version-check response and puts it in
 * ExtraFeaturesFragment.maxFreeClicks. Limits above 3 are cut by one, so 5 becomes 4, while 3 and
 * 2 stay as they are. An exception while reading the body, such as a null body, or a failed call
 * sets the limit to 3. A null response leaves it unchanged.
 */
package app.ui.ads;

import android.util.Log;

import com.zalvaro.all.video.downloader.models.VersionData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionCheckCallback implements Callback<VersionData> {

    public VersionCheckCallback(ExtraFeaturesFragment extraFeaturesFragment) {
    }

    @Override
    public void onResponse(Call<VersionData> call, Response<VersionData> response) {
        if (response != null) {
            try {
                // The version code is read and discarded, but a null body still throws here and
                // leads to the fallback.
                response.body().getvCode();
                ExtraFeaturesFragment.maxFreeClicks = response.body().getcCount();
                if (ExtraFeaturesFragment.maxFreeClicks > 3) {
                    ExtraFeaturesFragment.maxFreeClicks--;
                }
                Log.d("mmm", "my click = " + ExtraFeaturesFragment.maxFreeClicks);
            } catch (Exception e) {
                // Fall back to the default click limit when the response can't be read
                Log.d("error", "respons error");
                ExtraFeaturesFragment.maxFreeClicks = 3;
            }
        }
    }

    @Override
    public void onFailure(Call<VersionData> call, Throwable t) {
        ExtraFeaturesFragment.maxFreeClicks = 3;
    }
}
