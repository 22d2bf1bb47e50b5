/*
 * Models a named group with a list of items, reading it from a JSON object and writing it back in
 * the same shape.
 */
package com.belrozo.videobox.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import com.belrozo.videobox.model.GroupItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TemplateGroup {
    private String group;
    private List<GroupItem> items;
    @Nullable
    public static TemplateGroup parse(@Nullable JsonObject json) {
        if (json == null) {
            return null;
        }
        TemplateGroup templateGroup = new TemplateGroup();
        if (json.has("group")) {
            JsonElement property = json.get("group");
            if (property != null && !property.isJsonNull()) {
                templateGroup.setGroup(property.getAsString());
            }
        }
        if (json.has("items")) {
            List<GroupItem> itemList = new ArrayList<>();
            JsonArray jsonArray = json.getAsJsonArray("items");
            for (int i = 0; i < jsonArray.size(); i++) {
                itemList.add(GroupItem.parse(jsonArray.get(i).getAsJsonObject()));
            }
            templateGroup.setItems(itemList);
        }
        return templateGroup;
    }
    /**
     * A null group or null items is left out, while an empty item list is written as "items":[].
     * Each GroupItem writes its own object inside the array.
     */
    public final void write(@NonNull JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        if (group != null) {
            jsonWriter.name("group").value(group);
        }
        if (items != null) {
            jsonWriter.name("items");
            jsonWriter.beginArray();
            for(GroupItem groupItem : items) {
                groupItem.write(jsonWriter);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }
    private String getGroup() {
        return group;
    }
    private void setGroup(String group) {
        this.group = group;
    }
    public final List<GroupItem> getItems() {
        return items;
    }
    private void setItems(List<GroupItem> list) {
        this.items = list;
    }
}
