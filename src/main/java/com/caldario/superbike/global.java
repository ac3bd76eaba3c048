/*
 * Holds static state shared by the activity and the layers: screen size and scale factors, the
 * activity, sound flags, scores, the two sound players and the list of transition classes.
 * BikeRider writes the sizes, the activity and the players, and the title and result layers read
 * them in their constructors, so the sizes and players are valid only after BikeRider.onStart has
 * run.
 */
package com.caldario.superbike;

import android.media.MediaPlayer;

import org.cocos2d.transitions.FadeTransition;
import org.cocos2d.transitions.JumpZoomTransition;
import org.cocos2d.transitions.MoveInBTransition;
import org.cocos2d.transitions.MoveInLTransition;
import org.cocos2d.transitions.MoveInRTransition;
import org.cocos2d.transitions.MoveInTTransition;
import org.cocos2d.transitions.RotoZoomTransition;
import org.cocos2d.transitions.ShrinkGrowTransition;
import org.cocos2d.transitions.SlideInBTransition;
import org.cocos2d.transitions.SlideInLTransition;
import org.cocos2d.transitions.SlideInRTransition;
import org.cocos2d.transitions.SlideInTTransition;

public class global {
	/**
	 * Screen size divided by the 320x480 design resolution.
	 */
	public static float scaled_width = 0;
	public static float scaled_height = 0;
	public static float window_width = 0;
	public static float window_height = 0;
	
	public static BikeRider g_Activity;
	
	/**
	 * 1 means sound on; TitleView.actionSound keeps it in step with mfSound.
	 */
	public static int g_nSound = 1;
	public static int g_nHighScore = 0;
	
	public static float mrTagetY_roadLR = 70;
	public static float mrTagetY_roadMark = 150;	
	public static boolean mfSound = true;

	public static int m_nScore = 0;
	public static int highScore = 0;
	public static boolean gfSound = true;
	
	public static int SPEED_INIT = 5;
	
	public static int MAX_SPEEDUP_COUNT = 10;
	
	public static MediaPlayer background_wav;
	public static MediaPlayer crash_wav;
	
	/**
	 * newScene takes index 1, FadeTransition; any entry used there needs a public constructor
	 * taking a float and a Scene.
	 */
	static Class<?>[] transitions = new Class<?>[] {
        JumpZoomTransition.class, FadeTransition.class,
        ShrinkGrowTransition.class, RotoZoomTransition.class,
        MoveInLTransition.class, MoveInRTransition.class,
        MoveInTTransition.class, MoveInBTransition.class,
        SlideInLTransition.class, SlideInRTransition.class,
        SlideInTTransition.class, SlideInBTransition.class,        
	};
	
}
