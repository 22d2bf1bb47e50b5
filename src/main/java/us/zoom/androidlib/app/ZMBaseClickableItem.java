/*
 * Binds one child view of an anchor view to an item that decides its own visibility, with
 * subclasses supplying checkVisibility and onClick. init must run before any view exists: it finds
 * the child by id, registers this item for both clicks and long clicks, and holds the activity
 * only weakly. refreshVisibility then recomputes visibility, applies VISIBLE or GONE, and caches
 * the result for isVisible.
 */
package us.zoom.androidlib.app;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

import us.zoom.androidlib.utils.ZmStringUtils;

public abstract class ZMBaseClickableItem implements View.OnClickListener,View.OnLongClickListener{
    @NonNull
    private String mTag;
    @Nullable
    private View mView;
    private boolean mVisible;

    @Nullable
    private WeakReference<FragmentActivity> mRefActivity;

    public ZMBaseClickableItem(@Nullable String tag) {
        // mTag is declared non-null, so the incoming tag passes through ZmStringUtils.safeString
        // before being stored.
        this.mTag = ZmStringUtils.safeString(tag);
    }

    public void refreshVisibility() {
        mVisible = checkVisibility();
        // Before init, or when the id was not found under the anchor, only the cached flag
        // changes.
        if(mView != null)
            mView.setVisibility(mVisible ? View.VISIBLE : View.GONE);
    }

    public void init(@Nullable FragmentActivity activity, @Nullable View anchorView, @IdRes int idRes) {
        // Null input leaves the item unbound, so getView and getActivity keep returning null.
        if (activity == null || anchorView == null)
            return;

        // A weak reference lets the activity be garbage collected, after which getActivity and
        // getSupportFragmentManager return null.
        mRefActivity = new WeakReference<>(activity);
        mView = anchorView.findViewById(idRes);

        if(mView != null) {
            mView.setOnClickListener(this);
            mView.setOnLongClickListener(this);
        }
    }

    public abstract boolean checkVisibility();

    @NonNull
    public String getTag() {
        return mTag;
    }

    @Nullable
    public View getView() {
        return mView;
    }

    @Nullable
    public FragmentActivity getActivity() {
        return mRefActivity == null ? null : mRefActivity.get();
    }

    @Nullable
    public FragmentManager getSupportFragmentManager() {
        FragmentActivity activity = getActivity();
        return activity == null ? null : activity.getSupportFragmentManager();
    }

    public boolean isVisible() {
        return mVisible;
    }

    /**
     * Returning false leaves the long press unconsumed; subclasses override this to handle it.
     */
    public boolean onLongClick(View v) {
        return false;
    }
}
