/*
 * Hosts the game in a fullscreen, keep-awake activity whose content is a cocos2d GL surface, with
 * a bottom banner ad and an interstitial ad that is shown as soon as it loads. onCreate sets up
 * the window and both ads. onStart fills the shared screen sizes in global, attaches the director,
 * recreates the sound players and runs the title scene. The static m_Val_Ad is 0 from onCreate
 * until the first onPause or onDestroy sets it to 1, after which a late-loading interstitial is
 * not shown. The back key opens a confirm dialog instead of closing the activity.
 */
package com.caldario.superbike;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.CCGLSurfaceView;

public class BikeRider extends Activity {
	public AdView adView; 
	private CCGLSurfaceView mGLSurfaceView; 	
	
	 private InterstitialAd interstitial;
	private static final String ADMOB_PUBLISH_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String ADMOB_PUBLISH_ID_INIS = "ca-app-pub-0000000000000000/1111111111"; 
	
	/**
	 * 0 lets the interstitial show when it finishes loading; 1 blocks it. Being static, it is
	 * shared by every instance and is reset only in onCreate.
	 */
	public static int m_Val_Ad =0;
	
	private Scene scene;	

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		 m_Val_Ad =0;
		
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Any exception while setting up the interstitial is swallowed and startup carries on.
        try {
		interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(ADMOB_PUBLISH_ID_INIS); 
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            	// Loading is asynchronous, so the flag is checked at load time; if the activity
            	// was paused or destroyed meanwhile, the ad is skipped.
            	if(interstitial.isLoaded()&& m_Val_Ad==0){
            		
                interstitial.show();
            	}
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {               
            }
        });
        } catch(Exception e){}
		
		// Must come before setContentView, since Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
      // Published so the banner Runnable and other classes can reach this activity through global.
      global.g_Activity =this;
      
      mGLSurfaceView = new CCGLSurfaceView(this);
      
      setContentView(mGLSurfaceView);

       showADS();
       
       runOnUiThread(new Runnable() {
           public void run() {
         
         adView = new AdView(global.g_Activity);
         adView.setAdUnitId(ADMOB_PUBLISH_ID); 
         adView.setAdSize(AdSize.BANNER);
         // Anchors the banner at the bottom centre, over the full-screen GL view.
         FrameLayout.LayoutParams adParams = 
        	        new FrameLayout.LayoutParams
        	            (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);          
         
       
         AdRequest adRequest = new AdRequest.Builder().build();
         
         adView.loadAd(adRequest);
         
        
         // addContentView stacks the banner on top of the GL surface rather than replacing it.
         Director.sharedDirector().getActivity().addContentView(adView, adParams); 

   	
         adView.setVisibility(adView.VISIBLE); 
           }
       });
	}
	
	public void showADS() { 
	    runOnUiThread(new Runnable() {
	        public void run() {
	            AdRequest adRequest = new AdRequest.Builder().build(); 
		        interstitial.loadAd(adRequest);            }
	    });
	}
	
	
	private void getScaledCoordinate(){
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		global.window_width = displaymetrics.widthPixels;
		global.window_height = displaymetrics.heightPixels;
		
		// scale factors relative to the 320x480 design resolution
		global.scaled_width = global.window_width / 320.0f;
		// On a 720x1280 screen this gives 2.25 across and about 2.667 down; the two factors differ
		// whenever the aspect ratio is not 2:3.
		global.scaled_height = global.window_height / 480.0f;
	}
	
	
	@Override
    public void onStart() {
        super.onStart();
        
        // Must run before the TitleView is built, because its constructor copies these values from
        // global.
        getScaledCoordinate();
        
        Director.sharedDirector().attachInView(mGLSurfaceView);

        // Also needed before TitleView, whose constructor starts global.background_wav.
        loadMusic();
        scene = Scene.node();
        scene.addChild(new TitleView());

        Director.sharedDirector().runWithScene(scene);                 	                     
    }	 
 
	
	@Override
	public void onDestroy()
	{
		stop_wav();
		super.onDestroy();
	
		// From here on, an interstitial that finishes loading will not be shown.
		m_Val_Ad =1;		
		
					
		// Clears every running action and cached texture held by the shared cocos2d singletons.
		ActionManager.sharedManager().removeAllActions();
		TextureManager.sharedTextureManager().removeAllTextures();		
   
	}
	
	@Override
	protected void onPause() {
		stop_wav();
		super.onPause();
		// Stays 1 after the activity resumes; only onCreate sets it back to 0.
		m_Val_Ad =1;
	}
	
	private void loadMusic() {
		// onStart runs again after the activity comes back, so the players it made before go.
		if (global.background_wav != null) {
			global.background_wav.release();
			global.crash_wav.release();
		}
		// The players are built from the application context of the director's activity, one for
		// each raw sound resource.
		global.background_wav = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.background);
		global.crash_wav = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.crash);
		
	}

	public void stop_wav() {
		global.background_wav.stop();
		global.crash_wav.stop();
	}	
	
	public boolean onKeyDown(int keyCode, KeyEvent event)	{
		boolean ret;
		// Returning false without calling super skips the default back handling, so the activity
		// closes only if the user confirms in the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK)	{
			exitGameDialog();
			ret = false;
		} else ret = super.onKeyDown(keyCode, event);		
		return ret;
	}	
	
	//********** Exit Game **********
	public void exitGameDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this)
		.setIcon(R.drawable.icon)
		.setTitle("Exit the Game?")
		.setMessage("Are you sure?")
		.setNegativeButton("No",new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog,int whichButton) {
				//Do nothing, just continue the game
			}
		})
		.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog,	int whichButton) {

				try{
					// Stops the actions and ends the director before finish; an exception there is
					// ignored so the activity still closes.
					ActionManager.sharedManager().removeAllActions();
					Director.sharedDirector().end();
				} catch (Exception e) {}

				finish(); // close the activity
			}
		});

		AlertDialog alert = builder.create();

		//show alert dialog
		alert.show();
	}
}
