/*
 * Single-method callback that receives the clicked View.
 */
package com.drarano.cloudmeeting.meeting.util.listener;

import android.view.View;

/**
 * 控件响应
 */
public interface ClickCallback {
    void onClick(View view);
}
