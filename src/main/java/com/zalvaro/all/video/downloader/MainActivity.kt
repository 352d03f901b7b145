/*
 * Runs the app's single screen: a three-tab pager, banner ads, in-app billing, a storage
 * permission gate, handling of shared text links, a daily-cached "our apps" list, language
 * switching and update checks. A completed or already-owned purchase stores an ad-free flag in
 * shared preferences, and onCreate reads that flag on the next launch to decide whether the layout
 * banner loads. For the apps list, showOurAppsDialog binds the dialog views, shows any cached JSON
 * through parseOurApps and calls loadOurApps; loadOurApps saves a successful reply to a file and
 * records the date. The pager is built either directly in onCreate or, while the storage
 * permission is pending, from onRequestPermissionsResult. The listener classes at the end turn
 * dialog button taps back into calls on this activity.
 */
package com.zalvaro.all.video.downloader

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.github.javiersantos.appupdater.AppUpdaterUtils
import com.github.javiersantos.appupdater.enums.AppUpdaterError
import com.github.javiersantos.appupdater.objects.Update
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.zalvaro.all.video.downloader.fragments.download
import com.zalvaro.all.video.downloader.models.OurAppsResponse
import com.zalvaro.all.video.downloader.tasks.downloadVideo

import app.billing.AppConstants
import app.billing.BillingSetupListener
import app.billing.VersionCheckCallback
import app.billing.OurAppsRefresher
import app.billing.AppPrefs
import app.billing.PlayStoreClickListener
import app.billing.PurchaseListener
import app.billing.ads.BannerAdListener
import app.billing.api.ApiInterface
import app.billing.api.RetrofitClient
import app.billing.status.AppSettings
import app.syvodex.OurAppsAdapter
import app.locale.LocaleHelper
import app.permission.LanguageClickListenerPermission
import app.ui.ads.ExtraFeaturesFragment
import app.util.Utils

import java.util.Arrays
import java.util.Random

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Most fields are nullable and are only filled in onCreate or showOurAppsDialog, so code that
 * reads them with !! depends on those having run first.
 */
class MainActivity : AppCompatActivity(), PurchasesUpdatedListener {
    var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null
    var bannerAdView: AdView? = null
    var linkProgressDialog: ProgressDialog? = null
    var billingClient: BillingClient? = null
    var adView: AdView? = null

    /**
     * The global layout listener fires on every layout pass and is never removed, so this flag
     * keeps the programmatic banner from being configured and loaded more than once.
     */
    internal var adLoaded = false

    var progressBar: ProgressBar? = null
    var ourAppsList: ListView? = null
    var tryYourAppText: TextView? = null
    var ourAppsDialog: AlertDialog? = null
    /**
     * Set to true only from the "our apps" menu item. It decides which controls the dialog shows
     * and whether an offline loadOurApps reports a connection error.
     */
    private var ourAppsRequested = false
    /**
     * Holds the date of the last successful apps-list fetch. showOurAppsDialog and the menu
     * handler use it to choose between the cached file and the network.
     */
    private var ourAppsCache: AppPrefs? = null
    /**
     * Backs the dialog's list adapter and is indexed by position in the item click handler. It is
     * cleared and refilled on each successful parse, so its order matches the rows.
     */
    var filteredApps: ArrayList<OurAppsResponse.OurApps>? = null
    /**
     * Handed to OurAppsAdapter together with filteredApps.
     */
    private var appBitmaps: ArrayList<Bitmap>? = null
    var prefs: SharedPreferences? = null
    var prefsEditor: SharedPreferences.Editor? = null
    /**
     * Created inside parseOurApps. loadOurApps reads it with !! right after calling parseOurApps,
     * so that call order must be kept.
     */
    private var gson: Gson? = null

    /**
     * Holds the link taken from shared text in onCreate. Other code can read it, but only
     * setInstagramUrl can write it.
     */
    var instagramUrl = ""
        private set
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    val PERMISSION_REQUEST_CODE = 1001
    private val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Passed through Utils.serverUrl to form the base URL of the version-check Retrofit instance.
     */
    private var versionUrl="https://downloader.example/android/version/"
    var appContext: MainActivity = this
    var retryCount = 4
    /**
     * Filled in onCreate from the package versionCode, converted to a string. It stays empty if
     * the package lookup fails.
     */
    var appVersionCode: String = ""

    /**
     * This is the listener registered on the BillingClient builder in onCreate, so the billing
     * library delivers purchase results here. OK results go purchase by purchase through
     * handlePurchase, and ITEM_ALREADY_OWNED writes the ad-free flag directly.
     */
    private val purchaseListener: PurchasesUpdatedListener = object :
        PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
            val billingResponseCode : Int = billingResult.responseCode
            Log.v("TAG_INAPP", "billingResult responseCode : ${billingResponseCode}")

