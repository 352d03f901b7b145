// Stand-in for androidx.fragment.app.FragmentPagerAdapter (AndroidX Fragment, not served here).
// Gives a ViewPager its pages: instantiateItem adds the page's fragment to the FragmentManager with
// the pager as its container, so the fragment's view goes into the pager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // getItem runs on every call here, unlike AndroidX, which reattaches a fragment it finds
        // by tag; destroyItem here removes the fragment rather than detaching it.
        Fragment fragment = getItem(position);
        fragmentManager.add(fragment, container);
        return fragment;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.remove((Fragment) object);
    }

    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
