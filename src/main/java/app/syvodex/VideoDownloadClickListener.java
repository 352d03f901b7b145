/*
 * Starts a download of one video when its view is clicked, using the gif download when the
 * extension is gif and the plain download otherwise.
 */
package app.syvodex;

import android.view.View;

import app.download.DownloadHelper;

import com.zalvaro.all.video.downloader.models.DlApismodels.Video;

public class VideoDownloadClickListener implements View.OnClickListener {

    public final DownloadTarget adapter;
    public final Video video;

    public VideoDownloadClickListener(DownloadTarget adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        if (!video.getEXT().equals("") && !video.getEXT().equals("")) {
            // For gif the name joins index and time without a separator, so index 4 at time 1700
            // gives 41700; other types use 4_1700 plus the dotted extension.
            if (video.getEXT().equals("gif"))
                DownloadHelper.downloadGif(adapter.context, video.getURL(), adapter.index + "" + System.currentTimeMillis(), "." + video.getEXT());
            else
                DownloadHelper.download(adapter.context, video.getURL(), adapter.index + "_" + System.currentTimeMillis(), "." + video.getEXT());
        } else
            DownloadHelper.download(adapter.context, video.getURL(), adapter.index + "_" + System.currentTimeMillis(), "");
    }

}
