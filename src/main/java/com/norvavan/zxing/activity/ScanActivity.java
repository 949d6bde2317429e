package com.norvavan.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import net.belterio.jy.jyjy.R;

/**
 * Stand-in for the QR-code scanner screen. The camera is a device this build does not drive, so
 * the code's text is typed (or pasted) instead of scanned. It answers like the scanner: RESULT_OK
 * with the text under "result", or RESULT_CANCELED. The caller's "msg_scan_target" extra tells
 * what the code is for and is not needed here.
 */
public class ScanActivity extends Activity implements View.OnClickListener {

    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        etCode = (EditText) findViewById(R.id.scan_code_et);
        findViewById(R.id.scan_ok_btn).setOnClickListener(this);
        findViewById(R.id.scan_cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scan_ok_btn) {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                etCode.setError(getString(R.string.scan_code_empty));
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("result", code));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
