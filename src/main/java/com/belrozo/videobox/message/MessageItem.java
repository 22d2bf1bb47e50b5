/*
 * Holds one key/value row of a card plus its display flags, parsed from a Gson JsonObject and
 * written back as JSON. fromJson reads each field only when its key is present with the expected
 * JSON kind, so a missing or mistyped field keeps the Java default of null or false. writeTo uses
 * the same names that fromJson reads. The seen and hidden flags change only through markSeen and
 * setHidden and are never written, so a write-and-parse round trip resets them to false.
 */
package com.belrozo.videobox.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import com.belrozo.videobox.markdown.MarkdownUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MessageItem {

    private String key;
    private String value;
    /**
     * Built by TextStyle.parse from a nested object; stays null when style was absent or was not
     * an object.
     */
    private TextStyle style;
    private String link;
    private boolean isName;
    private boolean editable;

    /**
     * @see #isShort()
     */
    private boolean isShort;
    private String event;

    /**
     * Starts false and only markSeen changes it; nothing here sets it back to false.
     */
    private boolean seen;

    /**
     * need markdown.
     */
    private boolean markdown;

    /**
     * Null unless extracted_messages was an array; entries that were not objects, or for which
     * ExtractedMessage.fromJson returned null, are left out.
     */
    private List<ExtractedMessage> extractedMessages;

    private boolean hidden;

    @Nullable
    public static MessageItem fromJson(@Nullable JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Always returns a new item for a non-null input, even one with no known keys.
        MessageItem item = new MessageItem();
        if (jsonObject.has("key")) {
            JsonElement e = jsonObject.get("key");
            if (e.isJsonPrimitive()) {
                item.setKey(e.getAsString());
            }
        }
        if (jsonObject.has("value")) {
            JsonElement e = jsonObject.get("value");
            if (e.isJsonPrimitive()) {
                item.setValue(e.getAsString());
            }
        }
        if (jsonObject.has("style")) {
            JsonElement e = jsonObject.get("style");
            if (e.isJsonObject()) {
                item.setStyle(TextStyle.parse(e.getAsJsonObject()));
            }
        }
        if (jsonObject.has("link")) {
            JsonElement e = jsonObject.get("link");
            if (e.isJsonPrimitive()) {
                item.setLink(e.getAsString());
            }
        }
        if (jsonObject.has("isName")) {
            JsonElement e = jsonObject.get("isName");
            if (e.isJsonPrimitive()) {
                // Gson's getAsBoolean parses a string primitive, so "true" gives true and any
                // other text, such as "yes", gives false.
                item.setIsName(e.getAsBoolean());
            }
        }
        if (jsonObject.has("editable")) {
            JsonElement e = jsonObject.get("editable");
            if (e.isJsonPrimitive()) {
                item.setEditable(e.getAsBoolean());
            }
        }
        if (jsonObject.has("event")) {
            JsonElement e = jsonObject.get("event");
            if (e.isJsonPrimitive()) {
                item.setEvent(e.getAsString());
            }
        }
        // The JSON name is short while the field is isShort; writeTo uses the same name, so the
        // flag survives a round trip.
        if (jsonObject.has("short")) {
            JsonElement e = jsonObject.get("short");
            if (e.isJsonPrimitive()) {
                item.setShort(e.getAsBoolean());
            }
        }
        if (jsonObject.has("markdown")) {
            JsonElement e = jsonObject.get("markdown");
            if (e.isJsonPrimitive()) {
                item.setMarkdown(e.getAsBoolean());
            }
        }
        if (jsonObject.has("extracted_messages")) {
            JsonElement e = jsonObject.get("extracted_messages");
            if (e.isJsonArray()) {
                JsonArray extractedMessagesJson = e.getAsJsonArray();
                List<ExtractedMessage> extractedMessageList = new ArrayList<>();
                for (int i = 0; i < extractedMessagesJson.size(); i++) {
                    e = extractedMessagesJson.get(i);
                    if (e.isJsonObject()) {
                        ExtractedMessage extractedMessage = ExtractedMessage.fromJson(e.getAsJsonObject());
                        if (extractedMessage != null) {
                            extractedMessageList.add(extractedMessage);
                        }
                    }
                }
                // The list goes through MarkdownUtils.prepare before it is stored, so
                // getExtractedMessages returns it after that step. The step runs even when the
                // list is empty.
                MarkdownUtils.prepare(extractedMessageList);
                item.extractedMessages = extractedMessageList;
            }
        }
        return item;
    }

    public final void writeTo(@NonNull JsonWriter writer) throws IOException {
        writer.beginObject();
        if (key != null) {
            writer.name("key").value(key);
        }
        if (value != null) {
            writer.name("value").value(value);
        }
        if (style != null) {
            writer.name("style");
            style.write(writer);
        }
        if (link != null) {
            writer.name("link").value(link);
        }
        // Unlike the optional strings, these four flags are written every time, false included, so
        // the output always carries short, isName, editable and markdown.
        writer.name("short").value(isShort);
        writer.name("isName").value(isName);
        writer.name("editable").value(editable);
        if (event != null) {
            writer.name("event").value(event);
        }
        writer.name("markdown").value(markdown);
        if (extractedMessages != null) {
            writer.name("extracted_messages");
            writer.beginArray();
            // Each entry writes itself as one element of the open array.
            for (ExtractedMessage extractedMessage : extractedMessages) {
                extractedMessage.writeTo(writer);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    public final String getKey() {
        return key;
    }

    private void setKey(String key) {
        this.key = key;
    }

    public final String getValue() {
        return value;
    }

    private void setValue(String value) {
        this.value = value;
    }

    public final TextStyle getStyle() {
        return style;
    }

    private void setStyle(TextStyle style) {
        this.style = style;
    }

    public final String getLink() {
        return link;
    }

    private void setLink(String link) {
        this.link = link;
    }

    public final boolean isName() {
        return isName;
    }

    public final boolean isEditable() {
        return editable;
    }

    private void setEditable(boolean editable) {
        this.editable = editable;
    }

    private void setIsName(boolean name) {
        isName = name;
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    private String getEvent() {
        return event;
    }

    private void setEvent(String event) {
        this.event = event;
    }

    public final boolean isShort() {
        return isShort;
    }

    private void setShort(boolean aShort) {
        isShort = aShort;
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    private boolean isMarkdown() {
        return markdown;
    }

    private void setMarkdown(boolean markdown) {
        this.markdown = markdown;
    }

    public final List<ExtractedMessage> getExtractedMessages() {
        return extractedMessages;
    }

    private void setExtractedMessages(List<ExtractedMessage> extractedMessages) {
        // Prepares the list before assigning it, the same order the parse path in fromJson uses.
        MarkdownUtils.prepare(extractedMessages);
        this.extractedMessages = extractedMessages;
    }

    public final boolean isSeen() {
        return seen;
    }

    /**
     * The flag is one-way: once set, the item reports seen for the rest of its life.
     */
    public final void markSeen() {
        seen = true;
    }

    public final boolean isHidden() {
        return hidden;
    }

    /**
     * Only this in-memory flag changes. It is not part of writeTo output, so it must be set again
     * after reparsing.
     */
    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
