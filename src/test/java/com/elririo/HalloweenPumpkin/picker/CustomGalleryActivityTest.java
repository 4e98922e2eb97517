/*
 * Tests the gallery picker activity under Robolectric with a fake provider registered under the
 * MediaStore authority, which answers queries with ten picture paths. Each test opens the activity
 * with an "intent" extra naming the pick mode and clicks grid items. It then reads the result
 * intent the activity set and checks that the activity is finishing. A single pick returns one
 * path under "path". A multiple pick returns the chosen paths under "paths" once the OK button is
 * clicked.
 */
package com.elririo.HalloweenPumpkin.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AdapterView;

import com.elririo.HalloweenPumpkin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class CustomGalleryActivityTest {
    /**
     * Filled in servePictures before each test. The provider reads this array, so grid position i
     * is expected to show pictures[i].
     */
    private final String[] pictures = new String[10];

    /** ten device pictures served by MediaStore */
    @Before
    public void servePictures() {
        // Paths run p0.jpg to p9.jpg, so each of the ten positions has its own path.
        for (int i = 0; i < pictures.length; i++) pictures[i] = "/sdcard/DCIM/p" + i + ".jpg";
        // Queries the activity sends to a MediaStore content URI reach this provider through
        // Robolectric's content resolver.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            // The uri, selection, arguments and sort order are ignored, so every query gets all
            // ten rows in array order. Each row holds only the path, and MatrixCursor rejects a
            // row whose length differs from its column count. The activity must therefore query
            // exactly one column.
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(columns);
                for (String picture : pictures) cursor.addRow(new Object[] {picture});
                return cursor;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    /**
     * setup() takes the activity through create, start and resume, so the grid is filled before
     * the test clicks it.
     */
    private CustomGalleryActivity open(String action) {
        Intent intent = new Intent().putExtra("intent", action);
        return Robolectric.buildActivity(CustomGalleryActivity.class, intent).setup().get();
    }

    @Test
    public void singlePickReturnsTheTappedPicture() {
        CustomGalleryActivity gallery = open(Action.ACTION_PICK);
        ((AdapterView<?>) gallery.findViewById(R.id.gridGallery)).performItemClick(null, 4, 4);
        // Position 4 maps to pictures[4] because the provider returns rows in array order.
        assertEquals(pictures[4], shadowOf(gallery).getResultIntent().getStringExtra("path"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void multiplePickReturnsTheChosenOnesUpToNine() {
        CustomGalleryActivity gallery = open(Action.ACTION_MULTIPLE_PICK);
        AdapterView<?> grid = gallery.findViewById(R.id.gridGallery);
        // Clicking all ten positions chooses 0 to 8. The tenth click, on 9, must be refused
        // because nine are already chosen.
        for (int i = 0; i < 10; i++) grid.performItemClick(null, i, i);
        grid.performItemClick(null, 2, 2); // unchosen again
        // With 2 unchosen, eight remain, so this second click on 9 makes nine again.
        grid.performItemClick(null, 9, 9);
        gallery.findViewById(R.id.button_gallery_ok).performClick();

        String[] chosen = {pictures[0], pictures[1], pictures[3], pictures[4], pictures[5], pictures[6],
                pictures[7], pictures[8], pictures[9]};
        // 9 was chosen last and is also the highest position, so the expected order holds whether
        // paths come back in tap order or in grid order.
        assertArrayEquals(chosen, shadowOf(gallery).getResultIntent().getStringArrayExtra("paths"));
        assertTrue(gallery.isFinishing());
    }
}
