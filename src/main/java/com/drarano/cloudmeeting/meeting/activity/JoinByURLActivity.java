/*
 * Receives a meeting link and reads its meeting_id and optional meeting_host_id query parameters.
 * It stores them on App with the pending flag set and shows only a loading layout.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.JoinByUrlMeetingInfo;

/**
 * 通过链接入会：保存链接中的会议号和主持人，onResume 时由 BaseActivity 交给 MeetingJoinManager；
 * 未登录时先去实名认证/登录。页面开着时的新链接同样入会；交给会议或被拒绝后页面关闭
 */
public class JoinByURLActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_loading;
    }

    @Override
    protected void initData() {
        Uri uri = getIntent().getData();
        String meetingId = uri == null ? null : uri.getQueryParameter("meeting_id");
        // A missing data URI or meeting_id closes the page and leaves any join already stored on
        // App unchanged.
        if (TextUtils.isEmpty(meetingId)) {
            finish();
            return;
        }
        App.getInstance().setJoinByUrlMeetingInfo(new JoinByUrlMeetingInfo(meetingId, uri.getQueryParameter("meeting_host_id")));
        App.getInstance().pendingJoinByUrl = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that the repeated initData reads the new link instead of the one
        // that first opened the page.
        setIntent(intent);
        initData();
    }

    @Override
    protected void initViews2() {
    }
}
