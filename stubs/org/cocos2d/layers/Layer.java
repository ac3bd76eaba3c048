// Stand-in for the cocos2d-android engine (not the real library): a node that may take touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.events.TouchDispatcher;
import org.cocos2d.nodes.CocosNode;

public class Layer extends CocosNode {
    protected boolean isTouchEnabled_;
    protected boolean isAccelerometerEnabled_;

    @Override
    public void onEnter() {
        if (isTouchEnabled_) TouchDispatcher.sharedDispatcher().addDelegate(this);
        super.onEnter();
    }

    @Override
    public void onExit() {
        if (isTouchEnabled_) TouchDispatcher.sharedDispatcher().removeDelegate(this);
        super.onExit();
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }

    /** No sensor is read here. */
    protected void unregisterWithAccelerometer() {
    }
}
