/*
 * Downloads the target's own url when clicked, naming the file from the target's index, an
 * underscore and the current time, with no extension.
 */
package app.syvodex;

import android.view.View;

import app.download.DownloadHelper;

public class ImageDownloadClickListener implements View.OnClickListener {

    public final DownloadTarget adapter;

    public ImageDownloadClickListener(DownloadTarget downloadTarget) {
        this.adapter = downloadTarget;
    }

    @Override
    public void onClick(View view) {
        DownloadHelper.download(adapter.context, adapter.url, adapter.index + "_" + System.currentTimeMillis(), "");
    }

}
