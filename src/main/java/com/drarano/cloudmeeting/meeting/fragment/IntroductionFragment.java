/*
 * Shows one introduction page: a picture and a description image whose drawable ids are supplied
 * at creation. newInstance stores both ids on public fields, and initData applies them to the
 * bound ImageViews.
 */
package com.drarano.cloudmeeting.meeting.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.drarano.cloudmeeting.BaseFragment;
import com.drarano.cloudmeeting.R;

public class IntroductionFragment extends BaseFragment {

    public int picResId;
    public int decResId;
    @BindView(R.id.iv_dec)
    ImageView iv_dec;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    public static IntroductionFragment newInstance( int picResId, int decResId) {
        Bundle args = new Bundle();
        IntroductionFragment fragment = new IntroductionFragment();
        // The ids go on plain fields rather than into args, so the arguments Bundle attached below
        // stays empty.
        fragment.picResId=picResId;
        fragment.decResId=decResId;

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introduction;
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void initData() {
        // Both fields default to 0 if the fragment was not made through newInstance.
        iv_dec.setImageResource(decResId);
        iv_pic.setImageResource(picResId);
    }
}
