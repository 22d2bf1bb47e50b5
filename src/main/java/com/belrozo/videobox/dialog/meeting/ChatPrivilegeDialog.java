/*
 * Shows a single-choice list of who attendees may chat with. It also turns the row the user taps
 * into a new chat privilege on the conference status object and records a tracking event.
 * showDialog puts the mode and the current privilege code in the argument bundle, and
 * onCreateDialog reads them back and builds the rows and the preselected row. In meeting mode the
 * list has three or four rows, depending on whether private chat is off in the conference context.
 * Webinar mode always has three rows, and its preselection follows the live attendee-chat flag
 * before the stored code. The tapped index goes to applyPrivilege, which relies on the row order
 * built here.
 */
package com.belrozo.videobox.dialog.meeting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.tracking.MeetingEventTracker;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMChoiceAdapter;
import us.zoom.androidlib.widget.ZMSimpleMenuItem;
import us.zoom.videomeetings.R;

public class ChatPrivilegeDialog extends ZMDialogFragment {

    /**
     * Argument keys that showDialog writes and onCreateDialog reads, so both sides must use the
     * same strings.
     */
    private static final String KEY_MODE = "MODE";
    private static final String KEY_CURRENT_PRIVILEGE = "CURRENT_PRIVILEDGE";
    /**
     * Any mode other than MODE_MEETING takes the webinar branch in onCreateDialog, applyPrivilege
     * and buildChoiceAdapter.
     */
    public static final int MODE_MEETING = 0;
    public static final int MODE_WEBINAR = 1;
    /**
     * Filled from the arguments in onCreateDialog and read again by applyPrivilege when a row is
     * tapped, so the mapping depends on onCreateDialog having run first.
     */
    private int mode;
    private int currentPrivilege;
    /**
     * Survives across onCreateDialog calls, so a recreated dialog clears and refills the same
     * adapter instead of making a new one.
     */
    private ZMChoiceAdapter<ZMSimpleMenuItem> adapter;

