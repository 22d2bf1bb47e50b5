/*
 * Payment result event whose single flag is true on success.
 */
package com.drarano.cloudmeeting.meeting.bean.event;

/**
 * notes:    支付结果的通知
 */
public class PayResultEvent {
    public boolean suc = false;

    public PayResultEvent(boolean suc) {
        this.suc = suc;
    }
}
