/*
 * Receives the SDK initialization result codes and the auth-identity-expired notice.
 */
package com.drarano.cloudmeeting.sdk;

/**
 * 会议SDK初始化结果回调，由 ZoomSdkManager 转发
 */
public interface ZoomSdkListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
