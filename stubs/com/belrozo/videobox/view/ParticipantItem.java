// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view;

import com.belrozo.videobox.confapp.CmmUser;

public class ParticipantItem {
    public long userId;
    public String name;
    public CmmUser user;
    public int raiseHandTime;
    private final ParticipantState state = new ParticipantState();

    public ParticipantItem(long userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public int getRaiseHandTime() { return raiseHandTime; }
    public ParticipantState getState() { return state; }
}
