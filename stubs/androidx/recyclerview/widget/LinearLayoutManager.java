// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView, not
// served here): one row per line, top to bottom.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * The context is ignored and no layout is done in this stub; the RecyclerView stub stacks the
     * rows itself.
     */
    public LinearLayoutManager(Context context) {
    }
}
