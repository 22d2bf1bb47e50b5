// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.message;

import com.google.gson.JsonObject;

public class ActionsElement extends JsonBlock {
    public static ActionsElement parse(JsonObject json) { return fromJson(json, new ActionsElement()); }
}
