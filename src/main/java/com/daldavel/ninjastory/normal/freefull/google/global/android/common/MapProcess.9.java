package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

// Manages the map screen: map layout setup and the touch handling for the map, which
// switches between stages, shops, talks and other map states.
public class MapProcess {

	int mapx,mapy;
	int[] TAni;
	int TState;
	int LastTState;
	int[][] insectpo;
	CommonUtil cUtil;
	boolean CanScroll;
	StageData sd;
	int[][][] maptraderpo;
	int ShopTalk,ShopState;
	boolean buygold;
	Game mGame;
	MapTalkData mtd;
	ShopData[] shop;

	public void MapSet(int num){
		// Only stage numbers divisible by 4 get the 15 insect entries; positions are stored
		// multiplied by 100.
		if(num % 4 == 0){
			for(int i = 0;i < 15;i++){
				insectpo[i][0] = cUtil.Random(mGame.WIDTH)*100;
				insectpo[i][1] = (cUtil.Random(mGame.HEIGHT-100)+100)*100;
				insectpo[i][2] = cUtil.Random(2);
				insectpo[i][3] = cUtil.Random(3);
				insectpo[i][4] = cUtil.Random(200) + 100;
				insectpo[i][5] = cUtil.Random(10) + 10;
			}
		}
	}
	
