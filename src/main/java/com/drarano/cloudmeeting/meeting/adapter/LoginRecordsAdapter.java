/*
 * Shows saved login users in a RecyclerView, each row with a circular avatar loaded through Glide,
 * the account email and a delete icon. Rows with no avatar path, or whose image fails to load,
 * show the default avatar drawable. Taps on the delete icon and on the whole row go to an optional
 * RecordClickListener, and nothing happens while none is set.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.db.LoginBusinessUser;

import java.util.List;

public class LoginRecordsAdapter extends RecyclerView.Adapter {


    /**
     * May be null, in which case the list shows no rows.
     */
    private List<LoginBusinessUser> records;

    private LayoutInflater inflater;

    private Context context;

    private RecordClickListener listener;

    public interface RecordClickListener
    {
        void onDeleteClick(int index, LoginBusinessUser record);

        void onItemClick(View view, LoginBusinessUser record);
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView avatarView;

        public TextView accountView;

        public ImageView deleteView;

        public RecordViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_user_avatar);
            accountView = itemView.findViewById(R.id.tv_user_account);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }
    }

    public LoginRecordsAdapter(Context context, List<LoginBusinessUser> records) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.records = records;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_popup_login_records, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RecordViewHolder instances.
        bindRecord((RecordViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public void bindRecord(RecordViewHolder holder, int position)
    {
        LoginBusinessUser record = records.get(position);
        // A null or empty path loads the default drawable directly instead of a URL.
        if(TextUtils.isEmpty(record.avatar_path)){
            Glide.with(context).load(R.drawable.pic_default_avatar).placeholder(R.drawable.pic_default_avatar).error(R.drawable.pic_default_avatar).centerCrop().circleCrop().into(holder.avatarView);
        } else {
            // Concatenation hands the path to Glide as a String.
            Glide.with(context).load("" + record.avatar_path).placeholder(R.drawable.pic_default_avatar).error(R.drawable.pic_default_avatar).centerCrop().circleCrop().into(holder.avatarView);
        }
        holder.accountView.setText("" + record.email);

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    // Passes the position this row had when it was bound, together with its
                    // record.
                    listener.onDeleteClick(position, record);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    // Passes the row's root view together with its record.
                    listener.onItemClick(holder.itemView, record);
                }
            }
        });
    }

    public void setListener(RecordClickListener listener) {
        this.listener = listener;
    }
}
