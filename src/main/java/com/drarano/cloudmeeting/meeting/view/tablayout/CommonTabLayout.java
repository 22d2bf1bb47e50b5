/*
 * Builds a row of equal-width tabs from a list of TabEntity, each an icon above an 11 sp title.
 * setTabData rebuilds every child view and reapplies the stored current tab. setCurrentTab stores
 * the index and swaps the icon and colour on each child. Clicks call onTabSelect when the tab
 * changes, or onTabReselect when the current tab is clicked again.
 */
package com.drarano.cloudmeeting.meeting.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarano.cloudmeeting.meeting.view.tablayout.entity.TabEntity;
import com.drarano.cloudmeeting.meeting.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 底部导航栏：每项图标加标题，点击切换选中
 */
public class CommonTabLayout extends LinearLayout {

    private ArrayList<TabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    /**
     * Starts at 0, so the first tab is selected after the first setTabData.
     */
    private int currentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<TabEntity> tabData) {
        // Kept by reference and read again in setCurrentTab, so its order must match the child
        // views built here.
        tabs = tabData;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            // Copied to a final local so that each click handler keeps its own index.
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the selected tab only reports a reselect and leaves the selection
                    // as it is.
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                        return;
                    }
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Reapplies the previous selection to the new views. If that index is past the new tab
        // count, no tab is highlighted.
        setCurrentTab(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the listener, so a call from code changes only the look.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        // Relies on each child being a LinearLayout with the icon at index 0 and the title at
        // index 1, as setTabData builds them.
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? tabs.get(i).getSelectedIconRes() : tabs.get(i).getIconRes());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? 0xFF2879FF : 0xFF999999);
        }
    }
}
