package com.belrozo.videobox.util;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.view.ParticipantItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders participants for the participant list, reading the current user state
 * from the conference on every comparison.
 */
public final class AttendeeComparator implements Comparator {

    Collator collator;// which used to compare strings

    @NonNull
    final ConfMgr confMgr;

    @NonNull
    final ConfUI confUI;

    public AttendeeComparator(Locale locale) {
        confMgr = ConfMgr.getInstance();
        collator = Collator.getInstance(locale);
        collator.setStrength(Collator.PRIMARY);// for ignore case comparison
        confUI = ConfUI.getInstance();
    }

    @Override
    public final int compare(@NonNull Object o1, @NonNull Object o2) {
        return compareItems((ParticipantItem)o1, (ParticipantItem)o2);
    }

    private int compareItems(@NonNull ParticipantItem item1,
            @NonNull ParticipantItem item2) {
        CmmUser user1 = confMgr.getUserById(item1.userId);
        CmmUser user2 = confMgr.getUserById(item2.userId);

        if(user1 == null && user2 == null) {
            return 0;
        }

        if(user1 == null) {
            return 1;
        } else if (user2 == null) {
            return -1;
        }

        // puts 'self' on top of participants list
        CmmConfStatus status = confMgr.getConfStatusObj();
        if (status != null) {
            if (status.isMyself(item1.userId) && !status.isMyself(item2.userId)) {
                return -1;
            } else if (status.isMyself(item2.userId) && !status.isMyself(item1.userId)) {
                return 1;
            }
        }

        boolean isHost1 = confUI.isDisplayAsHost(item1.userId);
        boolean isHost2 = confUI.isDisplayAsHost(item2.userId);

        if (isHost1 && !isHost2) {
            return -1;
        } else if (isHost2 && !isHost1) {
            return 1;
        }

        // puts participants sharing computer sound on top of those who not...
        if (user1.isSharingPureComputerAudio() && !user2.isSharingPureComputerAudio()) {
            return -1;
        } else if (user2.isSharingPureComputerAudio() && !user1.isSharingPureComputerAudio()) {
            return 1;
        }

        // puts participants who has raised hand to top of participants list. Within raised-hand-users,
        // one who raised hand earlier placed prior to later-raised-hand-didn't one
        boolean isRaiseHand1 = user1.getRaiseHandState();
        boolean isRaiseHand2 = user2.getRaiseHandState();
        if (isRaiseHand1 != isRaiseHand2) {
            if (isRaiseHand1) {
                return -1;
            } else {
                return 1;
            }
        } else if (isRaiseHand1) {
            long diff = item1.getRaiseHandTime() - item2.getRaiseHandTime();
            if (diff > 0) {
                return 1;// the later raised user lower priority than early raised user
            } else if (diff < 0) {
                return -1;
            }

            // when equal, don't return value, continue compare other attributes
        }

        // puts Co-hosts on after all previous rules.
        boolean isCoHost1 = confUI.isDisplayAsCohost(item1.userId);
        boolean isCoHost2 = confUI.isDisplayAsCohost(item2.userId);

        if (isCoHost1 && !isCoHost2) {
            return -1;
        } else if (isCoHost2 && !isCoHost1) {
            return 1;
        }

        // puts on interpreters
        if (user1.isInterpreter() && !user2.isInterpreter()) {
            return -1;
        } else if (user2.isInterpreter() && !user1.isInterpreter()) {
            return 1;
        }

        // puts on muted status users after all rules
        ConfAppProtos.CmmAudioStatus audio1 = user1.getAudioStatusObj();
        ConfAppProtos.CmmAudioStatus audio2 = user2.getAudioStatusObj();

        if(audio1 == null && audio2 == null) {
            return 0;
        }

        if(audio1 == null) {
            return 1;
        } else if (audio2 == null) {
            return -1;
        }

        // users whose audio type is 2 go after the others
        if (audio1.getAudiotype() != 2L
                && audio2.getAudiotype() == 2L) {
            return -1;
        } else if (audio1.getAudiotype() == 2L
            && audio2.getAudiotype() != 2L) {
            return 1;
        }

        if (!audio1.getIsMuted() && audio2.getIsMuted()) {
            return -1;
        } else if (audio1.getIsMuted() && !audio2.getIsMuted()) {
            return 1;
        }

        // at last we compare names for final sorting.
        return collator.compare(item1.name,  item2.name);
    }
}
