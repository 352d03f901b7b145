// Stand-in for com.makeramen.roundedimageview.RoundedImageView (not served here). Used from
// layouts only; with no corner radius set (its default) it draws as a plain ImageView.
package com.makeramen.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    /**
     * Rounding attributes from XML are ignored here, unlike the library, which rounds the image.
     */
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
