/*
 * Boots the app from its launcher intent and follows each started activity in turn, building it
 * with the intent that started it. Along the way it clicks the agree button of any showing dialog
 * and pages the guide to its end, until a screen starts nothing more with an explicit component.
 * It then prints the visible texts of that last screen and renders its decor view with native
 * graphics into a PNG.
 */
package com.drarano.cloudmeeting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** 启动命令：从清单的启动页起，像新用户一样走到首个停留的界面，打印其文字并截图到 target/start.png */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.drarano.cloudmeeting");
        Activity activity = null;
        // Each pass builds the activity named by the current intent and passes that intent along,
        // so its extras reach the new screen.
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("screen: " + activity.getClass().getSimpleName());
            // Three seconds of main-looper time lets delayed work, such as a splash timer, run
            // before the screen is inspected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog that is still showing and has a bt_confirm view is clicked; other
            // dialogs are left alone.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.bt_confirm) != null) {
                dialog.findViewById(R.id.bt_confirm).performClick(); //同意协议
            }
            ViewPager pager = activity.findViewById(R.id.viewPager);
            // Requires both views on the same screen, so other screens that reuse the viewPager id
            // are not paged.
            if (pager != null && activity.findViewById(R.id.btn_enter) != null) {
                pager.setCurrentItem(pager.getAdapter().getCount() - 1); //翻到引导最后一页，点“进入”
                activity.findViewById(R.id.btn_enter).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Skips started intents that have no component and keeps the first explicit one, or
            // null when none remain, which ends the loop.
            do intent = shadowOf(activity).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null);
        }
        printTexts(activity.getWindow().getDecorView());
        View v = activity.getWindow().getDecorView();
        // The decor view gets its laid-out size from the w360dp-h640dp-xhdpi qualifiers: 360 by
        // 640 dp at 2x density gives about 720 by 1280 pixels. NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The path is relative, so it resolves against the test's working directory and the target
        // folder must already exist.
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    private static void printTexts(View v) {
        // Returns at any view that is not visible or has no on-screen area, skipping its whole
        // subtree.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            // Falls back to the hint when the text is empty, so empty input fields print their
            // placeholder.
            CharSequence text = ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        // Depth-first, visiting children in index order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
    }
}
