/*
 * Shows a centred, non-cancelable dialog where the user types a group name and creates the group
 * through MeetingApi.addWhiteList. The confirm handler checks the text and hands it to
 * createGroup, which sets the submitting flag so repeated taps are ignored until the callback
 * clears it. On success the dialog closes and GroupAddListener.onGroupAdded is called; on error a
 * toast shows the server message and the dialog stays open for another try. The cancel button
 * reports onCancel, while the close icon only dismisses.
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
import com.drarano.cloudmeeting.meeting.bean.net.AddNewGroupInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.GroupListInfoBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;

import org.json.JSONObject;

/**
 * 添加分组弹窗
 */

public class AddNewGroupDialog extends BaseDialog {

    /**
     * Receives the outcome; it may be null, and every call on it is guarded.
     */
    public GroupAddListener listener;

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

    public AddNewGroupDialog(@NonNull Context context, GroupAddListener listener) {
        super(context, R.style.update_dialog);
        this.listener = listener;
        setCancelable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_add_new_group;
    }

    @Override
    protected void setupViews() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division runs first, so a 1080-pixel short side gives 1080 / 6 = 180, times 5 =
        // 900 pixels; any remainder is dropped.
        lp.width = MeetingUtils.getScreenShortSide() / 6 * 5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        //x关闭按钮
        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon resets the guard and dismisses without telling the listener,
                // unlike the cancel button.
                submitting = false;
                dismiss();
            }
        });

        window.setAttributes(lp);

        //确定按钮
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //正在提交中则忽略
                if (submitting) {
                    return;
                }

                //读取输入的分组名称
                String name = etName.getText().toString();
                // Only an empty string is refused; a name made only of spaces passes and is sent.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请输入分组名称");
                    return;
                }

                //创建分组
                createGroup(name);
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

        // Clears the guard each time setupViews runs, so a leftover true cannot block confirm.
        submitting = false;
    }

    /**
     * 创建分组
     *
     * @param name 分组名称
     */
    private void createGroup(String name) {
        // Set before the request so taps during the round trip return early in the confirm
        // handler.
        submitting = true;
        MeetingApi.getInstance().addWhiteList(name, new ApiCallback<AddNewGroupInfoBean>() {
            @Override
            public void onSuccess(AddNewGroupInfoBean info) {
                //添加成功
                submitting = false;
                dismiss();

                ToastUtils.showToast("添加成功");

                // Listeners receive null for the item; the AddNewGroupInfoBean is not passed on.
                if (listener != null) {
                    //添加成功通知
                    listener.onGroupAdded(null);
                }
            }

            @Override
            public void onError(int code, String message,JSONObject jsonObject) {
                //添加失败
                submitting = false;
                // The dialog is not dismissed, so the typed name stays for a retry.
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Implemented by the opener; onCancel fires only from the cancel button.
     */
    public interface GroupAddListener {
        void onGroupAdded(GroupListInfoBean.GroupListItem item);
        void onCancel();
    }
}
