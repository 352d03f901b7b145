// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX ViewPager, not served here).
// Shows one page of its FragmentPagerAdapter at a time: the selected page and its neighbours
// (the real default offscreen limit of 1) are made when first needed; the selected page's view is
// visible, the others are hidden. Changing pages tells the page-change listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.TreeMap;

public class ViewPager extends ViewGroup {
    /**
     * Only onPageSelected exists here; the AndroidX listener also has onPageScrolled and
     * onPageScrollStateChanged.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private FragmentPagerAdapter adapter;
    private int currentItem;
    private final TreeMap<Integer, Object> pages = new TreeMap<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter newAdapter) {
        if (adapter != null) {
            for (java.util.Map.Entry<Integer, Object> page : pages.entrySet()) {
                adapter.destroyItem(this, page.getKey(), page.getValue());
            }
            pages.clear();
        }
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            populate();
        }
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Jumps with no scroll animation in this stub, unlike AndroidX, which smooth-scrolls once it
     * has been laid out.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        populate();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Pages are only ever added here; AndroidX destroys pages beyond the offscreen limit as the
     * selection moves.
     */
    private void populate() {
        int count = adapter.getCount();
        for (int position = currentItem - 1; position <= currentItem + 1; position++) {
            if (position >= 0 && position < count && !pages.containsKey(position)) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        updateVisibility();
    }

    /**
     * All pages sit at the same spot and the unselected ones are INVISIBLE, unlike AndroidX, which
     * lays pages side by side and scrolls between them.
     */
    private void updateVisibility() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object current = pages.get(currentItem);
            boolean selected = current != null && adapter.isViewFromObject(child, current);
            child.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null) {
            updateVisibility();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
