/*
 * Holds the time label of a group-time row, looking up tv_group_time once when the holder is built
 * from its item view.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarano.cloudmeeting.R;

public class GroupTimeViewHolder extends MeetingViewHolder {

    public TextView timeView;

    public GroupTimeViewHolder(@NonNull View itemView) {
        super(itemView);

        timeView = itemView.findViewById(R.id.tv_group_time);

    }
}
