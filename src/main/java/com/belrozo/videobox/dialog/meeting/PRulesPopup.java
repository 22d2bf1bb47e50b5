/*
 * Builds a non-focusable popup that lists the rules of a PRules object made from the current user
 * profile, shows it below a given view, and speaks the unmet rules for accessibility as the
 * password text changes. The constructor does all setup once; when there is no profile the popup
 * stays null and show returns false. When the context is a ZMActivity, show attaches a global
 * layout listener to the activity's decor view that closes the popup once the soft keyboard looks
 * hidden, and dismiss detaches that listener again. updateRules feeds each new password to the
 * rules and pushes them to the adapter.
 */
package com.belrozo.videobox.dialog.meeting;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.PRules;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUserProfile;
import com.belrozo.videobox.view.adapter.PRulesAdapter;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

public final class PRulesPopup {
    
    @NonNull
    private Context context;
    @Nullable
    private PRules rules;
    @Nullable
    private PRulesAdapter adapter;
    private RecyclerView recyclerView;
    @Nullable
    private PopupWindow popupWindow;
    /**
     * Rule count cached at construction; it stays 0 when no profile was found, which makes show
     * refuse, and only counts above 3 cap the popup height.
     */
    private int ruleCount = 0;
    /**
     * Despite its name, holds the activity decor view that the layout listener is attached to, not
     * the view passed to show; it is also the view used for accessibility announcements and stays
     * null if the context is not a ZMActivity.
     */
    @Nullable
    private View anchorView;
    
    /**
     * Dismisses when the gap between the decor view's bottom and the visible frame's bottom is
     * under a quarter of its height: for a 2000px view a visible bottom of 1900 gives 100 < 500
     * and closes the popup, while a keyboard leaving 1200 gives 800 and keeps it open.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View contentView = anchorView;
            Rect r = new Rect();
            
            contentView.getWindowVisibleDisplayFrame(r);
            
            //软键盘收起时关闭弹窗
            boolean isStateHeight = (contentView.getBottom() - r.bottom < (contentView.getHeight() / 4));
            if (isStateHeight) {
                dismiss();
            }
        }
    };
    
    public PRulesPopup(@NonNull Context context) {
        this.context = context;
        initPopup();
    }
    
    /**
     * Returns early without a user profile, leaving rules, adapter and popupWindow null, which
     * each public method checks. The popup is created non-focusable with the input method needed,
     * so it does not take focus from the window beneath it.
     */
    private void initPopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.zm_schedule_p_popview, null);
        recyclerView = view.findViewById(R.id.rvPList);
        PTUserProfile profile = PTApp.getInstance().getCurrentUserProfile();
        if (profile == null) {
            return;
        }
        rules = new PRules(profile);
        ruleCount = rules.getmRuleListSize();
        adapter = new PRulesAdapter(context, rules);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.zm_corner_bg_white_gray));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    
    public final boolean show(@NonNull View anchorView) {
        // Refuses when setup failed, there are no rules, or the popup is already open.
        if (popupWindow == null || ruleCount <= 0) {
            return false;
        } else if (popupWindow.isShowing()) {
            return false;
        } else {
            if (popupWindow != null) {
                // Width is the display width less 12dp; at 1080px and density 3 that is 1080 - 36
                // = 1044px. Height is a quarter of the display only with more than 3 rules;
                // otherwise it wraps its content.
                int width = ZmUIUtils.getDisplayWidth(context) - ZmUIUtils.dip2px(context, 12);
                if (width > 0) {
                    popupWindow.setWidth(width);
                }
                int height = ZmUIUtils.getDisplayHeight(context) / 4;
                if (ruleCount > 3) {
                    popupWindow.setHeight(height);
                }
                if (context instanceof ZMActivity) {
                    popupWindow.setOutsideTouchable(false);
                    // Detaches from the previous decor view before attaching again, so repeated
                    // shows do not register the listener twice.
                    removeLayoutListener();
                    this.anchorView = ((ZMActivity) context).getWindow().getDecorView();
                    this.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                } else {
                    popupWindow.setOutsideTouchable(true);
                }
            }
            // Offset 6dp right and 6dp down from the anchor's bottom-left corner.
            popupWindow.showAsDropDown(anchorView, ZmUIUtils.dip2px(context, 6), ZmUIUtils.dip2px(context, 6));
            return true;
        }
    }
    
    /**
     * Applies the same width, height, outside-touch and listener steps as show, without displaying
     * the popup.
     */
    private void applySizeAndListener() {
        if (popupWindow == null) {
            return;
        }
        int width = ZmUIUtils.getDisplayWidth(context) - ZmUIUtils.dip2px(context, 12);
        if (width > 0) {
            popupWindow.setWidth(width);
        }
        int height = ZmUIUtils.getDisplayHeight(context) / 4;
        if (ruleCount > 3) {
            popupWindow.setHeight(height);
        }
        if (context instanceof ZMActivity) {
            popupWindow.setOutsideTouchable(false);
            removeLayoutListener();
            this.anchorView = ((ZMActivity) context).getWindow().getDecorView();
            this.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            popupWindow.setOutsideTouchable(true);
        }
    }
    
    /**
     * Same test as the layout listener: true when the visible frame's bottom lies within a quarter
     * of the view's height of the view's bottom.
     */
    private static boolean isKeyboardHidden(@NonNull View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        return (rootView.getBottom() - r.bottom < (rootView.getHeight() / 4));
    }
    
    public final boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
    
    /**
     * Does nothing if construction found no profile; otherwise re-evaluates the rules against the
     * password and hands them to the adapter before any spoken feedback.
     */
    public final void updateRules(@NonNull String password) {
        if (rules != null && adapter != null) {
            rules.updateRulesItem(password);
            adapter.setRules(rules);
            
            // 辅助功能读出未符合的密码规则
            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(context)) {
                this.announceUnmetRules();
            }
        }
    }
    
    private void announceUnmetRules() {
        // An empty unmet list announces nothing; otherwise the localized heading is prepended and
        // the text is announced on the view held in anchorView.
        if (ruleCount != 0 && rules != null) {
            StringBuffer notMetConfigRules = rules.getUnmetRules();
            if (notMetConfigRules.length() == 0) {
                return;
            }
            notMetConfigRules.insert(0, context.getString(R.string.zm_accessibility_passcode_not_met_171920));
            ZmAccessibilityUtils.announceForAccessibilityCompat(anchorView, notMetConfigRules);
        }
    }
    
    /**
     * The listener is removed even when the popup is already closed, so a popup closed by other
     * means does not leave it attached.
     */
    public final void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        removeLayoutListener();
    }
    
    /**
     * Same quarter-height test as isKeyboardHidden.
     */
    private static boolean isSoftKeyboardHidden(View rootView) {
        Rect r = new Rect();
        
        rootView.getWindowVisibleDisplayFrame(r);
        
        return (rootView.getBottom() - r.bottom < (rootView.getHeight() / 4));
    }
    
    private void removeLayoutListener() {
        if (anchorView != null) {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
