package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class UI {

	Game mGame;
	ImageProcess im;

	TextureEx[] PopupMob;
	TextureEx[] EffectImg;
	TextureEx[] EtcEffectImg;

	/**
	 * Dart state, reused per skill. Skills 9, 10 and 12 store positions in hundredths of a pixel.
	 * Skill 8 stores a plain pixel offset. Skills 13 and 14 keep a phase or image index in
	 * pdart[0][0]. Skill 9 needs at least six rows.
	 */
	int[][] pdart;

	/**
	 * Every skill branch reads the same slots. Calling with a different skill_id continues from
	 * whatever stage and offsets the previous skill left.
	 */
	int[] pcur;

	// pcur[7], pcur[8]: 캐릭터 위치 보정값, pcur[10]: 연출 단계, pcur[11]: 단계 내 프레임 카운터
	public void DrawSkillInfo(int skill_id, int x, int y) {
	// One call draws one frame and advances the stage; each branch loops back to stage 0, so the
	// preview repeats for as long as it is called.
	switch(skill_id) {
	case 0:
		switch(pcur[10]) {
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 0, 0, false);
			if (++pcur[11] >= 10) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 1: 
			// Added before the counter increments, so the four frames add 13, 12, 11 and 10, a 46
			// px rise.
			pcur[8] += 13-pcur[11];
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 6, 0, false);
			if (++pcur[11] >= 4) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 2: 
			// Adds 6, 5 and 4, 15 px more, 61 px in all.
			pcur[8] += 6-pcur[11];
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 6, 1, false);
			DrawEffect(mGame.cProc.savex-28,mGame.cProc.savey-100,13,false);
			if (++pcur[11] >= 3) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 3: 	
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 6, 100, false);
			DrawEffect(mGame.cProc.savex-16,mGame.cProc.savey-60,14,false);
			if (++pcur[11] >= 3) {
				pcur[11] = 0;
				pcur[10]++;
				// The extra 60 px is applied while stage 4 draws nothing for five frames, so the
				// character reappears 121 px up.
				pcur[8]+=60;
			}
			break;			
		case 4: 
			if (++pcur[11]>=5) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 5: 
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 6, 100, false);
			DrawEffect(mGame.cProc.savex-16,mGame.cProc.savey-60,14,false);
			if (++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 6: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],12,1,false);
			DrawEffect(mGame.cProc.savex-35,mGame.cProc.savey-100,15,false);
			// The one-frame stages 6 to 9 add 12, 6, 4 and 4 px.
			pcur[8] += 12;
			pcur[10]++;
			break;
		case 7: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],12,0,false);
			DrawEffect(mGame.cProc.savex-40,mGame.cProc.savey-69,16,false);
			pcur[8] += 6;
			pcur[10]++;
			break;	
		case 8: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],12,1,false);
			DrawEffect(mGame.cProc.savex-40,mGame.cProc.savey-74,17,false);
			pcur[8] += 4;
			pcur[10]++;
			break;
		case 9: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],12,0,false);
			pcur[8] += 4;
			pcur[10]++;
			break;
		case 10: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],12,0,false);
			if (++pcur[11] >= 5) {
				pcur[8] = pcur[7] = 0;
				pcur[11] = pcur[10] = 0;
			}
			break;
		}
		break;

	case 1:
		switch(pcur[10]) {
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],0,0,false);
			if (++pcur[11] >= 10) {
				pcur[11] = 0; 
				pcur[10]++;
				// Rise for this skill: 27 px on leaving stage 0, then 21, 12, 9, 6, 3, 2 and 2,
				// giving 82 px at the top.
				pcur[8] += 27;
			}
			break;
		case 1: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[10]++;
			pcur[8] += 21;
			break;
		case 2: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[10]++;
			pcur[8] += 12;
			break;
		case 3: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[10]++;
			pcur[8] += 9;
			break;
		case 4: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[10]++;
			pcur[8] += 6;
			break;
		case 5: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[10]++;
			pcur[8] += 3;
			break;
		case 6: 
		case 7: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[10]++;
			pcur[8] += 2;
			break;
		case 8:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[10]++;
			break;
		case 9: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],16,0,false);
			DrawEffect(mGame.cProc.savex-39,mGame.cProc.savey-79,20,false);
			pcur[10]++;
			// Stages 9 to 18 subtract 3 × 6 + 6 + 7 + 14 + 20 = 65 px. Stage 19 clears the
			// remaining 17 px.
			pcur[8] -= 3;
			break;
		case 10: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],16,2,false);
			DrawEffect(mGame.cProc.savex-18-35,mGame.cProc.savey-59+35,21,false);
			pcur[10]++;
			pcur[8] -= 3;
			break;
		case 11: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],16,3,false);
			DrawEffect(mGame.cProc.savex-21-10,mGame.cProc.savey-75+10,22,false);
			pcur[10]++;
			pcur[8] -= 3;
			break;
		case 12: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],16,4,false);
			DrawEffect(mGame.cProc.savex-21-34, mGame.cProc.savey-75-26, 23, false);
			pcur[10]++;
			pcur[8] -= 3;
			break;
		case 13: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[10]++;
			pcur[8] -= 3;
			break;	
		case 14: 
			mGame.cProc.DrawChImg(mGame.cimg ,x + pcur[7],y - pcur[8],6,0,false);
			pcur[10]++;
			pcur[8] -= 3;
			break;
		case 15: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[10]++;
			pcur[8] -= 6;
			break;	
		case 16: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[10]++;
			pcur[8] -= 7;
			break;	
		case 17: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[10]++;
			pcur[8] -= 14;
			break;
		case 18: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[10]++;
			pcur[8] -= 20;
			break;
		case 19:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			// pcur[11] is already 0 here, because only stage 0 counts it.
			pcur[8] = pcur[10]=0;
			break;
		}
		break;
		
	case 2:
		switch(pcur[10]) {
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 0, 0, false);
			if (++pcur[11] >= 10) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 1:
			// Each run pose is held for two calls (pcur[11]/2), and the four-pose cycle repeats
			// every 8 calls. RunActData therefore needs at least four entries. This stage lasts 16
			// calls, two full cycles.
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], mGame.cProc.RunActData[pcur[11]/2%4], 0, false);
			if (++pcur[11] >= 8*2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 2:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 13+pcur[11]/2 % 4, 0, false);
			// The effect uses the same pose index n as the body frame 13 + n, so effect 24 + n
			// always pairs with body 13 + n. The stage lasts 64 calls, eight cycles.
			switch (pcur[11] / 2 % 4)
				{
				case 0:
					DrawEffect(mGame.cProc.savex-21, mGame.cProc.savey-21,24, false);
					break;
				case 1:
					DrawEffect(mGame.cProc.savex+2,mGame.cProc.savey -24,25, false);
					break;
				case 2:
					DrawEffect(mGame.cProc.savex-30,mGame.cProc.savey -67,26, false);
					break;
				case 3:
					DrawEffect(mGame.cProc.savex-16,mGame.cProc.savey -45,27, false);
					break;
				}
			if (++pcur[11] >= 16*4) {
				pcur[11] = 0;
				pcur[10] = 0;
			}
			break;
		}
		break;

	case 3:
		switch(pcur[10]) {
		case 0:
		// Stage 8 reuses the idle pose between the two passes. Cases 17 to 22 replay stages 2 to 7
		// from the shifted start.
		case 8:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 0, 0, false);
			if (++pcur[11] >= 10) {
				pcur[10]++;
				pcur[11] = 0;
			}
			break;
		case 1:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 13+pcur[11]/2 % 4, 0, false);
			switch (pcur[11] / 2 % 4)
				{
				case 0:
					DrawEffect(mGame.cProc.savex-21, mGame.cProc.savey-21,24, false);
					break;
				case 1:
					DrawEffect(mGame.cProc.savex+2,mGame.cProc.savey -24,25, false);
					break;
				case 2:
					DrawEffect(mGame.cProc.savex-30,mGame.cProc.savey -67,26, false);
					break;
				case 3:
					DrawEffect(mGame.cProc.savex-16,mGame.cProc.savey -45,27, false);
					break;
				}
			if (++pcur[11] >= 16) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 2:
		case 17:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11, 0, false);
			if (++pcur[11] >= 4) {
				pcur[11] = 0;
				pcur[7] += 8;
				pcur[10]++;
			}
			break;
		case 3:
		case 18:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11, 1, false);
			DrawEffect(mGame.cProc.savex - 54, mGame.cProc.savey - 21, 37, false);
			if (++pcur[11] >= 3) {
				pcur[11] = 0;
				pcur[10]++;
			}
			// Runs on every call of the stage, including the one that advances, so three frames
			// move 9 px left.
			pcur[7]-=3;
			break;
		case 4:
		case 19:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 19, 0, false);
			DrawEffect(mGame.cProc.savex - 78, mGame.cProc.savey - 30, 38, false);			
			if (++pcur[11] >= 6) {
				pcur[11] = 0;
				pcur[10]++;
			}
			// Over six frames this moves 108 px right and 18 px up. Stage 5 then drops 5 px per
			// frame and snaps pcur[8] back to 0.
			pcur[8]+=3;
			pcur[7]+=18;	
			break;
		case 5:
		case 20:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 17, 0, false);
			DrawEffect(mGame.cProc.savex - 87, mGame.cProc.savey - 45, 39, false);
			pcur[8]-=5;
			pcur[7]+=6;
			if(++pcur[11] >= 3)	{
				pcur[11] = 0;
				pcur[10]++;
				pcur[8]=0;
			}
			break;
		case 6:
		case 21: 
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11, 1, false);
			DrawEffect(mGame.cProc.savex - 66, mGame.cProc.savey - 36, 40, false);
			if(++pcur[11] >= 4)
			{
				pcur[11] = 0;
				pcur[10]++;
			}			
			break;			
		case 7:
		case 22:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11, 1, false);
			if(++pcur[11] >= 5)
			{
				pcur[11] = 0;
				// Only the second pass (stage 22) ends the loop. The first pass jumps to stage 8
				// with the character placed 90 px left for the hop in stages 9 to 12.
				if(pcur[10] == 22) pcur[10] = pcur[7] = pcur[8] = 0;
				else
				{
					pcur[10]++;
					pcur[7] = -90;
				}
			}
			break;
		case 9:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 13, 2, false);
			// Stages 9 to 12 each add 3 px right and 5 px up for three frames, 36 px and 60 px in
			// all. Stage 12 drops pcur[8] back to 0 on exit.
			pcur[7] += 3; 
			pcur[8] += 5;
			if (++pcur[11] >= 3) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 10:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 13, 3, false);
			pcur[7] += 3;
			pcur[8] += 5;
			if (++pcur[11] >= 3) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 11:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 13, 4, false);
			pcur[7] += 3;
			pcur[8] += 5;
			if (++pcur[11] >= 3) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 12:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 13, 0, false);
			pcur[7] += 3;
			pcur[8] += 5;
			if (++pcur[11] >= 3) {
				pcur[11] = 0;
				pcur[8] = 0;
				pcur[10]++;
			}
			break;
		case 13:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11, 0, false);
			DrawEffect(mGame.cProc.savex - 93, mGame.cProc.savey - 261, 33, false);
			if(++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 14:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11, 0, false);
			DrawEffect(mGame.cProc.savex - 93 + 42,mGame.cProc.savey - 261 +66, 34, false);
			if (++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 15:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11, 0, false);
			DrawEffect(mGame.cProc.savex - 93 +36,mGame.cProc.savey - 261 +120, 35, false);
			if (++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 16:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11, 0, false);
			DrawEffect(mGame.cProc.savex - 93 + 42,mGame.cProc.savey - 261 +123, 36, false);
			if (++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		}
		break;

	case 4:
		switch(pcur[10])
		{
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],0,0,false);
			if (++pcur[11] >= 10) {
				pcur[10]++;
				pcur[11] = 0;
			}
			break;
		case 1:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false);
			if (++pcur[11] >= 10) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 2:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],13,0,false); 
			pcur[7] += 3;
			pcur[8] += 3;
			if(++pcur[11] >= 8)
			{
				pcur[11] = 0; 
				pcur[10]++;
				// Eight frames of 3 px give 24 px right and 24 px up. The height snaps back to 0,
				// while pcur[7] keeps its 24 px.
				pcur[8] = 0;
			}
			break;
		case 3: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false);
			DrawEffect(mGame.cProc.savex - 93,mGame.cProc.savey - 261,33,false);
			if (++pcur[11] >= 2) {
				pcur[11]=0;
				pcur[10]++;
			}
			break;
		case 4: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false);
			DrawEffect(mGame.cProc.savex-93+42,mGame.cProc.savey-261+66,34,false);
			if(++pcur[11] >= 2) {
				pcur[11]=0;
				pcur[10]++;
			}
			break;	
		case 5: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false);
			DrawEffect(mGame.cProc.savex-93+36,mGame.cProc.savey-261+120,35,false);
			if(++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;	
		case 6: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false);
			DrawEffect(mGame.cProc.savex-93+42,mGame.cProc.savey-261+123,36,false);
			if(++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;	
		case 7: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false);
			if(++pcur[11] >= 5) {
				// pcur[8] was already cleared in stage 2, so only pcur[7] needs resetting.
				pcur[11] = pcur[10] = pcur[7] = 0;
			}
			break;		
			
		}
		break;

	case 5:
		switch(pcur[10])
		{
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],0,0,false);
			if (++pcur[11] >= 10) {
				pcur[10]++;
				pcur[11]=0;
			}
			break;
		case 1:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false);
			if(++pcur[11] >= 10) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 2:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],13,0,false); 
			pcur[7] += 3;
			pcur[8] += 3;
			if (++pcur[11] >= 8) {
				pcur[11] = 0; 
				pcur[10]++;
				pcur[8] =0;
			}
			break;	
		case 3: 
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11, 0, false);
			DrawEffect(mGame.cProc.savex - 93,mGame.cProc.savey - 261,33,false);
			if (++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 4: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false);
			DrawEffect(mGame.cProc.savex-93+42,mGame.cProc.savey-261+66,34,false);
			if (++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;	
		case 5: 
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11, 0, false);
			DrawEffect(mGame.cProc.savex - 93 + 36,mGame.cProc.savey - 261 + 120,35,false);
			if (++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;	
		case 6: 
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11, 0, false);
			DrawEffect(mGame.cProc.savex - 93 + 42,mGame.cProc.savey - 261 + 123,36,false);
			if (++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;	
		case 7: 
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11, 0, false);
			if(++pcur[11] >= 5) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;		
		case 8: 
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 13, 2, false);
			pcur[7] += 3; 
			pcur[8] += 5;
			if(++pcur[11] >= 3) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
			
		case 9: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],13,3,false);
			pcur[7] += 3;
			pcur[8] += 5;
			if(++pcur[11] >= 3) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 10: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],13,4,false); 
			pcur[7] += 3;
			pcur[8] += 5;
			if(++pcur[11] >= 3) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 11: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],13,0,false);
			pcur[7] += 3;
			pcur[8] += 5;
			if(++pcur[11] >= 3) {
				pcur[11] = 0; pcur[8]=0;
				pcur[10]++;
			}
			break;
		case 12: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false);
			DrawEffect(mGame.cProc.savex-93,mGame.cProc.savey-261,33,false);
			if(++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 13: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false);
			DrawEffect(mGame.cProc.savex-93+42,mGame.cProc.savey-261+66,34,false);
			if(++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break; 
		case 14: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false);
			DrawEffect(mGame.cProc.savex-93+36,mGame.cProc.savey-261+120,35,false); 
			if(++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 15: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false); 
			DrawEffect(mGame.cProc.savex-93+42,mGame.cProc.savey-261+123,36,false); 
			if(++pcur[11] >= 2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 16: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false); 
			if(++pcur[11] >= 5) {
				pcur[11] = 0;
				pcur[10] = 0;
				// Unlike skill 4, this loop does not clear pcur[7]. It restarts 30 px left of the
				// base position.
				pcur[7] = -30;
			}
			break;
		}
		
		break;

	case 6:
		switch(pcur[10])
		{
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7], y - pcur[8], 0, 0, false);
			if (++pcur[11] >= 10) 
			{
				pcur[10]++;
				pcur[11] = 0;
				// pcur[8] jumps to 75. Stage 1 then subtracts 0, 3, 6, 9 and 12 (30 px) and sets
				// it to 36 on exit.
				pcur[8] = 75;
			}
			break; 
		case 1: 
		
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			im.DrawImg(PopupMob[0],x-30,y-PopupMob[0].h);
			pcur[8] -= pcur[11] * 3;
			if(++pcur[11] >= 5)
			{
				pcur[11] = 0;
				pcur[10]++;
				pcur[8] = 36;
			}
			break;
		case 2: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			im.DrawImg(PopupMob[0],x - 30,y - PopupMob[0].h + pcur[11] * 3);
			// Adds 12, 9, 6 and 3 px, reaching 66 px, while the mob image sinks 3 px per frame.
			pcur[8] += (4 - pcur[11]) * 3;
			if(++pcur[11] >= 4) 
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			break; 
		case 3: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			im.DrawImg(PopupMob[0],x - 30,y - PopupMob[0].h + (3 - pcur[11]) * 3);
			// Integer division truncates: 9/2, 6/2 and 3/2 give 4, 3 and 1, so this stage adds 8
			// px.
			pcur[8] += ((3 - pcur[11]) * 3) / 2;
			if(++pcur[11] >= 3) 
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			break; 
		case 4: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			im.DrawImg(PopupMob[0],x - 30,y - PopupMob[0].h);
			// Subtracts 0, 1 and 3 px after truncation.
			pcur[8] -= pcur[11] * 3 / 2;
			if(++pcur[11] >= 3) 
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			break; 
		case 5: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],12,5,false);
			im.DrawImg(PopupMob[0],x - 30,y - PopupMob[0].h);
			pcur[8] -= 9;
			if(++pcur[11] >= 2) 
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			break; 
		case 6: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],12,6,false);
			im.DrawImg(PopupMob[0],x - 30,y - PopupMob[0].h);
			pcur[8] -= 9;
			if(++pcur[11] >= 2) 
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			break; 
		case 7: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],12,7,false);
			im.DrawImg(PopupMob[0],x - 30,y - PopupMob[0].h);
			DrawEffect(mGame.cProc.savex - 92,mGame.cProc.savey - 3,32,false);
			pcur[8] -= 9;
			if(++pcur[11] >= 2) 
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			break; 
		case 8: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],12,1,false);
			// The mob image moves 27 px per frame. Stage 9 starts it at 81, where three such steps
			// end.
			im.DrawImg(PopupMob[0],x - 30 + (27 * pcur[11]),y - PopupMob[0].h-(3-pcur[11])*3);
			pcur[8]+=6;
			if(++pcur[11] >= 3) 
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			break; 
		case 9: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],12,0,false);
			im.DrawImg(PopupMob[0],x - 30 + 81 + (12 * pcur[11]),y - PopupMob[0].h-6);
			pcur[8] += 6;
			if(++pcur[11] >= 3) 
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			break; 
		case 10: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],12,0,false);
			im.DrawImg(PopupMob[0],x - 30 + 120 + (pcur[11] * 6),y - PopupMob[0].h);
			pcur[8]+=3;
			if(++pcur[11] >= 3) 
			{
				pcur[11] = 0;
				pcur[10]++;
				pcur[8] = 0;
			}
			break; 
		case 11: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false);
			if(++pcur[11] >= 8) 
			{
				pcur[8] = pcur[7] = pcur[11] = pcur[10] = 0;
			}
			break; 
		}

		break;

	case 7:
		switch(pcur[10])
		{
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],0,0,false);
			if (++pcur[11] >= 10)
				{
					pcur[10]++;
					pcur[11] = 0;
				}
			break;
		case 1:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,0,false);
			if (++pcur[11] >= 10)
				{
					pcur[11] = 0;
					pcur[10]++;
				}
			break;
		case 2:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],17,0,false);
			// The effect is centred on a point that moves WIDTH/5 per frame. Over seven frames it
			// sweeps from the left edge to 6/5 of the width. Stage 5 mirrors the sweep from the
			// right.
			DrawEffect((int)((mGame.WIDTH/5)*pcur[11]-EffectImg[41].w/2.f),mGame.cProc.savey-pcur[11]/2,41,false);
			// Seven frames of 45 px move the character 315 px right. Stage 5 takes back 371 px and
			// stage 6 another 10 px, then the loop resets to −90.
			pcur[7]+=45;
			if (++pcur[11] >= 7)
				{
					pcur[11] = 0;
					pcur[10]++;
				}
			break;
		case 3: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],17,0,false);
				if(++pcur[11] >= 6)
				{
					pcur[11] = 0;
					pcur[10]++;
				}
			break;
		case 4:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,1,false);
			if (++pcur[11] >= 5)
				{
					pcur[11] = 0;
					pcur[10]++;
				}
			break;
		case 5:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],17,1,false);
			DrawEffect((int)(mGame.WIDTH-(mGame.WIDTH/5)*pcur[11]-(EffectImg[41].w/2.f)),mGame.cProc.savey-pcur[11]/2,41,false);
			if (++pcur[11] >= 7)
				{
					pcur[11] = 0;
					pcur[10]++;
				}
			pcur[7]-=53;
			break;
		case 6: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],11,1,false);
			if(pcur[11] < 10)
			{
				pcur[7]--;
			}
			if(++pcur[11] >= 20)
			{
				pcur[11] = pcur[10] = 0;
				pcur[7] = -90;
			}
			break;
		}
		
		break;

	case 8:
		switch(pcur[10])
		{
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],0,0,false);
			if (++pcur[11] >= 10) 
				{
					pcur[10]++;
					pcur[11] = 0;
				}
			break;
		case 1:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],20,0,false);
			DrawEffect(mGame.cProc.savex - 27,mGame.cProc.savey - 25,31,false);
			if(++pcur[11] >= 3)
				{
					pcur[11] = 0;
					pcur[10]++;
					pdart[0][0] = 0;
				}
			break;
		case 2:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],21,0,false);
			if (++pcur[11] >= 2)
				{
					pcur[11] = 0;
					pcur[10]++;
				}
			// Here pdart[0][0] is a plain pixel offset, not hundredths. The dart is drawn after
			// the body, so it sits on top, and it moves 3 px per call.
			im.DrawImgBig(mGame.cimg.Wep1Img[1], x + pcur[7] + pdart[0][0], y - 39 - mGame.cimg.Wep1Img[1].h, 2.f, 2.f);
			pdart[0][0] += 3;
			break; 
			
		case 3:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],22,0,false);
			// With 3 px per call, pdart[0][0] % 12 switches the image every two calls.
			if(pdart[0][0] % 12 < 6)
			{
				im.DrawImgBig(mGame.cimg.Wep1Img[1],  x + pcur[7] + pdart[0][0], y - 39 - mGame.cimg.Wep1Img[1].h, 2.f, 2.f);
			}
			else
			{
				im.DrawImgBig(mGame.cimg.Wep1Img[2],  x + pcur[7] + pdart[0][0] - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w)/2.f, y - 39 - mGame.cimg.Wep1Img[1].h - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h)/2.f, 2.f, 2.f);
			}
			if (++pcur[11] >= 22) 
			{
				pcur[11] = 0;
				// Returning to stage 0 keeps the dart offset. Stage 1 clears it before the next
				// throw.
				pcur[8] = pcur[7] = pcur[10] = 0;
			}
			pdart[0][0] += 3;
			break; 
		case 4:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],0,0,false);
			if(pdart[0][0] % 12 < 6)
			{
				im.DrawImgBig(mGame.cimg.Wep1Img[1],  x + pcur[7] + pdart[0][0], y - 39 - mGame.cimg.Wep1Img[1].h, 2.f, 2.f);
			}
			else
			{
				im.DrawImgBig(mGame.cimg.Wep1Img[2],  x + pcur[7] + pdart[0][0] - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w)/2.f, y - 39 - mGame.cimg.Wep1Img[1].h - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h)/2.f, 2.f, 2.f);
			}
			if(++pcur[11] >= 10)
			{
				pcur[11] = 0;
				pcur[10] = 0;
			}
			pdart[0][0] += 3;
			break; 	
		}
		
		break;

	case 9:
		switch(pcur[10])
		{
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],0,0,false);
			if (++pcur[11] >= 10)
			{
				pcur[10]++; 
				pcur[11] = 0;
				// Stages 1 to 7 add 18, 12, 7, 3, 3, 2 and 2 px, one stage per call, on top of
				// this 36 px start, reaching 83 px.
				pcur[8] = 36;
			}
			break;
		case 1:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[8] += 18;
			pcur[10]++;
			break;
		case 2: 
			mGame.cProc.DrawChImg(mGame.cimg ,x + pcur[7],y - pcur[8],6,0,false);
			pcur[8] += 12;
			pcur[10]++;
			break; 
		case 3:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[8] += 7;
			pcur[10]++;
			break;
		case 4:
			mGame.cProc.DrawChImg(mGame.cimg ,x + pcur[7],y - pcur[8],6,0,false);
			pcur[8] += 3;
			pcur[10]++;
			break; 	
		case 5:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			pcur[8] += 3;
			pcur[10]++;
			break; 
		case 6:
		case 7:
			mGame.cProc.DrawChImg(mGame.cimg ,x + pcur[7],y - pcur[8],6,0,false);
			pcur[8] += 2;
			pcur[10]++;
			break; 	
		case 8:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			if(++pcur[11] >= 2)
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 9: 
		case 10: 
			mGame.cProc.DrawChImg(mGame.cimg ,x + pcur[7],y - pcur[8],6,0,false);
			pcur[8] -= 3;
			pcur[10]++;
			break; 	
		case 11: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],20,0,false);
			DrawEffect(mGame.cProc.savex - 27,mGame.cProc.savey - 25,31,false);
			if(++pcur[11] >= 2)
			{
				pcur[11] = 0;
				pcur[10]++;
			} 
			pcur[8] -= 5;
			break; 		 
		case 12:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],21,0,false);
			if(++pcur[11] >= 3)
			{
				pcur[11] = 0;
				pcur[10]++;
				for(int i=0; i<5; i++){
					// Five darts start together 45 px above the character, in hundredths of a
					// pixel.
					pdart[i][0] = (x + pcur[7]) * 100;
					pdart[i][1] = (y - pcur[8] - 45) * 100;
				}
			} 
			pcur[8] -= 5;
			break;		
		case 13:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],22,0,false);
			if (++pcur[11] >= 2)
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			pcur[8] -= 5;
			break; 
		case 14:
			mGame.cProc.DrawChImg(mGame.cimg ,x + pcur[7],y - pcur[8],6,0,false);
			// With integer arithmetic this subtracts 4, 9, 13 and 18 px before the height is
			// cleared.
			pcur[8] -= (3 * (pcur[11]+1))*3/2;
			if(++pcur[11] >= 4)
			{
				pcur[11] = 0;
				pcur[10]++;
				pcur[8] = 0;
			}
			break; 	
		case 15:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],0,0,false);
			if(++pcur[11] >= 15)
			{
				pcur[11] = 0;
				pcur[10]= 0;
			}
			break;		
		}
		
		// Darts are drawn after the stage switch. On the call where stage 12 stores the start
		// positions and advances to 13, they appear at once. pdart holds hundredths of a pixel.
		// Dart 2 flies straight at 12.75 px per frame; darts 0/4 and 1/3 are mirror pairs moving
		// (6, ∓10.65) and (10.65, ∓5.25) px.
		if (pcur[10] >= 13)
		{
			for(int i=0; i<5; i++){
				if(pdart[5][0] < 2){
					im.DrawImg(mGame.cimg.Wep1Img[1],  pdart[i][0] / 100, pdart[i][1] / 100);
				}else{
					im.DrawImg(mGame.cimg.Wep1Img[2],  pdart[i][0] / 100 - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w)/2.f, pdart[i][1] / 100 - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h)/2.f);
				}
				switch(i){
				case 0:
					pdart[i][0] += 600;
					pdart[i][1] -= 1065;
					break; 
				case 1:
					pdart[i][0] += 1065;
					pdart[i][1] -= 525; 
					break;
				case 2:
					pdart[i][0] += 1275;
					break; 
				case 3:
					pdart[i][0] += 1065;
					pdart[i][1] += 525; 
					break;
				case 4:
					pdart[i][0] += 600;
					pdart[i][1] += 1065;
					break; 
				}
			}
			// pdart[5][0] cycles 0..3, so each image is held for two frames. Values 0 and 1 use
			// Wep1Img[1]. Values 2 and 3 use Wep1Img[2], shifted back by half the size difference
			// to stay centred.
			pdart[5][0] = (pdart[5][0]+1) % 4;
		}		
		break;
	case 10:
		// This block runs before the stage switch. The start position that stage 2 stores is
		// therefore first drawn on the next call, already in stage 3.
		if (pcur[10] >= 3)
		{
			if(pdart[1][1] < 2){
				im.DrawImgBig(mGame.cimg.Wep1Img[1], pdart[0][0] / 100, pdart[0][1] / 100, 2.f, 1.f);
			}else{
				im.DrawImgBig(mGame.cimg.Wep1Img[2],  pdart[0][0] / 100 - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w), pdart[0][1] / 100 - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h), 2.f, 1.f);
			}
			pdart[1][1] = (pdart[1][1]+1) % 4;
			// pdart[1][0] is cleared in stage 2 and pre-incremented here, and the move is applied
			// after drawing. The start point is drawn once, then step 1 moves it. Steps past 11
			// match no case, so the dart stays put but is still drawn. Example, step 3: +5.25 px
			// in x and +2.25 px in y.
			switch(++pdart[1][0])
			{
			case 0:	pdart[0][0] += 1140; break;
			case 1:	pdart[0][0] += 975;  break;
			case 2:	pdart[0][0] += 825;  break;
			case 3:	pdart[0][0] += 525;	pdart[0][1] += 225;	 break;
			case 4:	pdart[0][0] += 225;	pdart[0][1] += 375;	 break;
			case 5:	pdart[0][0] += 0;    pdart[0][1] += 600;  break;
			case 6:	pdart[0][0] -= 150;	pdart[0][1] += 375;	 break;
			case 7:	pdart[0][0] -= 600;	pdart[0][1] += 225;	 break;
			case 8:	pdart[0][0] -= 900;	break;
			case 9:	pdart[0][0] -= 1350;	break;
			case 10:	pdart[0][0] -= 1650;	break;
			case 11:	pdart[0][0] -= 2250;	break;
			}
		}
		
		switch(pcur[10])
		{
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 0, 0, false);
			if (++pcur[11] >= 10)
				{
					pcur[10]++;
					pcur[11] = 0;
				}
			break;
		case 1:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],20,0,false);
			DrawEffect(mGame.cProc.savex - 27,mGame.cProc.savey - 25,31,false);
			if (++pcur[11] >= 5)
			{
				pcur[11] = 0;
				pcur[10]++;
				pdart[0][0] = 0;
			}
			break;			
		case 2:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],21,0,false);
			if (++pcur[11] >= 2)
			{
				pcur[11] = 0;
				pcur[10]++;
				// Dart origin in hundredths of a pixel, 15 px left of and 58 px above the
				// character's current drawn position.
				pdart[0][0] = (x + pcur[7] - 15) * 100;
				pdart[0][1] = (y - pcur[8] - 58) * 100;
				pdart[1][0] = 0;
				pdart[1][1] = 0;
			}
			break;
		case 3:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],22,0,false);
			if(++pcur[11] >= 2)
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 4: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],20,0,false);
			pcur[8] += (18-pcur[11]*3);
			if (++pcur[11] >= 10) {
				pcur[11] = 0; 
				pcur[10]++;
				pcur[8] -= 20;
			}
			break;
		case 5: 
			mGame.cProc.DrawChImg(mGame.cimg ,x + pcur[7],y - pcur[8],11,0,false);	
			if(++pcur[11]>= 5)
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			break; 
		case 6: 
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11,0,false);
			if(++pcur[11] >= 20 )
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			pcur[8] += 3;
			// The dart rises 3 px per frame together with the character's pcur[8] += 3. Stage 7
			// mirrors both, so after stages 6 and 7 the dart is back where it started (20 × 300
			// hundredths = 60 px each way).
			pdart[0][1]-=300;
			break;
		case 7: 
			mGame.cProc.DrawChImg(mGame.cimg ,x + pcur[7], y - pcur[8], 11,0,false);
			if(++pcur[11] >= 20 )
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			pcur[8] -= 3;
			pdart[0][1]+=300;
			break;
		case 8: 
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 11,0,false);
			if(++pcur[11] >= 20 )
			{
				pcur[11] = 0;
				pcur[10] = pcur[8] = 0;
			}
			break;
		}
		
		break;

	case 11:
		switch(pcur[10])
		{
			case 0:
				mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 0, 0, false);
				if (++pcur[11] >= 10) {
					pcur[10]++;
					pcur[11] = 0;
				}
				break;
			case 1:
				mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],0,0,false);
				im.DrawImg(PopupMob[0],x + 50,y - PopupMob[0].h);
				if (++pcur[11] >= 10)
					{
						pcur[10]++;
						pcur[11] = 0;
					}
				break;
			case 2:
				mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],14,0,false);
				im.DrawImg(PopupMob[0],x + 50,y - PopupMob[0].h);
				if (++pcur[11] >= 2)
					{
						pcur[10]++;
						pcur[11] = 0;
					}
				break;
			case 3:
				mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],15,0,false);
				DrawEffect(x + 50 + (pcur[11] * 3) / 2, (int)(y - PopupMob[3].h), 50, false);
				im.DrawImgFilter(PopupMob[3], x + 50 + (pcur[11] * 3) / 2 , y - PopupMob[3].h, 0);
				if (++pcur[11] >= 2)
					{
						pcur[10]++;
						pcur[11] = 0;
					}
				break;
			case 4:
				mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],16,0,false);
				DrawEffect(x + 53 + pcur[11], (int)(y - PopupMob[3].h), 50, false);
				im.DrawImgFilter(PopupMob[3], x + 53 + pcur[11], y - PopupMob[3].h, 0);
				if (++pcur[11] >= 14)
					{
						pcur[11] = 0;
						pcur[10] =0;
					}
				break;
			}		
		break;

	case 12:
		switch(pcur[10])
		{
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],0,0,false);
			if (++pcur[11] >= 10)
				{
					pcur[10]++;
					pcur[11] = 0;
				}
			break;
		case 1:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],20,0,false);
			DrawEffect(mGame.cProc.savex - 27,mGame.cProc.savey - 25,31,false);
			if (++pcur[11] >= 5)
			{
				pcur[11] = 0;
				pcur[10]++;
				pdart[0][0] = 0;
			}
			break;			
		case 2:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],21,0,false);
			if (++pcur[11] >= 2)
			{
				pcur[11] = 0;
				pcur[10]++;
				
				// Three darts stacked 40 px apart, the top one 73 px above the character, in
				// hundredths of a pixel.
				for(int i=0; i<3; i++){
					pdart[i][0] = (x + pcur[7] - 15) * 100;
					pdart[i][1] = (y - pcur[8] - 73 + (i*40)) * 100;
				}
			}
			break;
		case 3: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],22,0,false);
			if(++pcur[11] >= 12)
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			// Stages 3 and 4 spread the darts over 12 + 10 frames: all move 1.5 px left per frame,
			// and the outer ones also move 1.65 px up or down.
			pdart[0][0]-=150; pdart[0][1]-=165;
			pdart[1][0]-=150;
			pdart[2][0]-=150; pdart[2][1]+=165;
			break;
		case 4: 
			mGame.cProc.DrawChImg(mGame.cimg ,x + pcur[7], y - pcur[8],0,0,false);	
			if(++pcur[11]>= 10)
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			pdart[0][0]-=150; pdart[0][1]-=165;
			pdart[1][0]-=150;
			pdart[2][0]-=150; pdart[2][1]+=165;
			break; 
		case 5: 
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 0,0,false);
			if(pcur[11] > 18)
				im.DrawImg(PopupMob[3], x + 100 + pcur[11] - 18, y - PopupMob[3].h);
			else
				im.DrawImg(PopupMob[0], x + 100, y - PopupMob[0].h);
			if(pcur[11] == 18)
				im.DrawImg(EffectImg[11], x + 71, y - PopupMob[0].h - 40);
				else if(pcur[11] == 19) im.DrawImg(EffectImg[12], x + 71 - 21, y - PopupMob[0].h - 40 - 21);
			if(++pcur[11] >= 24)
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			// Stage 5 pushes the darts 9 px right per frame for 24 frames. Stages 6/8/10 subtract
			// exactly what 7/9/11 add, so the back-and-forth loop does not drift.
			pdart[0][0]+=900; pdart[0][1]+=525;
			pdart[1][0]+=900;
			pdart[2][0]+=900; pdart[2][1]-=465;
			break; 
		case 6: 
		case 8: 
		case 10: 
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7], y - pcur[8], 0,0,false);
			if(pcur[11] > 3)
				im.DrawImg(PopupMob[3], x + 100 - (pcur[11] - 3), y - PopupMob[3].h);
			else
				im.DrawImg(PopupMob[0], x + 100, y - PopupMob[0].h);
			if(pcur[11] == 4)
				im.DrawImg(EffectImg[11], x + 75, y - PopupMob[0].h - 40);
				else if(pcur[11] == 5) im.DrawImg(EffectImg[12], x + 75 - 21, y - PopupMob[0].h - 40 - 21);
			if(++pcur[11] >= 10)
			{
				pcur[11] = 0;
				pcur[10]++;
			}
			pdart[0][0]-=900; pdart[0][1]-=525;
			pdart[1][0]-=900;
			pdart[2][0]-=900; pdart[2][1]+=465;
			break; 
		case 7: 
		case 9: 
		case 11: 
			mGame.cProc.DrawChImg(mGame.cimg ,x + pcur[7], y - pcur[8], 0,0,false);
			if(pcur[11] > 3)
				im.DrawImg(PopupMob[3], x + 100 + pcur[11] - 3, y - PopupMob[3].h);
			else
				im.DrawImg(PopupMob[0], x + 100, y - PopupMob[0].h);
			if(pcur[11] == 4)
				im.DrawImg(EffectImg[11], x + 71, y - PopupMob[0].h - 40);
			else if(pcur[11] == 5) im.DrawImg(EffectImg[12], x + 71 - 21, y - PopupMob[0].h - 40 - 21);
			if(++pcur[11] >= 10)
			{
				pcur[11] = 0;
				pcur[10]++;
				// Stage 11 wraps to 0 and restarts from the idle pose. The darts are not drawn
				// again until stage 2 re-seeds them.
				if(pcur[10] > 11) pcur[10] = 0;
			}
			pdart[0][0]+=900; pdart[0][1]+=525;
			pdart[1][0]+=900;
			pdart[2][0]+=900; pdart[2][1]-=465;
			break; 
		}
		
		if (pcur[10] >= 3)
		{
			for(int i=0; i<3; i++){
				if(pdart[4][1]< 2){
					im.DrawImgBig(mGame.cimg.Wep1Img[1],  pdart[i][0] / 100, pdart[i][1] / 100, 0.5f, 0.5f);
				}else{
					im.DrawImgBig(mGame.cimg.Wep1Img[2],  pdart[i][0] / 100 - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w)/2.f, pdart[i][1] / 100 - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h)/2.f, 0.5f, 0.5f);
				}
			}
			// pdart[4][1] cycles 0..3, so the darts change image every two frames, as in skill 9.
			pdart[4][1] = (pdart[4][1]+1) % 4;
		}
		
		break;

	case 13:
		switch(pcur[10])
		{
		case 0:
			// This skill draws the body at y + 0. Here pcur[8] only bobs the effect and the popup.
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y + 0,0,0,false);
			if (++pcur[11] >= 10)
			{
				pcur[10]++;
				pcur[11] = 0;
			}
			break;

		case 1:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y + 0,0,0,false);
			im.DrawImg(PopupMob[0],x + 60,y - PopupMob[0].h);
			if(++pcur[11] >= 10)
			{
				pcur[10]++;
				pcur[11] = 0;
			}
			break;
			
		case 2:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y + 0,14,0,false);
			im.DrawImg(PopupMob[0],x + 60,y - PopupMob[0].h);
			if(++pcur[11] >= 2)
			{
				pcur[10]++;
				pcur[11] = 0;
				pdart[0][0] = 0;
			}
			break;	
			
		case 3:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y + 0,15,0,false);
			im.DrawImg(EtcEffectImg[pcur[11]%3 + 9], x + 25, y - 100 - pcur[8]);
			im.DrawImgAlpha(PopupMob[1], x + 60,y - PopupMob[1].h - pcur[8] - 10,90);
			// pdart[0][0] cycles 0..7, so the bob rises 2 px per frame for four frames and falls
			// for four, peaking at 8 px.
			if(pdart[0][0] < 4)
				pcur[8]+=2;
			else 
				pcur[8]-=2;
			
			pdart[0][0] = (pdart[0][0]+1)%8;
			if(++pcur[11] >= 2)
			{
				pcur[10]++;
				pcur[11] = 0;
			}
		 
			break;
		case 4: 
			mGame.cProc.DrawChImg(mGame.cimg ,x + pcur[7],y + 0,16,0,false);	
			im.DrawImg(EtcEffectImg[pcur[11]%3 + 9], x + 25, y - 100 - pcur[8]);
			im.DrawImgAlpha(PopupMob[1], x + 60,y - PopupMob[1].h - pcur[8] - 10,90);
			if(pdart[0][0] < 4)
				pcur[8]+=2;
			else 
				pcur[8]-=2;
			
			pdart[0][0] = (pdart[0][0]+1)%8;
			if(++pcur[11]>= 6)
			{
				pcur[11] = 0;
				pcur[10]++;
			}
		 
			break; 
		case 5:
			mGame.cProc.DrawChImg(mGame.cimg ,x + pcur[7],y + 0,0,0,false);	
			im.DrawImg(EtcEffectImg[pcur[11]%3 + 9], x + 25, y - 100 - pcur[8]);
			im.DrawImgAlpha(PopupMob[1], x + 60, y - PopupMob[1].h - pcur[8] - 10,90);
			if(pdart[0][0] < 4)
				pcur[8]+=2;
			else 
				pcur[8]-=2;
			
			pdart[0][0] = (pdart[0][0]+1)%8;
			if(++pcur[11]>= 30)
			{
				pcur[10] = pcur[11] = 0;
				// Stages 3 to 5 last 2 + 6 + 30 = 38 frames. That ends mid-cycle, 4 px up, so
				// pcur[8] must be cleared here.
				pcur[8] = 0;
			}
		 
			break; 
		}
		
		break;
	case 14: // 판다 그림 인덱스는 pdart[0][0]

		switch(pcur[10])
		{
		case 0:
			// In this skill pcur[8] is the panda's x-offset, not a height. The character is drawn
			// at y + 0 after the panda, so it stays on top.
			pdart[0][0] = 0;
			if (++pcur[11] >= 10)
				{
					pcur[10]++;
					pcur[11] = 0;
					pdart[0][0] = 2;
				}
			break;
			
		case 1:
			im.DrawImg(PopupMob[0],x + 80,y - PopupMob[0].h);
			if(++pcur[11] >= 50)
				{
					pcur[10]++;
					pcur[11] = 0;
				}
			switch(pcur[11]%4){
			case 0: pdart[0][0] = 1; break;
			case 2: pdart[0][0] = 3; break;
			case 1:
			case 3: pdart[0][0] = 2; break;
			}
			
			// Fifty frames of 3 px move the panda 150 px right.
			pcur[8]+=3;
			break;

		case 2:
		case 4:
			if(pcur[11]%4 <= 2)
				im.DrawImg(PopupMob[3],x + 80 + pcur[11]/2,y - PopupMob[3].h);
			else
				im.DrawImg(PopupMob[0],x + 80 + pcur[11]/2,y - PopupMob[0].h);
			
			if(pcur[11]%4 == 1)
				im.DrawImg(EffectImg[11], x + 55 + pcur[11]/2, y - PopupMob[0].h - 40);
			else if(pcur[11]%4 == 2) im.DrawImg(EffectImg[12], x + 55 + pcur[11]/2 - 21, y - PopupMob[0].h - 40 - 21);
			if (++pcur[11] >= 30)
				{
					pcur[10]++;
					pcur[11] = 0;
				}
			switch(pcur[11]%4){
			case 0:
			case 1:pdart[0][0] = 4; break;
			case 2:pdart[0][0] = 5; break;
			case 3:pdart[0][0] = 6; break;
			}
			// Stages 2 and 4 move +60 px over 30 frames each, and stages 3 and 5 move it back, so
			// the round trips cancel.
			pcur[8]+=2;
			break;
			
		case 3:
		case 5:
			if(pcur[11]%4 <= 2)
				im.DrawImg(PopupMob[3],x + 95 - pcur[11]/2,y - PopupMob[3].h);
			else
				im.DrawImg(PopupMob[0],x + 95 - pcur[11]/2,y - PopupMob[0].h);

			if(pcur[11]%4 == 1)
				im.DrawImg(EffectImg[11], x + 70 - pcur[11]/2, y - PopupMob[0].h - 40);
			else if(pcur[11]%4 == 2) im.DrawImg(EffectImg[12], x + 70 - pcur[11]/2 - 21, y - PopupMob[0].h - 40 - 21);
			if (++pcur[11] >= 30)
				{
					pcur[10]++;
					pcur[11] = 0;
					if(pcur[10] > 5)
					{
						pcur[10] = 0;
						// The next loop starts 120 px left, so stage 1 then ends 30 px right of
						// the base.
						pcur[8] = -120;
						pdart[0][0] = 0;
					}
				}
			switch(pcur[11]%4){
			case 0:
			case 1:pdart[0][0] = 4; break;
			case 2:pdart[0][0] = 5; break;
			case 3:pdart[0][0] = 6; break;
			}
			pcur[8]-=2;
			break;
			
		}
		
		// Stages 3 and 5, which walk back, use DrawImgDir. pdart[0][0] ranges over 0..6, so Panda
		// needs seven entries.
		if(pcur[10]==3 || pcur[10] == 5)
			im.DrawImgDir(mGame.cProc.Panda[pdart[0][0]], x + pcur[8], y - mGame.cProc.Panda[pdart[0][0]].h, 1);
			else
				im.DrawImg(mGame.cProc.Panda[pdart[0][0]], x + pcur[8], y - mGame.cProc.Panda[pdart[0][0]].h);
		mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7], y + 0, 0, 0, false);
		
		break;

	default:
		// Any other skill_id draws the fixed pose 23 and keeps no animation state.
		mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y + 0, 23, 0, false);
		break;
	}
}


}
