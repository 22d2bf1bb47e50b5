/*
 * Represents a named group of strings and converts it to and from JSON with Gson. parse reads a
 * JsonObject with optional "name" and "items" keys, and write streams the same shape to a
 * JsonWriter, so parse can read back what write produces.
 */
package com.belrozo.videobox.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GroupItem
{
  @NonNull
  private List<String> items = new ArrayList<>();
  
  @Nullable
  private String name;
  
  /**
   * The list's contents are copied into this object's own ArrayList, so later changes to the
   * caller's list don't reach the group; a null list leaves the group empty.
   */
  public GroupItem(@Nullable String name, @Nullable List<String> list)
  {
    setName(name);
    if (list != null) {
      this.items.addAll(list);
    }
  }
  
  @Nullable
  public static GroupItem parse(@Nullable JsonObject json)
  {
    if (json == null) {
      return null;
    }
    List<String> list = new ArrayList<>();
    if (json.has("items")) {
      for (JsonElement e : json.getAsJsonArray("items")) {
        list.add(e.getAsString());
      }
    }
    // A missing "name" key gives a null name and a missing "items" key gives an empty list; each
    // array element is read with getAsString.
    return new GroupItem(json.has("name") ? json.get("name").getAsString() : null, list);
  }

  public final void write(@NonNull JsonWriter writer) throws IOException
  {
    writer.beginObject();
    // When the name is null the key is left out, and parse turns that back into null; items is
    // always written, as an empty array when there are none.
    if (name != null) {
      writer.name("name").value(name);
    }
    writer.name("items").beginArray();
    for (String item : items) {
      writer.value(item);
    }
    writer.endArray();
    writer.endObject();
  }

  private void setName(@Nullable String name)
  {
    this.name = name;
  }
  
  @Nullable
  public final String getName()
  {
    return this.name;
  }
  
  /**
   * Returns the internal list itself, so a caller that modifies it changes the group and what
   * write emits.
   */
  @NonNull
  public final List<String> getItems()
  {
    return this.items;
  }
  
  private void setItems(@NonNull List<String> items)
  {
    this.items = items;
  }
}
