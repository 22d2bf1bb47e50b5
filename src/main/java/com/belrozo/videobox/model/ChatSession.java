/*
 * Holds one chat session's enabled flag, optional title, subtitle and description, and an optional
 * list of SessionEntry values. Every field is assigned once, by the constructor through private
 * setters, and only getters are public, so no value can be replaced after construction.
 */
package com.belrozo.videobox.model;

import androidx.annotation.Nullable;

import com.belrozo.videobox.data.SessionEntry;

import java.util.List;

public final class ChatSession {
    private boolean enabled;

    @Nullable
    private String title;

    @Nullable
    private String subtitle;

    @Nullable
    private String description;

    @Nullable
    private List<SessionEntry> items;

    /**
     * The items list is stored by reference, so later changes the caller makes to that list show
     * up through getItems; a null list stays null rather than becoming an empty list.
     */
    public ChatSession(boolean enabled, @Nullable String title, @Nullable String subtitle, @Nullable String description, @Nullable List<SessionEntry> items) {
        this.setEnabled(enabled);
        this.setTitle(title);
        this.setSubtitle(subtitle);
        this.setDescription(description);
        this.setItems(items);
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setTitle(@Nullable String title) {
        this.title = title;
    }

    private void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    private void setDescription(@Nullable String description) {
        this.description = description;
    }

    private void setItems(@Nullable List<SessionEntry> items) {
        this.items = items;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final List<SessionEntry> getItems() {
        return this.items;
    }
}
