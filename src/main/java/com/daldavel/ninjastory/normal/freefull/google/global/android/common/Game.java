/*
 * Holds the in-game runtime: it builds every stage subsystem, sets up a stage or minigame, draws
 * each play frame, routes touches to on-screen buttons, plays sound, and saves and restores
 * progress. The constructor creates the shared data objects (ch, sd, md, bd) and the processes
 * (cProc, mProc, map, bg) that keep their own references to them, so any method that swaps one of
 * these objects must reassign those references too. Touch input runs through TouchCheck into the
 * mMain.td slots. ModeChangeCheck then maps held touches onto buttons every frame, and ModeChange
 * runs short countdown transitions that PlayGame finishes. SaveGameFile packs each object field by
 * field into one byte record with a flag byte and a nine-entry size table, then stores it Base64
 * encoded in SharedPreferences. LoadGamefromFile reads either that record or an older file of
 * serialized Java objects, chosen by the "convert" preference.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import ddd.engine.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;

public class Game
{
	private static final boolean UsePrefrence = true;
	/**
	 * Set by PlaySnd for every background request before the mute checks, so it holds the last
	 * track asked for even while music is switched off.
	 */
	int LastBackNum;
	/**
	 * Zero for a normal stage; 1 and 2 select the two minigames. StageSet gives a minigame a
	 * 16-page map and a fixed mob list instead of the stage table, PlayGame draws balls only for
	 * 1, and SaveGame refuses to save while this is nonzero.
	 */
	int MiniGamePlay;
	int PlayGameState;
	int Spower;
	int Spower_sub;
	boolean resetagree;
	int tsx;
	int tsy;
	
	final int MAP_WID 		= 40;
	final int MAP_HEI 		= 15;
	final int TILESIZE 		= 48;
	final int P_GAME_PLAYING= 0;
	final int P_GAME_POPUP	= 1;
	final int P_GAME_OUT	= 2;
	final int P_GAME_PAUSE	= 3;
	
	final short ACT_STAY 		= 0;
	final short ACT_WALK		= 1;
	final short ACT_RUN 		= 2;
	final short ACT_JUMP 		= 3;
	final short ACT_DROP 		= 4;
	final short ACT_DOWN 		= 5;
	final short ACT_ATTACK 		= 6;
	final short ACT_HIGHDROP	= 7;
	final short ACT_SPRING 		= 8;
	final short ACT_MOBJUMP 	= 9;
	final short ACT_TELEPORT	= 10;
	final short ACT_DART 		= 11;
	final int TIME2FRAME		= 45;
	
	final int MAX_BONUS_STAR = 500;
	
	int bCache = 0;
	
	String Chindex = "";
	int CaState = 0;
	int CACHEState = 1;
	boolean inAppCallback = false;
	
	/**
	 * Fixed scratch buffers, one per save section, reused by every SaveGameFile call; each section
	 * is written from offset 0 and only its first filesize[n] bytes are copied out, so a section
	 * that grows past its buffer's length would overflow it.
	 */
	byte[] chdat 	= new byte[1024*10];
	byte[] sddat	= new byte[50];
	byte[] mddat	= new byte[1024*10];
	byte[] bddat	= new byte[1024*10];
	byte[] pandadat	= new byte[4096];
	byte[] mobadat	= new byte[1024*10];
	byte[] shopdat0 = new byte[9600];
	byte[] shopdat1 = new byte[9600];
	byte[] shopdat2 = new byte[9600];
	
	/**
	 * Built fresh by SaveGameFile for each save and dropped again once it is encoded into
	 * preferences.
	 */
	byte[] savedat = null;
	
	NinjaMain.MainThread 	mMain;
	
	ImageProcess 		im;
	CommonUtil 			cUtil;
	MediaPlayer			mp;
	SoundPool			sp;
	/**
	 * Sound pool sample ids filled by LoadSnd; PlaySnd looks effects up at spid[num-20], so effect
	 * number 20 maps to slot 0 and number 39 to slot 19.
	 */
	int[] 				spid;
	/**
	 * Ring of the last ten effect stream ids from sp.play, kept so StopSnd can stop them;
	 * streamCnt is the next slot and wraps from 9 back to 0.
	 */
	int[] 				streamID;
	int 				streamCnt;
	
	int CX,CY,WIDTH,HEIGHT;
	ItemStatData		itemdat;
	
	Logo Lg;
	TitleMenu			tm;
	MapData				md;
	BackgroundData		bd;
	StageData			sd;
	BackgroundProcess	bg;
	MiniGameData		mg;
	CheckCh				check;
	ChData				ch;
	MapProcess			map;
	ChProcess			cProc;
	MobProcess			mProc;
	SceneProcess		sProc;
	ChImage				cimg;
	/**
	 * One fade counter per on-screen button 0 to 7: ModeChangeCheck sets it to 10 when a touch
	 * lands on the button, and PlayGame counts it down one per frame while drawing the press
	 * highlight.
	 */
	int[] 				keypressdat;
	
	UI ui;
	TextureEx[] EtcItemIcon;
	TextureEx[] ItemIcon;
	TextureEx[] SkillIcon;
	TextureEx[] MiniGameImg;
	TextureEx[] GameUIImg;
	
	Rect[] atteff;
	Rect[] chrect;
	/**
	 * Transition state: index 0 holds the pending mode and index 1 a frame countdown. Zero means
	 * idle input handling, 1 opens the pause popup, 2 the quit screen, 100 closes the minigame
	 * help, 101 leaves the minigame, and any other value is handed to cProc.ChangeMode when the
	 * countdown ends.
	 */
	int[] ModeChange;
	
	ItemData[] present;
	/**
	 * Byte length of each of the nine save sections, in write order: character, stage, three
	 * shops, then map, background, panda and mobs. Entries 5 to 8 stay 0 when no stage snapshot is
	 * saved.
	 */
	int[] filesize;
	

	/**
	 * Takes the renderer and utility objects from the main thread first, because the subsystems
	 * built below receive this Game and use them. The icon arrays are only allocated here; their
	 * images are loaded later by the screens that use them.
	 */
	public Game(NinjaMain.MainThread xd)
	{
		mMain = xd;
		im = mMain.im;
		cUtil = mMain.cUtil;
		mp = null;
		
		// The pool allows at most three effect streams at once on the music stream type; further
		// play calls compete for those three.
		sp = new SoundPool(3,AudioManager.STREAM_MUSIC, 0);
		spid = new int[50];
		
		streamID = new int[10];
		streamCnt = 0;
		
		CX = 340;
		// CY is measured up from the bottom of the real screen height, so it follows the device
		// height while CX stays at a fixed offset.
		CY = mMain.RealHeight-144;
		WIDTH = mMain.WIDTH;
		HEIGHT = mMain.HEIGHT;
		
		itemdat = new ItemStatData();
		
		Lg = new Logo(mMain);
		tm = new TitleMenu(this);
		md = new MapData(MAP_WID, MAP_HEI);
		bd = new BackgroundData();
		sd = new StageData();
		bg = new BackgroundProcess(this);
		mg = new MiniGameData();
		check = new CheckCh(this);
		ch = new ChData();
		map = new MapProcess(this);
		cProc = new ChProcess(this);
		mProc = new MobProcess(this);
		sProc = new SceneProcess(this);
		cimg = new ChImage(this);
		keypressdat=new int[8];
		// Zeroed so no button highlight is drawn before the first touch.
		cUtil.SetArray(keypressdat,0);
		ui = new UI(this);
		
		EtcItemIcon = new TextureEx[31];
		TextureEx.alloc(EtcItemIcon);
		ItemIcon = new TextureEx[88];
		TextureEx.alloc(ItemIcon);
		SkillIcon=new TextureEx[54];
		TextureEx.alloc(SkillIcon);
		MiniGameImg=new TextureEx[6];
		TextureEx.alloc(MiniGameImg);
		cProc.LoadAction();
		
		GameUIImg = new TextureEx[5];
		TextureEx.alloc(GameUIImg);
		atteff=new Rect[2];
		for(int i=0;i<atteff.length;i++){
			atteff[i]=new Rect();
		}
		
		chrect = new Rect[3];
		for(int i=0;i<3;i++){
			chrect[i]=new Rect();
		}
		ModeChange = new int[2];
		cUtil.SetArray(ModeChange, 0);
		
		// Ten reusable ItemData slots created up front, so code filling them never meets a null
		// entry.
		present = new ItemData[10];
		for( int i = 0; i < 10; i++ ) {
			present[i] = new ItemData();
		}
		filesize = new int[9];
		
	}
	
	public void DeleteGameToMainMenu()
	{
	}
	
	/**
	 * Lays out the ten touch rectangles in mMain.tpoint: 0 to 3 around the bottom-left panel
	 * GameUIImg[0], 4 and 5 as two 120x128 buttons over the bottom-right panel GameUIImg[1], 6 and
	 * 7 as 52x52 buttons above it, and 8 and 9 as 140x50 buttons in the top-right corner. It reads
	 * the panel sizes, so GameUIImg must already be loaded, as LoadGame and LoadMiniGame do just
	 * before calling it.
	 */
	public void GameTouchSet()
	{
		SetTp(0,77, (int) (mMain.RealHeight - (GameUIImg[0].h) + 5), 100, 100);
		SetTp(1,77, (int) (mMain.RealHeight - 100+5), 100, 100);
		SetTp(2,0, (int) (mMain.RealHeight - (GameUIImg[0].h) + 83 + 5), 100, 100);
		// Button 3 is placed against the right edge of the left panel, so it moves with that
		// image's width.
		SetTp(3,(int) (GameUIImg[0].w) - 100, (int) (mMain.RealHeight - (GameUIImg[0].h) + 83 + 5), 100, 100);
		SetTp(4,mMain.RealWidth - (int) (GameUIImg[1].w), mMain.RealHeight - (int) GameUIImg[1].h, 120, 128);
		SetTp(5,mMain.RealWidth - (int) (GameUIImg[1].w)+120, mMain.RealHeight - (int) GameUIImg[1].h, 120, 128);
		SetTp(6,(int) (mMain.RealWidth - 85), (int) (mMain.RealHeight - 274), 52, 52);
		SetTp(7,(int) (mMain.RealWidth - 85), (int) (mMain.RealHeight - 211), 52, 52);
		SetTp(8,mMain.RealWidth-300,0,140,50);
		SetTp(9,mMain.RealWidth-160,0,140,50);
	}
	
	/**
	 * Writes one rectangle into mMain.tpoint[num], the same array that ModeChangeCheck and
	 * TouchCheck hit-test against.
	 */
	public void SetTp(int num,int x,int y,int w,int h)
	{
		im.SetRect(mMain.tpoint[num], x, y, w, h);
	}
	
	/**
	 * Replaces the character data and rebinds it into cProc and mProc, which hold their own
	 * references; without the rebinding they would keep using the old character.
	 */
	public void NewChData()
	{
		ch=null;
		ch = new ChData();
		cProc.ch = ch;
		mProc.ch = ch;
	}
	
	public void NewGame()
	{
		// cProc.NewCh runs before the stage is chosen, and the new game always begins at sd.num 1
		// with sd.cur 2.
		cProc.NewCh();
		sd.num = 1;
		sd.cur = 2;
	}
	
	public void LoadCommonGameImg()
	{
		
	}
	/**
	 * Switches to play state, loads the five UI images, clears any held touches and then lays out
	 * the buttons, which depend on those images. Pass false when the stage objects were already
	 * restored from a save, so StageSet does not rebuild them.
	 */
	public void LoadGame(boolean StageSet)
	{
		mMain.GameState = GameStateEnum.PLAYGAME;
		
		im.LoadTexture(GameUIImg, R.raw.uiimg,  0,  GameUIImg.length, 0, false);
		TouchAllRelease();
		GameTouchSet();
		if(StageSet)
			StageSet();
		// The background track is a random offset added to 4, so each stage entry may play a
		// different looping track.
		PlaySnd(cUtil.Random(3)+4,true);
	}
	
	//미니게임로딩
	public void LoadMiniGame(int num)
	{
		// The minigame number is stored before StageSet runs, because StageSet picks the map
		// length and mob list from MiniGamePlay.
		MiniGamePlay = num;
		mMain.GameState = GameStateEnum.PLAYGAME;
		
		im.LoadTexture(GameUIImg, R.raw.uiimg,  0,  GameUIImg.length, 0, false);
		TouchAllRelease();
		GameTouchSet();
		// Only minigame 1 draws balls, so only it needs the six minigame images.
		if(num==1)
			im.LoadTexture(MiniGameImg, R.raw.minigame, 0, 6, 0, false);
		mg.Set();
		StageSet();
		// PlayGame draws the help message only while helpment[0] is zero or more, so -1 hides it.
		ch.helpment[0] = -1;
		// Minigame 2 fixes both mp values at 200 and hides the weapons; PlayGame puts the weapons
		// back and recomputes stats through ChStatSet when this minigame ends.
		if(num==2){
			ch.mp[1]=ch.mp[0]=200;
			ch.DrawWep1=ch.DrawWep=false;
		}
		PlaySnd(7, true);
		// State 2 makes PlayGame draw the help screen and makes TouchCheck ignore play input until
		// the close button sets up mode 100.
		mg.State = 2;
	}
	/**
	 * Frees the UI images, the background images and the mob resources loaded for a stage; the
	 * minigame exit path also calls DeleteMiniGame.
	 */
	public void DeleteGame()
	{
		im.DeleteTexture(GameUIImg);
		//bg에 이안에 이미지도 같이 해제시켜야함
		bg.DeleteBackGround();
		//mob
		mProc.DeleteMob();
	}
	
	public void DeleteMiniGame()
	{
		im.DeleteTexture(GameUIImg);
		
		im.DeleteTexture(MiniGameImg);
	}
	
	/**
	 * Stage level is the table base level plus 20 for each clear of that stage plus any stored
	 * extra. For example, base 10 with 2 clears and MobLevel 1 gives 10 + 40 + 1 = 51. The table
	 * row goes through map.GetStageNum, but the clear and level arrays use num directly.
	 */
	int GetStLv(int num,int cur)
	{
		return itemdat.StageMobData[map.GetStageNum(num)][cur][3]+(ch.ClearCount[num][cur]*20)+ch.MobLevel[num][cur];
	}
	
	/**
	 * Prepares the stage in sd, md and ch before play. Mob kinds and the level come from the stage
	 * table for normal play or are fixed for a minigame, and the boss layout is set only for
	 * normal play. Then mobs, both map halves, the character and the tile buffer are built in that
	 * order. The sub-quest and bonus-exp markers are also updated for the stage being entered.
	 */
	public void StageSet()
	{
		int num = map.GetStageNum(sd.num);
		sd.level = 0;
		sd.stmap = 0;
		if(MiniGamePlay==1){
			sd.mapcount = 16;
		}else if(MiniGamePlay==2){
			sd.mapcount = 16;
		}else{
			sd.mapcount = 50;
		}
		// Records the page the player last entered, which is saved with the character.
		ch.LastMapPage[0] = sd.num;
		ch.LastMapPage[1] = sd.cur;
			
		if(MiniGamePlay==1){
			// Minigame mobs are hard-wired, and BossKill -1 marks a stage with no boss to kill.
			sd.mobcount = 1;
			sd.mobnum[0] = 27;
			ch.BossKill = -1;
			sd.level = 0;
		}else if(MiniGamePlay==2){
			sd.mobcount = 2;
			sd.mobnum[0] = 15;
			sd.mobnum[1] = 20;
			ch.BossKill = -1;
			sd.level = 0;
		}else{
			// Column 0 of the stage row gives the mob count and columns 4 onward give that many
			// mob kinds; sd.mobnum holds five entries, so a row with more than five mobs would not
			// fit.
			sd.mobcount = itemdat.StageMobData[num][sd.cur][0];
			for(int i=0;i<sd.mobcount;i++)
				sd.mobnum[i] = itemdat.StageMobData[num][sd.cur][4+i];
			ch.BossKill = 0;
			sd.level = GetStLv(sd.num,sd.cur);
		}
		
		bg.SetGameBackground(num,true);
		if(MiniGamePlay==0){
			// Column 1 plus one gives the boss count. The gap shrinks as bosses are added and is
			// held at 6 or more: a count of 4 gives 32 - 4 = 28, while a count of 31 would give 1
			// and is raised to 6.
			md.BossCount = itemdat.StageMobData[num][sd.cur][1]+1;
			md.BossGap = 32-md.BossCount;
			if(md.BossGap<6)
				md.BossGap = 6;
			md.BossGapPlusX = 0;
			md.BossNum = (byte) itemdat.StageMobData[num][sd.cur][2];
			md.BossTileCount[0] = 0;
			// With 40 tiles per boss, a boss count of 4 gives 40 * 3 = 120 minus the background's
			// MAX_TILE_WID.
			md.BossTileCount[1] = (40*(md.BossCount-1))-bg.MAX_TILE_WID;
		}else{
			md.BossCount = 0;
		}
		// -1 in both boss HP slots means no boss HP is set yet; mobs are placed after this reset.
		md.BossHP[0] = -1;
		md.BossHP[1] = -1;
		md.Count = 0;
		mProc.MobSet(true);
		// Loads the current map half first and then the next one, and places the character only
		// once both exist.
		bg.LoadMap(false);
		bg.LoadMap(true);
		cProc.CharacterSet();
		md.BossName = map.GetBossName();
		// An active sub-quest (kind 0 or more) for this exact stage takes the stage level and gets
		// 100 added. Any other stage turns it into a negative value, which the minigame exit in
		// PlayGame steps toward zero, calling map.SetSubQuest when it reaches zero.
		if(ch.sq.kind>=0)
		{
			if(ch.sq.num == sd.num && ch.sq.cur == sd.cur)
			{
				ch.sq.lev = GetStLv(sd.num,sd.cur);
				ch.sq.kind += 100;
			}else{
				ch.sq.kind = -(cUtil.Random(3)+2);
			}
		}
		// A zero first entry is reset to 1 when entering a stage. If the stored stage (entry 1,
		// compared against the table stage number) or sub-stage (entry 2) differs from this one,
		// the first entry becomes negative and the stored stage is cleared to -1.
		if(ch.BonusExp[0]==0)
		{
			ch.BonusExp[0] = 1;
			if(ch.BonusExp[1]!=map.GetStageNum(sd.num) || ch.BonusExp[2]!=sd.cur)
			{
				ch.BonusExp[0] = -(cUtil.Random(5)+3);
				ch.BonusExp[1] = -1;
			}
		}
		// Built last because it reads the map data that LoadMap just filled.
		bg.MakeTileBuff();
	}
	
	/**
	 * Adds up to 20 balls and one goal to the ball minigame, in the first 40-tile half of the map
	 * or, with NextMap, in the half that starts at tile column 40.
	 */
	public void SetMiniGameBall(boolean NextMap)
	{
		int sx = 0;
		if(NextMap)
			sx = 40;
		
		int xx,yy;
		
		// The ball total is capped at 120: with 110 balls already placed only 10 more are added,
		// and at 120 the loop adds none.
		int MaxBall = mg.ballcount+20;
		if(MaxBall>120)
			MaxBall = 120;
		
		for(int i=mg.ballcount;i<MaxBall;i++)
		{
			// Columns start 5 tiles into the half, keeping the first columns of each half free of
			// balls.
			xx = sx+5+cUtil.Random(35);
			
			mg.ball[i].imgnum = cUtil.Random(70)/14;
			mg.ball[i].x = xx*TILESIZE;
			yy = check.GetRandomY(xx);
			// A negative height means GetRandomY found no ground in that column, so the same slot
			// is tried again with a new column; the loop only ends once 20 slots have valid
			// columns.
			if(yy<0)
			{
				i--;
				continue;
			}
			// Heights are stored as negative pixel offsets, tile rows times 48.
			mg.ball[i].y = -(yy*TILESIZE);
			cUtil.SetArray(mg.ball[i].frame,0);
			mg.ball[i].state = ACT_STAY;
			mg.ball[i].imgnum = cUtil.Random(5);
			mg.ball[i].imgframe[0] = cUtil.Random(4);
			mg.ball[i].imgframe[1] = cUtil.Random(2);
			
			if(mg.ball[i].state==ACT_STAY)
			{
				mg.ball[i].frame[0] = cUtil.Random(10);
				// Resting balls are raised by a random amount. For yy 3, frame 4 and a random 5, y
				// is -144 - (40 + 5 - 10) = -179.
				mg.ball[i].y -= ((mg.ball[i].frame[0]*10)+cUtil.Random(10))-10;
			}
		}
		// Written after the loop so the next call appends after these balls.
		mg.ballcount = MaxBall;
		// Takes the first of the three goal slots still at state 0 and sets it at the far edge of
		// the new half; with sx 40 that is x = 80 * 48 = 3840. Once all three are taken, slot 2 is
		// overwritten.
		if(mg.GoalState[0]==0)
		{
			mg.GoalState[0] = 1;
			mg.Goalxy[0][0] = (sx+40)*TILESIZE;
			mg.Goalxy[0][1] = -cUtil.Random(TILESIZE*4);
		}else if(mg.GoalState[1]==0)
		{
			mg.GoalState[1] = 1;
			mg.Goalxy[1][0] = (sx+40)*TILESIZE;
			mg.Goalxy[1][1] = -cUtil.Random(TILESIZE*4);
		}else{
			mg.GoalState[2] = 1;
			mg.Goalxy[2][0] = (sx+40)*TILESIZE;
			mg.Goalxy[2][1] = -cUtil.Random(TILESIZE*4);
		}
	}
	
	//play-game, MiniGame-인밖용 게임그림그리기
	public void PlayGame()
	{
		// Draws one frame in layers, back to front, then the UI and overlays. It then advances the
		// mode transitions and finishes a pending minigame exit, and last draws fading highlights
		// for recently pressed buttons. Because the minigame exit runs inside this draw pass, it
		// tears down and reloads the map in the middle of a frame.
		bg.DrawBackground();
		
		//상하단그리기
		for( int i = 0; i < mMain.RealWidth; i+=GameUIImg[3].w ){ im.DrawImg(GameUIImg[3], i, 0); }
		// Repeats the bottom strip image across the full width, like the top strip above, so any
		// screen width is covered.
		for( int i = 0; i < mMain.RealWidth; i+=GameUIImg[4].w ){ im.DrawImg(GameUIImg[4], i, mMain.RealHeight - (GameUIImg[4].h)); }
		
		//전층(몹들뒷편,배경디바이스, 다차원 타일등)
		bg.ScrollProcess(0);
		//몹그리기
		mProc.DrawMob();
		//공그리기
		if(MiniGamePlay==1)
			mProc.DrawBall();
		//판다그리기
		if(cProc.panda.state>=0)
			cProc.DrawPanda();
		//백드롭아이템그리기(백드롭아이템은 ...이펙트 거의)
		bg.DrawBackDropItem();
		//캐릭터그리기
		cProc.DrawCh();
		//'항상몹뒤에'그리기(이펙트처리등. 다차원백드롭아이템)
		mProc.DrawMobEffect();
		//전층(전면타일, 다차원 타일 등)
		bg.ScrollProcess(1);
		
		//ui그리기
		im.DrawImg(GameUIImg[0], 0, mMain.RealHeight - (GameUIImg[0].h) + 5);	//좌측아래 숫자 정보 창
		// The right panel is drawn flush with the bottom-right corner, matching the rectangles
		// that GameTouchSet places for buttons 4 and 5.
		im.DrawImg(GameUIImg[1], mMain.RealWidth - (GameUIImg[1].w), mMain.RealHeight - GameUIImg[1].h);	// 우측 두개 버튼 그려주는 창
		
		// Mob removal runs after the mobs are drawn this frame.
		mProc.DeleteMobCheck();
		ui.DrawUI();
		// In a minigame, mg.State 1 shows the result panel and 2 the help panel; in normal play a
		// status icon is shown while ch.stat[3] is positive.
		if(MiniGamePlay!=0)
		{
			if(mg.State==1)
				ui.DrawMiniGameEnd();
			else if(mg.State==2)
				ui.DrawMiniGameHelp();
		}else{
			if(ch.stat[3]>0)
				im.DrawImg(ui.UIImg[13],mMain.RealWidth-174, 5);
		}
		if(ch.Start)
			cProc.DrawStart();
		// A boss-kill display takes priority; the death popup appears only once the death
		// animation frame reaches 50.
		if(ch.BossKill>0)
			cProc.DrawBossKill();
		else if(ch.Die && ch.ActFrame>=50)
			cProc.DrawDiePopup();
		if(ch.helpment[0]>=0)
			cProc.DrawHelpMent();
			
		// Runs the mode state machine before the 101 check below, so case 101 is left untouched
		// there and counted down only here.
		ModeChangeCheck();
		// Exit after the close button. When the 3-frame countdown ends, minigame points become
		// experience, minigame 2's hidden weapons come back, and both sets of stage images are
		// freed. The shop and total map are then restored with MiniGamePlay already at 0, and
		// SaveGame is flagged on the map.
		if(ModeChange[0]==101){
			if(--ModeChange[1]<=0){
				if(mg.totalpoint>0)
					cProc.ChExpUp(mg.totalpoint, ch.level);
				
				if(MiniGamePlay==2)
				{
					ch.DrawWep1=ch.DrawWep=true;
					cProc.ChStatSet();
				}
				// DeleteGame and DeleteMiniGame both free GameUIImg; they run before LoadTotalMap
				// rebuilds the next screen.
				DeleteGame();
				DeleteMiniGame();
				map.SetShop();
				MiniGamePlay = 0;
				// A negative sub-quest value counts one step per minigame finished here; reaching
				// 0 starts a new sub-quest.
				if(ch.sq.kind<0)
				{
					if(++ch.sq.kind>=0)
						map.SetSubQuest();
				}
				map.SaveGame = true;
				map.LoadTotalMap(true,false);
				ModeChange[0] = ModeChange[1] = 0;
			}
		}
		// Highlights are drawn only in normal play state, so a popup opened this frame hides them.
		if(mMain.GameState==GameStateEnum.PLAYGAME){
			int xx,yy;
			for(int i=0;i<8;i++){
				if(keypressdat[i]>0){
					keypressdat[i]--;
					switch(i){
						case	0	:
						case	1	:
						case	2	:
						// Buttons 0 to 3 take their point from the touch rectangle itself, while
						// buttons 4 to 7 use fixed offsets into the right panel and the 85-pixel
						// column that match the GameTouchSet layout.
						case	3	:	xx=(int) (mMain.tpoint[i].left+mMain.tpoint[i].right/2);
										yy=(int) (mMain.tpoint[i].top+mMain.tpoint[i].bottom/2);
											break;
						case	4	:	xx=(int) (mMain.RealWidth - (GameUIImg[1].w)+64);
										yy=(int) (mMain.RealHeight - GameUIImg[1].h+64);
											break;
						case	5	:	xx=(int) (mMain.RealWidth - (GameUIImg[1].w)+178);
										yy=(int) (mMain.RealHeight - GameUIImg[1].h+64);
											break;
						case	6	:	xx=mMain.RealWidth - 85+26;
										yy=(int) (mMain.RealHeight - 274+26);
											break;
						case	7	:	xx=mMain.RealWidth - 85+26;
										yy=(int) (mMain.RealHeight - 211+26);
											break;
						default		:	xx=yy=0;
												break;
					}
					// Shifts by half the highlight image size so it is centred on the chosen
					// point.
					xx=(int) (xx-(GameUIImg[2].w/2));
					yy=(int) (yy-(GameUIImg[2].h/2));
					// A counter of 8 or more draws opaque and lower values fade by 10 per frame:
					// at 5 the alpha is 100 - 3 * 10 = 70, and at 0 it is 20. The counter starts
					// at 10 and is lowered before drawing, so a press shows frames 9 down to 0.
					if(keypressdat[i]>= 8)
						im.DrawImg(GameUIImg[2], xx , yy);
					else
						im.DrawImgAlpha(GameUIImg[2], xx , yy, 100-((8-keypressdat[i])*10));
				}
			}
		}
		
	}
	/**
	 * In mode 0 it maps held touches to buttons each frame. In the other modes it counts
	 * ModeChange[1] down and performs the pending transition at zero, then returns to mode 0. Mode
	 * 101 is left alone here for PlayGame to finish.
	 */
	public void ModeChangeCheck()
	{
		switch(ModeChange[0])
		{
			// Each of the five touch slots that is pressed picks the first button from 0 to 7
			// whose rectangle holds its point.
			case	0	:	for(int i=0;i<5;i++)
							{
								if(mMain.td[i].press)
								{
									for(int j=0;j<8;j++)
									{
										if(cUtil.InRect(mMain.tpoint[j], mMain.td[i].x, mMain.td[i].y))
										{
											// A slot may move onto a new button only within its
											// own group, 0 to 3 or 4 to 7, unless it had no button
											// yet. A finger sliding across the left pad can switch
											// direction, but it cannot pass over into the action
											// buttons.
											if(mMain.td[i].lastnum<0 || 
												(j<4&&mMain.td[i].lastnum<4) ||	(j>=4&&mMain.td[i].lastnum>=4))
											{
												mMain.td[i].lastnum = j;
												keypressdat[j]=10;
												// usekey makes the press reach ChTouchProcess once
												// per touch; TouchCheck and TouchAllRelease clear
												// the slot when the finger lifts.
												if(!mMain.td[i].usekey)
												{
													cProc.ChTouchProcess(j,0);
													mMain.td[i].usekey = true;
												}
												// Setting j to 100 ends the button loop after the
												// first match.
												j=100;
											}
										}
									}
								}
							}
							break;
			// Requests a screen save, drops all touches so no button stays held behind the popup,
			// then opens the pause popup with play as the state to return to.
			case	1	:	if(--ModeChange[1]<=0)	{mMain.GoSaveLCD = true;TouchAllRelease();ui.LoadGamePopupUI(GameStateEnum.PLAYGAME);
							ModeChange[0]=ModeChange[1] = 0;}
										break;
			case	2	:	if(--ModeChange[1]<=0)	{mMain.GoSaveLCD = true;TouchAllRelease();ui.LoadGameOut();
							ModeChange[0]=ModeChange[1] = 0;}
										break;
			// Ends the minigame help: state 0 lets play touches through TouchCheck again.
			case	100	:	if(--ModeChange[1]<=0)
								{	
									mg.State = 0;
									ModeChange[0]=ModeChange[1] = 0;
								}
										break;
			
			// Left as is; PlayGame counts this mode down and performs the minigame exit.
			case	101	:
										break;
			// Any other mode number is a character mode passed to cProc.ChangeMode after its
			// countdown.
			default		:	if(--ModeChange[1]<=0)	{cProc.ChangeMode(ModeChange[0]);ModeChange[0]=ModeChange[1] = 0;}
										break;
		}
	}
		
	/**
	 * Clears all five touch slots. Coordinates go to -1000 so no rectangle test matches a stale
	 * point, and a release for each slot's last button is sent to the character logic. lastnum
	 * itself is left as it was.
	 */
	public void TouchAllRelease()
	{
		for(int i=0;i<5;i++)
		{
			mMain.td[i].ID = -1;
			mMain.td[i].press = false;
			mMain.td[i].x = mMain.td[i].y = -1000;
			cProc.ChTouchProcess(mMain.td[i].lastnum,1);
		}
	}
	
	/**
	 * act 1 is a finger lift and act 0 a press. A lift frees the slot with that pointer ID and
	 * sends a release for its last button. A press fills a touch slot only during live play, then
	 * handles the minigame close button or the pause and quit buttons, and otherwise passes the
	 * point to cProc.CheckChButton.
	 */
	public void TouchCheck(int act,int x,int y,int ID)
	{
		int i;
		boolean SameID = false;
		//0다운 1업
		if(act==1)//업
		{
			// Only the first slot with a matching ID is freed; i = 100 ends the loop.
			for(i=0;i<5;i++)
			{
				if(mMain.td[i].ID == ID)
				{
					mMain.td[i].ID = -1;
					mMain.td[i].press = false;
					cProc.ChTouchProcess(mMain.td[i].lastnum,1);
					i=100;
				}
			}
		}
		else if(act==0)//다운
		{
			// New touches are not recorded once BossKill is above 1, after death, or while a
			// minigame panel is up, so movement input stops then.
			if(ch.BossKill<=1 && !ch.Die)
			{
				if(MiniGamePlay==0 || mg.State==0)
				{
					// A pointer already in a slot updates that slot. Otherwise the first free slot
					// of the five is used, and a sixth simultaneous finger is ignored.
					for(i=0;i<5;i++)
					{
						if(mMain.td[i].ID==ID)
						{
							mMain.td[i].SetTouchDat(x,y,ID,-1);
							i=100;SameID = true;
						}
					}
					if(!SameID)
					{
						for(i=0;i<5;i++)
						{
							if(!mMain.td[i].press)
							{
								mMain.td[i].SetTouchDat(x,y,ID,-1);
								i=100;
							}
						}
					}
				}
			}
			// Buttons react only while no transition is pending, so a second tap cannot restart a
			// countdown.
			if(ModeChange[0]==0)
			{
				// On the minigame result panel, only the close rectangle tpoint[10] responds: it
				// plays sound 39 and starts the 3-frame exit (mode 101). Every other tap returns
				// without reaching the character buttons.
				if(MiniGamePlay>0 && mg.State==1)
				{
					if(cUtil.InRect(mMain.tpoint[10], x, y))
					{
						PlaySnd(39, false);
						ModeChange[0] = 101;
						ModeChange[1] = 3;
						
					}
					return;
				}
				else if(MiniGamePlay>0 && mg.State==2)
				{
					// On the help panel the same close rectangle starts mode 100, which after 3
					// frames sets mg.State back to 0.
					if(cUtil.InRect(mMain.tpoint[10], x, y))
					{
						PlaySnd(39, false);
						ModeChange[0] = 100;
						ModeChange[1] = 3;
						
					}
					return;
				}else{
					// Pause (tpoint[8]) and quit (tpoint[9]) respond only in normal play while
					// alive and not in BossKill state 2. Each starts a 2-frame countdown and
					// returns before CheckChButton.
					if(MiniGamePlay == 0 && !ch.Die && ch.BossKill!=2)
					{
						for(i=0;i<5;i++)
						{
							if(cUtil.InRect(mMain.tpoint[8], x, y))
							{
								ModeChange[0] = 1;
								ModeChange[1] = 2;
								return;
							}
							if(cUtil.InRect(mMain.tpoint[9], x, y))
							{
								ModeChange[0] = 2;
								ModeChange[1] = 2;
								return;
							}
						}
					}
				}
				
			}
			// Reached by every press not consumed above, including presses in states where no
			// touch slot was filled.
			cProc.CheckChButton(x, y);
		}
	}
	
	
