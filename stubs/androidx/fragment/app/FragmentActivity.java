// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX Fragment, not served here).
// Owns the FragmentManager and moves its fragments along with the activity's lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.dispatchState(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragmentManager.dispatchState(Fragment.RESUMED);
    }

    /**
     * There is no onStop here, unlike AndroidX: a stopped activity leaves its fragments at
     * VIEW_CREATED, and the dispatch in onStart then changes nothing.
     */
    @Override
    protected void onPause() {
        fragmentManager.dispatchState(Fragment.VIEW_CREATED);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchState(Fragment.INITIALIZING);
        super.onDestroy();
    }
}
