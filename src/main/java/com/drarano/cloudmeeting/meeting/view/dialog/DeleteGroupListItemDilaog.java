/*
 * Non-cancelable confirmation dialog that deletes one white-list group through MeetingApi and
 * reports the result to an OnDeleteGroupListener. Confirm starts deleteWhiteList with the stored
 * groupId. The deleting flag, shared by the click handlers and the API callback, drops extra
 * confirm taps until the request finishes. Success dismisses, clears the flag, passes groupId and
 * the caller's index to onDeleted and shows a toast. Failure dismisses and toasts the server
 * message without telling the listener, while cancel and close reset the flag and call onCancel.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;

import org.json.JSONObject;

public class DeleteGroupListItemDilaog extends BaseDialog {

    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.ic_close)
    ImageView ic_close;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    private OnDeleteGroupListener listener;
    private String groupId;
    /**
     * Handed back unchanged with groupId in onDeleted; the dialog does not read it anywhere else.
     */
    private int index;
    //防止连续点击
    private boolean deleting = false;

    public DeleteGroupListItemDilaog(Context context, String groupId, int index, OnDeleteGroupListener listener) {
        super(context, R.style.update_dialog);
        this.listener = listener;
        this.groupId = groupId;
        this.index = index;
        // Back key and outside touches cannot dismiss it, so it closes only through the buttons,
        // the icon or the API result.
        setCancelable(false);
    }

    @Override
    protected void setupViews() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (MeetingUtils.getScreenShortSide() / 6 * 5.0);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleting){
                    return;
                }
                deleteGroup();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting here does not stop a request already sent: its callback can still fire
                // after cancel and call onDeleted.
                deleting = false;
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleting = false;
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Each setup starts with no delete in flight.
        deleting = false;
    }

    private void deleteGroup() {
        // Set before the request is issued, so a second tap that arrives before any callback
        // returns early in the confirm handler.
        deleting = true;
        MeetingApi.getInstance().deleteWhiteList(groupId, new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                dismiss();
                deleting = false;
                if (listener != null) {
                    listener.onDeleted(groupId,index);
                }
                //提示
                ToastUtils.showToast("删除成功");
            }

            @Override
            public void onError(int code, String message, JSONObject errorJson) {
                // On error the listener hears nothing, neither onDeleted nor onCancel.
                dismiss();
                deleting = false;
                //提示
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_delete_group;
    }

    public interface OnDeleteGroupListener {
        void onDeleted(String groupId,int index);
        void onCancel();
    }
}
