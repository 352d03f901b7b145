/*
 * Starts a download of one media format when its view is clicked, using the gif download for gif
 * extensions and the plain download otherwise. The file name comes from the target's index and the
 * current time, with the extension added after a dot when one is present.
 */
package app.syvodex;

import android.view.View;

import app.download.DownloadHelper;

import com.zalvaro.all.video.downloader.models.DlApismodels.Format;

public class FormatDownloadClickListener implements View.OnClickListener {

    public final DownloadTarget adapter;
    public final Format format;

    public FormatDownloadClickListener(DownloadTarget adapter, Format format) {
        this.adapter = adapter;
        this.format = format;
    }

    @Override
    public void onClick(View view) {
        // An empty extension falls through to a plain download with no suffix added to the name.
        if (!format.getEXT().equals("") && !format.getEXT().equals("")) {
            if (format.getEXT().equals("gif"))
                DownloadHelper.downloadGif(adapter.context, format.getURL(), adapter.index + "" + System.currentTimeMillis(), "." + format.getEXT());
            else
                DownloadHelper.download(adapter.context, format.getURL(), adapter.index + "_" + System.currentTimeMillis(), "." + format.getEXT());
        } else
            DownloadHelper.download(adapter.context, format.getURL(), adapter.index + "_" + System.currentTimeMillis(), "");
    }

}
