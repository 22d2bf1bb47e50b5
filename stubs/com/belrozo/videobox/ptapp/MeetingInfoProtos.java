// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class MeetingInfoProtos {
    public static class AlterHost {
        private String email, firstName, lastName, hostId;
        private long pmi;

        public String getEmail() { return email; }
        public String getFirstName() { return firstName; }
        public String getLastName() { return lastName; }
        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            private final AlterHost host = new AlterHost();

            public AlterHost build() { return host; }
            public Builder setEmail(String email) { host.email = email; return this; }
            public Builder setFirstName(String firstName) { host.firstName = firstName; return this; }
            public Builder setHostID(String hostId) { host.hostId = hostId; return this; }
            public Builder setLastName(String lastName) { host.lastName = lastName; return this; }
            public Builder setPmi(long pmi) { host.pmi = pmi; return this; }
        }
    }
    public static class MeetingInfoProto {
        public enum MeetingType { NORMAL, REPEAT }

        public List<MeetingInfoProtos.AlterHost> getAlterHostList() { return new ArrayList<>(); }
        public boolean getAttendeeVideoOff() { return false; }
        public int getCalloutCountryCodesCount() { return 0; }
        public boolean getCanJoinBeforeHost() { return false; }
        public long getDuration() { return 0; }
        public boolean getHostVideoOff() { return false; }
        public boolean getIsSelfTelephonyOn() { return false; }
        public String getJoinMeetingUrlForInvite() { return null; }
        public String getMeetingHostName() { return null; }
        public String getMeetingNumber() { return null; }
        public boolean getPstnHideInviteByPhone() { return false; }
        public boolean getPstnOnlyUseTelephone() { return false; }
        public boolean getPstnPhoneNumberNotMatchCallout() { return false; }
        public boolean getPstnUseOwnPhoneNumber() { return false; }
        public long getStartTime() { return 0; }
        public int getSupportCallOutType() { return 0; }
        public boolean getTelephonyOff() { return false; }
        public String getTimeZoneId() { return null; }
        public MeetingType getType() { return MeetingType.NORMAL; }
        public boolean getUsePmiAsMeetingID() { return false; }
        public boolean getVoipOff() { return false; }
        public String getWebinarRegUrl() { return null; }
    }
    public static class UserPhoneInfo {
        public String getCountryCode() { return null; }
        public String getCountryId() { return null; }
        public String getPhoneNumber() { return null; }
    }
    public static class UserPhoneInfoList {
        public List<MeetingInfoProtos.UserPhoneInfo> getUserPhoneInfosList() { return new ArrayList<>(); }
    }
}
