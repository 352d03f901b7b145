// Stand-in for com.google.android.material.tabs.TabLayout (Material Components, not served here).
// A row of tabs made by setupWithViewPager from the pager's page titles: each tab is a clickable
// TextView (a 24dp icon above the title); clicking or select() shows that page, and a page change
// selects its tab. The selected tab's text takes the selected colour and a line of the indicator
// colour and height is drawn under it.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Extends LinearLayout, so each tab gets an equal share of the width and the row never scrolls;
 * Material's TabLayout extends HorizontalScrollView and can scroll its tabs.
 */
public class TabLayout extends LinearLayout {
    public class Tab {
        private final TextView view;
        private final int position;

        Tab(TextView view, int position) {
            this.view = view;
            this.position = position;
        }

        public Tab setIcon(int resId) {
            Drawable icon = getContext().getDrawable(resId);
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            icon.setBounds(0, 0, size, size);
            view.setCompoundDrawables(null, icon, null, null);
            return this;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public void select() {
            selectTab(position);
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    private final ArrayList<Tab> tabs = new ArrayList<>();
    private int selectedPosition = -1;
    private ViewPager viewPager;
    private ColorStateList tabTextColors;
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    /**
     * The tab attributes given in XML, such as indicator and text colours, are ignored here, so
     * only the setters below change the look; Material's TabLayout reads them.
     */
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        tabs.clear();
        selectedPosition = -1;
        // A pager that was set up earlier keeps this listener and goes on selecting tabs here;
        // Material's TabLayout first removes its listener from the old pager.
        if (pager != viewPager && pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tabView = new TextView(getContext());
            tabView.setText(pager.getAdapter().getPageTitle(i));
            tabView.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tabView.setPadding(pad, pad, pad, pad);
            if (tabTextColors != null) {
                tabView.setTextColor(tabTextColors);
            }
            final Tab tab = new Tab(tabView, i);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tab.select();
                }
            });
            tabs.add(tab);
            addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setSelected(i == position);
        }
        invalidate();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        tabTextColors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor});
        for (Tab tab : tabs) {
            tab.view.setTextColor(tabTextColors);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedPosition >= 0 && indicatorHeight > 0) {
            View selected = tabs.get(selectedPosition).view;
            canvas.drawRect(selected.getLeft(), getHeight() - indicatorHeight, selected.getRight(), getHeight(), indicatorPaint);
        }
    }
}
