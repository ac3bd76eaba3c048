/*
 * Builds the title layer: a full-screen background, a centred play button, a sound toggle, and
 * background music started when sound is on. The constructor reads the screen sizes and
 * global.background_wav, so both must be set before it runs, as BikeRider.onStart does. Play swaps
 * in a new game scene through newScene. The toggle flips the shared sound flags and starts or
 * pauses the music. onExit drops input registration before the layer leaves.
 */
package com.caldario.superbike;

import java.lang.reflect.Constructor;

import org.cocos2d.events.TouchDispatcher;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.transitions.TransitionScene;

public class TitleView extends Layer {
	public static float scaleX = 0;
	public static float scaleY = 0;
	public static float windowW = 0;
	public static float windowH = 0;
	public static float m_rScaleX = 0;
	public static float m_rScaleY = 0;
	
	public static boolean gfSound = true;
	MenuItem m_btnPlay;
	MenuItem m_btnSound;
	Sprite m_spBack ;
	
	public TitleView() {
		scaleX = global.scaled_width;
		scaleY = global.scaled_height;
		windowW = global.window_width;
		windowH = global.window_height;
		
		m_rScaleX = scaleX;
		m_rScaleY = scaleY;

		createBackground();		
		createButtons();
		
		play_background_music();
	}
	
	public void createBackground()
	{
		m_spBack = Sprite.sprite("gfx/main menu_back.png");
		m_spBack.setScaleX(scaleX);
		m_spBack.setScaleY(scaleY);
		m_spBack.setPosition(windowW/2, windowH/2);
		addChild(m_spBack);		
	}
	public void createButtons()
	{
		m_btnPlay = MenuItemImage.item("gfx/play_no.png", "gfx/play_on.png", this, "actionPlay");
		m_btnPlay.setScaleX(scaleX);
		m_btnPlay.setScaleY(scaleY);
		m_btnPlay.setPosition(windowW/2, windowH/2);		
		
		MenuItem sound_on = MenuItemImage.item("gfx/sound_on.png", "gfx/sound_on.png");
		MenuItem sound_off = MenuItemImage.item("gfx/sound_off.png", "gfx/sound_off.png");
		
		// The first item is the one the toggle shows first, so it matches the current setting: the
		// on image when g_nSound is 1.
		if (global.g_nSound == 1 ){
			m_btnSound = MenuItemToggle.item(this, "actionSound" , sound_on, sound_off);			
		}else{
			m_btnSound = MenuItemToggle.item(this, "actionSound" , sound_off, sound_on);			
		}
		
		
		m_btnSound.setScaleX(scaleX);
		m_btnSound.setScaleY(scaleY);
		// Given in 320x480 design units, so with a scale of 2.25 the x lands at 78.75 pixels.
		m_btnSound.setPosition(35*scaleX, 80*scaleY);	
		
		Menu menu = Menu.menu(m_btnPlay, m_btnSound);		
		menu.setPosition(0, 0);
		addChild(menu);
	}
	
	public void actionPlay(){		
        Scene scene = Scene.node();
        scene.addChild(new GameView(), 0);
        Director.sharedDirector().replaceScene(newScene(1.0f, scene));		
	}
	public void actionSound(){
		// actionSound changes g_nSound and mfSound together; pausing keeps the playback position
		// for the next start.
		if (global.g_nSound == 0) {
			global.g_nSound = 1;
			global.mfSound = true;
			play_background_music();
		}else{
			global.g_nSound = 0;
			global.mfSound = false;
			global.background_wav.pause();			
		}
	}
	public void play_background_music() {
		
		if (global.mfSound) {
			// Only starts a player that is not already playing, so coming back to the title does
			// not restart the track.
			if(!global.background_wav.isPlaying()) global.background_wav.start();
		}
	}
    static TransitionScene newScene(float d, Scene s) {
        TransitionScene scene = null;
        try {
            // Same fade lookup as in ResultView; it returns null on any reflection failure.
            Class<?> c = global.transitions[1];
            Class[] partypes = { float.class, s.getClass() };
            Constructor<?> ctor = c.getConstructor(partypes);
            Object[] arglist = { d, s };
            scene = (TransitionScene) ctor.newInstance(arglist);
        } catch (Exception e) { }
        return scene;
    }	
    
    @Override
    public void onExit() {
    	// Removes touch and accelerometer registration before super, so the layer gets no more
    	// input after leaving its scene.
    	if( isTouchEnabled_ )
    		TouchDispatcher.sharedDispatcher().removeDelegate( this );

    	if( isAccelerometerEnabled_ )
    		unregisterWithAccelerometer();

    	super.onExit();
    }	
}
