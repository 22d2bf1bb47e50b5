/*
 * Binds one meeting account per row of a BaseQuickAdapter list: edition label, account email,
 * capacity, name, validity text and two action controls. The label gets a per-type count from
 * setTypeCounts when the account type is neither "2" nor "3" and the list holds more than one row.
 * The delete icon and upgrade button are hidden first and shown only when the logged-in user and
 * the account type allow it, and a marker shows which row is the session's current account.
 * Deletes go to the listener given at construction, and upgrade taps open RechargeActivity.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.activity.RechargeActivity;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean.MeetingAccountInfo;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

import java.util.HashMap;

public class MeetingRoomItemAdapter extends BaseQuickAdapter
{
    /**
     * Count of accounts per type code, read when labelling rows; it must be set before any row
     * that needs a count is bound.
     */
    HashMap<String, Integer> typeCounts;



    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object o) {
        // Items must be MeetingAccountInfo; any other type throws ClassCastException here.
        bindRoomInfo(holder, (MeetingAccountInfo)o);
    }

    public void setTypeCounts(HashMap<String, Integer> typeCounts) {
        this.typeCounts = typeCounts;
    }

    public interface OnRoomDeleteListener
    {
        void onDelete(MeetingAccountInfo info);
    }

    private OnRoomDeleteListener deleteListener;

    private Context context;

    public MeetingRoomItemAdapter(Context context, OnRoomDeleteListener deleteListener)
    {
        super(R.layout.item_meeting_room_info);
        this.deleteListener = deleteListener;
        this.context = context;
    }

    /**
     * A null item leaves the row untouched. The account type must be non-null, as it is compared
     * with equals and switched on.
     */
    protected void bindRoomInfo(@NonNull BaseViewHolder holder, MeetingAccountInfo roomInfo)
    {
        if (roomInfo == null)
        {
            return;
        }

        if (roomInfo.local_show_type){
            ((TextView)holder.getView(R.id.tv_roomtype)).setVisibility(View.VISIBLE);

           // E.g. a type "0" account, in a list of several rows holding three type "0" accounts,
           // gets its label followed by " (3)".
           String localLabel=getEditionLabel(roomInfo);

            if (!(roomInfo.type.equals("3")||roomInfo.type.equals("2"))
                    &&getData().size()>1) {
                localLabel=localLabel + " ("+typeCounts.get(roomInfo.type) + ")";
            }


            ((TextView)holder.getView(R.id.tv_roomtype)).setText(localLabel);

        }else{
            ((TextView)holder.getView(R.id.tv_roomtype)).setVisibility(View.GONE);
        }

        ((TextView)holder.getView(R.id.tv_room_num)).setText(context.getString(R.string.account_num,roomInfo.email));
        ((TextView)holder.getView(R.id.tv_room_large_capacity)).setText(context.getString(R.string.room_large_capacity_hint,roomInfo.largeCapacity+""));
        ((TextView)holder.getView(R.id.tv_roomname)).setText(roomInfo.userName);
        // Validity text comes from MeetingUtils and is inserted into the use-time string.
        String exitInfo = MeetingUtils.getAccountValidity(roomInfo);
        ((TextView)holder.getView(R.id.tv_room_use_time)).setText(context.getString(R.string.room_use_time_hint, exitInfo));
        ((ImageView)holder.getView(R.id.iv_room_delete)).setVisibility(View.INVISIBLE);
        // Delete shows only for type "0" accounts that are not the logged-in user's own, and never
        // when the logged-in user has type "1"; resetting to INVISIBLE first stops a recycled row
        // keeping an earlier icon.
        if (roomInfo.type.equals("0") && !roomInfo.id.equals(UserSession.getInstance().getLoginUser().id) && !"1".equals(UserSession.getInstance().getLoginUser().type)) {
            ((ImageView) holder.getView(R.id.iv_room_delete)).setVisibility(View.VISIBLE);
        }

        ((ImageView)holder.getView(R.id.iv_room_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(deleteListener != null){
                    deleteListener.onDelete(roomInfo);
                }
            }
        });

        ((Button)holder.getView(R.id.bt_meeting_room_upgrade)).setVisibility(View.INVISIBLE);
        // Boolean.valueOf gives true only for true or, from a string, "true" in any case; after
        // that, types "2" and "3" each get their own button text and other types keep the button
        // hidden.
        if(Boolean.valueOf(UserSession.getInstance().getLoginUser().displayUpgradeButton)){
            if (roomInfo.type.equals("2")) {
                ((Button) holder.getView(R.id.bt_meeting_room_upgrade)).setVisibility(View.VISIBLE);
                ((Button) holder.getView(R.id.bt_meeting_room_upgrade)).setText("续费");
            } else if (roomInfo.type.equals("3")) {
                ((Button) holder.getView(R.id.bt_meeting_room_upgrade)).setVisibility(View.VISIBLE);
                ((Button) holder.getView(R.id.bt_meeting_room_upgrade)).setText("升级");
            }
        }


        ((Button)holder.getView(R.id.bt_meeting_room_upgrade)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,RechargeActivity.class);
                context.startActivity(intent);
            }
        });

        (holder.getView(R.id.iv_cur_account)).setVisibility(View.INVISIBLE);
        // The marker was reset above and is shown only when the ids match; with no current account
        // it stays hidden.
        MeetingAccountInfo currentAccount = UserSession.getInstance().getCurrentAccount();
        if (currentAccount != null && currentAccount.id.equals(roomInfo.id)) {
            (holder.getView(R.id.iv_cur_account)).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Type codes "0", "1" and "4" share one label while "2" and "3" each have their own; any other
     * code yields an empty string.
     */
    public String getEditionLabel(MeetingAccountInfo meetingAccountInfo) {
       String edtionLabel="";
        switch (meetingAccountInfo.type) {
            case "0":
            case "1":
            case "4":
               edtionLabel="企业版账号";
                break;
            case "2":
                edtionLabel="专业版账号";
                break;
            case "3":
                    edtionLabel="个人版账号";
                break;

        }
        return edtionLabel;
    }
}
