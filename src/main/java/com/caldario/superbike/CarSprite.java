/*
 * Models one traffic car on a three-lane road drawn in perspective, owning a sprite and three
 * textures picked by lane (0 left, 1 middle, 2 right). initWithFile must be called first, because
 * it creates the sprite and textures that the other methods use. The screen and scale fields copy
 * global when the object is constructed, so global must be filled in before that. Each call to
 * move is one tick: the car climbs the screen by its speed, may start one lane change inside a
 * height band, then takes its X either from its lane's slanted line or by sliding toward the next
 * lane.
 */
package com.caldario.superbike;

import android.graphics.Point;

import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.Texture2D;

public class CarSprite {
	int m_nType;
	int m_nSubType;
	int m_nSpeed;
	float m_nX;
	float m_nY;
	int m_nWidth;
	int m_nHeight;
	int m_nLine;
	float m_nStartX;
	
	boolean m_changing;
	/**
	 * Set once a lane change starts and never cleared, so each car changes lane at most once.
	 */
	boolean m_changeLoad;
	/**
	 * 1 means heading to the left lane, 2 to the right lane.
	 */
	int m_nChangeDir;
	boolean m_canMove;
	
	int m_nRoadWidth;
	
	float scaleX = global.scaled_width;
	float scaleY = global.scaled_height;
	float windowW = global.window_width;
	float windowH = global.window_height;
	
	float m_rScaleX = scaleX;
	float m_rScaleY = scaleY;	
	Sprite car_sprite;
	float SCREEN_HEIGHT = windowH;
	float SCREEN_WIDTH = windowW;
	
	Texture2D m_textureNormal;
	Texture2D m_textureLeft;
	Texture2D m_textureRight;
	
	/**
	 * Ratio to a 768x1024 layout, used to scale lane offsets; a 720-wide screen gives 0.9375.
	 */
	float SCALE_SCREEN_WIDTH = SCREEN_WIDTH/768.0f;
	float SCALE_SCREEN_HEIGHT = SCREEN_HEIGHT/1024.0f;
	
	
	public void initWithFile(String filename, int nType, int nSubType, int nSpeed, int nX, int nY, int nLine, int nStartX, boolean canMove){
		
		String imageName = String.format("%s.png", filename);
		car_sprite = Sprite.sprite(imageName);

		m_nType = nType;
		m_nSubType = nSubType;
		m_nSpeed = nSpeed;
		m_nX = nX;
		m_nY = nY;
		m_nWidth = (int)car_sprite.getWidth();
		m_nHeight = (int)car_sprite.getHeight();		
		m_nLine = nLine;
		m_nStartX = nStartX;
		m_changeLoad = false;
		m_changing = false;
		m_nChangeDir = 0;
		m_canMove = canMove;
		// Lane spread in pixels over the 960-unit depth used in move; it is not scaled by screen
		// size.
		m_nRoadWidth = 116;
		
		String str_left = String.format("%s_02", filename);
		String str_right = String.format("%s_01", filename);

		// load the straight, left and right textures
		imageName = String.format("%s.png", filename);
		m_textureNormal = TextureManager.sharedTextureManager().addImage(imageName);
		imageName = String.format("%s.png", str_left);
		m_textureLeft = TextureManager.sharedTextureManager().addImage(imageName);
		imageName = String.format("%s.png", str_right);
		m_textureRight = TextureManager.sharedTextureManager().addImage(imageName);
		setCarTexture();		
	}
	public void setCarTexture()
	{
		// Lane 0 shows the _02 image and lane 2 the _01 image; any other lane value keeps the
		// current texture.
		if (m_nLine == 0) 
		{
			car_sprite.setTexture(m_textureLeft);
		}else if (m_nLine == 1)
		{
			car_sprite.setTexture(m_textureNormal);
		}else if (m_nLine == 2)
		{
			car_sprite.setTexture(m_textureRight);
		}	
		
	}
	public int getType(){
		return m_nType;
	}
	public int getSubType(){
		return m_nSubType;
	}

	public int getSpeed(){
		return m_nSpeed;
	}
	
