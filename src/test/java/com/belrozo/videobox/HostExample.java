/*
 * Robolectric test that builds a ConfActivityNormal and drives many meeting dialogs, helpers and
 * trackers against it, printing what each one shows instead of asserting. It seeds the ConfMgr
 * user list, conference status and other shared singletons as it goes, so later steps depend on
 * state set by earlier ones. Dialogs are found by their class name used as the fragment tag. The
 * main looper is drained before each one is read.
 */
package com.belrozo.videobox;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.dialog.meeting.ChatPrivilegeDialog;
import com.belrozo.videobox.dialog.meeting.EndOtherMeetingDialog;
import com.belrozo.videobox.dialog.meeting.InvitationDialog;
import com.belrozo.videobox.dialog.meeting.PRulesPopup;
import com.belrozo.videobox.dialog.meeting.PermissionPromptDialog;
import com.belrozo.videobox.dialog.meeting.ShareDisabledDialog;
import com.belrozo.videobox.dialog.meeting.ShareUrlDialog;
import com.belrozo.videobox.dialog.meeting.StartMeetingDialog;
import com.belrozo.videobox.dialog.meeting.SwitchCallDialog;
import com.belrozo.videobox.dialog.meeting.WaitingRoomTipFragment;
import com.belrozo.videobox.dialog.meeting.WebinarRegisterDialog;
import com.belrozo.videobox.meeting.util.ConfActivityHelper;
import com.belrozo.videobox.messagetemplate.MessageTemplateParser;
import com.belrozo.videobox.ptapp.MonitorLogService;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUserProfile;
import com.belrozo.videobox.sip.server.IPBXFile;
import com.belrozo.videobox.sip.server.IPBXMessageSession;
import com.belrozo.videobox.sip.server.PBXMessageManager;
import com.belrozo.videobox.tracking.EventParams;
import com.belrozo.videobox.tracking.MeetingEventTracker;
import com.belrozo.videobox.util.AttendeeComparator;
import com.belrozo.videobox.util.ZoomMeetingUtils;
import com.belrozo.videobox.view.ParticipantItem;
import com.belrozo.videobox.view.sip.sms.PBXContentPreviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import us.zoom.videomeetings.R;

