/*
 * Drives the schedule-meeting screen under Robolectric against the local backend. It fills the
 * fields through the same dialogs a user opens, then checks the saved meeting through MeetingApi
 * and the device calendar. Each test starts from Screens.login, which gives a fresh account and a
 * calendar provider. The helpers share the screen field, which open() reassigns, so item() and
 * save() act on the most recently built screen. Three flows are covered: a new meeting landing in
 * the list and the calendar, an edit started from the info screen that also rewrites the calendar
 * event title, and validation messages that keep the screen open.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.InviteDetailsBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingListBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.CalendarUtils;
import com.drarano.cloudmeeting.meeting.view.ItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleMeetingActivityTest {

    /**
     * Set by open(); the helpers read it, so they must only run after open.
     */
    private ScheduleMeetingActivity screen;

    @Before
    public void setUp() throws Exception {
        Screens.login();
    }

    private ScheduleMeetingActivity open(Intent intent) {
        // setup() carries the activity through create, start and resume, so its views exist when
        // the helpers look them up.
        return screen = Robolectric.buildActivity(ScheduleMeetingActivity.class, intent).setup().get();
    }

    private ItemView item(int id) {
        return screen.findViewById(id);
    }

    private void save() {
        // The right-hand text of the title bar acts as save; Screens.tap clears the click
        // throttles before pressing it.
        Screens.tap(screen.findViewById(R.id.head_view).findViewById(R.id.tv_right));
    }

    /**
     * The item labelled end time opens a two-column duration dialog: the first column holds hours
     * and the second counts ten-minute steps, so pickDuration(0, 3) means 30 minutes.
     */
    private void pickDuration(int hours, int tenMinutes) {
        Screens.tap(item(R.id.item_end_time));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = Screens.find(dialog, NumberPicker.class);
        pickers.get(0).setValue(hours);
        pickers.get(1).setValue(tenMinutes);
        // Confirming only offers the values; the screen may still refuse them with a toast, as the
        // validation test checks.
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void pickTime(int hour, int minute) {
        Screens.tap(item(R.id.item_start_time));
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the dialog's picker directly, so no scrolling is simulated.
        dialog.updateTime(hour, minute);
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void pickDate(Calendar day) {
        Screens.tap(item(R.id.item_date));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, as DatePickerDialog expects, so the fields pass through
        // unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void schedulesMeetingIntoListAndCalendar() throws Exception {
        // An intent without meeting_id opens the screen for a new meeting.
        open(new Intent());
        ((EditText) screen.findViewById(R.id.et_topic)).setText("季度复盘");
        Calendar day = Calendar.getInstance();
        // Two days ahead keeps 09:30 in the future whatever time the test runs.
        day.add(Calendar.DAY_OF_MONTH, 2);
        pickDate(day);
        pickTime(9, 30);
        pickDuration(0, 3);
        // The password field is filled only after its switch has been turned on.
        Screens.tap(item(R.id.item_password).item_switch);
        ((EditText) screen.findViewById(R.id.et_meeting_pwd)).setText("246810");
        Screens.tap(item(R.id.item_optionEnableJBH).item_switch);
        save();

        Screens.awaitToast("会议安排成功");
        // A successful save closes the screen.
        assertTrue(screen.isFinishing());
        LocalBackend.Reply<MeetingListBean> list = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getMeetingList("10", "1", list);
        // The new meeting is expected at the head of the returned list.
        MeetingListBean.DataBean.MeetingsListBean listed = list.get().data.meetingsList.get(0);
        assertEquals("季度复盘", listed.topic);
        // The server keeps start_time as a date plus seconds; for example, a picked day of
        // 2031-03-06 must come back as "2031-03-06 09:30:00".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 09:30:00", listed.start_time);
        LocalBackend.Reply<MeetingInfoBean> info = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getMeeting(listed.id, info);
        MeetingInfoBean.DataBean meeting = info.get().data;
        // Three ten-minute steps come back as a duration of 30.
        assertEquals(30, meeting.duration);
        assertEquals("246810", meeting.password);
        assertTrue(meeting.settings.join_before_host);
        // The calendar event is looked up by the meeting number together with this join path.
        String url = "/j/" + meeting.meeting_id;
        // The check polls and returns null until findEventIds finds an id, so a late calendar
        // write still passes; exactly one event must exist.
        long[] events = LocalBackend.await(() -> {
            long[] ids = CalendarUtils.findEventIds(RuntimeEnvironment.getApplication(), meeting.meeting_id, url);
            return ids.length > 0 ? ids : null;
        });
        assertEquals(1, events.length);
    }

    @Test
    public void editsMeetingFromInfoScreenAndCalendar() throws Exception {
        MeetingInfoBean.DataBean meeting = Screens.arrange("周会", "2031-03-04 10:00:00");
        String number = meeting.meeting_id;
        LocalBackend.Reply<InviteDetailsBean> link = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getMeetingShortLinks(number, link);
        String url = link.get().data.url;
        // Creates a calendar event worded the way the app writes one, with the topic in the title
        // and the number and short link in the description; the edit must find it and change its
        // title.
        long event = CalendarUtils.addNewCalendarEvent(RuntimeEnvironment.getApplication(), null, "me", 0, 1, "会议主题：周会",
                "会议ID:" + number + "\n" + url, "", "");
        MeetingInfoActivity info = Robolectric.buildActivity(MeetingInfoActivity.class,
                new Intent().putExtra("meeting_id", meeting.id)).setup().get();
        // Waits until the info screen shows the loaded topic, so the edit starts with the meeting
        // in place.
        LocalBackend.await(() -> ((ItemView) info.findViewById(R.id.item_topic)).getRightTitle().equals("周会") ? 1 : null);
        Screens.tap(info.findViewById(R.id.head_view).findViewById(R.id.tv_right));
        // The info screen's right button starts the schedule screen; reopening that intent here
        // puts it in edit mode.
        open(shadowOf(info).getNextStartedActivity());
        EditText topic = screen.findViewById(R.id.et_topic);
        LocalBackend.await(() -> topic.getText().toString().equals("周会") ? 1 : null);
        // The arranged 30-minute duration shows up as the duration label.
        assertEquals("30分钟", item(R.id.item_end_time).getRightTitle());
        topic.setText("周会（改）");
        save();

        Screens.awaitToast("会议编辑完成");
        LocalBackend.Reply<MeetingInfoBean> read = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getMeeting(number, read);
        assertEquals("周会（改）", read.get().data.topic);
        // Reads the event row straight from the calendar provider and polls until its title
        // carries the new topic.
        LocalBackend.await(() -> {
            try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                    android.content.ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event), null, null, null, null)) {
                return c.moveToFirst() && "会议主题：周会（改）".equals(c.getString(c.getColumnIndex(CalendarContract.Events.TITLE))) ? 1 : null;
            }
        });
    }

    @Test
    public void refusesZeroOrOverlongDurationPastStartAndEmptyOrBadPassword() throws Exception {
        open(new Intent());
        // Both labels are recorded first, so the later checks prove that a refused pick leaves
        // them unchanged.
        String duration = item(R.id.item_end_time).getRightTitle(), start = item(R.id.item_start_time).getRightTitle();
        // A duration of zero hours and zero minutes is refused.
        pickDuration(0, 0);
        assertEquals("不能设置为0小时0分钟", Ui.toast());
        // One hour is over the limit named by the no_longer_than_40m string.
        pickDuration(1, 0);
        assertEquals(screen.getString(R.string.no_longer_than_40m), Ui.toast());
        assertEquals(duration, item(R.id.item_end_time).getRightTitle());
        // Today at 00:00 has already passed, so the start time is refused.
        pickDate(Calendar.getInstance());
        pickTime(0, 0);
        assertEquals("选择的时间必须大于当前时间", Ui.toast());
        assertEquals(start, item(R.id.item_start_time).getRightTitle());

        // The password is switched on but left empty.
        Screens.tap(item(R.id.item_password).item_switch);
        save();
        assertEquals("密码不能为空", Ui.toast());
        ((EditText) screen.findViewById(R.id.et_meeting_pwd)).setText("12 34");
        save();
        assertEquals(screen.getString(R.string.meeting_password_tip), Ui.toast());
        assertFalse(screen.isFinishing());

        // A meeting whose start lies in 2020 cannot be saved when edited.
        open(new Intent().putExtra("meeting_id", Screens.arrange("早会", "2020-01-01 08:00:00").id));
        LocalBackend.await(() -> ((EditText) screen.findViewById(R.id.et_topic)).getText().toString().equals("早会") ? 1 : null);
        save();
        assertEquals("开始时间不能早于当前时间", Ui.toast());
        assertFalse(screen.isFinishing());

        // The backend does not know this id; after the toast, neither save nor the date item may
        // finish the screen.
        open(new Intent().putExtra("meeting_id", "0"));
        Screens.awaitToast("会议不存在");
        save();
        Screens.tap(item(R.id.item_date));
        assertFalse(screen.isFinishing());
    }
}
