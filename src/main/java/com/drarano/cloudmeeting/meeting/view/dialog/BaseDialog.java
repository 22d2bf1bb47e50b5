/*
 * Base for the app's dialogs: the constructor stores the context, then onCreate inflates the
 * subclass's layout, binds its views with ButterKnife and calls setupViews, so a subclass supplies
 * only getLayout and setupViews. Both onCreate and show return early when the context is an
 * activity that is finishing.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog {

    public Context mContext;
    public View contentView;

    abstract protected void setupViews();

    abstract public int getLayout();

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the owning activity is finishing, this returns before super.onCreate and before the
        // layout is inflated, so the bound view fields stay null.
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing())) {
            return;
        }
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Order matters here: the view must be inflated and set as content before ButterKnife binds
     * it, and binding must finish before setupViews reads the bound fields.
     */
    private void initView() {
        contentView = LayoutInflater.from(mContext)
                .inflate(getLayout(), null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setupViews();
    }

    @Override
    public void show() {
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing())) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
