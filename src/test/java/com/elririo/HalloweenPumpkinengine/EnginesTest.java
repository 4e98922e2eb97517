package com.elririo.HalloweenPumpkinengine;

import static com.elririo.HalloweenPumpkin.TestDevice.model;
import static com.elririo.HalloweenPumpkin.TestDevice.picture;
import static com.elririo.HalloweenPumpkin.TestDevice.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.math.Vector3;
import com.elririo.HalloweenPumpkin.phone.GpuShadow;
import com.elririo.HalloweenPumpkin.phone.Phone;
import com.elririo.HalloweenPumpkinengine.gallery.GalleryModel;
import com.elririo.HalloweenPumpkinengine.polaroid.PolaroidImage;
import com.elririo.HalloweenPumpkinengine.polaroid.PolaroidModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnginesTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own Phone.
     */
    private final Phone phone = new Phone();

    @Test
    public void polaroidThrowsPicturesOfItsAtlasOntoThePile() throws Exception {
        // Starts the settings app once, which packs the default atlas that the polaroid engine
        // draws from.
        Phone.firstStart();
        prefs("polaroid").edit().putString("path", picture("two.jpg", 512, 256, 0xff336699)).commit();
        phone.start(0);
        // both pictures of the atlas, with their border, loaded on create and on resume
        assertEquals(4, Collections.frequency(GpuShadow.textures, "280x328"));

        // model's result type is inferred from the variable it is assigned to.
        PolaroidModel polaroid = model(phone);
        // Each texture's pixmap must have been disposed once it was uploaded.
        assertPixmapsDisposed(ReflectionHelpers.getField(polaroid, "textures"));
        int pile = polaroid.images.size();
        // Sixty frames is about two seconds, which is long enough for at least one timed throw to
        // grow the pile.
        phone.frames(60);
        assertTrue(polaroid.images.size() > pile);

        // Pushing the next timed throw far past the test's remaining frames means only the tap can
        // add a picture.
        ReflectionHelpers.setField(polaroid, "next", 1000f); // no timed throw from here on
        pile = polaroid.images.size();
        phone.tap(Phone.WIDTH / 2, Phone.HEIGHT / 2);
        assertEquals(pile + 1, polaroid.images.size());

        // After ninety more frames, the first picture in the list is the one that has had longest
        // to settle.
        phone.frames(90);
        PolaroidImage landed = polaroid.images.get(0);
        float x = landed.decal.getX();
        // A rightward drag of 200 px in ten steps must move that picture right without throwing a
        // new one.
        phone.drag(100, 400, 300, 400);
        assertTrue(landed.decal.getX() > x);
        assertEquals(pile + 1, polaroid.images.size());
    }

    @Test
    public void galleryFliesTowardsTheViewerAndSlidesWithADrag() throws Exception {
        Phone.firstStart();
        phone.start(2);
        GalleryModel gallery = model(phone);
        assertPixmapsDisposed(ReflectionHelpers.getField(gallery, "textures"));
        // Two things are checked before any frame: every sprite starts in front of the camera, and
        // no sprite sits at the same depth as the one before it.
        Decal[] sprites = gallery.getSprites();
        float[] z = new float[sprites.length];
        float[] x = new float[sprites.length];
        for (int i = 0; i < sprites.length; i++) {
            z[i] = sprites[i].getZ();
            // spread out in front of the camera, none wrapped to the far border at once
            assertTrue(z[i] < GalleryModel.CAMERA_Z_POS && (i == 0 || z[i] != z[i - 1]));
        }
        // After one frame, more than nine tenths of the sprites must have come nearer, allowing
        // for a few that wrap back. For example, 40 sprites give 40 * 9 / 10 = 36, so at least 37
        // must have moved nearer.
        phone.frames(1);
        int nearer = 0;
        for (int i = 0; i < sprites.length; i++) if (sprites[i].getZ() > z[i]) nearer++;
        assertTrue(nearer > sprites.length * 9 / 10);

        for (int i = 0; i < sprites.length; i++) x[i] = sprites[i].getX();
        // A 30 px rightward drag must move more than two thirds of the sprites right. With integer
        // division, 40 sprites need at least 27.
        phone.drag(200, 400, 230, 400);
        int right = 0;
        for (int i = 0; i < sprites.length; i++) if (sprites[i].getX() > x[i]) right++;
        assertTrue(right > sprites.length * 2 / 3);

        // the third sprite, the first with two before it, is placed clear of both
        for (int run = 0; run < 100; run++) {
            // The placement is rerun a hundred times. Each time, the third sprite must be at least
            // 20 apart on x or on y from each of the first two.
            ReflectionHelpers.callInstanceMethod(gallery, "loadSprites");
            sprites = gallery.getSprites();
            for (int i = 0; i < 2; i++)
                assertTrue(Math.abs(sprites[2].getX() - sprites[i].getX()) >= 20
                        || Math.abs(sprites[2].getY() - sprites[i].getY()) >= 20);
        }
    }

    /** the pictures uploaded to these textures were let go */
    private static void assertPixmapsDisposed(Texture[] textures) {
        // A texture whose data is not a PixmapTextureData fails the cast. Otherwise, consumePixmap
        // hands back the pixmap that was uploaded, and it must be disposed.
        for (Texture texture : textures)
            assertTrue(((PixmapTextureData) texture.getTextureData()).consumePixmap().isDisposed());
    }

    @Test
    public void cubeShowsItsPictureAndKeepsSpinningTheLastWay() throws Exception {
        prefs("cube").edit().putString("path", picture("cube.jpg", 300, 200, 0xffcc3300)).commit();
        phone.start(3);
        // A 300x200 picture must be uploaded as a 300x300 texture.
        assertTrue(GpuShadow.textures.contains("300x300"));
        // The single texture is wrapped in an array so the same disposal check can be reused.
        assertPixmapsDisposed(new Texture[] {ReflectionHelpers.getField(model(phone), "texture")});

        phone.drag(100, 400, 300, 400);
        // The sign of spin tells which way the camera turns. A rightward drag sets one way and a
        // leftward drag must reverse it.
        float right = spin();
        phone.drag(300, 400, 100, 400);
        float left = spin();
        // The third spin() call here measures ten more frames after the left drag. It checks that
        // the turn keeps its left direction without any further input.
        assertTrue(right != 0 && Math.signum(spin()) == Math.signum(left) && Math.signum(left) == -Math.signum(right));
    }

    /** how far the cube's camera turns around the vertical axis over a few frames */
    private float spin() throws InterruptedException {
        // The starting position is copied, because the camera moves that vector in place as it
        // turns.
        Vector3 before = camera().position.cpy();
        phone.frames(10);
        // The y of before × after is before.z * after.x - before.x * after.z. Its sign gives the
        // direction of the turn around the vertical axis, and it is 0 when the camera has not
        // turned.
        return before.crs(camera().position).y;
    }

    private Camera camera() {
        // The screen's private camera field holds the libGDX camera inside an EngineCamera.
        EngineCamera<Camera> camera = ReflectionHelpers.getField(phone.screen(), "camera");
        return camera.getCamera();
    }

    @Test
    public void gyrospaceTiltsWithTheAccelerometerAndDrawsTheOverlayWhenOn() throws Exception {
        // Overlay is turned off so that one frame makes exactly two draw calls.
        prefs("gyrospace").edit().putInt("scale", 2).putInt("diversion", 9).putInt("inertia", 5)
                .putInt("depth", 3).putBoolean("overlay", false).commit();
        phone.start(4);
        int drawCalls = GpuShadow.drawCalls;
        phone.frames(1);
        assertEquals(2, GpuShadow.drawCalls - drawCalls); // the picture and the settings button

        phone.accelerometer(10, 0, 0);
        phone.frames(1);
        // half of the new value (inertia 0.5), a tenth, times scale 2 and diversion 9 - 5
        assertEquals(-Math.sin(Math.toRadians(4)), camera().direction.x, 1e-3);
        // A second frame moves the smoothed value half of the remaining way, from 5 to 7.5. That
        // gives 7.5 / 10 * 2 * (9 - 5) = 6 degrees.
        phone.frames(1);
        assertEquals(-Math.sin(Math.toRadians(6)), camera().direction.x, 1e-3);
        // The camera stays 13 from the origin. Since position equals -13 times direction, it keeps
        // facing the origin.
        assertEquals(13, camera().position.len(), 1e-3);
        assertEquals(-13 * camera().direction.x, camera().position.x, 1e-3); // it looks at the centre

        // The expected colour reads the stored int in RGBA order: red 0xff, green 0, blue 0, alpha
        // 0x80, not Android's ARGB.
        prefs("gyrospace").edit().putBoolean("overlay", true).putInt("overlayColor", 0xff000080).commit();
        // Hiding and then showing the wallpaper is what lets the engine pick up the changed
        // overlay preferences.
        phone.visible(false);
        phone.visible(true);
        drawCalls = GpuShadow.drawCalls;
        phone.frames(1);
        // The overlay adds a third draw call to the picture and the settings button.
        assertEquals(3, GpuShadow.drawCalls - drawCalls);
        List<?> models = ReflectionHelpers.getField(phone.screen(), "models");
        Decal overlay = ReflectionHelpers.getField(models.get(0), "overlay");
        assertEquals(new Color(1, 0, 0, 0x80 / 255f), overlay.getColor());
    }
}
