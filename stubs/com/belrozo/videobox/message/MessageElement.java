// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.message;

import com.google.gson.JsonObject;

public class MessageElement extends JsonBlock {
    public static MessageElement parse(JsonObject json) { return fromJson(json, new MessageElement()); }
    public String getEventId() { return string("event_id"); }
    public boolean isEditable() { return "true".equals(string("editable")); }
}
