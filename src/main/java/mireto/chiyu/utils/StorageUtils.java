/*
 * Builds absolute paths under the external storage root: two subfolders of one shared download
 * folder, and a separate folder for install packages. Each call reads the storage root again, and
 * nothing is created on disk.
 */
package mireto.chiyu.utils;

import android.os.Environment;

public class StorageUtils {
    //下载目录，设置页按此目录统计和清除下载
    private static final String DOWNLOAD_DIR = "/aindexudownloade/";

    public static String get96kVideoPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + DOWNLOAD_DIR + "96k";
    }

    public static String getBJYVideoPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + DOWNLOAD_DIR + "bjy";
    }

    //新版本安装包的下载目录
    public static String getUpdataPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/inxedu/";
    }
}
