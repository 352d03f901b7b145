// Stand-in for Glide's RequestBuilder. into(view) decodes the model off the main thread, applies
// the transformations, and sets the bitmap on the view on the main thread. When nothing can be
// decoded (a video, a missing file) the view is left as it is.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The newest request for each view: an older load that ends later does not overwrite it. */
    private static final Map<ImageView, RequestBuilder> TARGETS = new WeakHashMap<>();

    private final Context context;
    private final Object model;
    private BitmapTransformation[] transformations = new BitmapTransformation[0];

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder transform(BitmapTransformation... transformations) {
        this.transformations = transformations;
        return this;
    }

    public void into(final ImageView view) {
        // This is registered even for a null model, so an older load for this view no longer
        // lands, and the view keeps its image.
        TARGETS.put(view, this);
        if (model == null) {
            return;
        }
        // The size is read now, and at 0 before layout the bitmap's own size is used, whereas
        // Glide waits for layout.
        final int width = view.getWidth();
        final int height = view.getHeight();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            // The whole image, with no downsampling and no cache, both of which Glide does.
            Bitmap bitmap = decode(model);
            if (bitmap == null) {
                return;
            }
            for (BitmapTransformation transformation : transformations) {
                bitmap = transformation.transform(bitmap,
                        width > 0 ? width : bitmap.getWidth(), height > 0 ? height : bitmap.getHeight());
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (TARGETS.get(view) == this) {
                    view.setImageDrawable(new BitmapDrawable(view.getResources(), result));
                }
            });
        });
    }

    private Bitmap decode(Object model) {
        try (InputStream in = open(model)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private InputStream open(Object model) throws IOException {
        if (model instanceof File) {
            return new FileInputStream((File) model);
        }
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(model.toString());
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            return new FileInputStream(uri.getPath());
        }
        if (scheme.equals("http") || scheme.equals("https")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            return connection.getInputStream();
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
