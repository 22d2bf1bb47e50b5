/*
 * A single Robolectric test follows a meeting link opened while logged out, with the protocol
 * agreement flag reset, into the real-name certification screen. It checks that the agreement link
 * opens the registration agreement URL. It then enters a fresh phone number and the login code the
 * backend issued, and expects the app to log in, record the certified phone and join the linked
 * meeting.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.RequestConstants;
import com.drarano.cloudmeeting.meeting.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealNameCertTest {

    @Test
    public void aMeetingLinkLoggedOutLeadsThroughThePhoneCodeIntoTheMeeting() throws Exception {
        String meetingNo = AccountScreens.arrangeByAnotherUser(false);
        // The test depends on being logged out with the agreement flag false, so that the link
        // leads to RealNameCertActivity.
        UserSession.logout();
        SpUtils.putBoolean(App.getAppContext(), "agree_protocol", false);
        JoinByURLActivity link = Robolectric.buildActivity(JoinByURLActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("cloudmeeting://join?meeting_id=" + meetingNo))).setup().get();
        RealNameCertActivity cert = AccountScreens.next(link, RealNameCertActivity.class);

        TextView agreement = cert.findViewById(R.id.tv_real_name_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The agreement text is a Spanned; calling onClick on its first ClickableSpan stands in
        // for tapping the link without touch coordinates.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        assertEquals(RequestConstants.regAgreementUrl, shadowOf(cert).getNextStartedActivity().getStringExtra("load_url"));

        String phone = LocalBackend.newPhone();
        ((EditText) cert.findViewById(R.id.et_cert_phone)).setText(phone);
        Screens.tap(cert.findViewById(R.id.tv_get_code));
        Screens.awaitToast("验证码已发送，请注意查收");
        ((EditText) cert.findViewById(R.id.et_code)).setText(LocalBackend.lastCode("login", phone));
        Screens.tap(cert.findViewById(R.id.btn_cert_phone));
        // Polls until the app's current meeting is the linked one; the login and certified-phone
        // asserts follow after that.
        LocalBackend.await(() -> meetingNo.equals(App.getInstance().getCurrentMeetingID()) ? true : null);
        assertTrue(SpUtils.isLogin(cert));
        assertEquals(phone, UserSession.getInstance().getCertPhone());
    }
}
