// Stand-in for the cocos2d-android engine (not the real library): nothing is drawn, so it is a plain TransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class ShrinkGrowTransition extends TransitionScene {
    public ShrinkGrowTransition(float duration, Scene inScene) {
        super(duration, inScene);
    }
}
