package com.elririo.HalloweenPumpkin.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/** loads textures and pixmaps from assets or from absolute paths */
public class FileLoader {

    /** load an image texture from file.
     * decides whether to load external or from assets,
     * depending on whether the path has an "images" prefix or not. */
    public static Texture loadTexture(final String path, boolean useMipMaps) {
        // Any path starting with "images" is read from internal assets. Every other path is
        // resolved as an absolute file path.
        return path.startsWith("images") ?
               new Texture(Gdx.files.internal(path), useMipMaps)
           :   new Texture(Gdx.files.absolute(path), useMipMaps);
    }

    /** load a pixmap from file. */
    public static Pixmap loadPixmap(final String path) {
        // Uses the same prefix rule as loadTexture. The caller must dispose the returned Pixmap.
        return path.startsWith("images") ?
               new Pixmap(Gdx.files.internal(path))
           :   new Pixmap(Gdx.files.absolute(path));
    }
}
/* vi:set ts=4 sw=4 et: */
