/*
 * QR scanner started for a result: the first decoded code is returned as the qr_text extra with
 * RESULT_OK and the screen closes. Leaving through the back arrow returns RESULT_CANCELED with no
 * data.
 */
package com.mellavan.oa.ui;

import android.content.Intent;

import com.google.zxing.Result;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mylhyl.zxing.scanner.ScannerView;

/**
 * 扫描二维码，识别出的文字以 qr_text 返回
 */
public class ScanQRActivity extends BaseActivity {
    public static final String QR_TEXT = "qr_text";

    @Override
    public int getLayout() {
        return R.layout.activity_scan_qr;
    }

    @Override
    protected void initViews() {
        setOAActionbarBack(findViewById(R.id.oa_actionbar));
        ((ScannerView) findViewById(R.id.scanner_view)).setOnScannerCompletionListener(
                new ScannerView.OnScannerCompletionListener() {
                    @Override
                    public void onScannerCompletion(Result rawResult) {
                        // Finishing right away means only one result is delivered per launch.
                        setResult(RESULT_OK, new Intent().putExtra(QR_TEXT, rawResult.getText()));
                        finish();
                    }
                });
    }
}
