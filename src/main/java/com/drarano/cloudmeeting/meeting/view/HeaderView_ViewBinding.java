/*
 * Looks up the six child views of a HeaderView by id inside source and stores them in the header's
 * package-visible fields; unbind clears them again. The constructor has to run on the UI thread
 * before any HeaderView code uses those fields, and unbind can succeed only once per instance.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class HeaderView_ViewBinding implements Unbinder {
    private HeaderView target;

    @UiThread
    public HeaderView_ViewBinding(HeaderView target, View source) {
        this.target = target;

        // findRequiredViewAsType resolves each id in source and casts the view to the given class;
        // the quoted field name appears in its error when a view is missing or of another type.
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.iv_show_left_back = Utils.findRequiredViewAsType(source, R.id.iv_show_left_back, "field 'iv_show_left_back'", ImageView.class);
        target.iv_set_right_img = Utils.findRequiredViewAsType(source, R.id.iv_set_right_img, "field 'iv_set_right_img'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HeaderView target = this.target;
        // target is cleared right after this check, so a second call finds null and throws instead
        // of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlHead = null;
        target.tvTitle = null;
        target.tv_left = null;
        target.tv_right = null;
        target.iv_show_left_back = null;
        target.iv_set_right_img = null;
    }
}
