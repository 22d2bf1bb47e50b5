/*
 * Shows stored business-login records in a bottom-centered popup list. A tap reports the record to
 * the listener and closes the popup. A delete removes the row, removes the database entry through
 * BusinessUserDao when user_id is non-empty, and then notifies the listener. ButterKnife binding
 * runs right after setContentView, because mRvContent is used later in the constructor.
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
import com.drarano.cloudmeeting.meeting.adapter.LoginRecordsAdapter;
import com.drarano.cloudmeeting.meeting.bean.db.LoginBusinessUser;
import com.drarano.cloudmeeting.meeting.db.BusinessUserDao;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.NullCheckUtils;

import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopupLoginBusinessRecords extends BasePopupWindow {
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    private LoginRecordsAdapter adapter;
    /**
     * Same list object the caller passed in, so positions from the adapter index it directly.
     */
    private List<LoginBusinessUser> records;
    /**
     * May be null; each callback checks it first.
     */
    private OnBusinessRecordActionListener recordListener;

    public interface OnBusinessRecordActionListener {
        void onRecordClick(LoginBusinessUser record);

        void onRecordDelete(LoginBusinessUser record);
    }

    public PopupLoginBusinessRecords(Context context, List<LoginBusinessUser> records, OnBusinessRecordActionListener onItemClickListener) {
        super(context);
        // Must run before ButterKnife.bind, which finds rv_content inside this view.
        setContentView(onCreateContentView());
        ButterKnife.bind(this, getContentView());
        this.recordListener = onItemClickListener;
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setBackground(R.color.transparent);
        setOffsetY(-MeetingUtils.dip2px(10.0F));
        // The width leaves 32dp of the screen's short side unused. For example, 1080 px minus a 96
        // px dip2px(32) gives 984 px.
        setWidth(MeetingUtils.getScreenShortSide() - MeetingUtils.dip2px(32.0F));
        this.records=records;
        // Reverses the caller's list in place, since no copy is made. The adapter and the delete
        // callback both work on this reversed order.
        Collections.reverse(this.records);
        adapter = new LoginRecordsAdapter(context,this.records);
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
        adapter.setListener(new LoginRecordsAdapter.RecordClickListener() {
            @Override
            public void onItemClick(View view, LoginBusinessUser data) {
                if (recordListener != null) {
                    recordListener.onRecordClick(data);
                }
                // Dismisses the popup only after the listener has handled the chosen record.
                dismiss(true);
            }
            @Override
            public void onDeleteClick(int position, LoginBusinessUser data) {
                if (!NullCheckUtils.isNull(records)) {
                    // The list is edited before the full redraw so the adapter never shows a
                    // removed row. An entry with an empty user_id is not deleted from the
                    // database, but the listener still hears about it.
                    records.remove(position);
                    adapter.notifyDataSetChanged();
                    if (!TextUtils.isEmpty(data.user_id)) {
                        BusinessUserDao.delete(data);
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
