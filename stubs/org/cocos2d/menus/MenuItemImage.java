// Stand-in for the cocos2d-android engine (not the real library): a button with a normal and a selected image.
package org.cocos2d.menus;

import org.cocos2d.nodes.Sprite;
import org.cocos2d.opengl.Texture2D;

public class MenuItemImage extends MenuItem {
    private Sprite normal, selectedImage;
    private boolean pressed;

    public static MenuItemImage item(String normal, String selected) {
        return item(normal, selected, null, null);
    }

    public static MenuItemImage item(String normal, String selected, Object target, String selector) {
        MenuItemImage item = new MenuItemImage();
        item.normal = Sprite.sprite(normal);
        item.selectedImage = Sprite.sprite(selected);
        item.target = target;
        item.selector = selector;
        return item;
    }

    @Override
    public Texture2D shown() {
        // The pressed state only changes which texture shown() reports; cocos2d's MenuItemImage
        // displays the selected image while pressed.
        return (pressed ? selectedImage : normal).getTexture();
    }

    @Override
    public void selected() {
        pressed = true;
    }

    @Override
    public void unselected() {
        pressed = false;
    }
}
