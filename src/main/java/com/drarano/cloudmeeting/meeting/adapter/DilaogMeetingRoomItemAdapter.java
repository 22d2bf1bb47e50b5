/*
 * Lists meeting accounts by name and capacity and lets the user pick one. The first click records
 * that row in selectedPosition, highlights it with a visible progress bar and hands the holder,
 * item and progress bar to the listener, which carries out the switch. While selectedPosition is
 * not -1, further clicks do nothing, so only code outside this class can reopen selection by
 * resetting the public field. Other rows are highlighted when their id matches the session's
 * current account and are drawn plain otherwise.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;

public class DilaogMeetingRoomItemAdapter extends BaseQuickAdapter {

    /**
     * -1 means no selection is pending; any other value is the adapter position of the row being
     * switched to.
     */
    public int selectedPosition = -1;
    private AccountSelectListener listener;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object bean) {
        bindItem(holder, (MeetingAccountInfoBean.MeetingAccountInfo)bean);
    }

    public DilaogMeetingRoomItemAdapter(AccountSelectListener listener) {
        super(R.layout.item_pop_meeting_room);

        this.listener = listener;
        selectedPosition = -1;
    }

    protected void bindItem(@NonNull BaseViewHolder holder, MeetingAccountInfoBean.MeetingAccountInfo item)
    {
        // A null entry returns before any view is touched, so a recycled row keeps whatever the
        // previous item drew.
        if (item == null) {
            return;
        }
        RelativeLayout rl_meeting_account = holder.getView(R.id.rl_meeting_account);
        rl_meeting_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first click is accepted; after it, taps on any row are ignored until
                // selectedPosition is set back to -1.
                if (selectedPosition == -1) {
                    // The position is saved so that a later rebind of this row still draws the
                    // pending state.
                    selectedPosition = holder.getAdapterPosition();
                    selectAccount(holder, item);
                }
            }
        });

        TextView tv_account_name = holder.getView(R.id.tv_account_name);
        // For userName "A" and largeCapacity 100, this shows "A(100人)".
        tv_account_name.setText(item.userName + "(" + item.largeCapacity + "人)");

        ProgressBar pb = holder.getView(R.id.pb);
        // Hidden by default so a recycled row does not keep a spinner from an earlier selection.
        pb.setVisibility(View.GONE);

        // The pending selection takes priority over the current-account highlight. Each branch
        // sets the icon, text color and background, so a recycled row is fully redrawn whichever
        // case applied before.
        if (selectedPosition == holder.getAdapterPosition()) {
            ((ProgressBar) holder.getView(R.id.pb)).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_cur_account)).setVisibility(View.INVISIBLE);
            ((TextView) holder.getView(R.id.tv_account_name)).setTextColor(Color.WHITE);
            ((RelativeLayout) holder.getView(R.id.rl_meeting_account)).setBackgroundColor(Color.parseColor("#1890FF"));
        } else if (UserSession.getInstance().getCurrentAccount() != null && UserSession.getInstance().getCurrentAccount().id.equals(item.id)) {
            ((ImageView) holder.getView(R.id.iv_cur_account)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_account_name)).setTextColor(Color.WHITE);
            ((RelativeLayout) holder.getView(R.id.rl_meeting_account)).setBackgroundColor(Color.parseColor("#1890FF"));
        } else {
            ((ImageView) holder.getView(R.id.iv_cur_account)).setVisibility(View.INVISIBLE);
            ((TextView) holder.getView(R.id.tv_account_name)).setTextColor(Color.parseColor("#3A3D4C"));
            ((RelativeLayout) holder.getView(R.id.rl_meeting_account)).setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Draws the same state as the pending branch of bindItem straight away, without waiting for a
     * rebind, and then notifies the listener. The progress bar is passed on so the listener can
     * change it when the switch finishes.
     */
    private void selectAccount(BaseViewHolder holder, MeetingAccountInfoBean.MeetingAccountInfo item) {
        ((ProgressBar) holder.getView(R.id.pb)).setVisibility(View.VISIBLE);
        ((ImageView) holder.getView(R.id.iv_cur_account)).setVisibility(View.INVISIBLE);
        ((TextView) holder.getView(R.id.tv_account_name)).setTextColor(Color.WHITE);
        ((RelativeLayout) holder.getView(R.id.rl_meeting_account)).setBackgroundColor(Color.parseColor("#1890FF"));

        if (listener != null) {
            listener.onAccountSelected(holder, item, ((ProgressBar) holder.getView(R.id.pb)));
        }
    }

    public interface AccountSelectListener
    {
        void onAccountSelected(BaseViewHolder holder, MeetingAccountInfoBean.MeetingAccountInfo item, ProgressBar pb);
    }

}
