package com.daldavel.ninjastory.normal.freefull.google.global.android.common;
import android.graphics.Color;

public class UI {
	
	TextureEx[] UIImg; 
	int[] EatDelay;
	String[] EatMent;
	Game mGame;
	ImageProcess im;
	TextureEx[] PImg;
	
	String[] UIString;
	int EatCount;
	String uistr;
	
	/**
	 * Draws the HUD each frame. Each of hp, mp and ex keeps the current value at [0], the maximum
	 * at [1] and a displayed value at [2] that eases toward [0] by one frame's step per call.
	 */
	public void DrawUI()
	{
		int sx1=0,sy1=0,w1=0,sw=0;
			
		
		// Damage numbers are drawn first, so every HUD element below is painted over them.
		DrawDamageNum();
		
		im.DrawImg(UIImg[0], 0,0);
		// The level number is placed further right as it gains digits, since 1, 2 and 3 digits
		// each have their own position.
		if(mGame.ch.level<10)
			im.DrawNum(92, 34, mGame.ch.level, UIImg, -14, -12, 0, 1, 17);
		else if(mGame.ch.level<100)
			im.DrawNum(115, 38, mGame.ch.level, UIImg, -14, -12, 0, 1, 17);
		else
			im.DrawNum(139, 42, mGame.ch.level, UIImg, -14, -12, 0, 1, 17);
		// On a loss, the faded bar keeps the old displayed length and the solid bar shows the
		// current value. The displayed value then moves a tenth of the gap, and at least 1.
		// Example: displayed 500, current 300 gives a step of 20, so 480; a gap under 10 steps by
		// 1.
		if(mGame.ch.hp[0]<mGame.ch.hp[2]){
			im.DrawImgSizeAlpha(UIImg[2], 150,15,0, 0,0,mGame.check.GetPersent( mGame.ch.hp[2] , mGame.ch.hp[1] ,(int)UIImg[2].w) ,UIImg[2].h, 60);
			im.DrawImgSize(UIImg[2], 150,15,0, 0,0,mGame.check.GetPersent( mGame.ch.hp[0] , mGame.ch.hp[1] ,(int)UIImg[2].w) ,UIImg[2].h);

			if( (mGame.ch.hp[2] - mGame.ch.hp[0])/10>=1 )
				mGame.ch.hp[2] -= (mGame.ch.hp[2] - mGame.ch.hp[0])/10;
			else
				mGame.ch.hp[2] -= 1;
		}
		else if(mGame.ch.hp[0]>mGame.ch.hp[2]){
			im.DrawImgSizeAlpha(UIImg[2], 150,15,0, 0,0,mGame.check.GetPersent( mGame.ch.hp[0] , mGame.ch.hp[1] ,(int)UIImg[2].w) ,UIImg[2].h, 60);
			im.DrawImgSize(UIImg[2], 150,15,0, 0,0,mGame.check.GetPersent( mGame.ch.hp[2] , mGame.ch.hp[1] ,(int)UIImg[2].w) ,UIImg[2].h);

			if( (mGame.ch.hp[0] - mGame.ch.hp[2])/10>=1 )
				mGame.ch.hp[2] += (mGame.ch.hp[0] - mGame.ch.hp[2])/10;
			else
				mGame.ch.hp[2] += 1;
		}
		else
			im.DrawImgSize(UIImg[2], 150,15,0, 0,0,mGame.check.GetPersent( mGame.ch.hp[0] , mGame.ch.hp[1] ,(int)UIImg[2].w) ,UIImg[2].h);
		
		im.DrawImg(UIImg[5], 150,0);
		if(mGame.ch.mp[0]<mGame.ch.mp[2]){

			im.DrawImgSizeAlpha(UIImg[3], 159,47,0, 0,0,mGame.check.GetPersent( mGame.ch.mp[2] , mGame.ch.mp[1] ,(int)UIImg[3].w) ,UIImg[3].h, 80);
			im.DrawImgSize(UIImg[3], 159,47,0, 0,0,mGame.check.GetPersent( mGame.ch.mp[0] , mGame.ch.mp[1] ,(int)UIImg[3].w) ,UIImg[3].h);			

			
			if( (mGame.ch.mp[2] - mGame.ch.mp[0])/10>=1 )
				mGame.ch.mp[2] -= (mGame.ch.mp[2] - mGame.ch.mp[0])/10;
			else
				mGame.ch.mp[2] -= 1;
		}
		else if(mGame.ch.mp[0]>mGame.ch.mp[2]){
			im.DrawImgSizeAlpha(UIImg[3], 159,47,0, 0,0,mGame.check.GetPersent( mGame.ch.mp[0] , mGame.ch.mp[1] ,(int)UIImg[3].w) ,UIImg[3].h, 80);
			im.DrawImgSize(UIImg[3], 159,47,0, 0,0,mGame.check.GetPersent( mGame.ch.mp[2] , mGame.ch.mp[1] ,(int)UIImg[3].w) ,UIImg[3].h);			
			
			if( (mGame.ch.mp[0] - mGame.ch.mp[2])/10>=1 )
				mGame.ch.mp[2] += (mGame.ch.mp[0] - mGame.ch.mp[2])/10;
			else
				mGame.ch.mp[2] += 1;
		}
		else
			im.DrawImgSize(UIImg[3], 159,47,0, 0,0,mGame.check.GetPersent( mGame.ch.mp[0] , mGame.ch.mp[1] ,(int)UIImg[3].w) ,UIImg[3].h);
		im.DrawImg(UIImg[6], 161,28);
		
		sx1 = (int)((mGame.mMain.RealWidth-UIImg[1].w)/2-10);
		sy1 = mGame.mMain.RealHeight - 18;
		
		im.DrawImg(UIImg[1], sx1,sy1);
		if(mGame.ch.ex[0]<mGame.ch.ex[2]){
			im.DrawImgSizeAlpha(UIImg[4], sx1+2,sy1+1,0, 0,0,mGame.check.GetPersent( mGame.ch.ex[2] , mGame.ch.ex[1] ,(int)UIImg[4].w) ,UIImg[4].h, 80);
			im.DrawImgSize(UIImg[4], sx1+2,sy1+1,0, 0,0,mGame.check.GetPersent( mGame.ch.ex[0] , mGame.ch.ex[1] ,(int)UIImg[4].w) ,UIImg[4].h);
							
			if( (mGame.ch.ex[2] - mGame.ch.ex[0])/10>=1 )
				mGame.ch.ex[2] -= (mGame.ch.ex[2] - mGame.ch.ex[0])/10;
			else
				mGame.ch.ex[2] -= 1;
		}
		else if(mGame.ch.ex[0]>mGame.ch.ex[2]){
			im.DrawImgSizeAlpha(UIImg[4], sx1+2,sy1+1,0, 0,0,mGame.check.GetPersent( mGame.ch.ex[0] , mGame.ch.ex[1] ,(int)UIImg[4].w) ,UIImg[4].h, 80);
			im.DrawImgSize(UIImg[4], sx1+2,sy1+1,0, 0,0,mGame.check.GetPersent( mGame.ch.ex[2] , mGame.ch.ex[1] ,(int)UIImg[4].w) ,UIImg[4].h);
							
			if( (mGame.ch.ex[0] - mGame.ch.ex[2])/10>=1 )
				mGame.ch.ex[2] += (mGame.ch.ex[0] - mGame.ch.ex[2])/10;
			else
				mGame.ch.ex[2] += 1;
		}
		else
			im.DrawImgSize(UIImg[4], sx1+2,sy1+1,0, 0,0,mGame.check.GetPersent( mGame.ch.ex[0] , mGame.ch.ex[1] ,(int)UIImg[4].w) ,UIImg[4].h);
		
		im.DrawImg(UIImg[7], sx1+2,sy1-17);
		
		if(mGame.MiniGamePlay==0){
			sx1 = mGame.mMain.RealWidth-85;
			sy1 = mGame.mMain.RealHeight - 274;
			im.DrawImg(UIImg[12], sx1,sy1);
			// Slot 0 holds an inventory index that must point at a kind 7 item. Otherwise the
			// shortcut is cleared to -1 and no icon is drawn.
			if(mGame.ch.MulYakNum[0]>=0){
				if(mGame.ch.inven[mGame.ch.MulYakNum[0]].kind==7){
					DrawItemIcon(sx1+1,sy1+1, mGame.ch.inven[mGame.ch.MulYakNum[0]].kind,mGame.ch.inven[mGame.ch.MulYakNum[0]].num,mGame.ch.inven[mGame.ch.MulYakNum[0]].level,100,0);
				}else
					mGame.ch.MulYakNum[0]=-1;
			}
			sy1 = mGame.mMain.RealHeight - 211;
			im.DrawImg(UIImg[12], sx1,sy1);
			// Slot 1 uses the same rule with kind 8.
			if(mGame.ch.MulYakNum[1]>=0){
				if(mGame.ch.inven[mGame.ch.MulYakNum[1]].kind==8)
					DrawItemIcon(sx1+1,sy1+1, mGame.ch.inven[mGame.ch.MulYakNum[1]].kind,mGame.ch.inven[mGame.ch.MulYakNum[1]].num,mGame.ch.inven[mGame.ch.MulYakNum[1]].level,100,0);
				else
					mGame.ch.MulYakNum[1]=-1;
			}
		}
		else{
			if(mGame.mg.totalpoint>=0)
				uistr = "TOTAL "+" $08"+mGame.mg.totalpoint+UIString[0];
			else
				uistr = "TOTAL "+" $02"+mGame.mg.totalpoint+UIString[0];				
				
			w1 = im.GetFontWidth(uistr)+20;
			sx1 = (mGame.mMain.RealWidth-w1)/2+sw;
			sy1= mGame.mMain.RealHeight - 90;

			DrawButton(sx1,sy1,w1, PImg, 73);

			im.SetFontColor(Color.rgb(255,255,255));
			im.DrawStr(uistr,mGame.mMain.RealWidth/2,sy1-2, 2,false);			
		}

		if(mGame.ch.sq.kind>=0 && mGame.ch.sq.num==mGame.sd.num && mGame.ch.sq.cur==mGame.sd.cur){
			// Kinds 100 to 105 pick a quest text; other kinds leave uistr as set above.
			switch(mGame.ch.sq.kind-100){
				case 0:			uistr = mGame.ch.sq.mobname+UIString[1]+mGame.ch.sq.nowcount+"/"+mGame.ch.sq.count;
								break;
				case 1:			uistr = UIString[2]+mGame.ch.sq.nowcount+"/"+mGame.ch.sq.count;
								break;			
				case 2:			uistr = UIString[3]+mGame.ch.sq.count+UIString[4];
								break;			
				case 3:			uistr = UIString[5]+mGame.ch.sq.nowcount+"/"+mGame.ch.sq.count;
								break;
				case 4:			uistr = UIString[6];
								break;
				case 5:			uistr = UIString[7];
								break;
			}
			
			// Kinds from 300 count up once per drawn frame, so the message shows for about 200
			// frames. At 500 the kind turns negative, which stops this block from running.
			if(mGame.ch.sq.kind>=300){
				uistr = UIString[8];
				mGame.ch.sq.kind++;
				if(mGame.ch.sq.kind>=500)	mGame.ch.sq.kind = -(mGame.cUtil.Random(3)+2);
			}else if(mGame.ch.sq.kind>=200)
				uistr = UIString[9];
			
			w1 = im.GetFontWidth(uistr)+20;
			sx1 = (mGame.mMain.RealWidth-w1)/2;
			sy1= mGame.mMain.RealHeight - 90;
			
			DrawButton(sx1,sy1,w1, PImg, 73);

			im.SetFontColor(Color.rgb(255,255,255));
			im.DrawStr(uistr,mGame.mMain.RealWidth/2,sy1-2, 2,false);			

			// Pushes the bonus-exp banner 30 pixels up so it does not overlap the quest banner.
			sw = -30;
		}
		
		
		if(mGame.ch.BonusExp[0]==1 && mGame.ch.BonusExp[1]==mGame.map.GetStageNum(mGame.sd.num) && mGame.ch.BonusExp[2]==mGame.sd.cur){
			// Korean and Japanese text takes no space before the number.
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0)
				uistr = UIString[10]+mGame.ch.BonusExp[3]+UIString[4];
			else
				uistr = UIString[10]+" "+mGame.ch.BonusExp[3]+UIString[4];			
							
			w1 = im.GetFontWidth(uistr)+20;
			sx1 = (mGame.mMain.RealWidth-w1)/2;
			sy1= mGame.mMain.RealHeight - 90+sw;
			
			DrawButton(sx1,sy1,w1, PImg, 73);

			im.SetFontColor(Color.rgb(255,255,255));
			im.DrawStr(uistr,mGame.mMain.RealWidth/2,sy1-2, 2,false);			
		}
		
		
		
