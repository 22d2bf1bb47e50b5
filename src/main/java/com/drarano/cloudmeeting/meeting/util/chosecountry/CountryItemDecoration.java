/*
 * Decorates the country list: getItemOffsets leaves a divider-high gap under every item, and
 * onDraw fills each gap. onDrawOver paints a sticky header with the group letters of the topmost
 * visible item, using a detached TextView styled by the same headerView as the adapter's in-list
 * letters. The header appears only when the adapter is a CountrySortNewAdapter, whose lettersOf
 * supplies the text.
 */
package com.drarano.cloudmeeting.meeting.util.chosecountry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 国家列表的分割线，以及顶部悬停的分组字母
 */
public class CountryItemDecoration extends RecyclerView.ItemDecoration {

    private final TextView header;
    private final int divider;
    private boolean showHeader = true;

    public CountryItemDecoration(Context context) {
        header = headerView(context);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // At least one pixel: 0.5dp at density 0.75 rounds to 0 and is raised to 1.
        divider = Math.max(1, dp(context, 0.5f));
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    //分组字母条，列表项和悬停头共用同一样式
    static TextView headerView(Context context) {
        TextView view = new TextView(context);
        view.setHeight(dp(context, 28));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(context, 16), 0, 0, 0);
        view.setBackgroundColor(0xFFF5F5F5);
        view.setTextColor(0xFF999999);
        return view;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, divider);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.save();
            // Clips to the gap below the child, inside the list's horizontal padding, so drawColor
            // fills only that strip.
            c.clipRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + divider);
            c.drawColor(0xFFEEEEEE);
            c.restore();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!showHeader || parent.getChildCount() == 0 || !(parent.getAdapter() instanceof CountrySortNewAdapter)) {
            return;
        }
        // The first child can lack an adapter position, for instance while animating out, and then
        // no header is drawn.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        header.setText(((CountrySortNewAdapter) parent.getAdapter()).lettersOf(position));
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // The header has no parent, so on every frame it is measured to the padded width with free
        // height and laid out by hand before drawing.
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, width, header.getMeasuredHeight());
        c.save();
        // Shifted by the list padding so the header sits at the top-left of the content area.
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop());
        header.draw(c);
        c.restore();
    }
}
