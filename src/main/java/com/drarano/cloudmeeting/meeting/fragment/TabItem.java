/*
 * Holds a tab's title and its normal and selected icon resource IDs, returned unchanged by the
 * TabEntity getters; the fields are public and mutable, so a later assignment changes what the
 * getters return.
 */
package com.drarano.cloudmeeting.meeting.fragment;

import com.drarano.cloudmeeting.meeting.view.tablayout.entity.TabEntity;

public class TabItem implements TabEntity {

    public String title;
    public int iconRes;
    public int selectedIconRes;

    public TabItem(String title, int iconRes, int selectedIconRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public int getSelectedIconRes() {
        return selectedIconRes;
    }
}
