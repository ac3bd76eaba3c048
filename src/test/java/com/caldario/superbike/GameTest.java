/*
 * Drives the whole app through Robolectric. Each test launches BikeRider with Start.launch, taps
 * the GL view as a finger would, and advances the main looper with idle so that the Director's 16
 * ms frame loop and other posted work run. layer() reads the first child of the running scene,
 * which tells a test which screen is showing. The tests cover window setup and the first ad, the
 * fade into play, the sound toggle, lane moves and scoring, crashes and the high score, result
 * navigation, the back dialog and pause and destroy.
 */
package com.caldario.superbike;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.transitions.FadeTransition;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The jobs of shared/JOBS.md, from BikeRider as Android starts it, with touches where a person taps. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	ActivityController<BikeRider> controller;
	BikeRider activity;

	@Before
	public void launch() {
		// The globals are static and outlast a test, so sound is switched back on before every
		// launch.
		global.g_nSound = 1;
		global.mfSound = true;
		controller = Start.launch();
		activity = controller.get();
	}

	static void idle(long millis) {
		// idleFor moves the looper clock forward and runs every task due in that time; 1000 ms is
		// about 62 frames at 16 ms each.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static CocosNode layer() {
		return Director.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** A tap on the GL view at engine coordinates (y up). */
	void tap(float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		// The GL view is the first child of content, as launchShowsTitleWithMusicAndAds asserts.
		view = ((ViewGroup) view).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// The view's y runs downward, so y is flipped here and the view flips it back. Down and up
		// land on the same point, so a menu sees the press and the release on one item.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() - y, 0));
	}

	void tap(MenuItem item) {
		tap(item.getPositionX(), item.getPositionY());
	}

	int adsShown() {
		return ShadowLog.getLogsForTag("Ads").size();
	}

	GameView play() {
		tap(((TitleView) layer()).m_btnPlay);
		// 1100 ms covers the fade: the scene is still fading at 500 ms and the game is showing by
		// 1100 ms.
		idle(1100);
		return (GameView) layer();
	}

	/** Puts the first car on the road just above the bike, in the middle lane, so the next frame meets it. */
	static void crash(GameView game, int score) {
		// The score is set before the crash so that crash() records it as the score and compares
		// it with the high score.
		global.m_nScore = score;
		CarSprite car = game.m_cars.get(0);
		car.m_nLine = 1;
		car.m_changing = false;
		car.m_nX = game.m_bike.getPositionX();
		// The car starts one speed step above the bike, so one frame's move brings it onto the
		// bike. 1200 ms covers that frame and the 1 s transition to the result.
		car.m_nY = game.m_bike.getPositionY() + car.getSpeed();
		idle(1200);
	}

	@Test
	public void launchShowsTitleWithMusicAndAds() {
		Window window = activity.getWindow();
		int flags = window.getAttributes().flags;
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, global.window_width, 0);
		// scaled_height is the window height over a 480-high layout.
		assertEquals(global.window_height / 480, global.scaled_height, 1e-6);

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof CCGLSurfaceView);
		assertSame(activity.adView, content.getChildAt(1));
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);

		assertTrue(layer() instanceof TitleView);
		assertTrue(global.background_wav.isPlaying());
		idle(100);
		// The first ad is logged only after the looper has run for a while.
		assertEquals(1, adsShown());
	}

	@Test
	public void playShowsANewGameAfterTheFade() {
		TitleView title = (TitleView) layer();
		tap(title.m_btnPlay);
		idle(500);
		assertTrue(Director.sharedDirector().getRunningScene() instanceof FadeTransition);
		idle(600);
		assertTrue(layer() instanceof GameView);
	}

	@Test
	public void soundButtonPausesAndResumesMusic() {
		MenuItemToggle sound = (MenuItemToggle) ((TitleView) layer()).m_btnSound;
		tap(sound);
		assertFalse(global.background_wav.isPlaying());
		assertEquals(0, global.g_nSound);
		assertFalse(global.mfSound);
		assertSame(TextureManager.sharedTextureManager().addImage("gfx/sound_off.png"), sound.shown());

		tap(sound);
		assertTrue(global.background_wav.isPlaying());
		assertEquals(1, global.g_nSound);
		assertTrue(global.mfSound);
	}

	@Test
	public void rideMovesTheBikeByLaneScoresAndSpeedsUp() {
		GameView game = play();
		float y = game.m_bike.getPositionY();
		tap(game.m_bike.getPositionX() - 1, y);
		assertEquals(0, game.m_nBikeLine);
		// The bike is already in lane 0, so a second left tap keeps it there; three right taps
		// then go 0 → 1 → 2 → 2.
		tap(game.m_bike.getPositionX() - 1, y);
		assertEquals(0, game.m_nBikeLine);
		for (int i = 0; i < 3; i++) tap(game.m_bike.getPositionX() + 1, y);
		assertEquals(2, game.m_nBikeLine);
		assertEquals(global.window_width / 2 + 74 * global.window_width / 768 + (global.window_height - y) * 116 / 960,
				game.m_bike.getPositionX(), 0.01);

		// the bike leaves the road, so the cars pass it and score
		game.m_bike.setPosition(-1000, -1000);
		float markY = game.m_roadMark.getPositionY();
		idle(100);
		assertTrue(game.m_roadMark.getPositionY() < markY);
		assertFalse(game.m_cars.isEmpty());
		assertTrue(game.m_cars.get(0).getPos().y < global.window_height);

		// Two minutes is about 7500 frames, enough to pass every speed-up. The speed stops at
		// SPEED_INIT plus MAX_SPEEDUP_COUNT, and the road strip stays within one span below the
		// screen centre.
		idle(120_000);
		assertTrue(global.m_nScore > 10 * global.MAX_SPEEDUP_COUNT);
		assertEquals(global.SPEED_INIT + global.MAX_SPEEDUP_COUNT, game.m_nSpeed);
		for (CarSprite car : game.m_cars) assertEquals(game.m_nSpeed, car.getSpeed());
		float span = global.mrTagetY_roadMark * global.scaled_height;
		assertTrue(global.window_height / 2 - game.m_roadMark.getPositionY() < span);
	}

	@Test
	public void crashStopsTheGameAndKeepsTheHighScore() {
		global.highScore = 5;
		crash(play(), 7);
		assertTrue(layer() instanceof ResultView);
		assertEquals(7, global.m_nScore);
		// 7 beats the old 5, so it becomes the high score.
		assertEquals(7, global.highScore);
		assertTrue(global.crash_wav.isPlaying());

		// With the crash sound paused and sound off, the second crash must leave it silent, and 3
		// must not replace 7.
		global.crash_wav.pause();
		global.mfSound = false;
		((ResultView) layer()).actionRetry();
		idle(1100);
		crash((GameView) layer(), 3);
		assertTrue(layer() instanceof ResultView);
		assertEquals(7, global.highScore);
		assertFalse(global.crash_wav.isPlaying());
	}

	@Test
	public void resultShowsScoresAndLeadsOn() {
		global.highScore = 40;
		GameView game = play();
		crash(game, 12);
		ResultView result = (ResultView) layer();
		assertEquals("12", result.m_scoreYour.getString());
		assertEquals("40", result.m_scoreHigh.getString());

		tap(result.m_btnRetry);
		idle(1100);
		assertTrue(layer() instanceof GameView);
		// A retry builds a new GameView and does not reuse the old one.
		assertNotSame(game, layer());

		crash((GameView) layer(), 0);
		tap(((ResultView) layer()).m_btnHome);
		idle(1100);
		assertTrue(layer() instanceof TitleView);
	}

	@Test
	public void backAsksBeforeExit() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Exit the Game?", shadowOf(dialog).getTitle());
		// The negative button keeps the app and the title screen. The positive button finishes the
		// activity and leaves no running scene.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(100);
		assertFalse(activity.isFinishing());
		assertTrue(layer() instanceof TitleView);

		activity.dispatchKeyEvent(back);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(activity.isFinishing());
		assertNull(Director.sharedDirector().getRunningScene());
	}

	@Test
	public void pauseStopsMusicAndLateAdsAndDestroyDropsTextures() {
		// Idling first lets the launch ad be logged. After the pause, showADS must not add a
		// second log entry.
		idle(100);
		controller.pause();
		assertFalse(global.background_wav.isPlaying());
		activity.showADS();
		idle(100);
		assertEquals(1, adsShown());

		Texture2D bike = TextureManager.sharedTextureManager().addImage("gfx/bike.png");
		controller.stop().destroy();
		// Destroying the activity clears the texture cache, so the same path yields a new
		// Texture2D.
		assertNotSame(bike, TextureManager.sharedTextureManager().addImage("gfx/bike.png"));
	}
}
