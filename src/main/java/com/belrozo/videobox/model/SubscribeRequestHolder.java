/*
 * Wraps a nullable ZoomSubscribeRequestItem with two mode flags chosen by which constructor is
 * used. The two flags are never both true, and they cannot change after construction.
 */
package com.belrozo.videobox.model;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ZoomSubscribeRequestItem;

/**
 * 订阅请求对象
 *
 */
public final class SubscribeRequestHolder {

    @Nullable
    private ZoomSubscribeRequestItem request;
    private boolean autoSubscribe;
    private boolean manualSubscribe;

    public SubscribeRequestHolder(@Nullable ZoomSubscribeRequestItem r) {
        this.request = r;
        this.autoSubscribe = true;
    }

    /**
     * The byte argument's value is never read; passing it only selects this overload, which marks
     * the request as manual instead of automatic.
     */
    public SubscribeRequestHolder(@Nullable ZoomSubscribeRequestItem r, byte tag) {
        this.request = r;
        this.autoSubscribe = false;
        this.manualSubscribe = true;
    }

    @Nullable
    public final ZoomSubscribeRequestItem getRequest() {
        return this.request;
    }

    public final boolean isAutoSubscribe() {
        return this.autoSubscribe;
    }

    public final boolean isManualSubscribe() {
        return this.manualSubscribe;
    }
}
