package com.caldario.superbike;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;

import org.cocos2d.nodes.Director;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/**
 * The start: Robolectric is the Android host here. It launches BikeRider as Android does, lets the
 * main looper run and prints what the running scene shows. Run it with `mvn test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Stands in for the device's decoder: every sound is a 3 s clip, ready at once. */
	static ActivityController<BikeRider> launch() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(3000, 0));
		return Robolectric.buildActivity(BikeRider.class).setup();
	}

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("the running scene shows "
				+ Director.sharedDirector().getRunningScene().getChildren().get(0).getClass().getSimpleName());
	}
}
