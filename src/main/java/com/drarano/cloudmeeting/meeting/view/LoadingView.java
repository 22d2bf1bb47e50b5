/*
 * Inflates a loading layout with a progress bar and an empty-state panel into this FrameLayout and
 * binds them to fields. A Handler reacts to message 0 by showing the progress bar and hiding the
 * empty panel.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.cloudmeeting.R;

public class LoadingView extends FrameLayout {
    @BindView(R.id.pb_loading)
    ProgressBar mPb;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    @BindView(R.id.tv_empty_text)
    TextView tvEmpty;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code changes nothing.
            if (msg.what == 0) {
                mPb.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    private Context context;

    /**
     * This constructor does not inflate or bind, so every bound field stays null.
     */
    public LoadingView(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        // inflate attaches the layout to this view and returns it, and binding against that result
        // fills the fields declared above.
        ButterKnife.bind(this,inflate(context, R.layout.layout_loading, this));
    }
}
