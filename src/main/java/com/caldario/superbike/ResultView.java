/*
 * Builds the game-over layer: a background, a your-score image and label from global.m_nScore, a
 * high-score image and label from global.highScore, and a menu with retry and home buttons. The
 * constructor copies the global screen sizes into static fields, so global must already be filled
 * in. Each button names its handler by string. Both handlers build a fresh scene and swap it in
 * through the fade transition that newScene makes.
 */
package com.caldario.superbike;

import java.lang.reflect.Constructor;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.transitions.TransitionScene;

public class ResultView extends Layer {	
	public static float scaleX = 0;
	public static float scaleY = 0;
	public static float windowW = 0;
	public static float windowH = 0;
	public static int m_nCurScore = 0;
	public static int m_nHiScore = 0;

	public static float SCREEN_HEIGHT = 0;
	public static float SCREEN_WIDTH = 0;
	
	public static float SCALE_SCREEN_WIDTH = 0;
	public static float SCALE_SCREEN_HEIGHT = 0;
	
	
	Sprite m_background;
	Sprite m_msgYourScore;
	Label m_scoreYour;
	Sprite m_msgHiScore;
	Label m_scoreHigh;
	MenuItem m_btnRetry;
	MenuItem m_btnHome;
	
	
	public ResultView() {
		scaleX = global.scaled_width;
		scaleY = global.scaled_height;
		
		windowW = global.window_width;
		windowH = global.window_height;
		
		SCREEN_HEIGHT = windowH;
		SCREEN_WIDTH = windowW;
		
		SCALE_SCREEN_WIDTH = SCREEN_WIDTH/768.0f;
		SCALE_SCREEN_HEIGHT = SCREEN_HEIGHT/1024.0f;
		

		// Flags read by the cocos2d Layer base to decide whether touch and accelerometer input
		// reach this layer.
		isTouchEnabled_ = true;

		isAccelerometerEnabled_ = true;
		
		m_background = Sprite.sprite("gfx/game_screen.png");
		m_background.setScaleX(scaleX);
		m_background.setScaleY(scaleY);
		m_background.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT/2);
        addChild(m_background);
        
        m_msgYourScore = Sprite.sprite("gfx/your_score.png");
        // Heights are fractions of a 960-unit layout, so on a 1280-high screen this image sits at
        // 1056.
        m_msgYourScore.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT*792/960);        
        m_msgYourScore.setScaleX(scaleX);
        m_msgYourScore.setScaleY(scaleY);
        addChild(m_msgYourScore);
        
        
        String strScore = String.format("%d", global.m_nScore);
        // Font size follows screen width: 64 * 720/768 = 60 on a 720-wide screen.
        m_scoreYour = Label.label(strScore, "Marker Felt",64 * SCALE_SCREEN_WIDTH);
        m_scoreYour.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT*692/960);
        addChild(m_scoreYour);
        
        m_msgHiScore = Sprite.sprite("gfx/high_score.png");
        m_msgHiScore.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT*566/960);        
        m_msgHiScore.setScaleX(scaleX);
        m_msgHiScore.setScaleY(scaleY);
        addChild(m_msgHiScore);
        
        strScore = String.format("%d", global.highScore);
        m_scoreHigh= Label.label(strScore, "Marker Felt", 64  * SCALE_SCREEN_WIDTH);
        m_scoreHigh.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT*466/960);
        addChild(m_scoreHigh);

        
        // The last argument names the method the button calls, so renaming actionRetry or
        // actionHome disconnects the button; these button images are not scaled.
        m_btnRetry = MenuItemImage.item("gfx/play again_no.png", "gfx/play again_on.png", this, "actionRetry");
        m_btnRetry.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT*318/960);
        m_btnHome = MenuItemImage.item("gfx/main menu_no.png", "gfx/main menu_on.png", this, "actionHome");
        m_btnHome.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT*176/960);
		Menu m_mainMenu = Menu.menu(m_btnRetry, m_btnHome);
		// Placing the menu at the origin makes each item's position a screen coordinate.
		m_mainMenu.setPosition(0, 0);
		addChild(m_mainMenu);	

	}

	public void actionHome() {
        Scene scene = Scene.node();
        scene.addChild(new TitleView(), 0);
        Director.sharedDirector().replaceScene(newScene(1.0f, scene));
	}
	
	public void actionRetry() {
        Scene scene = Scene.node();
        scene.addChild(new GameView(), 0);
        Director.sharedDirector().replaceScene(newScene(1.0f, scene));
	}

    static TransitionScene newScene(float d, Scene s) {
        TransitionScene scene = null;
        try {
            // Index 1 of the list is FadeTransition.
            Class<?> c = global.transitions[1];
            // getConstructor needs exact parameter types, so the transition class must have a
            // public constructor taking a float and the scene's runtime class, here Scene from
            // Scene.node().
            Class[] partypes = { float.class, s.getClass() };
            Constructor<?> ctor = c.getConstructor(partypes);
            Object[] arglist = { d, s };
            // The boxed duration is unboxed by reflection to match the float parameter.
            scene = (TransitionScene) ctor.newInstance(arglist);
        } catch (Exception e) {
        }
        // Null when the lookup or construction failed, since the exception is swallowed.
        return scene;
    }
}
