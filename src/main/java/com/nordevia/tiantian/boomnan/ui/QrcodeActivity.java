/*
 * Shows the current user's name with a QR code that encodes that name, and can save the shown card
 * to the photo album. init lets the layout draw under a transparent status bar. initView sizes the
 * code to the screen width minus 150 dp and encodes the name with ZXing at high error correction
 * and no margin. It then copies the module matrix into a black-and-white ARGB bitmap pixel by
 * pixel. The keep button takes a snapshot of ll_view through its drawing cache and saves it as a
 * JPEG.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.netease.nim.uikit.business.preference.Preferences;

import java.util.Hashtable;

public class QrcodeActivity extends BaseActivity {
    @BindView(R.id.iv_qrcode)
    public ImageView iv_qrcode;
    @BindView(R.id.tv_username)
    public TextView tv_username;
    @BindView(R.id.ll_view)
    public View ll_view;

    @Override
    public void init(Bundle savedInstanceState) {
        //全屏显示，状态栏透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.qrcode_activity_title));
        tv_username.setText(Preferences.getUserName());
        // Side length of the square code in pixels: a 1080 px wide screen at density 3 gives 1080
        // - 450 = 630.
        int qrcodeSize = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(150.0F);
        Bitmap bitmap = null;
        String content = Preferences.getUserName();
        // With an empty name the bitmap stays null, and setImageBitmap(null) leaves the image view
        // blank.
        if (!TextUtils.isEmpty(content)) {
            try {
                int heightPix = qrcodeSize;
                int widthPix = qrcodeSize;
                int middlePix = qrcodeSize / 2;

                // The logo size is zero, so the overlay check below never matches and no logo
                // pixel is read.
                int LogoWidthPix = 0;
                int LogoHeightPix = 0;
                Bitmap logoBitmap = null;


                Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // Level H gives the most error correction, and MARGIN 0 drops the quiet zone so
                // the modules fill the bitmap.
                hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                hst.put(EncodeHintType.MARGIN, 0);
                // The matrix is requested at the full output size, so each matrix.get(x, y) maps
                // to exactly one pixel.
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

                // The overlay would start at the centre, which is 315,315 for a 630 px code.
                int xOffshot = middlePix;
                int yOffshot = middlePix;

                final int pixelsWidth = widthPix;
                final int pixelsHeight = heightPix;
                // Row-major buffer: pixel (x, y) is stored at index y * width + x.
                final int pixels[] = new int[pixelsWidth * pixelsHeight];
                int pixelColor = Color.TRANSPARENT;
                int logoBitmapPixelColor = Color.TRANSPARENT;
                for (int y = 0; y < pixelsHeight; y++) {
                    for (int x = 0; x < pixelsWidth; x++) {
                        // logo overlay area, empty while no logo is set
                        if (x >= xOffshot && x < xOffshot + LogoWidthPix && y >= yOffshot && y < yOffshot + LogoHeightPix) {
                            // Inside the overlay, a transparent logo pixel falls back to the
                            // code's own colour.
                            logoBitmapPixelColor = logoBitmap.getPixel(x - xOffshot, y - yOffshot);
                            if (logoBitmapPixelColor == Color.TRANSPARENT) {
                                if (matrix.get(x, y)) {
                                    pixelColor = Color.BLACK;
                                } else {
                                    pixelColor = Color.WHITE;
                                }
                            } else {
                                pixelColor = logoBitmapPixelColor;
                            }
                            pixels[y * pixelsWidth + x] = pixelColor;
                            continue;
                        }
                        // Set modules are drawn black and unset modules white.
                        if (matrix.get(x, y)) {
                            pixelColor = Color.BLACK;
                        } else {
                            pixelColor = Color.WHITE;
                        }
                        pixels[y * pixelsWidth + x] = pixelColor;
                    }
                }
                Bitmap bitmapStream = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                // The stride equals the width, because the rows are packed with no padding.
                bitmapStream.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
                bitmap = bitmapStream;
            } catch (WriterException e) {
                // An encoding failure leaves bitmap null, so the view is left blank.
                e.printStackTrace();
            }
        }
        iv_qrcode.setImageBitmap(bitmap);
    }

    @OnClick(R.id.keep)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.keep:
                // Saves what ll_view currently draws, name and code included, as a JPEG in the
                // album.
                String saveBitmap = com.blankj.utilcode.util.ImageUtils.save2Album(createBitmap(ll_view), Bitmap.CompressFormat.JPEG).getAbsolutePath();
                // A non-empty saved path is treated as success.
                if (!TextUtils.isEmpty(saveBitmap))toast(getString(R.string.qrcode_activity_save_success));
                break;
        }
    }

    private Bitmap createBitmap(View v) {
        // buildDrawingCache renders the view into a cached bitmap, which getDrawingCache then
        // returns.
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, QrcodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_qrcode;
    }
}
