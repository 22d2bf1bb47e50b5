/*
 * Edit text that draws a light grey line along its bottom edge after the normal text drawing.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 底部带一条细线的输入框
 */
public class LineEditText extends AppCompatEditText {

    private final Paint linePaint = new Paint();

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFE5E5E5);
        // The stroke width equals the display density but is never below 1, so the line is about
        // one dp thick.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Raised by half the stroke so the whole line stays inside the view.
        float y = getHeight() - linePaint.getStrokeWidth() / 2;
        // Offsetting by scrollX keeps the line under the visible area after the text scrolls
        // sideways.
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
    }
}
