package com.elririo.HalloweenPumpkin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/** pack many images into one big atlas */
public class AtlasPacker extends AsyncTask<Void, Integer, Void> {

    private WaitingContext context;
    private File dest;
    public static int dstHeight = 256;  // height of the cropped destination

    private List<String> paths;
    private List<Rect> rects;
    private List<Integer> widths;

    public AtlasPacker(String fname, WaitingContext context) {
        File file = new File(fname);
        try {
            // A failure here is only printed, and construction still proceeds.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dest = new File(fname);
        this.context = context;
        paths = new ArrayList<String>();
    }

    public AtlasPacker(WaitingContext context, String[] paths) {
        // Writes to the default atlas file in the app's files directory.
        this(getDefaultAssetsPath(context.getContext()), context);
        for (String path: paths) {
            add(path);
        }
    }

    public void add(String fpath) {
        paths.add(fpath);
    }

    @Override
    protected Void doInBackground(Void... params) {
        rects = new ArrayList<Rect>();
        widths = new ArrayList<Integer>();

        // first, determine the best fitting crop for each IMAGE (not destination)
        for(String path: paths) {
            BitmapFactory.Options options = loadBitmapSize(path);
            Rect rect = getDesRect(options);
            rects.add(rect);
            // This is the scaled width of each image inside its 256 pixel cell, in the same order
            // as paths.
            widths.add(rect.right - rect.left);
        }

        // construct a destination bitmap and draw all images into it
        Bitmap res = Bitmap.createBitmap(rects.size() * dstHeight, dstHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(res);
        for(int i = 0; i < paths.size(); i++) {
            Rect destRect = rects.get(i);
            // The decode size may differ from the rect. The whole source is drawn into destRect,
            // which scales it to fit.
            Bitmap src =
                loadBitmap(paths.get(i), destRect.right - destRect.left, destRect.bottom - destRect.top);
            // This moves the fitted rect into cell i. It changes the stored rect, so the size must
            // be read before this step.
            destRect.left += i * dstHeight;
            destRect.right += i * dstHeight;
            Rect srcRect = new Rect(0, 0, src.getWidth(), src.getHeight());
            canvas.drawBitmap(src, srcRect, destRect, null);
            src.recycle();
        }

        // save to drive
        try {
            FileOutputStream fos = new FileOutputStream(dest);
            // JPEG stores no alpha, so the margins around letterboxed images are saved without
            // transparency.
            res.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            res.recycle();
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private BitmapFactory.Options loadBitmapSize(String path) {
        BitmapFactory.Options options = null;
        AssetManager am = context.getContext().getAssets();
        // Paths starting with "images" are read from assets; any other path is read from the file
        // system.
        if(path.startsWith("images")) {
            try {
                InputStream is = am.open(path);
                options = BitmapLoader.loadBitmapSizeAssets(is);
            } catch(IOException e) {
                e.printStackTrace();
            }
        } else {
            options = BitmapLoader.loadBitmapSizeFiles(path);
        }
        return options;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);

        // Runs on the UI thread after doInBackground and passes the widths it collected.
        context.postExecute(widths);
    }

    @Override
    protected void onPreExecute() {
        context.preExecute();
    }

    public Bitmap loadBitmap(String filePath, int requiredWidth, int requiredHeight) {
        Bitmap bitmap = null;
        AssetManager am = context.getContext().getAssets();
        if(filePath.startsWith("images")) {
            try {
                InputStream is = am.open(filePath);
                bitmap = BitmapLoader.loadBitmapAssets(is,
                             requiredWidth, requiredHeight);
            } catch(IOException e) {
                e.printStackTrace();
            }
        } else {
            bitmap = BitmapLoader.loadBitmapFiles(filePath,
                         requiredWidth, requiredHeight);
        }
        return bitmap;
    }

    public List<Integer> pack() {
        try {
            // Blocks the caller until packing finishes. If it is interrupted or fails, whatever
            // widths exist are returned, possibly null.
            execute().get();
        } catch(InterruptedException e) {
            e.printStackTrace();
        } catch(ExecutionException e) {
            e.printStackTrace();
        }
        return widths;
    }

    /**
     * Fits the longer side to dstHeight and centres the shorter one. For example, 512x256 gives
     * scale 0.5, height 128, y 64, so rect is (0,64,256,192). A square image fills the whole cell.
     */
    private Rect getDesRect(BitmapFactory.Options options) {
        int w = options.outWidth;
        int h = options.outHeight;

        int side = dstHeight;
        Rect rect;

        if (w > h)
        {
            double scale = (1.0 * side)/ (options.outWidth *1.0);
            int height = (int)(options.outHeight * scale);
            int y =  Math.abs(side-height)/2;
            rect =  new Rect(0,y, side,y + height);
        } else
        {
            double scale = (1.0 * side)/ (options.outHeight * 1.0);
            int width = (int)(options.outWidth * scale);

            int x = Math.abs(side - width)/2;
            rect = new Rect(x,0,x+width,side);
        }
        return rect;
    }

    public static String getDefaultAssetsPath(Context ctxt) {
        return ctxt.getFilesDir().getAbsolutePath() + "/default.jpg";
    }

    public static void packDefaultAssets(WaitingContext context) {
        try {
            // Asset names are returned without a folder. The prefix makes them start with
            // "images", so they load from assets.
            String[] paths = context.getContext().getAssets().list("images/preset");
            for(int i = 0; i < paths.length; i++) {
                paths[i] = "images/preset/" + paths[i];
            }

            AtlasPacker t = new AtlasPacker(context, paths);
            // execute returns at once, so the preferences below are written before the atlas file
            // is finished.
            t.execute();

            // Save to preferences
            for(String engine_name: new String[] {"polaroid", "gallery"}) {
                SharedPreferences prefs = 
                    context.getContext().getSharedPreferences(engine_name, 0);
                SharedPreferences.Editor e = prefs.edit();
                e.putString("path", getDefaultAssetsPath(context.getContext()));
                e.commit();
            }
        } catch(IOException e) {
            e.printStackTrace();
        }
    }
}
