/*
 * Pairs a nullable search keyword with the IMSearchTabFragment tab type it belongs to; both fields
 * are public and mutable.
 */
package com.belrozo.videobox.model;

import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.IMSearchTabFragment;

public final class SearchTabItem {

    public IMSearchTabFragment.TABTYPE tabType;
    @Nullable
    public String keyword;

    public SearchTabItem(@Nullable String s, IMSearchTabFragment.TABTYPE tabType) {
        this.keyword = s;
        this.tabType = tabType;
    }
}
