/*
 * Builds a bottom-anchored, full-width share sheet with rows for WeChat, message, copy link and
 * copy invite, plus a cancel button. The constructor inflates and binds the layout, wires every
 * row to ShareDialogListener and then positions the window. Row handlers call the listener before
 * dismissing. The two copy rows also show a confirmation toast, but only when a listener exists.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;

public class ShareDialog extends Dialog {

    @BindView(R.id.rl_share_wx)
    RelativeLayout rl_ShareWX;
    @BindView(R.id.rl_message)
    RelativeLayout rl_message;
    @BindView(R.id.rl_copy_link)
    RelativeLayout rlCopyLink;
    @BindView(R.id.rl_copy_invite)
    RelativeLayout rlCopyInvite;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    /**
     * Set in the constructor and used by buildContentView to inflate the layout, so it must be
     * assigned before that call.
     */
    private Context mContext;

    public ShareDialog(Context context, ShareDialogListener listener) {
        this(context, listener, true);
    }

    /**
     * When showCopyLink is false, the copy-link row is hidden and the other rows stay. The
     * two-argument constructor passes true.
     */
    public ShareDialog(Context context, ShareDialogListener listener, boolean showCopyLink) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        // 获取Dialog布局
        View view = buildContentView(listener, showCopyLink);

        // 将布局设置给Dialog
        setContentView(view);

        // 获取Dialog所在的窗体
        Window dialogWindow = getWindow();
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the sheet flush with the bottom edge, given the bottom gravity set
        // above.
        lp.x = 0;
        lp.y = 0;// 设置Dialog距离底部的距离

        // 宽度设置为全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // 高度设置为自适应
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        // A tap outside closes the sheet without calling the listener, as the cancel button does.
        setCanceledOnTouchOutside(true);
    }

    private View buildContentView(final ShareDialogListener listener, boolean showCopyLink) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_live, null);
        // Binding fills the annotated row and button fields from the inflated view, so it must
        // come before any of them is used below.
        ButterKnife.bind(this, view);
        if (!showCopyLink) rlCopyLink.setVisibility(View.GONE);
        rl_ShareWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other dialogs here, the listener runs before dismiss.
                if (null != listener) listener.onWeChatShare();
                dismiss();
            }
        });
        rlCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy success is confirmed only when a listener exists; with no listener the row
                // just closes the sheet.
                if (null != listener) {
                    listener.onCopyLink();
                    ToastUtils.showToast("链接复制成功");
                }
                dismiss();
            }
        });
        rl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) listener.onMessageShare();
                dismiss();
            }
        });
        rlCopyInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCopyInvite();
                    ToastUtils.showToast("邀请信息复制成功");
                }
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; the listener has no matching callback.
                dismiss();
            }
        });

        return view;
    }


    public interface ShareDialogListener {
        void onMessageShare();

        void onWeChatShare();

        void onCopyLink();

        void onCopyInvite();
    }
}
