/*
 * Shows stored login records in a bottom-centered popup as a RecyclerView list. Tapping a record
 * passes it to the listener and closes the popup. Deleting a record removes it from the list, from
 * the database when it has a user_id, and then tells the listener. The constructor sets the
 * content view before ButterKnife binds mRvContent, and both steps must finish before the list is
 * set up.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.adapter.LoginUserInAllAdapter;
import com.drarano.cloudmeeting.meeting.bean.db.LoginUserInAllType;
import com.drarano.cloudmeeting.meeting.db.LoginAllTypeDbUtils;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.NullCheckUtils;

import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopupLoginAllTypeRecords extends BasePopupWindow {
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    /**
     * Shares the records list with this popup, so index positions it reports refer to that same
     * list.
     */
    private LoginUserInAllAdapter adapter;
    private List<LoginUserInAllType> records;
    /**
     * May be null; every callback checks it before use.
     */
    private OnRecordActionListener recordListener;

    public interface OnRecordActionListener {
        void onRecordClick(LoginUserInAllType record);

        void onRecordDelete(LoginUserInAllType record);
    }

    public PopupLoginAllTypeRecords(Context context, List<LoginUserInAllType> records, OnRecordActionListener onItemClickListener) {
        super(context);
        // Must precede ButterKnife.bind, which looks up rv_content inside this content view.
        setContentView(onCreateContentView());
        ButterKnife.bind(this, getContentView());
        this.recordListener = onItemClickListener;
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setBackground(R.color.transparent);
        setOffsetY(-MeetingUtils.dip2px(10.0F));
        // The width is the screen's short side minus 32dp. For example, if dip2px(32) returns 96
        // on a 1080 px short side, the width is 984 px.
        setWidth(MeetingUtils.getScreenShortSide() - MeetingUtils.dip2px(32.0F));
        this.records=records;
        // Reverses the caller's list in place, because this.records is the same object, so the
        // caller also sees the new order. The adapter and the delete handler then both index this
        // reversed list.
        Collections.reverse(this.records);
        adapter = new LoginUserInAllAdapter(context,this.records);
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new LoginUserInAllAdapter.LoginUserInAllListener() {
            @Override
            public void onViewClick(View view, LoginUserInAllType data) {
                if (recordListener != null) {
                    recordListener.onRecordClick(data);
                }
                // Closes the popup only after the listener has received the chosen record.
                dismiss(true);
            }
            @Override
            public void onDeleteClick(int position, LoginUserInAllType data) {
                if (!NullCheckUtils.isNull(records)) {
                    // position comes from the adapter, which holds this same list, so removal and
                    // redraw stay in step. notifyDataSetChanged redraws every row.
                    records.remove(position);
                    adapter.notifyDataSetChanged();
                    // Records without a user_id are removed only from the list. The listener below
                    // is still told in both cases.
                    if (!TextUtils.isEmpty(data.user_id)) {
                        LoginAllTypeDbUtils.delete(data);
                    }
                    if (recordListener != null) {
                        recordListener.onRecordDelete(data);
                    }
                }
            }
        });
        mRvContent.setAdapter(adapter);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_login_records);
    }

}
