/*
 * Shows a QR code in a dialog that closes when touched outside. createQRCodeImage encodes the
 * given text into a square bitmap and puts it into the image view.
 */
package com.dallerio.xiamen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.dallerio.xiamen.R;
import com.google.zxing.client.android.encode.QRCodeEncoder;

/**
 * 会员卡入场二维码，点击外部关闭
 */
public class CardQRImgDialog extends Dialog {

    private ImageView imgQr;

    public CardQRImgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_qr_code);
        setCanceledOnTouchOutside(true);
        imgQr = findViewById(R.id.img_qr);
    }

    public void createQRCodeImage(String content) {
        // The side length is 220 dp converted to pixels, so 660 at density 3.0. The cast drops any
        // fraction.
        int size = (int) (220 * getContext().getResources().getDisplayMetrics().density);
        imgQr.setImageBitmap(QRCodeEncoder.encodeAsBitmap(content, size, size, null));
    }
}
