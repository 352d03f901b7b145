/*
 * Sends a click to the presenter's onEntrySelect with the clicked view, the same call
 * LongClickListener makes on a long press.
 */
package app.ui.fbstory;

import android.view.View;

import app.ui.fbstory.model.DownloadEntry;

public class SecondaryClickListener implements View.OnClickListener {
    public final FbStoryPresenter adapter;
    public final DownloadEntry item;

    public SecondaryClickListener(FbStoryPresenter fbStoryAdapter, DownloadEntry downloadEntry) {
        this.adapter = fbStoryAdapter;
        this.item = downloadEntry;
    }

    @Override
    public void onClick(View view) {
        this.adapter.onEntrySelect(this.item, view);
    }
}
