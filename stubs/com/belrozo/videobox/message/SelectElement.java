// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.message;

import com.google.gson.JsonObject;

public class SelectElement extends JsonBlock {
    public static SelectElement parse(JsonObject json) { return fromJson(json, new SelectElement()); }
    public String getEventId() { return string("event_id"); }
}
