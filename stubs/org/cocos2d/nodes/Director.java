// Stand-in for the cocos2d-android engine (not the real library): runs one scene and a frame loop on the main looper.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

public class Director {
    private static final Director director = new Director();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private Scene running;
    private long last;

    private final Runnable frame = new Runnable() {
        public void run() {
            if (running == null) return;
            handler.postDelayed(this, 16);
            long now = SystemClock.uptimeMillis();
            float dt = (now - last) / 1000f;
            last = now;
            running.tick(dt);
        }
    };

    public static Director sharedDirector() {
        return director;
    }

    /** The GL view calls this when it is created, so that getActivity() works before onStart. */
    public void attachInView(View view) {
        activity = (Activity) view.getContext();
    }

    public Activity getActivity() {
        return activity;
    }

    public Scene getRunningScene() {
        return running;
    }

    public void runWithScene(Scene scene) {
        replaceScene(scene);
    }

    public void replaceScene(Scene scene) {
        if (running != null) running.onExit();
        running = scene;
        scene.onEnter();
        last = SystemClock.uptimeMillis();
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, 16);
    }

    public void end() {
        if (running != null) running.onExit();
        running = null;
        handler.removeCallbacks(frame);
    }
}
