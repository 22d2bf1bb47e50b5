// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.List;

public class CmmUserList {
    public final List<CmmUser> users = new ArrayList<>();
    public final List<CmmUser> leftUsers = new ArrayList<>();

    static CmmUser find(List<CmmUser> list, long userId) {
        for (CmmUser user : list) if (user.getNodeId() == userId) return user;
        return null;
    }

    public int getUserCount() { return users.size(); }
    public CmmUser getUserAt(int index) { return users.get(index); }
    public CmmUser getLeftUserById(long userId) { return find(leftUsers, userId); }

    public int getSilentModeUserCount() {
        int count = 0;
        for (CmmUser user : users) if (user.inSilentMode()) count++;
        return count;
    }
}
