/*
 * Stand-in for the zxing-scanner library's scanner view (com.mylhyl.zxing.scanner, not served).
 * The camera is a device and is not driven here: a frame handed to decode(Bitmap) is decoded
 * with zxing core, and a QR code found in it goes to the completion listener.
 */
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class ScannerView extends FrameLayout {
    private OnScannerCompletionListener listener;

    public interface OnScannerCompletionListener {
        void onScannerCompletion(Result rawResult);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    /**
     * Decodes one camera frame; returns whether a code was found.
     */
    public boolean decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            if (listener != null) {
                listener.onScannerCompletion(result);
            }
            return true;
        } catch (ReaderException e) {
            return false;
        }
    }
}
