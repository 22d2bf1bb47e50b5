// Stand-in for the option picker view (picker library not served; named as the app calls it): an AlertDialog with one NumberPicker per list.
package com.a.a.f;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.a.a.d.d;
import com.a.a.d.e;

import java.util.List;

public class b {
    private final Context context;
    private final e listener;
    private final d changeListener;
    private final String title;
    private final String[] labels;
    private final int[] selected;
    private final int textSize;
    private final boolean outsideCancelable;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private LinearLayout content;

    public b(Context context, e listener, d changeListener, String title, String[] labels, int[] selected,
             int textSize, boolean outsideCancelable) {
        this.context = context;
        this.listener = listener;
        this.changeListener = changeListener;
        this.title = title;
        this.labels = labels;
        this.selected = selected;
        this.textSize = textSize;
        this.outsideCancelable = outsideCancelable;
    }

    /** 三列互不联动的数据, 列表为null则不显示该列 */
    public void b(List<?> options1, List<?> options2, List<?> options3) {
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        List<?>[] lists = new List<?>[]{options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            if (lists[i] == null || lists[i].isEmpty()) {
                continue;
            }
            String[] values = new String[lists[i].size()];
            for (int j = 0; j < values.length; j++) {
                values[j] = String.valueOf(lists[i].get(j));
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setDisplayedValues(values);
            picker.setMinValue(0);
            picker.setMaxValue(values.length - 1);
            picker.setValue(Math.min(selected[i], values.length - 1));
            picker.setWrapSelectorWheel(false);
            // Below API 29 NumberPicker has no setTextSize, so this stub drops the requested size
            // on older devices, whereas the picker library applies its text size on every version.
            if (textSize > 0 && Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                        context.getResources().getDisplayMetrics()));
            }
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                if (changeListener != null) {
                    changeListener.c(value(0), value(1), value(2));
                }
            });
            pickers[i] = picker;
            content.addView(picker);
            if (!TextUtils.isEmpty(labels[i])) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                content.addView(label);
            }
        }
    }

    private int value(int column) {
        return pickers[column] == null ? 0 : pickers[column].getValue();
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? null : title)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (di, which) -> listener.a(value(0), value(1), value(2), content))
                .create();
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
    }
}
