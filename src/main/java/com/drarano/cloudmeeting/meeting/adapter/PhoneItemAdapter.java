/*
 * Binds group member rows showing name and mobile number, with up to three action views: a left
 * menu, a delete view and a change view. Each action view present in the row forwards to the
 * matching OnPhoneItemListener method with the holder's adapter position at click time and the
 * row's item. The listener passed to the constructor must be non-null, as it is called without a
 * check.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.GroupMemberListInfoBean;

public class PhoneItemAdapter extends BaseQuickAdapter {

    public interface OnPhoneItemListener
    {
        void onLeftMenuClick(int index, GroupMemberListInfoBean.GroupMemberListItem item);

        void onDeleteClick(int index,  GroupMemberListInfoBean.GroupMemberListItem item);

        void onChangeClick(int index,  GroupMemberListInfoBean.GroupMemberListItem item);
    }

    OnPhoneItemListener listener;

    public PhoneItemAdapter( OnPhoneItemListener listener) {
        super(R.layout.item_input_phone);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object o) {
        // Items must be GroupMemberListItem; any other type throws ClassCastException here.
        bindItem(holder, (GroupMemberListInfoBean.GroupMemberListItem)o);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, GroupMemberListInfoBean.GroupMemberListItem phoneBean)
    {
        ((TextView)holder.getView(R.id.tv_name)).setText(phoneBean.user_name);
        ((TextView)holder.getView(R.id.tv_phone)).setText(phoneBean.mobile_number);

        View v = holder.getView(R.id.left_menu);
        // Each action view is optional in the layout; a missing one simply gets no handler.
        if(v != null){
            v.setOnClickListener(view -> handleMenuClick(holder, phoneBean, view));
        }

        View deleteView = holder.getView(R.id.tv_delete);
        if (deleteView != null) {
            deleteView.setOnClickListener(view -> handleDeleteClick(holder, phoneBean, view));
        }

        View changeView = holder.getView(R.id.tv_change);
        if (changeView != null) {
            changeView.setOnClickListener(view -> handleChangeClick(holder, phoneBean, view));
        }
    }

    private void handleMenuClick(BaseViewHolder holder, GroupMemberListInfoBean.GroupMemberListItem phoneBean, View view) {
        // getAdapterPosition is read at click time, so it follows moves since binding and is
        // NO_POSITION (-1) for a row already removed.
        listener.onLeftMenuClick(holder.getAdapterPosition(), phoneBean);
    }

    private void handleDeleteClick(BaseViewHolder holder, GroupMemberListInfoBean.GroupMemberListItem phoneBean, View view) {
        listener.onDeleteClick(holder.getAdapterPosition(), phoneBean);
    }

    private void handleChangeClick(BaseViewHolder holder, GroupMemberListInfoBean.GroupMemberListItem phoneBean, View view) {
        listener.onChangeClick(holder.getAdapterPosition(), phoneBean);
    }
}
