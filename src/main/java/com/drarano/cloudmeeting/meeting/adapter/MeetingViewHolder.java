/*
 * Caches the views of one meeting row so that MeetingListAdapter2.bindMeetingItem can fill them on
 * every bind without looking them up again. The fields cover the start time, topic, meeting
 * number, start button, clickable row layout and encryption icon.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarano.cloudmeeting.R;

public class MeetingViewHolder extends RecyclerView.ViewHolder {
    public Button bt_start;
    public RelativeLayout itemLayout;
    public TextView nameText;
    public TextView numberText;
    public ImageView safeIcon;
    public TextView timeText;

    /**
     * Each id must be present in the inflated layout with the matching widget type; a missing id
     * leaves its field null, and a wrong type fails the cast.
     */
    public MeetingViewHolder(@NonNull View view) {
        super(view);
        this.timeText = (TextView) view.findViewById(R.id.tv_time);
        this.nameText = (TextView) view.findViewById(R.id.tv_name);
        this.numberText = (TextView) view.findViewById(R.id.tv_number);
        this.bt_start = (Button) view.findViewById(R.id.bt_start);
        this.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_meeting_item);
        this.safeIcon = (ImageView) view.findViewById(R.id.iv_safe);
    }
}
