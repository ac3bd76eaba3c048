/*
 * Runs one ride. The constructor builds the background, two road strips and the bike in the middle
 * lane, adds a first car, and schedules nextFrame for the engine to call once a frame. nextFrame
 * scrolls the strips and moves each car. It scores and removes cars that have passed the bottom
 * edge, speeds the ride up at every tenth point, and adds a car once the newest one has come far
 * enough down. Touches change m_nBikeLine, and setBikePosition places the bike from it. Meeting a
 * car calls crash, which stops the frame loop, keeps the high score and switches to the result
 * scene.
 */
package com.caldario.superbike;

import java.util.ArrayList;

import android.graphics.Point;
import android.view.MotionEvent;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;

/**
 * The ride: the road scrolls, cars come down in three lanes and a touch moves the bike one lane
 * left or right. A car that leaves the screen scores 1; meeting one ends the game.
 */
public class GameView extends Layer {
	float scaleX, scaleY;
	float SCREEN_WIDTH, SCREEN_HEIGHT;
	float SCALE_SCREEN_WIDTH, SCALE_SCREEN_HEIGHT;
	float m_rBikeY;

	Sprite m_background;
	Sprite m_roadLR;
	Sprite m_roadMark;
	Sprite m_bike;
	int m_nBikeLine;

	ArrayList<CarSprite> m_cars = new ArrayList<CarSprite>();
	int m_nSpeed;
	int m_nSpeedUpCount;

	public GameView() {
		scaleX = global.scaled_width;
		scaleY = global.scaled_height;
		SCREEN_WIDTH = global.window_width;
		SCREEN_HEIGHT = global.window_height;
		// These ratios compare the screen with a 768x1024 layout; on a 480-wide screen the lane
		// step is 74*0.625 = 46.25 px.
		SCALE_SCREEN_WIDTH = SCREEN_WIDTH/768.0f;
		SCALE_SCREEN_HEIGHT = SCREEN_HEIGHT/1024.0f;

		isTouchEnabled_ = true;
		global.m_nScore = 0;
		m_nSpeed = global.SPEED_INIT;

		m_background = Sprite.sprite("gfx/game_screen.png");
		m_background.setScaleX(scaleX);
		m_background.setScaleY(scaleY);
		m_background.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT/2);
		addChild(m_background);

		m_roadLR = Sprite.sprite("gfx/road_lr.png");
		m_roadLR.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT/2);
		addChild(m_roadLR);
		m_roadMark = Sprite.sprite("gfx/road_mark.png");
		m_roadMark.setPosition(SCREEN_WIDTH/2, SCREEN_HEIGHT/2);
		addChild(m_roadMark);

		m_bike = Sprite.sprite("gfx/bike.png");
		m_nBikeLine = 1;
		// The bike sits at 120/960 of the screen height, which is 100 px on an 800-high screen.
		m_rBikeY = SCREEN_HEIGHT*120/960;
		setBikePosition();
		addChild(m_bike);

		addCar();
		schedule("nextFrame");
	}

	/** The bike keeps to the road that CarSprite.move follows: outer lanes slant outward as y falls. */
	void setBikePosition() {
		// The outer lanes spread further apart the lower the bike sits. On a 480x800 screen with y
		// = 100 the step is 46.25 + 700*116/960 ≈ 130.83, so the lanes fall at about 109, 240 and
		// 371.
		float offset = 74*SCALE_SCREEN_WIDTH + (SCREEN_HEIGHT - m_rBikeY)*116/960.0f;
		m_bike.setPosition(SCREEN_WIDTH/2 + (m_nBikeLine - 1)*offset, m_rBikeY);
	}

	void addCar() {
		// The lane is 0, 1 or 2 with equal odds. Cars start at the top edge, where the slant term
		// of setBikePosition is zero, so the flat 74-unit step matches the bike's road there.
		int line = (int)(Math.random()*3);
		int startX = (int)(SCREEN_WIDTH/2 + (line - 1)*74*SCALE_SCREEN_WIDTH);
		CarSprite car = new CarSprite();
		car.initWithFile("gfx/car", 0, 0, m_nSpeed, startX, (int)SCREEN_HEIGHT, line, startX, Math.random() < 0.5);
		car.car_sprite.setPosition(startX, SCREEN_HEIGHT);
		addChild(car.car_sprite);
		m_cars.add(car);
	}

	/** Moves a road strip down by the speed; once it has moved span it jumps back up by span. */
	void scroll(Sprite strip, float span) {
		float y = strip.getPositionY() - m_nSpeed;
		if (SCREEN_HEIGHT/2 - y >= span) y += span;
		strip.setPosition(SCREEN_WIDTH/2, y);
	}

	public void nextFrame(float dt) {
		scroll(m_roadLR, global.mrTagetY_roadLR*scaleY);
		scroll(m_roadMark, global.mrTagetY_roadMark*scaleY);

		// The loop walks a copy because cars are removed from m_cars inside it; removing them from
		// the list being iterated would throw ConcurrentModificationException.
		for (CarSprite car : new ArrayList<CarSprite>(m_cars)) {
			car.move();
			Point pos = car.getPos();
			car.car_sprite.setPosition(pos.x, pos.y);
			// A car counts as gone once its top edge is below 0, that is, when its centre is more
			// than half its height below the screen.
			if (pos.y < -car.getHeight()/2) {
				removeChild(car.car_sprite, true);
				m_cars.remove(car);
				global.m_nScore++;
				// Each removal adds one point, so this fires at 10, 20 and so on until
				// MAX_SPEEDUP_COUNT steps are used. Cars on screen are told to speed up, while new
				// cars take m_nSpeed from addCar.
				if (global.m_nScore % 10 == 0 && m_nSpeedUpCount < global.MAX_SPEEDUP_COUNT) {
					m_nSpeedUpCount++;
					m_nSpeed++;
					for (CarSprite other : m_cars) other.changeSpeed(true);
				}
			} else if (meets(pos, car)) {
				// The method returns at once so that no further car moves and no car is added
				// after the scene has been replaced.
				crash();
				return;
			}
		}

		// The last element is the newest car. With SCREEN_HEIGHT = 800, a new car comes once that
		// car is more than 266.7 px below the top.
		if (m_cars.isEmpty() || SCREEN_HEIGHT - m_cars.get(m_cars.size() - 1).getPos().y > SCREEN_HEIGHT*320/960) addCar();
	}

	boolean meets(Point pos, CarSprite car) {
		// This is a box overlap using centre distance against half the summed sizes; edges that
		// only touch do not count because of the strict <.
		return Math.abs(pos.x - m_bike.getPositionX()) < (car.getWidth() + m_bike.getWidth())/2
			&& Math.abs(pos.y - m_bike.getPositionY()) < (car.getHeight() + m_bike.getHeight())/2;
	}

	void crash() {
		// Unscheduling first keeps nextFrame from running again while the scene changes.
		unschedule("nextFrame");
		if (global.mfSound) global.crash_wav.start();
		// Only a strictly higher score replaces the high score.
		if (global.m_nScore > global.highScore) global.highScore = global.m_nScore;

		Scene scene = Scene.node();
		scene.addChild(new ResultView(), 0);
		Director.sharedDirector().replaceScene(ResultView.newScene(1.0f, scene));
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// A tap exactly at the bike's x, or beyond an outer lane, leaves the lane unchanged. The
		// tap's y is ignored.
		if (event.getX() < m_bike.getPositionX() && m_nBikeLine > 0) m_nBikeLine--;
		else if (event.getX() > m_bike.getPositionX() && m_nBikeLine < 2) m_nBikeLine++;
		setBikePosition();
		return true;
	}
}
