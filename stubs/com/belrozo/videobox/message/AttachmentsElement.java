// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.message;

import com.google.gson.JsonObject;

public class AttachmentsElement extends JsonBlock {
    public static AttachmentsElement parse(JsonObject json) { return fromJson(json, new AttachmentsElement()); }
}
