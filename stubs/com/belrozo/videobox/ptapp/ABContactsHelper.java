// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

import java.util.List;

public class ABContactsHelper {
    public void getMatchedPhoneNumbers(List<String> a0) { }
    public Integer inviteABContacts(List<String> a0, String a1) { return 0; }
}
