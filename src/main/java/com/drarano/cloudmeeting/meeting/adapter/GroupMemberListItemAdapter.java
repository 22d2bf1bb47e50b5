/*
 * Shows each group member's name and mobile number. A tap on the left menu area is forwarded as
 * onEdit, and a tap on the delete view as onDelete, each with the row's adapter position and item.
 * Handlers are attached only when the holder returns the view.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.GroupMemberListInfoBean;

public class GroupMemberListItemAdapter extends BaseQuickAdapter {

    /**
     * Called without a null check, so it must be set before any row can be tapped.
     */
    MemberActionListener listener;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object bean) {
        bindItem(holder, (GroupMemberListInfoBean.GroupMemberListItem)bean);
    }

    public GroupMemberListItemAdapter(MemberActionListener listener) {
        super(R.layout.item_group_member_list);

        this.listener = listener;
    }

    protected void bindItem(@NonNull BaseViewHolder holder, GroupMemberListInfoBean.GroupMemberListItem item)
    {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(item.user_name);

        TextView tv_phone = holder.getView(R.id.tv_phone);
        tv_phone.setText(item.mobile_number);

        View leftMenu = holder.getView(R.id.left_menu);
        if (leftMenu != null) {
            // The left menu area is the edit action for members, unlike the group list, where it
            // has its own callback.
            leftMenu.setOnClickListener(v -> onEditClick(holder, item, v));
        }

        View deleteView = holder.getView(R.id.tv_delete);
        if (deleteView != null) {
            deleteView.setOnClickListener(v -> onDeleteClick(holder, item, v));
        }
    }

    private void onEditClick(BaseViewHolder holder, GroupMemberListInfoBean.GroupMemberListItem item, View view) {
        // The position is read when the tap happens, so it reflects the row's place at that moment
        // rather than at bind time.
        listener.onEdit(holder.getAdapterPosition(), item);
    }

    private void onDeleteClick(BaseViewHolder holder, GroupMemberListInfoBean.GroupMemberListItem item, View view) {
        listener.onDelete(holder.getAdapterPosition(), item);
    }

    public interface MemberActionListener
    {
        void onEdit(int position, GroupMemberListInfoBean.GroupMemberListItem item);
        void onDelete(int position, GroupMemberListInfoBean.GroupMemberListItem item);
    }

}
