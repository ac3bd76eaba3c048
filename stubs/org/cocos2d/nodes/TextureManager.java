// Stand-in for the cocos2d-android engine (not the real library): textures decoded from the app's assets for their size.
package org.cocos2d.nodes;

import java.io.InputStream;
import java.util.HashMap;

import android.graphics.BitmapFactory;

import org.cocos2d.opengl.Texture2D;

public class TextureManager {
    private static final TextureManager manager = new TextureManager();
    private final HashMap<String, Texture2D> textures = new HashMap<String, Texture2D>();

    public static TextureManager sharedTextureManager() {
        return manager;
    }

    public Texture2D addImage(String path) {
        Texture2D texture = textures.get(path);
        if (texture != null) return texture;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image bounds are decoded; cocos2d's TextureManager builds a GL texture from the
        // whole image.
        options.inJustDecodeBounds = true;
        try (InputStream in = Director.sharedDirector().getActivity().getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            throw new RuntimeException("cannot load " + path, e);
        }
        texture = new Texture2D(options.outWidth, options.outHeight);
        textures.put(path, texture);
        return texture;
    }

    public void removeAllTextures() {
        textures.clear();
    }
}
