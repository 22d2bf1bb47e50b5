/*
 * A reusable title bar. It inflates layout_header into itself, binds its child views with
 * ButterKnife, and routes clicks on its four clickable children to a single HeaderClickListener.
 * When built from XML, styled attributes are read after inflation, and initData uses them to
 * choose text or icon on each side and to set the background colour and padding. After that, the
 * public setters change the title, right-hand text, icon and colours directly on the bound views.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.cloudmeeting.AttrResources;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.ClickUtil;

/**
 * 通用头部标题栏公共布局
 */
public class HeaderView extends RelativeLayout {
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_show_left_back)
    ImageView iv_show_left_back;
    @BindView(R.id.iv_set_right_img)
    ImageView iv_set_right_img;

    private String title;//标题名称
    /**
     * Holds a colour resource id, not a colour; initData resolves it through getColor.
     */
    private int bgColor; //背景色
    private String leftText; //左边文字
    private String rightText; //右边文字展示
    private boolean showLeftIcon = false; //是否显示左上角返回
    private boolean noPadding = false; //去除边距
    private boolean showRightIcon = false; //是否显示右上角图标
    /**
     * Stays 0 unless the attribute is present. initData applies it only when it is greater than 0,
     * so the -1 fallback from getResourceId is ignored as well.
     */
    private int leftIconRes;//左上角图标资源
    private int rightIconRes;//右上角图标资源
    private Context context;
    private View view;
    /**
     * Set through setOnClickLeftRightListener; while it is null, clicks are dropped.
     */
    private HeaderClickListener clickListener;

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public HeaderView(Context context) {
        super(context);
        this.context = context;
        // No attributes are read on this path, so initData never runs and the views keep what the
        // inflated layout defines.
        initView();
    }

    /**
     * 带属性配置的初始化
     *
     * @param context 上下文
     * @param attrs   属性配置
     */
    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView must come first because initData, called at the end of readAttributes, writes
        // to the views that binding fills in; the reverse order would hit null fields.
        initView();
        readAttributes(attrs);
    }

    /**
     * 将布局加载到界面中
     */
    public void initView() {
        // With this view as the root, the inflated children attach directly to the header and the
        // header itself is returned, so binding on it finds them.
        view = View.inflate(context, R.layout.layout_header, this);
        ButterKnife.bind(view);
        // Listeners are attached here so both constructors get them.
        setClickListeners();
    }

    /**
     * 属性配置
     *
     * @param attrs 属性配置
     */
    private void readAttributes(AttributeSet attrs) {
        // Each index into the header_view_style array is read only when hasValue is true, so
        // attributes left unset keep the field defaults (null, false, 0).
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrResources.ItemViewStyleables.header_view_style);
        if (ta.hasValue(8)) {
            title = ta.getString(8);
        }

        if (ta.hasValue(2)) {
            leftText = ta.getString(2);
        }

        if (ta.hasValue(4)) {
            rightText = ta.getString(4);
        }

        if (ta.hasValue(6)) {
            showLeftIcon = ta.getBoolean(6, false);
        }

        if (ta.hasValue(5)) {
            noPadding = ta.getBoolean(5, false);
        }

        if (ta.hasValue(7)) {
            showRightIcon = ta.getBoolean(7, false);
        }

        if (ta.hasValue(1)) {
            leftIconRes = ta.getResourceId(1, -1);
        }

        if (ta.hasValue(3)) {
            rightIconRes = ta.getResourceId(3, -1);
        }

        if (ta.hasValue(0)) {
            bgColor = ta.getResourceId(0, -1);
        }
        // Recycled before initData because every value has already been copied into fields.
        ta.recycle();
        initData();
    }

    /**
     * 初始化
     */
    private void initData() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(leftText)) {
            tv_left.setText(leftText);
            // Text on the left hides the back icon.
            iv_show_left_back.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tv_right.setText(rightText);
            tv_right.setVisibility(VISIBLE);
            iv_set_right_img.setVisibility(GONE);
        }

        // The later blocks override the earlier ones. With leftText set and showLeftIcon true, the
        // text is first set and the icon hidden, then the text is hidden and the icon shown, so
        // the icon wins; the same holds on the right side.
        if (showLeftIcon) {
            tv_left.setVisibility(GONE);
            iv_show_left_back.setVisibility(VISIBLE);
        }
        if (showRightIcon) {
            tv_right.setVisibility(GONE);
            iv_set_right_img.setVisibility(VISIBLE);
        }
        if (leftIconRes > 0) {
            iv_show_left_back.setImageResource(leftIconRes);
        }
        if (rightIconRes > 0) {
            iv_set_right_img.setImageResource(rightIconRes);
        }
        if (bgColor > 0) {
            rlHead.setBackgroundColor(getResources().getColor(bgColor));
        }
        // Applied after the background and zeroes all four sides of rlHead.
        if (noPadding) {
            rlHead.setPadding(0,0,0,0);
        }
    }

    private void setClickListeners() {
        // When ClickUtil.isRapidClick returns true the click is dropped. Both left views report
        // onLeftClick and both right views report onRightClick, so a listener cannot tell text
        // from icon.
        iv_show_left_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isRapidClick()) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onLeftClick();
                }
            }
        });

        iv_set_right_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isRapidClick()) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onRightClick();
                }
            }
        });

        tv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isRapidClick()) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onLeftClick();
                }
            }
        });

        tv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isRapidClick()) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onRightClick();
                }
            }
        });
    }

    /**
     * 标题设置
     *
     * @param title 标题名称
     */
    public void setTitle(String title) {
        // Passes -1 so the colour branch of setTitle(String, int) is skipped and only the text
        // changes.
        setTitle(title, -1);
    }

    /**
     * 右上角功能名称
     *
     * @param title 名称
     */
    public void setRightText(String title) {
        // Null or empty text is ignored, leaving the previous text and visibility in place.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        tv_right.setText(title);
        tv_right.setVisibility(VISIBLE);
    }

    public String getRightTitle() {
        return tv_right.getText().toString() + "";
    }

    /**
     * 右上角功能名称设置
     *
     * @param title       标题
     * @param textColorID 标题颜色
     */
    public void setRightStypes(String title, int textColorID) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        tv_right.setText(title);
        tv_right.setVisibility(VISIBLE);
        // textColorID goes straight to setTextColor, so it must be a colour value, unlike the
        // resource id that setTitle expects.
        tv_right.setTextColor(textColorID);
    }

    /**
     * 标题和颜色设置
     *
     * @param title      标题名称
     * @param textColors 标题颜色资源ID
     */
    public void setTitle(String title, int textColors) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // textColors is a colour resource id resolved through getColor; a negative value leaves
        // the colour unchanged.
        if (textColors >= 0) {
            tvTitle.setTextColor(getResources().getColor(textColors));
        }
    }

    /**
     * 设置标题内容和颜色
     *
     * @param title     标题名称
     * @param textColor 标题颜色
     */
    public void setTitle(int title, int textColor) {
        // title here is a string resource id and is set without any emptiness check.
        tvTitle.setText(title);
        if (textColor >= 0) {
            tvTitle.setTextColor(getResources().getColor(textColor));
        }
    }

    /**
     * 右上角图标可见性设置
     *
     * @param visibility 可见性
     */
    public void setRightVisible(int visibility) {
        // Takes the View visibility constants and affects only the icon, not tv_right.
        iv_set_right_img.setVisibility(visibility);
    }

    /**
     * 右上角按图片展示
     *
     * @param rightResID 图片ID
     */
    public void setRightImg(int rightResID) {
        // Also makes the icon visible, whatever showRightIcon was.
        iv_set_right_img.setVisibility(VISIBLE);
        iv_set_right_img.setImageResource(rightResID);
    }

    /**
     * 头部左右按钮点击事件监听
     *
     * @param mListener 点击监听
     */
    public void setOnClickLeftRightListener(HeaderClickListener mListener) {
        // Replaces any previous listener; passing null turns the callbacks off.
        this.clickListener = mListener;
    }

    /**
     * 设置右边标题颜色
     *
     * @param color 右边标题的颜色
     */
    public void setRightTitleColor(int color) {
        // Takes a colour value, not a resource id.
        tv_right.setTextColor(color);
    }

    /**
     * 设置左边标题颜色
     *
     * @param color 左边标题的颜色
     */
    public void setLeftTitleColor(int color) {
        tv_left.setTextColor(color);
    }

    /**
     * 设置右边标题点击
     *
     * @param isEnable true :点击
     */
    public void setRightClickEnbale(boolean isEnable) {
        // Changes only tv_right; the right-hand icon keeps reporting onRightClick.
        tv_right.setClickable(isEnable);
    }

    /**
     * 设置右边标题是否可用
     *
     * @param isEnable true :可用 false:不可用
     */
    public void setRightEnbale(boolean isEnable) {
        // Enables or disables tv_right alone; iv_set_right_img is unaffected.
        tv_right.setEnabled(isEnable);
    }

    /**
     * 头部左侧和右侧按钮点击事件
     */
    public interface HeaderClickListener {
        /**
         * 左上角回退事件点击监听
         */
        void onLeftClick();

        /**
         * 右上角按钮及文字事件点击监听
         */
        void onRightClick();
    }
}
