// Stand-in for the cocos2d-android engine (not the real library): hands touches to layers in the order they were added.
package org.cocos2d.events;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;

import org.cocos2d.layers.Layer;

public class TouchDispatcher {
    private static final TouchDispatcher dispatcher = new TouchDispatcher();
    private final List<Layer> delegates = new ArrayList<Layer>();

    public static TouchDispatcher sharedDispatcher() {
        return dispatcher;
    }

    public void addDelegate(Layer delegate) {
        if (!delegates.contains(delegate)) delegates.add(delegate);
    }

    public void removeDelegate(Layer delegate) {
        delegates.remove(delegate);
    }

    public boolean dispatch(MotionEvent event) {
        for (Layer delegate : new ArrayList<Layer>(delegates)) {
            int action = event.getActionMasked();
            // Only down and up reach layers in this stub; cocos2d also delivers moved and
            // cancelled touches.
            if (action == MotionEvent.ACTION_DOWN && delegate.ccTouchesBegan(event)
                    || action == MotionEvent.ACTION_UP && delegate.ccTouchesEnded(event)) return true;
        }
        return false;
    }
}
