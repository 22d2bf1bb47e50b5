/*
 * Draws a vertical strip of the 26 letters plus "#" and turns touches on it into letter picks. The
 * touch height is mapped to a row index, which is stored in choose so that onDraw highlights that
 * row. Each time the index changes, the listener gets the letter and the optional TextView shows
 * it. Lifting or cancelling the touch clears the highlight and hides that TextView.
 */
package com.drarano.cloudmeeting.meeting.util.chosecountry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条，触摸/滑动时回调当前字母
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnLetterChangedListener listener;
    //触摸时居中显示当前字母
    private TextView textView;
    /**
     * Index of the highlighted letter, or -1 while no touch is active.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Converts 11 sp to pixels, so the letters follow the user's font size setting.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slice of the height. For a 540 px view and 27 entries, each
        // cell is 20 px.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF2879FF : 0xFF666666);
            // The baseline sits at the cell centre plus a third of the text size, which pulls the
            // glyph down toward the centre. With 20 px cells, the first baseline is at 10 px plus
            // that offset.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Maps the touch height to a row: with a 540 px view, y=100 gives 100/540*27 = 5, which is
        // "F". A point dragged below the view gives 27 or more and fails the range check. The cast
        // truncates toward zero, so a point just above the top still maps to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Moves within the same row do not fire the listener again, because the index must differ
        // from choose.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(VISIBLE);
            }
        }
        // Redraws on every event so that the highlight follows choose.
        invalidate();
        // Returning true claims the gesture, so the later move and up events also arrive here.
        return true;
    }
}
