// Stand-in for the cocos2d-android engine (not the real library): a layer of buttons; a touch that begins and ends on one activates it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;

public class Menu extends Layer {
    private MenuItem pressed;

    public static Menu menu(MenuItem... items) {
        Menu menu = new Menu();
        menu.isTouchEnabled_ = true;
        for (MenuItem item : items) menu.addChild(item);
        return menu;
    }

    private MenuItem itemAt(MotionEvent event) {
        for (CocosNode child : children) {
            MenuItem item = (MenuItem) child;
            if (item.contains(event.getX(), event.getY())) return item;
        }
        return null;
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        pressed = itemAt(event);
        if (pressed == null) return false;
        pressed.selected();
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        MenuItem item = pressed;
        if (item == null) return false;
        pressed = null;
        item.unselected();
        if (itemAt(event) == item) item.activate();
        return true;
    }
}
