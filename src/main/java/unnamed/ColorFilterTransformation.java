/*
 * A Glide bitmap transformation that repaints an image in one colour and keeps its shape.
 * transform copies the source into a pooled or new bitmap of the same size, through a Paint whose
 * colour filter uses SRC_ATOP. updateDiskCacheKey folds the colour into the cache key, so each
 * tint is cached apart.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * <p>改变图片颜色</p>
 */
public class ColorFilterTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    private int color;

    public ColorFilterTransformation(Context context, int color) {
        this(Glide.get(context).getBitmapPool(), color);
    }

    public ColorFilterTransformation(BitmapPool bitmapPool, int color) {
        this.bitmapPool = bitmapPool;
        this.color = color;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        // A source with no reported config falls back to ARGB_8888, so the output keeps an alpha
        // channel.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;

        // The output keeps the source size; outWidth and outHeight are not used.
        Bitmap bitmap = bitmapPool.get(width, height, config);
        if (bitmap == null)
            bitmap = Bitmap.createBitmap(width, height, config);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // SRC_ATOP paints the colour only where the source has alpha, so transparent areas stay
        // transparent and, with an opaque colour, every visible pixel takes that colour at its own
        // alpha.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint);

        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        // A color of 255 hashes as the text ColorFilterTransformation(color=255), so two tints
        // never share a cache entry.
        digest.update(("ColorFilterTransformation(color=" + color + ")").getBytes(Charset.forName("UTF-8")));
    }
}
