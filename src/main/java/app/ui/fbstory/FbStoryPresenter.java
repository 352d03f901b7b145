/*
 * A RecyclerView adapter over a list of DownloadEntry files, one row per file showing its name.
 * Each bind attaches four listeners built from this adapter and that row's entry. The public
 * onEntry methods perform open, the share-or-delete menu and delete. Actions take the entry object
 * rather than a position, so earlier removals cannot shift which file a tap acts on. Removal
 * mutates the list the caller passed in.
 */
package app.ui.fbstory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fbstory.model.DownloadEntry;

import com.zalvaro.all.video.downloader.R;

import java.net.URLConnection;
import java.util.List;

/**
 * Lists the downloaded stories: a click opens the file, the more button or a long press offers
 * share and delete at that row, the delete button removes the file and its row.
 */
public class FbStoryPresenter extends RecyclerView.Adapter<FbStoryPresenter.EntryViewHolder> {
    public Context context;
    public List<DownloadEntry> entries;

    public static class EntryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View moreView;
        public View deleteView;

        public EntryViewHolder(View view) {
            super(view);
            // The three views are looked up once per holder and reused across binds.
            nameView = (TextView) view.findViewById(R.id.entry_name);
            moreView = view.findViewById(R.id.entry_more);
            deleteView = view.findViewById(R.id.entry_delete);
        }
    }

    public FbStoryPresenter(Context context, List<DownloadEntry> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryViewHolder(LayoutInflater.from(context).inflate(R.layout.row_fb_download, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryViewHolder holder, int position) {
        DownloadEntry entry = entries.get(position);
        holder.nameView.setText(entry.file.getName());
        // Listeners are recreated on every bind, so they always carry the entry now at this
        // position.
        holder.itemView.setOnClickListener(new PrimaryClickListener(this, entry));
        holder.itemView.setOnLongClickListener(new LongClickListener(this, entry));
        holder.moreView.setOnClickListener(new SecondaryClickListener(this, entry));
        holder.deleteView.setOnClickListener(new DeleteClickListener(this, entry));
    }

    public void onEntryClick(DownloadEntry entry) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.fromFile gives a file-scheme URI; the type is guessed from the name, and an unknown
        // extension leaves it null.
        intent.setDataAndType(Uri.fromFile(entry.file), URLConnection.guessContentTypeFromName(entry.file.getName()));
        context.startActivity(intent);
    }

    public void onEntrySelect(final DownloadEntry entry, View view) {
        PopupMenu popup = new PopupMenu(context, view);
        // Ids 1 and 2 tell the choices apart in the listener below; the order argument puts share
        // above delete.
        popup.getMenu().add(0, 1, 0, R.string.share_story);
        popup.getMenu().add(0, 2, 1, R.string.delete_story);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any id other than 1, which here can only be 2, deletes.
                if (item.getItemId() == 1) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType(URLConnection.guessContentTypeFromName(entry.file.getName()));
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(entry.file));
                    context.startActivity(Intent.createChooser(share, context.getString(R.string.share_story)));
                } else {
                    onEntryDelete(entry);
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
        popup.show();
    }

    public void onEntryDelete(DownloadEntry entry) {
        entry.file.delete();
        // remove(entry) matches by equals, which DownloadEntry leaves as identity, so only this
        // object leaves the list even if two entries share a file.
        entries.remove(entry);
        // A full refresh is used because no position is known here.
        notifyDataSetChanged();
    }
}