/** Does the host's part for the SDK internals: opens the stand-in conference screen and calls their entry points. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Message template JSON with a head, settings and a body holding a message block and a fields
     * block; the test parses it and prints what toJson writes back.
     */
    private static final String TEMPLATE = "{\"head\":{\"text\":\"Daily stand-up\"},\"settings\":{\"is_split_sidebar\":false},"
            + "\"body\":[{\"type\":\"message\",\"text\":\"Notes\",\"event_id\":\"m1\",\"editable\":true},"
            + "{\"type\":\"fields\",\"items\":[{\"key\":\"Room\",\"value\":\"3F\",\"editable\":true}],\"event_id\":\"f1\"}]}";

    /**
     * Activity and fragment manager shared with print; both are set at the start of host().
     */
    private ConfActivityNormal conf;
    private FragmentManager fm;

    @Test
    public void host() throws Exception {
        // setup() drives the activity through create, start and resume, so fragments can be shown
        // on it.
        conf = Robolectric.buildActivity(ConfActivityNormal.class).setup().get();
        fm = conf.getSupportFragmentManager();
        ConfMgr confMgr = ConfMgr.getInstance();

        System.out.println("template written back: " + MessageTemplateParser.parse(TEMPLATE).toJson());

        // Four users get ids 1 to 4 in array order, both in the ConfMgr user list and in the list
        // that is sorted.
        String[] names = {"Amy", "Bob", "Host Li", "Me"};
        List<ParticipantItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            confMgr.getUserList().users.add(new CmmUser(i + 1, names[i]));
            items.add(new ParticipantItem(i + 1, names[i]));
        }
        // Index 2 is "Host Li" with id 3, and index 0 is "Amy" with id 1. Own id 4 matches "Me".
        confMgr.getUserList().users.get(2).host = true;
        confMgr.getUserList().users.get(0).audioStatus.muted = true;
        confMgr.getConfStatusObj().myUserId = 4;
        Collections.sort(items, new AttendeeComparator(Locale.US));
        StringBuilder order = new StringBuilder();
        for (ParticipantItem item : items) order.append(item.name).append("; ");
        System.out.println("participants: " + order);

        ShareDisabledDialog.showDialog(fm);
        print(ShareDisabledDialog.class);
        PermissionPromptDialog.showDialog(fm);
        print(PermissionPromptDialog.class);
        EndOtherMeetingDialog.showDialog(fm);
        print(EndOtherMeetingDialog.class);
        ShareUrlDialog.showDialog(fm);
        print(ShareUrlDialog.class);
        // print looks dialogs up by class name, so the tag passed to show must be that name.
        StartMeetingDialog.newInstance(123456789L, null).show(fm, StartMeetingDialog.class.getName());
        print(StartMeetingDialog.class);
        new WebinarRegisterDialog().show(fm, WebinarRegisterDialog.class.getName());
        print(WebinarRegisterDialog.class);
        SwitchCallDialog switchCall = new SwitchCallDialog();
        Bundle args = new Bundle();
        args.putString(SwitchCallDialog.KEY_SCREEN_NAME, "Me");
        // Screen name and URL action go into the arguments bundle under the dialog's own keys
        // before it is shown.
        args.putString(SwitchCallDialog.KEY_URL_ACTION, "app://join?no=987");
        switchCall.setArguments(args);
        switchCall.show(fm, SwitchCallDialog.class.getName());
        // This positive click and the invitation one below are followed by a printout of
        // conf.hostCalls.
        print(SwitchCallDialog.class).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PTAppProtos.InvitationItem invitation = new PTAppProtos.InvitationItem();
        invitation.fromUserScreenName = "Bob";
        invitation.meetingNumber = 555L;
        InvitationDialog.showDialog(conf, invitation);
        print(InvitationDialog.class).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the work posted by the two clicks before hostCalls is read.
        idle();
        System.out.println("conference screen was asked: " + conf.hostCalls);

        // Puts one user, id 9, into onHoldUsers before the waiting-room tip is shown. The tip's
        // title is then read from the activity's joinTitle view.
        confMgr.onHoldUsers.add(new CmmUser(9, "Guest"));
        new WaitingRoomTipFragment().showWaitingRoomTip(fm);
        idle();
        System.out.println("waiting room tip: " + ((TextView) conf.findViewById(R.id.joinTitle)).getText());
        // A fresh profile with one password rule is installed before the rules popup is built on
        // conf.
        PTApp.getInstance().currentUserProfile = new PTUserProfile();
        PTApp.getInstance().currentUserProfile.passwordRules.add("At least 6 characters");
        System.out.println("password rules popup shown: " + new PRulesPopup(conf).show(conf.getWindow().getDecorView()));

        // Opens the chat privilege dialog in meeting mode with 1 as its last argument. Item 1 of
        // its list is then clicked, and the resulting attendeeChatPriviledge is printed.
        ChatPrivilegeDialog.showDialog(fm, ChatPrivilegeDialog.MODE_MEETING, 1);
        ListView choices = (ListView) shadowOf(print(ChatPrivilegeDialog.class)).getView();
        choices.performItemClick(null, 1, 1);
        idle();
        System.out.println("chat privilege chosen: " + confMgr.getConfStatusObj().attendeeChatPriviledge);
        MeetingEventTracker.trackLeaveMeeting();
        // Reads the last entry of MonitorLogService.tracked after trackLeaveMeeting and prints its
        // fields along with the list size.
        EventParams event = MonitorLogService.tracked.get(MonitorLogService.tracked.size() - 1);
        System.out.println("tracked event: " + event.getCategory() + "/" + event.getSubCategory() + "/" + event.getEventType()
                + "/" + event.getSource() + " of " + MonitorLogService.tracked.size());

        // Prints the failure text for arguments 9 and 100. The same 9 and a participant limit of
        // 100 are used again when leaving below.
        System.out.println("conference failure text: " + ZoomMeetingUtils.getConfFailMessage(conf.getResources(), 9, 100));

        // Builds a file record of size 20480 in session s1 under id f1, so the preview fragment
        // can look both up from its arguments.
        IPBXFile file = new IPBXFile();
        file.fileName = "minutes.pdf";
        file.fileSize = 20480;
        file.time = System.currentTimeMillis();
        IPBXMessageSession session = new IPBXMessageSession();
        session.files.put("f1", file);
        PBXMessageManager.getInstance().getMessageDataAPI().sessions.put("s1", session);
        PBXContentPreviewFragment preview = new PBXContentPreviewFragment();
        Bundle previewArgs = new Bundle();
        previewArgs.putString(PBXContentPreviewFragment.ARG_SESSION_ID, "s1");
        previewArgs.putString(PBXContentPreviewFragment.ARG_FILE_ID, "f1");
        preview.setArguments(previewArgs);
        preview.show(fm, "preview");
        // Idling lets the dialog fragment create its view before requireView reads it.
        idle();
        System.out.println("file preview: " + ((TextView) preview.requireView().findViewById(R.id.txtFileNameTitle)).getText()
                + ", " + ((TextView) preview.requireView().findViewById(R.id.txtFileDes)).getText());

        // Sets a participant limit of 100 on the conference context before leaving with code 9.
        // The leave reason, left status and finishing flag are printed afterwards.
        confMgr.confContext.participantLimit = 100;
        ConfActivityHelper.leaveAndShowReason(conf, 9, false);
        idle();
        System.out.println("left with reason " + confMgr.leaveReason + ": " + confMgr.leftStatus + ", finishing=" + conf.isFinishing());
    }

    /**
     * Drains the looper so that pending fragment transactions run. It then finds the fragment by
     * class name and prints its dialog's title and message. A missing fragment or dialog, or a
     * dialog that is not an AlertDialog, makes this throw.
     */
    private AlertDialog print(Class<? extends DialogFragment> type) {
        idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) fm.findFragmentByTag(type.getName())).requireDialog();
        System.out.println(type.getSimpleName() + ": " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage());
        return dialog;
    }

    /**
     * Runs the tasks queued on the main looper so that posted UI work completes before the next
     * read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
