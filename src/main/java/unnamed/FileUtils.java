package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.obrano.trip.TripApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件操作工具类
 */
public class FileUtils {

    /**
     * Returned by {@link #unzip(String, String)} when the archive cannot be extracted.
     */
    private static final String UNZIP_ERROR = "error";

    private static final int BUFFER_SIZE = 8192;

    private FileUtils() {
    }

    /**
     * 获取存储根目录, 以分隔符结尾
     * <p>
     * The external storage root when it is mounted, e.g. "/storage/emulated/0/", otherwise the
     * app's private files directory. Callers append relative paths such as "obrano/cache/web".
     */
    public static String getStoragePath() {
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory();
        } else if (TripApplication.getInstance() != null) {
            root = TripApplication.getInstance().getFilesDir();
        }
        if (root == null) {
            root = Environment.getExternalStorageDirectory();
        }
        String path = root.getAbsolutePath();
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        return path;
    }

    /**
     * 创建目录(包括不存在的上级目录)
     *
     * @return true if the directory exists afterwards
     */
    public static boolean createDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        if (dir.isDirectory()) {
            return true;
        }
        return dir.mkdirs();
    }

    /**
     * 删除目录及其中的所有文件; 也可以删除单个文件
     *
     * @return true if nothing is left at the path afterwards
     */
    public static boolean deleteDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        deleteRecursively(file);
        return !file.exists();
    }

    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 判断路径(文件或目录)是否存在, 空路径返回 false
     */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 判断文件是否存在, 空路径或目录返回 false
     */
    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * 获取文件名, e.g. "/sdcard/a/b.jpg" gives "b.jpg". A path with no separator is returned as is,
     * and null gives "".
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int index = path.lastIndexOf(File.separatorChar);
        return index < 0 ? path : path.substring(index + 1);
    }

    /**
     * 获取文件大小(字节), 文件不存在时返回 0
     */
    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /**
     * 解压 zip 文件到指定目录
     * <p>
     * The returned key is the name, relative to targetDir, of the first file in the archive (for a
     * map package, its data file), or "error" when extraction fails. The archive itself
     * is left in place.
     */
    public static String unzip(String zipPath, String targetDir) {
        if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(targetDir)) {
            return UNZIP_ERROR;
        }
        try {
            return unzip(new File(zipPath), targetDir);
        } catch (IOException e) {
            e.printStackTrace();
            return UNZIP_ERROR;
        }
    }

    /**
     * 解压 zip 文件到指定目录, 目录不存在时自动创建, 同名文件会被覆盖
     *
     * @return the name, relative to targetDir, of the first file in the archive, or "" if it
     * holds only directories
     * @throws IOException if the archive cannot be read, a file cannot be written, or an entry
     *                     points outside targetDir
     */
    public static String unzip(File zipFile, String targetDir) throws IOException {
        File target = new File(targetDir);
        if (!target.isDirectory() && !target.mkdirs()) {
            throw new IOException("cannot create directory " + targetDir);
        }
        String targetPath = target.getCanonicalPath() + File.separator;
        String key = null;
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                String name = entry.getName();
                File out = new File(target, name);
                // Rejects entries like "../x" that would land outside the target directory.
                if (!out.getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("bad zip entry " + name);
                }
                if (entry.isDirectory()) {
                    if (!out.isDirectory() && !out.mkdirs()) {
                        throw new IOException("cannot create directory " + out);
                    }
                } else {
                    File parent = out.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("cannot create directory " + parent);
                    }
                    writeEntry(zis, out, buffer);
                    if (key == null) {
                        key = name;
                    }
                }
                zis.closeEntry();
            }
        } finally {
            zis.close();
        }
        return key == null ? "" : key;
    }

    private static void writeEntry(InputStream in, File out, byte[] buffer) throws IOException {
        OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
        try {
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } finally {
            os.close();
        }
    }

    /**
     * 解压子目录中的 zip 文件
     * <p>
     * Every ".zip" file directly inside dirPath is extracted into targetDir. Other files and
     * nested directories are left alone, and so are the archives themselves.
     *
     * @throws IOException if any archive fails to extract
     */
    public static void unzipSubDir(String dirPath, String targetDir) throws IOException {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase(Locale.US).endsWith(".zip")) {
                unzip(file, targetDir);
            }
        }
    }
}
