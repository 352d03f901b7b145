// Stand-in for androidx.core.content.ContextCompat (AndroidX Core, not served here): the
// platform's own Context calls.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    /**
     * Platform call only, unlike AndroidX, which falls back below API 23.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
