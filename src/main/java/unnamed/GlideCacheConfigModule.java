/*
 * Configures Glide when the app's Glide module is loaded. It sets a fixed-size disk cache in the
 * app's internal cache directory, plus a memory cache and a bitmap pool sized by Glide's own
 * calculator.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

/**
 * glide的磁盘缓存设置
 */

@GlideModule
public class GlideCacheConfigModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Logger.e("--- Glide Module init begin ---");
        // 返回值未使用
        Environment.isExternalStorageEmulated();

        //自定义磁盘缓存大小为1G
        int cacheSize1G = 1073741824;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, cacheSize1G));

        // The calculator derives both sizes from the device's memory, so they vary from device to
        // device.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));
        Logger.e("--- Glide Module init end ---");
    }

    /**
     * Returning false stops Glide from also reading modules declared in the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
