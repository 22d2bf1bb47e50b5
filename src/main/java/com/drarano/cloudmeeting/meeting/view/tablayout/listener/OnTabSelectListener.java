/*
 * Receives the index of a newly selected tab, or of a repeated click on the current one.
 */
package com.drarano.cloudmeeting.meeting.view.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    //再次点击当前选中项
    void onTabReselect(int position);
}
