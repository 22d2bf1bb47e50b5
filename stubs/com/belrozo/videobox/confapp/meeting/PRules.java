// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.meeting;

import com.belrozo.videobox.ptapp.PTUserProfile;

import java.util.ArrayList;
import java.util.List;

public class PRules {
    public final List<String> rules;

    public PRules(PTUserProfile profile) { rules = new ArrayList<>(profile.passwordRules); }
    public int getmRuleListSize() { return rules.size(); }
    public void updateRulesItem(String password) { }
    public StringBuffer getUnmetRules() { return new StringBuffer(); }
}
