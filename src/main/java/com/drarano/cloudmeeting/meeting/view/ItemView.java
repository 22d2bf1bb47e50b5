/*
 * Builds a settings-style row by inflating a fixed layout into this RelativeLayout, binding its
 * child views to fields and configuring them from XML attributes. Construction runs initView first
 * so the bound fields exist. loadAttributes then copies each attribute that is set into a field
 * and calls initData, which applies those fields to the title, right text, icons, dividers, switch
 * and check box and wires row clicks. The public setters change the same child views later at
 * runtime. Switch and check box changes reach callers through two stored listener fields, which
 * are read when each event fires.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.AttrResources;

public class ItemView extends RelativeLayout {

    @BindView(R.id.rl_item)
    RelativeLayout rl_item;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.v_bottom_divider)
    View v_bottom_divider;

    @BindView(R.id.v_bottom_divider_toend)
    View v_bottom_divider_toend;

    @BindView(R.id.iv_left_icon)
    ImageView mIvIcon;

    @BindView(R.id.iv_right_icon)
    ImageView rightIcon;

    @BindView(R.id.item_switch)
    public Switch item_switch;

    @BindView(R.id.item_check_box)
    CheckBox item_check_box;

    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;

    /**
     * Attribute values copied out of the TypedArray; each keeps its Java default unless the
     * matching attribute is present.
     */
    private String title;
    private String rightTitle;
    private boolean showBottomDivider;
    private boolean showBottomDividerToEnd;
    private int leftIconResId;
    private int rightIconResId;
    private int extraIconResId;
    private int textColor;
    private int rightDrawableResId;
    /**
     * -1 marks an unset value: initData applies padding only when it is >= 0 and a custom size
     * only when it is > 0, so an explicit padding of 0 still applies.
     */
    private float rightDrawablePadding = -1.0f;
    private float rightDrawableSize = -1.0f;
    /**
     * 0 means unset, because initData resizes text only when the size is positive.
     */
    private float titleSize = 0;
    private float rightTitleSize = 0;
    private boolean showRightArrow;
    private boolean showSwitch;
    private boolean showCheckBox;
    private String subTitle;

    private View view;

    TextPaint rightTextPaint;
    /**
     * Caller listeners called by the forwarding listeners that setupItemClicks installs; null
     * means no callback.
     */
    private CompoundButton.OnCheckedChangeListener switchCheckListener;
    private CompoundButton.OnCheckedChangeListener boxCheckListener;

    private Context context;

    /**
     * Inflates and binds the children but reads no attributes and never calls initData, so a row
     * built this way gets no row click handling and no forwarding listeners.
     */
    public ItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView must run first, because initData writes to the bound child views, which are
        // null until binding.
        initView();
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        // Each attribute is read only when hasValue reports it present, so an absent one leaves
        // the field default rather than the getter fallback; resource ids fall back to -1, which
        // the later > 0 checks skip.
        TypedArray array = context.obtainStyledAttributes(attrs, AttrResources.ItemViewStyleables.item_view_style);
        if (array.hasValue(14)) {
            title = array.getString(14);
        }

        if (array.hasValue(15)) {
            // getDimension returns pixels already scaled from the XML unit, which is why initData
            // sets sizes with COMPLEX_UNIT_PX.
            titleSize = array.getDimension(15,15);
        }

        if (array.hasValue(16)) {
            rightTitleSize = array.getDimension(16,15);
        }

        if (array.hasValue(3)) {
            leftIconResId = array.getResourceId(3, -1);
        }

        if (array.hasValue(10)) {
            rightIconResId = array.getResourceId(10, -1);
        }

        if (array.hasValue(9)) {
            extraIconResId = array.getResourceId(9, -1);
        }

        if (array.hasValue(13)) {
            // Stores a color resource id, not a color value; initData resolves it through
            // getResources().getColor.
            textColor =  array.getResourceId(13, -1);
        }

        if (array.hasValue(11)) {
            rightTitle = array.getString(11);
        }

        if (array.hasValue(0)) {
            showBottomDivider = array.getBoolean(0, false);
        }

        if (array.hasValue(1)) {
            showBottomDividerToEnd = array.getBoolean(1, false);
        }

        if (array.hasValue(6)) {
            rightDrawableResId = array.getResourceId(6, -1);
        }

        if (array.hasValue(5)) {
            rightDrawablePadding = array.getDimension(5, -1.0f);
        }

        if (array.hasValue(7)) {
            rightDrawableSize = array.getDimension(7, -1.0f);
        }

        if (array.hasValue(8)) {
            showRightArrow = array.getBoolean(8, true);
        }

        if (array.hasValue(12)) {
            showSwitch = array.getBoolean(12, false);
        }

        if (array.hasValue(2)) {
            showCheckBox = array.getBoolean(2, false);
        }

        if (array.hasValue(4)) {
            subTitle = array.getString(4);
        }

        // Recycled before initData because every needed value has already been copied into fields.
        array.recycle();
        initData();
    }

    /**
     * Applies the loaded fields to the child views in a fixed order; empty strings and
     * non-positive ids or sizes are skipped, so the layout's own defaults stay.
     */
    private void initData() {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        if (!TextUtils.isEmpty(rightTitle)) {
            tv_right.setText(rightTitle);
        }

        v_bottom_divider.setVisibility(showBottomDivider ? VISIBLE : GONE);
        v_bottom_divider_toend.setVisibility(showBottomDividerToEnd ? VISIBLE : GONE);

        if (titleSize > 0 ) {
            if (titleSize != 16) {
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            }
        }
        if (rightTitleSize > 0 ) {
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTitleSize);
        }
        if (leftIconResId > 0) {
            setIconImageSource(leftIconResId);
        }
        if (rightIconResId > 0) {
            setRightImageSource(rightIconResId);
        }

        if (textColor > 0) {
            tv_title.setTextColor(getResources().getColor(textColor));
        }

        // setCompoundDrawables draws with the drawable's existing bounds, so bounds are set first:
        // a size of 24px gives a 24 by 24 square, and otherwise the intrinsic width and height are
        // used.
        if (rightDrawableResId > 0) {
            if (rightDrawableSize > 0) {
                Drawable drawable = getResources().getDrawable(rightDrawableResId);
                drawable.setBounds(0, 0, (int)rightDrawableSize,(int)rightDrawableSize);
                tv_right.setCompoundDrawables(null,null,drawable,null);
            } else {
                Drawable drawable = getResources().getDrawable(rightDrawableResId);
                drawable.setBounds(0, 0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                tv_right.setCompoundDrawables(null,null,drawable,null);
            }
        }

        if (rightDrawablePadding >= 0) {
            tv_right.setCompoundDrawablePadding((int) rightDrawablePadding);
        }

        // The clearing steps come after the drawable is set, so they win. showRightArrow is false
        // unless the attribute is explicitly true, so the right drawable survives only in that
        // case and only when neither the switch nor the check box is shown.
        if (!showRightArrow) {
            clearRightDrawables();
        }

        if (showSwitch) {
            item_switch.setVisibility(VISIBLE);
            clearRightDrawables();
        }

        if (showCheckBox) {
            item_check_box.setVisibility(VISIBLE);
            clearRightDrawables();
        }

        if (!TextUtils.isEmpty(subTitle)) {
            tv_sub_title.setText(subTitle);
            tv_sub_title.setVisibility(VISIBLE);
        }

        // Runs after every flag is final, because it installs click handling only when the switch
        // or the check box is shown.
        setupItemClicks();
    }

    public void initView() {
        // With this as root, inflate attaches the layout and returns this view, so binding that
        // result makes ItemView both the target and the source of the lookups.
        view = View.inflate(context, R.layout.layout_item, this);
        ButterKnife.bind(view);
    }

    public void setIconImageSource(int resValue){
        mIvIcon.setVisibility(VISIBLE);
        mIvIcon.setImageResource(resValue);
    }

    public void setRightImageSource(int resValue){
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageResource(resValue);
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    /**
     * Removes every compound drawable of the right text, including one set from attributes.
     */
    public void clearRightDrawables() {
        tv_right.setCompoundDrawables(null,null,null,null);
    }

    /**
     * Does nothing for plain rows; otherwise a row click toggles the controls, and each control
     * forwards its change to the matching stored listener.
     */
    private void setupItemClicks() {
        if (showSwitch || showCheckBox) {
            rl_item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both controls are toggled whichever is visible, and each fires its own
                    // change listener, so a listener for a hidden control is notified too.
                    item_switch.setChecked(!item_switch.isChecked());
                    item_check_box.setChecked(!item_check_box.isChecked());
                }
            });

            item_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The field is read when the event fires, so a listener set after setup still
                    // receives events.
                    if (switchCheckListener != null) {
                        switchCheckListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });

            item_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (boxCheckListener != null) {
                        boxCheckListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
        }
    }

    /**
     * Unlike setRightTitle, an empty string is written here and clears the text.
     */
    public void setRightTitle2(String rightTitle) {
        if (rightTitle != null) {
            rightTextPaint = tv_right.getPaint();
            tv_right.setText(rightTitle);
        }
    }

    public void setRightTitle(String rightTitle) {
        if (rightTitle != null) {
            rightTextPaint = tv_right.getPaint();

            // A null or empty title leaves the current text unchanged.
            if (!TextUtils.isEmpty(rightTitle))
                tv_right.setText(rightTitle);
        }
    }

    public void setLeftTitle(String leftTitle) {
        if (!TextUtils.isEmpty(leftTitle)) {
            tv_title.setText(leftTitle);
        }
    }

    /**
     * color is a color resource id; 0 skips the color change while the text can still update.
     */
    public void setLeftTitle(String leftTitle, int color) {
        if (!TextUtils.isEmpty(leftTitle)) {
            tv_title.setText(leftTitle);
        }
        if (color != 0) {
            tv_title.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * validColor is a color value, not a resource id, and it is applied only together with a
     * non-empty title.
     */
    public void setRightTitle(String rightTitle, int validColor) {
        if (!TextUtils.isEmpty(rightTitle)) {
            tv_right.setText(rightTitle);
            tv_right.setTextColor(validColor);
        }
    }

    public String getRightTitle() {
        return tv_right.getText().toString();
    }

    /**
     * color is a resource id and is resolved to a value here.
     */
    public void setRightTitleColor(int color) {
        tv_right.setTextColor(context.getResources().getColor(color));
    }

    public void setSwitchChecked(boolean checked) {
        item_switch.setChecked(checked);
    }

    public void setBoxChecked(boolean checked) {
        item_check_box.setChecked(checked);
    }

    public boolean isSwitchChecked() {
        return item_switch.isChecked();
    }

    /**
     * Replaces the forwarding listener that setupItemClicks installs, so after this call
     * switchCheckListener no longer receives switch changes.
     */
    public void setOnSwitchCheckedListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        item_switch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * A null or empty text hides the subtitle instead of showing a blank line.
     */
    public void setLeftSubText(String leftText) {
        if (!TextUtils.isEmpty(leftText)) {
            tv_sub_title.setText(leftText);
            tv_sub_title.setVisibility(VISIBLE);
        } else {
            tv_sub_title.setVisibility(GONE);
        }
    }

    public void setLeftSubTextVisiable(int visibility) {
        tv_sub_title.setVisibility(visibility);
    }

    /**
     * The listener is only called if setupItemClicks installed the forwarding listeners, which
     * needs showSwitch or showCheckBox.
     */
    public void setOnSwitchCheckChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        this.switchCheckListener = listener;
    }

    public void setOnBoxCheckChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        this.boxCheckListener = listener;
    }

}
