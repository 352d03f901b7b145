// Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment, not served here).
// Holds the fragments that a pager adds and keeps each at its host activity's state: onCreate
// once the activity is created, the view made and put into its container once it starts, resumed
// and paused with it, and the view taken out when the activity is destroyed or the page removed.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity host;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private int hostState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    /**
     * Adds at once, with no transaction or commit as AndroidX needs, and brings the fragment
     * straight to the host's state.
     */
    void add(Fragment fragment, ViewGroup container) {
        fragment.host = host;
        fragment.container = container;
        fragments.add(fragment);
        moveToState(fragment, hostState);
    }

    void remove(Fragment fragment) {
        fragments.remove(fragment);
        moveToState(fragment, Fragment.INITIALIZING);
    }

    void dispatchState(int state) {
        hostState = state;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            moveToState(fragment, state);
        }
    }

    private void moveToState(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case Fragment.INITIALIZING:
                    f.state = Fragment.CREATED;
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    f.state = Fragment.VIEW_CREATED;
                    View view = f.onCreateView(host.getLayoutInflater(), f.container, null);
                    f.view = view;
                    if (view != null && f.container != null) {
                        f.container.addView(view);
                    }
                    break;
                default:
                    f.state = Fragment.RESUMED;
                    f.onResume();
                    break;
            }
        }
        while (f.state > target) {
            switch (f.state) {
                case Fragment.RESUMED:
                    f.state = Fragment.VIEW_CREATED;
                    break;
                case Fragment.VIEW_CREATED:
                    f.state = Fragment.CREATED;
                    if (f.view != null) {
                        if (f.container != null) {
                            f.container.removeView(f.view);
                        }
                        f.view = null;
                    }
                    break;
                default:
                    f.state = Fragment.INITIALIZING;
                    f.host = null;
                    break;
            }
        }
    }
}
