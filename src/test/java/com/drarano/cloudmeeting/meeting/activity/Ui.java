/*
 * Small helpers shared by the activity tests for pressing views, typing into fields, reading
 * toasts and list rows, starting a personal meeting and switching home tabs. click runs
 * main-thread messages after each press, so results are in place for the next step. It does not
 * reset ClickUtil's real-time throttle, which is why startPersonalMeeting sleeps before pressing.
 */
package com.drarano.cloudmeeting.meeting.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import us.zoom.sdk.ZoomSDK;

/** 测试用：像用户一样点击、输入、读取列表项和提示 */
final class Ui {
    private Ui() {
    }

    /** 点击并运行主线程消息（ButterKnife 的防连点在下一条消息里才解除） */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the field by id under root; the id must belong to an EditText.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** 在最新的对话框里输入并点确定 */
    static Dialog confirm(int field, String text) {
        // Works on the newest dialog, so that dialog must already be open. Returns it so callers
        // can check that it stayed open after a refused value.
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), field, text);
        click(dialog.findViewById(R.id.bt_confirm));
        return dialog;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 最近一次 ToastUtils 提示的文字 */
    static String toast() {
        // The app's toasts use a custom view, so the text comes from its tv_tip; the result is
        // null when no toast has been shown since the last reset.
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView(), R.id.tv_tip);
    }

    static View item(RecyclerView list, int position) {
        // A RecyclerView creates rows only after measure and layout; without them
        // findViewHolderForAdapterPosition gives null. The position must be among the rows that
        // fit in 1080 by 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 登录后在“发起会议”页用个人会议号立即开始，直到以主持人身份在会中 */
    static PreStartMeetingActivity startPersonalMeeting() throws Exception {
        PreStartMeetingActivity start = Robolectric.buildActivity(PreStartMeetingActivity.class).setup().get();
        start.item_optionUsePMI.setSwitchChecked(true);
        Thread.sleep(700); // ClickUtil 的防连点按真实时间计，前一个测试刚点过时这次会被忽略
        start.bt_start_meeting.performClick();
        LocalBackend.await(() -> ZoomSDK.getInstance().getInMeetingService().isMeetingHost() ? true : null);
        return start;
    }

    /** 主页的第 index 个标签页 */
    static void tab(HomeActivity home, int index) {
        // The tabs are taken as the direct children of tab_layout, counted from 0.
        click(((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(index));
    }
}
