/*
 * Lets the user rename an existing group: the dialog opens with the current name filled in, and
 * confirm sends the new text with the group id to MeetingApi.updateWhiteList. A submitting flag
 * blocks repeat requests until the callback clears it. On success it closes and reports the group
 * id, the new name and the caller's index to GroupNameListener.onNameChanged; on error the server
 * message is toasted and the dialog stays open. The cancel button reports onCancel; the close icon
 * only dismisses.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;

import org.json.JSONObject;

/**
 * 修改分组名称Dialog
 */

public class ChangeGroupNameDialog extends BaseDialog {

    public GroupNameListener listener;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    //是否正在提交中
    private boolean submitting = false;

    //分组id
    public String groupId = "";
    //名称
    public String name;

    /**
     * Not read here; it is only handed back unchanged in onNameChanged.
     */
    public int index = 0;

    public ChangeGroupNameDialog(@NonNull Context context, String groupId, String name,int index, GroupNameListener listener) {
        super(context, R.style.update_dialog);
        this.listener = listener;
        this.name = name;
        this.groupId = groupId;
        this.index = index;
        setCancelable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_change_group_name;
    }

    @Override
    protected void setupViews() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Five sixths of the short side with integer division first, e.g. 720 / 6 = 120, times 5 =
        // 600 pixels.
        lp.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        //x关闭按钮
        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitting = false;
                dismiss();
            }
        });

        window.setAttributes(lp);

        etName.setText(name);
        // Puts the cursor after the prefilled name; skipped when name is null or empty, since
        // there is nothing to move past.
        if (!TextUtils.isEmpty(name)) {
            etName.setSelection(name.length());
        }

        //确定按钮
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //正在提交中则忽略
                if (submitting) {
                    return;
                }

                //读取输入的名称
                String name = etName.getText().toString();
                // The local name shadows the field, so the field keeps the original value; an
                // unchanged name is still sent.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请输入分组名称");
                    return;
                }

                //修改分组名称
                renameGroup(name);
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitting = false;
                dismiss();

                //取消通知
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        // Resets the guard each time setupViews runs.
        submitting = false;
    }

    /**
     * 对分组进行重命名
     *
     * @param name 修改后的名称
     */
    private void renameGroup(final String name) {
        // The parameter is final so the callback can pass the submitted text to the listener.
        submitting = true;
        MeetingApi.getInstance().updateWhiteList(groupId, name, new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean info) {
                //重命名成功
                submitting = false;
                ToastUtils.showToast("修改成功");
                dismiss();

                // groupId and index are read from the fields when the response arrives.
                if (listener != null) {
                    //重命名成功通知
                    listener.onNameChanged(groupId, name, index);
                }
            }

            @Override
            public void onError(int code, String message,JSONObject jsonObject) {
                //重命名失败
                submitting = false;
                // The dialog remains open with the edited text so the user can retry.
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * onNameChanged fires only after the server accepts the rename; onCancel fires only from the
     * cancel button.
     */
    public interface GroupNameListener {
        //当重命名成功后，回调该方法
        void onNameChanged(String groupId, String name,int index);
        void onCancel();
    }
}
