/*
 * Activity that shows the preset images from the assets in a reflecting cover flow and returns the
 * chosen image's asset path to its caller. setupCoverFlow fills paths and wires listeners that
 * track the selected index. Either button then finishes with RESULT_OK and the path at that index
 * in the "path" extra. On destroy it detaches drawables and child views so the views drop their
 * references.
 */
package com.elririo.HalloweenPumpkin.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.elririo.HalloweenPumpkin.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.polidea.coverflow.CoverFlow;
import pl.polidea.coverflow.ReflectingImageAdapter;
import pl.polidea.coverflow.ResourceImageAdapter;

@SuppressWarnings("UnnecessaryThis")
public class CoverFlowActivity extends Activity {

    List<String> paths;

    Button select;
    /**
     * Index into paths. It starts at the middle item and is updated by taps and by selection
     * changes.
     */
    int selected;

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        // Replaced by setupCoverFlow below; this empty list only exists until then.
        paths = new ArrayList<>();
        setContentView(R.layout.activity_preset_gallery);
        CoverFlow reflectingCoverFlow = (CoverFlow) this.findViewById(R.id.coverflowReflect);

        setupCoverFlow(reflectingCoverFlow, true);
        // Matches the setSelection index used in setupCoverFlow; for example, 9 presets give index
        // 4.
        this.selected = paths.size() / 2;


        select = (Button) this.findViewById(R.id.button_gallery_select);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent data = new Intent().putExtra("path", paths.get(selected));
                CoverFlowActivity.this.setResult(RESULT_OK, data);
                finish();

            }
        });

        Button back = (Button) this.findViewById(R.id.button_gallery_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back button also reports the current selection as a successful result.
                Intent data = new Intent().putExtra("path", paths.get(selected));
                CoverFlowActivity.this.setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void setupCoverFlow(CoverFlow mCoverFlow, boolean reflect) {

        // sets adapter for images
        paths = getDefaultAssets();
        ResourceImageAdapter mImageAdapter = new ResourceImageAdapter(this, paths);

        BaseAdapter adapter = new ReflectingImageAdapter(mImageAdapter);

        mCoverFlow.setAdapter(adapter);
        mCoverFlow.setSelection(paths.size() / 2, true);

        setupListeners(mCoverFlow);
    }

    /**
     * setup listeners
     */
    private void setupListeners(CoverFlow coverFlow) {


        coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int pos,
                                    long id) {
                selected = pos;
            }
        });
        coverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View v,
                                       int pos, long id) {

                selected = pos;
            }

            // With nothing selected, the index falls back to the middle item.
            public void onNothingSelected(AdapterView<?> parent) {

                selected = paths.size() / 2;
            }
        });


    }

    /**
     * Returns "images/preset/" plus each asset name. If listing throws, no entry has been added,
     * so the returned list is empty.
     */
    private List<String> getDefaultAssets() {

        List<String> paths = new ArrayList<>();

        AssetManager mngr = getAssets();
        try {
            String[] assets = mngr.list("images/preset");
            for (String asset : assets) {

                paths.add("images/preset/" + asset);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return paths;
    }

    /**
     * Recursively clears each background's callback, then removes the children. AdapterView
     * rejects removeAllViews, so removeAllViewsInLayout is used for it instead.
     */
    private void unbindDrawables(View view) {

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            if (view instanceof AdapterView<?>) {
                ((AdapterView) view).removeAllViewsInLayout();
            } else {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy on the root layout view, then asks the VM to collect garbage.
        unbindDrawables(findViewById(R.id.RootViewCover));
        System.gc();
    }
}
