/*
 * Pairs a nullable name with a nullable MMContentItem; the constructor sets both once through
 * private setters, and afterwards they can only be read.
 */
package com.belrozo.videobox.model;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.mm.MMContentItem;

public final class SessionItem
{
  @Nullable
  private MMContentItem content;
  @Nullable
  private String name;
  
  public SessionItem(@Nullable String name, @Nullable MMContentItem content)
  {
    setName(name);
    setContent(content);
  }
  
  private void setContent(@Nullable MMContentItem content)
  {
    this.content = content;
  }
  
  private void setName(@Nullable String name)
  {
    this.name = name;
  }
  
  @Nullable
  public final MMContentItem getContent()
  {
    return this.content;
  }
  
  @Nullable
  public final String getName()
  {
    return this.name;
  }
}
