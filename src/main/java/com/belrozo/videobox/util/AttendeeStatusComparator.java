/*
 * Sorts participant items by a fixed chain of priorities read from each item's cached
 * ParticipantState, with the collated name as the last tiebreak. refreshItemStates fills those
 * states from the ConfMgr and ConfUI singletons, so it has to run over the list before sorting, or
 * the comparisons use whatever values were cached earlier. Each rule returns as soon as the two
 * items differ, so an earlier rule outranks every later one.
 */
package com.belrozo.videobox.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.view.ParticipantItem;
import com.belrozo.videobox.view.ParticipantState;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.androidlib.utils.ZmCollectionsUtils;

/**
 * Orders participants for the participant list using the state cached on each item,
 * see {@link #refreshItemStates(ArrayList)}.
 */
public final class AttendeeStatusComparator implements Comparator {

    /**
     * Primary strength makes names that differ only in case or accents compare equal, e.g. "anna"
     * and "Anna" give 0, so such items keep the order the sort algorithm leaves them in.
     */
    Collator collator;// which used to compare strings

    /**
     * The locale picks the collation rules used only by the final name comparison.
     */
    public AttendeeStatusComparator(Locale locale) {
        collator = Collator.getInstance(locale);
        collator.setStrength(Collator.PRIMARY);// for ignore case comparison
    }

    @Override
    public final int compare(@NonNull Object o1, @NonNull Object o2) {
        // Both arguments are cast, so passing anything other than a ParticipantItem throws
        // ClassCastException.
        return compareItems((ParticipantItem)o1, (ParticipantItem)o2);
    }

    private int compareItems(@NonNull ParticipantItem item1,
                             @NonNull ParticipantItem item2) {
        ParticipantState state1 = item1.getState();
        ParticipantState state2 = item2.getState();

        // Items whose state has no user go to the end; two such items count as equal and skip
        // every later rule, including the name.
        if(state1.getUser() == null && state2.getUser() == null) {
            return 0;
        }

        if(state1.getUser() == null) {
            return 1;
        } else if (state2.getUser() == null) {
            return -1;
        }

        // puts 'self' on top of participants list
        if (state1.isMyself() && !state2.isMyself()) {
            return -1;
        } else if (!state1.isMyself() && state2.isMyself()) {
            return 1;
        }

        // then hosts
        if (state1.isHost() && !state2.isHost()) {
            return -1;
        } else if (state2.isHost() && !state1.isHost()) {
            return 1;
        }

        // puts participants sharing computer sound on top of those who not
        if (state1.isSharingPureComputerAudio() && !state2.isSharingPureComputerAudio()) {
            return -1;
        } else if(state2.isSharingPureComputerAudio() && !state1.isSharingPureComputerAudio()) {
            return 1;
        }

        // Items with a raised hand come before those without, regardless of any later rule.
        if (state1.isRaiseHand() != state2.isRaiseHand()) {
            if (state1.isRaiseHand()) {
                return -1;
            } else {
                return 1;
            }
        } else if (state1.isRaiseHand()) {
            // Among raised hands the earlier time wins: times 100 and 250 give a diff of -150, so
            // item1 sorts first. Equal times fall through to the co-host rule.
            long diff = state1.getRaiseHandTime() - state2.getRaiseHandTime();
            if (diff > 0) {
                return 1;// the later raised user lower priority than early raised user
            } else if (diff < 0) {
                return -1;
            }

            // when equal, don't return value, continue compare other attributes
        }

        // puts Co-hosts on after all previous rules.
        if (state1.isCohost() && !state2.isCohost()) {
            return -1;
        } else if (state2.isCohost() && !state1.isCohost()) {
            return 1;
        }

        // puts on interpreters
        if (state1.isInterpreter() && !state2.isInterpreter()) {
            return -1;
        } else if (state2.isInterpreter() && !state1.isInterpreter()) {
            return 1;
        }

        // puts on muted status users after all rules
        if(state1.getAudioStatus() == null && state2.getAudioStatus() == null) {
            return 0;
        }

        if(state1.getAudioStatus() == null) {
            return 1;
        } else if (state2.getAudioStatus() == null) {
            return -1;
        }

        // users whose audio type is 2 go after the others
        if (state1.getAudioType() != 2L
                && state2.getAudioType() == 2L) {
            return -1;
        } else if (state1.getAudioType() == 2L
                && state2.getAudioType() != 2L) {
            return 1;
        }

        // Within the same audio-type group, unmuted items come before muted ones.
        if (!state1.isMuted() && state2.isMuted()) {
            return -1;
        } else if (state1.isMuted() && !state2.isMuted()) {
            return 1;
        }

        // at last we compare names for final sorting.
        return collator.compare(state1.getName(),  state2.getName());
    }

    /**
     * For each item, looks up the user by userId and stores it in the item's state with the self,
     * host and co-host flags and the item's name. An empty list returns at once. When the
     * conference status object is null, the self flag keeps its previous value.
     */
    public static void refreshItemStates(@NonNull ArrayList<ParticipantItem> itemArrayList) {
        if (ZmCollectionsUtils.isListEmpty(itemArrayList)) {
            return;
        }

        ConfMgr confMgr = ConfMgr.getInstance();
        CmmConfStatus status = confMgr.getConfStatusObj();
        ConfUI confUI = ConfUI.getInstance();
        for (ParticipantItem item : itemArrayList) {
            ParticipantState state = item.getState();
            state.setUser(confMgr.getUserById(item.userId));

            if (status != null) {
                state.setMyself(status.isMyself(item.userId));
            }

            state.setHost(confUI.isDisplayAsHost(item.userId));
            state.setCohost(confUI.isDisplayAsCohost(item.userId));
            state.setName(item.name);
        }
    }

    @Nullable
    private static String buildItemList(@NonNull ArrayList<ParticipantItem> itemArrayList) {
        if (ZmCollectionsUtils.isListEmpty(itemArrayList)) {
            return null;
        }

        ArrayList<ParticipantState> states = new ArrayList<>();
        for (ParticipantItem item : itemArrayList) {
            states.add(item.getState());
        }
        return null;
    }
}
