/*
 * ViewPager whose one-argument setCurrentItem jumps to the page without the smooth-scroll
 * animation.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 切换页面时不带滑动动画的 ViewPager
 */
public class NoAnimateViewPager extends ViewPager {

    public NoAnimateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload is changed; setCurrentItem(item, true) still animates.
        super.setCurrentItem(item, false);
    }
}
