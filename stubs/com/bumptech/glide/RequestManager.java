// Stand-in for Glide's RequestManager: load(model) gives a request for that model (a File, a file
// path, a file:// or content:// Uri, or an http(s) URL).
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }
}
