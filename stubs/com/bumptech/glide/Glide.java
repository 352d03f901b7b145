// Stand-in for the image loader Glide (com.bumptech.glide): the served Glide jar needs AndroidX,
// which is not served. with(context) gives the request manager that starts loads.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        // A fresh manager every call.
        return new RequestManager(context);
    }
}
