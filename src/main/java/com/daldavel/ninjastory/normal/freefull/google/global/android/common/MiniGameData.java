/*
 * Holds one mini-game round: three goals, a fixed pool of 120 balls, scores and a message with its
 * delay.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class MiniGameData
{
	int ballcount;
	int[] GoalState = new int[3];
	int[][] Goalxy = new int[3][2];
	int totalpoint;
	int point;
	int State;
	MiniGameBall[] ball = new MiniGameBall[120];
	String ment;
	int mentdelay;
	
	
	public MiniGameData()
	{
		// Every slot is filled here, so Set() can call ball[i].Set() without a null check.
		for(int i = 0; i < 120; i++)
			ball[i] = new MiniGameBall();
		
		ment = new String();		
	}
	
	
	/**
	 * Clears goals, every ball, both point totals and the message; ballcount and State keep their
	 * values.
	 */
	public void Set()
	{
		for(int i = 0; i < 3; i++)
		{
			GoalState[i] = 0;
			Goalxy[i][0] = Goalxy[i][1] = 0;
		}
		
		for(int i = 0; i < 120; i++)
			ball[i].Set();
		
		point = 0;
		totalpoint = 0;
		mentdelay = 0;
		ment = "";
	}
}
