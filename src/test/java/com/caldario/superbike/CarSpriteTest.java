/*
 * Builds cars directly at chosen lanes and heights with speed 0. It checks the texture each lane
 * gets and the band of heights where an outer car may start a lane change. It also checks that a
 * finished change ends in the middle lane at screen centre, and that changeSpeed(false) stops any
 * further change.
 */
package com.caldario.superbike;

import static org.junit.Assert.*;

import org.cocos2d.nodes.TextureManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CarSprite's lane rules, with the sizes and assets of BikeRider as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class CarSpriteTest {
	static CarSprite car(int line, float y, boolean canMove) {
		// This is the start x from GameView.addCar, with window_width/768 in place of
		// SCALE_SCREEN_WIDTH.
		int x = (int)(global.window_width/2 + (line - 1)*74*global.window_width/768);
		CarSprite car = new CarSprite();
		car.initWithFile("gfx/car", 0, 0, 0, x, (int)y, line, x, canMove);
		return car;
	}

	/** A car of speed 0 stays at its height, so each move rolls again for a lane change there. */
	static boolean changesWithin(CarSprite car, int moves) {
		for (int i = 0; i < moves; i++) {
			car.move();
			if (car.m_changing) return true;
		}
		return false;
	}

	static void assertShows(String image, CarSprite car) {
		assertSame(TextureManager.sharedTextureManager().addImage(image), car.car_sprite.getTexture());
	}

	@Test
	public void laneRules() {
		Start.launch();
		float h = global.window_height;
		assertShows("gfx/car_02.png", car(0, h, true));
		assertShows("gfx/car.png", car(1, h, true));
		assertShows("gfx/car_01.png", car(2, h, true));

		// Heights just above 7/8 and just below 6/8 of the screen bound the band where a change
		// can start. 13/16 lies inside it, so there only the false last argument prevents the
		// change.
		assertFalse(changesWithin(car(0, h*7/8 + 2, true), 200));
		assertFalse(changesWithin(car(0, h*6/8 - 1, true), 200));
		assertFalse(changesWithin(car(0, h*13/16, false), 200));

		CarSprite car = car(0, h*7/8 - 1, true);
		assertTrue(changesWithin(car, 200));
		car.changeSpeed(true);
		// The car moves until m_changing clears, capped at 200 moves so that a change that never
		// ends fails on the assertions below instead of looping.
		for (int i = 0; i < 200 && car.m_changing; i++) car.move();
		assertEquals(1, car.m_nLine);
		assertEquals(global.window_width/2, car.getPos().x, 0);
		assertShows("gfx/car.png", car);

		car.changeSpeed(false);
		assertFalse(changesWithin(car, 200));
		assertEquals(1, car.m_nLine);
	}
}
