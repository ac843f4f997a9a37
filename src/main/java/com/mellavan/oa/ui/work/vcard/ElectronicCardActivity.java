/*
 * Screen that shows a QR code built from fixed text and starts a scanner once the camera
 * permission is held. Tapping the generate view encodes the text as a blue bitmap into the image
 * view. Tapping the scan view either opens the scanner at once or asks for the camera permission,
 * and a granted request opens it too. The scanner's answer comes back through onActivityResult
 * under request code 100, the same number used for the permission request, and its text is shown
 * as a toast.
 */
package com.mellavan.oa.ui.work.vcard;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.ui.ScanQRActivity;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.widget.OAActionBar;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ElectronicCardActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.qr_code2)
    ImageView qrImage2;

    /**
     * Only wires the action bar's back behaviour; the QR image stays empty until the generate view
     * is tapped.
     */
    @Override
    protected void initViews() {
        setOAActionbarBack(oaActionBar);
    }

    //生成二维码
    @OnClick({R.id.generate2})
    void generate2() {
        generateQRCode();
    }

    private void generateQRCode() {
        // The chain sets plain-text content and blue modules and produces the bitmap in one go;
        // the null check below leaves any earlier image in place when encoding yields nothing.
        Bitmap bitmap = new QREncode.Builder(this)
                .setParsedResultType(ParsedResultType.TEXT)
                .setContents("今天天气好晴朗")
                .setColor(Color.BLUE)
                .build()
                .encodeAsBitmap();
        if (bitmap != null) qrImage2.setImageBitmap(bitmap);
    }

    @OnClick({R.id.scan})
    void scanQR() {
        // If the permission is already held the scanner opens directly; otherwise EasyPermissions
        // shows the rationale, and the outcome arrives in onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA))
            startScanQR();
        else
            EasyPermissions.requestPermissions(this, "扫描二维码需要摄像头权限", 100,
                    Manifest.permission.CAMERA);
    }

    private void startScanQR() {
        Intent intent = new Intent(this, ScanQRActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this screen's scanner request, returned with RESULT_OK and an Intent, is handled
        // here; anything else goes to the base class. An empty "qr_text" extra shows the failure
        // message instead of the scanned text.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String qrText = data.getStringExtra("qr_text");
            if (!qrText.isEmpty())
                ToastUtil.showShort(qrText);
            else
                ToastUtil.showShort("未能识别二维码");
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the raw result to EasyPermissions so that it can call back into
        // onPermissionsGranted or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        startScanQR();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        ToastUtil.showShort("获取摄像头权限失败");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_electronic_card;
    }
}
