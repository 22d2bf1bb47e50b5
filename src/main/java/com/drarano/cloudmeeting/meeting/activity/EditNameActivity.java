/*
 * Edits the user's display name. initData loads the name from the intent extras, cut to 16
 * characters, and limits the field to 16 characters. The header's right action trims the text,
 * checks it against letters, digits, hyphens and CJK ideographs, and sends it through MeetingApi.
 * On success it returns the name as a result extra, posts RefreshUserInfoEvent on the default
 * EventBus and finishes. The right action is enabled only while the field holds text, and the
 * clear icon empties it.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.event.RefreshUserInfoEvent;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 功能: edit name
 *
 */
public class EditNameActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeaderView headerView;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    /**
     * Holds the name from the extras and is then replaced by the trimmed input on save; the
     * success callback reads it back for the result intent.
     */
    private String mName;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected void initViews2() {

        headerView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {

            @Override
            public void onLeftClick() {
                EditNameActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                saveName();
            }
        });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text still enables the action; saveName trims it to an empty
                // string, which the pattern rejects.
                if (!TextUtils.isEmpty(et_name.getText().toString())) {
                    headerView.setRightEnbale(true);
                }else {
                    headerView.setRightEnbale(false);
                }

            }
        });

    }

    @Override
    protected void initData() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // A missing extra gives an empty string; a 20-character name keeps only its first 16,
            // matching the field limit set below.
            mName=bundle.getString("user_name","");
            if(!TextUtils.isEmpty(mName)&&mName.length()>16){
                mName=mName.substring(0,16);
            }
        }
        et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        et_name.setText(mName);
        // With no name the clear icon is hidden and saving is disabled; otherwise the cursor moves
        // to the end of the shown text.
        if(TextUtils.isEmpty(mName)){
            iv_clear.setVisibility(View.GONE);
            headerView.setRightEnbale(false);
        }else {
            iv_clear.setVisibility(View.VISIBLE);
            et_name.setSelection(mName.length());
            if(!TextUtils.isEmpty(et_name.getText().toString())){
                headerView.setRightEnbale(true);
            }else {
                headerView.setRightEnbale(false);
            }
        }
    }

    @OnClick(R.id.iv_clear )
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                et_name.setText("");
                break;
        }
    }

    private boolean isValidName(String string) {
        // Requires at least one character, each an ASCII letter, a digit, a hyphen or a CJK
        // ideograph in U+4E00 to U+9FA5; for example "ab-12" passes, while "ab 12" and "ab_12"
        // fail.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\-\\u4e00-\\u9fa5]+$");
        return pattern.matcher(string).matches();
    }

    private void saveName(){
        mName = et_name.getText().toString().trim();
        // An invalid name stops here with a warning toast and sends no request.
        if(!isValidName(mName)){
            ToastUtils.showWarningToast("格式不正确，请重新输入");
            return;
        }
        // Only the name is sent; the other profile fields and the avatar go as empty strings.
        MeetingApi.getInstance().updateUserProfile("", "", "", mName, "",new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                ToastUtils.showToast("修改成功");
                 Intent intent=new Intent();
                 // The caller gets the saved name back under the same user_name key this screen
                 // reads on entry.
                 intent.putExtra("user_name",mName);
                 setResult(RESULT_OK,intent);
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                finish();
            }

            @Override
            public void onError(int code, String message, JSONObject data) {
                    ToastUtils.showToast(message);
            }
        });

    }
}
