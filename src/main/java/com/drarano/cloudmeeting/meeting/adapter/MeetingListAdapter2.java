/*
 * Lists meetings in the order given and puts a date header above the first meeting of each
 * calendar day. getItemViewType compares the yyyy-MM-dd day of each start time with the day of the
 * item before it. It returns 1 for a header row, and always for the first position, and 0 for a
 * plain row. onCreateViewHolder chooses the layout from that type, and onBindViewHolder dispatches
 * on the holder class. Both routes end in bindMeetingItem, which fills time, topic and number and
 * sends clicks to actionListener. Grouping is correct only if the list arrives ordered by day,
 * because nothing here sorts it.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingListBean;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MeetingListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MeetingActionListener actionListener;
    /**
     * SimpleDateFormat holds mutable parsing state, so getDateFormat keeps one instance per thread
     * instead of sharing one.
     */
    private static ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<>();
    private List<MeetingListBean.DataBean.MeetingsListBean> meetings;

    public interface MeetingActionListener {
        void onMeetingClick(MeetingListBean.DataBean.MeetingsListBean meetingsListBean);

        void onStartMeeting(MeetingListBean.DataBean.MeetingsListBean meetingsListBean);
    }

    public MeetingListAdapter2(List<MeetingListBean.DataBean.MeetingsListBean> list) {
        this.meetings = list;
    }

    /**
     * Replaces the list reference and redraws every row, which also recomputes every view type.
     */
    public void setMeetings(List<MeetingListBean.DataBean.MeetingsListBean> list) {
        this.meetings = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 is a plain meeting row; any other type uses the group layout, which adds a date
        // header.
        if (viewType == 0) {
            return new MeetingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_meeting_item, viewGroup, false));
        }
        return new GroupTimeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_meeting_group_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final MeetingListBean.DataBean.MeetingsListBean meetingsListBean = this.meetings.get(position);
        // A null entry is skipped, so the row's views keep whatever they showed before.
        if (meetingsListBean == null) {
            return;
        }
        if (viewHolder instanceof GroupTimeViewHolder) {
            try {
                bindGroupItem(meetingsListBean, (GroupTimeViewHolder) viewHolder, position);
            } catch (ParseException e) {
                // If isToday cannot parse the date, the exception is printed and bindMeetingItem
                // is not reached for this row.
                e.printStackTrace();
            }
        } else if (viewHolder instanceof MeetingViewHolder) {
            MeetingViewHolder meetingViewHolder = (MeetingViewHolder) viewHolder;
            bindMeetingItem(meetingsListBean, meetingViewHolder.timeText, meetingViewHolder.nameText, meetingViewHolder.numberText, meetingViewHolder.itemLayout, meetingViewHolder.bt_start, meetingViewHolder.safeIcon);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, since size is called on it directly.
        return this.meetings.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        // Two meetings at 09:00 and 15:00 on the same day give equal date strings, so the second
        // gets type 0. Meetings at 23:30 and at 00:10 the next day differ, so the second gets type
        // 1 and a header.
        String date = getDate(MeetingUtils.parseDateToMillis(this.meetings.get(position).getStart_time(), "yyyy-MM-dd HH:mm:ss"));
        return !getDate(MeetingUtils.parseDateToMillis(this.meetings.get(position - 1).getStart_time(), "yyyy-MM-dd HH:mm:ss")).equals(date) ? 1 : 0;
    }

    private String getDate(long millis) {
        // A new formatter is made on each call, so concurrent calls share no state; it uses the
        // device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    private String getTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Parses a yyyy-MM-dd string and returns true when its year and day-of-year both match the
     * current time. Compare only the day of year and a date one year back would also match, which
     * is why the year is checked too.
     */
    public static boolean isToday(String date) throws ParseException {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar day = Calendar.getInstance();
        day.setTime(getDateFormat().parse(date));
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * Created lazily on first use in each thread and reused afterwards.
     */
    public static SimpleDateFormat getDateFormat() {
        if (dateFormatCache.get() == null) {
            dateFormatCache.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormatCache.get();
    }

    private void bindMeetingItem(final MeetingListBean.DataBean.MeetingsListBean meetingsListBean, TextView timeText, TextView topicText, TextView numberText, RelativeLayout itemLayout, Button startButton, ImageView safeIcon) {
        // Only the HH:mm part of the start time is shown, for example 14:05 from a value ending in
        // 14:05:30.
        timeText.setText(getTime(MeetingUtils.parseDateToMillis(meetingsListBean.getStart_time(), "yyyy-MM-dd HH:mm:ss")));
        topicText.setText(meetingsListBean.getTopic());
        numberText.setText("会议ID: " + MeetingUtils.formatConfNumber(meetingsListBean.meeting_id));
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps reach onMeetingClick only when the meeting's executor_id equals the
                // logged-in user id; for other meetings a tap does nothing.
                if (UserSession.getInstance().getUserId().equals(meetingsListBean.executor_id) && MeetingListAdapter2.this.actionListener != null) {
                    MeetingListAdapter2.this.actionListener.onMeetingClick(meetingsListBean);
                }
            }
        });
        // Visibility is set in both branches because recycled rows may carry the state of a
        // different meeting.
        if (!UserSession.getInstance().getUserId().equals(meetingsListBean.executor_id)) {
            startButton.setVisibility(View.GONE);
        } else {
            startButton.setVisibility(View.VISIBLE);
        }
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler does not check ownership again; it depends on the button being
                // hidden for meetings the user does not execute.
                if (MeetingListAdapter2.this.actionListener != null) {
                    MeetingListAdapter2.this.actionListener.onStartMeeting(meetingsListBean);
                }
            }
        });
        safeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast("会议信息已加密");
            }
        });
    }

    private void bindGroupItem(MeetingListBean.DataBean.MeetingsListBean meetingsListBean, GroupTimeViewHolder groupTimeViewHolder, int position) throws ParseException {
        String date = getDate(MeetingUtils.parseDateToMillis(meetingsListBean.getStart_time(), "yyyy-MM-dd HH:mm:ss"));
        // A meeting from today gets the header 今天, and any other day shows its yyyy-MM-dd string.
        if (isToday(date)) {
            groupTimeViewHolder.timeView.setText("今天");
        } else {
            groupTimeViewHolder.timeView.setText(date);
        }
        // The group layout contains a full meeting row under the header, so it is filled the same
        // way as a plain row.
        bindMeetingItem(meetingsListBean, groupTimeViewHolder.timeText, groupTimeViewHolder.nameText, groupTimeViewHolder.numberText, groupTimeViewHolder.itemLayout, groupTimeViewHolder.bt_start, groupTimeViewHolder.safeIcon);
    }

    public void setOnMeetingActionListener(MeetingActionListener meetingActionListener) {
        this.actionListener = meetingActionListener;
    }
}
