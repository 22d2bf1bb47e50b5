// Stand-in for the option picker's select-change listener (picker library not served; named as the app calls it).
package com.a.a.d;

public interface d {
    void c(int option1, int option2, int option3);
}
