/*
 * Parses a card from a Gson JsonObject and writes it back with a streaming JsonWriter, adding an
 * item list and an event id to the fields the MessageBlock parent handles. fromJson first has the
 * parent's two-argument fromJson fill a fresh card, then reads items and event_id on top. writeTo
 * opens one object, lets the parent write its fields into it, then appends these two.
 */
package com.belrozo.videobox.message;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MessageCard extends MessageBlock {

    /**
     * Null when the JSON had no items array; an empty array gives an empty list, which writeTo
     * then writes as "items": [].
     */
    private List<MessageItem> items;

    /**
     * the event id of this card.
     */
    private String eventId;

    @Nullable
    public static MessageCard fromJson(@Nullable JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // A null result from the parent parse stops the whole card from being built.
        MessageCard card = fromJson(jsonObject, new MessageCard());
        if (card == null) {
            return null;
        }
        if (jsonObject.has("items")) {
            List<MessageItem> list = new ArrayList<>();
            JsonElement e = jsonObject.get("items");
            if (e.isJsonArray()) {
                JsonArray arr = e.getAsJsonArray();
                // Entries that are not objects are skipped, so [{...}, 5, {...}] yields two items.
                for (int i = 0; i < arr.size(); i++) {
                    e = arr.get(i);
                    if (e.isJsonObject()) {
                        MessageItem item = MessageItem.fromJson(e.getAsJsonObject());
                        list.add(item);
                    }
                }
                card.setItems(list);
            }
        }
        if (jsonObject.has("event_id")) {
            JsonElement e = jsonObject.get("event_id");
            // Any primitive is accepted, so a number 42 is stored as the string "42".
            if (e.isJsonPrimitive()) {
                card.setEventId(e.getAsString());
            }
        }
        return card;
    }

    @Override
    public final void writeTo(@Nullable JsonWriter writer) throws IOException {
        if (writer == null) {
            return;
        }
        writer.beginObject();
        // Runs after beginObject and before the card's own fields so the parent's names land
        // inside the same JSON object.
        super.writeTo(writer);
        if (items != null) {
            writer.name("items");
            writer.beginArray();
            for (MessageItem item : items) {
                item.writeTo(writer);
            }
            writer.endArray();
        }
        if (eventId != null) {
            writer.name("event_id").value(eventId);
        }
        writer.endObject();
    }

    public final List<MessageItem> getItems() {
        return items;
    }

    private void setItems(List<MessageItem> items) {
        this.items = items;
    }

    public final String getEventId() {
        return eventId;
    }

    private void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
