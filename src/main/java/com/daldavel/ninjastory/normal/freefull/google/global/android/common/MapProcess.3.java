package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;

public class MapProcess {
	int ShopTalk;

	Game mGame;
	StageData sd;
	MobData[] mapmobdat;

	byte[][][] MobNumber;

	TextureEx[] MapImg, MapTalkImg, TabEdge;
	TextureEx[][] MapMob;
	String[] MapTraderInfo;
	String[][] NPCName;
	int[][][] maptraderpo;
	int[][] MapMobAni;
	int TState;
	int[] TAni;
	boolean SaveGame;
	ImageProcess im;
	CommonUtil cUtil;


	public void LoadMapMob() {
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 4; j++) {
				// MobNumber is an 8x4 grid, and i*4+j flattens it onto the 32 MapMob and mapmobdat
				// slots. Example: i=2, j=3 gives slot 11.
				im.MobImgLoad(MapMob[i*4+j], MobNumber[i][j][0], mapmobdat[i*4+j].imgcount, 3, false);
			}
		}
		// The release runs once, after all 32 sets are loaded.
		im.MobImgRelease();
	}

	public void LoadTotalMap(boolean Last, boolean CheckQuest){
		mGame.ch.sndvolume = 0.8f;
		for(int i = 0; i < 4; i++) {
			MapMobAni[i][0] = MapMobAni[i][1] = 0;
		}
		ShopTalk = -1;

		cUtil.SetArray(TAni, 0);
		TState = 0;

		mGame.ch.TotalClear = mGame.check.GetTotalClear();

		// A kind of 200-299 opens the NPC talk (state 3000). Any other kind of 100 or more is
		// replaced by a negative value.
		if (mGame.ch.sq.kind < 300 && mGame.ch.sq.kind >= 200) {
			TState = 3000;
			im.LoadTexture(MapTalkImg, R.raw.talkchimg, mGame.ch.sq.npcimg, 1, 0, false);
		}
		else if (mGame.ch.sq.kind >= 100) {
			mGame.ch.sq.kind = -(2+cUtil.Random(3));
		}
		if (mGame.ch.BonusExp[0] == 1) {
			mGame.ch.BonusExp[0] = -(3+mGame.cUtil.Random(5));
			mGame.ch.BonusExp[1] = -1;
		}

		// Index 0 of hp and mp is set from index 1 on every map load.
		mGame.ch.hp[0] = mGame.ch.hp[1];
		mGame.ch.mp[0] = mGame.ch.mp[1];

		if(mGame.ch.QuestNum >= 0) {
			mGame.PlaySnd(mGame.cUtil.Random(3)+1, true);

		}
		// The previous state is saved before PLAYMAP overwrites it.
		mGame.mMain.LastGameState = mGame.mMain.GameState;
		mGame.mMain.GameState = GameStateEnum.PLAYMAP;

		if(SaveGame) {
		 	mGame.SaveGame();
		 	// Clearing the flag keeps later map loads from saving again.
		 	SaveGame = false;
		}

		mGame.ch.dat[5] = 0;
		MapSet(sd.num);
		// Randomize cloud positions, type and speed
		for (int i = 0; i < 3; i++) {
			// X and Y are stored scaled by 100. Example: a raw X of 240 is stored as 24000.
			mGame.tm.clouddat[i][0] = mGame.cUtil.Random(mGame.WIDTH)*100;
			mGame.tm.clouddat[i][1] = mGame.cUtil.Random(300)*100;
			mGame.tm.clouddat[i][2] = mGame.cUtil.Random(2);
			mGame.tm.clouddat[i][3] = mGame.cUtil.Random(130)+50;
		}

		if (CheckQuest){
			MainQuestCheck();
		}
	}

	public void DeleteMap()
	{
		TState = -1;
	}


	public void MainQuestCheck() {
		switch(mGame.ch.QuestNum) {
		// After scene 0 loads, QuestNum becomes 0, so the next check shows talk 0.
		case -1 : mGame.sProc.LoadScene(0); mGame.ch.QuestNum++;
			break;
		case 0 : SetMapTalk(0);break;
		case 1 : 
			// A stage's clear talk plays once, only after at least one clear. The talk id is
			// offset by sd.cur.
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(11+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 2 : SetMapTalk(19);break;
		case 10 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(29+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 11 : SetMapTalk(34);break;
		case 20 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(38+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 21 : SetMapTalk(44);break;
		case 30 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(54+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 31 : SetMapTalk(62);break;
		case 40 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(70+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 50 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(84+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 51 : SetMapTalk(88);break;
		case 60 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(92+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 61 : SetMapTalk(96);break;
		case 70 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(99+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 100 : 
			SetMapTalk(103);break;
		}
	}

	public void CheckEtcAni() {
		// Only the first matching branch runs. A class promotion happens only when no quest talk
		// applies.
		if(mGame.ch.QuestNum == 3) { 
			SetMapTalk(20);
		}
		else if(mGame.ch.QuestNum == 12) { 
			SetMapTalk(35);
		}
		else if(mGame.ch.QuestNum == 22) { 
			SetMapTalk(45);
		}
		else if(mGame.ch.QuestNum == 23 && sd.num == 5) { 
			SetMapTalk(49);
		}
		else if(mGame.ch.QuestNum == 32) { 
			SetMapTalk(65);
		}
		else if(mGame.ch.QuestNum == 41) { 
			// Advancing to 42 makes the next call show talk 74.
			TAni[12] = 7; TAni[13] = 0; TState = 10000; mGame.ch.QuestNum = 42; 
		}
		else if(mGame.ch.QuestNum == 42) { 
			SetMapTalk(74);
		}
		else if(mGame.ch.QuestNum == 52) { 
			SetMapTalk(89);
		}
		else if(mGame.ch.QuestNum == 53 && sd.num == 9) { 
			SetMapTalk(90);
		}
		else if(mGame.ch.QuestNum == 62) { 
			SetMapTalk(97);
		}
		else if(mGame.ch.classnum < 17 && mGame.ch.TotalClear >= mGame.itemdat.classcost[mGame.ch.classnum+1]) { mGame.ch.classnum++;
			TState = 20000; TAni[2] = -1;
		}
	}	

	public void DrawTabEdge() {
		// The edge images are drawn only when the real screen is larger than the game area.
		if(mGame.mMain.RealWidth > mGame.WIDTH || mGame.mMain.RealHeight > mGame.HEIGHT) {
			im.DrawImg(TabEdge[0], 0.0F, 0.0F);
			im.DrawImg(TabEdge[1], 0.0F, mGame.HEIGHT+TabEdge[0].h);
			im.DrawImg(TabEdge[2], 0.0F, TabEdge[0].h);
			im.DrawImg(TabEdge[3], mGame.WIDTH+TabEdge[2].w, TabEdge[0].h);
		}
	}	

	public void DrawMapTrader(int page, int xmove) {
		int i;
		int x, y;

		// Each group of 4 pages shares one trader layout. Example: page 5 uses group 1.
		int kk = page/4;
		for(i = 0; i < 4; i++) {
			// A sprite index of 0 or less means no trader. Its touch area is moved off screen.
			if(maptraderpo[kk][i][2] <= 0) mGame.SetTp(11+i, -1000, -1000, 0, 0);
			else {
				x = maptraderpo[kk][i][0]+xmove;
				y = (int) (maptraderpo[kk][i][1]-MapImg[maptraderpo[kk][i][2]].h);
				// While a trader menu is open, the other traders are drawn dimmed, and alpha is
				// reset afterwards.
				if(TState == 4 && TAni[1] != i) im.SetAlpha(100);
				im.DrawImgDir(MapImg[maptraderpo[kk][i][2]], x, y, maptraderpo[kk][i][3]);
				if(TState == 4 && TAni[1] != i) im.SetAlpha(-1);
				mGame.SetTp(11+i, x-10, y-10, (int)MapImg[maptraderpo[kk][i][2]].w+20, (int)MapImg[maptraderpo[kk][i][2]].h+60);

				// Name plate is sized to the longer of the two name lines
				int k = 0;
				if(im.GetFontWidth(NPCName[1][maptraderpo[kk][i][4]]) > im.GetFontWidth(NPCName[0][maptraderpo[kk][i][4]])) {
					k = 1;
					// The plate is text width + 25, centred on the sprite. Example: sprite 100,
					// text 55 gives a plate of 80, so x shifts by 10.
					x += (MapImg[maptraderpo[kk][i][2]].w/2.0f-(im.GetFontWidth(NPCName[1][maptraderpo[kk][i][4]])+25)/2);
				}
				else if(im.GetFontWidth(NPCName[1][maptraderpo[kk][i][4]]) < im.GetFontWidth(NPCName[0][maptraderpo[kk][i][4]])) {
					k = 0;
					x += (MapImg[maptraderpo[kk][i][2]].w/2.0f-(im.GetFontWidth(NPCName[0][maptraderpo[kk][i][4]])+25)/2);
				}
				y = maptraderpo[kk][i][1]+4;
				im.DrawImgS(MapImg[57], x, y, im.GetFontWidth(NPCName[k][maptraderpo[kk][i][4]])+25);
				im.SetFontColor(Color.rgb(255, 198, 0));
				im.DrawStr(NPCName[1][maptraderpo[kk][i][4]], x+(im.GetFontWidth(NPCName[k][maptraderpo[kk][i][4]])+25)/2, y-2, 2, false);
				im.SetFontColor(Color.WHITE);
				im.DrawStr(NPCName[0][maptraderpo[kk][i][4]], x+(im.GetFontWidth(NPCName[k][maptraderpo[kk][i][4]])+25)/2, y + 22, 2, false);
			}
		}

		switch(TState) {
		case 4 : 
			// The menu opens to the right of a trader on the left half, and 126 px to the left
			// otherwise.
			if(maptraderpo[kk][TAni[1]][0] < mGame.WIDTH/2) x = (int) (maptraderpo[kk][TAni[1]][0]+MapImg[maptraderpo[kk][TAni[1]][2]].w-10);
			else x = maptraderpo[kk][TAni[1]][0]-126;
			y = (int) (maptraderpo[kk][TAni[1]][1]-MapImg[maptraderpo[kk][TAni[1]][2]].h/2.0f-61-33);
			// The menu top is clamped to no less than 65.
			if(y <= 65) y = 65;

			for(i = 0; i < 3; i++) {
				if(mGame.ModeChange[0] == i+4) im.DrawImg(mGame.ui.PImg[78], x, y+i*61);
				else 				im.DrawImg(mGame.ui.PImg[77], x, y+i*61);
				mGame.SetTp(15+i, x, y+i*61, (int)mGame.ui.PImg[77].w, (int)mGame.ui.PImg[77].h);

				im.SetFontColor(Color.rgb(27, 27, 27));
				im.ChangeFontSize(32);
				im.DrawStr(MapTraderInfo[i], x+68, y+8+i*61, 2, false);
				im.ChangeFontSize(22);
			}break;
		case 5 : 
			if(maptraderpo[kk][TAni[1]][0] < mGame.WIDTH/2) x = (int) (maptraderpo[kk][TAni[1]][0]+MapImg[maptraderpo[kk][TAni[1]][2]].w-10);
			else x = maptraderpo[kk][TAni[1]][0]-126;
			y = (int) (maptraderpo[kk][TAni[1]][1]-MapImg[maptraderpo[kk][TAni[1]][2]].h/2.0f-61);
			if(y <= 65) y = 65;

			for(i = 0; i < 2; i++) {
				// In this state the highlight values are 4 and 6, not consecutive.
				if(mGame.ModeChange[0] == 4+i*2) im.DrawImg(mGame.ui.PImg[78], x, y+i*61);
				else 				im.DrawImg(mGame.ui.PImg[77], x, y+i*61);
				mGame.SetTp(15+i, x, y+i*61, (int)mGame.ui.PImg[77].w, (int)mGame.ui.PImg[77].h);

				im.SetFontColor(Color.rgb(27, 27, 27));
				im.ChangeFontSize(32);
				im.DrawStr(MapTraderInfo[3+i], x+68, y+8+i*61, 2, false);
				im.ChangeFontSize(22);
			}break;
		case 6 : 
			if(maptraderpo[kk][TAni[1]][0] < mGame.WIDTH/2) x = (int) (maptraderpo[kk][TAni[1]][0]+MapImg[maptraderpo[kk][TAni[1]][2]].w-10);
			else x = maptraderpo[kk][TAni[1]][0]-126;
			y = (int) (maptraderpo[kk][TAni[1]][1]-MapImg[maptraderpo[kk][TAni[1]][2]].h/2.0f-61);
			if(y <= 65) y = 65;

			for(i = 0; i < 2; i++) {
				if(mGame.ModeChange[0] == 25+i) im.DrawImgS(mGame.ui.PImg[78], x, y+i*61, im.GetFontWidth(MapTraderInfo[5])+100);
				else 				im.DrawImgS(mGame.ui.PImg[77], x, y+i*61, im.GetFontWidth(MapTraderInfo[5])+100);
				mGame.SetTp(15+i, x, y+i*61, (int)mGame.ui.PImg[77].w, (int)mGame.ui.PImg[77].h);

				im.SetFontColor(Color.rgb(27, 27, 27));
				if(i == 0) im.ChangeFontSize(28);
				else 		im.ChangeFontSize(28);
				im.DrawStr(MapTraderInfo[5+i], x+(im.GetFontWidth(MapTraderInfo[5])+80)/2, y+8+i*61+(32-im.Font_Width)/2, 2, false);
				im.ChangeFontSize(22);
			}break;
		}
	}

}
