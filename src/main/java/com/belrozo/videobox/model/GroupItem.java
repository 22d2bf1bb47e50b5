package com.belrozo.videobox.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class GroupItem
{
  @NonNull
  private List<String> items = new ArrayList<>();
  
  @Nullable
  private String name;
  
  public GroupItem(@Nullable String name, @Nullable List<String> list)
  {
    setName(name);
    if (list != null) {
      this.items.addAll(list);
    }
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
