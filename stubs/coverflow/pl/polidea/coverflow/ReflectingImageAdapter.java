/*
 * Stand-in for pl.polidea.coverflow.ReflectingImageAdapter, which no reachable registry serves:
 * wraps a ResourceImageAdapter and shows each picture with its mirrored, fading reflection below it.
 */
package pl.polidea.coverflow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ReflectingImageAdapter extends BaseAdapter {

    private final BaseAdapter linkedAdapter;

    public ReflectingImageAdapter(BaseAdapter linkedAdapter) {
        this.linkedAdapter = linkedAdapter;
    }

    @Override
    public int getCount() {
        return linkedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return linkedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Bitmap picture = (Bitmap) linkedAdapter.getItem(position);
        int width = picture.getWidth();
        int height = picture.getHeight();

        // the picture above its lower half turned upside down
        Bitmap result = Bitmap.createBitmap(width, height + height / 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(picture, 0, 0, null);
        Matrix mirror = new Matrix();
        mirror.preScale(1, -1);
        canvas.drawBitmap(Bitmap.createBitmap(picture, 0, height / 2, width, height / 2, mirror, false),
                0, height, null);

        // fade the reflection out downwards
        Paint fade = new Paint();
        fade.setShader(new LinearGradient(0, height, 0, result.getHeight(),
                0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
        fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, height, width, result.getHeight(), fade);

        ImageView view = new ImageView(parent.getContext());
        view.setImageBitmap(result);
        return view;
    }
}