	public void changeSpeed(boolean isUp){
		if (isUp) m_nSpeed ++;
		else m_nSpeed --;
	}

	public Point getPos(){
		Point pnt = new Point();
		pnt.x = (int)m_nX;
		pnt.y = (int)m_nY;
		return pnt;
	}
	
	public int getWidth(){
		return m_nWidth;
	}
	
	public int getHeight(){
		return m_nHeight;
	}
	
	public void move(){

		float nTargetX;
		int roll;
		m_nY -= m_nSpeed;
		
		// The band lies between three quarters and seven eighths of the screen height, e.g. Y
		// between 720 and 840 on a 960-high screen.
		if (m_nY < SCREEN_HEIGHT*7/8 && m_nY > SCREEN_HEIGHT*6/8)
		{
			// random*50 lies in [0,50), so its remainder mod 3 truncates to 0, 1 or 2; a roll of 1
			// starts a change on roughly a third of the ticks spent in the band.
			roll = (int)((Math.random()*50)%3);
			if (roll == 1 && !m_changeLoad && m_canMove )
			{
				m_changeLoad = true;
				m_changing = true;

				if (m_nLine == 0) m_nChangeDir = 2;
				else if (m_nLine == 1){
					// Gives 1 or 2 with about equal odds; the new start X is 74 layout units off
					// centre, e.g. 360 - 74*0.9375 = 290.6 on a 720-wide screen.
					m_nChangeDir = (int)((Math.random()*50)%2 + 1);   //  when the car is in the middleLine
					if (m_nChangeDir == 1) m_nStartX = SCREEN_WIDTH/2 - 74*SCALE_SCREEN_WIDTH;
					else if (m_nChangeDir == 2) m_nStartX = SCREEN_WIDTH/2 + 74*SCALE_SCREEN_WIDTH;
				}
				else if (m_nLine == 2) m_nChangeDir = 1;
			}
		}
		
		if (m_nLine == 0)
		{
			if ( m_changing ){
				m_nX += m_nSpeed;
				if (m_nX > SCREEN_WIDTH/2){
					m_nX = SCREEN_WIDTH/2;
					m_nLine = 1;
					m_changing = false;
					setCarTexture();
				}
			}
			else{
				// The lane line slants outward as the car rises: with height 960, start X 300 and
				// Y 480, X = 300 - 480*116/960 = 242.
				m_nX = m_nStartX - (SCREEN_HEIGHT - m_nY)*m_nRoadWidth/960.0f;
			}
		}
		else if (m_nLine == 1){
			if (m_changing){
				if (m_nChangeDir == 1){
					// A middle-lane car keeps a fixed X unless it is changing lane; the target
					// follows the outer lane's slant with twice the spread.
					nTargetX = m_nStartX - (SCREEN_HEIGHT - m_nY)*m_nRoadWidth*2/960.0f;
					m_nX -= m_nSpeed;
					// The change ends once the car is within a third of its width of the target; X
					// is left where it is, not snapped.
					if (m_nX < m_nWidth/3 + nTargetX ){
						m_nLine = 0;
						m_changing = false;
						setCarTexture();
					}
				}else if (m_nChangeDir == 2){
					nTargetX = m_nStartX + (SCREEN_HEIGHT - m_nY)*m_nRoadWidth*2/960.0f;
					m_nX += m_nSpeed;
					if (m_nX > nTargetX - m_nWidth/3){
						m_nLine = 2;
						m_changing = false;	
						setCarTexture();
					}
				}
			}
		}
		else if (m_nLine == 2){
			if ( m_changing ){
				m_nX -= m_nSpeed;
				// Coming back to the middle snaps X to the screen centre, where middle-lane cars
				// stay.
				if (m_nX < SCREEN_WIDTH/2){
					m_nX = SCREEN_WIDTH/2;
					m_nLine = 1;
					m_changing = false;
					setCarTexture();
				}
			}
			else{
				m_nX = m_nStartX + (SCREEN_HEIGHT - m_nY)*m_nRoadWidth/960.0f;
			}
		}	
	}
}
