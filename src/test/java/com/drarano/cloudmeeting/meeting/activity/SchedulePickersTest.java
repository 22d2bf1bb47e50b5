/*
 * Checks that confirming the duration dialog and the start-time dialog updates the labels on the
 * schedule screen. Unlike the other schedule tests, it logs in directly, presses views with
 * performClick, idles the main looper itself and installs no calendar provider.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.view.ItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchedulePickersTest {

    @Test
    public void durationAndStartTimePickersSetWhatTheScreenShows() throws Exception {
        LocalBackend.start();
        LocalBackend.login(LocalBackend.newPhone());
        ScheduleMeetingActivity activity = Robolectric.buildActivity(ScheduleMeetingActivity.class).setup().get();

        ItemView duration = activity.findViewById(R.id.item_end_time);
        duration.performClick();
        Dialog durationDialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = find(durationDialog.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        columns.get(0).setValue(0);
        columns.get(1).setValue(3);
        ((AlertDialog) durationDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread messages so the label update from the dialog's callback has
        // happened before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30分钟", duration.getRightTitle());

        ItemView startTime = activity.findViewById(R.id.item_start_time);
        startTime.performClick();
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Keeps the dialog's preset hour and changes only the minutes, so the expected label is
        // built from that hour: hour 9 gives "9:59", with no leading zero.
        int hour = find(timeDialog.getWindow().getDecorView(), TimePicker.class, new ArrayList<>()).get(0).getHour();
        timeDialog.updateTime(hour, 59);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hour + ":59", startTime.getRightTitle());
    }

    /**
     * Depth-first search that adds matching views to found; once a view matches, its children are
     * not searched. Returns the same list it was given.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }
}
