/*
 * Loads a local photo at about screen size. The file is decoded twice: first for its dimensions
 * only, to pick a power-of-two sample size, then for its pixels. The EXIF orientation read by
 * getRotateDegree then decides whether the bitmap is rotated upright.
 */
package com.dordavia.bixin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import java.io.IOException;

/**
 * 图片处理
 */
public class BitMapUtil {
    private static final String TAG = "BitMapUtil";

    /**
     * 读取本地图片：按屏幕大小缩小采样，并按拍照时的方向转正；读不出时为 null
     */
    public static Bitmap getLocalImageAdjustBitmap(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int sampleSize = 1;
        // Doubles the sample size while the next halving would still be at least screen size in
        // either dimension. For a 4000x3000 photo on a 1080x1920 screen, 2000 ≥ 1080 gives 2; then
        // 1000 and 750 are both too small, so the decode comes out at 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= metrics.widthPixels
                || options.outHeight / (sampleSize * 2) >= metrics.heightPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int degree = getRotateDegree(path);
        // A failed decode or an upright photo is returned as it is, with no rotated copy made.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Builds a rotated copy with filtering turned on for smoother output.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int getRotateDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped and other orientations count as no rotation, and read errors also give
                // 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "getRotateDegree:" + e);
            return 0;
        }
    }
}
