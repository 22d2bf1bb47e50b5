// Stand-in for the time picker's builder (picker library not served; named as the app calls it): builds a com.a.a.f.c.
package com.a.a.b;

import android.content.Context;

import com.a.a.d.g;

import java.util.Calendar;

public class b {
    private final Context context;
    private final g listener;
    private Calendar date = Calendar.getInstance();
    private boolean outsideCancelable = true;

    public b(Context context, g listener) {
        this.context = context;
        this.listener = listener;
    }

    /** 显示的列(年,月,日,时,分,秒): 只有时和分, 正是这里用的 */
    public b c(boolean[] type) {
        return this;
    }

    /** 初始时间 */
    public b a(Calendar date) {
        this.date = date;
        return this;
    }

    /** 标签只在选中行显示: 系统时间对话框自带 */
    public b q(boolean centerLabel) {
        return this;
    }

    /** 文字大小: 系统时间对话框自定 */
    public b r(int textSize) {
        return this;
    }

    /** 点击外部是否取消 */
    public b p(boolean cancelable) {
        this.outsideCancelable = cancelable;
        return this;
    }

    public com.a.a.f.c bI() {
        return new com.a.a.f.c(context, listener, date, outsideCancelable);
    }
}