    /**
     * Both values go into the arguments rather than fields, so they are still there when the
     * fragment is recreated and onCreateDialog runs again.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, int mode, int currentPrivilege) {
        Bundle args = new Bundle();
        args.putInt(KEY_MODE, mode);
        args.putInt(KEY_CURRENT_PRIVILEGE, currentPrivilege);
        ChatPrivilegeDialog dialog = new ChatPrivilegeDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, ChatPrivilegeDialog.class.getName());
    }

    /**
     * Both a null manager and a missing fragment under the class-name tag are no-ops.
     */
    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        ChatPrivilegeDialog dialog = (ChatPrivilegeDialog) fragmentManager.findFragmentByTag(ChatPrivilegeDialog.class.getName());
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public ChatPrivilegeDialog() {
        setCancelable(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Bundle args = getArguments();
        // Without arguments the fields keep their values; on a fresh instance that is 0 for both,
        // which means meeting mode with no row selected, because 0 matches no privilege case.
        if (args != null) {
            mode = args.getInt(KEY_MODE, MODE_MEETING);
            currentPrivilege = args.getInt(KEY_CURRENT_PRIVILEGE, 1);
        }
        List<ZMSimpleMenuItem> options = new ArrayList<>();
        // Row order must match the index switch in applyPrivilege: row 0 sets code 4, row 1 code
        // 3, row 2 code 5 and row 3 code 1.
        if (mode == MODE_MEETING) {
            options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_no_one_65892), null));
            options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_host_only_11380), null));
            options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_host_and_public_65892), null));
            CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
            // The fourth row is added only when a context exists and private chat is not off.
            if (confContext != null && !confContext.isPrivateChatOFF()) {
                options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_everyone_122046), null));
            }
            // Privileges: 1 everyone, 3 host only, 4 no one, 5 host and public
            switch (currentPrivilege) {
                case 1:
                    // This guard repeats the one above, so get(3) is reached only when the fourth
                    // row exists. Privilege 1 with private chat off, or any code other than 1, 3,
                    // 4 and 5, leaves no row selected.
                    if (confContext != null && !confContext.isPrivateChatOFF()) {
                        options.get(3).setSelected(true);
                    }
                    break;
                case 4:
                    options.get(0).setSelected(true);
                    break;
                case 3:
                    options.get(1).setSelected(true);
                    break;
                case 5:
                    options.get(2).setSelected(true);
                    break;
            }
        } else {
            options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_no_one_11380), null));
            options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_webinar_txt_all_panelists), null));
            options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_panelists_and_attendees_11380), null));

            // When attendee chat is off, row 0 is selected whatever currentPrivilege holds. When
            // it is on, code 2 selects row 1 and every other code selects row 2.
            boolean attendeeCanChat = ConfMgr.getInstance().isAllowAttendeeChat();
            if (!attendeeCanChat) {
                options.get(0).setSelected(true);
            } else {
                // 2: attendees may chat with panelists only
                if (currentPrivilege == 2) {
                    options.get(1).setSelected(true);
                } else {
                    options.get(2).setSelected(true);
                }
            }
        }

        if (adapter == null) {
            adapter = new ZMChoiceAdapter<>(getActivity(), R.drawable.zm_group_type_select,
                    context.getString(R.string.zm_accessibility_icon_item_selected_19247));
        } else {
            adapter.clear();
        }
        adapter.addAll(options);

        // The title comes from the conference context, not from the mode argument; a null context
        // keeps the participants title.
        int title = R.string.zm_mi_allow_participants_chat_75334;
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext != null && confContext.isWebinar()) {
            title = R.string.zm_mi_allow_attendees_chat_75334;
        }

        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context)
                .setTitle(title)
                .setAdapter(adapter,
                        (dialog, which) -> {
                            applyPrivilege(which);
                        });
        ZMAlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * which is the index of the tapped row. A null status object changes nothing and tracks
     * nothing, and in meeting mode an index outside 0 to 3 also does nothing.
     */
    private void applyPrivilege(int which) {
        ConfMgr confMgr = ConfMgr.getInstance();
        CmmConfStatus confStatus = confMgr.getConfStatusObj();
        if (confStatus == null) {
            return;
        }
        if (mode == MODE_MEETING) {
            switch (which) {
                case 0:
                    confStatus.changeAttendeeChatPriviledge(4);
                    MeetingEventTracker.trackParticipantCount(53);
                    break;
                case 1:
                    confStatus.changeAttendeeChatPriviledge(3);
                    MeetingEventTracker.trackParticipantCount(54);
                    break;
                case 2:
                    confStatus.changeAttendeeChatPriviledge(5);
                    MeetingEventTracker.trackParticipantCount(55);
                    break;
                case 3:
                    confStatus.changeAttendeeChatPriviledge(1);
                    MeetingEventTracker.trackParticipantCount(56);
                    break;
            }
        } else {
            // Conf commands: 116 turns attendee chat on, 117 turns it off
            if (which == 0) {
                if (confMgr.isAllowAttendeeChat()) {
                    confMgr.handleConfCmd(117);
                }
                MeetingEventTracker.trackParticipantCount(53);
            } else if (which == 1) {
                if (!confMgr.isAllowAttendeeChat()) {
                    confMgr.handleConfCmd(116);
                }
                confStatus.changeAttendeeChatPriviledge(2);
                MeetingEventTracker.trackParticipantCount(57);
            } else {
                if (!confMgr.isAllowAttendeeChat()) {
                    confMgr.handleConfCmd(116);
                }
                confStatus.changeAttendeeChatPriviledge(1);
                MeetingEventTracker.trackParticipantCount(58);
            }
        }
    }

    /**
     * Builds the same rows and selection as onCreateDialog. It clears, refills and returns the
     * shared adapter field, so calling it replaces the rows of the adapter an open dialog is
     * using.
     */
    private ZMChoiceAdapter<ZMSimpleMenuItem> buildChoiceAdapter(@NonNull Context context) {
        List<ZMSimpleMenuItem> options = new ArrayList<>();
        if (mode == MODE_MEETING) {
            options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_no_one_65892), null));
            options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_host_only_11380), null));
            options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_host_and_public_65892), null));
            CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
            if (confContext != null && !confContext.isPrivateChatOFF()) {
                options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_everyone_122046), null));
            }
            switch (currentPrivilege) {
                case 1:
                    if (confContext != null && !confContext.isPrivateChatOFF()) {
                        options.get(3).setSelected(true);
                    }
                    break;
                case 4:
                    options.get(0).setSelected(true);
                    break;
                case 3:
                    options.get(1).setSelected(true);
                    break;
                case 5:
                    options.get(2).setSelected(true);
                    break;
            }
        } else {
            options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_no_one_11380), null));
            options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_webinar_txt_all_panelists), null));
            options.add(new ZMSimpleMenuItem(context.getString(R.string.zm_mi_panelists_and_attendees_11380), null));

            boolean attendeeCanChat = ConfMgr.getInstance().isAllowAttendeeChat();
            if (!attendeeCanChat) {
                options.get(0).setSelected(true);
            } else {
                if (currentPrivilege == 2) {
                    options.get(1).setSelected(true);
                } else {
                    options.get(2).setSelected(true);
                }
            }
        }

        if (adapter == null) {
            adapter = new ZMChoiceAdapter<>(getActivity(), R.drawable.zm_group_type_select,
                    context.getString(R.string.zm_accessibility_icon_item_selected_19247));
        } else {
            adapter.clear();
        }
        adapter.addAll(options);
        return adapter;
    }
}
