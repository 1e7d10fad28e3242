/*
 * Measures and clears the app's internal cache directory, and the external cache directory as well
 * while external storage is mounted. Both operations walk the directory trees recursively. The
 * class also stores the push device token in shared preferences.
 */
package com.dordavia.bixin.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存：大小和清除，以及推送的设备 Token
 */
public class CacheUtil {
    private static final String SPKEY_PUSH_DEVICE_TOKEN = "SPKEY_pushDeviceToken";

    public static void savePushDeviceToken(String deviceToken) {
        SPUtil.putStringValueToSP(SPKEY_PUSH_DEVICE_TOKEN, deviceToken);
    }

    /**
     * 内部和外部缓存目录的总大小，如 "1.25M"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // External storage is counted only while it is mounted, matching what clearAllCache
            // deletes.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 只删除目录里的内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        // A null directory, or one that cannot be listed, is skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A subdirectory is emptied first because a directory must be empty for delete to
                // succeed.
                deleteDir(child);
            }
            // Delete results are ignored, so any file that cannot be removed stays and counts in
            // the next size check.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // Zero gives "0M" with no decimals.
        if (size == 0) {
            return "0M";
        }
        // Converts bytes to megabytes with two decimals, rounded half up; for example, 1310720
        // bytes gives "1.25M".
        return new BigDecimal(size / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
    }
}
