// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat, not served here).
// The activity base of MainActivity and GalleryActivity; fragments come from FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Empty in this stub, unlike AppCompat, whose class adds an AppCompatDelegate and a support action
 * bar.
 */
public class AppCompatActivity extends FragmentActivity {
}
