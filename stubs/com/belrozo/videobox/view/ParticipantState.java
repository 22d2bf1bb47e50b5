// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;

public class ParticipantState {
    private CmmUser user;
    private String name;
    private boolean myself, host, cohost;

    public CmmUser getUser() { return user; }
    public void setUser(CmmUser user) { this.user = user; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isMyself() { return myself; }
    public void setMyself(boolean myself) { this.myself = myself; }
    public boolean isHost() { return host; }
    public void setHost(boolean host) { this.host = host; }
    public boolean isCohost() { return cohost; }
    public void setCohost(boolean cohost) { this.cohost = cohost; }
    public boolean isSharingPureComputerAudio() { return user != null && user.isSharingPureComputerAudio(); }
    public boolean isRaiseHand() { return user != null && user.getRaiseHandState(); }
    public int getRaiseHandTime() { return 0; }
    public boolean isInterpreter() { return user != null && user.isInterpreter(); }
    public ConfAppProtos.CmmAudioStatus getAudioStatus() { return user == null ? null : user.getAudioStatusObj(); }
    public long getAudioType() { return getAudioStatus() == null ? 0 : getAudioStatus().getAudiotype(); }
    public boolean isMuted() { return getAudioStatus() != null && getAudioStatus().getIsMuted(); }
}
