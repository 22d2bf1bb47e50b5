/*
 * Edits the user's PMI, taken from UserSession's meeting account info. initData shows the stored
 * value without a leading M and then limits the field to 11 characters. The header's right action
 * is enabled only when the text is exactly 11 characters long. On save the input is upper-cased
 * and trimmed; if it equals the stored value, the screen reports success and closes without a
 * request. Otherwise updateAccountInfo sends the new value; on success it is written to
 * UserSession, RESULT_OK is set and the screen finishes.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;

import org.json.JSONObject;

public class EditPMIActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeaderView headerView;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_pmi)
    EditText et_pmi;

    /**
     * Holds the stored PMI with a leading M or m removed, so it can be compared with the
     * upper-cased input; it stays null when there is no account info.
     */
    private String originalPmi;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_pmi;
    }

    @Override
    protected void initViews2() {

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pmi.setText("");
            }
        });

        headerView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {

            @Override
            public void onLeftClick() {
                EditPMIActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                // Upper-casing first means lowercase input still matches a stored value written in
                // capitals; an empty stored value always goes on to savePmi.
                final String newPmi = et_pmi.getText().toString().toUpperCase().trim();
                if (!TextUtils.isEmpty(originalPmi) && newPmi.equals(originalPmi)) {
                    ToastUtils.showToast("修改成功");
                    finish();
                } else {
                    savePmi(newPmi);
                }

            }
        });
        et_pmi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String string = et_pmi.getText().toString();
                // Only a length of exactly 11 enables saving; for example, 10 characters keep the
                // action disabled.
                if (!TextUtils.isEmpty(string) && (string.length() == 11 || string.length() == 11)) {
                    headerView.setRightEnbale(true);
                } else {
                    headerView.setRightEnbale(false);
                }
            }
        });

    }

    @Override
    protected void initData() {

        MeetingAccountInfoBean.MeetingAccountInfo meetingAccountInfo = UserSession.getInstance().getMeetingAccountInfo();
        if (meetingAccountInfo != null) {
            originalPmi = meetingAccountInfo.pmi;
        }
        if (!TextUtils.isEmpty(originalPmi)) {
            // For example, a stored M12345678901 is shown as 12345678901, which fits the
            // 11-character limit below.
            if (originalPmi.toUpperCase().startsWith("M")) {
                originalPmi = originalPmi.substring(1);
            }
            et_pmi.setText(originalPmi);
            et_pmi.setSelection(originalPmi.length());
        }
        // Typed input is capped at 11 characters, the only length the watcher accepts.
        et_pmi.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    private void savePmi(final String newPmi) {

        // Sends the user ID, the token and the new PMI, with the remaining account fields as empty
        // strings; the session copy is updated only in the success callback.
        MeetingApi.getInstance().updateAccountInfo(UserSession.getInstance().getUserID(),
                UserSession.getInstance().getToken(), newPmi, "", "", "", "","", new ApiCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        ToastUtils.showToast("修改成功");
                        UserSession.getInstance().setPmi(newPmi);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(int code, String message, JSONObject data) {
                        ToastUtils.showToast(message);
                    }
                });
    }

}
