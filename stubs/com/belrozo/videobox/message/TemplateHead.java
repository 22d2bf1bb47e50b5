// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.message;

import com.google.gson.JsonObject;

public class TemplateHead extends JsonBlock {
    public static TemplateHead parse(JsonObject json) { return fromJson(json, new TemplateHead()); }
}
