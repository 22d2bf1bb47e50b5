/*
 * Dims the host activity's whole window to half opacity while this popup is shown and restores
 * full opacity when it is dismissed. Each show override calls the platform method first and then
 * lowers the alpha, and dismiss raises it again afterwards. The constructor builds the content
 * through the subclass hooks createContentView and initViews, in that order, so initViews can rely
 * on the content view already being set.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗口变暗
 */
public abstract class DimPopupWindow extends PopupWindow {

    /**
     * Must be an Activity, because setWindowAlpha casts it to one.
     */
    protected Context mContext;
    /**
     * Reassigned on every setWindowAlpha call to the activity window being dimmed.
     */
    protected Window window;

    public DimPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        // These abstract hooks run inside the superclass constructor, so subclass fields with
        // their own initializers are still unassigned when they execute.
        setContentView(createContentView());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        initViews();
    }

    /**
     * 设置窗口透明度
     */
    protected DimPopupWindow setWindowAlpha(float alpha) {
        // A non-Activity context fails here with ClassCastException. The attributes are written
        // back through setAttributes because changing the returned LayoutParams alone does not
        // update the window.
        this.window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.alpha = alpha;
        window.setAttributes(mLayoutParams);
        return this;
    }

    /**
     * 创建内容View；同setContentView
     */
    protected abstract View createContentView();

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 还原窗口
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the popup closes, including when a tap outside closes it, returning the
        // activity to alpha 1.
        setWindowAlpha(1f);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // 0.5 makes the activity window half transparent behind the popup.
        setWindowAlpha(0.5f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(0.5f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setWindowAlpha(0.5f);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        setWindowAlpha(0.5f);
    }
}
