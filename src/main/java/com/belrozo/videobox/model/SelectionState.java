/*
 * Holds a multi-select status code and the number of selected items, both plain ints read and
 * written through getters and setters. A new instance starts at status 0, STATUS_NONE, with a
 * count of 0.
 */
package com.belrozo.videobox.model;

import androidx.annotation.NonNull;

/**
 * 多选状态及已选数量
 */
public final class SelectionState {

    /**
     * 标记选择类型
     */
    public interface SelectStatusConstants {

        int STATUS_NONE = 0, STATUS_PARTIAL = 1, STATUS_ALL = 2, STATUS_UNKNOWN = 3;
    }

    /**
     * 选择状态
     *
     * @see SelectStatusConstants
     */
    private int selectStatus;

    private int selectedCount;

    public SelectionState() {
    }

    public final int getSelectedCount() {
        return this.selectedCount;
    }

    public final void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public final int getSelectStatus() {
        return this.selectStatus;
    }

    /**
     * No range check is made, so values outside the SelectStatusConstants codes are stored as
     * given.
     */
    public final void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    @Override
    @NonNull
    public final String toString() {
        // For status 2 and count 5 this yields Object's default text, then a semicolon and a CRLF
        // line break, then mSelectStatus=2, mSelectedCount=5.
        return new StringBuilder(super.toString()).append(";\r\n")
                .append("mSelectStatus").append('=').append(this.selectStatus).append(", ")
                .append("mSelectedCount").append('=').append(this.selectedCount).toString();
    }
}
