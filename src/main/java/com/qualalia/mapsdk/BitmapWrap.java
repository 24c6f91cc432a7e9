/*
 * Turns text, files and raw pixel buffers into Android bitmaps and back, and scales or crops them.
 * Text rendering shares one lazily built static TextPaint that initTextPaint creates and
 * setTextPaint overwrites, so every later textAsBitmap call uses the last style set.
 * getBitmapByteArray flattens a bitmap into row-major RGBA bytes for native code, and
 * getBitmapWithData packs the same layout back into a bitmap.
 */
package com.qualalia.mapsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.FileInputStream;

class BitmapWrap {
    /**
     * 文本绘制使用的 TextPaint 对象
     */
    public static TextPaint textPaintConfig = null;

    /**
     * Creates the shared paint only on first use, and later calls keep whatever style setTextPaint
     * copied in. The color ends up black, since setColor replaces the ARGB value set just before
     * it, and the text size is 10 pixels.
     */
    public static void initTextPaint() {
        if( textPaintConfig == null ){
            textPaintConfig = new TextPaint();
            textPaintConfig.setARGB(0xFF, 50, 111, 121);
            textPaintConfig.setColor(Color.BLACK);// 颜色：黑色
            textPaintConfig.setTextSize(10.f);//字体大小
        }
    }

    /**
     * 设置文本绘制使用的 TextPaint 对象
     * @param textPaint 绘制文本使用到的 TextPaint 对象
     */
    public static void setTextPaint(TextPaint textPaint) {
        initTextPaint();
        // Copies the given paint's attributes into the shared object instead of keeping the
        // caller's reference, so later changes to the argument do not reach it.
        textPaintConfig.set(textPaint);
    }

    /**
     * 在画布上绘制文本
     * @param text 绘制文本
     * @return 绘制了文本的位图
     */
    public static Bitmap textAsBitmap(String text) {
        initTextPaint();
        // The bitmap is sized to fit one line. For example, a measured width of 37.6 gives 37 + 2
        // = 39 pixels, and a top-to-bottom span of 11.3 gives 12 + 2 = 14. A null text fails here
        // on text.length().
        int finallyWidth = (int)textPaintConfig.measureText(text, 0, text.length()) + 2;
        Paint.FontMetrics fm = textPaintConfig.getFontMetrics();
        int finallyHeight = (int)((int)Math.ceil(fm.bottom - fm.top) + 2);
        // With the layout width equal to the measured text width, the text normally stays on a
        // single centered line.
        StaticLayout layout = new StaticLayout(text, textPaintConfig, finallyWidth, Layout.Alignment.ALIGN_CENTER, (float) 1.0, (float) 0.0, true);
        Bitmap bitmap = Bitmap.createBitmap(finallyWidth, finallyHeight, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    //位图缩放，缩放因子为 sx
    public static Bitmap zoomBitMap(Bitmap bitmap, float sx) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // An empty bitmap yields null instead of a scaled copy.
        if( width == 0 || height == 0 )
            return null;
        Matrix matrix = new Matrix();
        if( sx != 1.f )
            matrix.postScale(sx, sx);//长和宽放大缩小的比例
        // The whole source is copied through the matrix with filtering, so a 200x100 bitmap with
        // sx 0.5 comes back as 100x50.
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, (int)width, (int)height, matrix, true);
        return resizeBmp;
    }



    public static Bitmap getBitmap(String path) {
        FileInputStream in_s = null;
        try {
            in_s = new FileInputStream(path);
            // Any failure to open or read the file returns null, as does data BitmapFactory cannot
            // decode. The finally block closes the stream on every path and ignores close errors.
            return BitmapFactory.decodeStream(in_s);
        }
        catch (Exception e) {
            return null;
        }
        finally {
            if( in_s != null ){
                try {
                    in_s.close();
                }
                catch (Exception e) {
                }
            }
        }
    }

    public static int getWidth(Bitmap bitmap) {
        if( bitmap != null )
            return bitmap.getWidth();
        return 0;
    }

    public static int getHeight(Bitmap bitmap) {
        if( bitmap != null )
            return bitmap.getHeight();
        return 0;
    }

    //获取位图数据 JNI 调用 RGBA
    public static byte[] getBitmapByteArray(Bitmap bitmap) {
        byte[] buffer = null;
        if( bitmap != null ){
            int bWidth = bitmap.getWidth();
            int bHeight = bitmap.getHeight();
            // Four bytes per pixel in R, G, B, A order, with rows from top to bottom. A 2x1 bitmap
            // gives 8 bytes, and a pixel 0x80FF0000 becomes FF 00 00 80. A null bitmap returns
            // null.
            buffer = new byte[bWidth*bHeight*4];

            int index = 0;
            for (int j = 0; j < bHeight; ++j) {
                for (int i = 0; i < bWidth; ++i) {
                    int pixel = bitmap.getPixel(i, j);
                    buffer[index++] = (byte )Color.red(pixel);
                    buffer[index++] = (byte )Color.green(pixel);
                    buffer[index++] = (byte )Color.blue(pixel);
                    //Alpha通道
                    buffer[index++] = (byte )Color.alpha(pixel);
                }
            }
        }
        return buffer;
    }

    /**
     * 获取圆角位图的方法*
     * @param bitmap 需要转化成圆角的位图
     * @return 处理后的圆角位图
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
        // The output is a square whose side is the shorter edge. A wide bitmap is cropped around
        // its horizontal center, while a tall one keeps its top part. For 300x200, left = 50 and
        // right = 250, the output is 200x200 and the corner radius is 100, which turns the rounded
        // rectangle into a circle. Odd sides lose half a pixel of radius to integer division.
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            left = (width - height) / 2;
            right = width - left;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
        final Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // Clears to transparent and paints an opaque circle, then draws the bitmap with SRC_IN so
        // its pixels survive only where the circle was painted.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    //RGB 转换 解码
    public Bitmap getBitmapWithData(byte[] bitmapData,int width,int height){
        // Reads width*height*4 bytes of RGBA, the layout getBitmapByteArray writes, and repacks
        // each pixel as an ARGB int, so bytes FF 00 00 80 become 0x80FF0000. A shorter array
        // throws ArrayIndexOutOfBoundsException.
        int[] buffer = new int[width * height];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int idx1 = i * width + j; // ARGB
                int idx2 = idx1 * 4;      // RGBA
                int r = bitmapData[idx2 + 0] & 0xFF;
                int g = bitmapData[idx2 + 1] & 0xFF;
                int b = bitmapData[idx2 + 2] & 0xFF;
                int a = bitmapData[idx2 + 3] & 0xFF;

                buffer[idx1] = ((a<<24) | (r<<16) | (g<<8) | b);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(buffer, width, height, Bitmap.Config.ARGB_8888);
        return bitmap;
    }
}
