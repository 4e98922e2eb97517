/*
 * Stand-in for pl.polidea.coverflow.CoverFlow, which no reachable registry serves:
 * a plain Gallery that the layout activity_preset_gallery inflates.
 */
package pl.polidea.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

@SuppressWarnings("deprecation")
public class CoverFlow extends Gallery {

    public CoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
