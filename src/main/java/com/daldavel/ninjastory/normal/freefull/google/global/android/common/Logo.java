/*
 * Runs the start-up sequence. LoadLogo resets the counters and loads the logo, panda and popup
 * textures. Each PlayLogo call then advances LogoFrame by one and, for frames 0 to 85, loads one
 * slice of game data under a logo image or a dotted Loading text. At frame 86 it frees the logo
 * textures and moves TAni[0] to a popup state. From then on each call draws the popup held in
 * TAni[0] and registers its button areas through SetTp. LoadLogo must run before PlayLogo so that
 * TImg holds textures and LogoFrame and TAni start at zero.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;

import java.io.InputStream;

public class Logo {
	/**
	 * Caches the thread's image processor and logical screen size; TImg gets 29 slots prepared by
	 * TextureEx.alloc before any LoadTexture call fills them.
	 */
	public Logo(NinjaMain.MainThread t) {
		main=t;
		im=main.im;
		WIDTH=main.WIDTH;
		HEIGHT=main.HEIGHT;
		TAni=new int[10];
		TImg=new TextureEx[29];
		TextureEx.alloc(TImg);
	}
	/**
	 * Row height in pixels for the agreement text in state 7: 28 for KO or JA, otherwise 25.
	 */
	int aFontSize;
	int WIDTH;
	int HEIGHT;
	boolean resetagree=false;
	/**
	 * Set by the online branch of state 3 and cleared by state 7, so the agreement text scroll is
	 * reset to the top once, on the first pass after state 3.
	 */
	boolean checkagree=false;
	
	/**
	 * Counts PlayLogo calls in the loading phase; the value picks the slice loaded in that call,
	 * and 86 ends loading.
	 */
	int LogoFrame;
	NinjaMain.MainThread main;
	ImageProcess im;	
	long lasttime;
	long time;	
	int step;
	int timegap;
	/**
	 * Only TAni[0] is read here: 0 means the loading phase, and 3 to 8 select a popup.
	 */
	int[] TAni;
	TextureEx[] TImg;
	/**
	 * Row index of the last agreement paragraph drawn in state 7, also used for the scroll limit
	 * and the scrollbar thumb.
	 */
	int line;
	
	/**
	 * Zeroes TAni so PlayLogo starts in the loading phase, and loads the textures that the loading
	 * screen and the popups draw.
	 */
	public void LoadLogo(){		
		main.GameState=GameStateEnum.LOGO;
		main.SetLoadingBar(2);
		for(int i=0;i<10;i++)
			TAni[i]=0;
		time=0;
		// PlayLogo draws TImg[3] for frames 0 to 12 and TImg[2] for frames 13 to 26 from this set.
		im.LoadTexture(TImg, R.raw.logo, 0, 4, 0, true);
		im.LoadTexture(main.mGame.cProc.Panda, R.raw.panda, 0, 8, 0, false);
		// PImg is loaded now because every popup state builds its box and buttons from it.
		im.LoadTexture(main.mGame.ui.PImg,R.raw.popupimg, 0, 91, 0, false);
		step=0;
		LogoFrame=0;
		timegap=-999;
	}
	
	public void DeleteLogo(){
		im.DeleteTexture(TImg);
	}
	
	public void PlayLogo() {	
		// In the loading phase each call does at most one slice of work, chosen by LogoFrame;
		// frames 0, 13, 27 and 28 load nothing.
		if(TAni[0]==0){	
		
		im.SetColor(255,255,255);
		im.FillRect(0, 0, main.RealWidth, main.RealHeight);
		if(LogoFrame<=12){
		im.DrawImg(TImg[3], 0, 0);
		switch(LogoFrame){
		case 1:
			im.LoadTexture(main.mGame.ui.EffectImg,R.raw.skilleffect, 0, 42, 0, false);
			break;
		case 2:		
			im.LoadTexture(main.mGame.ui.UIImg, R.raw.interfaceimg, 0, 38, 0, false);
			break;
		case 3:
			im.LoadTexture(main.mGame.ui.EtcEffectImg, R.raw.etceffectimg, 0, 29, 0, false);
			break;
		case 4:
			im.LoadTexture(main.mGame.ui.DamageNum, R.raw.damagenum, 0, 20, 0, false);
			break;
		case 5:																	
			im.LoadTexture(main.mGame.map.MapLevel, R.raw.maplevel, 0, 10, 0, false);
			im.LoadTexture(main.mGame.ui.SmallNum, R.raw.smallnumwhite, 0, 10, 0, false);
			break;
		case 6:			
			im.LoadTexture(main.mGame.ui.SmallNum,R.raw.smallnumyellow, 0, 11, 10, false);
			break;
		case 7:
			main.mGame.ui.UISet();
			break;
		case 8:			
			im.LoadTexture(main.mGame.map.MapBackImg, R.raw.mapimg00, 0, 1, 0, false);
			break;
		case 9:			
			im.LoadTexture(main.mGame.map.MapBackImg, R.raw.mapimg01, 0, 1, 1, false);	
			break;
		case 10:			
			im.LoadTexture(main.mGame.map.MapBackImg, R.raw.mapimg02, 0, 1, 2, false);
			break;
		case 11:			
			im.LoadTexture(main.mGame.map.MapBackImg, R.raw.mapimg03, 0, 1, 3, false);
			break;
		case 12:
			try{
			// The whole mobdat resource is read into memory, and each map's four mobs are decoded
			// from it; for mob number 7 the record offset is 4+7*184=1292. Any exception is
			// swallowed, so those entries stay as they were and loading goes on.
			InputStream is = main.mContext.getResources().openRawResource(R.raw.mobdat);
			byte[] TempMobBuf=new byte[is.available()];			
			is.read(TempMobBuf);
			is.close();
			// mob records start after a 4-byte header, 184 bytes each
			for(int j=0;j<4;j++){
				for(int i=0;i<4;i++){
					main.mGame.mProc.LoadMobDat(TempMobBuf, 4+main.mGame.map.MobNumber[j][i][0]*184, main.mGame.map.mapmobdat[j*4+i], main.mGame.map.MobNumber[j][i][0]);
				}
			}
			TempMobBuf=null;
			}catch(Exception e){
				
			}	
			break;
		}
		}else if(LogoFrame<=26){
			im.DrawImg(TImg[2], 0, 0);
			switch(LogoFrame){
			case 14:
				try{
				InputStream is = main.mContext.getResources().openRawResource(R.raw.mobdat);
				byte[] TempMobBuf=new byte[is.available()];			
				is.read(TempMobBuf);
				is.close();
				// Maps 4 to 7 repeat the read of frame 12, so the two frames together fill the 32
				// mapmobdat entries, indexed j*4+i.
				for(int j=4;j<8;j++){
					for(int i=0;i<4;i++){
						main.mGame.mProc.LoadMobDat(TempMobBuf, 4+main.mGame.map.MobNumber[j][i][0]*184, main.mGame.map.mapmobdat[j*4+i], main.mGame.map.MobNumber[j][i][0]);
					}
				}
				TempMobBuf=null;
				}catch(Exception e){
					
				}	
				break;	
			case 15:
				// KO and every other language not matched below share etcitemicon; only JA gets
				// its own sheet.
				if(main.Language.compareTo("KO")==0)
					im.LoadTexture(main.mGame.EtcItemIcon, R.raw.etcitemicon, 0, main.mGame.EtcItemIcon.length, 0, false);
				else if(main.Language.compareTo("JA")==0)
					im.LoadTexture(main.mGame.EtcItemIcon, R.raw.etcitemicon_ja, 0, main.mGame.EtcItemIcon.length, 0, false);
				else
					im.LoadTexture(main.mGame.EtcItemIcon, R.raw.etcitemicon, 0, main.mGame.EtcItemIcon.length, 0, false);				 
				break;
			case 16:
				im.LoadTexture(main.mGame.ItemIcon, R.raw.itemicon, 0, 88, 0, false);
				break;
			case 17:
				im.LoadTexture(main.mGame.SkillIcon, R.raw.skillicon, 0, 54, 0, false);
				break;
			case 18:
				// MapImg and GoldTouch both come from mapimg; GoldTouch takes source index 61.
				im.LoadTexture(main.mGame.map.MapImg, R.raw.mapimg, 0, main.mGame.map.MapImg.length, 0, false);
				im.LoadTexture(main.mGame.map.GoldTouch, R.raw.mapimg, 61, 1, 0, false);
				break;
			case 19:					
				im.LoadTexture(main.mGame.map.MapBackImg, R.raw.mapimg04, 0, 1, 4, false);
				break;
			case 20:
				im.LoadTexture(main.mGame.map.MapBackImg, R.raw.mapimg05, 0, 1, 5, false);
				break;
			case 21:					
				im.LoadTexture(main.mGame.map.MapBackImg, R.raw.mapimg06, 0, 1, 6, false);
				break;
			case 22:
				im.LoadTexture(main.mGame.map.MapBackImg, R.raw.mapimg07, 0, 1, 7, false);
				break;
			case 23:
				im.LoadTexture(main.mGame.map.MapBackImg, R.raw.mapimg08, 0, 1, 8, false);
				break;
			case 24:
				im.LoadTexture(main.mGame.map.MapBackImg, R.raw.mapimg09, 0, 1, 9, false);
				break;
			case 25:
				im.LoadTexture(main.mGame.map.MapBackImg, R.raw.mapimg10, 0, 1, 10, false);
				break;
			case 26:
				im.LoadTexture(main.mGame.map.MapName, R.raw.mapname, 0, 11, 0, false);
				break;						
			}
		}else if(LogoFrame<=85){
			// Upper-casing here makes the KO, JA and EN comparisons from this frame on independent
			// of the stored case.
			main.Language=main.Language.toUpperCase();
			if(main.Language.compareTo("KO")==0){
			}else {
			}
			im.SetFontColor(Color.rgb(0,0,0));			
			im.ChangeFontSize(25);
			// The dots cycle with the frame: frame 27 gives 27%3=0 and one dot, 28 gives two, 29
			// gives three.
			if(LogoFrame%3==0)
				im.DrawStr("Loading.",WIDTH-5*im.Font_Width, HEIGHT-im.Font_Width-10+0, im.POS_LEFT, false);
			else if(LogoFrame%3==1)
				im.DrawStr("Loading..",WIDTH-5*im.Font_Width, HEIGHT-im.Font_Width-10+0, im.POS_LEFT, false);
			else
				im.DrawStr("Loading...",WIDTH-5*im.Font_Width, HEIGHT-im.Font_Width-10+0, im.POS_LEFT, false);
			im.ChangeFontSize(im.Font_Width);			
			// Frames 29 to 36 give j from 0 to 7, one map's four mob images per frame. They rely
			// on imgcount from the mob data loaded at frames 12 and 14, so those frames must come
			// first.
			if(LogoFrame>=29&&LogoFrame<=36){
				int j=LogoFrame-29;				
				for(int i=0;i<4;i++){
					im.MobImgLoad(main.mGame.map.MapMob[j*4+i], main.mGame.map.MobNumber[j][i][0], main.mGame.map.mapmobdat[j*4+i].imgcount, 3, false);
				}
			}else if(LogoFrame==37){				
				// MobImgRelease runs once, right after the last MobImgLoad call.
				im.MobImgRelease();
			}else if(LogoFrame>=38&&LogoFrame<=78){
				int j=LogoFrame-38;
				// Frames 38 to 78 give j from 0 to 40, so 41 LoadSnd calls are made, one per
				// frame.
				main.mGame.LoadSnd(false,j,1,j);
			}else if(LogoFrame>=79&&LogoFrame<=85){
				if(LogoFrame==79){
					// Title art is picked by language: titleimg for KO, titleimg_ja for JA,
					// titleimg_en for the rest.
					if(main.Language.compareTo("KO")==0)
						im.LoadTexture(main.mGame.tm.TitleImg, R.raw.titleimg, 0, main.mGame.tm.TitleImg.length, 0, true);
					else if(main.Language.compareTo("JA")==0)
						im.LoadTexture(main.mGame.tm.TitleImg, R.raw.titleimg_ja, 0, main.mGame.tm.TitleImg.length, 0, true);
					else
						im.LoadTexture(main.mGame.tm.TitleImg, R.raw.titleimg_en, 0, main.mGame.tm.TitleImg.length, 0, true);					
				}else if(LogoFrame==80){
					im.LoadTexture(main.mGame.tm.MenuImg, R.raw.mainmenuimg, 0, 14, 0, true);
				}else if(LogoFrame==81){
					im.LoadTexture(main.mGame.tm.MenuImg, R.raw.titleimg, 5, 8, 15, true);
				}else if(LogoFrame==82){
					im.LoadTexture(main.mGame.tm.MenuImg, R.raw.mainmenuimg, 22, 2, 23, false);
				}else if(LogoFrame==83){
					im.LoadTexture(main.mGame.tm.MenuImg, R.raw.mainmenuimg, 24, 5, 25, false);
				}else if(LogoFrame==84){
					// TImg is freed right after frame 85, so the menu loads its own copies of logo
					// images 0 and 4 into MenuImg slots 30 and 31.
					im.LoadTexture(main.mGame.tm.MenuImg, R.raw.logo, 0, 1, 30, true);
				}else if(LogoFrame==85){
					im.LoadTexture(main.mGame.tm.MenuImg, R.raw.logo, 4, 1, 31, true);
				}
			}
		}
		LogoFrame++;
		// After the increment, 86 ends loading and the same call falls into the switch below with
		// state 8 (no option file) or 5. TAni[0] is then nonzero, so the loading block is skipped
		// until LoadLogo zeroes it again.
		if(LogoFrame>=86){
			DeleteLogo();
			if(main.hasOptionFile==false)
				TAni[0]=8;
			else
				TAni[0]=5;
		}	
		}	
		// Only states 5, 6 and 8 are assigned in this method; it otherwise just draws whichever
		// state TAni[0] holds.
		switch(TAni[0]){
		case 8:
			if(main.isOffline==false){
				im.SetColor(0, 0, 0);
				im.FillRect(0,0,main.RealWidth,main.RealHeight);
				// Each popup writes its own value into MenuAni[2]: 31 here, 32 in state 7, 30 for
				// the offline boxes, 16 in state 4 and 15 in online state 3.
				main.mGame.tm.MenuAni[2]=31;
				int width=700;
				int height=150;
				// The box is centred on the real screen: a 1280-wide screen gives
				// sx=(1280-700)/2=290.
				int sx=(main.RealWidth-width)/2;
				int sy=(main.RealHeight-height)/2;
				main.mGame.ui.MakeBox(main.mGame.ui.PImg,55,sx, sy, width, height, 235, 235, 235);
				main.im.SetColor(255,255,255);
	        	if(main.Language.compareTo("KO")==0)
	        		main.im.ChangeFontSize(30);
	        	else
	        		main.im.ChangeFontSize(25);
	        	main.im.SetFontColor(Color.rgb(53,53,53));
	        	String str = main.ctalk.useragree[14];
				main.im.DrawStr(str, sx+350, sy+20, main.im.POS_CENTER, false);	
				// 266=(700-168)/2 centres the 168-wide button in the box; it sits 70 px below the
				// box top.
				sx+=266;
				sy+=70;
				// The button uses PImg[32] when HelpChangeMode[0] holds this popup's code (22) and
				// HelpChangeMode[1] is at least 2, otherwise PImg[29]. The same test appears with
				// codes 23, 19, 15, 16 and 14 in the other states.
				if(main.mGame.ui.HelpChangeMode[0]==22&&main.mGame.ui.HelpChangeMode[1]>=2)
					main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,32);
				else
					main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,29);
				// The 168x51 area registered under id 91 matches the button just drawn.
				main.mGame.SetTp(91, sx, sy, 168, 51);
				str = main.ctalk.useragree[13];
				main.im.ChangeFontSize(28);
				main.im.SetFontColor(Color.rgb(133,153,0));
				main.im.DrawStr(str, sx+84, sy+6, main.im.POS_CENTER, false);			
			}
			// HelpChangeModeCheck runs on every pass of states 8, 7, 5, 4 and 3, whether isOffline
			// is set or not.
			main.mGame.ui.HelpChangeModeCheck();
			break;
		case 7:
			if(main.isOffline==false){
				im.SetColor(0, 0, 0);
				im.FillRect(0,0,main.RealWidth,main.RealHeight);
				// This resets the scroll to the top once, on the first pass after online state 3
				// set checkagree.
				if(checkagree){
					main.mGame.tm.list_y=0;
				}
				checkagree=false;
				if(main.Language.compareTo("KO")==0||main.Language.compareTo("JA")==0)
					aFontSize=28;
				else
					aFontSize=25;
				main.mGame.tm.MenuAni[2]=32;
				int width=700;
				int height=450;
				int sx=(main.RealWidth-width)/2;
				int sy=(main.RealHeight-height)/2;
				main.mGame.ui.MakeBox(main.mGame.ui.PImg,55,sx, sy, width, height, 235, 235, 235);
				main.im.SetColor(255,255,255);
	        	main.im.ChangeFontSize(30);
	        	main.im.SetFontColor(Color.rgb(53,53,53));
	        	String str = main.ctalk.useragree[0];
				main.im.DrawStr(str, sx+350, sy+0, main.im.POS_CENTER, false);	
				if(main.Language.compareTo("EN")==0)
					main.im.ChangeFontSize(20);
				else
					main.im.ChangeFontSize(23);
				// The clip limits the text to the band from sy+40 to sy+350 and keeps it out of
				// the right 50 px, where the scrollbar is drawn.
				main.mGame.im.setClip.top=sy+40;
				main.mGame.im.setClip.bottom=sy+350;	
				main.mGame.im.setClip.left=sx;
				main.mGame.im.setClip.right=sx+width-50;
				
				main.im.SetFontColor(Color.rgb(53,53,53));
	        	// KO draws useragree[1] to [10] and other languages [1] to [9]; useragree[0], [13]
	        	// and [14] serve as title and labels.
	        	if(main.Language.compareTo("KO")==0)
					for(int i=0;i<10;i++){
	        			if(i==0)
	        				line=0;
	        			else
	        				line++;
		    			// Each step adds one row plus the extra wrapped rows of the previous
		    			// entry, counted per 600 px of width. If useragree[1] is 1300 px wide,
		    			// entry 2 lands two rows further down, 1300/600=2, for three rows in all.
		    			line+=im.GetFontWidth(main.ctalk.useragree[i])/600;
						main.mGame.ui.DrawTalkPopup(2, main.ctalk.useragree[i+1], sx+20, sy+45+line*aFontSize+main.mGame.tm.list_y, sx+600);
					}
	        	else
					for(int i=0;i<9;i++){
	        			if(i==0)
	        				line=0;
	        			else
	        				line++;
		    			line+=im.GetFontWidth(main.ctalk.useragree[i])/600;
						main.mGame.ui.DrawTalkPopup(2, main.ctalk.useragree[i+1], sx+20, sy+45+line*aFontSize+main.mGame.tm.list_y, sx+600);
					}
				// The clamp keeps list_y between 0 and -(line*aFontSize-300)-5. It runs after
				// drawing, so it takes effect on the next pass; line=20 with aFontSize=25 gives a
				// limit of -205.
				if(main.mGame.tm.list_y>0){
					main.mGame.tm.list_y=0;
				}
				if(main.mGame.tm.list_y<(-(line*aFontSize-300))-5)
		        {
					main.mGame.tm.list_y =(-(line*aFontSize-300))-5;
		        }
				
				im.FillRect(sx+670, sy+50, 2, 300);
				// The thumb moves 270 px over the scroll range. With list_y=-205 and
				// line*aFontSize-300=200, 270*(-205)/200 gives -276, so the thumb sits at sy+316;
				// at list_y=0 it sits at sy+40.
				im.DrawImg(main.mGame.ui.PImg[63], sx+670-8, sy+45-270*main.mGame.tm.list_y/(line*aFontSize-300)-5);
				
				sx+=266;
				sy+=370;
				if(main.mGame.ui.HelpChangeMode[0]==23&&main.mGame.ui.HelpChangeMode[1]>=2)
					main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,32);
				else
					main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,29);
				// The button under id 92 sits 370 px below the box top, under the clipped text
				// band.
				main.mGame.SetTp(92, sx, sy, 168, 51);
				str = main.ctalk.useragree[13];
				main.im.ChangeFontSize(28);
				main.im.SetFontColor(Color.rgb(133,153,0));
				main.im.DrawStr(str, sx+84, sy+6, main.im.POS_CENTER, false);				
			}	
			// The clip is reset after every pass, whatever isOffline is, so later drawing is not
			// clipped to the agreement box.
			main.mGame.im.setClip.top=0;
			main.mGame.im.setClip.bottom=main.RealHeight;	
			main.mGame.im.setClip.left=0;
			main.mGame.im.setClip.right=main.RealWidth;
			main.mGame.ui.HelpChangeModeCheck();
			break;
		case 6:			
			main.mGame.im.setClip.top=0;
			main.mGame.im.setClip.bottom=main.RealHeight;	
			main.mGame.im.setClip.left=0;
			main.mGame.im.setClip.right=main.RealWidth;
			// Clearing the clip first means LoadLoading starts with an unclipped full screen.
			main.LoadLoading(0);
			break;
		case 5:
			// When online, this state draws nothing and moves to 6, which is handled on the next
			// call.
			if(main.isOffline){
				im.SetColor(0, 0, 0);
				im.FillRect(0,0,main.RealWidth,main.RealHeight);
				int width=446;
				int height=250;
				int sx=(main.RealWidth-width)/2;
				int sy=(main.RealHeight-height)/2;
				main.mGame.tm.MenuAni[2]=30;
				main.mGame.ui.MakeBox(main.mGame.ui.PImg,55,sx, sy, width, height, 235, 235, 235);
				im.SetFontColor(Color.rgb(70,70,70));
	        	im.ChangeFontSize(32);
	        	String str = main.ctalk.etcTalk[43];
				im.DrawStr(str, main.mGame.mMain.RealWidth/2, sy+15, im.POS_CENTER, false);	
	        	im.ChangeFontSize(22);
				str = main.ctalk.etcTalk[44];
				im.DrawStr(str, main.mGame.mMain.RealWidth/2, sy+70, im.POS_CENTER, false);	
				str = main.ctalk.etcTalk[45];
				im.DrawStr(str, main.mGame.mMain.RealWidth/2, sy+95, im.POS_CENTER, false);	
				
				// 139=(446-168)/2 centres the button in the narrower 446 px box.
				sx+=139;
				sy+=145;
				if(main.mGame.ui.HelpChangeMode[0]==19&&main.mGame.ui.HelpChangeMode[1]>=2)
					main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,32);
				else
					main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,29);
				main.mGame.SetTp(90, sx, sy, 168, 51);
				str = main.ctalk.etcTalk[36];
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,153,0));
				im.DrawStr(str, sx+84, sy+6, im.POS_CENTER, false);				
			}else
				TAni[0]=6;
			main.mGame.ui.HelpChangeModeCheck();
			break;
		case 4:
		{
			im.SetColor(0, 0, 0);
			im.FillRect(0,0,main.RealWidth,main.RealHeight);
			main.mGame.tm.MenuAni[2]=16;
			int width=700;
			int height=250;
			int sx=(main.RealWidth-width)/2;
			int sy=(main.RealHeight-height)/2;
			main.mGame.ui.MakeBox(main.mGame.ui.PImg,55,sx, sy, width, height, 235, 235, 235);
			main.im.SetColor(255,255,255);
        	main.im.ChangeFontSize(30);
        	main.im.SetFontColor(Color.rgb(53,53,53));
        	String str = main.ctalk.etcTalk[50];
			main.im.DrawStr(str, sx+350, sy+0, main.im.POS_CENTER, false);	
        	
        	main.im.ChangeFontSize(23);
        	main.im.SetFontColor(Color.rgb(53,53,53));
			str = main.ctalk.etcTalk[51];
			main.im.DrawStr(str, sx+350, sy+45, main.im.POS_CENTER, false);	
			str = main.ctalk.etcTalk[52];
			main.im.DrawStr(str, sx+350, sy+70, main.im.POS_CENTER, false);	
			main.im.ChangeFontSize(26);
        	main.im.SetFontColor(Color.rgb(53,53,53));
			str = main.ctalk.etcTalk[53];
			main.im.DrawStr(str, sx+350, sy+100, main.im.POS_CENTER, false);	
			
			// The two buttons start at sx+166 and sx+366, spanning 166 to 534 around the box
			// centre 350 with a 32 px gap; they are registered as ids 0 and 1.
			sx+=266-100;
			sy+=145;
			if(main.mGame.ui.HelpChangeMode[0]==15&&main.mGame.ui.HelpChangeMode[1]>=2)
				main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,32);
			else
				main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,29);
			main.mGame.SetTp(0, sx, sy, 168, 51);
			str = main.ctalk.etcTalk[54];
			main.im.ChangeFontSize(28);
			main.im.SetFontColor(Color.rgb(133,153,0));
			main.im.DrawStr(str, sx+84, sy+6, main.im.POS_CENTER, false);
			
			sx+=200;
			if(main.mGame.ui.HelpChangeMode[0]==16&&main.mGame.ui.HelpChangeMode[1]>=2)
				main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,32);
			else
				main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,29);
			main.mGame.SetTp(1, sx, sy, 168, 51);
			str = main.ctalk.etcTalk[55];
			main.im.ChangeFontSize(28);
			main.im.SetFontColor(Color.rgb(133,153,0));
			main.im.DrawStr(str, sx+84, sy+6, main.im.POS_CENTER, false);
			main.mGame.ui.HelpChangeModeCheck();
			break;
		}
		case 3:
			if(main.isOffline){
				im.SetColor(0, 0, 0);
				im.FillRect(0,0,main.RealWidth,main.RealHeight);
				int width=600;
				int height=250;
				int sx=(main.RealWidth-width)/2;
				int sy=(main.RealHeight-height)/2;
				main.mGame.tm.MenuAni[2]=30;
				main.mGame.ui.MakeBox(main.mGame.ui.PImg,55,sx, sy, width, height, 235, 235, 235);
				im.SetFontColor(Color.rgb(70,70,70));
	        	im.ChangeFontSize(32);
	        	String str = main.ctalk.etcTalk[43];
				im.DrawStr(str, main.mGame.mMain.RealWidth/2, sy+15, im.POS_CENTER, false);	
	        	im.ChangeFontSize(22);
				str = main.ctalk.etcTalk[44];
				im.DrawStr(str, main.mGame.mMain.RealWidth/2, sy+70, im.POS_CENTER, false);	
				str = main.ctalk.etcTalk[45];
				im.DrawStr(str, main.mGame.mMain.RealWidth/2, sy+95, im.POS_CENTER, false);	
				
				// 216=(600-168)/2 centres the button in the 600 px offline box.
				sx+=216;
				sy+=145;
				if(main.mGame.ui.HelpChangeMode[0]==19&&main.mGame.ui.HelpChangeMode[1]>=2)
					main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,32);
				else
					main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,29);
				main.mGame.SetTp(90, sx, sy, 168, 51);
				str = main.ctalk.etcTalk[36];
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,153,0));
				im.DrawStr(str, sx+84, sy+6, im.POS_CENTER, false);				
			}else{
				im.SetColor(0, 0, 0);
				im.FillRect(0,0,main.RealWidth,main.RealHeight);
				// Setting checkagree lets state 7 start the agreement text at the top.
				checkagree=true;
				main.mGame.tm.MenuAni[2]=15;
				int width=700;
				int height=250;
				int sx=(main.RealWidth-width)/2;
				int sy=(main.RealHeight-height)/2;
				main.mGame.ui.MakeBox(main.mGame.ui.PImg,55,sx, sy, width, height, 235, 235, 235);
				main.im.SetColor(255,255,255);
	        	main.im.ChangeFontSize(30);
	        	main.im.SetFontColor(Color.rgb(53,53,53));
	        	String str = main.ctalk.etcTalk[46];
				main.im.DrawStr(str, sx+350, sy+0, main.im.POS_CENTER, false);	
	        	
	        	// EN uses a 15 px font for these three lines, other languages 23 px.
	        	if(main.Language.compareTo("EN")==0)
					main.im.ChangeFontSize(15);
				else
					main.im.ChangeFontSize(23);
	        	main.im.SetFontColor(Color.rgb(53,53,53));
				str = main.ctalk.etcTalk[47];
				main.im.DrawStr(str, sx+350, sy+45, main.im.POS_CENTER, false);	
				str = main.ctalk.etcTalk[48];
				main.im.DrawStr(str, sx+350, sy+70, main.im.POS_CENTER, false);	
				str = main.ctalk.etcTalk[49];
				main.im.DrawStr(str, sx+350, sy+95, main.im.POS_CENTER, false);	
				
				sx+=266;
				sy+=145;
				if(main.mGame.ui.HelpChangeMode[0]==14&&main.mGame.ui.HelpChangeMode[1]>=2)
					main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,32);
				else
					main.mGame.ui.DrawButton(sx,sy,168,main.mGame.ui.PImg,29);
				main.mGame.SetTp(0, sx, sy, 168, 51);
				str = main.ctalk.etcTalk[36];
				main.im.ChangeFontSize(28);
				main.im.SetFontColor(Color.rgb(133,153,0));
				main.im.DrawStr(str, sx+84, sy+6, main.im.POS_CENTER, false);				
			}
			main.mGame.ui.HelpChangeModeCheck();
			break;
		}
		
	}
}
