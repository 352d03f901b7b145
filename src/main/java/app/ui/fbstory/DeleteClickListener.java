/*
 * Forwards a click on a row's delete control to the presenter's onEntryDelete, passing the entry
 * captured when the listener was made.
 */
package app.ui.fbstory;

import android.view.View;

import app.ui.fbstory.model.DownloadEntry;

public class DeleteClickListener implements View.OnClickListener {
    public final FbStoryPresenter adapter;
    public final DownloadEntry item;

    public DeleteClickListener(FbStoryPresenter fbStoryAdapter, DownloadEntry downloadEntry) {
        this.adapter = fbStoryAdapter;
        this.item = downloadEntry;
    }

    @Override
    public void onClick(View view) {
        this.adapter.onEntryDelete(this.item);
    }
}
