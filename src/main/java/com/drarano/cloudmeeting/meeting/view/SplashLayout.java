/*
 * Shows a ViewPager with a row of dot indicators below it. The constructor reads the dot margin,
 * size, spacing and visibility from XML attributes, inflates the layout and installs a page
 * listener. setPagerAdapter sets the page count and builds the dots. On each page selection the
 * listener highlights the matching dot, and, only when a page-selected listener is registered,
 * hides the dot row on the last page and forwards the index. purpleIndicator picks the highlight
 * drawable.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.cloudmeeting.AttrResources;
import com.drarano.cloudmeeting.R;

public class SplashLayout extends FrameLayout {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_indicator)
    LinearLayout linearLayout;
    /**
     * Stays 0 until setPagerAdapter is called, and onPageSelected does nothing while it is 0.
     */
    private int pageCount = 0;
    private Context context;
    private View view;
    private int indicatorBottomMargin;
    private int dotSize;
    private int dotSpacing;
    private boolean showIndicator;

    /**
     * Read when the dots are first built and on every selection. Setting it after setPagerAdapter
     * leaves the first dot in the old color until the selected page changes.
     */
    public boolean purpleIndicator=false;//黑点还是紫点

    public SplashLayout(Context context) {
        this(context, null);
    }


    public SplashLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(context, attrs);
        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The indices used below must match the order of the styleable array: 0 is the bottom
        // margin, 1 the spacing, 2 the dot size and 3 the show flag. The defaults are 24dp, 7dp,
        // 6dp and true.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrResources.ItemViewStyleables.SplashLayout);
        //设置indicator距离底部的高度
        this.indicatorBottomMargin = (int) typedArray.getDimension(0, dp2px(24));
        //设置每个indicator的大小
        this.dotSize = (int) typedArray.getDimension(2, dp2px(6));
        //设置每个indicator的间距
        this.dotSpacing = (int) typedArray.getDimension(1, dp2px(7));
        //设置是否需要indicator
        this.showIndicator = typedArray.getBoolean(3, true);
        // The TypedArray must be recycled after its values are read.
        typedArray.recycle();
    }

    @SuppressLint("ResourceType")
    private void initView() {
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // binding it fills this class's fields.
        view = View.inflate(context, R.layout.layout_splash, this);
        ButterKnife.bind(view);
        // The cast requires ll_indicator's parent in layout_splash to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        linearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        params.bottomMargin = indicatorBottomMargin;
        linearLayout.setLayoutParams(params);
        setupPageListener();
    }

    public void setZiSe(boolean purpleIndicator){
        this.purpleIndicator = purpleIndicator;
    }

    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (pageCount == 0) {
                    return;
                }
                // When showIndicator is false no dots exist, getChildAt returns null, and the null
                // check skips them.
                for (int index = 0; index < pageCount; index++) {
                    View view = linearLayout.getChildAt(index);
                    if (view != null) {
                        view.setBackgroundResource(index == i ? (purpleIndicator?R.drawable.dot_select_zise:R.drawable.dot_select) : R.drawable.dot_normal);
                    }
                }
                if (pageSelectedListener != null) {
                    // The row becomes INVISIBLE, keeping its space, only on the last page. For
                    // example, with pageCount 3, it is hidden at index 2 and shown at 0 and 1.
                    linearLayout.setVisibility(pageCount - 1 == i ? View.INVISIBLE : View.VISIBLE);
                    pageSelectedListener.onPageSelected(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * number should equal the adapter's page count, because it sets both the dot count and the
     * last-page test. Each call appends another number dots to the row.
     */
    public <T extends FragmentPagerAdapter> void setPagerAdapter(T adapter, int number) {
        this.pageCount = number;
        viewPager.setAdapter(adapter);
        if (showIndicator) {
            addIndicatorDots();
        }
    }

    private void addIndicatorDots() {

        // One LayoutParams object is shared by all dots. Every dot gets the same size and right
        // margin, including the last one.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
        for (int i = 0; i < pageCount; i++) {
            View dots = new View(getContext());
            // Only the first dot starts highlighted, to match the pager's initial page 0.
            dots.setBackgroundResource(i == 0 ? (purpleIndicator?R.drawable.dot_select_zise:R.drawable.dot_select) : R.drawable.dot_normal);
            params.rightMargin = dotSpacing;
            // Gives each dot an id equal to its page index, 0 through pageCount − 1.
            dots.setId(i);
            dots.setLayoutParams(params);
            linearLayout.addView(dots);
        }
    }

    private int dp2px(int dp) {
        // Converts dp to pixels using the display density, then truncates the result to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private OnSplashPageSelectedListener pageSelectedListener;

    public interface OnSplashPageSelectedListener {
        void onPageSelected(int position);
    }

    public void setOnPageSelectedChangeListener(OnSplashPageSelectedListener listener) {
        // A null listener is ignored, so once set, the listener cannot be removed through this
        // method.
        if (listener != null) {
            this.pageSelectedListener = listener;
        }
    }
}
