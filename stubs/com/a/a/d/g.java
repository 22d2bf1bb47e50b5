// Stand-in for the time picker's select listener (picker library not served; named as the app calls it).
package com.a.a.d;

import android.view.View;

import java.util.Date;

public interface g {
    void a(Date date, View v);
}
