/*
 * Sends a long press on a download entry to the presenter's onEntrySelect, along with the pressed
 * view.
 */
package app.ui.fbstory;

import android.view.View;

import app.ui.fbstory.model.DownloadEntry;

public class LongClickListener implements View.OnLongClickListener {
    public final FbStoryPresenter adapter;
    public final DownloadEntry item;

    public LongClickListener(FbStoryPresenter fbStoryAdapter, DownloadEntry downloadEntry) {
        this.adapter = fbStoryAdapter;
        this.item = downloadEntry;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.onEntrySelect(this.item, view);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
