// Stand-in for the cocos2d-android engine (not the real library): this game runs no actions.
package org.cocos2d.actions;

public class ActionManager {
    private static final ActionManager manager = new ActionManager();

    public static ActionManager sharedManager() {
        return manager;
    }

    public void removeAllActions() {
    }
}
