/*
 * Plain holder of an item's context, image URL and list position; every field is public and
 * mutable.
 */
package app.syvodex;

import android.content.Context;

// One item that the download API found: its image address and its place in the list.
public class DownloadTarget {

    public Context context;
    public String url;
    public int index;

    public DownloadTarget(Context context, String url, int index) {
        this.context = context;
        this.url = url;
        this.index = index;
    }

}
