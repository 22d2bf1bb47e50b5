/*
 * A tile that shows a duration, a price and a struck-through original price, with a background
 * that follows the selected state. Each constructor calls init, which inflates item_charge_time,
 * adds it as a full-size child and then finds the three text views inside it. Each other method
 * returns early while rootView is null.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

public class ItemChargeTimeView extends LinearLayout {
    private LinearLayout rootView;
    private TextView durationView;
    private TextView priceView;
    private TextView originalPriceView;

    public ItemChargeTimeView(Context context) {
        super(context);
        init(context);
    }

    public ItemChargeTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemChargeTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ItemChargeTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent and then added with explicit MATCH_PARENT params, so the layout
        // root's own params are not used.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_charge_time, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, layoutParams);

        // findViewById on this view searches the child just added, so these lookups must come
        // after addView.
        durationView = findViewById(R.id.tv_duration);
        priceView = findViewById(R.id.tv_price);
        originalPriceView = findViewById(R.id.tv_price_original);
        // setFlags sets the paint's whole flag set to STRIKE_THRU_TEXT_FLAG, which draws the
        // original price struck through.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void clear() {
        if (rootView == null) {
            return;
        }
        // Duration and price show placeholder dashes, while the original price is emptied.
        durationView.setText("--");
        priceView.setText("--");
        originalPriceView.setText("");
    }

    public void setTv_duration(String durationStr) {
        if (rootView == null) {
            return;
        }
        this.durationView.setText(durationStr);
    }

    public void setTv_price(String price) {
        if (rootView == null) {
            return;
        }
        // The price is not set as plain text; MeetingUtils.setSmallYuanSpan formats it into
        // priceView.
        MeetingUtils.setSmallYuanSpan(priceView, getContext(), price);
    }

    public void setTv_price_original(String priceOriginal) {
        if (rootView == null) {
            return;
        }
        this.originalPriceView.setText(priceOriginal);
    }

    /**
     * Does not call super, so only the inner root's background switches between the checked and
     * unchecked drawables, and this view's own selected state stays as it was.
     */
    @Override
    public void setSelected(boolean selected) {
        if (rootView == null) {
            return;
        }
        if (selected) {
            rootView.setBackgroundResource(R.drawable.recharge_capacity_bg_checked);
        } else {
            rootView.setBackgroundResource(R.drawable.recharge_capacity_bg);
        }
    }
}
