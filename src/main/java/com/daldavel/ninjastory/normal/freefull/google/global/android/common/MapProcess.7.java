package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;
import android.opengl.GLES11;

import java.io.InputStream;

// Draws the map info panel, the class upgrade panel and the clouds, and loads and runs the map talk scripts.
public class MapProcess {
	Game mGame;
	CommonUtil cUtil;
	ImageProcess im;
	
	int[] TAni;
	String[] MapString;
	
	int StageMobCount;
	MobData[] StageMob;
	TextureEx[][] StageMobImg;
	int[] StageMobNum;
	String mapstr;
	TextureEx[] MapImg;

	int[] StageLevel;
	int[][] StageMobInfo;
	
	int[][] StageMobItem;

	TextureEx[] MapTalkImg;
	String[] talkdat;
	MapTalkData mtd;
	
	int TState;
	String[] TalkNPCName;
	
	public void DrawMapInfo() {
		int w= 551;
		int h= 462;
		
		int ix = (mGame.WIDTH-w)/2;	
		int iy = (mGame.HEIGHT-h)/2;	

		mGame.ui.MakeBox(mGame.ui.PImg, 0, ix, iy, w, h, 235, 235, 235);
		
		GLES11.glPushMatrix();
		GLES11.glTranslatef(ix, iy,0);
		
		if(mGame.ModeChange[0] == 19 && mGame.ModeChange[1] >= 2) {
			im.DrawImg(mGame.ui.PImg[9], 484, 7);
		}else {
			im.DrawImg(mGame.ui.PImg[8], 484, 7);
		}
		mGame.SetTp(19, ix+484-10, iy+7-10, (int)mGame.ui.PImg[8].w+20, (int)mGame.ui.PImg[8].h+20);
		
		im.SetFontColor(Color.rgb(72, 72, 72));
		im.ChangeFontSize(34);
		im.DrawStr(MapString[17], 23, 16, 0, false);
		im.ChangeFontSize(22);

		mGame.ui.MakeBox(mGame.ui.PImg, 21, 22, 69, 273, 363, 226, 226, 226);
		for(int i=0; i<4; i++) {
			// Unused slots move their touch area off-screen so an old one cannot still be hit.
			mGame.SetTp(20 + i, -1000, -1000, 0, 0);
			if(i < StageMobCount) {
				int xmove = 26+273;
				int ymove = i*52+70;
				
				if(mGame.ModeChange[0] == 20 + i && mGame.ModeChange[1] >= 2) {
					mGame.ui.DrawButton(xmove, ymove, 226, mGame.ui.PImg, 32);
				}else {
					mGame.ui.DrawButton(xmove, ymove, 226, mGame.ui.PImg, 29);
				}
				// Touch areas use screen coordinates, so ix and iy are added back here.
				// glTranslatef only moves the drawing.
				mGame.SetTp(20 + i, ix+xmove, iy+ymove, 226, 51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(StageMob[i].Name, 412, ymove+6, 2, false);
				im.ChangeFontSize(22);				
			}
		}
		if(TAni[6] >= 0) {
			im.SetFontColor(Color.rgb(70, 70, 70));
			im.DrawStr(StageMob[TAni[6]].Name, 40, 90, 0, false);
			if(TAni[6] == 3){
				// Entry 3 shows one level, two above the stage minimum: 10 gives "lv.12".
				mapstr = "lv." + (StageLevel[0] + 2);
			}else{
				mapstr = "lv." + StageLevel[0] + " ~ lv." + StageLevel[1];	
			}
			im.DrawStr(mapstr, 40, 140, 0, false);
			mapstr = MapString[18] + StageMobInfo[TAni[6]][0];
			im.DrawStr(mapstr, 40, 165, 0, false);
			mapstr = MapString[19] + StageMobInfo[TAni[6]][1];
			im.DrawStr(mapstr, 40, 190, 0, false);
			mapstr = MapString[20] + StageMobInfo[TAni[6]][2];
			im.DrawStr(mapstr, 40, 215, 0, false);
			im.ChangeFontSize(16);		
			im.DrawStr(MapString[21], 40, 267, 0, false);
			im.ChangeFontSize(22);		
			
			for(int i=0; i<8; i++) {
				// There are 8 slots, 4 per row. Slot 5 sits at (99, 361).
				int ix2 = (i%4)*60+39;
				int iy2 = (i/4)*70+291;
				im.DrawImg(mGame.ui.PImg[65], ix2, iy2);
				// Column 0 of a row is the drop count, and the ids start at column 1.
				if(i < StageMobItem[TAni[6]][0]) {
					// ids below 100 are items, the rest are skills
					if(StageMobItem[TAni[6]][i+1] < 100) {
						// Items whose requirement is above TotalClear+50 are drawn filtered.
						if(mGame.ch.TotalClear+50 < mGame.itemdat.ItemStatData[StageMobItem[TAni[6]][i+1]][2]) {
							im.DrawImgFilter(mGame.ItemIcon[StageMobItem[TAni[6]][i+1]], ix2+3, iy2+3, 2);
						}else {
							im.DrawImg(mGame.ItemIcon[StageMobItem[TAni[6]][i+1]], ix2+3, iy2+3);
						}					
					}else {
						im.DrawImg(mGame.SkillIcon[StageMobItem[TAni[6]][i+1]-100], ix2+3, iy2+3);
					}
				}
			}
			
			int randnum = 0;
			if(StageMobNum[TAni[6]] == 54) {
				// Mob 54 loops TAni[7] over 0..5, giving frames 0,0,1,1,2,2. Other mobs loop over
				// 0..7, giving frames 1,1,2,2,1,1,0,0.
				TAni[7] = (TAni[7]+1)%6;
				randnum = TAni[7]/2;	
			}else {
				switch(TAni[7]/2) {
				case 0:
					randnum = 1;
					break;
				case 1:
					randnum = 2;
					break;			
				case 2:
					randnum = 1;
					break;			
				case 3:
					randnum = 0;
					break;
				}
				TAni[7] = (TAni[7]+1)%8;
			}

			float imoveX = 335;
			float imoveW = 160;			
			
			// Centres the first frame's width in the 160-wide area from x=335, then adds the
			// per-frame offset.
			int posX = (int) (imoveX+(imoveW-StageMobImg[TAni[6]][0].w)/2+StageMob[TAni[6]].x[randnum]);	
			// Bottom-aligns the current frame at y=431.
			int posY = (int) (StageMob[TAni[6]].y[randnum]+431 -StageMobImg[TAni[6]][randnum].h);	
			
			im.DrawImg(StageMobImg[TAni[6]][randnum], posX, posY);			
		}
		GLES11.glPopMatrix();
	}
	public void SetMapTalk(int num) {
		InputStream is = null;
		int pos, siz;
		boolean Script = false;
		talkdat[2] = talkdat[1] = talkdat[0] = null;
		try{
			mtd.Set();
			// Uppercasing in place also makes the "KO"/"JA" checks in DrawClassUpgrade match.
			mGame.mMain.Language = mGame.mMain.Language.toUpperCase();
			if(mGame.mMain.Language.compareTo("KO") ==0) {
				is = mGame.mMain.mContext.getResources().openRawResource(R.raw.talk_ko);
			}else if(mGame.mMain.Language.compareTo("JA") ==0) {
				is = mGame.mMain.mContext.getResources().openRawResource(R.raw.talk_ja);
			}else {
				is = mGame.mMain.mContext.getResources().openRawResource(R.raw.talk_en);
			}
			byte[] dat = new byte[is.available()];
			is.read(dat);
			is.close();
			
			// The header holds an 8-byte entry per talk: its start at 4+num*8 and its length at
			// 8+num*8, so num=2 reads offsets 20 and 24.
			pos = cUtil.getInt(dat, 4+num*8);
			siz = cUtil.getInt(dat, 8+num*8);
			talkdat[1] = new String(dat, pos, siz,"UTF8");
			dat = null;
			
			// the first 3 chars are the npc number, then the text, then '#' commands with a 3-digit argument
			for(int i=0; i<talkdat[1].length(); i++) {
				if(talkdat[1].charAt(i) == '#') {
					if(Script== false) {
						// Only the first '#' cuts the text, so commands must come after all the
						// spoken text.
						talkdat[2] = talkdat[1].substring(3, i);
					}
					// Every command takes one nextact slot, even an unknown letter. 'D' only sets
					// the delay, so it steps back first and leaves actcount unchanged.
					switch(talkdat[1].charAt(i+1)) {
					case 'T':
						mtd.nextact[mtd.actcount][0] = 0;
						// Each argument is the three characters right after the letter. A shorter
						// script throws, and the catch below then skips the rest of the setup, so
						// TState never becomes 1000.
						mtd.nextact[mtd.actcount][1] = Integer.parseInt(talkdat[1].substring(i+2, i+5));
						break;
					case 'Q':
						mtd.nextact[mtd.actcount][0] = 1;
						mtd.nextact[mtd.actcount][1] = Integer.parseInt(talkdat[1].substring(i+2, i+5));
						break;
					case 'P':
						mtd.nextact[mtd.actcount][0] = 2;
						break;
					case 'A':
						mtd.nextact[mtd.actcount][0] = 3;
						mtd.nextact[mtd.actcount][1] = Integer.parseInt(talkdat[1].substring(i+2, i+5));
						break;
					case 'S':
						mtd.nextact[mtd.actcount][0] = 5;
						mtd.nextact[mtd.actcount][1] = Integer.parseInt(talkdat[1].substring(i+2, i+5));
						break;
					case 'O':
						mtd.nextact[mtd.actcount][0] = 6;
						mtd.nextact[mtd.actcount][1] = Integer.parseInt(talkdat[1].substring(i+2, i+5));
						break;
					case 'D':
						mtd.delay = Integer.parseInt(talkdat[1].substring(i+2, i+5));
						mtd.actcount--;
						break;
					}
					mtd.actcount++;
					Script = true;
				}
			}
			if(Script == false) talkdat[2] = talkdat[1].substring(3, talkdat[1].length());

			mtd.npcnum = Integer.parseInt(talkdat[1].substring(0, 3));
			switch(mtd.npcnum) {
			case 0:
				mtd.name = mGame.ch.Name;
				mtd.npcimgnum = mtd.npcnum;
				break;
			case 1:
				mtd.name = TalkNPCName[0];		
				mtd.npcimgnum = mtd.npcnum;
				// From talk 43 on, this speaker uses portrait 10.
				if(num>= 43) {
					mtd.npcimgnum = 10;
				}

				break;
			case 2:
				mtd.name = TalkNPCName[1];
				mtd.npcimgnum = mtd.npcnum;
				break;
			case 3:
				mtd.name = TalkNPCName[2];				
				mtd.npcimgnum = 4;
				break;
			case 4:	
				mtd.name = TalkNPCName[3];		
				mtd.npcimgnum = 5;
				break;
			case 5:	
				mtd.name = TalkNPCName[6];		
				mtd.npcimgnum = 9;
				break;
			case 6:	
				mtd.name = TalkNPCName[7];		
				mtd.npcimgnum = 7;
				break;
			case 7:	
				mtd.name = TalkNPCName[8];		
				mtd.npcimgnum = 8;
				break;
			case 8:
				mtd.name = TalkNPCName[4];		
				mtd.npcimgnum = 3;
				break;
			case 9:	
				mtd.name = TalkNPCName[5];		
				mtd.npcimgnum = 6;
				break;
			}
			im.LoadTexture(MapTalkImg, R.raw.talkchimg, mtd.npcimgnum, 1, 0, false);
			mtd.talk[0] = talkdat[2];
			TState = 1000;
			mtd.maxpage = im.GetTalkDevision(talkdat[2], mtd, 480, 3);
			
		}catch(Exception e){
		}
	}
	public void EndTalkProcess() {
		// The old portrait is freed before a chained talk loads a new one into the same slot.
		im.DeleteTexture(MapTalkImg[0]);
		TState = 0;
		for(int i=0; i<mtd.actcount; i++) {
			// Actions run in script order. Type 0 chains to the next talk and returns, so any
			// action after it is dropped, and SetMapTalk resets mtd.
			switch(mtd.nextact[i][0]) {
			case 0:
				SetMapTalk(mtd.nextact[i][1]);
				return;
			case 1:
				mGame.ch.QuestNum = mtd.nextact[i][1];
				break;
			case 5:
				mGame.sProc.LoadScene(mtd.nextact[i][1]);
				break;
			case 6:
				TState = 10000;

				TAni[12] = mtd.nextact[i][1];
				TAni[13] = 0;
				break;
			}
		}
	}
	public void DrawClassUpgrade() {
		int w= 576;
		int h= 438;
		
		int ix = (mGame.WIDTH-w)/2;	
		int iy = (mGame.HEIGHT-h)/2;	
		
		mGame.ui.MakeBox(mGame.ui.PImg, 55, ix, iy, w, h, 235, 235, 235);
		
		GLES11.glPushMatrix();
		GLES11.glTranslatef(ix, iy,0);
		
		w= 541;
		h= 182;
		
		mGame.ui.MakeBox(mGame.ui.PImg, 21, 15, 167, w, h, 226, 226, 226);

		
		im.SetFontColor(Color.rgb(70, 70, 70));
		im.ChangeFontSize(30);
		im.DrawStr(MapString[22], 288, 25, 2, false);
		
		if(mGame.mMain.Language.compareTo("KO") ==0 || mGame.mMain.Language.compareTo("JA") ==0) {
			mapstr = MapString[23] + mGame.itemdat.classname[mGame.ch.classnum] + MapString[24];
			im.DrawStr(mapstr, 288, 55, 2, false);
			im.DrawStr(MapString[25], 288, 85, 2, false);
		}else {
			mapstr = MapString[23] + " " + mGame.itemdat.classname[mGame.ch.classnum];
			im.DrawStr(mapstr, 288, 55, 2, false);
			
			// Needs classnum >= 1.
			mapstr = MapString[24] + mGame.itemdat.classname[mGame.ch.classnum-1] +"]$14";
			im.DrawStr(mapstr, 288, 85, 2, false);
		}
		im.DrawStr(MapString[26], 288, 115, 2, false);
		
		im.SetFontColor(Color.rgb(216, 117, 0));
		im.DrawStr(mGame.itemdat.classname[mGame.ch.classnum], 288, 176, 2, false);
		im.ChangeFontSize(22);

		for(int i=0; i<3; i++) {
			int ix2 = 88+i*175;
			int iy2 = 235;			
			mGame.SetTp(15+i, ix+ix2-62, iy+iy2-22+2, 128, 126);
			
			// TAni[2] is -1 until a bonus is picked, and then only the picked icon stays active.
			if(TAni[2] == -1 || TAni[2] == i) {
				im.DrawImg(mGame.SkillIcon[48+i], ix2, iy2);
				
				ix2 = ix2-42;
				iy2 = iy2+64;
				w = 128;
				h = 42;
				
				mGame.ui.MakeBox(mGame.ui.PImg, 39, ix2, iy2, w, h, 255, 255, 255);
				mGame.ui.GetClassBonus(mGame.ch.classnum, i);
				im.SetFontColor(Color.rgb(53, 53, 53));

				// shrink the font until the bonus text fits in the box
				int j;
				// If even size 5 does not fit, j ends at 4 while the font stays at 5.
				for(j=22; j>=5; j--) {
					im.ChangeFontSize(j);
					if(im.GetFontWidth(mGame.ui.uistr) <= 128-8) {
						break;
					}
				}
				// Keeps the text centred as it shrinks: j=22 moves it down 1, j=16 moves it down
				// 4.
				im.DrawStr(mGame.ui.uistr, ix2+64, 303+(24-j)/2, 2, false);
				
				im.ChangeFontSize(22);
			}else {
				im.DrawImg(mGame.SkillIcon[51+i], ix2, iy2);
			}
		}	
		// The confirm button only appears after a pick.
		if(TAni[2] >= 0) {
			int btimg = -1;
			int bx = 205;
			int by = 359;
			if(mGame.mMain.Language.compareTo("KO") ==0 || mGame.mMain.Language.compareTo("JA") ==0) {
				if(mGame.ModeChange[0] == 24 && mGame.ModeChange[1] >= 2) {
					btimg = 32;
				}else {
					btimg = 29;	
				}			
				
				mGame.ui.DrawButton(bx, by, 168, mGame.ui.PImg, btimg);
				mGame.SetTp(18, ix + bx, iy + by, 168, 51);
				
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(MapString[12], 289, by+6, 2, false);
				im.ChangeFontSize(22);
			}else {
				
				if(mGame.ModeChange[0] == 24 && mGame.ModeChange[1] >= 2) {
					btimg = 32;
				}else {
					btimg = 29;	
				}
				by += 8;	
				
				mGame.ui.DrawButton(bx, by, 168, mGame.ui.PImg, btimg);
				mGame.SetTp(18, ix + bx, iy + by, 168, 51);
				
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(MapString[12], 289, by+6, 2, false);
				im.ChangeFontSize(22);
			}
		}
		
		GLES11.glPopMatrix();
	}
	public void DrawCloud(int xmove) {
		for(int i=0; i<3; i++) {
			// xmove <= -10000 moves the clouds without drawing them.
			if(xmove > -10000) {
				// Cloud x and y are kept in hundredths of a pixel.
				im.DrawImg(MapImg[37+mGame.tm.clouddat[i][2]], xmove + mGame.tm.clouddat[i][0]/100, mGame.tm.clouddat[i][1]/100);
			}
			mGame.tm.clouddat[i][0] -= mGame.tm.clouddat[i][3];
			// A cloud respawns past the right edge once it reaches -280 px.
			if(mGame.tm.clouddat[i][0] <= -28000) {
				mGame.tm.clouddat[i][0] = (mGame.WIDTH+mGame.cUtil.Random(50))*100;
				mGame.tm.clouddat[i][1] = mGame.cUtil.Random(300)*100;
				mGame.tm.clouddat[i][2] = mGame.cUtil.Random(2);
				mGame.tm.clouddat[i][3] = 50+mGame.cUtil.Random(130);
			}
		}
	}
}
