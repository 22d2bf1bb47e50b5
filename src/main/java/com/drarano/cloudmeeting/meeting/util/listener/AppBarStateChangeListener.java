/*
 * Turns the vertical offsets an AppBarLayout reports into three states and calls onStateChanged
 * only when the state differs from the last one seen. An offset of 0 is expanded, an absolute
 * offset at or beyond getTotalScrollRange is collapsed, and anything in between is IDLE.
 */
package com.drarano.cloudmeeting.meeting.util.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * description: 自定义AppBarLayout状态变化监听
 */

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State{
        EXPANDED,
        COLLAPSED,
        IDLE//中间状态
    }

    /**
     * Starts as IDLE, so a first offset in the middle range fires no callback, while a first
     * offset of 0 reports EXPANDED.
     */
    private State currentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if(verticalOffset == 0){
            //展开状态
            if(currentState != State.EXPANDED){
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        }else if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
            //折叠状态
            if(currentState != State.COLLAPSED){
                onStateChanged(appBarLayout,State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        }else{
            //中间状态
            if(currentState != State.IDLE){
                onStateChanged(appBarLayout,State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
