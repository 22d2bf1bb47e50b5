/*
 * Robolectric tests that certify a phone number and then check the result in the session, on the
 * backend and in the UI. Each run uses a fresh number and the code the local backend recorded for
 * it. One test reaches the certification screen from home settings, then account info, then
 * certification info. The other starts it directly with extras asking it to join a pending meeting
 * once certification succeeds. Both use certify, which returns only after the activity is
 * finishing, so the asserts run after certification has completed.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.widget.EditText;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingDao2;
import com.drarano.cloudmeeting.meeting.view.ItemView;

import org.robolectric.Robolectric;


import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PhoneCertificationTest {

    @Test
    public void phoneIsCertifiedFromTheAccountScreen() throws Exception {
        HomeActivity home = AccountScreens.startLoggedIn();
        AccountScreens.openSettings(home, AccountScreens.user.user_name);
        home.findViewById(R.id.ll_account).performClick();
        AccountInfoActivity account = AccountScreens.next(home, AccountInfoActivity.class);
        account.findViewById(R.id.item_phone_cert).performClick();
        PhoneCertificationInfoActivity info = AccountScreens.next(account, PhoneCertificationInfoActivity.class);
        info.findViewById(R.id.bt_cert_changenum).performClick();
        PhoneCertificationActivity cert = AccountScreens.next(info, PhoneCertificationActivity.class);
        String phone = certify(cert);

        assertEquals(phone, UserSession.getInstance().getCertPhone());
        // The user is read back through MeetingApi, so the check covers the backend's copy of the
        // mobile number and not only the local session.
        LocalBackend.Reply<UserInfoBean> user = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getUserInfo(user);
        assertEquals(phone, user.get().data.mobile);
        // The account screen is resumed before its phone row is read, so the row can show the
        // newly certified number.
        AccountScreens.resume(account);
        assertEquals(phone, ((ItemView) account.findViewById(R.id.item_phone_cert)).getRightTitle());
    }

    @Test
    public void certifyingJoinsThePendingMeeting() throws Exception {
        // A meeting arranged under a different account supplies the number that the certification
        // screen is then asked to join.
        String meetingNo = AccountScreens.arrangeByAnotherUser(true);

        HomeActivity home = AccountScreens.startLoggedIn();
        // Type 0 with finish action 2 and a meetingID is the combination this test expects to end
        // in joining that meeting, as the two asserts below check.
        Intent intent = new Intent(home, PhoneCertificationActivity.class).putExtra("PhoneCertificationActivity_Type", 0)
                .putExtra("Phone_Cert_Finish_Action", 2).putExtra("meetingID", meetingNo);
        PhoneCertificationActivity cert = Robolectric.buildActivity(PhoneCertificationActivity.class, intent).setup().get();
        certify(cert);
        assertEquals(meetingNo, App.getInstance().getCurrentMeetingID());
        // History rows are keyed by the meeting number followed by the user id, so the lookup
        // joins both strings.
        assertNotNull(JoinMeetingDao2.findByMeetingNumber(meetingNo + UserSession.getInstance().getUserId()));
    }

    /** 在认证界面输入新手机号，再输入发到它的验证码，等界面关闭；返回手机号 */
    private static String certify(PhoneCertificationActivity cert) throws Exception {
        String phone = LocalBackend.newPhone();
        ((EditText) cert.findViewById(R.id.et_cert_phone)).setText(phone);
        cert.findViewById(R.id.btn_cert_phone).performClick();
        // The same button is tapped twice: first to send the number, then to submit. This waits
        // until its label changes, and the lambda returns null until then so await keeps polling.
        LocalBackend.await(() -> "提交".equals(AccountScreens.text(cert, R.id.btn_cert_phone)) ? true : null);
        // The code looked up is the one issued for binding this number, which is the kind of code
        // this screen requests.
        AccountScreens.typeCode(cert.findViewById(R.id.pc_cert_phone), LocalBackend.lastCode("bind", phone));
        cert.findViewById(R.id.btn_cert_phone).performClick();
        LocalBackend.await(() -> cert.isFinishing() ? true : null);
        return phone;
    }
}
