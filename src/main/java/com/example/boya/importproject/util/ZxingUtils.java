/*
 * Builds 400-by-400 QR code bitmaps from text with ZXing, and can draw a logo, sized as a fraction
 * of the code, over the centre of a QR bitmap on a new ARGB_8888 copy.
 */
package com.example.boya.importproject.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ZxingUtils {

    //添加logo在二维码中间
    public static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap , float scale) {

        if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return qrBitmap;
        }

        // Out-of-range scale falls back to 0.2, making the logo a fifth of the QR width and
        // height.
        if (scale < 0f || scale > 1f) {//外部参数判断
            scale = 0.2f;
        }

        // The canvas is scaled about the centre by scale*qrSize/logoSize per axis and the logo is
        // drawn centred, so it ends up scale times the QR size: QR 400, logo 100, scale 0.2 gives
        // factor 0.8, the logo drawn from 150 to 250 maps to 160 to 240, 80 pixels.
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        //创建一个空白的bitmap,宽高与二维码相等
        Bitmap blankBitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        //以blankBitmap为背景创建一个画布
        Canvas canvas = new Canvas(blankBitmap);
        //先将二维码的bitmap画上去
        canvas.drawBitmap(qrBitmap, 0, 0, null);
        //以中心为缩放点缩放画布
        canvas.scale(scale*qrBitmapWidth / logoBitmapWidth, scale*qrBitmapHeight / logoBitmapHeight, qrBitmapWidth / 2, qrBitmapHeight / 2);
        //画logo在中间位置
        canvas.drawBitmap(logoBitmap, qrBitmapWidth / 2 - logoBitmapWidth / 2, qrBitmapHeight / 2 - logoBitmapHeight / 2, null);

        return blankBitmap;

    }

    public static Bitmap createBitmap(String content){
        /**
         * 1》创建一个二维码容器
         */
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Bitmap bitmap = null;

        try {
            BitMatrix matrix= multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, 400, 400);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }catch (IllegalArgumentException e){
            // Both failure paths end in null: a WriterException leaves bitmap null, and an
            // IllegalArgumentException, such as ZXing's rejection of empty content, returns null
            // directly.
            return null;
        }

        return bitmap;
    }

}
