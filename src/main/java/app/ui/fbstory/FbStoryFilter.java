/*
 * Narrows the adapter's story list to items whose title holds the query, ignoring case, and puts
 * the result in adapter.items. An empty query restores allItems itself, not a copy. For example,
 * "Cat" matches a title of "my cats". Every title must be non-null, or the loop throws.
 */
package app.ui.fbstory;

import android.widget.Filter;

import app.ui.fbstory.model.FbStoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FbStoryFilter extends Filter {
    public final FbStoryAdapter adapter;

    public FbStoryFilter(FbStoryAdapter fbStoryAdapter) {
        this.adapter = fbStoryAdapter;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence query) {
        List<FbStoryItem> arrayList;
        if (query.length() == 0) {
            arrayList = this.adapter.allItems;
        } else {
            // Lowering both sides makes the match ignore case.
            String lowerCase = query.toString().toLowerCase();
            Objects.requireNonNull(this.adapter);
            ArrayList<FbStoryItem> arrayList2 = new ArrayList<>();
            for (FbStoryItem item : this.adapter.allItems) {
                if (item.title.toLowerCase().contains(lowerCase)) {
                    arrayList2.add(item);
                }
            }
            arrayList = arrayList2;
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = arrayList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // The results value is always a List of items, built by performFiltering above.
        this.adapter.items = (List) results.values;
        // Notify the adapter's observers that the data set changed
        this.adapter.notifyDataSetChanged();
    }
}
