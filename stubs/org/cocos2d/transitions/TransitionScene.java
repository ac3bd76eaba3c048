// Stand-in for the cocos2d-android engine (not the real library): a scene change that hands over to its inner scene once its duration has passed.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

public class TransitionScene extends Scene {
    private final float duration;
    private final Scene inScene;
    private float elapsed;

    public TransitionScene(float duration, Scene inScene) {
        this.duration = duration;
        this.inScene = inScene;
        schedule("step");
    }

    public void step(float dt) {
        elapsed += dt;
        if (elapsed >= duration) {
            unschedule("step");
            Director.sharedDirector().replaceScene(inScene);
        }
    }
}
