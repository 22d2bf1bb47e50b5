/*
 * Connects AboutActivity's layout to its fields and its click handler. The constructor looks up
 * each required view by id and stores it in the activity's field. For the three clickable rows it
 * also installs a debouncing listener that forwards to AboutActivity.onClick. unbind undoes all of
 * this and may run only once, because it clears target and a second call throws.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a repeated unbind is detected.
     */
    private AboutActivity target;

    /**
     * The clickable views are kept here so unbind can still detach their listeners after the
     * activity's fields have been nulled.
     */
    private View itemVersionView;
    private View itemAgreementView;
    private View itemUserAgreementView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has the wrong
        // type, and names the field in the message.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);

        view = Utils.findRequiredView(source, R.id.item_version, "field 'item_version' and method 'onClick'");
        target.item_version = Utils.castView(view, R.id.item_version, "field 'item_version'", ItemView.class);
        itemVersionView = view;
        // The debouncing listener ignores clicks that come in quick succession, so a double tap
        // does not open two pages or start two update checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.item_agreement, "field 'item_agreement' and method 'onClick'");
        target.item_agreement = Utils.castView(view, R.id.item_agreement, "field 'item_agreement'", TextView.class);
        itemAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_user_agreement, "field 'item_user_agreement' and method 'onClick'");
        target.item_user_agreement = Utils.castView(view, R.id.item_user_agreement, "field 'item_user_agreement'", TextView.class);
        itemUserAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // Fails fast on a second unbind instead of dereferencing the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.item_version = null;
        target.item_agreement = null;
        target.item_user_agreement = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners that call target.onClick.
        itemVersionView.setOnClickListener(null);
        itemVersionView = null;
        itemAgreementView.setOnClickListener(null);
        itemAgreementView = null;
        itemUserAgreementView.setOnClickListener(null);
        itemUserAgreementView = null;
    }
}
