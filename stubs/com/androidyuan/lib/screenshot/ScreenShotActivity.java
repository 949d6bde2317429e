// Stand-in for the screen-capture library screen (com.androidyuan.lib.screenshot), which no
// registry serves.
package com.androidyuan.lib.screenshot;

import android.app.Activity;
import android.os.Bundle;

/**
 * The library asks for screen-capture rights and saves a picture of the screen. Screen capture is
 * a device service this build does not drive, so the screen closes at once with RESULT_CANCELED,
 * as when the user refuses the capture.
 */
public class ScreenShotActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
