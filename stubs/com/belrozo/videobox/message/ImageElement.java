// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.message;

import com.google.gson.JsonObject;

public class ImageElement extends JsonBlock {
    public static ImageElement parse(JsonObject json) { return fromJson(json, new ImageElement()); }
}
