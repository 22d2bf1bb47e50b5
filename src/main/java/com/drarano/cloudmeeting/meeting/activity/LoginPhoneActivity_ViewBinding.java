/*
 * Binds LoginPhoneActivity's annotated fields to views found in the source view and routes each
 * annotated click to its onViewClicked. The constructor fills the fields and keeps every clickable
 * view so unbind can detach its listener; unbind then clears the activity fields and may be called
 * only once.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private LoginPhoneActivity target;

    private View registerView;
    private View loginView;
    private View businessLoginView;
    private View accountLoginView;
    private View getCodeView;

    @UiThread
    public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time when the id is missing from source, and the
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding the view
        // to onViewClicked, which then switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llHint, etPhone, etCode and tvRegisterProtocol are bound as fields only and get no click
        // listener.
        target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_business_login, "field 'tvBusinessLogin' and method 'onViewClicked'");
        target.tvBusinessLogin = Utils.castView(view, R.id.tv_business_login, "field 'tvBusinessLogin'", TextView.class);
        businessLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'tvAccountLogin' and method 'onViewClicked'");
        target.tvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'tvAccountLogin'", TextView.class);
        accountLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvRegisterProtocol = Utils.findRequiredViewAsType(source, R.id.tv_register_protocol, "field 'tvRegisterProtocol'", TextView.class);
        // tv_register has a click handler but no field on the activity, so only its listener
        // reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPhoneActivity target = this.target;
        // A second unbind throws instead of repeating the release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGetCode = null;
        target.btnLogin = null;
        target.llHint = null;
        target.tvBusinessLogin = null;
        target.tvAccountLogin = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvRegisterProtocol = null;

        // Listeners are detached so the views no longer call back into the released activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        businessLoginView.setOnClickListener(null);
        businessLoginView = null;
        accountLoginView.setOnClickListener(null);
        accountLoginView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
