package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.drarano.cloudmeeting.meeting.activity.UiSteps.started;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountryListActivityTest {

    /** 行里的名称和区号，如 "日本+81" */
    private static String row(View item) {
        ViewGroup row = (ViewGroup) ((ViewGroup) item).getChildAt(1);
        return ((TextView) row.getChildAt(0)).getText() + "" + ((TextView) row.getChildAt(1)).getText();
    }

    private static CountryListActivity openList(Intent intent) throws Exception {
        CountryListActivity list = Robolectric.buildActivity(CountryListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_country_list);
        LocalBackend.await(rv::getAdapter);
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void aCountryChosenBySearchOrSideBarLetterGivesItsCodeToTheLoginScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<Login2Activity> login = Robolectric.buildActivity(Login2Activity.class, new Intent()).setup();
        TextView code = login.get().findViewById(R.id.tv_country_code);
        assertEquals("86", code.getText().toString());

        tap(login.get().findViewById(R.id.ll_choose_country));
        CountryListActivity list = openList(started(CountryListActivity.class));
        RecyclerView rv = list.findViewById(R.id.rv_country_list);
        ((EditText) list.findViewById(R.id.et_search)).setText("riben");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("日本+81", row(rv.getChildAt(0)));
        tap(rv.getChildAt(0));
        assertTrue(list.isFinishing());
        login.pause().resume();
        assertEquals("81", code.getText().toString());

        tap(login.get().findViewById(R.id.ll_choose_country));
        list = openList(started(CountryListActivity.class));
        rv = list.findViewById(R.id.rv_country_list);
        View sideBar = list.findViewById(R.id.country_sidebar);
        float y = sideBar.getHeight() * 24.5f / 27; // "Y"
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("Y", ((TextView) list.findViewById(R.id.country_dialog)).getText().toString());
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("意大利+39", row(rv.getChildAt(0)));
        tap(rv.getChildAt(0));
        login.pause().resume();
        assertEquals("39", code.getText().toString());
    }
}
