// Stand-in for Glide's BitmapTransformation: what the request's transform(...) takes. transform gets the decoded bitmap and the target view's size.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {
    public abstract Bitmap transform(Bitmap source, int outWidth, int outHeight);
}
