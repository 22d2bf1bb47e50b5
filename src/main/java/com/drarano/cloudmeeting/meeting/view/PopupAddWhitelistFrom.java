/*
 * Shows a popup offering group and books as sources and reports the choice through
 * OnWhitelistFromClickListener. createContentView inflates this popup's own layout and binds the
 * views and the click handler for both rows, and initViews sets the animation style. onViewClicked
 * dispatches on the view id and ignores any other id.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarano.cloudmeeting.R;

public class PopupAddWhitelistFrom extends DimPopupWindow {


    @BindView(R.id.pop_triangle)
    ImageView popTriangle;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    @BindView(R.id.tv_books)
    TextView tvBooks;
    @BindView(R.id.rl_books)
    RelativeLayout rlBooks;

    OnWhitelistFromClickListener listener;

    public PopupAddWhitelistFrom(Context context, OnWhitelistFromClickListener listener){
        super(context);
        this.listener = listener;
    }

    @OnClick({R.id.rl_group, R.id.rl_books})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_group:
                // With a null listener, taps do nothing.
                if (listener != null) {
                    listener.onGroupClicked();
                }
                break;
            case R.id.rl_books:
                if (listener != null) {
                    listener.onBooksClicked();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent; the bound fields stay null until this binding runs.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_add_white_list_from, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.popStyleAnimation);
    }

    /**
     * Callers implement both methods, and one of them is called for each tap on a row.
     */
    public interface OnWhitelistFromClickListener {
        void onGroupClicked();
        void onBooksClicked();
    }
}
