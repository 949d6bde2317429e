// Stand-in for the zxing library's scan screen (com.yzq.zxinglibrary.android.CaptureActivity),
// which no registry serves; the camera is a device. Borrowed minimal version by the start part
// (the classes part owns the zxing stand-in): it hands back the text it is given in the
// "codedContent" extra, as the scan result.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("codedContent");
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
        }
        finish();
    }
}
