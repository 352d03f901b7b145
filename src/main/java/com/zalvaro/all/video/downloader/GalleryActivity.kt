/*
 * Shows a full-screen gallery with four tabbed pages, an adaptive banner ad, and an options menu
 * that opens language, privacy and rating dialogs. onCreate sets the window flags before the
 * content view, starts the ads SDK, and adds an empty AdView whose unit, size and request are
 * filled in on the first global layout, once its container has a width. It then fills a pager
 * adapter whose fragment order fixes the tab order that the icon calls rely on. The language
 * dialog gives each entry a LanguageSwitchListener, which recreates this activity, so
 * attachBaseContext runs again.
 */
package com.zalvaro.all.video.downloader

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.tabs.TabLayout

import androidx.fragment.app.FragmentPagerAdapter
import app.locale.LocaleHelper

import kotlinx.android.synthetic.main.activity_gallery.*

import app.billing.fragments.AdSettings
import app.billing.fragments.AudioFragment
import app.billing.fragments.InstaImageFragment
import app.billing.fragments.StatusSaverFragment

class GalleryActivity : AppCompatActivity() {
    /**
     * Nullable view references assigned in onCreate; later code uses both !! and safe calls on
     * them.
     */
    private var viewPager: ViewPager? = null
    private var mTabLayout: TabLayout? = null
    /**
     * Created in onCreate before the layout listener is registered, so it is always initialized
     * when that listener reads it.
     */
    private lateinit var adView: AdView
    /**
     * Guards the layout listener so the ad is configured and loaded once; the listener is never
     * removed, so later layout passes reach it but skip the block.
     */
    private var adConfigured = false



