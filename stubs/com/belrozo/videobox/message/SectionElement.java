// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.message;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SectionElement extends JsonBlock {
    private final List<MessageBlock> elements = new ArrayList<>();

    public static SectionElement parse(JsonObject json) { return parse(json, new SectionElement()); }

    public static SectionElement parse(JsonObject json, SectionElement section) {
        if (fromJson(json, section) == null) return null;
        if (json.has("elements")) {
            for (JsonElement e : json.getAsJsonArray("elements")) {
                JsonObject o = e.getAsJsonObject();
                String type = o.has("type") ? o.get("type").getAsString() : "";
                section.elements.add("select".equals(type) ? SelectElement.parse(o) : "message".equals(type) ? MessageElement.parse(o) : parse(o));
            }
        }
        return section;
    }

    public List<MessageBlock> getElements() { return elements; }
}
