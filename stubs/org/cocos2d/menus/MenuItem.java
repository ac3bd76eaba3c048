// Stand-in for the cocos2d-android engine (not the real library): a button that calls its target's method by name.
package org.cocos2d.menus;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.opengl.Texture2D;

public abstract class MenuItem extends CocosNode {
    protected Object target;
    protected String selector;

    /** The image that the item shows now; its size times the scale is the area that takes touches. */
    protected abstract Texture2D shown();

    boolean contains(float x, float y) {
        Texture2D texture = shown();
        return Math.abs(x - getPositionX()) <= texture.getWidth() * getScaleX() / 2
                && Math.abs(y - getPositionY()) <= texture.getHeight() * getScaleY() / 2;
    }

    public void selected() {
    }

    public void unselected() {
    }

    public void activate() {
        if (target == null) return;
        try {
            target.getClass().getMethod(selector).invoke(target);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