//	사운드	
	void LoadSnd(boolean BackSnd,int StartPo,int Count,int po)
	{
		// Loads Count sounds starting at StartPo. Background sounds replace the single
		// MediaPlayer; effects are loaded into the pool into spid slots starting at po. Resource
		// ids are a fixed base plus the sound number, so sound numbers must follow the order of
		// the raw resources.
		int ID;
		if(Count>0){
			for(int i=StartPo;i<StartPo+Count;i++)
			{
				if(BackSnd)
				{
					// The previous player is released before a new one is created, so only one
					// background player exists at a time.
					if(mp!=null)
					{
						mp.release();
						mp = null;
					}
					ID = 2130968578+i;
					mp = MediaPlayer.create(mMain.mContext, ID);
				}
				else
				{
					ID = 2130968637+i;
					// Each effect goes into spid at po plus its offset from StartPo; for example
					// StartPo 20, po 0 puts sound 23 in slot 3.
					spid[po+i-StartPo] = sp.load(mMain.mContext,ID,1);
				}
			}
		}
	}
	
	/**
	 * Plays a background track on loop or a one-shot effect. option[0] equal to 1 mutes music and
	 * option[1] equal to 1 mutes effects. A music request recreates the player for the track on
	 * every call and applies ch.sndvolume to both channels.
	 */
	void PlaySnd(int num,boolean BackSnd)
	{
		if(BackSnd)
			LastBackNum = num;
		if(mMain.option[0]==1 && BackSnd)
			return;
		if(mMain.option[1]==1 && !BackSnd)
			return;
		if(BackSnd)
		{
			// Music is reloaded through LoadSnd each time, so mp is a fresh player for this track
			// whenever the call gets past the mute checks.
			LoadSnd(BackSnd, num,1,num); 
			if(mp.isPlaying()){
				mp.stop();
			}
			mp.setLooping(true);
			mp.setVolume(ch.sndvolume, ch.sndvolume);
			mp.start();
			
		}else{
			// Effect numbers are offset by 20 into spid: number 39 plays spid[19]. Both sides use
			// 0.8 volume, priority 0, no loop and normal rate.
			streamID[streamCnt] = sp.play(spid[num-20], 0.8f, 0.8f, 0, 0, 1.0f);
			streamCnt++;
			// The stream slot wraps after 9, so only the ten most recent effect streams can be
			// stopped later.
			if(streamCnt>9)streamCnt = 0;
		}
	}
	
	/**
	 * Stopping music stops and releases the player only when it is actually playing. Any other
	 * call, including a music stop with no music playing, stops every effect stream recorded in
	 * the ring.
	 */
	void StopSnd(boolean BackSnd)
	{
		if(BackSnd && mp!=null && mp.isPlaying())
		{
			mp.stop();
			mp.release();
			mp=null;
		}
		else
		{
			for(int i=0;i<streamID.length;i++)
				sp.stop(streamID[i]);
		}
	}
	
	//사운드끝
	
	//진동
	public void vib(int power,int delay)
	{
		// Vibrates for delay only when option[2] is 0; the power argument is not used.
		if(mMain.option[2]==0)
		{
			mMain.vi.vibrate(delay);
		}
	}
	
	//진동 종료
	public static byte[] ObjectBytes(Object obj) {
		// Java-serializes obj into a byte array; on any failure it logs and returns null.
		byte [] retVal = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(obj);
			retVal = bos.toByteArray();
			oos.close();
			bos.close();
		}catch( Exception e ) {
			System.err.println("##ObjectBytes_ERROR : " + e);
		}
		return retVal;
	}

	/**
	 * Deserializes one object from len bytes of dat starting at pos, or returns null after logging
	 * on any failure. It first writes three fixed bytes into the start of the whole array, not at
	 * pos, so a caller must read any header stored there before the first call.
	 */
	public static Object BytesObject( byte[] dat, int pos, int len ) {
		Object ret = null;
		ByteArrayInputStream bis = null;
		ObjectInputStream ois = null;
		
		try {
			dat[0] = 0x00;
			dat[1] = (byte) 0xfc;
			dat[2] = 0x4a;
			bis = new ByteArrayInputStream( dat, pos, len );
			ois = new ObjectInputStream(bis);
			ret = ois.readObject();
		} catch(Exception e) {
			System.err.println("##BytesObject_ERROR : " + e);
		} finally {
			try {
				if( ois != null ) ois.close();
				if( bis != null ) bis.close();
			} catch(Exception e) {
				System.err.println(e);
			}
		}
		return ret;
	}
	
	
	/**
	 * The "convert" flag chooses the storage: once set, only the "exist" flag in the "save"
	 * preferences counts. Otherwise the old NinjaSave file counts as a save only if more than 100
	 * bytes can be read from it.
	 */
	public boolean ExistSaveFile() {
		SharedPreferences prefConvert = mMain.mContext.getSharedPreferences("convert", Context.MODE_PRIVATE);
		boolean convert = prefConvert.getBoolean("is", false);
		
		System.err.println("UsePrefrence - convert : " + convert);
		SharedPreferences prefSave = mMain.mContext.getSharedPreferences("save", Context.MODE_PRIVATE);
		System.err.println("convert : " + convert);
		boolean exist = false;
		
		if (convert) {
			exist = prefSave.getBoolean("exist", false);
			System.err.println("exist : " + exist);
		} else {
			try {
				FileInputStream fis = mMain.mContext.openFileInput("NinjaSave");
				if( fis.available() > 100 ) exist = true;
				fis.close();
			} catch(Exception e) { exist = false; }
		}
		return exist;
	}
	
	/**
	 * Removes both the old file and the preference entries. The "convert" flag stays set, so
	 * ExistSaveFile then reads "exist" as false.
	 */
	public void DeleteSaveFile() {
		try {
			mMain.mContext.deleteFile("NinjaSave");
		} catch(Exception e) {}

		SharedPreferences pref = mMain.mContext.getSharedPreferences("save", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor ed = pref.edit();
		ed.remove("data");
		ed.remove("hash");
		ed.remove("exist");
		ed.commit();
	}
	
	/**
	 * Reports only whether the option file can be opened; its contents are not checked.
	 */
	public boolean OptionFile() 
	{
		try 
		{
			FileInputStream fis = mMain.mContext.openFileInput("NinjaOption");
			fis.close();
			return true;
		} 
		catch(Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Restores a save into this Game and its processes and returns true on success. chload
	 * restores only character, stage and shop data, without entering the saved stage or loading
	 * the total map. In both formats, byte 0 says whether a stage snapshot follows and bytes 1 to
	 * 36 hold the nine section lengths. A full in-stage save is rebuilt in place with
	 * LoadGame(false), while other saves go to the total map.
	 */
	public boolean LoadGamefromFile(boolean chload) 
	{
		boolean exist;
		byte[] loaddat;
		int[] po;
		int LastTile = 0;
		boolean LastPlayGame;
		
		SharedPreferences prefConvert = mMain.mContext.getSharedPreferences("convert", Context.MODE_PRIVATE);
		boolean convert = prefConvert.getBoolean("is", false);
		
		SharedPreferences prefSave = mMain.mContext.getSharedPreferences("save", Context.MODE_PRIVATE);
		
		System.err.println("convert : " + convert);
		
		// The existence check mirrors ExistSaveFile, so both methods agree on which store is
		// current.
		if (convert) {
			exist = prefSave.getBoolean("exist", false);
		} else {
			try {
				FileInputStream fin = mMain.mContext.openFileInput("NinjaSave");
				if( fin.available() > 100 ) exist = true;
				else exist = false;
				fin.close();
			} catch( Exception e ) {
				e.printStackTrace();
				exist = false;
			}
		}
		if( exist ) {
			if (convert) {
				try {
					// A missing entry gives "0", which is too short to hold the header, so the
					// reads below throw and the catch returns false.
					String strDat = prefSave.getString("data", "0");
					
					prefSave.getString("hash", "0");
					loaddat = Base64.decode(strDat);
					System.err.println("loaddat len : " + loaddat.length);
					
					// Reads the nine 4-byte section lengths after the flag byte into filesize. The
					// preference format then reads every section in order without using them,
					// since the sections are stored back to back.
					po = new int[1];
					po[0]=1;
					for(int i=0;i<9;i++)
					{
						filesize[i] = cUtil.getInt(loaddat,po[0]);
						po[0] += 4;
					}
					
					LastPlayGame = false;
					if(loaddat[0]==1)
						LastPlayGame = true;
					
					// chload ignores any stage snapshot, and the map, background, panda and mob
					// bytes are then never read.
					if(chload)
						LastPlayGame = false;
					
					// The character is filled into a fresh object. If a read fails partway, cProc
					// and mProc still hold the previous character, which the catch restores.
					ch=null;
					ch = new ChData();
					// The overload taking the int array advances po[0] past what it reads, which
					// is why no offset arithmetic follows. The read order here must match the
					// write order in SaveGameFile field for field; changing one side alone shifts
					// every later field.
					ch.x = cUtil.getInt(loaddat,po);
					ch.y = cUtil.getInt(loaddat,po);
					ch.LastWalkMode = cUtil.getShort(loaddat,po);
					ch.ActKind = cUtil.getShort(loaddat,po);
					ch.ActLastKind = cUtil.getShort(loaddat,po);
					ch.ActFrame = cUtil.getShort(loaddat,po);
					ch.ActFrameDelay = cUtil.getShort(loaddat,po);
					ch.AttackNum = cUtil.getShort(loaddat,po);
					ch.AttackFrame = cUtil.getShort(loaddat,po);
					ch.AttackFrameDelay = cUtil.getShort(loaddat,po);
					ch.AttackEffect = cUtil.getShort(loaddat,po);
					for(int i=0;i<2;i++)
						ch.AttackEffectXY[i] = cUtil.getInt(loaddat,po);
					for(int i=0;i<8;i++)
						ch.dat[i] = cUtil.getInt(loaddat,po);
					// Fields saved as a single cast byte are read back as one raw byte, so values
					// outside the byte range do not survive a save.
					ch.EyeDelay = loaddat[po[0]];po[0]++;
					ch.ScrollPower = cUtil.getShort(loaddat,po);
					ch.ScrollPowerDelay = cUtil.getShort(loaddat,po);
					for(int i=0;i<2;i++) {
						ch.damage[i] = cUtil.getInt(loaddat,po);
						ch.damagedart[i] = cUtil.getInt(loaddat,po);
					}
					ch.dep = cUtil.getInt(loaddat,po);
					for(int i=0;i<3;i++) {
						ch.hp[i] = cUtil.getInt(loaddat,po);
						ch.mp[i] = cUtil.getInt(loaddat,po);
						ch.ex[i] = cUtil.getInt(loaddat,po);
					}
					ch.cri = cUtil.getInt(loaddat,po);
					for(int i=0;i<24;i++) {
						ch.skill[i] = cUtil.getInt(loaddat,po);
						ch.bonusskill[i] = cUtil.getShort(loaddat,po);
						ch.skilllock[i] = cUtil.getBoolean(loaddat,po);
					}
					for(int i=0;i<4;i++) {
						ch.stat[i] = cUtil.getInt(loaddat,po);
						ch.bonusstat[i] = cUtil.getInt(loaddat,po);
						ch.cashstat[i] = cUtil.getInt(loaddat,po);
					}
					ch.level = cUtil.getShort(loaddat,po);
					ch.JumpCount = loaddat[po[0]];po[0]++;
					ch.JumpDelay = loaddat[po[0]];po[0]++;
					ch.SkillNum = cUtil.getShort(loaddat,po);
					for(int i=0;i<2;i++)
						ch.SkillFrame[i] = cUtil.getShort(loaddat,po);
				
					ch.SkillChangeAct = cUtil.getShort(loaddat,po);
					ch.CanJump = cUtil.getBoolean(loaddat,po);
					ch.LastJumpMob = loaddat[po[0]];po[0]++;
					ch.DownMob = cUtil.getBoolean(loaddat,po);
					for(int i=0;i<100;i++) {
						ch.dartdat[i].state = cUtil.getInt(loaddat,po);
						ch.dartdat[i].x = cUtil.getInt(loaddat,po);
						ch.dartdat[i].y = cUtil.getInt(loaddat,po);
						ch.dartdat[i].imgnum = loaddat[po[0]];po[0]++;
						for(int j=0;j<4;j++) {
							ch.dartdat[i].power[j] = cUtil.getInt(loaddat,po);
							ch.dartdat[i].po[j] = cUtil.getShort(loaddat,po);
						}
						for(int j=0;j<2;j++)
							ch.dartdat[i].dmg[j] = cUtil.getInt(loaddat,po);
						ch.dartdat[i].guidestate = loaddat[po[0]];po[0]++;
						ch.dartdat[i].target = cUtil.getInt(loaddat,po);
						ch.dartdat[i].speed = cUtil.getInt(loaddat,po);
					}
					ch.LastDartDmg = cUtil.getInt(loaddat,po);
					ch.dartcount = cUtil.getShort(loaddat,po);
					ch.KeyDown = cUtil.getBoolean(loaddat,po);
					ch.YMove = cUtil.getInt(loaddat,po);
					ch.LastEffectAngle = cUtil.getBoolean(loaddat,po);
					ch.SkillTargetMob = cUtil.getInt(loaddat,po);
					for(int i=0;i<81;i++)
					{
						for(int j=0;j<2;j++){
							ch.skillinven[i][j] = loaddat[po[0]];
							po[0]++;
						}
					}
					//인벤토리에 필요한 정보 
					for(int i=0;i<5;i++) {
						ch.costume[i].kind = cUtil.getInt(loaddat,po);
						ch.costume[i].num = loaddat[po[0]];po[0]++;
						ch.costume[i].level = cUtil.getInt(loaddat,po);
						ch.costume[i].etc = loaddat[po[0]];po[0]++;
						for(int j=0;j<4;j++) {
							ch.costume[i].optkind[j] = cUtil.getShort(loaddat,po);
							ch.costume[i].opt[j] = cUtil.getInt(loaddat,po);
						}
					}
					for(int i=0;i<81;i++) {
						ch.inven[i].kind = cUtil.getInt(loaddat,po);
						ch.inven[i].num = loaddat[po[0]];po[0]++;
						ch.inven[i].level = cUtil.getInt(loaddat,po);
						ch.inven[i].etc = loaddat[po[0]];po[0]++;
						for(int j=0;j<4;j++) {
							ch.inven[i].optkind[j] = cUtil.getShort(loaddat,po);
							ch.inven[i].opt[j] = cUtil.getInt(loaddat,po);
						}
					}
					ch.Money = cUtil.getInt(loaddat,po);
					//포션관련데이터
					ch.runmpdelay = cUtil.getShort(loaddat,po);
					ch.hprecovery = cUtil.getShort(loaddat,po);
					ch.mprecovery = cUtil.getShort(loaddat,po);
					
					//스테이지 데이터
					for(int i=0;i<11;i++)
						ch.OpenStage[i] = cUtil.getBoolean(loaddat,po);
					for(int i=0;i<11;i++) {
						for(int j=0;j<4;j++) {
							ch.ClearCount[i][j] = cUtil.getInt(loaddat,po);
							ch.ClearTalk[i][j] = cUtil.getBoolean(loaddat,po);
							ch.MobLevel[i][j] = cUtil.getInt(loaddat,po);
						}
					}
					//현재 클리어 수와 보너스를 얻지 못할 경우에 대한 데이터 
					ch.BonusClear = cUtil.getInt(loaddat,po);
					ch.TotalClear = cUtil.getInt(loaddat,po);
					ch.NoneDamage = cUtil.getBoolean(loaddat,po);
					for(int i=0;i<10;i++)
						ch.BonusCheck[i] = cUtil.getBoolean(loaddat,po);
					
					for(int i=0;i<2;i++) {
						ch.MulYakNum[i] = cUtil.getShort(loaddat,po);
						ch.LastMapPage[i] = cUtil.getInt(loaddat,po);
					}
					
					ch.Die = cUtil.getBoolean(loaddat,po);
					ch.Start = cUtil.getBoolean(loaddat,po);
					ch.StartMent = cUtil.getInt(loaddat,po);
					ch.StartAni = cUtil.getInt(loaddat,po);
					ch.BossKill = cUtil.getInt(loaddat,po);
					ch.BossKillDraw = cUtil.getInt(loaddat,po);
					for(int i=0;i<8;i++)
						ch.BossData[i] = cUtil.getInt(loaddat,po);
					
					ch.lastactnum = cUtil.getInt(loaddat,po);
					ch.lifecount = cUtil.getInt(loaddat,po);
					
					ch.QuestNum = cUtil.getInt(loaddat,po);
					
					// Strings take a fixed 40 bytes, as written by Str2byte, and the offset is
					// advanced by hand because this overload takes a plain int position.
					ch.ment = cUtil.getStr(loaddat,po[0],40);po[0]+=40;
					for(int i=0;i<5;i++)
						ch.mentdat[i] = cUtil.getInt(loaddat,po);
					
					ch.sq.kind = cUtil.getInt(loaddat,po);
					ch.sq.num = cUtil.getInt(loaddat,po);
					ch.sq.cur = cUtil.getInt(loaddat,po);
					//서브퀘스트 목표맵,퀘스트npc번호,npc이미지,몹이름등
					ch.sq.npcnum = cUtil.getInt(loaddat,po);
					ch.sq.npcimg = cUtil.getInt(loaddat,po);
					ch.sq.npcdir = cUtil.getBoolean(loaddat,po);
					ch.sq.target = cUtil.getInt(loaddat,po);
					//서브퀘스트의 타겟을 잡는 변수,퀘스트내용
					ch.sq.count = cUtil.getInt(loaddat,po);
					ch.sq.nowcount = cUtil.getInt(loaddat,po);
					ch.sq.mobname = cUtil.getStr(loaddat,po[0],40);po[0]+=40;
					ch.sq.ment = cUtil.getStr(loaddat,po[0],40);po[0]+=40;
					ch.sq.lev = cUtil.getInt(loaddat,po);
					for(int i=0;i<5;i++)
						ch.BonusExp[i] = cUtil.getInt(loaddat,po);
					ch.classnum = cUtil.getInt(loaddat,po);
					for(int i=0;i<18;i++)
						ch.classchoice[i] = cUtil.getInt(loaddat,po);
					ch.Name = cUtil.getStr(loaddat,po[0],40);po[0]+=40;
					
					for(int i=0;i<20;i++)
						ch.FirstTalkCheck[i] = cUtil.getBoolean(loaddat,po);
					
					ch.DrawWep = cUtil.getBoolean(loaddat,po);
					ch.DrawWep1 = cUtil.getBoolean(loaddat,po);
					
					for(int i=0;i<2;i++)
						ch.helpment[i] = cUtil.getInt(loaddat,po);
					for(int i=0;i<8;i++)
						ch.helpcheck[i] = cUtil.getBoolean(loaddat,po);
					ch.CashCount = cUtil.getInt(loaddat,po);
					ch.itemsort = cUtil.getBoolean(loaddat,po);
					ch.skillsort = cUtil.getBoolean(loaddat,po);
					// The last character field; the stage section follows immediately.
					ch.sndvolume = cUtil.getFloat(loaddat,po);
			
					// The new character and stage objects are handed to the processes that hold
					// their own references.
					cProc.ch = ch;
					mProc.ch = ch;
					
					sd = null;
					sd = new StageData();
					sd.num = cUtil.getInt(loaddat,po);
					sd.cur = cUtil.getInt(loaddat,po);
					sd.level = cUtil.getInt(loaddat,po);
					sd.stmap = cUtil.getInt(loaddat,po);
					sd.mapcount = cUtil.getInt(loaddat,po);
					sd.mobcount = cUtil.getInt(loaddat,po);
					for(int i=0;i<5;i++)
						sd.mobnum[i] = cUtil.getInt(loaddat,po);
					cProc.sd = sd;
					map.sd = sd;
						
					// Shops are rebuilt as three new ShopData objects of 7 pages by 40 items and
					// filled in shop order 0, 1, 2, as they were written.
					map.shop[0] = null;
					map.shop[1] = null;
					map.shop[2] = null;
					map.shop = null;
					map.shop = new ShopData[3];
					for( int i = 0; i < 3; i++) {
						map.shop[i] = new ShopData();
					}
						
					for(int i=0;i<7;i++)
					{
						for(int j=0;j<40;j++)
						{
							map.shop[0].item[i][j].kind = cUtil.getInt(loaddat,po);
							map.shop[0].item[i][j].num = loaddat[po[0]];po[0]++;
							map.shop[0].item[i][j].level = cUtil.getInt(loaddat,po);
							map.shop[0].item[i][j].etc = loaddat[po[0]];po[0]++;
							for(int k=0;k<4;k++)
							{
								map.shop[0].item[i][j].optkind[k] = cUtil.getShort(loaddat,po);
								map.shop[0].item[i][j].opt[k] = cUtil.getInt(loaddat,po);
							}
						}
					}
					for(int i=0;i<7;i++)//2
					{
						for(int j=0;j<40;j++)
						{
							map.shop[1].item[i][j].kind = cUtil.getInt(loaddat,po);
							map.shop[1].item[i][j].num = loaddat[po[0]];po[0]++;
							map.shop[1].item[i][j].level = cUtil.getInt(loaddat,po);
							map.shop[1].item[i][j].etc = loaddat[po[0]];po[0]++;
							for(int k=0;k<4;k++)
							{
								map.shop[1].item[i][j].optkind[k] = cUtil.getShort(loaddat,po);
								map.shop[1].item[i][j].opt[k] = cUtil.getInt(loaddat,po);
							}
						}
					}
					for(int i=0;i<7;i++)//3
					{
						for(int j=0;j<40;j++)
						{
							map.shop[2].item[i][j].kind = cUtil.getInt(loaddat,po);
							map.shop[2].item[i][j].num = loaddat[po[0]];po[0]++;
							map.shop[2].item[i][j].level = cUtil.getInt(loaddat,po);
							map.shop[2].item[i][j].etc = loaddat[po[0]];po[0]++;
							for(int k=0;k<4;k++)
							{
								map.shop[2].item[i][j].optkind[k] = cUtil.getShort(loaddat,po);
								map.shop[2].item[i][j].opt[k] = cUtil.getInt(loaddat,po);
							}
						}
					}
					
					// Only a save flagged during stage play carries these four sections, and they
					// are read in the order map, background, panda, mobs.
					if(LastPlayGame)
					{
						md=null;
						md = new MapData(MAP_WID, MAP_HEI);
						md.MAP_WID = cUtil.getInt(loaddat,po);
						md.MAP_HEI = cUtil.getInt(loaddat,po);
						md.num = cUtil.getInt(loaddat,po);
						md.nextnum = cUtil.getInt(loaddat,po);
						
						md.po = loaddat[po[0]];po[0]++;
						md.mapwid = cUtil.getInt(loaddat,po);
						md.maphei = cUtil.getInt(loaddat,po);
						
						// The grid is stored column by column, with each cell's current and next
						// tile bytes interleaved, using the width and height just read from the
						// save.
						for(int i=0;i<md.MAP_WID;i++)
						{
							for(int j=0;j<md.MAP_HEI;j++)
							{
								md.dat[i][j] = loaddat[po[0]];po[0]++;
								md.nextdat[i][j] = loaddat[po[0]];po[0]++;
							}
						}
						// Three further columns of lastdat follow the grid.
						for(int i=0;i<3;i++)
							for(int j=0;j<md.MAP_HEI;j++)
							{
								md.lastdat[i][j] = loaddat[po[0]];po[0]++;
							}
						md.tilecount = loaddat[po[0]];po[0]++;
						md.tilewidth = loaddat[po[0]];po[0]++;
						md.tileheight = loaddat[po[0]];po[0]++;
						
						for(int i=0;i<200;i++)
						{
							md.opt[i] = loaddat[po[0]];po[0]++;
						}
						
						md.LastTile = cUtil.getInt(loaddat,po);
						md.TileNum  = cUtil.getInt(loaddat,po);
						md.MobCount = cUtil.getInt(loaddat,po);
						md.Count = cUtil.getInt(loaddat,po);
						md.BossCount = cUtil.getInt(loaddat,po);
						md.BossGap = cUtil.getInt(loaddat,po);
						md.BossGapPlusX = cUtil.getInt(loaddat,po);
						
						for(int i=0;i<3;i++)
							md.BossTileCount[i] = cUtil.getInt(loaddat,po);
						
						md.BossNum = loaddat[po[0]];po[0]++;
						for(int i=0;i<2;i++)
							md.BossHP[i] = cUtil.getInt(loaddat,po);
						md.BossName = cUtil.getStr(loaddat,po[0],40) ;
						po[0]+=40;
						
						md.ditemcount = cUtil.getShort(loaddat,po);
						for(int i=0;i<100;i++)
						{
							md.ditem[i].state = cUtil.getInt(loaddat,po);
							md.ditem[i].x = cUtil.getInt(loaddat,po);
							md.ditem[i].y = cUtil.getInt(loaddat,po);
							md.ditem[i].xpower = cUtil.getInt(loaddat,po);
							md.ditem[i].ypower = cUtil.getInt(loaddat,po);
							for(int j=0;j<2;j++)
								md.ditem[i].frame[j] = cUtil.getInt(loaddat,po);
							
							md.ditem[i].item.kind = cUtil.getInt(loaddat,po);
							md.ditem[i].item.num = loaddat[po[0]];po[0]++;
							md.ditem[i].item.level = cUtil.getInt(loaddat,po);
							md.ditem[i].item.etc = loaddat[po[0]];po[0]++;
							
							for(int j=0;j<4;j++)
							{
								md.ditem[i].item.optkind[j] = cUtil.getShort(loaddat,po);
								md.ditem[i].item.opt[j] = cUtil.getInt(loaddat,po);
							}
						}
						
						for(int i=0;i<2;i++)
						{
							md.box[i].x = cUtil.getInt(loaddat,po);
							md.box[i].y = cUtil.getInt(loaddat,po);
							md.box[i].kind = cUtil.getInt(loaddat,po);
							md.box[i].frame = cUtil.getInt(loaddat,po);
						}
						
						// Kept so that, after LoadGame, the tile images for this tile set are
						// loaded.
						LastTile = md.LastTile;
						bg.md = md;
						mProc.md = md;
						
						bd=null;
						bd = new BackgroundData();
						bd.scx = cUtil.getInt(loaddat,po);
						bd.scy = cUtil.getInt(loaddat,po);
						bd.scytarget = cUtil.getInt(loaddat,po);
						
						bg.bd = bd;
						cProc.bd = bd;
						mProc.bd = bd;
						
						//pandadat
						cProc.panda=null;
						// The panda is rebuilt in a new AIData and stored straight into cProc,
						// since Game keeps no reference of its own.
						cProc.panda = new AIData();
						cProc.panda.x = cUtil.getInt(loaddat,po);
						cProc.panda.y = cUtil.getInt(loaddat,po);
						cProc.panda.xpower = cUtil.getInt(loaddat,po);
						cProc.panda.target = cUtil.getInt(loaddat,po);
						cProc.panda.state = cUtil.getInt(loaddat,po);
						cProc.panda.imgnum = cUtil.getInt(loaddat,po);
						for(int i=0;i<3;i++)
							cProc.panda.frame[i] = cUtil.getInt(loaddat,po);
						cProc.panda.current = loaddat[po[0]];po[0]++;
						for(int i=0;i<10;i++)
							cProc.panda.dat[i] = cUtil.getInt(loaddat,po);
						for(int i=0;i<2;i++)
							cProc.panda.hp[i] = cUtil.getInt(loaddat,po);
						cProc.panda.dep = cUtil.getInt(loaddat,po);
						cProc.panda.NoneDamage = loaddat[po[0]];po[0]++;
						cProc.panda.ment = cUtil.getStr(loaddat,po[0],40);
						po[0]+=40;
						cProc.panda.mentdelay = cUtil.getInt(loaddat,po);
						
						//mobadat
						mProc.mob = null;
						// The mob table is always 40 entries, matching the 40 records SaveGameFile
						// writes.
						mProc.mob = new MobInfo[40];
						for( int i = 0; i < 40; i++ ) {
							mProc.mob[i] = new MobInfo();
						}
						
						for(int i=0;i<40;i++)
						{
							mProc.mob[i].kind = cUtil.getInt(loaddat,po);
							mProc.mob[i].state = cUtil.getInt(loaddat,po);
							mProc.mob[i].laststate = cUtil.getInt(loaddat,po);
							mProc.mob[i].x = cUtil.getInt(loaddat,po);
							mProc.mob[i].y = cUtil.getInt(loaddat,po);
							mProc.mob[i].level = cUtil.getInt(loaddat,po);
							for(int j=0;j<2;j++) {
								mProc.mob[i].hp[j] = cUtil.getInt(loaddat,po);
								mProc.mob[i].att[j] = cUtil.getInt(loaddat,po);
							}
							mProc.mob[i].dep = cUtil.getInt(loaddat,po);
							mProc.mob[i].ex = cUtil.getInt(loaddat,po);
							mProc.mob[i].imgnum = cUtil.getInt(loaddat,po);
							for(int j=0;j<5;j++)
								mProc.mob[i].frame[j] = cUtil.getInt(loaddat,po);
							mProc.mob[i].rundelay = cUtil.getInt(loaddat,po);
							for(int j=0;j<10;j++)
								mProc.mob[i].dat[j] = cUtil.getInt(loaddat,po);
							mProc.mob[i].MovePower = cUtil.getInt(loaddat,po);
							mProc.mob[i].current = cUtil.getInt(loaddat,po);
							mProc.mob[i].target = cUtil.getShort(loaddat,po);
							mProc.mob[i].lastx = cUtil.getInt(loaddat,po);
							mProc.mob[i].lasty = cUtil.getInt(loaddat,po);
							mProc.mob[i].Boss = loaddat[po[0]];po[0]++;
							mProc.mob[i].NoneDamageFrame = loaddat[po[0]];po[0]++;
							mProc.mob[i].PandaNoneDamage = loaddat[po[0]];po[0]++;
							mProc.mob[i].DartNoneDamage = loaddat[po[0]];po[0]++;
							mProc.mob[i].SkillNoneDamage = loaddat[po[0]];po[0]++;
							
							mProc.mob[i].ment = cUtil.getStr(loaddat,po[0],40);
							po[0]+=40;
							for(int j=0;j<2;j++)
								mProc.mob[i].mentdelay[j] = cUtil.getInt(loaddat,po);
						}
					}
					
					loaddat = null;
						
					// For a restored stage, LoadGame(false) enters play without StageSet, so the
					// saved map is kept. Then the background for the saved stage, the saved tile
					// images, the mob resources and the panda textures are loaded, and the tile
					// buffer is rebuilt last from the restored map.
					if(LastPlayGame)
					{	
						LoadGame(false);
						bg.SetGameBackground(map.GetStageNum(sd.num),false);
						bg.LoadTileImg(LastTile);
						mProc.MobSet(false);
						im.LoadTexture(cProc.Panda, R.raw.panda, 0, 8, 0, false);
						bg.MakeTileBuff();
					}
					else
					{
						// Without a stage snapshot, the game resumes on the total map unless only
						// the character was requested.
						if(!chload)
							map.LoadTotalMap(true,false);
					}
					
					return true;
				}catch( Exception e ){
					e.printStackTrace();
					// A save cut inside the character section leaves a half-read ch that the
					// processes were never handed; they still hold the character from before.
					ch = cProc.ch;
					return false;
				}
			}
			else {
				// The older format stores each section as a serialized Java object whose length is
				// taken from the size table, advancing pos by that length each time.
				try {
					FileInputStream fin = mMain.mContext.openFileInput("NinjaSave");
					BufferedInputStream bis = new BufferedInputStream( fin );
					// The whole file is read in one call sized by available().
					loaddat = new byte[bis.available()];
					bis.read( loaddat );
					bis.close();
					fin.close();
					
					// The flag byte and size table are read before the first BytesObject call,
					// which writes into the start of this array.
					int pos = 1;
					for(int i=0;i<9;i++) {
						filesize[i] = cUtil.getInt(loaddat,pos);
						pos += 4;
					}
					
					LastPlayGame = false;
					if(loaddat[0]==1)
						LastPlayGame = true;
					
					if(chload)
						LastPlayGame = false;
					
					ch=null;
					// BytesObject returns null on any failure, so each section is checked and a
					// null throws to the catch.
					ch = (ChData)BytesObject(loaddat,pos,filesize[0]);
					pos += filesize[0];
					if(ch==null) throw new Exception("ChData section unreadable");
					cProc.ch = ch;
					mProc.ch = ch;
					
					sd = null;
					sd = (StageData)BytesObject(loaddat,pos,filesize[1]);
					pos += filesize[1];
					if(sd==null) throw new Exception("StageData section unreadable");
					cProc.sd = sd;
					map.sd = sd;
						
					map.shop[0] = null;
					map.shop[1] = null;
					map.shop[2] = null;
					map.shop = null;
					map.shop = new ShopData[3];
					map.shop[0] = (ShopData)BytesObject(loaddat,pos,filesize[2]);
					pos += filesize[2];
					map.shop[1] = (ShopData)BytesObject(loaddat,pos,filesize[3]);
					pos += filesize[3];
					map.shop[2] = (ShopData)BytesObject(loaddat,pos,filesize[4]);
					pos += filesize[4];
					if(map.shop[0]==null || map.shop[1]==null || map.shop[2]==null)
						throw new Exception("ShopData section unreadable");
					
					if(LastPlayGame)
					{
						md=null;
						md = (MapData) BytesObject(loaddat,pos,filesize[5]);
						pos += filesize[5];
						
						// An unreadable map section leaves md null, and this dereference throws
						// into the same catch.
						LastTile = md.LastTile;
						bg.md = md;
						mProc.md = md;
						
						bd=null;
						bd = (BackgroundData) BytesObject(loaddat,pos,filesize[6]);
						pos += filesize[6];
						
						bg.bd = bd;
						cProc.bd = bd;
						mProc.bd = bd;
						
						//pandadat
						cProc.panda=null;
						cProc.panda = (AIData)BytesObject(loaddat,pos,filesize[7]);
						pos += filesize[7];
						
						mProc.mob = null;
						mProc.mob = (MobInfo[])BytesObject(loaddat,pos,filesize[8]);
						pos += filesize[8];
						if(bd==null || cProc.panda==null || mProc.mob==null)
							throw new Exception("Stage section unreadable");
						
					}
					
					loaddat = null;
						
					if(LastPlayGame)
					{	
						LoadGame(false);
						bg.SetGameBackground(map.GetStageNum(sd.num),false);
						bg.LoadTileImg(LastTile);
						mProc.MobSet(false);
						im.LoadTexture(cProc.Panda, R.raw.panda, 0, 8, 0, false);
						
						bg.MakeTileBuff();
					}
					else
					{
						if(!chload)
							map.LoadTotalMap(true,false);
					}
					
					return true;
				}catch( Exception e ){
					e.printStackTrace();
					ch = cProc.ch;
					sd = cProc.sd;
					return false;
				}
			}
		}
		else {
			return false;
		}
	}
	
	/**
	 * Saving is skipped during a minigame. Otherwise the current state is remembered in
	 * mMain.LastGameState and mMain.LoadLoading(2) takes over, so this method does not write
	 * anything itself.
	 */
	public void SaveGame()
	{
		if(MiniGamePlay>0)
		{
			//미니게임저장x
		}else{
			mMain.LastGameState = mMain.GameState;
			mMain.LoadLoading(2);
		}
	}
	
	/**
	 * Serializes the game into one record: a flag byte, nine 4-byte section lengths, then the
	 * sections back to back. The record is stored Base64 encoded with an MD5 hex string in the
	 * "save" preferences. The "convert" flag is set and the old NinjaSave file deleted, so later
	 * loads use only this format. The map, background, panda and mob sections are written only
	 * during stage play.
	 */
	public void SaveGameFile() 
	{
		long GetTime = System.currentTimeMillis();
		
		// Zeroing the sizes first keeps sections 5 to 8 at length 0 when no stage snapshot is
		// written, so they add nothing to the record.
		cUtil.SetArray(filesize, 0);
		
		int po = 0;
		// Each getBytes call writes the value at po and returns the offset just past it, so the
		// writes chain in the order LoadGamefromFile reads them.
		po = cUtil.getBytes(chdat,ch.x,po);
		po = cUtil.getBytes(chdat,ch.y,po);
		po = cUtil.getBytes(chdat,ch.LastWalkMode,po);
		po = cUtil.getBytes(chdat,ch.ActKind,po);
		po = cUtil.getBytes(chdat,ch.ActLastKind,po);
		po = cUtil.getBytes(chdat,ch.ActFrame,po);
		po = cUtil.getBytes(chdat,ch.ActFrameDelay,po);
		po = cUtil.getBytes(chdat,ch.AttackNum,po);
		po = cUtil.getBytes(chdat,ch.AttackFrame,po);
		po = cUtil.getBytes(chdat,ch.AttackFrameDelay,po);
		po = cUtil.getBytes(chdat,ch.AttackEffect,po);
		for(int i=0;i<2;i++)
			po = cUtil.getBytes(chdat,ch.AttackEffectXY[i],po);
		for(int i=0;i<8;i++)
		{
			po = cUtil.getBytes(chdat,ch.dat[i],po);
		}
		chdat[po] = (byte)ch.EyeDelay;
		po++;
		po = cUtil.getBytes(chdat,ch.ScrollPower,po);
		po = cUtil.getBytes(chdat,ch.ScrollPowerDelay,po);
		for(int i=0;i<2;i++)
		{
			po = cUtil.getBytes(chdat,ch.damage[i],po);
			po = cUtil.getBytes(chdat,ch.damagedart[i],po);
		}
		po = cUtil.getBytes(chdat,ch.dep,po);
		for(int i=0;i<3;i++)
		{
			po = cUtil.getBytes(chdat,ch.hp[i],po);
			po = cUtil.getBytes(chdat,ch.mp[i],po);
			po = cUtil.getBytes(chdat,ch.ex[i],po);
		}
		po = cUtil.getBytes(chdat,ch.cri,po);
		for(int i=0;i<24;i++)
		{
			po = cUtil.getBytes(chdat,ch.skill[i],po);
			po = cUtil.getBytes(chdat,ch.bonusskill[i],po);
			po = cUtil.getBytes(chdat,ch.skilllock[i],po);
		}
		for(int i=0;i<4;i++)
		{
			po = cUtil.getBytes(chdat,ch.stat[i],po);
			po = cUtil.getBytes(chdat,ch.bonusstat[i],po);
			po = cUtil.getBytes(chdat,ch.cashstat[i],po);
		}
		po = cUtil.getBytes(chdat,ch.level,po);
		chdat[po] = (byte)ch.JumpCount;
		po++;
		chdat[po] = (byte)ch.JumpDelay;
		po++;
		po = cUtil.getBytes(chdat,ch.SkillNum,po);
		for(int i=0;i<2;i++)
			po = cUtil.getBytes(chdat,ch.SkillFrame[i],po);
		po = cUtil.getBytes(chdat,ch.SkillChangeAct,po);
		po = cUtil.getBytes(chdat,ch.CanJump,po);
		chdat[po] = (byte)ch.LastJumpMob;
		po++;
		po = cUtil.getBytes(chdat,ch.DownMob,po);
		for(int i=0;i<100;i++)
		{
			po = cUtil.getBytes(chdat,ch.dartdat[i].state,po);
			po = cUtil.getBytes(chdat,ch.dartdat[i].x,po);
			po = cUtil.getBytes(chdat,ch.dartdat[i].y,po);
			chdat[po] = (byte)ch.dartdat[i].imgnum;
			po++;
			for(int j=0;j<4;j++)
			{
				po = cUtil.getBytes(chdat,ch.dartdat[i].power[j],po);
				po = cUtil.getBytes(chdat,ch.dartdat[i].po[j],po);
			}
			for(int j=0;j<2;j++)
				po = cUtil.getBytes(chdat,ch.dartdat[i].dmg[j],po);
			
			chdat[po] = (byte)ch.dartdat[i].guidestate;
			po++;
			po = cUtil.getBytes(chdat,ch.dartdat[i].target,po);
			po = cUtil.getBytes(chdat,ch.dartdat[i].speed,po);
		}
		po = cUtil.getBytes(chdat,ch.LastDartDmg,po);
		po = cUtil.getBytes(chdat,ch.dartcount,po);
		po = cUtil.getBytes(chdat,ch.KeyDown,po);
		po = cUtil.getBytes(chdat,ch.YMove,po);
		po = cUtil.getBytes(chdat,ch.LastEffectAngle,po);
		po = cUtil.getBytes(chdat,ch.SkillTargetMob,po);
		for(int i=0;i<81;i++)
		{
			for(int j=0;j<2;j++){
				chdat[po] = (byte) ch.skillinven[i][j];
				po++;
			}
		}
		for(int i=0;i<5;i++)
		{
			po = cUtil.getBytes(chdat,ch.costume[i].kind,po);
			chdat[po] = (byte)ch.costume[i].num;
			po++;
			po = cUtil.getBytes(chdat,ch.costume[i].level,po);
			chdat[po] = (byte)ch.costume[i].etc;
			po++;
			for(int j=0;j<4;j++)
			{
				po = cUtil.getBytes(chdat,ch.costume[i].optkind[j],po);
				po = cUtil.getBytes(chdat,ch.costume[i].opt[j],po);
			}
		}
		for(int i=0;i<81;i++)
		{
			po = cUtil.getBytes(chdat,ch.inven[i].kind,po);
			chdat[po] = (byte)ch.inven[i].num;
			po++;
			po = cUtil.getBytes(chdat,ch.inven[i].level,po);
			chdat[po] = (byte)ch.inven[i].etc;
			po++;
			for(int j=0;j<4;j++)
			{
				po = cUtil.getBytes(chdat,ch.inven[i].optkind[j],po);
				po = cUtil.getBytes(chdat,ch.inven[i].opt[j],po);
			}
		}
		po = cUtil.getBytes(chdat,ch.Money,po);
		po = cUtil.getBytes(chdat,ch.runmpdelay,po);
		po = cUtil.getBytes(chdat,ch.hprecovery,po);
		po = cUtil.getBytes(chdat,ch.mprecovery,po);
		for(int i=0;i<11;i++)
			po = cUtil.getBytes(chdat,ch.OpenStage[i],po);
		for(int i=0;i<11;i++)
			for(int j=0;j<4;j++)
			{
				po = cUtil.getBytes(chdat,ch.ClearCount[i][j],po);
				po = cUtil.getBytes(chdat,ch.ClearTalk[i][j],po);
				po = cUtil.getBytes(chdat,ch.MobLevel[i][j],po);
			}
		po = cUtil.getBytes(chdat,ch.BonusClear,po);
		po = cUtil.getBytes(chdat,ch.TotalClear,po);
		po = cUtil.getBytes(chdat,ch.NoneDamage,po);
		for(int i=0;i<10;i++)
			po = cUtil.getBytes(chdat,ch.BonusCheck[i],po);
		
		for(int i=0;i<2;i++)
		{
			po = cUtil.getBytes(chdat,ch.MulYakNum[i],po);
			po = cUtil.getBytes(chdat,ch.LastMapPage[i],po);
		}
		po = cUtil.getBytes(chdat,ch.Die,po);
		po = cUtil.getBytes(chdat,ch.Start,po);
		po = cUtil.getBytes(chdat,ch.StartMent,po);
		po = cUtil.getBytes(chdat,ch.StartAni,po);
		po = cUtil.getBytes(chdat,ch.BossKill,po);
		po = cUtil.getBytes(chdat,ch.BossKillDraw,po);
		for(int i=0;i<8;i++)
			po = cUtil.getBytes(chdat,ch.BossData[i],po);
		po = cUtil.getBytes(chdat,ch.lastactnum,po);
		po = cUtil.getBytes(chdat,ch.lifecount,po);
		po = cUtil.getBytes(chdat,ch.QuestNum,po);
		po = cUtil.Str2byte(chdat,ch.ment,po,40);
		for(int i=0;i<5;i++)
			po = cUtil.getBytes(chdat,ch.mentdat[i],po);
		po = cUtil.getBytes(chdat,ch.sq.kind,po);
		po = cUtil.getBytes(chdat,ch.sq.num,po);
		po = cUtil.getBytes(chdat,ch.sq.cur,po);
		po = cUtil.getBytes(chdat,ch.sq.npcnum,po);
		po = cUtil.getBytes(chdat,ch.sq.npcimg,po);
		po = cUtil.getBytes(chdat,ch.sq.npcdir,po);
		po = cUtil.getBytes(chdat,ch.sq.target,po);
		po = cUtil.getBytes(chdat,ch.sq.count,po);
		po = cUtil.getBytes(chdat,ch.sq.nowcount,po);
		po = cUtil.Str2byte(chdat,ch.sq.mobname,po,40);
		
		po = cUtil.Str2byte(chdat,ch.sq.ment,po,40);
		po = cUtil.getBytes(chdat,ch.sq.lev,po);
		for(int i=0;i<5;i++)
			po = cUtil.getBytes(chdat,ch.BonusExp[i],po);
		
		po = cUtil.getBytes(chdat,ch.classnum,po);
		for(int i=0;i<18;i++)
			po = cUtil.getBytes(chdat,ch.classchoice[i],po);
		
		po = cUtil.Str2byte(chdat,ch.Name,po,40);
		
		for(int i=0;i<20;i++)
			po = cUtil.getBytes(chdat,ch.FirstTalkCheck[i],po);
		
		po = cUtil.getBytes(chdat,ch.DrawWep,po);
		po = cUtil.getBytes(chdat,ch.DrawWep1,po);
		for(int i=0;i<2;i++)
			po = cUtil.getBytes(chdat,ch.helpment[i],po);
		for(int i=0;i<8;i++)
			po = cUtil.getBytes(chdat,ch.helpcheck[i],po);
		
		po = cUtil.getBytes(chdat,ch.CashCount,po);
		po = cUtil.getBytes(chdat,ch.itemsort,po);
		po = cUtil.getBytes(chdat,ch.skillsort,po);
		po = cUtil.getBytes(chdat,ch.sndvolume,po);
		
		// The final offset is the character section's length.
		filesize[0] = po;
		
		//sddat
		po = 0;
		po = cUtil.getBytes(sddat,sd.num,po);
		po = cUtil.getBytes(sddat,sd.cur,po);
		po = cUtil.getBytes(sddat,sd.level,po);
		po = cUtil.getBytes(sddat,sd.stmap,po);
		po = cUtil.getBytes(sddat,sd.mapcount,po);
		po = cUtil.getBytes(sddat,sd.mobcount,po);
		for(int i=0;i<5;i++)
			po = cUtil.getBytes(sddat,sd.mobnum[i],po);
		
		filesize[1] = po;
		
		//shopdat
		po = 0;
		// Each shop item is a 4-byte kind, a num byte, a 4-byte level, an etc byte and four
		// short/int option pairs. With 2-byte shorts that makes 34 bytes per item and 34 * 280 =
		// 9520 bytes per shop, inside the 9600-byte buffers.
		for(int i=0;i<7;i++)
		{
			for(int j=0;j<40;j++)
			{
				po = cUtil.getBytes(shopdat0,map.shop[0].item[i][j].kind,po);
				shopdat0[po] = (byte) map.shop[0].item[i][j].num;
				po++;
				po = cUtil.getBytes(shopdat0,map.shop[0].item[i][j].level,po);
				shopdat0[po] = (byte) map.shop[0].item[i][j].etc;
				po++;
				for(int k=0;k<4;k++)
				{
					po = cUtil.getBytes(shopdat0,map.shop[0].item[i][j].optkind[k],po);
					po = cUtil.getBytes(shopdat0,map.shop[0].item[i][j].opt[k],po);
				}
			}
		}
		filesize[2] = po;
		po = 0;
		for(int i=0;i<7;i++)//2
		{
			for(int j=0;j<40;j++)
			{
				po = cUtil.getBytes(shopdat1,map.shop[1].item[i][j].kind,po);
				shopdat1[po] = (byte) map.shop[1].item[i][j].num;
				po++;
				po = cUtil.getBytes(shopdat1,map.shop[1].item[i][j].level,po);
				shopdat1[po] = (byte) map.shop[1].item[i][j].etc;
				po++;
				for(int k=0;k<4;k++)
				{
					po = cUtil.getBytes(shopdat1,map.shop[1].item[i][j].optkind[k],po);
					po = cUtil.getBytes(shopdat1,map.shop[1].item[i][j].opt[k],po);
				}
			}
		}
		filesize[3] = po;
		po = 0;
		for(int i=0;i<7;i++)//3
		{
			for(int j=0;j<40;j++)
			{
				po = cUtil.getBytes(shopdat2,map.shop[2].item[i][j].kind,po);
				shopdat2[po] = (byte) map.shop[2].item[i][j].num;
				po++;
				po = cUtil.getBytes(shopdat2,map.shop[2].item[i][j].level,po);
				shopdat2[po] = (byte) map.shop[2].item[i][j].etc;
				po++;
				for(int k=0;k<4;k++)
				{
					po = cUtil.getBytes(shopdat2,map.shop[2].item[i][j].optkind[k],po);
					po = cUtil.getBytes(shopdat2,map.shop[2].item[i][j].opt[k],po);
				}
			}
		}
		
		filesize[4] = po;
		
		// A stage snapshot is written in normal play, or in a popup that returns to play, and
		// never in a minigame. The same test is repeated for the flag byte and the copy below, and
		// all three must stay identical or the sizes, flag and data disagree.
		if( (mMain.GameState == GameStateEnum.PLAYGAME ||
			mMain.GameState == GameStateEnum.PLAYPOPUP && ui.Comback == GameStateEnum.PLAYGAME)
			&& MiniGamePlay==0
		)
		{
			//mddat
			po = 0;
			po = cUtil.getBytes(mddat,md.MAP_WID,po);
			po = cUtil.getBytes(mddat,md.MAP_HEI,po);
			po = cUtil.getBytes(mddat,md.num,po);
			po = cUtil.getBytes(mddat,md.nextnum,po);
			
			mddat[po] = (byte)md.po;
			po++;
			
			po = cUtil.getBytes(mddat,md.mapwid,po);
			po = cUtil.getBytes(mddat,md.maphei,po);
			
			// The grid is written column by column, interleaving each cell's current and next tile
			// bytes, matching the reader.
			for(int i=0;i<md.MAP_WID;i++)
			{
				for(int j=0;j<md.MAP_HEI;j++)
				{
					mddat[po] = md.dat[i][j];po++;
					mddat[po] = md.nextdat[i][j];po++;
				}
			}
			for(int i=0;i<3;i++)
				for(int j=0;j<md.MAP_HEI;j++)
				{
					mddat[po] = md.lastdat[i][j];po++;
				}
			mddat[po] = md.tilecount;po++;
			mddat[po] = md.tilewidth;po++;
			mddat[po] = md.tileheight;po++;
			
			for(int i=0;i<200;i++)
			{
				mddat[po] = md.opt[i];po++;
			}
			
			po = cUtil.getBytes(mddat,md.LastTile,po);
			po = cUtil.getBytes(mddat,md.TileNum,po);
			po = cUtil.getBytes(mddat,md.MobCount,po);
			po = cUtil.getBytes(mddat,md.Count,po);
			po = cUtil.getBytes(mddat,md.BossCount,po);
			po = cUtil.getBytes(mddat,md.BossGap,po);
			po = cUtil.getBytes(mddat,md.BossGapPlusX,po);
			for(int i=0;i<3;i++)
				po = cUtil.getBytes(mddat,md.BossTileCount[i],po);
			
			mddat[po] = (byte)md.BossNum;po++;
			for(int i=0;i<2;i++)
				po = cUtil.getBytes(mddat,md.BossHP[i],po);
			
			po = cUtil.Str2byte(mddat,md.BossName,po,40);
			po = cUtil.getBytes(mddat,md.ditemcount,po);
			for(int i=0;i<100;i++)
			{
				po = cUtil.getBytes(mddat,md.ditem[i].state,po);
				po = cUtil.getBytes(mddat,md.ditem[i].x,po);
				po = cUtil.getBytes(mddat,md.ditem[i].y,po);
				po = cUtil.getBytes(mddat,md.ditem[i].xpower,po);
				po = cUtil.getBytes(mddat,md.ditem[i].ypower,po);
				for(int j=0;j<2;j++)
					po = cUtil.getBytes(mddat,md.ditem[i].frame[j],po);
				
				po = cUtil.getBytes(mddat,md.ditem[i].item.kind,po);
				mddat[po] = (byte)md.ditem[i].item.num;po++;
				po = cUtil.getBytes(mddat,md.ditem[i].item.level,po);
				mddat[po] = (byte)md.ditem[i].item.etc;po++;
				for(int j=0;j<4;j++)
				{
					po = cUtil.getBytes(mddat,md.ditem[i].item.optkind[j],po);
					po = cUtil.getBytes(mddat,md.ditem[i].item.opt[j],po);
				}
			}
			
			for(int i=0;i<2;i++)
			{
				po = cUtil.getBytes(mddat,md.box[i].x,po);
				po = cUtil.getBytes(mddat,md.box[i].y,po);
				po = cUtil.getBytes(mddat,md.box[i].kind,po);
				po = cUtil.getBytes(mddat,md.box[i].frame,po);
			}
			
			filesize[5] = po;
			
			//bddat
			po = 0;
			po = cUtil.getBytes(bddat,bd.scx,po);
			po = cUtil.getBytes(bddat,bd.scy,po);
			po = cUtil.getBytes(bddat,bd.scytarget,po);
			filesize[6] = po;
			
			//pandadat
			po = 0;
			po = cUtil.getBytes(pandadat,cProc.panda.x,po);
			po = cUtil.getBytes(pandadat,cProc.panda.y,po);
			po = cUtil.getBytes(pandadat,cProc.panda.xpower,po);
			po = cUtil.getBytes(pandadat,cProc.panda.target,po);
			po = cUtil.getBytes(pandadat,cProc.panda.state,po);
			po = cUtil.getBytes(pandadat,cProc.panda.imgnum,po);
			for(int i=0;i<3;i++)
				po = cUtil.getBytes(pandadat,cProc.panda.frame[i],po);
			
			pandadat[po] = (byte)cProc.panda.current;po++;
			for(int i=0;i<10;i++)
				po = cUtil.getBytes(pandadat,cProc.panda.dat[i],po);
			
			for(int i=0;i<2;i++)
				po = cUtil.getBytes(pandadat,cProc.panda.hp[i],po);
			
			po = cUtil.getBytes(pandadat,cProc.panda.dep,po);
			
			pandadat[po] = (byte)cProc.panda.NoneDamage;po++;
			
			po = cUtil.Str2byte(pandadat,cProc.panda.ment,po,40);
			po = cUtil.getBytes(pandadat,cProc.panda.mentdelay,po);
			
			filesize[7] = po;
			
			//mobadat
			po = 0;
			for(int i=0;i<40;i++)
			{
				po = cUtil.getBytes(mobadat,mProc.mob[i].kind,po);
				po = cUtil.getBytes(mobadat,mProc.mob[i].state,po);
				po = cUtil.getBytes(mobadat,mProc.mob[i].laststate,po);
				
				po = cUtil.getBytes(mobadat,mProc.mob[i].x,po);
				po = cUtil.getBytes(mobadat,mProc.mob[i].y,po);
				po = cUtil.getBytes(mobadat,mProc.mob[i].level,po);
				
				for(int j=0;j<2;j++)
				{
					po = cUtil.getBytes(mobadat,mProc.mob[i].hp[j],po);
					po = cUtil.getBytes(mobadat,mProc.mob[i].att[j],po);
				}
				
				po = cUtil.getBytes(mobadat,mProc.mob[i].dep,po);
				po = cUtil.getBytes(mobadat,mProc.mob[i].ex,po);
				po = cUtil.getBytes(mobadat,mProc.mob[i].imgnum,po);
				
				for(int j=0;j<5;j++)
					po = cUtil.getBytes(mobadat,mProc.mob[i].frame[j],po);
				
				po = cUtil.getBytes(mobadat,mProc.mob[i].rundelay,po);
				for(int j=0;j<10;j++)
					po = cUtil.getBytes(mobadat,mProc.mob[i].dat[j],po);
				
				po = cUtil.getBytes(mobadat,mProc.mob[i].MovePower,po);
				po = cUtil.getBytes(mobadat,mProc.mob[i].current,po);
				po = cUtil.getBytes(mobadat,mProc.mob[i].target,po);
				po = cUtil.getBytes(mobadat,mProc.mob[i].lastx,po);
				po = cUtil.getBytes(mobadat,mProc.mob[i].lasty,po);
				
				mobadat[po] = (byte)mProc.mob[i].Boss;po++;
				mobadat[po] = (byte)mProc.mob[i].NoneDamageFrame;po++;
				mobadat[po] = (byte)mProc.mob[i].PandaNoneDamage;po++;
				mobadat[po] = (byte)mProc.mob[i].DartNoneDamage;po++;
				mobadat[po] = (byte)mProc.mob[i].SkillNoneDamage;po++;
				
				po = cUtil.Str2byte(mobadat,mProc.mob[i].ment,po,40);
				for(int j=0;j<2;j++)
				{
					po = cUtil.getBytes(mobadat,mProc.mob[i].mentdelay[j],po);
				}
			}
			
			filesize[8] = po;
		}
		
		
		// The 37-byte header is 1 flag byte plus nine 4-byte lengths. For example, a save with no
		// stage snapshot and sections of 5000, 44 and 9520 * 3 bytes takes 37 + 5044 + 28560 =
		// 33641 bytes.
		savedat = new byte[37+filesize[0]+filesize[1]+filesize[2]+filesize[3]+filesize[4]+filesize[5]+filesize[6]+filesize[7]+filesize[8]];
		
		// The flag is 1 exactly when the stage sections were written, and the loader uses it to
		// decide whether to read them.
		if(!(
			(mMain.GameState == GameStateEnum.PLAYGAME ||
				mMain.GameState == GameStateEnum.PLAYPOPUP && ui.Comback == GameStateEnum.PLAYGAME)
				&& MiniGamePlay==0
			)
		)
			savedat[0] = 0;
		else
			savedat[0] = 1;
		
		// Int_Byte writes each length and returns the next offset; after nine entries po is 37,
		// where the first section begins.
		po = 1;
		for(int i=0;i<9;i++)
			po = cUtil.Int_Byte(savedat,filesize[i],po);
		
		// Each section's scratch buffer is copied in order, using only its first filesize[n]
		// bytes.
		System.arraycopy(chdat,0,savedat,po,filesize[0]);po+=filesize[0];
		System.arraycopy(sddat,0,savedat,po,filesize[1]);po+=filesize[1];
		System.arraycopy(shopdat0,0,savedat,po,filesize[2]);po+=filesize[2];
		System.arraycopy(shopdat1,0,savedat,po,filesize[3]);po+=filesize[3];
		System.arraycopy(shopdat2,0,savedat,po,filesize[4]);po+=filesize[4];
		
		if( (mMain.GameState == GameStateEnum.PLAYGAME ||
			mMain.GameState == GameStateEnum.PLAYPOPUP && ui.Comback == GameStateEnum.PLAYGAME)
			&& MiniGamePlay==0
		)
		{
			System.arraycopy(mddat,0,savedat,po,filesize[5]);po+=filesize[5];
			System.arraycopy(bddat,0,savedat,po,filesize[6]);po+=filesize[6];
			System.arraycopy(pandadat,0,savedat,po,filesize[7]);po+=filesize[7];
			System.arraycopy(mobadat,0,savedat,po,filesize[8]);po+=filesize[8];
		}
		
		// The hash is taken over the raw bytes before Base64 encoding.
		String hashkey = getHaseKey(savedat);
		
		SharedPreferences pref = mMain.mContext.getSharedPreferences("save", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		
		// Data, hash and exist flag go in one commit, so they are written together.
		e.putString("data", Base64.encodeBytes(savedat));
		e.putString("hash", hashkey);
		e.putBoolean("exist", true);
		e.commit();
		
		// Setting "convert" switches ExistSaveFile and LoadGamefromFile to the preference store.
		SharedPreferences prefConvert = mMain.mContext.getSharedPreferences("convert", Context.MODE_PRIVATE);
		SharedPreferences.Editor e2 = prefConvert.edit();
		e2.putBoolean("is", true);
		e2.commit();
		
		savedat = null;
		// The old file is removed once the preferences are committed.
		mMain.mContext.deleteFile("NinjaSave");
		inAppCallback = false;
		
		long l = System.currentTimeMillis() - GetTime;
	}

	// md5 hash of the data as lowercase hex
	private String getHaseKey(byte[] dat) {
		MessageDigest m = null; 
		
		try {
			m = MessageDigest.getInstance("MD5");
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		m.update(dat, 0, dat.length);
		byte[] p_md5Data = m.digest(); 
		String retStr = new String(); 
		for (int i=0; i<p_md5Data.length; i++) { 
			// Each digest byte is masked to 0 to 255 and written as two hex digits, with a leading
			// zero below 16; byte -1 becomes "ff" and 10 becomes "0a". A 16-byte MD5 digest
			// therefore gives 32 characters.
			int b =  (0xFF & p_md5Data[i]); 
			// if it is a single digit, make sure it have 0 in front (proper padding) 
			if (b <= 0xF) retStr += "0"; 
			// add number to string
			retStr += Integer.toHexString(b); 
		}
		return retStr.toLowerCase(); 
	}
	
	/**
	 * Writes the raw option bytes to the NinjaOption file; failures are ignored, so options may
	 * simply not be saved.
	 */
	public void SaveOption()
	{
		try {
			FileOutputStream fos = mMain.mContext.openFileOutput("NinjaOption", Context.MODE_PRIVATE);
			DataOutputStream dos = new DataOutputStream( fos );
			dos.write(mMain.option);
			
			dos.close();
			fos.close();
		}catch( Exception e ) {}
		
	}
	
	/**
	 * Reads back into the existing option array, up to its length; a missing or short file leaves
	 * the remaining entries as they were.
	 */
	public void LoadOption() 
	{
		try {
			FileInputStream fis = mMain.mContext.openFileInput("NinjaOption");
			BufferedInputStream bis = new BufferedInputStream( fis );
			bis.read(mMain.option);
			bis.close();
			fis.close();
		}catch( Exception e ){
		}
	}
	
	//물품박스 및 팝업창 리스트
	public void startBox(UI.PopObj po, int width, int height, int style) 
	{
		// Sets the popup object's size and style and marks it alive; the object's other fields are
		// left as they were.
		po.w = width;
		po.h = height;
		po.mAlive = true;
		po.mType = style;
	}
	
}
