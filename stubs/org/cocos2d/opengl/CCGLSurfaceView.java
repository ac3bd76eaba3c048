// Stand-in for the cocos2d-android engine's GL view (not the real library): a plain View with no renderer.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.events.TouchDispatcher;
import org.cocos2d.nodes.Director;

public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
        Director.sharedDirector().attachInView(this);
    }

    /** Hands touches to the engine with y turned upward, as the engine's coordinates run. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent touch = MotionEvent.obtain(event);
        touch.setLocation(event.getX(), getHeight() - event.getY());
        boolean handled = TouchDispatcher.sharedDispatcher().dispatch(touch);
        touch.recycle();
        return handled;
    }
}
