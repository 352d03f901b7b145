/*
 * A click handler that starts a view intent for one gallery file, using the adapter's context.
 */
package app.syvodex;

import android.content.Intent;
import android.view.View;

import com.zalvaro.all.video.downloader.models.GalleryModel;

import java.io.File;
import java.net.URLConnection;

/**
 * Opens the row's file in a viewer for its type.
 */
public class GalleryOpenClickListener implements View.OnClickListener {

    public final GalleryAdapter adapter;
    public final GalleryModel model;
    public final File file;

    public GalleryOpenClickListener(GalleryAdapter galleryAdapter, GalleryModel model, File file) {
        this.adapter = galleryAdapter;
        this.model = model;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The type is guessed from the file name, as in mediaFiles, so the extension that placed
        // the file on its page also picks its viewer. An unknown extension gives a null type.
        intent.setDataAndType(model.getUri(), URLConnection.guessContentTypeFromName(file.getName()));
        adapter.context.startActivity(intent);
    }

}
