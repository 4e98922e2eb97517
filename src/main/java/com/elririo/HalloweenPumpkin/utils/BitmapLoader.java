package com.elririo.HalloweenPumpkin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/** decodes pictures from assets or files, their size only or scaled down */
public class BitmapLoader {

    /** the size of an asset picture, read without decoding it */
    public static BitmapFactory.Options loadBitmapSizeAssets(InputStream is) {
        BitmapFactory.Options options = sizeOptions();
        BitmapFactory.decodeStream(is, null, options);
        return options;
    }

    /** the size of a picture file, read without decoding it */
    public static BitmapFactory.Options loadBitmapSizeFiles(String path) {
        BitmapFactory.Options options = sizeOptions();
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** decode an asset picture at no less than requiredWidth x requiredHeight */
    public static Bitmap loadBitmapAssets(InputStream is, int requiredWidth, int requiredHeight) {
        // read the stream twice: once for the size, once for the pixels
        InputStream in = new BufferedInputStream(is);
        in.mark(Integer.MAX_VALUE);
        BitmapFactory.Options options = loadBitmapSizeAssets(in);
        try {
            in.reset();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        options.inSampleSize = sampleSize(options, requiredWidth, requiredHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(in, null, options);
    }

    /** decode a picture file at no less than requiredWidth x requiredHeight */
    public static Bitmap loadBitmapFiles(String path, int requiredWidth, int requiredHeight) {
        BitmapFactory.Options options = loadBitmapSizeFiles(path);
        options.inSampleSize = sampleSize(options, requiredWidth, requiredHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static BitmapFactory.Options sizeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }

    /** the largest power of two that keeps the picture at least as large as required */
    private static int sampleSize(BitmapFactory.Options options, int requiredWidth, int requiredHeight) {
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= requiredWidth
                && options.outHeight / (sampleSize * 2) >= requiredHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
