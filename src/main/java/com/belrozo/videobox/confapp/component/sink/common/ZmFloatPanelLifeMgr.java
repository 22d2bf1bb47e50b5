/*
 * Process-wide hub that fans conference screen events out to registered listeners. One singleton
 * holds two sets, one for activity lifecycle callbacks and one for status callbacks, and each
 * forwarding method calls the matching method on every listener in its set. Views register
 * themselves, and the activity side calls the forwarding methods. onActivityDestroy notifies the
 * lifecycle listeners and then empties both sets, so any listener needed after that must register
 * again. The two nested classes are do-nothing bases, so a listener overrides only the callbacks
 * it needs.
 */
package com.belrozo.videobox.confapp.component.sink.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;

/**
 * ZmFloatPanelLifeMgr
 * 会议悬浮窗口生命周期管理者
 */
public class ZmFloatPanelLifeMgr {

    /**
     * Base whose every callback does nothing, with onActivityResult and onKeyDown answering false,
     * so subclasses override only the events they care about.
     */
    public static class ZmFloatPanelLifeCycle implements IConfActivityLifeCycle {

        @Override
        public void onActivityCreate(Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResume() {

        }

        @Override
        public void onActivityPause() {
        }

        @Override
        public void onActivityStop() {
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            return false;
        }

        @Override
        public void onActivityDestroy() {
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {

        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return false;
        }

    }

    /**
     * Status events a floating conference view can react to; ZmFloatPanelLifeMgr passes each one
     * unchanged to every registered listener.
     */
    public interface IConfFlexBoxStatus {

        void refreshToolBar(boolean show);

        void refreshPanelRecording(boolean isRecording, boolean isRecordWaiting, boolean isRecordToCloud,
                                   boolean isRecordToLocal, boolean isRecordDisDiskSpace);

        void onVideoSceneChanged(boolean inVideoScene);

        void onDraggingVideoScene(boolean isDraggingViewIntoVideoScene);

        void onDropVideoScene(boolean dropVideoScene);

        void onAudioStatusChanged(boolean isMuted);

        void onInterpretationChange();

        void onConfReady();

        void onSwitchToOrOutDriverMode(boolean inDriver);

        void switchViewToSilentView();
    }

    /**
     * Returns the single eagerly created instance, so all callers share the same two listener
     * sets.
     */
    @NonNull
    public static ZmFloatPanelLifeMgr getInstance() {
        return mInstance;
    }

    @NonNull
    private static final ZmFloatPanelLifeMgr mInstance = new ZmFloatPanelLifeMgr();

    /**
     * These are HashSets, so registering the same listener twice keeps one entry and the order of
     * calls among listeners is not fixed. The sets are iterated directly, so a listener must not
     * add or remove listeners from inside a callback.
     */
    @NonNull
    private HashSet<IConfActivityLifeCycle> mConfViewLifeListener = new HashSet<>();
    @NonNull
    private HashSet<IConfFlexBoxStatus> mConfViewStatusListener = new HashSet<>();

    /**
     * Adding a listener that is already present has no effect, and removing an absent one is
     * likewise ignored.
     */
    public void addConfViewLifeListener(@NonNull IConfActivityLifeCycle listener) {
        mConfViewLifeListener.add(listener);
    }

    public void removeConfViewLifeListener(@NonNull IConfActivityLifeCycle listener) {
        mConfViewLifeListener.remove(listener);
    }

    public void addConfViewStatusListener(@NonNull IConfFlexBoxStatus listener) {
        mConfViewStatusListener.add(listener);
    }

    public void removeConfViewStatusListener(@NonNull IConfFlexBoxStatus listener) {
        mConfViewStatusListener.remove(listener);
    }

    public void onActivityResume() {
        for (IConfActivityLifeCycle listener : mConfViewLifeListener) {
            listener.onActivityResume();
        }
    }

    public void onActivityPause() {
        for (IConfActivityLifeCycle listener : mConfViewLifeListener) {
            listener.onActivityPause();
        }
    }

    public void onActivityStop() {
        for (IConfActivityLifeCycle listener : mConfViewLifeListener) {
            listener.onActivityStop();
        }
    }

    /**
     * Lifecycle listeners are told first and only then are both sets cleared; status listeners get
     * no call of their own and are simply dropped.
     */
    public void onActivityDestroy() {
        for (IConfActivityLifeCycle listener : mConfViewLifeListener) {
            listener.onActivityDestroy();
        }

        mConfViewLifeListener.clear();
        mConfViewStatusListener.clear();
    }

    /**
     * Each listener's boolean answer is discarded, so every listener sees the result whether or
     * not another one claimed it.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        for (IConfActivityLifeCycle listener : mConfViewLifeListener) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onSwitchToOrOutDriverMode(boolean inDriver) {
        for (IConfFlexBoxStatus listener : mConfViewStatusListener) {
            listener.onSwitchToOrOutDriverMode(inDriver);
        }
    }

    public void onInterpretationChange() {
        for (IConfFlexBoxStatus listener : mConfViewStatusListener) {
            listener.onInterpretationChange();
        }
    }

    public void refreshToolBar(boolean isDriverMode) {
        for (IConfFlexBoxStatus listener : mConfViewStatusListener) {
            listener.refreshToolBar(isDriverMode);
        }
    }

    /**
     * The five flags are passed on by position, so the value given as isCallOutState arrives as
     * the interface's first flag.
     */
    public void refreshPanelRecording(boolean isCallOutState, boolean isRecording,
                                      boolean isRecordWaiting,
                                      boolean isRecordToCloud, boolean isRecordDisDiskSpace) {
        for (IConfFlexBoxStatus listener : mConfViewStatusListener) {
            listener.refreshPanelRecording(isCallOutState, isRecording, isRecordWaiting, isRecordToCloud, isRecordDisDiskSpace);
        }
    }

    public void onVideoSceneChanged(boolean inVideoScene) {
        for (IConfFlexBoxStatus listener : mConfViewStatusListener) {
            listener.onVideoSceneChanged(inVideoScene);
        }
    }

    public void onDraggingVideoScene(boolean isDraggingViewIntoVideoScene) {
        for (IConfFlexBoxStatus listener : mConfViewStatusListener) {
            listener.onDraggingVideoScene(isDraggingViewIntoVideoScene);
        }
    }

    public void onDropVideoScene(boolean dropVideoScene) {
        for (IConfFlexBoxStatus listener : mConfViewStatusListener) {
            listener.onDropVideoScene(dropVideoScene);
        }
    }

    public void onConfReady() {
        for (IConfFlexBoxStatus listener : mConfViewStatusListener) {
            listener.onConfReady();
        }
    }

    public void switchViewToSilentView() {
        for (IConfFlexBoxStatus listener : mConfViewStatusListener) {
            listener.switchViewToSilentView();
        }
    }

    /**
     * Forwards to the listener method onAudioStatusChanged, whose name differs from this one.
     */
    public void onAudioStatusChange(boolean isMuted) {

        for (IConfFlexBoxStatus listener : mConfViewStatusListener) {
            listener.onAudioStatusChanged(isMuted);
        }
    }

    /**
     * Status base with empty bodies for every event, letting a view subclass it anonymously and
     * override only the events it reacts to.
     */
    public static class ZmConfFlexBoxStatusListener implements IConfFlexBoxStatus {

        @Override
        public void refreshToolBar(boolean isDriverMode) {

        }

        @Override
        public void refreshPanelRecording(boolean isCallOutState, boolean isRecording, boolean isRecordWaiting,
                                          boolean isRecordToCloud, boolean isRecordDisDiskSpace) {

        }

        @Override
        public void onVideoSceneChanged(boolean inVideoScene) {

        }

        @Override
        public void onDraggingVideoScene(boolean isDraggingViewIntoVideoScene) {

        }

        @Override
        public void onDropVideoScene(boolean dropVideoScene) {

        }

        @Override
        public void onAudioStatusChanged(boolean isMuted) {
        }

        @Override
        public void onInterpretationChange() {

        }

        @Override
        public void onConfReady() {

        }

        @Override
        public void onSwitchToOrOutDriverMode(boolean inDriver) {

        }

        @Override
        public void switchViewToSilentView() {

        }
    }
}
