/*
 * Static helpers shared by the Robolectric tests. prefs opens the application's private
 * SharedPreferences by name. picture writes a single-colour JPEG to the cache directory and
 * returns its path. model reads the first entry of the current screen's private "models" list
 * through reflection.
 */
package com.elririo.HalloweenPumpkin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.elririo.HalloweenPumpkin.phone.Phone;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** what the tests share: preferences, device pictures, the running engine's models */
public class TestDevice {

    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** a one-colour JPEG picture on the device */
    public static String picture(String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Even at quality 100 JPEG is lossy, so tests compare these colours within a
            // tolerance.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    @SuppressWarnings("unchecked")
    public static <T> T model(Phone phone) {
        // The cast is unchecked: a caller that asks for the wrong model type gets a
        // ClassCastException where it uses the result.
        return ((List<T>) ReflectionHelpers.getField(phone.screen(), "models")).get(0);
    }
}
