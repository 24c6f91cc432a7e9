// Stand-in for lib_zxing's scanner (not served), written for this project: a plain one, no camera.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The QR scanner screen. With no camera behind it, it scans nothing: it closes at once, cancelled,
 * with no result.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
