/*
 * Edits the current user's personal meeting settings. It loads the saved settings from the server
 * into the password field and switches, lets the user edit a whitelist through WhiteListActivity,
 * and sends everything back when the header's right button is tapped. initViews2 wires the
 * listeners and hides the sign-in and whitelist rows for some account types. initData shows the
 * formatted meeting number and starts the load, and onActivityResult copies in the returned
 * whitelist. whiteListPhones is the state shared by the load, the whitelist screen and the save;
 * saving is refused offline and replaced by a phone-certification prompt when needed.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.GroupMemberListInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.PmiInfoBean;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;
import com.drarano.cloudmeeting.meeting.view.dialog.LoginOutDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.androidlib.utils.ZmNetworkUtils;

/**
 * 个人会议设置
 */
public class PersonalMeetingInfoActivity extends BaseActivity {
    @Override
    protected int getContentLayoutId(){
        return R.layout.activity_personal_meeting_info;
    }
    @BindView(R.id.head_view)
    HeaderView headerView;
    @BindView(R.id.item_pmi)
    ItemView item_pmi;
    @BindView(R.id.item_optionEnableJBH)
    ItemView item_optionEnableJBH;
    @BindView(R.id.et_meeting_pwd)
    EditText et_meeting_pwd;
    @BindView(R.id.item_optionHostVideo)
    ItemView item_optionHostVideo;
    @BindView(R.id.item_optionAttendeeVideo)
    ItemView item_optionAttendeeVideo;
    @BindView(R.id.item_sign_in)
    ItemView itemSignIn;
    @BindView(R.id.item_whitelist)
    ItemView itemWhitelist;
    @BindView(R.id.tv_whitelist_hint)
    TextView tvWhitelistHint;
    @BindView(R.id.ll_whitelist_content)
    LinearLayout llWhitelistContent;
    /**
     * Members shown in the whitelist hint and sent on save. When settings load it is replaced by
     * the server's list object, and later it is cleared and refilled in place from
     * WhiteListActivity's result.
     */
    ArrayList<GroupMemberListInfoBean.GroupMemberListItem> whiteListPhones = new ArrayList<>();

