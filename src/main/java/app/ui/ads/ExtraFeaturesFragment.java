/*
 * Drives a screen of feature cards where each counted card opens an activity, but once
 * maxFreeClicks free openings are used up a tap shows a preloaded interstitial ad instead whenever
 * one is ready. onCreateView reads the stored ad setting, requests the interstitial and a native
 * ad, starts a version check and wires the card listeners. The promoted-apps card opens a dialog
 * whose list comes from a cached file or a network fetch; both paths hand the JSON to
 * parseOurApps, which fills ourApps, starts icon downloads into appIcons and posts an
 * OurAppsRefresher to set the dialog's visibility. The dialog's progressBar, appsListView and
 * tryOurAppView fields are shared by all these steps, so showOurAppsDialog assigns them before any
 * loading or parsing starts.
 */
package app.ui.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;

import com.zalvaro.all.video.downloader.InstagramBulkDownloader;
import com.zalvaro.all.video.downloader.R;
import com.zalvaro.all.video.downloader.extraFeatures.EarningAppWebviewActivity;
import com.zalvaro.all.video.downloader.extraFeatures.TikTokWebview;
import com.zalvaro.all.video.downloader.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;
import com.zalvaro.all.video.downloader.facebookstorysaver.FacebookPrivateWebview;
import com.zalvaro.all.video.downloader.models.OurAppsResponse;

import app.billing.AppConstants;
import app.billing.AppPrefs;
import app.syvodex.OurAppsAdapter;
import app.billing.api.ApiInterface;
import app.billing.api.RetrofitClient;
import app.util.Utils;

