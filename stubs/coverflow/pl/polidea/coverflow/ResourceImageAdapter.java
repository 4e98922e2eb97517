/*
 * Stand-in for pl.polidea.coverflow.ResourceImageAdapter, which no reachable registry serves:
 * an adapter of image views showing the given asset pictures.
 */
package pl.polidea.coverflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ResourceImageAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> paths;

    public ResourceImageAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    /** the picture at that position */
    @Override
    public Bitmap getItem(int position) {
        try (InputStream is = context.getAssets().open(paths.get(position))) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = new ImageView(context);
        view.setImageBitmap(getItem(position));
        return view;
    }
}
