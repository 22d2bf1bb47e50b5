/*
 * Binds group rows that show the name and member count. Taps on the left menu area, the delete
 * view and the change view are forwarded to a MenuListener as onLeftMenu, onDelete and onChange,
 * each with the row's current adapter position and item. Each handler is attached only when the
 * holder returns that view.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.GroupListInfoBean;

public class GroupListItemAdapter extends BaseQuickAdapter {

    /**
     * Must be non-null once rows can be clicked, because the click handlers call it without a
     * check.
     */
    MenuListener listener;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object bean) {
        bindItem(holder, (GroupListInfoBean.GroupListItem)bean);
    }

    public GroupListItemAdapter(MenuListener listener) {
        super(R.layout.item_grouplist);

        this.listener = listener;
    }

    protected void bindItem(@NonNull BaseViewHolder holder, GroupListInfoBean.GroupListItem item)
    {
        TextView tv_group_name = holder.getView(R.id.tv_group_name);
        // A group named "Team" with count 5 shows as "Team (5)".
        tv_group_name.setText(item.name + " (" + item.count + ")");

        View leftMenu = holder.getView(R.id.left_menu);
        if (leftMenu != null) {
            // The lambda captures the holder rather than a position, so the position is read at
            // click time and follows any moves in the list.
            leftMenu.setOnClickListener(v -> onLeftMenuClick(holder, item, v));
        }

        View deleteView = holder.getView(R.id.tv_delete);
        if (deleteView != null) {
            deleteView.setOnClickListener(v -> onDeleteClick(holder, item, v));
        }

        View changeView = holder.getView(R.id.tv_change);
        if (changeView != null) {
            changeView.setOnClickListener(v -> onChangeClick(holder, item, v));
        }
    }

    private void onLeftMenuClick(BaseViewHolder holder, GroupListInfoBean.GroupListItem item, View view) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is being removed when
        // it is tapped.
        listener.onLeftMenu(holder.getAdapterPosition(), item);
    }

    private void onDeleteClick(BaseViewHolder holder, GroupListInfoBean.GroupListItem item, View view) {
        listener.onDelete(holder.getAdapterPosition(), item);
    }

    private void onChangeClick(BaseViewHolder holder, GroupListInfoBean.GroupListItem item, View view) {
        listener.onChange(holder.getAdapterPosition(), item);
    }

    public interface MenuListener
    {
        void onLeftMenu(int position, GroupListInfoBean.GroupListItem item);
        void onDelete(int position, GroupListInfoBean.GroupListItem item);
        void onChange(int position, GroupListInfoBean.GroupListItem item);
    }
}
