// Stand-in for the cocos2d-android engine (not the real library): shows one of its items and steps to the next when activated.
package org.cocos2d.menus;

import org.cocos2d.opengl.Texture2D;

public class MenuItemToggle extends MenuItem {
    private MenuItem[] items;
    private int index;

    public static MenuItemToggle item(Object target, String selector, MenuItem... items) {
        MenuItemToggle toggle = new MenuItemToggle();
        toggle.target = target;
        toggle.selector = selector;
        toggle.items = items;
        return toggle;
    }

    public MenuItem selectedItem() {
        return items[index];
    }

    @Override
    public Texture2D shown() {
        return selectedItem().shown();
    }

    @Override
    public void activate() {
        index = (index + 1) % items.length;
        super.activate();
    }
}
