/*
 * Supplies a tab's title plus its normal and selected icon resource ids.
 */
package com.drarano.cloudmeeting.meeting.view.tablayout.entity;

/**
 * 底部导航的一项：标题、默认图标、选中图标
 */
public interface TabEntity {
    String getTitle();

    int getIconRes();

    int getSelectedIconRes();
}
