/*
 * Holds a nullable title fixed at construction and a private selected flag that starts false; only
 * the title can be read publicly.
 */
package com.belrozo.videobox.model;

import androidx.annotation.Nullable;

public final class ToggleItem
{
  private boolean selected = false;
  
  @Nullable
  private String title;
  
  public ToggleItem(@Nullable String title)
  {
    this.title = title;
  }
  
  @Nullable
  public final String getTitle()
  {
    return this.title;
  }
  
  private boolean isSelected()
  {
    return this.selected;
  }
}
