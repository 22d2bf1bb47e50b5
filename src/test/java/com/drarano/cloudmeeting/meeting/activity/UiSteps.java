/*
 * Waiting helpers, plus two press variants that clear the previous toast first, so a later toast
 * check cannot pick up an old message.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.view.View;

import com.drarano.cloudmeeting.meeting.net.LocalBackend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试用：等待启动的界面和提示；点击前清掉上一条提示
 */
final class UiSteps {

    private UiSteps() {
    }

    /** 等到启动了其中一个界面（跳过其他启动的 Intent） */
    static Intent started(final Class<?>... screens) throws Exception {
        // Each poll drains the started intents; intents for other screens, or without a component,
        // are dropped, and returning null keeps the wait going.
        return LocalBackend.await(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                for (Class<?> screen : screens) {
                    if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                        return intent;
                    }
                }
            }
            return null;
        });
    }

    /**
     * Returns the text of the first toast that appears.
     */
    static String awaitToast() throws Exception {
        return LocalBackend.await(Ui::toast);
    }

    /**
     * For views without ClickUtil throttling; click below also resets that throttle.
     */
    static void tap(View view) {
        ShadowToast.reset();
        Ui.click(view);
    }

    /** 有防连点（ClickUtil）的按钮 */
    static void click(View view) {
        ShadowToast.reset();
        Screens.tap(view);
    }
}
