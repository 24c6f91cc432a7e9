/*
 * Turns an image file into Base64 text for sending: decodeSampledBitmap first reads only the
 * bounds, picks a sample size against a 480 by 800 target with calculateInSampleSize, then decodes
 * the reduced bitmap. encodeImageToBase64 compresses it as JPEG at quality 40 and Base64-encodes
 * the bytes, returning null when decoding fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
    public static final String TAG = "bvm";

    //计算图片的缩放值
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Each side's ratio is rounded, and the smaller ratio is kept so that one side stays
            // close to or above its target. A 3000-high, 1000-wide image gives round(3.75) = 4 and
            // round(2.08) = 2, so the result is 2. Images already within both limits keep 1.
            final int heightRatio = Math.round((float) height/(float) reqHeight);
            final int widthRatio = Math.round((float) width/(float) reqWidth);

            //选择宽和高中最小的比率作为inSampleSize的值
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    //根据计算的inSampleSize，得到压缩后图片
    public static Bitmap decodeSampledBitmap(String  data) {
        // 第一次解析将inJustDecodeBounds设置为true,来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixel memory, which
        // the size calculation needs before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(data,options);
        //调用上面的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options,480,800);
        //使用获得到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false; 
        Bitmap bitmap = BitmapFactory.decodeFile(data,options);

        return bitmap;
    }

    public static String encodeImageToBase64(String path) {
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] bytes = baos.toByteArray();
        String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        return base64;
    }
}
