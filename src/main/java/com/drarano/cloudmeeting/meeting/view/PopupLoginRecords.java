/*
 * Shows saved login records in a bottom-centered popup list. Picking a record hands it to the
 * listener and closes the popup. Deleting a record drops it from the list, deletes it through
 * LoginRecordDbUtils when user_id is non-empty, and notifies the listener. The content view is set
 * before ButterKnife.bind so that mRvContent can be found when the list is set up.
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
import com.drarano.cloudmeeting.meeting.adapter.LoginRecordAdapter;
import com.drarano.cloudmeeting.meeting.bean.db.LoginUserItem;
import com.drarano.cloudmeeting.meeting.db.LoginRecordDbUtils;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.NullCheckUtils;

import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopupLoginRecords extends BasePopupWindow {
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    private LoginRecordAdapter adapter;
    /**
     * Not copied from the constructor argument, so the caller's list and this field change
     * together.
     */
    private List<LoginUserItem> records;
    /**
     * May be null; both callbacks check it before calling.
     */
    private OnLoginRecordActionListener recordListener;

    public interface OnLoginRecordActionListener {
        void onRecordClick(LoginUserItem record);

        void onRecordDelete(LoginUserItem record);
    }

    public PopupLoginRecords(Context context, List<LoginUserItem> records, OnLoginRecordActionListener onItemClickListener) {
        super(context);
        // Must come before binding, which looks up rv_content in this view.
        setContentView(onCreateContentView());
        ButterKnife.bind(this, getContentView());
        this.recordListener = onItemClickListener;
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setBackground(R.color.transparent);
        setOffsetY(-MeetingUtils.dip2px(10.0F));
        // The width is the short screen side minus 32dp. For example, 1080 px minus 96 px gives
        // 984 px when dip2px(32) is 96.
        setWidth(MeetingUtils.getScreenShortSide() - MeetingUtils.dip2px(32.0F));
        this.records=records;
        // Reverses in place, which also reorders the caller's list. Adapter positions then refer
        // to this reversed order.
        Collections.reverse(this.records);
        adapter = new LoginRecordAdapter(context,this.records);
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new LoginRecordAdapter.LoginRecordListener() {
            @Override
            public void onViewClick(View view, LoginUserItem data) {
                if (recordListener != null) {
                    recordListener.onRecordClick(data);
                }
                // Closes the popup after the listener has taken the record.
                dismiss(true);
            }
            @Override
            public void onDeleteClick(int position, LoginUserItem data) {
                if (!NullCheckUtils.isNull(records)) {
                    // Removes the row at the adapter's position, then redraws the whole list. The
                    // database delete is skipped for an empty user_id, but the listener is still
                    // called.
                    records.remove(position);
                    adapter.notifyDataSetChanged();
                    if (!TextUtils.isEmpty(data.user_id)) {
                        LoginRecordDbUtils.delete(data);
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
