/*
 * Builds seven participants backed by matching CmmUser entries in ConfMgr's user list, each with a
 * different status. It checks that AttendeeComparator, and AttendeeStatusComparator after
 * refreshItemStates, both sort them into the same expected order.
 */
package com.belrozo.videobox.util;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.view.ParticipantItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AttendeeComparatorTest {
    /**
     * Clears and refills the shared user list on each call, so user ids 1 to 7 match the
     * ParticipantItems at index plus one. Zed gets id 7 and becomes the local user through
     * myUserId.
     */
    static ArrayList<ParticipantItem> participants() {
        ConfMgr confMgr = ConfMgr.getInstance();
        List<CmmUser> users = confMgr.getUserList().users;
        users.clear();
        String[] names = {"Amy", "Carl", "Will", "Bob", "Xu", "Yann", "Zed"};
        ArrayList<ParticipantItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            users.add(new CmmUser(i + 1, names[i]));
            items.add(new ParticipantItem(i + 1, names[i]));
        }
        users.get(0).audioStatus.muted = true;
        users.get(1).audioStatus.audiotype = 2;
        users.get(2).coHost = true;
        users.get(4).raiseHand = true;
        users.get(5).host = true;
        confMgr.getConfStatusObj().myUserId = 7;
        return items;
    }

    static List<String> names(List<ParticipantItem> items) {
        List<String> names = new ArrayList<>();
        for (ParticipantItem item : items) names.add(item.name);
        return names;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sortsMyselfHostRaisedHandCohostThenByAudio() {
        // Traced from participants(): Zed is myself, Yann is host, Xu has a raised hand and Will
        // is co-host. Bob, Amy and Carl have no role flags, so their order falls to audio: Bob
        // with default audio, then muted Amy, then Carl with audio type 2.
        List<String> expected = Arrays.asList("Zed", "Yann", "Xu", "Will", "Bob", "Amy", "Carl");
        ArrayList<ParticipantItem> items = participants();
        Collections.sort(items, new AttendeeComparator(Locale.US));
        assertEquals(expected, names(items));

        items = participants();
        // refreshItemStates runs on the freshly built list before sorting with the status
        // comparator; the first comparator gets no such step.
        AttendeeStatusComparator.refreshItemStates(items);
        Collections.sort(items, new AttendeeStatusComparator(Locale.US));
        assertEquals(expected, names(items));
    }
}
