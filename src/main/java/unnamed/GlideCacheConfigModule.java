package unnamed;

import android.content.Context;
import android.os.Environment;

/**
 * glide的磁盘缓存设置
 */

public class GlideCacheConfigModule extends aqe {

    @Override
    public void a(Context context, aic builder) {
        Logger.e("--- Glide Module init begin ---");
        // 返回值未使用
        Environment.isExternalStorageEmulated();

        //自定义磁盘缓存大小为1G
        int cacheSize1G = 1073741824;
        // 1073741824 is 1024 * 1024 * 1024 bytes. It is held in an int, so doubling it would
        // overflow past Integer.MAX_VALUE.
        builder.a(new alt(context, cacheSize1G));

        alz calculator = new alz.a(context).a();
        int memoryCacheSize = calculator.a();
        int bitmapPoolSize = calculator.b();
        builder.a(new alw(memoryCacheSize));
        builder.a(new alj(bitmapPoolSize));
        Logger.e("--- Glide Module init end ---");
    }

    @Override
    public boolean c() {
        return false;
    }
}
