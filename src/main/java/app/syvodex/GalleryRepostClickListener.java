/*
 * A click handler that sends one gallery file straight to WhatsApp with a send intent carrying the
 * file's URI and guessed type.
 */
package app.syvodex;

import android.content.Intent;
import android.view.View;

import com.zalvaro.all.video.downloader.models.GalleryModel;

import java.io.File;
import java.net.URLConnection;

/**
 * Sends the row's file to WhatsApp.
 */
public class GalleryRepostClickListener implements View.OnClickListener {

    public final GalleryAdapter adapter;
    public final File file;
    public final GalleryModel model;

    public GalleryRepostClickListener(GalleryAdapter galleryAdapter, File file, GalleryModel model) {
        this.adapter = galleryAdapter;
        this.file = file;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(URLConnection.guessContentTypeFromName(file.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, model.getUri());
        // setPackage skips the chooser and targets only com.whatsapp. If that app is absent,
        // startActivity throws ActivityNotFoundException, which nothing here catches.
        intent.setPackage("com.whatsapp");
        adapter.context.startActivity(intent);
    }

}
