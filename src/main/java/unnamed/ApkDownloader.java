/*
 * Starts one download of the latest app package through the system DownloadManager and records its
 * id. downloadTripApk checks the static isDownloading flag first. It then takes the version name
 * and URL from UpgradeManager and passes them to enqueueDownload, which builds a request aimed at
 * Downloads/DOWNLOAD_DIR/fileName and queues it. The returned id is stored in private shared
 * preferences under APK_ID_KEY.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class ApkDownloader {

    /**
     * Set true by downloadTripApk before anything is queued; while it is true, later calls only
     * show a wait toast and return.
     */
    public static boolean isDownloading;

    public static void downloadTripApk(Context context) {
        if (isDownloading) {
            Toast.makeText(context, "已经在下载，请稍等！", Toast.LENGTH_SHORT).show();
            return;
        }
        isDownloading = true;
        Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        // For example, a version name of 2.1 gives trip_2.1.apk, the same name enqueueDownload
        // uses for the file.
        String fileName = "trip_" + UpgradeManager.getInstance().getVersionName() + ".apk";
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + DOWNLOAD_DIR + "/" + fileName;
        // The fixed Chinese text goes into the title parameter, and enqueueDownload sets it as the
        // request's description.
        long id = enqueueDownload(context, UpgradeManager.getInstance().getDownloadUrl(), "下载三亚放心游最新版", DOWNLOAD_DIR, fileName);
        // commit() writes synchronously, so the id is stored before the method returns and can be
        // read back under APK_ID_KEY.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putLong(APK_ID_KEY, id)
                .commit();
    }

    /**
     * Returns the DownloadManager id of the queued request; dir is a subfolder of the public
     * Downloads directory and is created here when missing.
     */
    public static long enqueueDownload(Context context, String url, String title, String dir, String fileName) {
        // Since Android 10 a download may go only to a standard public folder: the app's folder
        // lies in Downloads.
        File destFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), dir);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request mRequest = new DownloadManager.Request(uri);

        // Both branches set the same destination; the else branch only creates the folder first.
        if (destFolder.isDirectory()) {
            mRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dir + "/" + fileName);
        } else {
            destFolder.mkdirs();
            mRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dir + "/" + fileName);
        }

        mRequest.setDescription(title);
        // The notification stays visible while the download runs and after it completes, and the
        // MIME type marks the file as an Android package.
        mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        mRequest.setMimeType("application/vnd.android.package-archive");
        mRequest.allowScanningByMediaScanner();
        mRequest.setVisibleInDownloadsUi(true);
        return downloadManager.enqueue(mRequest);
    }

    public static final String SP_NAME = "trip_download_sp";
    public static final String APK_ID_KEY = "download_trip_apk_id_key";
    public static final String DOWNLOAD_DIR = "trip_download";
}
