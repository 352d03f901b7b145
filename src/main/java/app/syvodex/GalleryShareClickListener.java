/*
 * A click handler that shares one gallery file through a send intent wrapped in a chooser.
 */
package app.syvodex;

import android.content.Intent;
import android.view.View;

import com.zalvaro.all.video.downloader.R;
import com.zalvaro.all.video.downloader.models.GalleryModel;

import java.io.File;
import java.net.URLConnection;

/**
 * Offers the row's file to any app that takes its type.
 */
public class GalleryShareClickListener implements View.OnClickListener {

    public final GalleryAdapter adapter;
    public final File file;
    public final GalleryModel model;

    public GalleryShareClickListener(GalleryAdapter galleryAdapter, File file, GalleryModel model) {
        this.adapter = galleryAdapter;
        this.file = file;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(URLConnection.guessContentTypeFromName(file.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, model.getUri());
        // The chooser, titled by gallery_share, lists every app that takes the guessed type. It
        // shows even when the user has set a default app for that action.
        adapter.context.startActivity(Intent.createChooser(intent, adapter.context.getString(R.string.gallery_share)));
    }

}
