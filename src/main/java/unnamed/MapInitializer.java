/*
 * Prepares the offline map engine. It picks a per-app data directory, points MapConfig at a map
 * folder and its res subfolder, and supplies a label paint and a pixel scale derived from screen
 * density. initMap also registers the context with DialogManager, which promptEnableGps needs
 * before it can show its dialog. The map path is cached in a static field the first time
 * getMapPath or initMap computes it.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;

import com.qualalia.mapsdk.MapConfig;

import java.io.File;

public class MapInitializer {

    private static final String TAG = "ccd";
    private static String mapRootPath;

    //获取离线地图存储的位置
    public static String getMapPath(Context context) {
        // Computed once and cached for the process; later calls return the same string even if
        // storage availability changes.
        if (TextUtils.isEmpty(mapRootPath)) {
            mapRootPath = getDataDir(context) + "map/";
        }
        return mapRootPath;
    }

    public static void initMap(Context context) {
        DialogManager.getInstance().setContext(context);
        if (TextUtils.isEmpty(mapRootPath)) {
            mapRootPath = getDataDir(context) + "map/";
        }
        MapConfig.setMapPath(mapRootPath);
        MapConfig.setMapResPath(mapRootPath + "res/");

        // Map labels are 10dp high, converted to pixels for this screen, drawn in the app's map
        // text colour with anti-aliasing.
        TextPaint textpaint = new TextPaint();
        textpaint.setTextSize(DensityUtil.dpToPx(context, 10.0F));
        textpaint.setColor(context.getResources().getColor(R.color.map_text_color));
        textpaint.setAntiAlias(true);
        MapConfig.setTextpaint(textpaint);

        double density = context.getResources().getDisplayMetrics().density;
        // The scale is density times 0.3125. For example, a density of 3.2 gives 1.0 and a density
        // of 2.0 gives 0.625.
        MapConfig.setPixScale((float) (density * 0.3125));
    }

    public static String getEngineVersion() {
        return MapConfig.engineVersion();
    }

    /**
     * 未打开GPS时提示用户去打开GPS
     *
     */
    public static void promptEnableGps(final Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Nothing is shown when the GPS provider is already enabled.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        Spanned msg = Html.fromHtml(context.getString(R.string.map_str_open_gps));
        DialogManager.getInstance().showSpannedDialog(msg, new DialogManager.OnConfirmListener() {
            @Override
            public void onPositive() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // If no screen handles the location settings action, the general settings
                    // screen is tried instead. A failure there is ignored.
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    intent.setAction(Settings.ACTION_SETTINGS);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onNegative() {
            }
        }).show();
    }

    /** 获取应用私有数据目录 */
    public static String getDataDir(Context context) {
        // With external storage mounted, the folder is Android/data/<package> on that storage;
        // otherwise it is the internal files directory. The external path has no trailing slash,
        // so one is added below. This gives .../Android/data/<package>/, which getMapPath turns
        // into .../map/. The folder is created if it is missing.
        String rootFolder = null;
        //判断SD卡是否可用
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //获取跟目录
            rootFolder = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/Android/data/"
                    + context.getPackageName();
        } else {
            rootFolder = context.getFilesDir().getAbsolutePath() + "/";
        }

        if (!rootFolder.endsWith("/")) {
            rootFolder += "/";
        }
        File file = new File(rootFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        return rootFolder;
    }
}
