// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.meeting;

import com.belrozo.videobox.ptapp.PTUserProfile;

public class PRules {
    public PRules(PTUserProfile a0) { }
    public StringBuffer getUnmetRules() { return null; }
    public int getmRuleListSize() { return 0; }
    public void updateRulesItem(String a0) { }
}