	public void MapTouch(int Act,int x,int y,int ID){
		// Touches are ignored entirely while a mode change is in progress.
		if(mGame.ModeChange[0] > 0)
			return;
		
		// From here on every hit test and the stored drag origin (tsx, tsy) use map-relative
		// coordinates.
		x-= mapx;
		y-= mapy;
		// The state is recorded on press so a release or drag (Act 1 or 2) acts only if that press
		// left TState unchanged; a press that opened a popup won't also trigger the release
		// handler.
		if(Act == 0)
			LastTState = TState;
		switch(TState){
		case 0:
		case 1:
		case 2:{
			if(Act == 0){
				if(buygold){
					for(int i = 0;i < 7;i++)
						if(Act == 0){
							if(mGame.cUtil.InRect(mGame.mMain.tpoint[i], x, y)) {
								MapActChange(i+29);
								break;
							}
						}	
				}else{
				mGame.tsx = x;
				mGame.tsy = y;
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[51],x,y)){
					mGame.PlaySnd(39, false);
					MapActChange(18);
				}else if(mGame.cUtil.InRect(mGame.mMain.tpoint[60],x,y)){
					MapActChange(28);
				}else{
					for(int i = 0;i < 11;i++)
						if(mGame.cUtil.InRect(mGame.mMain.tpoint[i], x, y)) {
							mGame.PlaySnd(39, false);
							if(sd.num != i && mGame.ch.OpenStage[i]){
							sd.num = i;
							MapSet(sd.num);
							TState = 0;
							TAni[0] = 0;
							}
							return;
						}
					CanScroll = true;
				}
				}
			}else if(Act == 1){
				if(LastTState == TState && TState == 0){
					if(sd.num % 4 == 0){
						for(int i = 0;i < 4;i++)
							if(mGame.cUtil.InRect(mGame.mMain.tpoint[i+11], x, y)) {
								mGame.PlaySnd(39, false);
								// The first tap on a trader only starts its talk and marks it
								// seen, leaving TState unchanged; later taps open trader 0 or 1 as
								// state 4, trader 2 as state 5 and trader 3 as state 6.
								if(!mGame.ch.FirstTalkCheck[maptraderpo[sd.num/4][i][4]]){
								ShopTalk = maptraderpo[sd.num/4][i][4];
								mGame.ch.FirstTalkCheck[maptraderpo[sd.num/4][i][4]] = true;
								break;
								}
								if(i <= 1)
									TState = 4;
								else{
									if(i == 2)
										TState = 5;
									else
										TState = 6;
								}
								TAni[1] = i;
								break;
							}	
					}else{
						for(int i = 0;i < 4;i++)
							if(mGame.cUtil.InRect(mGame.mMain.tpoint[i+11], x, y)) {
								mGame.PlaySnd(39, false);
								// Entry 0 is always selectable; entry i needs entry i-1 cleared at
								// least once.
								if(i == 0 || mGame.ch.ClearCount[sd.num][i-1] > 0){
								TState = 3;
								TAni[1] = i;
								break;
								}
							}
					}
				}
			}else if(Act == 2){
				if(LastTState == TState && CanScroll){
					int i;
					// The origin is reset after each recognised drag, so every further 30-pixel
					// step counts as a new drag.
					if((i = mGame.cUtil.DragCheck(x, y,mGame.tsx, mGame.tsy, 30,false,false,true,true)) >= 0){
						mGame.tsx = x;
						mGame.tsy = y;
						switch(i){
						case 2:
							if(sd.num < 10){
								if(TState == 0){
									if(sd.num < 10 && mGame.ch.OpenStage[sd.num+1]){
										TState = 1;
										MapSet(sd.num+1);
									CanScroll = false;
									}
								}else if(TState == 1 && TAni[0] > mGame.WIDTH/5*4 && sd.num < 9){
										if(sd.num < 9 && mGame.ch.OpenStage[sd.num+2]){
											sd.num++;
											TAni[0] = 0;
											TState = 1;
											MapSet(sd.num+1);
										CanScroll = false;
										}
								}else if(TState == 2){
										sd.num--;
										// Reversing direction mirrors the slide progress, e.g. 300
										// of 800 becomes 500, so the view continues from where it
										// was.
										TAni[0] = mGame.WIDTH - TAni[0];
										TState = 1;
										MapSet(sd.num+1);
									CanScroll = false;
								}
							}
							break;
						case 3:
							if(sd.num > 0){
								if(TState == 0){
									TState = 2;
									MapSet(sd.num-1);
								CanScroll = false;
								}else if(TState == 1){
									sd.num++;
									TAni[0] = mGame.WIDTH - TAni[0];
									TState = 2;
									MapSet(sd.num-1);
								CanScroll = false;
								}else if(TState == 2){
									if(TAni[0] > mGame.WIDTH/5*4 && sd.num > 1){
										sd.num--;
										TAni[0] = 0;
										TState = 2;
										MapSet(sd.num-1);
									CanScroll = false;
									}
								}
							}
							break;
						}
					}
				}
			}
		}break;
		case 3:
			for(int i = 0;i < 3;i++){
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)){
					mGame.PlaySnd(39, false);
					MapActChange(i+1);
					return;
				}
			}
			// A press outside the buttons closes the popup and returns to state 0.
			if(Act == 0)
				TState = 0;
			break;
		case 4:
			for(int i = 0;i < 3;i++){
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)){
					mGame.PlaySnd(39, false);
					MapActChange(i+4);
					return;
				}
			}
			if(Act == 0)
				TState = 0;
			break;
		case 5:
			for(int i = 0;i < 2;i++){
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)){
					mGame.PlaySnd(39, false);
					// The two buttons map to actions 4 and 6.
					MapActChange(i*2+4);
					return;
				}
			}
			if(Act == 0)
				TState = 0;
			break;
		case 6:
			for(int i = 0;i < 2;i++){
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)){
					mGame.PlaySnd(39, false);
					MapActChange(i+25);
					return;
				}
			}
			if(Act == 0)
				TState = 0;
			break;
		case 20:
		case 21:
		case 22:
			switch(ShopState){
			case 0:{
				if(Act == 0){
					mGame.tsx = x;
					mGame.tsy = y;
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[19],x,y)){
						mGame.PlaySnd(39, false);
						MapActChange(7);
						}
					else{
					if(TState == 21)
						for(int i = 0;i < 5;i++){
							if(mGame.cUtil.InRect(mGame.mMain.tpoint[i+40],x,y)){
								mGame.PlaySnd(39, false);
							TAni[2] = -1;
							TAni[3] = 0;
							TAni[4] = i;
							return;
							}
						}
					for(int i = 0;i < 16;i++)
						if(mGame.cUtil.InRect(mGame.mMain.tpoint[i+20],x,y)){
							mGame.PlaySnd(39, false);
							// A second tap on the already selected slot opens the purchase prompt,
							// but only for a non-empty slot (kind >= 0).
							if(TAni[2] == TAni[3]+i){
								if((TState == 20 && shop[sd.num/4].item[0][TAni[2]].kind >= 0)
									|| (TState == 21 && shop[sd.num/4].item[TAni[4]+1][TAni[2]].kind >= 0)
									|| (TState == 22 && shop[0].item[6][TAni[2]].kind >= 0))
									ShopState = 1;
								return;
								}
							// The shop index is sd.num/4, so stages 0-3 share shop 0. State 22
							// always reads row 6 of shop 0.
							if((TState == 20 && shop[sd.num/4].item[0][TAni[3]+i].kind >= 0)
									|| (TState == 21 && shop[sd.num/4].item[TAni[4]+1][TAni[3]+i].kind >= 0)
									|| (TState == 22 && shop[0].item[6][TAni[3]+i].kind >= 0)){
									TAni[2] = TAni[3]+i;
									cUtil.SetArray(mGame.ui.scrolldat, 0);
							return;
							}
							else{
							// Tapping an empty slot clears the selection.
							TAni[2] = -1;
							break;
							}
						}
					TAni[2] = -1;
					}
				}else if(Act == 2){
					int i;
					if((i = mGame.cUtil.DragCheck(x, y,mGame.tsx, mGame.tsy, 30,true,true,false,false)) >= 0){
						// Scrolling moves one row of 4 slots; the offset stays in 0..24, so at
						// most index 39 is visible.
						if(i == 1){
							if(TAni[3] > 0)
								TAni[3]-=4;
						}else if(i == 0){
							if(TAni[3] < 24)
								TAni[3]+=4;
						}
						mGame.tsx = x;
						mGame.tsy = y;
						}
				}
			}break;
			case 1:
				for(int i = 0;i < 2;i++){
					if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)){
						mGame.PlaySnd(39, false);
						MapActChange(i+8);
						return;
					}
				}
				if(Act == 0)
					ShopState = 0;
				break;
			case 100:
			case 101:
			case 102:
			case 200:
				if(Act == 0&& mGame.cUtil.InRect(mGame.mMain.tpoint[15],x,y)){
					mGame.PlaySnd(39, false);
					MapActChange(10);
				}

				break;
			}
			break;
		case 30:
		case 31:
			switch(ShopState){
			case 0:{
				if(Act == 0){
					mGame.tsx = x;
					mGame.tsy = y;
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[19],x,y)){
						mGame.PlaySnd(39, false);
						MapActChange(7);
						}
					else if(mGame.cUtil.InRect(mGame.mMain.tpoint[50],x,y)){
						mGame.PlaySnd(39, false);
						MapActChange(13);
					}else{
					for(int i = 0;i < 27;i++)
						if(mGame.cUtil.InRect(mGame.mMain.tpoint[i+20],x,y)){
							mGame.PlaySnd(39, false);
							if(TAni[2] == TAni[3]+i){
								if((TState == 30 && mGame.ch.skillinven[TAni[2]][0] >= 0)
									|| (TState == 31 && mGame.ch.inven[TAni[2]].kind >= 0))
									ShopState = 2;
								return;
								}
							else{
								TAni[2] = TAni[3]+i;
									cUtil.SetArray(mGame.ui.scrolldat, 0);
							}
							return;
						}
					TAni[2] = -1;
					}
				}else if(Act == 2){
					int i;
					if((i = mGame.cUtil.DragCheck(x, y,mGame.tsx, mGame.tsy, 30,true,true,false,false)) >= 0){
						// Inventory scrolling moves rows of 9; the offset stays in 0..54 with 27
						// visible slots.
						if(i == 1){
							if(TAni[3] > 0)
								TAni[3]-=9;
						}else if(i == 0){
							if(TAni[3] < 54)
								TAni[3]+=9;
						}
						mGame.tsx = x;
						mGame.tsy = y;
						}
				}
			}break;
			case 2:
				for(int i = 0;i < 2;i++){
					if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)){
						mGame.PlaySnd(39, false);
						MapActChange(i+11);
						return;
					}
				}
				if(Act == 0)
					ShopState = 0;
				break;
			case 100:
			case 101:
			case 102:
				if(Act == 0&& mGame.cUtil.InRect(mGame.mMain.tpoint[15],x,y)){
					mGame.PlaySnd(39, false);
					MapActChange(10);
				}

				break;
			}
			break;
		case 40:{
			if(Act == 0&& mGame.cUtil.InRect(mGame.mMain.tpoint[19],x,y)){
				MapActChange(19);
				mGame.PlaySnd(39, false);
				break;
			}
			for(int i = 0;i < 4;i++)
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+20],x,y)) {
					MapActChange(i+20);
					mGame.PlaySnd(39, false);
					break;	
				}	
		}break;
		case 1000:
			// The button responds only once the talk delay has reached 0.
			if(mtd.delay == 0){
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[15],x,y)) {
					MapActChange(27);
					mGame.PlaySnd(39, false);
					}
			}
			break;
		case 2000:{
			for(int i = 0;i < 3;i++)
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)) {
					MapActChange(i+14);
					mGame.PlaySnd(39, false);
					break;	
				}	
		}break;
		case 3000:
			if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[15],x,y)) {
				MapActChange(17);
				mGame.PlaySnd(39, false);
				}	
				
			break;
		case 20000:{
			// Confirming needs a choice selected first; a press elsewhere clears it.
			if(TAni[2] >= 0 && Act == 0&& mGame.cUtil.InRect(mGame.mMain.tpoint[18],x,y)){
				MapActChange(24);
				mGame.PlaySnd(39, false);
				break;
			}
			for(int i = 0;i < 3;i++){
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)) {
					TAni[2] = i;
					mGame.PlaySnd(39, false);
					return;	
				}
			}
			if(Act == 0)
				TAni[2] = -1;
		}break;
		}
				
	}
	
}
