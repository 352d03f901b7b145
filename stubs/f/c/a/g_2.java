// Stand-in for the image loader's request (Glide's RequestBuilder) under the short name that the
// first commit calls (f.c.a.g_2). F is the model (a File, a file path, a file:// or content:// Uri,
// or an http(s) URL), M says the model is set; u(...) is transform(...), C(view) is into(view):
// the model is decoded off the main thread, the transformations are applied, and the bitmap is set
// on the view on the main thread. When nothing can be decoded (a video, a missing file) the view is
// left as it is.
package f.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import f.c.a.l.x.c.BitmapTransformation;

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

public class g_2 {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The newest request for each view: an older load that ends later does not overwrite it. */
    private static final Map<ImageView, g_2> TARGETS = new WeakHashMap<>();

    public Object F;
    public boolean M;
    private final Context context;
    private BitmapTransformation[] transformations = new BitmapTransformation[0];

    public g_2(b glide, h_2 requestManager, Class<?> resourceClass, Context context) {
        this.context = context;
    }

    public g_2 u(BitmapTransformation... transformations) {
        this.transformations = transformations;
        return this;
    }

    public void C(final ImageView view) {
        TARGETS.put(view, this);
        if (!M || F == null) {
            return;
        }
        final Object model = F;
        final int width = view.getWidth();
        final int height = view.getHeight();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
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
