// Stand-in for the option picker's builder (picker library not served; named as the app calls it): builds a com.a.a.f.b.
package com.a.a.b;

import android.content.Context;

import com.a.a.d.d;
import com.a.a.d.e;

public class a {
    private final Context context;
    private final e listener;
    private d changeListener;
    private String title;
    private String[] labels = new String[3];
    private final int[] selected = new int[3];
    private int textSize;
    private boolean outsideCancelable = true;

    public a(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    /** 标题 */
    public a aA(String title) {
        this.title = title;
        return this;
    }

    /** 文字大小(sp) */
    public a q(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** 点击外部是否取消 */
    public a n(boolean cancelable) {
        this.outsideCancelable = cancelable;
        return this;
    }

    /** 默认选中项 */
    public a f(int option1, int option2) {
        selected[0] = option1;
        selected[1] = option2;
        return this;
    }

    /** 标签只在选中行显示: 这里的标签本来就只写一次, 在滚轮旁边 */
    public a o(boolean centerLabel) {
        // centerLabel is ignored in this stub and nothing is stored; in the picker library it
        // decides whether unit labels appear only on the selected row.
        return this;
    }

    /** 各列的单位标签 */
    public a e(String label1, String label2, String label3) {
        labels = new String[]{label1, label2, label3};
        return this;
    }

    public a a(d changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    public com.a.a.f.b bH() {
        return new com.a.a.f.b(context, listener, changeListener, title, labels, selected, textSize, outsideCancelable);
    }
}
