// Stand-in for the cocos2d-android engine (not the real library): an image's size; no GL texture.
package org.cocos2d.opengl;

public class Texture2D {
    private final float width, height;

    public Texture2D(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
