// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.component.sink.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public interface IConfActivityLifeCycle {
    void onActivityCreate(Bundle a0);
    void onActivityDestroy();
    void onActivityPause();
    boolean onActivityResult(int a0, int a1, Intent a2);
    void onActivityResume();
    void onActivityStop();
    boolean onKeyDown(int a0, KeyEvent a1);
    void onSaveInstanceState(Bundle a0);
}
