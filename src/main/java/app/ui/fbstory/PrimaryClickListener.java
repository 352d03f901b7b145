/*
 * Forwards a click on a download entry's main area to the presenter's onEntryClick for the entry
 * captured at construction.
 */
package app.ui.fbstory;

import android.view.View;

import app.ui.fbstory.model.DownloadEntry;

public class PrimaryClickListener implements View.OnClickListener {
    public final FbStoryPresenter adapter;
    public final DownloadEntry item;

    public PrimaryClickListener(FbStoryPresenter fbStoryAdapter, DownloadEntry downloadEntry) {
        this.adapter = fbStoryAdapter;
        this.item = downloadEntry;
    }

    @Override
    public void onClick(View view) {
        this.adapter.onEntryClick(this.item);
    }
}
