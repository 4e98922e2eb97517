/*
 * Cuts a horizontal strip image into square tiles of side dstHeight, returned either as textures
 * or as pixmaps. The constructor loads the strip and counts its tiles; either load method then
 * copies each tile out and disposes the strip, so each instance unpacks only once.
 */
package com.elririo.HalloweenPumpkin.utils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/** unpacks an atlas */
public class AtlasLoader {

    private Pixmap src;
    private int size;
    public static int dstHeight = 256;

    public AtlasLoader(final String path) {
        src = FileLoader.loadPixmap(path);
        // Integer division drops a partial last tile: a 1000-pixel-wide strip with side 256 yields
        // 3 tiles.
        size = src.getWidth() / dstHeight;
    }

    public Texture[] load() {
        Texture[] textures = new Texture[size];

        int srcx = 0;
        int side = dstHeight;
        for(int i = 0; i < size; i++) {
            Pixmap dst = new Pixmap(side, side, Pixmap.Format.RGBA8888);
            dst.drawPixmap(src, 0, 0, srcx, 0, side, side);
            textures[i] = new Texture(dst);
            // The tile pixmap is freed once its pixels are uploaded into the texture.
            dst.dispose();
            srcx += side;
        }

        src.dispose();
        return textures;
    }

    public Pixmap[] loadPixmaps() {
        Pixmap[] pixmaps = new Pixmap[size];

        int srcx = 0;
        for(int i = 0; i < size; i++) {
            int side = dstHeight;
            Pixmap dst = new Pixmap(side, side, Pixmap.Format.RGBA8888);
            dst.drawPixmap(src, 0, 0, srcx, 0, side, side);
            // These pixmaps are returned undisposed, so the caller owns and must dispose them.
            pixmaps[i] = dst;
            srcx += side;
        }

        src.dispose();
        return pixmaps;
    }
}
