// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.message;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MessageBlock {
    protected JsonObject json;

    public static <T extends MessageBlock> T fromJson(JsonObject json, T block) {
        if (json == null) return null;
        block.json = json;
        return block;
    }

    protected String string(String key) {
        JsonElement e = json.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    public String getType() { return string("type"); }
    public void writeTo(JsonWriter writer) throws IOException { if (getType() != null) writer.name("type").value(getType()); }
    public void write(JsonWriter writer) throws IOException { writeTo(writer); }
}