    @Override
    protected void initViews2() {
        headerView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The trimmed text is both validated and saved, so leading or trailing spaces
                // never reach the server.
                String pwd = et_meeting_pwd.getText().toString().trim();
                if (!MeetingUtils.isValidMeetingPassword(pwd)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.meeting_password_tip));
                } else {
                    savePmiSettings(pwd);
                }
            }
        });
        // Only toggles whether the member row shows; whiteListPhones is kept, so switching off and
        // on again restores the same members.
        itemWhitelist.setOnSwitchCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                llWhitelistContent.setVisibility(isChecked?View.VISIBLE:View.GONE);
            }
        });
        llWhitelistContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWhiteListActivity();
            }
        });

        //根据不同用户的类型显示item
        MeetingAccountInfoBean.MeetingAccountInfo currentAccount = UserSession.getInstance().getCurrentAccount();
        // With no current account, or a type outside the cases below, both rows keep the
        // visibility set in the layout.
        if (currentAccount != null) {
            switch (currentAccount.type) {
                case "1":
                case "0":
                case "4":
                    itemSignIn.setVisibility(View.VISIBLE);
                    itemWhitelist.setVisibility(View.VISIBLE);
                    break;
                case "3":
                case "2":
                    itemSignIn.setVisibility(View.GONE);
                    itemWhitelist.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void startWhiteListActivity() {
        Intent intent = new Intent(this,WhiteListActivity.class);
        // The current list is passed under the same key that onActivityResult reads back from the
        // result.
        intent.putExtra("WhiteListActivity_Phones",whiteListPhones);
        // Request code 1 is the one onActivityResult matches for a whitelist result.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // Only the whitelist request is handled here; any result other than RESULT_OK leaves
            // whiteListPhones and the hint unchanged.
            if(requestCode == 1 && data != null){
                ArrayList<GroupMemberListInfoBean.GroupMemberListItem> memberList = (ArrayList) data.getSerializableExtra("WhiteListActivity_Phones");
                // A missing or empty returned list clears the members and resets the hint, so a
                // later save sends an empty whitelist.
                if (memberList != null && memberList.size() > 0) {
                    // Clearing in place also empties the list object taken from the server
                    // response, since whiteListPhones may be that same object.
                    whiteListPhones.clear();
                    for (GroupMemberListInfoBean.GroupMemberListItem item : memberList) {
                        whiteListPhones.add(item);
                    }
                    // The hint shows the count; for example, three returned members give
                    // "已添加成员3个".
                    tvWhitelistHint.setText("已添加成员" + whiteListPhones.size() + "个");
                } else {
                    whiteListPhones.clear();
                    tvWhitelistHint.setText("请添加白名单成员");
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The number is shown from the session right away, before the settings request returns; an
        // empty pmi leaves the title as the layout sets it.
        if (UserSession.getInstance().getCurrentAccount() != null) {
            String pmi = UserSession.getInstance().getCurrentAccount().pmi;
            if (!TextUtils.isEmpty(pmi)) {
                item_pmi.setLeftTitle(MeetingUtils.formatConfNumber(pmi));
            }
        }
        requestPmiInfo();
    }

    private void requestPmiInfo() {
        MeetingApi.getInstance().getPmiSetting(new ApiCallback<PmiInfoBean>() {
            @Override
            public void onSuccess(PmiInfoBean bean) {
                // A null bean or null data changes nothing on screen.
                if (bean != null && bean.data != null) {
                    String pwd = bean.data.pmi_password;
                    if (!TextUtils.isEmpty(pwd)) {
                        et_meeting_pwd.setText(pwd);
                        // Moves the cursor to the end of the loaded password.
                        et_meeting_pwd.setSelection(pwd.length());
                    } else {
                        // Without a saved password the field stays empty and shows the password
                        // rule as a hint.
                        et_meeting_pwd.setHint(getResources().getString(R.string.meeting_password_tip));
                    }
                    item_optionEnableJBH.setSwitchChecked(Boolean.valueOf(bean.data.join_before_host));
                    item_optionHostVideo.setSwitchChecked(Boolean.valueOf(bean.data.host_video));
                    item_optionAttendeeVideo.setSwitchChecked(Boolean.valueOf(bean.data.participants_video));
                    itemSignIn.setSwitchChecked(Boolean.valueOf(bean.data.sign_in));

                    if (bean.data.whiteList != null && bean.data.whiteList.size() > 0) {
                        // Takes the response's list object itself rather than a copy.
                        whiteListPhones = bean.data.whiteList;
                        itemWhitelist.setSwitchChecked(true);
                        tvWhitelistHint.setText("已添加成员" + whiteListPhones.size() + "个");
                    } else {
                        // The hint text is not reset here, so it keeps whatever the layout gives
                        // it.
                        itemWhitelist.setSwitchChecked(false);
                    }

                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, JSONObject errorObj) {
                // A failed load only shows the server's message; the fields keep their layout
                // defaults and can still be saved.
                ToastUtils.showShortToast(errorMsg);
            }
        });
    }

    /**
     * True only when the session has no phone number and either the sign-in switch is visible and
     * checked, or the whitelist switch is visible and checked with at least one member. Hidden
     * rows never trigger the prompt.
     */
    private boolean needsPhoneCertification(){
        if (TextUtils.isEmpty(UserSession.getInstance().getPhoneNumber())) { //未认证
            if(itemSignIn.isSwitchChecked() && itemSignIn.getVisibility() == View.VISIBLE){//签到
                return true;
            }
            if (itemWhitelist.isSwitchChecked() && itemWhitelist.getVisibility() == View.VISIBLE){
                if(whiteListPhones != null && whiteListPhones.size() > 0)
                    return true;
            }
        }
        return false;
    }

    /**
     * 修改个人会议设置
     */
    private void savePmiSettings(String pwd) {
        try {
            // The network check comes first, so an offline tap only shows the network toast;
            // neither the prompt nor the request happens.
            if (ZmNetworkUtils.hasDataNetwork(this)) {
                //如果添加白名单或开启签到且未认证，框显示
                if(needsPhoneCertification()){
                    // The dialog takes the place of the save, so nothing is sent. Confirming only
                    // opens PhoneCertificationActivity with request code 2, and cancelling just
                    // closes the dialog.
                    new LoginOutDialog(this, "您还未认证，请先认证", "去认证", new LoginOutDialog.OnLoginOutListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(PersonalMeetingInfoActivity.this, PhoneCertificationActivity.class);
                            intent.putExtra("PhoneCertificationActivity_Type",0);
                            intent.putExtra("Phone_Cert_Finish_Action",0);
                            startActivityForResult(intent,2);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
                }else {
                    // An unchecked switch or an empty list sends an empty array, so the server
                    // receives no whitelist members.
                    JSONArray jsonArray = new JSONArray();
                    if (itemWhitelist.isSwitchChecked() && whiteListPhones != null && whiteListPhones.size() > 0) {
                        for (GroupMemberListInfoBean.GroupMemberListItem item : whiteListPhones) {
                            JSONObject object = new JSONObject();
                            // Each member goes out with only its mobile number and user name.
                            object.put("mobile_number", item.mobile_number);
                            object.put("user_name", item.user_name);
                            jsonArray.put(object);
                        }
                    }

                    // Arguments go in this order: join-before-host, password, host video, attendee
                    // video, sign-in, whitelist. The activity finishes only after the server
                    // accepts them; on error it stays open and shows the message.
                    MeetingApi.getInstance().updateUserSetting(item_optionEnableJBH.isSwitchChecked(),//是否启用这个功能
                            pwd, item_optionHostVideo.isSwitchChecked(), item_optionAttendeeVideo.isSwitchChecked(), itemSignIn.isSwitchChecked(), jsonArray, new ApiCallback<CommonBean>() {
                                @Override
                                public void onSuccess(CommonBean bean) {
                                    ToastUtils.showShortToast("保存成功");
                                    finish();
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg, JSONObject errorObj) {
                                    ToastUtils.showShortToast(errorMsg);
                                }
                            });
                }
            } else {
                ToastUtils.showShortToast("网络异常，请检查您的网络");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through PersonalMeetingInfoActivity_ViewBinding, looking the
        // views up in the activity's current content.
        ButterKnife.bind(this);
    }
}
