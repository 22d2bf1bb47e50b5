// Stand-in for the option picker's select listener (picker library not served; named as the app calls it).
package com.a.a.d;

import android.view.View;

public interface e {
    void a(int option1, int option2, int option3, View v);
}
