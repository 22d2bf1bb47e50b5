// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PTAppProtos {
    public static class CountryCodePT {
        public int getCalltype() { return 0; }
        public String getCode() { return null; }
        public String getDisplaynumber() { return null; }
        public String getId() { return null; }
        public String getName() { return null; }
        public String getNumber() { return null; }
    }
    public static class CountryCodelistProto {
        public List<PTAppProtos.CountryCodePT> getCallinCountryCodesList() { return new ArrayList<>(); }
    }
    public static class GoogCalendarEvent {
        public String getCreatorEmail() { return null; }
        public String getEndTime() { return null; }
        public int getMeetNo() { return 0; }
        public String getPersonalLink() { return null; }
        public String getStartTime() { return null; }
    }
    public static class GoogCalendarEventList {
        public PTAppProtos.GoogCalendarEvent getGoogCalendarEvent(int a0) { return null; }
        public int getGoogCalendarEventCount() { return 0; }
    }
    public static class InvitationItem implements Serializable {
        public String fromUserScreenName, senderJID, callerPhoneNumber, groupID, groupName;
        public long meetingNumber;
        public int groupmembercount;

        public String getCallerPhoneNumber() { return callerPhoneNumber; }
        public String getFromUserScreenName() { return fromUserScreenName; }
        public String getGroupID() { return groupID; }
        public String getGroupName() { return groupName; }
        public int getGroupmembercount() { return groupmembercount; }
        public long getMeetingNumber() { return meetingNumber; }
        public String getSenderJID() { return senderJID; }
        public static Builder newBuilder(InvitationItem item) { return new Builder(item); }

        public byte[] toByteArray() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ObjectOutputStream stream = new ObjectOutputStream(out)) {
                stream.writeObject(this);
            } catch (IOException e) {
                return null;
            }
            return out.toByteArray();
        }

        public static class Builder {
            private final InvitationItem item = new InvitationItem();

            Builder(InvitationItem from) {
                item.fromUserScreenName = from.fromUserScreenName;
                item.senderJID = from.senderJID;
                item.callerPhoneNumber = from.callerPhoneNumber;
                item.groupID = from.groupID;
                item.groupName = from.groupName;
                item.meetingNumber = from.meetingNumber;
                item.groupmembercount = from.groupmembercount;
            }

            public InvitationItem build() { return item; }
            public Builder setFromUserScreenName(String name) { item.fromUserScreenName = name; return this; }
        }
    }
    public static class WebLaunchedToLoginParam {
        public int getSnsType() { return 0; }
        public String getSsoVanityURL() { return null; }
    }
}
