// Stand-in for the meeting SDK: its own sign-in, which the app never uses, so no account is signed in.
package us.zoom.sdk;

import java.util.Collections;
import java.util.List;

public class AccountService {
    public String getAccountEmail() {
        return "";
    }

    public String getAccountName() {
        return "";
    }

    public List<Alternativehost> getCanScheduleForUsersList() {
        return Collections.emptyList();
    }
}
