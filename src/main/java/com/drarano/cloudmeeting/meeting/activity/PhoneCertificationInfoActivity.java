/*
 * Shows the user's certified phone, or a not-certified state, and opens PhoneCertificationActivity
 * to certify or change it. The status is reread from UserSession on every resume, so returning
 * from the certification page shows the new number. The button click then picks the certification
 * type from the certPhone value that the last refresh stored.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.view.HeaderView;

/**
 * @Description: 手机号认证信息展示
 */
public class PhoneCertificationInfoActivity extends BaseActivity {
    @BindView(R.id.tv_cert_phone_info)
    TextView tvCertPhoneInfo;
    @BindView(R.id.bt_cert_changenum)
    Button btCertChangenum;
    @BindView(R.id.ll_cert_info)
    LinearLayout llCertInfo;
    @BindView(R.id.head_view)
    HeaderView headView;
    // 认证手机号
    String certPhone;

    String accountPhone = null;

    @Override
    protected void initViews2() {
        // The left header action closes the page; the right one does nothing.
        headView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_phonecertification_info;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCertStatus();
    }

    /**
     * An empty value means not certified: red status text and a start button. Otherwise the phone
     * is inserted into the has_cert_with_phone string and rendered as HTML, with a change-number
     * button.
     */
    private void refreshCertStatus() {
        certPhone = UserSession.getInstance().getCertPhone();
        if (TextUtils.isEmpty(certPhone)) {
            tvCertPhoneInfo.setText("未认证");
            tvCertPhoneInfo.setTextColor(Color.parseColor("#FF4949"));
            btCertChangenum.setText("开始认证");
        } else {
            tvCertPhoneInfo.setTextColor(Color.parseColor("#000000"));
            tvCertPhoneInfo.setText(Html.fromHtml(getString(R.string.has_cert_with_phone, certPhone)));
            btCertChangenum.setText("更换号码");
        }
        btCertChangenum.setEnabled(true);
    }

    /**
     * Type 0 asks for first-time certification and 1 for a number change, matching the titles in
     * PhoneCertificationActivity. Finish action 0 makes that page save the number to the stored
     * user and close after binding.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.bt_cert_changenum)
    public void onViewClicked() {
        Intent intent = new Intent(this, PhoneCertificationActivity.class);
        //判断是否认证过
        if (TextUtils.isEmpty(certPhone)) {
            intent.putExtra("PhoneCertificationActivity_Type", 0);
        } else {
            intent.putExtra("PhoneCertificationActivity_Type", 1);
        }
        intent.putExtra("Phone_Cert_Finish_Action", 0);
        startActivity(intent);
    }
}
