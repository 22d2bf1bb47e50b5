/*
 * Always supplies one row, which shows the title given to the constructor in tv_meeting_number.
 * The ll_start and ll_editor views are bound but left untouched here.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.cloudmeeting.R;

public class MeetingHeaderAdapter extends RecyclerView.Adapter {

    /**
     * Assigned only in the constructor, so showing a different title means building a new adapter.
     */
    private String title;

    public MeetingHeaderAdapter(String title) {
        this.title = title;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders are made, and it always
        // returns this ViewHolder.
        bindHolder(((ViewHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType)
    {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_meeting_header, parent, false);
        return new ViewHolder(convertView);
    }

    public void bindHolder(ViewHolder holder, int position)
    {
        holder.tv_meeting_number.setText(title);
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, even if the title is null.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_meeting_number)
        TextView tv_meeting_number;

        @BindView(R.id.ll_start)
        TextView ll_start;

        @BindView(R.id.ll_editor)
        TextView ll_editor;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
