/*
 * Connects AccountInfoActivity's layout to its fields and its click handler. The constructor finds
 * each required view by id, stores the header and the four rows in the activity's fields, and
 * gives all six clickable views a debouncing listener that forwards to onClick. The six are the
 * four rows plus the logout and cancel-account buttons. The two buttons have no field in the
 * activity, so only this class keeps a reference to them. unbind nulls the fields, detaches the
 * listeners and clears target, and a second call throws.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;

public class AccountInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks that the bindings have already been cleared.
     */
    private AccountInfoActivity target;

    /**
     * One reference per clickable view, so unbind can detach the listeners, including those on the
     * buttons that the activity has no field for.
     */
    private View itemChangePicView;
    private View itemChangeNameView;
    private View itemChangePwdView;
    private View itemPhoneCertView;
    private View unregisterView;
    private View logoutView;

    @UiThread
    public AccountInfoActivity_ViewBinding(AccountInfoActivity target, View source) {
        this.target = target;

        View view;
        // The header is only bound to its field; its clicks are handled by the listener that the
        // activity sets in initViews2.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);

        // The message names both the field and the method, so an error for a missing view says
        // what depended on it.
        view = Utils.findRequiredView(source, R.id.item_change_pic, "field 'item_pic' and method 'onClick'");
        target.item_pic = Utils.castView(view, R.id.item_change_pic, "field 'item_pic'", ItemView.class);
        itemChangePicView = view;
        // The debouncing listener ignores rapid repeat taps, so for example a double tap does not
        // open two pickers or two name editors.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.item_change_name, "field 'item_name' and method 'onClick'");
        target.item_name = Utils.castView(view, R.id.item_change_name, "field 'item_name'", ItemView.class);
        itemChangeNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.item_change_pwd, "field 'item_pwd' and method 'onClick'");
        target.item_pwd = Utils.castView(view, R.id.item_change_pwd, "field 'item_pwd'", ItemView.class);
        itemChangePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.item_phone_cert, "field 'itemPhoneCert' and method 'onClick'");
        target.itemPhoneCert = Utils.castView(view, R.id.item_phone_cert, "field 'itemPhoneCert'", ItemView.class);
        itemPhoneCertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The buttons are only looked up, not cast, because the activity needs their clicks but
        // keeps no field for them.
        view = Utils.findRequiredView(source, R.id.bt_unregister, "method 'onClick'");
        unregisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_logout, "method 'onClick'");
        logoutView = view;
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
        AccountInfoActivity target = this.target;
        // Fails fast on a second unbind instead of dereferencing views that were already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the header and the four row fields exist in the activity, so only those five are
        // nulled; the buttons are released below.
        target.headerView = null;
        target.item_pic = null;
        target.item_name = null;
        target.item_pwd = null;
        target.itemPhoneCert = null;

        // Detaching each listener stops the views from keeping the activity reachable through the
        // anonymous listeners that call target.onClick.
        itemChangePicView.setOnClickListener(null);
        itemChangePicView = null;
        itemChangeNameView.setOnClickListener(null);
        itemChangeNameView = null;
        itemChangePwdView.setOnClickListener(null);
        itemChangePwdView = null;
        itemPhoneCertView.setOnClickListener(null);
        itemPhoneCertView = null;
        unregisterView.setOnClickListener(null);
        unregisterView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