import f.f.b.d.d.l_2;
import f.f.b.d.g.a.ap2;
import f.f.b.d.g.a.cn2;
import f.f.b.d.g.a.dp2;
import f.f.b.d.g.a.hb;
import f.f.b.d.g.a.hl2;
import f.f.b.d.g.a.lm2;
import f.f.b.d.g.a.ol2;
import f.f.b.d.g.a.pm2;
import f.f.b.d.g.a.ue;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ExtraFeaturesFragment extends Fragment {
    // Number of screens opened before the interstitial ad is shown instead
    public static int clickCount = 0;
    public NativeAd nativeAd;
    /**
     * Set by the counted cards to "btn_one", "bulk_card", "our_apps" or "fbVideo" before they may
     * show the interstitial, so it names the card tapped last.
     */
    public String lastClickedButton;
    public AppPrefs appPrefs;
    /**
     * Entries backing the dialog list; the item-click listener indexes it by list position, so it
     * must stay the same list and order passed to OurAppsAdapter.
     */
    public ArrayList<OurAppsResponse.OurApps> ourApps;
    /**
     * Assigned anew by each parseOurApps call; onResponse reads it right after parsing, so parsing
     * must come first or the field may still be null.
     */
    public Gson gson;
    public TextView tryOurAppView;
    /**
     * Filled from ImageDownloadTask background threads and cleared by parseOurApps, so both sides
     * synchronize on the list itself.
     */
    public ArrayList<Bitmap> appIcons;
    /**
     * Set true by the promoted-apps card; it makes showOurAppsDialog show the back arrow instead
     * of the button row and title, and lets loadOurApps report the offline case.
     */
    public boolean fromOurApps;
    public ProgressBar progressBar;
    public ListView appsListView;
    public AlertDialog dialog;
    /**
     * Null until HomeFragmentTask receives an ad and reset to null when a load fails; the counted
     * cards open their activity directly while it is null.
     */
    public InterstitialAd interstitialAd = null;
    /**
     * "nnn" is the only value for which loadInterstitialAd requests an ad. It is overwritten from
     * preferences at the start of onCreateView.
     */
    public String inAppAdsState = "nnn";

    public static void checkAdState(ExtraFeaturesFragment extraFeaturesFragment) {
        if (!extraFeaturesFragment.inAppAdsState.equals("nnn"))
            return;
    }

    /**
     * It is shared across instances because clickCount is
     * static.
     */
    public static int maxFreeClicks = 3;
    /**
     * Passed through Utils.serverUrl to form the base URL of the separate version-check client
     * built in onCreateView.
     */
    public String versionUrl = "https://apps-server.example/android/version/";

    // Fetches the list of promoted apps and caches it together with the fetch date
    public final void loadOurApps() {
        // Stays false when the activity is gone: a null getActivity() makes getSystemService throw
        // the NullPointerException caught below, and the method then takes the offline path.
        boolean isNetworkAvailable = false;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected())
                isNetworkAvailable = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (isNetworkAvailable) {
            try {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reply is read as a raw body so the same string can be parsed and then cached
            // unchanged.
            RetrofitClient.getClient().create(ApiInterface.class).getOurApps(AppConstants.encodeParam(AppConstants.requestParam)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.d("json", String.valueOf(response));
                    try {
                        if (response.body() != null) {
                            String jsonString = response.body().string();
                            // Must run before the response-code check below, because it assigns
                            // the gson field that check reads.
                            parseOurApps(jsonString);
                            Log.d("mmm", "response boy success");
                            // The file and the fetch date are written only after parsing succeeds,
                            // so a response that throws while parsing is neither cached nor dated;
                            // nor is an error reply, so the next opening asks again.
                            if (gson.fromJson(jsonString, OurAppsResponse.class).getResponseCode() != 1) {
                                return;
                            }
                            AppConstants.writeToFile(getActivity(), "our_apps.txt", jsonString);
                            String fetchedDate = AppConstants.getCurrentDate();
                            SharedPreferences preferences = appPrefs.preferences;
                            if (preferences != null) {
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("our_apps_fetched_date", fetchedDate);
                                editor.commit();
                            }
                        } else {
                            parseOurApps("");
                            Log.d("mmm", "response boy null");
                        }
                    } catch (Exception e) {
                        // Any failure while reading or parsing only hides the spinner; the dialog
                        // is dismissed only if hiding the spinner itself throws.
                        try {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A failed call is reported only when the device is offline at that moment;
                    // other failures just hide the spinner and leave the dialog open.
                    if (!Utils.isNetworkAvailable(getActivity())) {
                        AppConstants.showConnectionError(getActivity());
                        Log.d("mmm", "failer connection");
                        Toast.makeText(getActivity(), "fail connection", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
            return;
        }
        // Without a network no request is made; the dialog is closed and the errors shown only
        // when the call came from the promoted-apps card.
        if (fromOurApps) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            AppConstants.showConnectionError(getActivity());
            Log.d("mmm", "no internet connection");
            Toast.makeText(getActivity(), "no internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The ad reaches interstitialAd asynchronously through HomeFragmentTask, so a tap soon after
     * this call can still find null and open the activity directly.
     */
    public final void loadInterstitialAd() {
        if (!this.inAppAdsState.equals("nnn")) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), getResources().getString(R.string.AdmobInterstitial), adRequest, new HomeFragmentTask());
    }

    /**
     * Receives the interstitial load result; a failure clears interstitialAd so the cards fall
     * back to opening their activities.
     */
    public class HomeFragmentTask extends InterstitialAdLoadCallback {
        public final ExtraFeaturesFragment fragment = ExtraFeaturesFragment.this;

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            // Both assignments run on the main thread, so the full-screen callback is attached
            // before any click handler can call show on this ad.
            ad.setFullScreenContentCallback(new MenuActionAdListener(this));
        }
    }

    /**
     * Handles the response code: 0 shows a connection error, 1 rebuilds the list, 2 shows a server
     * error, and any other code only hides the spinner.
     */
    public final void parseOurApps(String data) {
        gson = new Gson();
        OurAppsResponse ourAppsResponse = gson.fromJson(data, OurAppsResponse.class);
        Log.d("asd", "r code = " + ourAppsResponse.getResponseCode());
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (ourAppsResponse.getResponseCode()) {
            case 0:
                AppConstants.showConnectionError(getContext());
                Log.d("mmm", "check connection");
                return;
            case 1:
                if (ourAppsResponse.getArrlstOurApps() != null && ourAppsResponse.getArrlstOurApps().size() > 0) {
                    // Cleared only when the new list is non-empty, so code 1 with a missing or
                    // empty list keeps the previous entries and icons.
                    ourApps.clear();
                    synchronized (appIcons) {
                        appIcons.clear();
                    }

                    Context context = getContext();

                    for (int i = 0; i < ourAppsResponse.getArrlstOurApps().size(); i++) {
                        // Entries whose redirect URL contains this app's own package name are
                        // skipped, by substring match, so the app does not list itself; each kept
                        // entry starts one icon download with its image URL and title.
                        if (!ourAppsResponse.getArrlstOurApps().get(i).getRedirect_url().contains(context.getPackageName())) {
                            ourApps.add(ourAppsResponse.getArrlstOurApps().get(i));
                            new ImageDownloadTask().execute(ourAppsResponse.getArrlstOurApps().get(i).getImg_url(), ourAppsResponse.getArrlstOurApps().get(i).getTitle());
                        }
                    }
                    if (ourApps.size() > 0) {
                        // The adapter is handed appIcons itself, which the downloads keep adding
                        // to after this point; no adapter is set when every entry was filtered
                        // out.
                        OurAppsAdapter ourAppsAdapter = new OurAppsAdapter((Activity) getContext(), ourApps, appIcons);
                        appsListView.setAdapter(ourAppsAdapter);
                    }
                    // Posted to the UI thread to set the dialog views; with an empty list and a
                    // network it starts another fetch.
                    getActivity().runOnUiThread(new OurAppsRefresher(this));
                    break;
                }
                // Code 1 with a missing or empty list returns here without posting the refresher.
                return;
            case 2:
                // No break, so after the server error the default branch returns.
                AppConstants.showServerError(getContext());
            default:
                return;
        }
    }

    /**
     * Assigns the shared view fields before loading, because loadOurApps, parseOurApps and
     * OurAppsRefresher all reach them without null checks.
     */
    public void showOurAppsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View v = getLayoutInflater().inflate(R.layout.our_app_dialog, null);
        builder.setView(v);
        TextView txttitle_dialogue = v.findViewById(R.id.tv_exist);
        LinearLayout llbtn = v.findViewById(R.id.ll_btn);
        appsListView = v.findViewById(R.id.rv_dialog_our_app);
        ImageView ivback = v.findViewById(R.id.iv_back);
        progressBar = v.findViewById(R.id.pbLoading);
        tryOurAppView = v.findViewById(R.id.txttryourApp);
        tryOurAppView.setText(getResources().getString(R.string.try_our_app));
        if (fromOurApps) {
            ivback.setVisibility(View.VISIBLE);
            llbtn.setVisibility(View.GONE);
            txttitle_dialogue.setVisibility(View.GONE);
        } else {
            ivback.setVisibility(View.GONE);
            llbtn.setVisibility(View.VISIBLE);
            txttitle_dialogue.setVisibility(View.VISIBLE);
        }
        appsListView.setVisibility(View.VISIBLE);
        // No stored date means nothing was cached yet, so only a fetch runs; otherwise the cached
        // JSON is shown at once, and a date one day old gives daysBetween 1 and also triggers a
        // fresh fetch, while today's date gives 0 and keeps the cache.
        String fetchedDate = appPrefs.getFetchedDate();
        if (fetchedDate == null) {
            loadOurApps();
        } else {
            String ourAppsData = AppConstants.readFromFile(getContext().getApplicationContext(), "our_apps.txt");
            if (!TextUtils.isEmpty(ourAppsData)) {
                parseOurApps(ourAppsData);
            }
            // Refresh the cached list once it is at least a day old
            if (AppConstants.daysBetween(fetchedDate, AppConstants.getCurrentDate()) >= 1) {
                loadOurApps();
            }
        }
        dialog = builder.create();
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Both answer buttons only dismiss the dialog.
        v.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Opens the developer's store page through an ACTION_VIEW intent after closing the dialog.
        v.findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                startActivity(intent);
            }
        });
        // Set before show so the animation applies to this display of the dialog.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.show();
        // The click position indexes ourApps directly, which matches the rows only while that list
        // backs the adapter.
        appsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(ourApps.get(position).getRedirect_url()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_extra_features, container, false);
        // The stored ad setting decides whether the first request is made.
        inAppAdsState = getActivity().getSharedPreferences("whatsapp_pref", 0).getString("inappads", "nnn");
        loadInterstitialAd();
        appPrefs = new AppPrefs(getActivity());
        // Created before any dialog can open, because parseOurApps clears and fills both lists
        // without null checks.
        ourApps = new ArrayList<>();
        appIcons = new ArrayList<>();
        // Initialization starts after the interstitial request was already sent, and its
        // completion callback does nothing.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus b) {
            }
        });
        FragmentActivity context = getActivity();
        String nativeAdsID = getString(R.string.native_ads_id);
        Objects.requireNonNull(context, "context cannot be null");
        // Each remote step of the native-ad setup catches RemoteException and only logs it, so the
        // version check and card listeners below are still set up; NativeAdBinder is registered as
        // the native-ad listener and AdFailureListener as the ad listener.
        cn2 adLoader = (cn2) new lm2(pm2.j.b, context, nativeAdsID, new hb()).b(context, false);
        NativeAdBinder nativeAdBinder = new NativeAdBinder(this);
        try {
            adLoader.r6(new ue(nativeAdBinder));
        } catch (RemoteException e) {
            l_2.m2("Failed to add google native ad listener", e);
        }
        try {
            adLoader.F1();
        } catch (RemoteException e2) {
            l_2.g2("Failed to build AdLoader.", e2);
        }
        AdFailureListener adFailureListener = new AdFailureListener(this);
        try {
            adLoader.Y5(new hl2(adFailureListener));
        } catch (RemoteException e) {
            l_2.m2("Failed to set AdListener.", e);
        }
        AdLoader nativeAdLoader = null;
        try {
            nativeAdLoader = new AdLoader(context, adLoader.F1());
        } catch (RemoteException e) {
            l_2.g2("Failed to build AdLoader.", e);
        }
        dp2 builder = new dp2();
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ap2 adRequest = new ap2(builder);
        try {
            nativeAdLoader.b.t1(ol2.a(nativeAdLoader.a, adRequest));
        } catch (RemoteException e) {
            l_2.g2("Failed to load ad.", e);
        }
        // The version check uses its own client built on versionUrl rather than RetrofitClient.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(Utils.serverUrl(versionUrl));
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        // The reply goes to VersionCheckCallback with this fragment; the call is asynchronous and
        // does not delay the listeners below.
        retrofitBuilder.build().create(ApiInterface.class).getVCode().enqueue(new VersionCheckCallback(this));
        rootView.findViewById(R.id.btn_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastClickedButton = "btn_one";
                // clickCount is static and only raised while below maxFreeClicks, so the free taps
                // are shared by all counted cards: with 3, taps one to three open the wallpaper
                // screen and raise it to 3, and from the fourth tap on each tap shows a loaded
                // interstitial or opens the screen directly.
                if (clickCount < maxFreeClicks) {
                    clickCount++;
                    startActivity(new Intent(getActivity(), MainActivityLivewallpaper.class));
                } else if (clickCount == maxFreeClicks) {
                    if (interstitialAd != null) {
                        interstitialAd.show(getActivity());
                    } else {
                        startActivity(new Intent(getActivity(), MainActivityLivewallpaper.class));
                    }
                }
            }
        });
        // This card and the next one are not counted and never show the interstitial.
        rootView.findViewById(R.id.bankcardtiktokId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TikTokWebview.class));
                checkAdState(ExtraFeaturesFragment.this);
            }
        });
        rootView.findViewById(R.id.earnmoneycard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), EarningAppWebviewActivity.class));
                checkAdState(ExtraFeaturesFragment.this);
            }
        });
        rootView.findViewById(R.id.instabulkcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastClickedButton = "bulk_card";
                if (clickCount < maxFreeClicks) {
                    clickCount++;
                    startActivity(new Intent(getActivity(), InstagramBulkDownloader.class));
                    checkAdState(ExtraFeaturesFragment.this);
                } else if (clickCount == maxFreeClicks) {
                    if (interstitialAd != null) {
                        interstitialAd.show(getActivity());
                        return;
                    }
                    startActivity(new Intent(getActivity(), InstagramBulkDownloader.class));
                    checkAdState(ExtraFeaturesFragment.this);
                    // After a direct open, a new interstitial is requested so a later tap can show
                    // one.
                    loadInterstitialAd();
                }
            }
        });
        rootView.findViewById(R.id.linOurApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastClickedButton = "our_apps";
                if (clickCount < maxFreeClicks) {
                    clickCount++;
                    // Set before opening so the dialog uses the back-arrow layout and offline
                    // errors are reported.
                    fromOurApps = true;
                    // A stored fetch date lets the dialog open from the cached file without
                    // checking Utils.isNetworkAvailable.
                    if (appPrefs.getFetchedDate() != null) {
                        showOurAppsDialog();
                    } else if (Utils.isNetworkAvailable(getContext())) {
                        showOurAppsDialog();
                        // With nothing cached the spinner is shown and the heading hidden until
                        // OurAppsRefresher or a failure path changes them.
                        progressBar.setVisibility(View.VISIBLE);
                        tryOurAppView.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getContext(), R.string.check_internet, Toast.LENGTH_SHORT).show();
                    }
                } else if (clickCount == maxFreeClicks) {
                    if (interstitialAd != null) {
                        interstitialAd.show(getActivity());
                        return;
                    }
                    fromOurApps = true;
                    if (appPrefs.getFetchedDate() != null) {
                        showOurAppsDialog();
                    } else if (Utils.isNetworkAvailable(getContext())) {
                        showOurAppsDialog();
                        progressBar.setVisibility(View.VISIBLE);
                        tryOurAppView.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getContext(), R.string.check_internet, Toast.LENGTH_SHORT).show();
                    }
                    // Runs after the dialog is opened, so the next tap past the limit can find a
                    // fresh ad.
                    loadInterstitialAd();
                }
            }
        });
        rootView.findViewById(R.id.facebookprivate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastClickedButton = "fbVideo";
                if (clickCount < maxFreeClicks) {
                    clickCount++;
                    startActivity(new Intent(getActivity(), FacebookPrivateWebview.class));
                } else if (interstitialAd != null) {
                    interstitialAd.show(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), FacebookPrivateWebview.class));
                    loadInterstitialAd();
                }
            }
        });
        return rootView;
    }

    /**
     * Downloads one icon per execute call: params[0] is the image URL and params[1] the title used
     * as the saved name.
     */
    public class ImageDownloadTask extends AsyncTask<String, Void, String> {
        public ImageDownloadTask() {
        }

        @Override
        public String doInBackground(String[] params) {
            String url = params[0];
            String name = params[1];
            // The stream is closed by try-with-resources; an IOException adds no icon and is
            // otherwise ignored.
            try (InputStream in = new URL(url).openConnection().getInputStream()) {
                Bitmap icon = BitmapFactory.decodeStream(in);
                synchronized (appIcons) {
                    appIcons.add(icon);
                }
                // The bitmap is also saved under the entry's title through
                // AppConstants.saveBitmap.
                AppConstants.saveBitmap(getActivity(), icon, name);
            } catch (IOException e) {
            }
            return null;
        }
    }
}
