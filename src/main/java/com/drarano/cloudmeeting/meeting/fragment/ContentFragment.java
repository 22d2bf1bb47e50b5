/*
 * Shows a pair of images, a picture and a description. Whoever creates the fragment through
 * newInstance chooses their drawable resource ids.
 */
package com.drarano.cloudmeeting.meeting.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.BaseFragment;

/**
 * 说明：初始化界面
 */

public class ContentFragment extends BaseFragment {

    public int picResId ;
    public int decResId ;
    @BindView(R.id.iv_dec)
    ImageView iv_dec;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    public static ContentFragment newInstance(int picResId,int decResId) {
        Bundle args = new Bundle();
        ContentFragment fragment = new ContentFragment();
        // The ids are kept in fields rather than in the arguments bundle, which is left empty.
        fragment.picResId = picResId;
        fragment.decResId = decResId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // This relies on iv_dec and iv_pic having been bound already; if either view is null, this
        // line throws a NullPointerException.
        iv_dec.setImageResource(decResId);
        iv_pic.setImageResource(picResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_content;
    }
}
