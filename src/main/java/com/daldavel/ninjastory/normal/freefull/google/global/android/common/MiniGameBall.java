/*
 * Holds one mini-game ball's state, frame counters, image indices, position and x/y power, with
 * Set() to zero it all and Set(mb) to copy another ball into this one.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class MiniGameBall
{
	int state;
	int[] frame = new int[5]; //현재 프레임 번호(공 이미지내)
	int imgnum;
	int[] imgframe = new int[2];
	int x,y;
	int xpower,ypower;
	
	
	public void Set()
	{
		state = 0;
		frame[0] = frame[1] = frame[2] = frame[3] = frame[4] = 0;
		imgnum = 0;
		imgframe[0] = imgframe[1] = 0;
		x = y = 0;
		xpower = ypower = 0;
	}
	
	
	/**
	 * Copies into this ball's own arrays rather than taking mb's, so later changes to either ball
	 * do not show up in the other.
	 */
	public void Set(MiniGameBall mb)
	{
		state = mb.state;
		System.arraycopy(mb.frame, 0, this.frame, 0, this.frame.length);
		imgnum = mb.imgnum;
		System.arraycopy(mb.imgframe, 0, this.imgframe, 0, this.imgframe.length);
		x = mb.x;
		y = mb.y;
		xpower = mb.xpower;
		ypower = mb.ypower;
		
	}
}
