// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.message;

import com.google.gson.JsonObject;

public class ExtractedMessage extends JsonBlock {
    public static ExtractedMessage fromJson(JsonObject json) { return fromJson(json, new ExtractedMessage()); }
}
