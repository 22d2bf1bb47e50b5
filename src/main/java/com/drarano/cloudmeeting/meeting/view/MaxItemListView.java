/*
 * Caps this ListView's height at the first item's measured height times a maximum count once the
 * list has more items than that count, and lets it wrap content otherwise. The height is
 * recomputed whenever the adapter or the count changes, so either can be set first.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 按指定的item数量限制ListView的高度，item较少时高度自适应
 */
public class MaxItemListView extends ListView {

    private int fixItemCount;

    public MaxItemListView(Context context) {
        super(context);
    }

    public MaxItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        updateHeight();
    }

    /**
     * 指定最多显示的item数量
     * @param count 需要显示的item数量
     */
    public void setFixItemCount(int count){
        this.fixItemCount = count;
        updateHeight();
    }

    private void updateHeight(){
        ListAdapter adapter = getAdapter();
        // A count of 0, no adapter or an empty adapter leaves the current layout params untouched,
        // including any limit applied earlier.
        if (adapter == null || fixItemCount == 0 || adapter.getCount() == 0){
            return;
        }

        // Only the first row is measured, so the cap assumes all rows share its height.
        View itemView = adapter.getView(0, null, this);
        itemView.measure(MeasureSpec.UNSPECIFIED,MeasureSpec.UNSPECIFIED);
        int itemHeight = itemView.getMeasuredHeight();
        LinearLayout.LayoutParams layoutParams;
        if (adapter.getCount() <= fixItemCount){
            layoutParams  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        }else {
            // Example: rows measuring 48px, a count of 5 and 8 items give 240px; with 3 items the
            // list wraps its content instead.
            layoutParams  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,itemHeight * fixItemCount);
        }
        // Replaces the previous layout params entirely with new LinearLayout params.
        setLayoutParams(layoutParams);
    }
}
