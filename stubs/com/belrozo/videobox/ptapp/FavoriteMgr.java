// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

import java.util.List;

public class FavoriteMgr {
    public boolean getFavoriteListWithFilter(String a0, List<ZoomContact> a1) { return false; }
    public String getLocalPicturePath(String a0) { return null; }
}
