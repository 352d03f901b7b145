// Stand-in for the image loader's bitmap transformation base (Glide's BitmapTransformation): what
// the request's u(...) takes. transform gets the decoded bitmap and the target view's size.
package f.c.a.l.x.c;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {
    public abstract Bitmap transform(Bitmap source, int outWidth, int outHeight);
}