            when (billingResponseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // An OK result without a purchase list is treated as an error and nothing is
                    // processed.
                    if (purchases == null) {
                        Toast.makeText(this@MainActivity, "Error has occured", Toast.LENGTH_SHORT).show()
                        return
                    }
                    for (purchase in purchases) {
                        handlePurchase(purchase)
                    }
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    // Handle an error caused by a user cancelling the purchase flow.
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    Toast.makeText(this@MainActivity, "ITEM_ALREADY_OWNED", Toast.LENGTH_SHORT).show()
                    // Writing "ppp" under "inappads" makes the value differ from the "nnn"
                    // default, so onCreate skips loading the layout banner on the next launch.
                    val prefs = getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
                    var editor = prefs.edit()
                    editor.putString("inappads", "ppp")
                    editor.apply()

                }
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    Toast.makeText(this@MainActivity, "ITEM_UNAVAILABLE", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    // Handle any other error codes.
                    Toast.makeText(this@MainActivity, "Error has occured", Toast.LENGTH_SHORT).show()

                }
            }
        }
    }

    /**
     * For an OK result, every purchase whose SKU equals the productidcode string resource sets the
     * ad-free flag right away, with no acknowledgement step. A purchase with no token throws
     * before its flag is written.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val billingResponseCode : Int = billingResult.responseCode

        when (billingResponseCode) {
            BillingClient.BillingResponseCode.OK -> {

                if (purchases == null) {
                    Toast.makeText(this@MainActivity, "Error", Toast.LENGTH_SHORT).show()
                    return
                } else {
                    // purchase items
                    for (purchase in purchases) {
                        if(purchase.getSku()  == getString(R.string.productidcode)){
                            var token = purchase.purchaseToken
                            if (token == null) {
                                throw IllegalArgumentException("Purchase token must be set")
                            }
                            Toast.makeText(this@MainActivity, "Purchase Done", Toast.LENGTH_SHORT).show()
                            val prefs = getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
                            var editor = prefs.edit()
                            editor.putString("inappads", "ppp")
                            editor.apply()
                        }
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Toast.makeText(this@MainActivity, "Usercanceled the purchase", Toast.LENGTH_SHORT).show()
                // Handle an error caused by a user cancelling the purchase flow.
            }
            else -> {
                // Handle any other error codes.
                Toast.makeText(this@MainActivity, "Error", Toast.LENGTH_SHORT).show()

            }
        }

    }

    /**
     * Only the configured product is handled. Any state other than PURCHASED is collapsed to
     * PENDING, so a pending purchase stops here and only completed, unacknowledged purchases are
     * acknowledged. For example, a PURCHASED purchase with isAcknowledged false is acknowledged,
     * while an acknowledged one is left alone. This method writes no preference itself.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.v("TAG_INAPP", "handlePurchase : ${purchase.orderId}")
        if(purchase.getSku()  == getString(R.string.productidcode)){

            val purchaseState = if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                Purchase.PurchaseState.PENDING
            } else {
                Purchase.PurchaseState.PURCHASED
            }
            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {

                    var token = purchase.purchaseToken
                    if (token == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(token)
                        .build()
                    // billingClient is built in onCreate before the connection starts. If it were
                    // still null, the acknowledgement would be skipped silently.
                    if(billingClient != null) {
                        // Mark the purchase as acknowledged
                        billingClient!!.acknowledgePurchase(
                            params,
                            PurchaseListener(this)
                        )
                    }
                }
            }
        }
    }

    /**
     * Wrapping the base context through LocaleHelper before anything is inflated makes resources
     * resolve in the saved language. The language dialog relies on recreate() running this again.
     */
    override fun attachBaseContext(newBase: Context) {

        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Checks connectivity, shows the spinner and fetches the apps list with Retrofit. In the
     * callback the reply is parsed first, which also creates gson. The file and the fetch date are
     * only stored when the reply's responseCode is 1. The progressBar, ourAppsList and
     * ourAppsDialog fields it uses are assigned in showOurAppsDialog.
     */
    fun loadOurApps() {
        var isConnected: Boolean
        try {
            val conMgr = appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = conMgr.activeNetworkInfo
            isConnected = networkInfo != null && networkInfo.isConnected
        } catch (e: NullPointerException) {
            // A missing connectivity service is treated the same as having no network.
            isConnected = false
            e.printStackTrace()
        }


        if (isConnected) {
            try {
                // progressBar stays null until showOurAppsDialog has run, hence the safe call.
                progressBar?.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val api = RetrofitClient.getClient().create(ApiInterface::class.java)
            val call = api.getOurApps(AppConstants.encodeParam(AppConstants.requestParam))

            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    Log.d("json", response.toString())
                    try{
                        if(response.body() != null) {
                            // The response body can only be read once, so the string is kept and
                            // reused for parsing, the code check and the file write.
                            val json = response.body()!!.string()
                            parseOurApps(json)
                            Log.d("mmm", "response boy success")
                            // an error reply is neither kept nor dated, so the next opening asks again
                            if (gson!!.fromJson(json, OurAppsResponse::class.java).responseCode != 1) return

                            // The stored date drives the refresh rule in showOurAppsDialog. For
                            // example, a fetch on day D records D, and opening the dialog on day
                            // D+1 gives daysBetween 1, which triggers a new fetch.
                            AppConstants.writeToFile(appContext!!, "our_apps.txt", json)
                            val cache = ourAppsCache!!
                            val currentDate = AppConstants.getCurrentDate()
                            val cachePrefs = cache.preferences
                            if (cachePrefs != null) {
                                val editor = cachePrefs.edit()
                                editor.putString("our_apps_fetched_date", currentDate)
                                // commit writes synchronously, so the date is stored by the time
                                // this callback returns.
                                editor.commit()
                            }

                        }else{
                            parseOurApps("")
                            Log.d("mmm", "response boy null")
                        }
                    }catch (ex:Exception){
                        // Any failure while handling the reply hides the spinner. The dialog is
                        // dismissed only if hiding the spinner itself throws.
                        try {
                            if (progressBar != null) {
                                progressBar!!.visibility = View.GONE
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            if (ourAppsDialog != null) {
                                if (ourAppsDialog!!.isShowing)
                                    ourAppsDialog!!.dismiss()
                            }
                        }
                        ex.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    try {
                        progressBar?.visibility = View.GONE
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // The connection error dialog appears only when the network is actually
                    // unavailable. Other failures just hide the spinner.
                    if(!Utils.isNetworkAvailable(appContext)) {
                        AppConstants.showConnectionError(appContext)
                        Log.d("mmm", "failer connection")
                        progressBar!!.visibility = View.GONE
                    }

                }
            })
        } else {
            // When offline, the error is shown only if the user opened the list from the menu. Any
            // open dialog is closed first.
            if (ourAppsRequested) {
                if (ourAppsDialog != null) {
                    if (ourAppsDialog!!.isShowing)
                        ourAppsDialog!!.dismiss()
                }
                AppConstants.showConnectionError(appContext)
                Log.d("mmm", "no internet connection")
            }
        }
    }

    /**
     * Decodes the reply and hides the spinner, then acts on responseCode. Code 1 rebuilds the
     * list, 0 shows a connection error and 2 a server error; any other code does nothing more. For
     * example, three entries where one redirect_url contains this app's package name leave two
     * rows.
     */
    fun parseOurApps(response: String) {
        gson = Gson()
        val r = gson!!.fromJson(response, OurAppsResponse::class.java)
        Log.d("asd", "r code = " +r.responseCode)

        try {
            progressBar?.visibility = View.GONE
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        when (r.responseCode) {
            1 -> {
                if (r.arrlstOurApps != null && r.arrlstOurApps.size > 0) {
                    // Clearing first matters because parsing can run twice for one dialog opening,
                    // once from the cached file and again after a refresh, and rows would
                    // otherwise repeat.
                    filteredApps!!.clear()
                    for (i in 0 until r.arrlstOurApps.size) {
                        val url = r.arrlstOurApps?.get(i)!!.redirect_url
                        // Entries whose redirect_url contains this package name point to this app
                        // itself and are left out.
                        var pkg = appContext!!.packageName

                        // skip the entry that points to this app itself
                        if (!url!!.contains(pkg)) {
                            filteredApps!!.add(r.arrlstOurApps!![i])
                        }
                    }

                    // A new adapter is attached only when at least one entry survives the filter.
                    if (filteredApps!!.size > 0) {
                        val ourAppsAdapter =
                            OurAppsAdapter(appContext, filteredApps, appBitmaps)
                        ourAppsList!!.adapter = ourAppsAdapter

                    }

                    // OurAppsRefresher is posted to the UI thread after every reply with code 1
                    // and a non-empty list.
                    runOnUiThread(OurAppsRefresher(this))
                }
            }
            0 -> {
                AppConstants.showConnectionError(appContext);
                Log.d("mmm", "check connection")
            }
            2 -> {
                AppConstants.showServerError(appContext)
            }
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists that share one index. addFragment must
     * therefore be called in display order, and getCount follows the fragment list.
     */
    internal inner class TabPagerAdapter : FragmentPagerAdapter {
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        constructor(fm: FragmentManager) : super(fm) {}

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

    /**
     * Builds the pager with the download, AppSettings and ExtraFeaturesFragment pages in that
     * order and binds the tab strip to it. The icon indices 0 to 2 assume this order. Called from
     * onCreate when no permission request is pending, otherwise after the permission is granted.
     */
    fun setupTabs() {
        viewPager = findViewById(R.id.viewpager)
        var adapter = TabPagerAdapter(getSupportFragmentManager())
        adapter.addFragment(download(), getString(R.string.download_fragment))
        adapter.addFragment(AppSettings(), getString(R.string.StatusSaver))
        adapter.addFragment(ExtraFeaturesFragment(), getString(R.string.extrafeatures))
        viewPager!!.setAdapter(adapter)

        tabLayout = findViewById(R.id.tabs)
        // setupWithViewPager creates the tabs from the adapter's page titles, so getTabAt returns
        // tabs only after this call.
        tabLayout!!.setupWithViewPager(viewPager)

        tabLayout?.getTabAt(0)?.setIcon(R.drawable.ic_download_color_24dp)
        tabLayout?.getTabAt(1)?.setIcon(R.drawable.statuspic)
        tabLayout?.getTabAt(2)?.setIcon(R.drawable.more)

        // The colour resource is read as a string and parsed, so it has to hold a value that
        // Color.parseColor accepts.
        tabLayout?.setSelectedTabIndicatorColor(Color.parseColor(getResources().getString(R.color.orange)))
        // Converts 5 dp to pixels. At density 2.0 this gives (5 * 2.0).toInt() = 10 px, and at
        // density 1.5 it gives 7 px after truncation.
        tabLayout?.setSelectedTabIndicatorHeight((5 * getResources().getDisplayMetrics().density).toInt())

        tabLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.light_blue))
        tabLayout?.setTabTextColors(
            Color.parseColor("#727272"),
            Color.parseColor(getResources().getString(R.color.orange))
        )//unselected, selected

    }

    fun setInstagramUrl(instagramUrl: String) {
        this.instagramUrl = instagramUrl
    }

    /**
     * Inflates the dialog and assigns the progressBar, ourAppsList and tryYourAppText fields that
     * loadOurApps, parseOurApps and the menu handler use afterwards. With no stored fetch date it
     * loads from the network. Otherwise it shows the cached file at once and refetches when that
     * data is at least a day old. It then creates and shows the dialog and wires its buttons.
     */
    fun showOurAppsDialog() {
        val alertDialogBuilder = AlertDialog.Builder(appContext!!)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.our_app_dialog, null)
        alertDialogBuilder.setView(dialogView)

        val tvExist = dialogView.findViewById<View>(R.id.tv_exist) as TextView
        val llBtn = dialogView.findViewById<View>(R.id.ll_btn) as LinearLayout
        ourAppsList = dialogView.findViewById<View>(R.id.rv_dialog_our_app) as ListView
        val ivBack = dialogView.findViewById<View>(R.id.iv_back) as ImageView
        progressBar = dialogView.findViewById<View>(R.id.pbLoading) as ProgressBar
        tryYourAppText = dialogView.findViewById<TextView>(R.id.txttryourApp)

        // Opened from the menu, the dialog shows only a back arrow. Otherwise it shows the text
        // and button row.
        if (ourAppsRequested) {
            ivBack.visibility = View.VISIBLE
            llBtn.visibility = View.GONE
            tvExist.visibility = View.GONE
        } else {
            ivBack.visibility = View.GONE
            llBtn.visibility = View.VISIBLE
            tvExist.visibility = View.VISIBLE
        }
        ourAppsList!!.visibility = View.VISIBLE

        // Despite its name, this holds the stored fetch date, not JSON. It is null when no
        // successful fetch has been recorded.
        val jsonData = ourAppsCache!!.getFetchedDate()
        if (jsonData == null) {
            loadOurApps()
        } else {
            val localJsonData =
                AppConstants.readFromFile(appContext!!.applicationContext, "our_apps.txt")
            // An empty or missing cache file skips parsing, and the list waits for the network
            // reply.
            if (!TextUtils.isEmpty(localJsonData)) {
                parseOurApps(localJsonData)
            }

            // refresh the list once it is at least a day old
            val currentDate = AppConstants.getCurrentDate()
            val diff = AppConstants.daysBetween(jsonData, currentDate)
            if (diff >= 1) {
                loadOurApps()
            }
        }

        ourAppsDialog = alertDialogBuilder.create()

        // The indices 0 to 3 select the back, no, yes and more actions in DialogButtonListener.
        ivBack.setOnClickListener(DialogButtonListener(0,this))

        dialogView.findViewById<View>(R.id.btn_no).setOnClickListener(DialogButtonListener(1,this))

        dialogView.findViewById<View>(R.id.btn_yes).setOnClickListener(DialogButtonListener(2,this))

        dialogView.findViewById<View>(R.id.btn_more).setOnClickListener(DialogButtonListener(3,this))

        ourAppsDialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation_2
        ourAppsDialog!!.show()

        // The click handler indexes filteredApps by position, which relies on the adapter rows
        // being in the same order as that list.
        ourAppsList!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val intent = Intent(Intent.ACTION_VIEW)
                val url = filteredApps!![position].redirect_url
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
    }

    /**
     * Only logs. Request code 200 with RESULT_OK is detected, but nothing further is done.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        System.out.println("proddddd11111222 "+resultCode+" __"+data)
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                System.out.println("proddddd11111 "+resultCode+" __"+data)

            }
        }
    }

    /**
     * Replaces the default back action, and super is not called. Back therefore always opens this
     * exit dialog, which cannot be dismissed by tapping outside it.
     */
    override fun onBackPressed() {

        var dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_dialog_ad_exit)
        val yesBtn = dialog.findViewById<View>(R.id.btn_exitdialog_yes) as Button
        val noBtn = dialog.findViewById<View>(R.id.btn_exitdialog_no) as Button
        // ExitClickListener ends the whole process, not just this activity.
        yesBtn.setOnClickListener(ExitClickListener)
        noBtn.setOnClickListener(DismissClickListener(dialog))
        dialog.show()

    }

    /**
     * Sets up the window, billing, ads, caches and shared-link handling, then the permission gate,
     * the tabs and the version check. The order matters: window features come before
     * setContentView, and the caches exist before any menu action can need them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_main)

        MobileAds.initialize(this)

        // Pending purchases are enabled, and results go to purchaseListener. startConnection is
        // asynchronous; on OK the setup result is handed to BillingSetupListener.
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()

        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    BillingSetupListener(this@MainActivity).onBillingSetupFinished(billingResult)

                }
                // The BillingClient is ready. You can query purchases here.
                else {
                    Toast.makeText(this@MainActivity,
                        "Code: "+ billingResult.getResponseCode(),
                        Toast.LENGTH_SHORT)
                }
            }

            override fun onBillingServiceDisconnected() {
                Toast.makeText(this@MainActivity,
                    "onBillingServiceDisconnected",
                    Toast.LENGTH_SHORT)
            }
        })

        //To show alert dialog
        linkProgressDialog = ProgressDialog(this)
        linkProgressDialog!!.setMessage(resources.getString(R.string.genarating_download_link))
        // Not cancelable, so it stays up until code dismisses it.
        linkProgressDialog!!.setCancelable(false)

        //Initiate Ad object
        bannerAdView = findViewById<View>(R.id.adView) as AdView
        val bannerContainer = findViewById<LinearLayout>(R.id.banner_container)
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = getSharedPreferences("shared", 0)

        Log.e("myhdasbdhf ", Random().nextInt(2).toString() + "")

        MobileAds.initialize(this, InitializationListener)

        val testDevices = ArrayList<String>()
        val testDeviceIds = Arrays.asList("ABCDEF012345")
        testDevices.clear()
        testDevices.addAll(testDeviceIds)
        // The listed test device IDs are applied to every later ad request through this
        // configuration.
        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDevices)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)


        // This banner is added to the container now, but its unit and size are set on the first
        // layout pass. AdSize(-1, 70) uses -1, which is AdSize.FULL_WIDTH, for the width and 70 dp
        // for the height.
        adView = AdView(this)
        val adContainer = findViewById<FrameLayout>(R.id.ad_view_container)
        adContainer.addView(adView)
        // This looks up the same container again, so the listener is attached to the view that
        // holds adView.
        val adContainer1 = findViewById<FrameLayout>(R.id.ad_view_container)

        // The banner is set up once, on the first layout pass of its container.
        adContainer1.getViewTreeObserver()
            .addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (!adLoaded) {
                            adLoaded = true
                            // Set the ad unit ID and set the ad size.
                            adView!!.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
                            adView!!.setAdSize(
                                AdSize(-1, 70)
                            )

                            // Start loading the ad in the background.
                            val adRequest: AdRequest =
                                AdRequest.Builder().build()
                            adView!!.loadAd(adRequest)
                        }
                    }
                }
            )

        // These must exist before showOurAppsDialog or parseOurApps run, since both dereference
        // them with !!.
        ourAppsCache = AppPrefs(this)
        filteredApps = ArrayList()
        appBitmaps = ArrayList()


        val intent = intent
        val action = intent.action
        val type = intent.type
        // Only plain-text shares are handled. setIntent(null) clears the activity's stored intent,
        // while the local val still holds it for reading the extra. The host checks run in order
        // and the first match wins.
        if (Intent.ACTION_SEND == action && type != null && "text/plain" == type) {
            setIntent(null)
            var stringExtra = intent.getStringExtra(Intent.EXTRA_TEXT)
            if (stringExtra.equals("", false) || Utils.isEmpty(stringExtra)) {
                Utils.showToast(this, resources?.getString(R.string.enter_valid))
            } else if (stringExtra!!.contains("myjosh.in")) {
                val linkStart = stringExtra.indexOf("http")
                val sharedLink = stringExtra.substring(linkStart)
                Log.e("downloadFileName", "" + sharedLink)
                val linkText = stringExtra.substring(stringExtra.indexOf("http"))
                // The link runs from the known share prefix up to the trailing marker sentence.
                // For "see <prefix>abc Download Josh for more videos like this!", it spans from
                // the prefix to just before the marker, and trimming removes the space. A missing
                // prefix starts at 0, and a missing marker runs to the end.
                val joshUrl = linkText.substring(
                    linkText.indexOf("http://share.myjosh.in/").coerceAtLeast(0),
                    linkText.indexOf("Download Josh for more videos like this!").takeIf { it >= 0 } ?: linkText.length
                )
                downloadVideo.start(this, joshUrl.trim(), false)
                Log.e("downloadFileName12", joshUrl.trim())
            } else if (stringExtra.contains("chingari")) {
                // The link runs from the site prefix up to the "For more such entertaining"
                // trailer, or to the end of the text if that trailer is absent.
                val chingariUrl = stringExtra.substring(
                    stringExtra.indexOf("https://chingari.io/"),
                    stringExtra.indexOf("For more such entertaining").takeIf { it >= 0 } ?: stringExtra.length
                )
                downloadVideo.start(this, chingariUrl.trim(), false)
                Log.e("downloadFileName12", chingariUrl.trim())
            } else if (stringExtra.contains("bemate")) {
                // Takes everything from the first "http", or the whole text if none appears.
                val bemateUrl = stringExtra.substring(stringExtra.indexOf("http").coerceAtLeast(0), stringExtra.length)
                downloadVideo.start(this, bemateUrl.trim(), false)
                Log.e("downloadFileName12", bemateUrl.trim())
            } else if (stringExtra.contains("instagram.com")) {
                val bundle = Bundle()
                bundle.putString("myinstaurl", stringExtra)
                download().arguments = bundle
                setInstagramUrl(stringExtra)
                Log.e("downloadFileName12", stringExtra)
            } else if (!stringExtra.contains("sck.io") && !stringExtra.contains("snackvideo")) {
                val sharedUrl = stringExtra.substring(stringExtra.indexOf("http").coerceAtLeast(0), stringExtra.length)
                val bundle = Bundle()
                bundle.putString("myinstaurl", sharedUrl)
                download().arguments = bundle
                setInstagramUrl(sharedUrl)
            } else {
                // Texts longer than 30 characters are cut from the first "http" to just before
                // "Click this". If either marker is missing, substring throws, the error is
                // swallowed and the full text is used. A text of 30 characters or fewer is passed
                // unchanged.
                try {
                    if (stringExtra.length > 30) {
                        stringExtra = stringExtra.substring(
                            stringExtra.indexOf("http"),
                            stringExtra.indexOf("Click this")
                        )
                    }
                } catch (e: Exception) {
                }
                downloadVideo.start(this, stringExtra!!.trim(), false)
                Log.e("downloadFileName12", stringExtra!!)
            }
        }

        val objsharedPreferences = getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
        // "nnn" is the default meaning no purchase has been recorded. Any other value, such as the
        // "ppp" written on purchase, skips loading bannerAdView. The programmatic adView above is
        // loaded either way.
        val message = objsharedPreferences.getString("inappads", "nnn")

        if (message == "nnn") {

            bannerAdView!!.loadAd(AdRequest.Builder().build())

            bannerAdView!!.setAdListener(BannerAdListener())
        }
        var permissionRequested: Boolean
        try {
            // Below API 23, storage permission is granted at install time, so the tabs are built
            // immediately.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this, storagePermission) != PackageManager.PERMISSION_GRANTED) {

                // If the user has denied the permission before, an explanation dialog comes first.
                // Its buttons go to LanguageClickListenerPermission with indices 0 for grant and 1
                // for cancel.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission)) {
                    //request permission based on reason
                    val message1 =
                        String.format(getString(R.string.format_request_permision), getString(R.string.app_name))
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.permission_title))
                    builder.setMessage(message1)
                        .setNeutralButton(getString(R.string.grant_option), LanguageClickListenerPermission(0,this))
                        .setNegativeButton(getString(R.string.cancel_option), LanguageClickListenerPermission(1,this))
                    builder.show()

                } else {
                    ActivityCompat.requestPermissions(this, arrayOf(storagePermission), PERMISSION_REQUEST_CODE)
                }
                permissionRequested = true
            } else {
                permissionRequested = false
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            // Any failure while checking counts as not requested, so the tabs are still built.
            permissionRequested = false
        }

        // When permission is still pending, the tabs are set up from onRequestPermissionsResult.
        if (!permissionRequested) {
            setupTabs()
        }
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            // The version code is stored as a decimal string, for example 42 becomes "42".
            appVersionCode = pInfo.versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        var isConnected: Boolean
        try {
            var conMgr = appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var networkInfo = conMgr.activeNetworkInfo
            isConnected = networkInfo != null && networkInfo.isConnected
        } catch (e: NullPointerException) {
            isConnected = false
            e.printStackTrace()
        }
        if (isConnected) {
            // The callbackExecutor posts Retrofit callbacks to the main looper, so
            // VersionCheckCallback runs on the UI thread and can touch views.
            var retrofit = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Utils.serverUrl(versionUrl)).callbackExecutor(Handler(Looper.getMainLooper())::post).build()

            var api = retrofit.create(ApiInterface::class.java)
            var call = api.getVCode()

            call.enqueue(VersionCheckCallback(this))
        }
    }

    /**
     * Shows exactly one of the two mode-switch items, chosen by the "whatsapp" preference. "main",
     * the default, offers the "bus" option, and "bus" offers the reverse. Any other value leaves
     * both items as they are in the menu resource. The result of the "inappads" read is not used.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menuInflater.inflate(R.menu.main, menu)

        val objsharedPreferences = getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
        val message = objsharedPreferences.getString("whatsapp", "main")
        objsharedPreferences.getString("inappads", "nnn")
        if ("main" == message) {
            val menuItem = menu.findItem(R.id.action_shwbusinesswhatsapp)
            menuItem.isVisible = true
            val menuItem1 = menu.findItem(R.id.action_shwmainwhatsapp)
            menuItem1.isVisible = false
        } else if ("bus" == message) {
            val menuItem = menu.findItem(R.id.action_shwbusinesswhatsapp)
            menuItem.isVisible = false
            val menuItem1 = menu.findItem(R.id.action_shwmainwhatsapp)
            menuItem1.isVisible = true
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId

        when (id) {
            R.id.action_language -> {
                // The eight entries pass indices 0 to 7, which LanguageClickListener maps to
                // language codes in the same order.
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                dialog.setContentView(R.layout.dialog_change_language)

                val mEnglish = dialog.findViewById<View>(R.id.l_english) as TextView
                mEnglish.setOnClickListener(LanguageClickListener(0,this,dialog))

                val mArabic = dialog.findViewById<View>(R.id.l_arabic) as TextView
                mArabic.setOnClickListener(LanguageClickListener(1,this,dialog))

                val mUrdu = dialog.findViewById<View>(R.id.l_urdu) as TextView
                mUrdu.setOnClickListener(LanguageClickListener(2,this,dialog))

                val mGerman = dialog.findViewById<View>(R.id.l_german) as TextView
                mGerman.setOnClickListener(LanguageClickListener(3,this,dialog))

                val mTurkey = dialog.findViewById<View>(R.id.l_turkey) as TextView
                mTurkey.setOnClickListener(LanguageClickListener(4,this,dialog))

                val mPortougese = dialog.findViewById<View>(R.id.l_portougese) as TextView
                mPortougese.setOnClickListener(LanguageClickListener(5,this,dialog))

                val mChinese = dialog.findViewById<View>(R.id.l_chinese) as TextView
                mChinese.setOnClickListener(LanguageClickListener(6,this,dialog))


                val mHindi = dialog.findViewById<View>(R.id.l_hindi) as TextView
                mHindi.setOnClickListener(LanguageClickListener(7,this,dialog))

                dialog.show()
            }
            R.id.action_shwbusinesswhatsapp -> {
                val objsharedPreferences = getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
                val Obj = objsharedPreferences.edit()
                Obj.putString("whatsapp", "bus")
                Obj.apply()
                // recreate rebuilds the activity so onCreateOptionsMenu reads the new mode and
                // updates which item is visible.
                this.recreate()

            }
            R.id.action_shwmainwhatsapp -> {
                val objsharedPreferences = getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
                val Obj = objsharedPreferences.edit()
                Obj.putString("whatsapp", "main")
                Obj.apply()
                this.recreate()

            }
            R.id.action_rate -> AlertDialog.Builder(this).setTitle(getString(R.string.RateAppTitle))
                .setMessage(getString(R.string.RateApp)).setCancelable(false)
                .setPositiveButton(getString(R.string.rate_dialog), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        val packageName = this@MainActivity.packageName
                        // The market: URI opens the store app. When no activity handles it,
                        // ActivityNotFoundException switches to the web listing for the same
                        // package.
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$packageName")
                                )
                            )
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                )
                            )
                        }

                    }
                }).setNegativeButton(getString(R.string.later_btn), null).show()
            R.id.action_ourApps -> {
                // Set before the dialog is built so it opens in its menu variant with a back
                // arrow.
                ourAppsRequested = true
                val data = ourAppsCache!!.getFetchedDate()
                if (data != null) {
                    showOurAppsDialog()
                } else {
                    // Without a stored fetch date, there is nothing to show offline, so the dialog
                    // opens only when online. The spinner and text are changed after
                    // showOurAppsDialog has assigned those views.
                    if (Utils.isNetworkAvailable(appContext)) {
                        showOurAppsDialog()

                        progressBar!!.visibility = View.VISIBLE
                        tryYourAppText!!.visibility = View.GONE
                    } else {
                        Toast.makeText(appContext, R.string.check_internet, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            R.id.action_privacy -> startActivity(Intent(this, PrivacyPolicy::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * A grant builds the tabs that onCreate deferred. A denial, or an empty result when the
     * request was cancelled, shows a toast and finishes the activity, so it never runs without
     * tabs. Other request codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            when (requestCode) {
                PERMISSION_REQUEST_CODE -> {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // permission is granted

                        setupTabs()
                    } else {
                        // permission denied
                        Utils.showToast(this, getString(R.string.info_permission_denied))
                        finish()
                    }
                    return
                }
                else -> {
                }
            }// Ignore all other requests.
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            Utils.showToast(this, getString(R.string.info_permission_denied))
            finish()

        }

    }

    /**
     * Runs on every start while there is an active network, so coming back to the app checks for
     * updates again. Failures are ignored.
     */
    override fun onStart() {
        super.onStart()

        val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (conMgr.getActiveNetworkInfo() != null) {
            val appUpdaterUtils = AppUpdaterUtils(this)
                .withListener(object : AppUpdaterUtils.UpdateListener {
                    override fun onSuccess(update: Update?, isUpdateAvailable: Boolean?) {
                        // When an update exists, a dialog that cannot be dismissed without a
                        // choice offers a button handled by PlayStoreClickListener. Errors while
                        // building it are only logged.
                        if (isUpdateAvailable!!) {
                            //update is available, offer to open the store
                            val latestVersion = update!!.latestVersion
                            try {
                                val notification = MaterialAlertDialogBuilder(this@MainActivity)
                                notification.setMessage("Update " + latestVersion + " is available to download. " +
                                        "Downloading the latest update you will get the latest features," +
                                        "improvements and bug fixes of "+ getString(R.string.app_name))
                                notification.setCancelable(false)
                                val actionbutton: String = getResources().getString(R.string.update_now)
                                // Positive Button
                                notification.setPositiveButton(actionbutton, PlayStoreClickListener(this@MainActivity))
                                notification.show()
                            } catch (ex: java.lang.Exception) {
                                ex.printStackTrace()
                            }

                        }
                    }

                    override fun onFailed(error: AppUpdaterError?) {
                    }
                })
            appUpdaterUtils.start()

        }
    }

    companion object {

        /**
         * System.exit(0) stops the process immediately instead of finishing the activity through
         * its normal lifecycle.
         */
        internal object ExitClickListener : View.OnClickListener {
            override fun onClick(v: View) {
                System.exit(0)
            }
        }

        /**
         * Passed to the second MobileAds.initialize call, and ignores the initialization status.
         */
        internal object InitializationListener : OnInitializationCompleteListener {
            override fun onInitializationComplete(status: InitializationStatus) {}
        }
    }

}

// Buttons of the "our apps" dialog: 0 back, 1 no, 2 yes, 3 more apps.
class DialogButtonListener(private val action: Int, private val activity: MainActivity) : View.OnClickListener {
    /**
     * Indices 0 to 2 only dismiss the dialog. Index 3 also opens the developer's store page. Any
     * other index throws, so callers must pass 0 to 3.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.ourAppsDialog!!.dismiss()
            1 -> activity.ourAppsDialog!!.dismiss()
            2 -> activity.ourAppsDialog!!.dismiss()
            3 -> {
                activity.ourAppsDialog!!.dismiss()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")
                activity.startActivity(intent)
            }
            else -> throw NullPointerException()
        }
    }
}

// Entries of the language dialog, in the order they are set up in onOptionsItemSelected.
class LanguageClickListener(
    private val language: Int,
    private val activity: MainActivity,
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Maps each index to a language code and a layout direction, where 0 is
     * View.LAYOUT_DIRECTION_LTR and 1 is LAYOUT_DIRECTION_RTL. For example, index 2 gives "ur"
     * with right-to-left layout, and index 3 gives "de" with left-to-right. Any index outside 0 to
     * 7 throws.
     */
    override fun onClick(view: View) {
        when (language) {
            0 -> applyLanguage("en", 0)
            1 -> applyLanguage("ar", 1)
            2 -> applyLanguage("ur", 1)
            3 -> applyLanguage("de", 0)
            4 -> applyLanguage("tr", 0)
            5 -> applyLanguage("pt", 0)
            6 -> applyLanguage("zh", 0)
            7 -> applyLanguage("hi", 0)
            else -> throw NullPointerException()
        }
    }

    /**
     * Applies the locale to the application, flips the window's layout direction and saves the
     * code under "lang" in lang_pref. It then recreates the activity so attachBaseContext reloads
     * resources in the new language, and dismisses the dialog.
     */
    private fun applyLanguage(code: String, layoutDirection: Int) {
        LocaleHelper.setLocale(activity.application, code)
        val window = activity.window
        val decorView = window.decorView
        decorView.layoutDirection = layoutDirection
        val editor = activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit()
        editor.putString("lang", code)
        editor.apply()
        activity.recreate()
        dialog.dismiss()
    }
}

/**
 * Dismisses only the dialog it was built with. The exit dialog uses it for its "no" button.
 */
class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