    /**
     * The context returned by LocaleHelper.onAttach becomes this activity's base, so every resource lookup here
     * resolves through it.
     */
    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
    @SuppressLint("ResourceType")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FEATURE_NO_TITLE must be requested before setContentView, or the window
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // FLAG_FULLSCREEN is given as both value and mask.
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_gallery)


        // The completion status goes to EmptyResultCallback, which ignores it, so nothing below
        // waits for initialization to finish.
        MobileAds.initialize(this, EmptyResultCallback)
        //START - TESTING IDs
        val testDeviceIds = listOf("ABCDEF012345")
        // Set globally through MobileAds before any ad request is built, so it already applies to
        // the first loadAd.
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)
        //END - TESTING IDs


        adView = AdView(this)
        // Added with no size or unit yet; both are set in the layout callback, when the
        // container's width can be measured.
        this.ad_view_container.addView(adView)

        this.ad_view_container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("WrongConstant")
            override fun onGlobalLayout() {
                // The flag is set before the ad is configured, so a layout pass caused by loading
                // the ad finds it already true and skips this block.
                if (!adConfigured) {
                    adConfigured = true
                    adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
                    adView.adSize = adSize
                    val adRequest = AdRequest.Builder().build()
                    adView.loadAd(adRequest)

                }
            }
            // Converts the container width from pixels to dp for the adaptive banner. For example,
            // a 1080 px container at density 2.625 gives 411 dp.
            private val adSize: AdSize
                get() {
                    val display = windowManager
                            .defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    val density = outMetrics.density
                    var adWidthPixels = this@GalleryActivity.ad_view_container.width.toFloat()
                    // A width of 0 means the container has not been measured yet, so the full
                    // screen width is used and the banner never gets a zero width.
                    if (adWidthPixels == 0f) {
                        adWidthPixels = outMetrics.widthPixels.toFloat()
                    }
                    // toInt truncates the fraction: 1080 / 2.75 = 392.7 becomes 392 dp.
                    val adWidth = (adWidthPixels / density).toInt()
                    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@GalleryActivity, adWidth)
                }
        })

        viewPager = findViewById(R.id.viewpagergallery)
        // The order of addFragment calls is the tab order; the getTabAt indices below assume these
        // four pages in this order.
        val adapter = GalleryPagerAdapter(supportFragmentManager)
        adapter.addFragment(StatusSaverFragment(), getString(R.string.gallery_fragment_statussaver))//0
        adapter.addFragment(AdSettings(), getString(R.string.StatusSaver_gallery))//1
        adapter.addFragment(InstaImageFragment(), getString(R.string.instaimage))//2
        adapter.addFragment(AudioFragment(), getString(R.string.audios))//3
        // findViewById returns null if the id is missing from the layout, and the !! would then
        // throw here.
        viewPager!!.adapter = adapter

        mTabLayout = findViewById(R.id.tabsgallery)

        // Creates one tab per adapter page, titled from getPageTitle, so the adapter must be set
        // first and the tabs exist only after this call.
        mTabLayout!!.setupWithViewPager(viewPager)


        // getTabAt returns null for an index with no tab, and the safe call then skips that icon.
        mTabLayout?.getTabAt(0)?.setIcon(R.drawable.ic_gallery_color_24dp)
        mTabLayout?.getTabAt(1)?.setIcon(R.drawable.statuspic)
        mTabLayout?.getTabAt(2)?.setIcon(R.drawable.ic_image)
        mTabLayout?.getTabAt(3)?.setIcon(R.drawable.ic_music_note_24dp)
        mTabLayout?.setSelectedTabIndicatorColor(Color.parseColor(resources.getString(R.color.orange)))
        // 5 dp converted to pixels; at density 3.0 the indicator is 15 px high.
        mTabLayout?.setSelectedTabIndicatorHeight((5 * resources.displayMetrics.density).toInt())
        mTabLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.light_blue))
        // The first color is for unselected tabs and the second for the selected one.
        mTabLayout?.setTabTextColors(Color.parseColor("#727272"), Color.parseColor(resources.getString(R.color.orange)))
    }

    /** Adapter for setting fragments to ViewPager*/
    inner class GalleryPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        /**
         * Parallel lists: the title at index i belongs to the fragment at index i, and addFragment
         * keeps both the same length.
         */
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()
        override fun getCount(): Int {
            return mFragmentList.size
        }

        /**
         * Returns the instance built in onCreate; an index at or beyond getCount throws from the
         * list.
         */
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }

        /**
         * This does not call notifyDataSetChanged, so pages must be added before the adapter is
         * attached to the pager.
         */
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.gallery, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handled items fall through to return true; anything else goes to the superclass.
        when (item.itemId) {
            R.id.action_language -> {

                // A custom dialog; each language entry receives the dialog so its listener can
                // dismiss it after switching.
                val changeLanguage = Dialog(this)
                changeLanguage.requestWindowFeature(Window.FEATURE_NO_TITLE)
                changeLanguage.setCancelable(true)
                changeLanguage.setContentView(R.layout.dialog_change_language)

                // The indices passed here must match the branches in LanguageSwitchListener: 1 is
                // English and 0 is Hindi.
                changeLanguage.findViewById<TextView>(R.id.l_english).setOnClickListener(LanguageSwitchListener(1,this,changeLanguage))
                changeLanguage.findViewById<TextView>(R.id.l_arabic).setOnClickListener(LanguageSwitchListener(2,this,changeLanguage))
                changeLanguage.findViewById<TextView>(R.id.l_urdu).setOnClickListener(LanguageSwitchListener(3,this,changeLanguage))
                changeLanguage.findViewById<TextView>(R.id.l_turkey).setOnClickListener(LanguageSwitchListener(4,this,changeLanguage))
                changeLanguage.findViewById<TextView>(R.id.l_german).setOnClickListener(LanguageSwitchListener(5,this,changeLanguage))
                changeLanguage.findViewById<TextView>(R.id.l_portougese).setOnClickListener(LanguageSwitchListener(6,this,changeLanguage))
                changeLanguage.findViewById<TextView>(R.id.l_chinese).setOnClickListener(LanguageSwitchListener(7,this,changeLanguage))
                changeLanguage.findViewById<TextView>(R.id.l_hindi).setOnClickListener(LanguageSwitchListener(0,this,changeLanguage))

                changeLanguage.show()
            }

            // The only button dismisses the dialog through the shared DismissDialogListener.
            R.id.action_privacy ->

                AlertDialog.Builder(this)
                        .setTitle(getString(R.string.privacy))
                        .setMessage(R.string.privacy_message)
                        .setPositiveButton(android.R.string.yes, DismissDialogListener)
                        .setIcon(R.drawable.ic_info_black_24dp)
                        .show()

            // Not cancelable, so this dialog closes only through one of its two buttons. The
            // negative button has no listener and just dismisses.
            R.id.action_rate -> {

                // rate app
                AlertDialog.Builder(this)
                        .setTitle(getString(R.string.RateAppTitle))
                        .setMessage(getString(R.string.RateApp))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.rate_dialog), object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, id: Int) {
                                // Tries the store app's market URI first.
                                val uri = Uri.parse("market://details?id=$packageName")
                                val goToMarket = Intent(Intent.ACTION_VIEW, uri)

                                try {
                                    startActivity(goToMarket)
                                } catch (e: ActivityNotFoundException) {
                                    startActivity(Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                                }

                            }
                        })
                        .setNegativeButton(getString(R.string.later_btn), null)
                        .show()

            }

            else -> return super.onOptionsItemSelected(item)
        }

        // Reports the menu item as consumed.
        return true
    }

}
