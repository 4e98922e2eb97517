/*
 * Lists every MediaStore image path once at creation and shows the pictures in a grid through an
 * inline adapter that decodes small thumbnails. The "intent" extra chooses the mode. In
 * single-pick mode a tap returns that path at once. Otherwise taps toggle each picture's
 * isSelected flag up to Constants.MAXIMUM_GALLERY_IMAGES, and the OK button, shown only in
 * multiple-pick mode, returns every selected path. The pictures list and its flags are the state
 * that the adapter, the click listener and getSelected share.
 */
package com.elririo.HalloweenPumpkin.picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.elririo.HalloweenPumpkin.Constants;
import com.elririo.HalloweenPumpkin.R;
import com.elririo.HalloweenPumpkin.utils.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/** Picks device pictures from MediaStore: the extra "intent" is Action.ACTION_PICK,
 *  returning "path", or Action.ACTION_MULTIPLE_PICK, returning "paths" */
public class CustomGalleryActivity extends Activity {

	/**
	 * BitmapLoader halves the decode by powers of two only while both sides stay at least this
	 * size, so a 1024 by 512 picture decodes at 256 by 128.
	 */
	private static final int THUMBNAIL_SIZE = 128;

	private List<CustomGallery> pictures = new ArrayList<CustomGallery>();
	private String action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_gallery);
		// If the extra is missing, neither mode matches: taps toggle selection but the OK button
		// stays hidden.
		action = getIntent().getStringExtra("intent");
		loadPictures();

		final BaseAdapter adapter = new BaseAdapter() {
			public int getCount() {
				return pictures.size();
			}

			public Object getItem(int position) {
				return pictures.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A new ImageView and a fresh decode for every call, since convertView is not
				// reused.
				ImageView view = new ImageView(CustomGalleryActivity.this);
				CustomGallery picture = pictures.get(position);
				view.setImageBitmap(BitmapLoader.loadBitmapFiles(picture.sdcardPath, THUMBNAIL_SIZE, THUMBNAIL_SIZE));
				// Half alpha is the only mark of a selected picture.
				view.setAlpha(picture.isSelected ? 0.5f : 1f);
				return view;
			}
		};

		GridView grid = (GridView) findViewById(R.id.gridGallery);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CustomGallery picture = pictures.get(position);
				if (Action.ACTION_PICK.equals(action)) {
					setResult(RESULT_OK, new Intent().putExtra("path", picture.sdcardPath));
					finish();
				} else if (picture.isSelected || getSelected().length < Constants.MAXIMUM_GALLERY_IMAGES) {
					picture.isSelected = !picture.isSelected;
					// Redraws the grid so that the changed alpha shows.
					adapter.notifyDataSetChanged();
				}
			}
		});

		View ok = findViewById(R.id.button_gallery_ok);
		ok.setVisibility(Action.ACTION_MULTIPLE_PICK.equals(action) ? View.VISIBLE : View.GONE);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("paths", getSelected()));
				finish();
			}
		});
	}

	private void loadPictures() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		// The query can return null, which leaves the grid empty.
		if (cursor == null)
			return;
		while (cursor.moveToNext()) {
			CustomGallery picture = new CustomGallery();
			// Column 0 is DATA, the only column asked for in the projection.
			picture.sdcardPath = cursor.getString(0);
			pictures.add(picture);
		}
		cursor.close();
	}

	private String[] getSelected() {
		List<String> paths = new ArrayList<String>();
		for (CustomGallery picture : pictures) {
			if (picture.isSelected)
				paths.add(picture.sdcardPath);
		}
		// Paths come in MediaStore query order; with nothing selected the array is empty, and the
		// engine settings screens keep their old path in that case.
		return paths.toArray(new String[0]);
	}
}
