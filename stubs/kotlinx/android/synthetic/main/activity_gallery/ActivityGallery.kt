// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_gallery
// (a compiler plugin that no longer exists): the views GalleryActivity reads by id.
package kotlinx.android.synthetic.main.activity_gallery

import android.app.Activity
import android.widget.FrameLayout

import com.zalvaro.all.video.downloader.R

/**
 * Looks the view up again on every read; the plugin's synthetic properties cache it.
 */
val Activity.ad_view_container: FrameLayout
    get() = findViewById(R.id.ad_view_container)