		if(mGame.mMain.GameState == GameStateEnum.PLAYGAME && mGame.MiniGamePlay==0){
			sx1 = (int)((mGame.mMain.RealWidth-UIImg[14].w)/2 - 10);
			sy1 = mGame.mMain.RealHeight - 62;
			
			int wid = (int)(UIImg[14].w - 20);
			
			im.DrawImg(UIImg[14], sx1,sy1);
			
			// The clip keeps the scrolling tiles inside the bar's inner width.
			im.setClip.left = sx1+10;
			im.setClip.right = sx1+10+wid;
			// Four extra tiles cover the gap left by the scroll offset.
			for(int bgi=0;bgi<(wid/(mGame.md.BossGap/2))+4;bgi++)
				im.DrawImg(UIImg[27],sx1+15+(mGame.md.BossGap/2)*bgi-mGame.md.BossGapPlusX/8, sy1+14);
			if(mGame.mMain.GameState == GameStateEnum.PLAYGAME)
				 mGame.md.BossGapPlusX = (mGame.md.BossGapPlusX + mGame.Spower)%(mGame.md.BossGap*8);
			
			if(mGame.ch.BossKill>=0){
				// Once no bosses remain, the progress count is capped at its total, so the markers
				// stop at the middle.
				if(mGame.md.BossCount==-1 && mGame.md.BossTileCount[0]>mGame.md.BossTileCount[1])
					mGame.md.BossTileCount[0] = mGame.md.BossTileCount[1];
				
				// The two markers move in from opposite ends in proportion to
				// BossTileCount[0]/BossTileCount[1].
				w1 = (int)((UIImg[14].w/2-UIImg[16].w)*mGame.md.BossTileCount[0]/mGame.md.BossTileCount[1]);
				if(w1>wid/2-UIImg[16].w/2)	w1 = (int)(UIImg[14].w/2-UIImg[16].w/2);

				im.DrawImg(UIImg[16], sx1+UIImg[14].w-UIImg[16].w-w1, sy1-6);

				w1 = (int)((UIImg[14].w/2-UIImg[15].w/2)*mGame.md.BossTileCount[0]/mGame.md.BossTileCount[1]);
				if(w1>wid/2-UIImg[15].w)		w1 = (int)(UIImg[14].w/2-UIImg[15].w/2);

				im.DrawImg(UIImg[15], sx1+w1, sy1-6);
				
				// The flag is set only when SetUserMent accepts the message. A refused message is
				// retried on later frames until it is accepted at half progress.
				if(mGame.ch.mentdat[3]==0 && mGame.md.BossTileCount[0]>=mGame.md.BossTileCount[1]/2 && mGame.cProc.SetUserMent(0, 1, 90))
					mGame.ch.mentdat[3]=1;
			}
			
			if(mGame.ModeChange[0]==1 && mGame.ModeChange[1]>=2)
				im.DrawImg(UIImg[9], mGame.mMain.RealWidth-295, 12);
			else
				im.DrawImg(UIImg[8], mGame.mMain.RealWidth-295, 12);
			if(mGame.ModeChange[0]==2 && mGame.ModeChange[1]>=2)
				im.DrawImg(UIImg[11], mGame.mMain.RealWidth-151, 12);
			else
				im.DrawImg(UIImg[10], mGame.mMain.RealWidth-151, 12);
			
	
			if(mGame.PlayGameState==0){
				for(int ei=0;ei<EatCount;ei++){
					sx1 = 10;
					// Entry 0 is drawn lowest, and later entries stack 32 pixels higher.
					sy1 = 119+(EatCount-1-ei)*32;
					w1 = im.GetFontWidth(EatMent[ei]);

					im.SetColor(0,0,0);
					im.FillRectAlpha(sx1,sy1, w1+12, 30, 80);

					im.SetColor(0,0,0);
					im.FillRectAlpha(sx1-2,sy1+1, 2, 28, 80);

					im.SetColor(0,0,0);
					im.FillRectAlpha(sx1-3,sy1+2, 1, 26, 80);

					im.SetColor(0,0,0);
					im.FillRectAlpha(sx1-4,sy1+4, 1, 22, 80);
					
					im.SetColor(0,0,0);
					im.FillRectAlpha(sx1+w1+12,sy1+1, 2, 28, 80);
					
					im.SetColor(0,0,0);
					im.FillRectAlpha(sx1+w1+14,sy1+2, 1, 26, 80);
					
					im.SetColor(0,0,0);
					im.FillRectAlpha(sx1+w1+15,sy1+4, 1, 22, 80);
					


					im.SetFontColor(Color.rgb(255,255,255));
					im.DrawStr(EatMent[ei],6+10,sy1, 0,false);
					// count down and drop expired messages
					EatDelay[ei]--;
					if(EatDelay[ei]<=0){
						// Shifting only up to index 2 assumes at most three messages. ei is
						// stepped back so that the entry moved into this slot is still counted
						// down this frame.
						for(int ej=ei;ej<2;ej++){
							EatMent[ej] = EatMent[ej+1];
							EatDelay[ej] = EatDelay[ej+1];
						}
						EatCount--;
						ei--;
					}
				}				
			}	
		}
		
	}
}
