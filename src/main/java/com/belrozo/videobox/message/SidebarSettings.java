/*
 * Holds the sidebar options of a message template, filled from JSON by parse and written back by
 * write.
 */
package com.belrozo.videobox.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SidebarSettings {
    private boolean splitSidebar;
    private String defaultSidebarColor;
    /**
     * Returns null only for null input; a missing or non-primitive key leaves the field at its
     * default, false or null. Gson's getAsBoolean reads a string primitive with
     * Boolean.parseBoolean, so "true" gives true and "1" gives false.
     */
    @Nullable
    public static SidebarSettings parse(@Nullable JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SidebarSettings sidebarSettings = new SidebarSettings();
        if (jsonObject.has("is_split_sidebar")) {
            JsonElement splitSidebarElement = jsonObject.get("is_split_sidebar");
            if (splitSidebarElement.isJsonPrimitive()) {
                sidebarSettings.setSplitSidebar(splitSidebarElement.getAsBoolean());
            }
        }
        if (jsonObject.has("default_sidebar_color")) {
            JsonElement sidebarColorElement = jsonObject.get("default_sidebar_color");
            if (sidebarColorElement.isJsonPrimitive()) {
                sidebarSettings.setDefaultSidebarColor(sidebarColorElement.getAsString());
            }
        }
        return sidebarSettings;
    }
    /**
     * is_split_sidebar is always written, so {} parses and writes back as
     * {"is_split_sidebar":false}. The color is left out when it is null or empty.
     */
    public final void write(@NonNull JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name("is_split_sidebar").value(splitSidebar);
        if (!TextUtils.isEmpty(defaultSidebarColor)) {
            jsonWriter.name("default_sidebar_color").value(defaultSidebarColor);
        }
        jsonWriter.endObject();
    }
    public final boolean isSplitSidebar() {
        return splitSidebar;
    }
    private void setSplitSidebar(boolean splitSidebar) {
        this.splitSidebar = splitSidebar;
    }
    public final String getDefaultSidebarColor() {
        return defaultSidebarColor;
    }
    private void setDefaultSidebarColor(String defaultSidebarColor) {
        this.defaultSidebarColor = defaultSidebarColor;
    }
}
