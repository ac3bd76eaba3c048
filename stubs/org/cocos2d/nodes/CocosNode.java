// Stand-in for the cocos2d-android engine (not the real library): a node tree with a frame loop; nothing is drawn.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CocosNode {
    protected final List<CocosNode> children = new ArrayList<CocosNode>();
    private final List<String> scheduled = new ArrayList<String>();
    private float x, y, scaleX = 1, scaleY = 1;

    public void addChild(CocosNode child) {
        addChild(child, 0);
    }

    /**
     * z is ignored in this stub, so children keep the order they were added, unlike cocos2d, which
     * orders children by z.
     */
    public void addChild(CocosNode child, int z) {
        children.add(child);
    }

    public void removeChild(CocosNode child, boolean cleanup) {
        // cleanup is ignored here; in cocos2d, true also stops the child's actions and scheduled
        // selectors.
        children.remove(child);
    }

    public List<CocosNode> getChildren() {
        return children;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getPositionX() {
        return x;
    }

    public float getPositionY() {
        return y;
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /** The public method selector(float dt) is called once a frame while the node is in the running scene. */
    public void schedule(String selector) {
        scheduled.add(selector);
    }

    public void unschedule(String selector) {
        scheduled.remove(selector);
    }

    public void onEnter() {
        for (CocosNode child : new ArrayList<CocosNode>(children)) child.onEnter();
    }

    public void onExit() {
        for (CocosNode child : new ArrayList<CocosNode>(children)) child.onExit();
    }

    void tick(float dt) {
        try {
            for (String selector : new ArrayList<String>(scheduled))
                getClass().getMethod(selector, float.class).invoke(this, dt);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        for (CocosNode child : new ArrayList<CocosNode>(children)) child.tick(dt);
    }
}
