/*
 * A click handler tied to a row position of GalleryAdapter; it acts on the adapter's shared models
 * list.
 */
package app.syvodex;

import android.view.View;

import java.io.File;

/**
 * Deletes the row's file and takes its row out; the rebind gives the later rows their new
 * positions.
 */
public class GalleryDeleteClickListener implements View.OnClickListener {

    public final GalleryAdapter adapter;
    public final int position;

    public GalleryDeleteClickListener(GalleryAdapter galleryAdapter, int position) {
        this.adapter = galleryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The row is removed whatever delete returns.
        new File(adapter.models.get(position).getUri().getPath()).delete();
        adapter.models.remove(position);
        // A full refresh rebinds every row, so each later row's listener gets its shifted position
        // instead of a stale index.
        adapter.notifyDataSetChanged();
    }

}
