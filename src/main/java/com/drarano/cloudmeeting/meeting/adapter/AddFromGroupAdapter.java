/*
 * Binds each group row to its name and a check icon and keeps the choice down to one row. A click
 * flips that row's isChecked_local flag, clears the flag on every row with a different id, redraws
 * the list and then tells the listener. The selection state lives on the data items themselves, so
 * it survives rebinding and can be read back from the data list.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.GroupListInfoBean;

public class AddFromGroupAdapter extends BaseQuickAdapter {

    /**
     * May be null; the click handler checks for that before calling it.
     */
    ItemClickListener listener;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object bean) {
        // Every item in the data list must be a GroupListItem, or this cast throws
        // ClassCastException while binding.
        bindItem(holder, (GroupListInfoBean.GroupListItem)bean);
    }

    public AddFromGroupAdapter(ItemClickListener listener) {
        super(R.layout.item_add_from_group);

        this.listener = listener;
    }

    protected void bindItem(@NonNull BaseViewHolder holder, GroupListInfoBean.GroupListItem item)
    {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(item.name);

        ImageView iv_checked = (ImageView) holder.getView(R.id.iv_checked);

        // The icon is set from the flag on every bind, so a recycled row never shows a stale check
        // mark.
        iv_checked.setImageResource(item.isChecked_local? R.drawable.multi_select_selected : R.drawable.multi_select);

        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // Clicking a row that is already checked unchecks it, so a click can leave no row
                // checked at all.
                item.isChecked_local = !item.isChecked_local;

                // The flag is flipped first so that refreshCheckedState keeps the clicked item's
                // new value; ids are compared with equals, so item.id must be non-null.
                refreshCheckedState(item);

                // notifyDataSetChanged also rebinds, but this line updates the tapped row's icon
                // at once.
                iv_checked.setImageResource(item.isChecked_local? R.drawable.multi_select_selected : R.drawable.multi_select);

                if (listener != null)
                {
                    listener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * Unchecks every item whose id differs from selItem's; items that share its id keep their
     * flag.
     */
    private void refreshCheckedState(GroupListInfoBean.GroupListItem selItem) {
        if (getData() != null) {
            for (GroupListInfoBean.GroupListItem item : (java.util.List<GroupListInfoBean.GroupListItem>) getData()) {
                if (!item.id.equals(selItem.id)) {
                    item.isChecked_local = false;
                }
            }
            // A full refresh is needed because any row in the list may have just been unchecked.
            notifyDataSetChanged();
        }
    }

    public interface ItemClickListener
    {
        void onItemClick(int position, GroupListInfoBean.GroupListItem item);
    }

}
