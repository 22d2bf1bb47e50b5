/*
 * Shows meeting items from the Zoom SDK. A personal meeting shows only its number and a fixed
 * topic label. Other meetings show the topic, a host name resolved through AccountService, a
 * formatted start time and, except for webinars, a delete button. Deleting goes through
 * PreMeetingService when the SDK is initialized, and otherwise calls MeetingUtils.checkSystemTime
 * with the activity.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import us.zoom.sdk.AccountService;
import us.zoom.sdk.Alternativehost;
import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.ZoomSDK;

public class MeetingListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so changes the caller makes to this list show up after the caller
     * notifies the adapter; null counts as zero rows.
     */
    private List<MeetingItem> meetings;
    /**
     * Used only to pass to MeetingUtils.checkSystemTime when the SDK is not initialized.
     */
    private Activity activity;

    public MeetingListAdapter(Activity activity, List<MeetingItem> meetings) {
        this.activity = activity;
        this.meetings = meetings;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((ViewHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType)
    {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_item, parent, false);
        return new ViewHolder(convertView);
    }

    public void bindHolder(ViewHolder holder, int position)
    {
        final MeetingItem meeting = meetings.get(position);
        // A null entry returns early, so a recycled row keeps the text of the previous meeting it
        // showed.
        if (meeting == null)
            return;

        holder.txtMeetingNo.setText("Meeting number: " + meeting.getMeetingNumber());

        // A recycled row may have shown a meeting of the other kind, so each branch sets the
        // visibility of the host, time and delete views again.
        if (meeting.isPersonalMeeting()) {
            holder.btnDelete.setVisibility(View.GONE);
            holder.txtTopic.setText("Personal meeting id(PMI)");
            holder.txtHostName.setVisibility(View.GONE);
            holder.txtTime.setVisibility(View.GONE);
        } else {
            holder.txtHostName.setVisibility(View.VISIBLE);
            holder.txtTime.setVisibility(View.VISIBLE);
            holder.txtTopic.setText("Topic: " + meeting.getMeetingTopic());
            holder.txtHostName.setText(getHostDisplayName(meeting.getScheduleForHostEmail()));
            // Date(long) treats the value as milliseconds since the epoch.
            Date date = new Date(meeting.getStartTime());
            // The pattern gives a 24-hour year-month-day hour:minute:second string in the device's
            // default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.txtTime.setText("Time: " + formatter.format(date));

            // Webinars never get a delete button.
            if (meeting.isWebinarMeeting()) {
                holder.btnDelete.setVisibility(View.GONE);
            } else {
                holder.btnDelete.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, so a recycled button deletes the meeting
                // it currently shows.
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteMeeting(meeting);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return meetings == null ? 0 : meetings.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtMeetingNo)
        TextView txtMeetingNo;

        @BindView(R.id.txtTopic)
        TextView txtTopic;

        @BindView(R.id.txtHostName)
        TextView txtHostName;

        @BindView(R.id.txtTime)
        TextView txtTime;

        @BindView(R.id.btnDelete)
        Button btnDelete;

        public ViewHolder(View v){
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Returns the signed-in account's name when userId equals its email. Otherwise it returns the
     * first and last name of the alternative host with that email. If there is no match, or no
     * AccountService, it returns a single space. userId must be non-null, since equals is called
     * on it.
     */
    private String getHostDisplayName(String userId) {
        String hostName = " ";
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        AccountService accountService = zoomSDK.getAccountService();
        if (accountService != null) {
            String myUserId = accountService.getAccountEmail();
            if (userId.equals(myUserId)) {
                hostName = accountService.getAccountName();
            } else {
                List<Alternativehost> alternativehostList = accountService.getCanScheduleForUsersList();
                // An empty list returns the default at once; a non-empty list with no matching
                // email also falls through to it.
                if (alternativehostList.size() < 1)
                    return hostName;
                for (Alternativehost alternativehost: alternativehostList) {
                    if (userId.equals(alternativehost.getEmail())){
                        // First name "A" and last name "B" give "A B".
                        hostName = alternativehost.getFirstName() + " " + alternativehost.getLastName();
                        break;
                    }
                }
            }
        }
        return hostName;
    }

    /**
     * Only asks the SDK to delete the meeting by its unique id; it neither removes the item from
     * meetings nor notifies the adapter.
     */
    private void deleteMeeting(MeetingItem meetingItem) {

        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        if (zoomSDK.isInitialized()) {
            PreMeetingService preMeetingService = zoomSDK.getPreMeetingService();
            if(preMeetingService != null) {
                preMeetingService.deleteMeeting(meetingItem.getMeetingUniqueId());
            }
        } else {
            // When the SDK is not initialized, no delete is attempted and only the system-time
            // check runs.
            MeetingUtils.checkSystemTime(activity);
        }
    }
}
