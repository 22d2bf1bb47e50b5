// Stand-in for the time picker view (picker library not served): hands on to the platform's 24-hour TimePickerDialog.
package com.a.a.f;

import android.app.TimePickerDialog;
import android.content.Context;

import com.a.a.d.g;

import java.util.Calendar;

public class c {
    private final TimePickerDialog dialog;

    public c(Context context, g listener, Calendar date, boolean outsideCancelable) {
        dialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> {
            Calendar picked = (Calendar) date.clone();
            picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
            picked.set(Calendar.MINUTE, minute);
            listener.a(picked.getTime(), view);
        }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
    }

    public void show() {
        dialog.show();
    }
}
