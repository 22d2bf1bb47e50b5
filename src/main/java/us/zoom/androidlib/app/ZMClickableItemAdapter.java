/*
 * Keeps clickable items keyed by tag and answers lookups and visibility queries across all of
 * them. get never returns null: an unknown tag, or one ZmStringUtils.isEmptyOrNull rejects, yields
 * a shared placeholder that is always hidden and ignores clicks.
 */
package us.zoom.androidlib.app;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import us.zoom.androidlib.utils.ZmStringUtils;

public class ZMClickableItemAdapter {
    private static final String TAG = ZMClickableItemAdapter.class.getName();

    @NonNull
    private HashMap<String, ZMBaseClickableItem> data = new HashMap<>();

    @NonNull
    private ZMBaseClickableItem emptyItem = new ZMBaseClickableItem(TAG) {
        @Override
        public boolean checkVisibility() {
            return false;
        }

        @Override
        public void onClick(View v) {

        }
    };

    public void add(@Nullable ZMBaseClickableItem item) {
        if(item == null) {
            return;
        }

        data.put(item.getTag(), item);
    }

    public void remove(@Nullable ZMBaseClickableItem item) {
        if(item == null) {
            return;
        }

        // Removal goes by tag, so it also drops a different item registered under the same tag.
        data.remove(item.getTag());
    }

    public void removeAll() {
        data.clear();
    }

    @NonNull
    public ZMBaseClickableItem get(@Nullable String tag) {
        if(ZmStringUtils.isEmptyOrNull(tag))
            return emptyItem;

        ZMBaseClickableItem item = data.get(tag);
        return item == null ? emptyItem : item;
    }

    public boolean hasVisibleItem() {
        for(ZMBaseClickableItem item : data.values()) {
            if(item == null)
                continue;

            // Calls checkVisibility directly, so neither views nor cached isVisible flags change,
            // and it stops at the first true.
            if(item.checkVisibility())
                return true;
        }

        return false;
    }


    /**
     * Visits every item so all views update; with A hidden, B visible, C hidden, all three are
     * refreshed and true is returned.
     */
    public boolean refreshVisibility() {
        boolean isAnyVisible = false;

        for(ZMBaseClickableItem item : data.values()) {
            if(item == null)
                continue;

            item.refreshVisibility();
            // refreshVisibility already ran above, so the short-circuit here never skips
            // refreshing an item.
            isAnyVisible = isAnyVisible || item.isVisible();
        }

        return isAnyVisible;
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }
}
