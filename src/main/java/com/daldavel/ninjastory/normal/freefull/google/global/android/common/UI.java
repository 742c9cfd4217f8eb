/*
 * Draws the game's HUD and modal screens and handles their touches: eased HP/MP/EXP bars, floating
 * damage numbers, pickup messages, effect sprites, the exit, pause and game-over dialogs, a
 * four-tab popup and a small purchase box. Each frame a Play or Draw method renders and registers
 * touch rectangles with mGame.SetTp. Touch handlers hit-test those rectangles and queue an action
 * code with a frame countdown in mGame.ModeChange or HelpChangeMode. Buttons show pressed while
 * the countdown is at least 2, and the action runs when it reaches zero. The pcur array carries
 * popup page, selection and animation state between drawing and touch code.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;
import android.graphics.Rect;
import android.graphics.Color;
import android.opengl.GLES11;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.daldavel.wrapper.WrapperUtility;

public class UI {
	static final int ARM_ERR			= 100;

	static final int CACHE 				= 101;	//캐쉬충전상태
	static final int CACHE_DELAY 		= 102;	//다시돌아올때 대기상태
	static final int CACHE_OK 			= 103;	//충전완료
	static final int CACHE_Fail 		= 104;	//충전 실패
	

	/**
	 * Number of live entries at the front of dnum. InsertDamage writes at this index and
	 * DeleteDamageNum closes gaps, so entries 0 to dnumcount-1 are the ones drawn.
	 */
	int dnumcount;
	
	/**
	 * Number of live pickup messages in EatMent/EatDelay. InsertEatMent drops the oldest before
	 * adding a fourth, so it stays between 0 and 3.
	 */
	int EatCount;
	
	Game mGame;
	
	/**
	 * Sizes every sprite array and passes it to TextureEx.alloc. HelpImg and H_Img are later
	 * loaded by LoadGameHelp, and PopupMob by LoadGamePopupUI. The 60 EffectData objects are
	 * created once and reused in place by InsertDamage and DeleteDamageNum, so a hit allocates
	 * nothing.
	 */
	public UI ( Game game ) {
		mGame = game;
		// Drawing calls in this class go through this cached ImageProcess taken from the game.
		im = mGame.im;
		
		EffectImg = new TextureEx[42];
		TextureEx.alloc(EffectImg);

		UIImg = new TextureEx[38];
		TextureEx.alloc(UIImg);
		
		EtcEffectImg = new TextureEx[29];
		TextureEx.alloc(EtcEffectImg);

		DamageNum	 = new TextureEx[20];
		TextureEx.alloc(DamageNum);
		
		// One EffectData per possible floating number. Entries are overwritten or copied with Set,
		// never replaced, so these objects live as long as the UI.
		dnum = new EffectData[60];
		for( int i = 0 ; i < dnum.length ; i++ ) {
			dnum[i] = new EffectData();
		}

		// EatMent and EatDelay form a three-slot queue of pickup messages and their remaining
		// frame counts, with index 0 the oldest and the first to be dropped.
		EatDelay = new int[3];
		EatMent	 = new String[3];
		for( int i = 0 ; i < EatMent.length ; i++ ) {
			EatMent[i] = new String();
		}
		
		PImg		 = new TextureEx[91];
		TextureEx.alloc(PImg);
		
		// Popup state shared by drawing, touch and animation code: [0] tab, [1] sub-page (-1 for
		// none), [2] selected slot (100 and up for equipped or skill-grid slots), [3] scroll
		// offset, [4] combine target, [10] a chance in hundredths of a percent or a preview stage,
		// [11] frame counter, [12] page to show after an effect, [16] page to return to from the
		// gold page, [17] reward kind, [18] gold price.
		pcur		 = new int[20];
		
		uistr	= new String();
		uistr1	= new String();		
		SmallNum = new TextureEx[21];
		TextureEx.alloc( SmallNum );
		
		// Scroll state for text wider than its box, in groups of three: phase (0 moving left, 1
		// moving right, 2 or 3 pausing), pixel offset, pause counter. DrawSkillExplan uses the
		// group at 0 and DrawItemExplan the group starting at its scsp argument.
		scrolldat= new int[12];
		uiitem   = new ItemData();
		uiitem1  = new ItemData();
		PopupMob = new TextureEx[20];
		TextureEx.alloc( PopupMob );
		
		// Scratch positions for projectiles in DrawSkillInfo, stored in hundredths of a pixel so
		// fractional per-frame steps accumulate. Some rows also serve as frame toggles that swap
		// dart images.
		pdart = new int[10][2];
		
		HelpImg  = new TextureEx[11];
		TextureEx.alloc( HelpImg );
		H_Img = new TextureEx[1];
		TextureEx.alloc( H_Img );
		
		// [0] is the pending help/option action code, with -1 meaning none; [1] is the number of
		// frames before HelpChangeModeCheck runs it.
		HelpChangeMode = new int[2];
		HelpChangeMode[0] = -1;
	}
	
	public void DeleteUI () {
	}

	public void UISet () {
		NewGameUI();
	}
	
	/**
	 * Empties the damage-number and pickup-message lists by zeroing their counts. The slot
	 * contents stay and are overwritten by the next insert.
	 */
	public void NewGameUI () {
		dnumcount = 0;
		EatCount = 0;
	}

	
	
	
	ImageProcess im;
	
	final int	PImgCount = 90; // PlayerImgCount....
	TextureEx 	EffectImg[];
	TextureEx 	UIImg[];
	TextureEx 	EtcEffectImg[];
	TextureEx 	DamageNum[]; 	//화면에뿌리는데미지 스프라이트(플레이어)
	TextureEx 	SmallNum[];
	TextureEx 	PImg[]; 		//플레이어 스프라이트
	TextureEx 	PopupMob[];
	TextureEx 	HelpImg[];
	TextureEx 	H_Img[];
	
	
	/**
	 * Help page counts. Languages other than KO and JA have one page fewer, so HelpChangeModeCheck
	 * wraps at HELP_PAGE_EN_MAX for them and at HELP_PAGE_MAX for KO and JA.
	 */
	final int HELP_PAGE_MAX = 19;
	final int HELP_PAGE_EN_MAX = 18;
	
	EffectData dnum[];			//(플레이어)
	int   	   EatDelay[];
	int 	  pcur[];
	
	String uistr;
	String uistr1;
	
	/**
	 * Top-left corner and size of the tabbed popup, set by SetPopupBuff. The popup's touch rects
	 * and drawing offsets are relative to popx and popy.
	 */
	int popx=0,popy=0,popw=0,poph=0;
	
	/**
	 * State for the small modal box drawn by Popup. mGame.startBox receives it, mAlive gates
	 * drawing and mType selects the layout; w and h give the box size.
	 */
	class PopObj {
		Rect rect = new Rect();
		int w, h;
		boolean mAlive;
		int mType;
	}

	PopObj obj = new PopObj();
	
	/**
	 * Index of the gold package chosen in CheckModeChange (action code minus 56); -1 until a
	 * package is chosen.
	 */
	int GoldNum =-1;
	
	String[] 	optstr		= new String[4];
	String[] 	SkillStatName	= new String[4];
	boolean		buygold=false;
	
	String[] 	ItemInvenMent	= new String[17];
	String[] 	SkillInvenMent	= new String[8];
	
	ItemData uiitem ;
	ItemData uiitem1;
	
	String[] 	MenuMent	= new String[4]; 
	int[] 	scrolldat;	
	GameStateEnum	Comback;
	GameStateEnum	CombackExit;

	/**
	 * Offsets from popx/popy of the four tab title images. PopupPageSet widens each by 20 pixels
	 * on both sides for the tab's touch rect, and FillPopTitle uses them to highlight the active
	 * tab.
	 */
	int[][] poptitlexy = {{135,16},{255,17},{372,19},{494,21}};
	
	String errMent;
	
	int[][] pdart;
	
	boolean keyshow = false;
	boolean GoExit = false;
	
	int[] HelpChangeMode;
	
	/**
	 * Localized text looked up by index; this class reads entries up to 231.
	 */
	String[] 	UIString		= new String[232];
	String[] 	EatMent; 
	

	
	
	
	/**
	 * Draws the play HUD for one frame and advances the animated values in it: displayed bar
	 * values, the boss-bar scroll, a quest banner countdown and pickup-message timers. PlayPopup
	 * also calls it beneath the popup, so those values keep moving while the popup is open.
	 */
	public void DrawUI()
	{
		// sw moves the bonus banner 30 pixels up when a quest banner was already drawn in the same
		// place this frame.
		int sx1=0,sy1=0,w1=0,sw=0;
			
		
		// Damage numbers are drawn first so the HUD frame drawn after them covers them where they
		// overlap.
		DrawDamageNum();
		
		im.DrawImg(UIImg[0], 0,0);
		// The level number has a different anchor for one, two and three digits so the digits sit
		// correctly inside the frame.
		if(mGame.ch.level<10)
			im.DrawNum(92, 34, mGame.ch.level, UIImg, -14, -12, 0, 1, 17);
		else if(mGame.ch.level<100)
			im.DrawNum(115, 38, mGame.ch.level, UIImg, -14, -12, 0, 1, 17);
		else
			im.DrawNum(139, 42, mGame.ch.level, UIImg, -14, -12, 0, 1, 17);
		// hp[0] is the current value, hp[1] the maximum and hp[2] the displayed value that chases
		// hp[0]. While they differ, the longer length is drawn translucent (alpha 60) behind the
		// shorter solid one, and hp[2] moves one tenth of the gap per frame, at least 1. Example:
		// hp[2]=500 and hp[0]=380 give a step of 12, so 488 next frame, then 479.
		if(mGame.ch.hp[0]<mGame.ch.hp[2]){
			im.DrawImgSizeAlpha(UIImg[2], 150,15,0, 0,0,mGame.check.GetPersent( mGame.ch.hp[2] , mGame.ch.hp[1] ,(int)UIImg[2].w) ,UIImg[2].h, 60);
			im.DrawImgSize(UIImg[2], 150,15,0, 0,0,mGame.check.GetPersent( mGame.ch.hp[0] , mGame.ch.hp[1] ,(int)UIImg[2].w) ,UIImg[2].h);

			if( (mGame.ch.hp[2] - mGame.ch.hp[0])/10>=1 )
				mGame.ch.hp[2] -= (mGame.ch.hp[2] - mGame.ch.hp[0])/10;
			else
				mGame.ch.hp[2] -= 1;
		}
		else if(mGame.ch.hp[0]>mGame.ch.hp[2]){
			// Gain case: the real value is ahead, so the translucent layer shows the target and
			// the solid bar the value still catching up.
			im.DrawImgSizeAlpha(UIImg[2], 150,15,0, 0,0,mGame.check.GetPersent( mGame.ch.hp[0] , mGame.ch.hp[1] ,(int)UIImg[2].w) ,UIImg[2].h, 60);
			im.DrawImgSize(UIImg[2], 150,15,0, 0,0,mGame.check.GetPersent( mGame.ch.hp[2] , mGame.ch.hp[1] ,(int)UIImg[2].w) ,UIImg[2].h);

			if( (mGame.ch.hp[0] - mGame.ch.hp[2])/10>=1 )
				mGame.ch.hp[2] += (mGame.ch.hp[0] - mGame.ch.hp[2])/10;
			else
				mGame.ch.hp[2] += 1;
		}
		else
			im.DrawImgSize(UIImg[2], 150,15,0, 0,0,mGame.check.GetPersent( mGame.ch.hp[0] , mGame.ch.hp[1] ,(int)UIImg[2].w) ,UIImg[2].h);
		
		// The MP bar follows the same chase rule as HP with a lighter translucent layer (alpha 80)
		// and its own frame images.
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
		
		// The EXP bar is centered 10 pixels left of screen center and sits 18 pixels above the
		// bottom edge; its label image goes 17 pixels above it.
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
		
		// Outside the minigame, two quick-slot boxes show the inventory items indexed by
		// MulYakNum[0] and [1]. A slot whose inventory item no longer has the expected kind (7 for
		// the first, 8 for the second) is cleared to -1, so it stops drawing.
		if(mGame.MiniGamePlay==0){
			sx1 = mGame.mMain.RealWidth-85;
			sy1 = mGame.mMain.RealHeight - 274;
			im.DrawImg(UIImg[12], sx1,sy1);
			if(mGame.ch.MulYakNum[0]>=0){
				if(mGame.ch.inven[mGame.ch.MulYakNum[0]].kind==7){
					DrawItemIcon(sx1+1,sy1+1, mGame.ch.inven[mGame.ch.MulYakNum[0]].kind,mGame.ch.inven[mGame.ch.MulYakNum[0]].num,mGame.ch.inven[mGame.ch.MulYakNum[0]].level,100,0);
				}else
					mGame.ch.MulYakNum[0]=-1;
			}
			sy1 = mGame.mMain.RealHeight - 211;
			im.DrawImg(UIImg[12], sx1,sy1);
			if(mGame.ch.MulYakNum[1]>=0){
				if(mGame.ch.inven[mGame.ch.MulYakNum[1]].kind==8)
					DrawItemIcon(sx1+1,sy1+1, mGame.ch.inven[mGame.ch.MulYakNum[1]].kind,mGame.ch.inven[mGame.ch.MulYakNum[1]].num,mGame.ch.inven[mGame.ch.MulYakNum[1]].level,100,0);
				else
					mGame.ch.MulYakNum[1]=-1;
			}
		}
		else{
			// In a minigame the quick slots give way to a centered total-score banner. The text
			// before the number differs when the total is negative.
			if(mGame.mg.totalpoint>=0)
				uistr = "TOTAL "+" $08"+mGame.mg.totalpoint+UIString[0];
			else
				uistr = "TOTAL "+" $02"+mGame.mg.totalpoint+UIString[0];				
				
			// The banner is 20 pixels wider than its text; sw is still 0 at this point, so it is
			// centered.
			w1 = im.GetFontWidth(uistr)+20;
			sx1 = (mGame.mMain.RealWidth-w1)/2+sw;
			sy1= mGame.mMain.RealHeight - 90;

			DrawButton(sx1,sy1,w1, PImg, 73);

			im.SetFontColor(Color.rgb(255,255,255));
			im.DrawStr(uistr,mGame.mMain.RealWidth/2,sy1-2, im.POS_CENTER,false);			
		}

		// The quest banner shows only while the quest's num and cur match mGame.sd. Kinds 100 to
		// 105 pick a progress text, with counts as nowcount/count.
		if(mGame.ch.sq.kind>=0 && mGame.ch.sq.num==mGame.sd.num && mGame.ch.sq.cur==mGame.sd.cur){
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
			
			// Kinds of 300 and up act as a countdown: each frame adds one, and at 500 the kind
			// becomes -(Random(3)+2). PlayGameOut then adds one per stage exit until it reaches 0
			// and sets a new sub-quest.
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
			im.DrawStr(uistr,mGame.mMain.RealWidth/2,sy1-2, im.POS_CENTER,false);			

			// Records that a quest banner used the slot, so the bonus banner below draws 30 pixels
			// higher.
			sw = -30;
		}
		
		
		// The bonus banner shows when BonusExp[0] is 1 and BonusExp[1] and [2] match the current
		// stage number and sd.cur. KO and JA text omit the space before the number.
		if(mGame.ch.BonusExp[0]==1 && mGame.ch.BonusExp[1]==mGame.map.GetStageNum(mGame.sd.num) && mGame.ch.BonusExp[2]==mGame.sd.cur){
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0)
				uistr = UIString[10]+mGame.ch.BonusExp[3]+UIString[4];
			else
				uistr = UIString[10]+" "+mGame.ch.BonusExp[3]+UIString[4];			
							
			w1 = im.GetFontWidth(uistr)+20;
			sx1 = (mGame.mMain.RealWidth-w1)/2;
			sy1= mGame.mMain.RealHeight - 90+sw;
			
			DrawButton(sx1,sy1,w1, PImg, 73);

			im.SetFontColor(Color.rgb(255,255,255));
			im.DrawStr(uistr,mGame.mMain.RealWidth/2,sy1-2, im.POS_CENTER,false);			
		}
		
		
		
		// The boss-distance bar is drawn only while playing the main game. setClip.left/right
		// limit the scrolling tiles to the bar's inner width, 10 pixels in from each end.
		if(mGame.mMain.GameState == GameStateEnum.PLAYGAME && mGame.MiniGamePlay==0){
			sx1 = (int)((mGame.mMain.RealWidth-UIImg[14].w)/2 - 10);
			sy1 = mGame.mMain.RealHeight - 62;
			
			int wid = (int)(UIImg[14].w - 20);
			
			im.DrawImg(UIImg[14], sx1,sy1);
			
			im.setClip.left = sx1+10;
			im.setClip.right = sx1+10+wid;
			// Tiles are spaced BossGap/2 apart and shifted left by BossGapPlusX/8. Four extra
			// tiles are drawn so the clipped strip has no gap while it scrolls.
			for(int bgi=0;bgi<(wid/(mGame.md.BossGap/2))+4;bgi++)
				im.DrawImg(UIImg[27],sx1+15+(mGame.md.BossGap/2)*bgi-mGame.md.BossGapPlusX/8, sy1+14);
			// BossGapPlusX grows by Spower each frame and wraps at BossGap*8. After the /8 scaling
			// that is BossGap pixels, two tile spacings, so the pattern repeats without a jump.
			if(mGame.mMain.GameState == GameStateEnum.PLAYGAME)
				 mGame.md.BossGapPlusX = (mGame.md.BossGapPlusX + mGame.Spower)%(mGame.md.BossGap*8);
			
			if(mGame.ch.BossKill>=0){
				// When BossCount is -1, BossTileCount[0] is clamped to BossTileCount[1], so the
				// markers stop at the meeting point.
				if(mGame.md.BossCount==-1 && mGame.md.BossTileCount[0]>mGame.md.BossTileCount[1])
					mGame.md.BossTileCount[0] = mGame.md.BossTileCount[1];
				
				// Two markers slide toward the middle, one from each end, in proportion to
				// BossTileCount[0]/[1]. Each is clamped so it stops near the center. Example: at
				// half progress each has moved half of its allowed distance.
				w1 = (int)((UIImg[14].w/2-UIImg[16].w)*mGame.md.BossTileCount[0]/mGame.md.BossTileCount[1]);
				if(w1>wid/2-UIImg[16].w/2)	w1 = (int)(UIImg[14].w/2-UIImg[16].w/2);

				im.DrawImg(UIImg[16], sx1+UIImg[14].w-UIImg[16].w-w1, sy1-6);

				w1 = (int)((UIImg[14].w/2-UIImg[15].w/2)*mGame.md.BossTileCount[0]/mGame.md.BossTileCount[1]);
				if(w1>wid/2-UIImg[15].w)		w1 = (int)(UIImg[14].w/2-UIImg[15].w/2);

				im.DrawImg(UIImg[15], sx1+w1, sy1-6);
				
				// mentdat[3] makes the halfway message fire once: it is set to 1 only when
				// SetUserMent accepts the message, so a refused message is retried next frame.
				if(mGame.ch.mentdat[3]==0 && mGame.md.BossTileCount[0]>=mGame.md.BossTileCount[1]/2 && mGame.cProc.SetUserMent(0, 1, 90))
					mGame.ch.mentdat[3]=1;
			}
			
			// ModeChange[0] of 1 or 2 with a countdown of at least 2 shows the pressed image of
			// the left or right mode button.
			if(mGame.ModeChange[0]==1 && mGame.ModeChange[1]>=2)
				im.DrawImg(UIImg[9], mGame.mMain.RealWidth-295, 12);
			else
				im.DrawImg(UIImg[8], mGame.mMain.RealWidth-295, 12);
			if(mGame.ModeChange[0]==2 && mGame.ModeChange[1]>=2)
				im.DrawImg(UIImg[11], mGame.mMain.RealWidth-151, 12);
			else
				im.DrawImg(UIImg[10], mGame.mMain.RealWidth-151, 12);
			
	
			// Pickup messages stack upward from y=119, newest at the bottom, 32 pixels apart. Each
			// box is a translucent black rectangle with three stepped strips on each side to round
			// its ends.
			if(mGame.PlayGameState==0){
				for(int ei=0;ei<EatCount;ei++){
					sx1 = 10;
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
					im.DrawStr(EatMent[ei],6+10,sy1, im.POS_LEFT,false);
					// count down and drop expired messages
					EatDelay[ei]--;
					// An expired message is removed by shifting the later ones down. ei is
					// decremented so the entry shifted into this index is still drawn and counted
					// down in the same pass.
					if(EatDelay[ei]<=0){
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



	/**
	 * Adds a pickup message shown for 100 frames. With three already showing, the oldest is
	 * dropped by shifting slots 1 and 2 down first, so the count stays at most 3.
	 */
	public void InsertEatMent(String Ment) {
		if (EatCount >= 3) {
			for (int i = 0; i < 2; i++) {
				EatMent[i] = EatMent[i + 1];
				EatDelay[i] = EatDelay[i + 1];
			}

			EatCount--;
		}

		EatMent[EatCount] = Ment;
		EatDelay[EatCount] = 100;
		EatCount++;
	}

	/**
	 * Draws effect sprite num at (x, y) with a per-sprite offset. It also works out a hit box;
	 * when Clash is true that box is stored in mGame.atteff[0]. Unlisted numbers draw nothing.
	 */
	public void DrawEffect(int x, int y, int num, boolean Clash) {
		int ax = 0;
		int ay = ax;
		int aw = ax;
		int ah = ax;

		switch (num) {
		// Cases 1 and 2 draw their own images but reuse image 0's size, inset by 20, as the hit
		// box.
		case 0:
			im.DrawImg(EffectImg[0], x, y);
			ax = x + 20;
			ay = y + 20;
			aw = (int) (EffectImg[0].w - 20);
			ah = (int) (EffectImg[0].h - 20);
			break;
		case 1:
			im.DrawImg(EffectImg[1], x + 20, y + 2);
			ax = x + 20;
			ay = y + 20;
			aw = (int) (EffectImg[0].w - 20);
			ah = (int) (EffectImg[0].h - 20);
			break;
		case 2:
			im.DrawImg(EffectImg[2], x + 20, y + 2);
			ax = x + 20;
			ay = y + 20;
			aw = (int) (EffectImg[0].w - 20);
			ah = (int) (EffectImg[0].h - 20);
			break;
		case 3:
			im.DrawImg(EffectImg[3], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[3].w);
			ah = (int) (EffectImg[3].h);
			break;
		case 4:
			im.DrawImg(EffectImg[4], x - 10, y + 25);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[3].w);
			ah = (int) (EffectImg[3].h);
			break;
		case 5:
			im.DrawImg(EffectImg[5], x - 10, y + 22);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[3].w);
			ah = (int) (EffectImg[3].h);
			break;
		case 6:
			im.DrawImg(EffectImg[6], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[6].w);
			ah = (int) (EffectImg[6].h);
			break;
		case 7:
			im.DrawImg(EffectImg[7], x + 30, y + 10);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[6].w);
			ah = (int) (EffectImg[6].h);
			break;
		case 8:
			im.DrawImg(EffectImg[8], x + 45, y + 18);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[6].w);
			ah = (int) (EffectImg[6].h);
			break;
		// Sprites in cases without box assignments leave ax, ay, aw and ah at 0, so a Clash call
		// with them stores an empty box.
		case 9:
			im.DrawImg(EffectImg[9], x + 25, y + 39);
			break;
		case 10:
			im.DrawImg(EffectImg[10], x + 9, y + 13);
			break;
		case 11:
			im.DrawImg(EffectImg[11], x + 25, y + 40);
			break;
		case 12:
			im.DrawImg(EffectImg[12], x + 10, y + 2);
			break;
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
			im.DrawImg(EffectImg[num], x, y);
			break;
		case 20:
		case 21:
		case 22:
		case 23:
			im.DrawImg(EffectImg[num], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[20].w);
			ah = (int) (EffectImg[20].h);
			break;
		case 24:
		case 25:
		case 26:
		case 27:
			im.DrawImg(EffectImg[num], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[24].w);
			ah = (int) (EffectImg[24].h);
			break;
		case 28:
		case 29:
		case 30:
		case 31:
			im.DrawImg(EffectImg[num], x, y);
			break;
		// Effect 32's box is 48 pixels taller than its image. Effect 41's is 60 taller and starts
		// 40 pixels to the left.
		case 32:
			im.DrawImg(EffectImg[num], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[32].w);
			ah = (int) (EffectImg[32].h + 48);
			break;
		case 33:
		case 34:
		case 35:
		case 36:
			im.DrawImg(EffectImg[num], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[33].w);
			ah = (int) (EffectImg[33].h);
			break;
		case 37:
		case 38:
		case 39:
		case 40:
			im.DrawImg(EffectImg[num], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[37].w);
			ah = (int) (EffectImg[37].h);
			break;
		case 41:
			im.DrawImg(EffectImg[num], x, y);
			ax = x - 40;
			ay = y;
			aw = (int) (EffectImg[41].w);
			ah = (int) (EffectImg[41].h + 60);
			break;
		case 50: // zigzag lightning bolts from (x, y) toward the top-left corner
			int nowx;
			int nowy;
			int offx;
			int offy;
			boolean lastangle;
			// Ten thin bolts in two alternating purples. Each segment steps up-left by a fifth of
			// the start x and a tenth of the start y, or the reverse, plus random jitter, swapping
			// the larger step every segment until both coordinates are negative. Starting at (500,
			// 300) with angle false, the first segment ends at (400, 270) minus jitter.
			for (int ab = 0; ab < 10; ab++) {
				nowx = x;
				nowy = y;
				lastangle = mGame.ch.LastEffectAngle;
				while (true) {
					if (lastangle == false) {
						offx = nowx - x / 5 - mGame.cUtil.Random(60);
						offy = nowy - y / 10 - mGame.cUtil.Random(52);
					} else {
						offx = nowx - x / 10 - mGame.cUtil.Random(52);
						offy = nowy - y / 5 - mGame.cUtil.Random(60);
					}
					if (mGame.cUtil.Random(100) < 50) {
						im.SetColor(199, 0, 255);
					} else {
						im.SetColor(156, 0, 192);
					}

					im.DrawLine(offx, offy, nowx, nowy);

					nowx = offx;
					nowy = offy;

					if (lastangle == true) {
						lastangle = false;
					} else {
						lastangle = true;
					}

					if (nowx < 0 && nowy < 0) {
						break;
					}
				}
			}

			// One thick bolt over the thin ones: seven parallel lines one pixel apart, purple at
			// both edges and black inside. It uses the same start angle with new jitter, so it
			// follows its own path.
			nowx = x;
			nowy = y;
			lastangle = mGame.ch.LastEffectAngle;
			while (true) {
				if (lastangle == false) {
					offx = nowx - x / 5 - mGame.cUtil.Random(60);
					offy = nowy - y / 10 - mGame.cUtil.Random(52);
				} else {
					offx = nowx - x / 10 - mGame.cUtil.Random(52);
					offy = nowy - y / 5 - mGame.cUtil.Random(60);
				}
				for (int i = 0; i < 7; i++) {
					if (i == 0 || i == 6) {
						im.SetColor(199, 0, 255);
					} else {
						im.SetColor(0, 0, 0);
					}
					im.DrawLine(offx + i, offy, nowx + i, nowy);
				}
				nowx = offx;
				nowy = offy;

				if (lastangle == true) {
					lastangle = false;
				} else {
					lastangle = true;
				}

				if (nowx < 0 && nowy < 0) {
					break;
				}
			}

			// A flash sprite is centered on the start point. Toggling LastEffectAngle afterward
			// makes successive calls alternate the first step direction and the flash image.
			if (mGame.ch.LastEffectAngle) {
				im.DrawImg(EtcEffectImg[7], x - EtcEffectImg[7].w / 2 + 6, y - EtcEffectImg[7].h / 2);
			} else {
				im.DrawImg(EtcEffectImg[8], x - EtcEffectImg[8].w / 2 + 5, y - EtcEffectImg[8].h / 2);
			}

			mGame.ch.LastEffectAngle = !mGame.ch.LastEffectAngle;
			break;
		default:
			break;
		}

		// atteff[0] receives the box as left, top, width and height: right and bottom take aw and
		// ah, not edge coordinates.
		if (Clash == true) {
			mGame.atteff[0].left = ax;
			mGame.atteff[0].top = ay;
			mGame.atteff[0].right = aw;
			mGame.atteff[0].bottom = ah;
		}
	}

	/**
	 * Adds a floating number at dnum[dnumcount] with frame 0. state % 10 times 10 goes to DrawNum
	 * as its last argument, and a state of 10 or more adds the EtcEffectImg[6] marker above the
	 * number.
	 */
	public void InsertDamage(int x, int y, int damage, int state) {
		dnum[dnumcount].x = x;
		dnum[dnumcount].y = y;
		dnum[dnumcount].imgnum = damage;
		dnum[dnumcount].state = state;
		dnum[dnumcount].frame = 0;
		dnumcount++;
	}

	/**
	 * Removes entry num by copying each later entry one slot down with Set, keeping order. The
	 * last old slot keeps its data but now lies past dnumcount.
	 */
	void DeleteDamageNum(int num) {
		for (int i = num; i < dnumcount - 1; i++) {
			dnum[i].Set(dnum[i + 1]);
		}
		dnumcount--;
	}

	/**
	 * Each number rises 3 pixels per frame from its start y, offset by bd.scy. In minigame 2 it
	 * stays in place and lasts 12 frames; otherwise it drifts left by Spower and lasts 6. After a
	 * removal i is decremented so the entry shifted into this slot is still handled this frame.
	 */
	void DrawDamageNum() { // 데미지 플로팅 이펙트
		int y;
		for (int i = 0; i < dnumcount; i++) {
			y = dnum[i].y - dnum[i].frame * 3 + mGame.bd.scy;
			if (dnum[i].state >= 10) {
				im.DrawImg(EtcEffectImg[6], dnum[i].x - EtcEffectImg[6].w / 2 + 20, y - 60);
			}
			im.DrawNum(dnum[i].x, y, dnum[i].imgnum, DamageNum, -5, 0, 2, dnum[i].state % 10 * 10);
			if (mGame.MiniGamePlay == 2) {
				if (++dnum[i].frame >= 12) {
					DeleteDamageNum(i);
					i--;
				}
			} else {
				dnum[i].x -= mGame.Spower;
				if (++dnum[i].frame >= 6) {
					DeleteDamageNum(i);
					i--;
				}
			}
		}
	}

	/**
	 * Draws a speech bubble whose tail tip is at (x, y). Mode 0 sizes the box from the text,
	 * capped at wid (180 when wid is negative) and wrapping when wider. Mode 1 is a fixed 76x40
	 * box; mode 2 draws only left-aligned wrapped text.
	 */
	void DrawTalkPopup(int mode, String text, int x, int y, int wid) {
		int wmax = wid;
		int w = 0, h = 0;
		boolean MultiLine = false;

		switch (mode) {
		case 0:
			if (wmax < 0) {
				wmax = 180;
			}
			w = im.GetFontWidth(text) + 30;
			h = 15 + im.Font_Width + 7;
			if (w > wmax) {
				w = wmax;
				// The wrapped height comes from GetFontHeigth at the width left after one
				// character of margin, plus 27 for padding.
				h = im.GetFontHeigth(text, wmax - im.Font_Width) + 27;
				MultiLine = true;
			}
			break;
		case 1:
			w = 76;
			h = 40;
			break;
		default:
			break;
		}

		// Mode 2 draws no bubble. Its text starts 7 pixels below y because h stays 0.
		if (mode != 2) {
			MakeBox(UIImg, 29, x - w / 2, y - h, w, h, 255, 237, 175);
			im.DrawImg(UIImg[37], x - UIImg[37].w / 2, y - 18);
		}

		im.SetFontColor(0xFF000000);
		switch (mode) {
		case 0:
			if (MultiLine) {
				im.DrawStrWid(text, 4 + x, y - h + 7, im.POS_CENTER, wmax - im.Font_Width, false);
			} else {
				im.DrawStr(text, x, y - h + 7, im.POS_CENTER, false);
			}
			break;
		case 2:
			im.DrawStrWid(text, 4 + x, y - h + 7, im.POS_LEFT, wmax - im.Font_Width, true);
			break;
		default:
			break;
		}
	}

	/**
	 * Draws the minigame help box centered on screen, with one button that registers touch rect
	 * 10.
	 */
	public void DrawMiniGameHelp() {
		int bw = 546;
		int bh = 403;
		final int bx = (mGame.mMain.RealWidth - bw) / 2;
		final int by = (mGame.mMain.RealHeight - bh) / 2;

		final int Button_y = 320;

		MakeBox(PImg, 55, bx, by, bw, bh, 235, 235, 235);

		// Until glPopMatrix, drawing coordinates are relative to the box's top-left corner.
		GLES11.glPushMatrix();

		GLES11.glTranslatef(bx, by, 0);

		im.ChangeFontSize(36);
		im.SetFontColor(Color.rgb(70, 70, 70)); // 회색
		im.DrawStr(UIString[11], 40, 20, im.POS_LEFT, false);
		// Size 22 is the default this class returns to after each temporary size change.
		im.ChangeFontSize(22); // 원래대로

		// Minigame 1 lists a point value beside each of six images, the last one negative and in
		// red; other minigames show text only.
		if (mGame.MiniGamePlay == 1) {
			im.DrawStr(UIString[12], 273, 90, im.POS_CENTER, false);
			im.DrawStr(UIString[13], 273, 108 + 141, im.POS_CENTER, false);

			im.DrawImg(mGame.MiniGameImg[0], 43, 136);
			im.DrawImg(mGame.MiniGameImg[1], 200, 133);
			im.DrawImg(mGame.MiniGameImg[2], 359, 133);
			im.DrawImg(mGame.MiniGameImg[3], 38, 188);
			im.DrawImg(mGame.MiniGameImg[4], 196, 184);
			im.DrawImg(mGame.mProc.MobImg[0][1], 341, 180);

			im.SetFontColor(Color.rgb(36, 148, 158));
			im.DrawStr("50" + UIString[0], 93, 134, im.POS_LEFT, false);
			im.DrawStr("40" + UIString[0], 251, 134, im.POS_LEFT, false);
			im.DrawStr("30" + UIString[0], 413, 134, im.POS_LEFT, false);
			im.DrawStr("20" + UIString[0], 93, 190, im.POS_LEFT, false);
			im.DrawStr("10" + UIString[0], 251, 190, im.POS_LEFT, false);

			im.SetFontColor(Color.rgb(200, 37, 37));
			im.DrawStr("-300" + UIString[0], 414, 190, im.POS_LEFT, false);

		} else {
			im.DrawStr(UIString[14], 273, 90, im.POS_CENTER, false);
			im.DrawStr(UIString[15], 273, 115, im.POS_CENTER, false);
			im.DrawStr(UIString[16], 273, 250, im.POS_CENTER, false);

			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[17], 273, 180, im.POS_CENTER, false);
		}

		int x, y;

		// x = 189 centers the 168-wide button in the 546-wide box: (546 - 168) / 2.
		x = 378 / 2;
		y = Button_y;

		// The pressed image set (32) shows while ModeChange[0] is 100 and its countdown is at
		// least 2; otherwise the normal set (29).
		if (mGame.ModeChange[0] == 100 && mGame.ModeChange[1] >= 2) {
			DrawButton(x, y, 168, PImg, 32);
		} else {
			DrawButton(x, y, 168, PImg, 29);
		}

		// SetTp takes screen coordinates, so the box origin is added back to the translated button
		// position.
		mGame.SetTp(10, bx + x, by + y, 168, 51);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[18], 273, Button_y + 6, im.POS_CENTER, false);

		im.ChangeFontSize(22);
		GLES11.glPopMatrix();

	}

	/**
	 * Uses the same scheme as DrawMiniGameHelp for a 412x223 result box showing the total score. x
	 * = 122 centers the button, (412 - 168) / 2, and ModeChange[0] of 101 marks it pressed.
	 */
	public void DrawMiniGameEnd() {
		int bw = 412;
		int bh = 223;
		final int bx = (mGame.mMain.RealWidth - bw) / 2;
		final int by = (mGame.mMain.RealHeight - bh) / 2;
		final int Button_y = 140;

		MakeBox(PImg, 55, bx, by, bw, bh, 235, 235, 235);

		GLES11.glPushMatrix();

		GLES11.glTranslatef(bx, by, 0);

		im.ChangeFontSize(36);
		im.SetFontColor(Color.rgb(216, 117, 0)); // 주황
		im.DrawStr(UIString[19], 206, 20, im.POS_CENTER, false);
		im.ChangeFontSize(22); // 원래대로
		im.SetFontColor(Color.rgb(70, 70, 70)); // 회색

		uistr = UIString[20] + mGame.mg.totalpoint;
		im.DrawStr(uistr, 206, 80, im.POS_CENTER, false);

		int x, y;

		x = 244 / 2;
		y = Button_y;

		if (mGame.ModeChange[0] == 101 && mGame.ModeChange[1] >= 2) {
			DrawButton(x, y, 168, PImg, 32);
		} else {
			DrawButton(x, y, 168, PImg, 29);
		}

		mGame.SetTp(10, bx + x, by + y, 168, 51);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[18], 206, Button_y + 6, im.POS_CENTER, false);

		im.ChangeFontSize(22);

		GLES11.glPopMatrix();
	}

	/**
	 * Upper-cases Language first, so this and later compareTo checks against "KO" and "JA" match
	 * input in any case. It then loads the localized help sheet into HelpImg and one texture into
	 * H_Img, and resets the help page to 0.
	 */
	public void LoadGameHelp()
	{
		mGame.mMain.Language = mGame.mMain.Language.toUpperCase();

		if (mGame.mMain.Language.compareTo("KO") == 0) {
			im.LoadTexture(HelpImg, R.raw.helpimg, 0, HelpImg.length, 0, false);
		} else if (mGame.mMain.Language.compareTo("JA") == 0) {
			im.LoadTexture(HelpImg, R.raw.helpimg_ja, 0, HelpImg.length, 0, false);
		} else {
			im.LoadTexture(HelpImg, R.raw.helpimg_en, 0, HelpImg.length, 0, false);
		}

		im.LoadTexture(H_Img, R.raw.logo, 5, 1, 0, false);

		pcur[2] = 0;
	}

	/**
	 * Switches to the exit dialog while holding mMain.thisGl, so the state change and screen save
	 * don't interleave with other code that locks it. CombackExit keeps the previous state for the
	 * No button, and keyshow records that the name box was hidden and must be reopened.
	 */
	public void LoadExitGame() {
		synchronized (mGame.mMain.thisGl) {
			CombackExit = mGame.mMain.GameState;
			mGame.mMain.GameState = GameStateEnum.EXITGAME;
			im.SaveLCD(1);

			// Music is paused only when a player exists and is playing.
			if (mGame.mp != null) {
				if (mGame.mp.isPlaying()) {
					mGame.mp.pause();
				}
			}

			mGame.StopSnd(false);

			if (mGame.mMain.nameBox.isShown()) // 이름 입력창 열렸는지 체크
			{
				mGame.mMain.SetNameEditBox(0);
				keyshow = true;
			}
		}
	}










	/**
	 * Draws the exit dialog with two buttons on touch rects 80 and 81. After a press, action 1
	 * ends the process and action 2 returns to CombackExit, restoring the touch layout for
	 * gameplay or the popup.
	 */
	public void PlayExitGame() {
		int x, y, w, h, bx, by;
		// When useBuffer is false, the background is rebuilt from the screen saved by SaveLCD(1)
		// in LoadExitGame.
		if (mGame.mMain.useBuffer == false)
			im.RestoreLCD(1);

		w = 492;
		h = 253;
		x = (mGame.mMain.RealWidth - w) / 2;
		y = (mGame.mMain.RealHeight - h) / 2;

		MakeBox(PImg, 55, x, y, w, h, 235, 235, 235);

		im.SetFontColor(Color.rgb(53, 53, 53));
		im.ChangeFontSize(22);
		im.DrawStr(UIString[21], x + 246, y + 80, im.POS_CENTER, false);

		w = 168;
		// The buttons sit 10 pixels either side of the box center at x + 246: the first starts 68
		// pixels in, the second 256.
		bx = x + 246 - 178;
		by = y + 145;
		if (mGame.ModeChange[0] == 1 && mGame.ModeChange[1] >= 2)
			DrawButtonTp(bx, by, w, PImg, 32, 80);
		else
			DrawButtonTp(bx, by, w, PImg, 29, 80);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[22], bx + 84, by + 6, im.POS_CENTER, false);
		im.ChangeFontSize(22);

		w = 168;
		bx = x + 246 + 10;
		by = y + 145;
		if (mGame.ModeChange[0] == 2 && mGame.ModeChange[1] >= 2)
			DrawButtonTp(bx, by, w, PImg, 32, 81);
		else
			DrawButtonTp(bx, by, w, PImg, 29, 81);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[23], bx + 84, by + 6, im.POS_CENTER, false);
		im.ChangeFontSize(22);

		// ModeChange[0] is the chosen button, ModeChange[1] the frames left before acting on it
		if (mGame.ModeChange[0] > 0) {
			// With ExitGameTouch's countdown of 3, the pressed image shows for two frames and the
			// action runs on the third.
			mGame.ModeChange[1]--;
			if (mGame.ModeChange[1] <= 0) {
				switch (mGame.ModeChange[0]) {
				case 1:
					System.exit(0);
					break;
				case 2:
					mGame.mMain.GameState = CombackExit;
					if (CombackExit == GameStateEnum.PLAYGAME)
						mGame.GameTouchSet();
					else if (CombackExit == GameStateEnum.PLAYPOPUP)
						PopupPageSet(pcur[0]);
					// Sets LastPauseSnd, clears BackKey and reopens the name box only if
					// LoadExitGame closed it.
					mGame.mMain.LastPauseSnd = true;
					mGame.mMain.BackKey = false;
					if (keyshow == true) {
						mGame.mMain.SetNameEditBox(1);
						keyshow = false;
					}
					break;
				}
				// Clearing both slots lets ExitGameTouch accept input again; it ignores touches
				// while ModeChange[0] is positive.
				mGame.ModeChange[1] = mGame.ModeChange[0] = 0;
			}
		}
	}

	/**
	 * Touches are ignored while an action is pending. A press (Act 0) on rect 80 or 81 plays the
	 * click sound and queues action 1 or 2 with a 3-frame countdown.
	 */
	public void ExitGameTouch(int Act, int x, int y, int ID) {
		if (mGame.ModeChange[0] > 0)
			return;
		if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[80], x, y)) {
			mGame.PlaySnd(39, false);
			mGame.ModeChange[0] = 1;
			mGame.ModeChange[1] = 3;
		} else if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[81], x, y)) {
			mGame.PlaySnd(39, false);
			mGame.ModeChange[0] = 2;
			mGame.ModeChange[1] = 3;
		}
	}

	/**
	 * Only sets the state; PlayPauseGame draws the overlay on each frame after this. GoSaveLCD is
	 * cleared here.
	 */
	public void LoadPauseGame() {
		mGame.mMain.GoSaveLCD = false;
		mGame.mMain.GameState = GameStateEnum.PAUSEGAME;
	}

	/**
	 * Dims the screen with black at alpha 100 and centers the resume prompt; it registers no touch
	 * rects.
	 */
	public void PlayPauseGame() {
		im.SetColor(0.0f, 0.0f, 0.0f);
		im.FillRectAlpha(0, 0, mGame.mMain.RealWidth, mGame.mMain.RealHeight, 100.0f);
		im.SetFontColor(0xffffffff);
		im.ChangeFontSize(40);
		im.DrawStr("Touch to resume", mGame.mMain.RealWidth/2, (mGame.mMain.RealHeight/2)-20, im.POS_CENTER, false);
		im.ChangeFontSize(22);
	}

	/**
	 * Caches the total-clear count for the popup badges, saves the screen with SaveLCD(0) and
	 * enters PLAYOUT.
	 */
	public void LoadGameOut() {
		mGame.ch.TotalClear = mGame.check.GetTotalClear();
		im.SaveLCD(0);
		mGame.mMain.GameState = GameStateEnum.PLAYOUT;
	}

	public void DeleteGameOut() {
	}

	/**
	 * Game-over dialog with buttons on touch rects 0 and 1. Action 1 tears down the game and loads
	 * the map; action 2 resets the touch areas and resumes PLAYGAME.
	 */
	public void PlayGameOut() {
		int x, y, w, h, bx, by;

		// Paints the whole screen black, so the game does not show behind the dialog.
		im.SetColor(0.0f, 0.0f, 0.0f);
		im.FillRect(0, 0, mGame.mMain.RealWidth, mGame.mMain.RealHeight);

		w = 492;
		h = 253;
		x = (mGame.mMain.RealWidth - w) / 2;
		y = (mGame.mMain.RealHeight - h) / 2;

		MakeBox(PImg, 55, x, y, w, h, 235, 235, 235);

		im.SetFontColor(Color.rgb(53, 53, 53));
		im.DrawStr(UIString[24], x + 246, y + 60, im.POS_CENTER, false);
		im.SetFontColor(Color.rgb(230, 141, 0));
		im.DrawStr(UIString[25], x + 246, y + 90, im.POS_CENTER, false);

		w = 168;
		bx = x + 246 - 178;
		by = y + 145;
		if (mGame.ModeChange[0] == 1 && mGame.ModeChange[1] >= 2)
			DrawButtonTp(bx, by, w, PImg, 32, 0);
		else
			DrawButtonTp(bx, by, w, PImg, 29, 0);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[26], bx + 84, by + 6, im.POS_CENTER, false);
		im.ChangeFontSize(22);

		w = 168;
		bx = x + 246 + 10;
		by = y + 145;
		if (mGame.ModeChange[0] == 2 && mGame.ModeChange[1] >= 2)
			DrawButtonTp(bx, by, w, PImg, 32, 1);
		else
			DrawButtonTp(bx, by, w, PImg, 29, 1);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[18], bx + 84, by + 6, im.POS_CENTER, false);
		im.ChangeFontSize(22);

		if (mGame.ModeChange[0] > 0) {
			mGame.ModeChange[1]--;
			if (mGame.ModeChange[1] <= 0) {
				switch (mGame.ModeChange[0]) {
				case 1:
					DeleteGameOut();
					mGame.DeleteGame();
					// BossKill of -1 takes the fuller reload path. A negative quest kind counts up
					// one step toward 0, where a new sub-quest is set, and bonus exp is rechecked
					// when BonusExp[0] is negative.
					if (mGame.ch.BossKill == -1) {
						if (mGame.ch.sq.kind < 0
								&& (++mGame.ch.sq.kind) >= 0)
							mGame.map.SetSubQuest();
						if (mGame.ch.BonusExp[0] < 0)
							mGame.cProc.CheckBonusExp();
						// LoadTotalMap gets true as its second argument only on this path.
						mGame.map.LoadTotalMap(false, true);
					} else
						mGame.map.LoadTotalMap(false, false);
					break;
				case 2:
					DeleteGameOut();
					mGame.GameTouchSet();
					mGame.mMain.GameState = GameStateEnum.PLAYGAME;
					break;
				}
				mGame.ModeChange[1] = mGame.ModeChange[0] = 0;
			}
		}
	}

	/**
	 * Same pattern as ExitGameTouch for rects 0 and 1, queuing action 1 or 2 with a 3-frame
	 * countdown.
	 */
	public void GameOutTouch(int Act, int x, int y, int ID) {
		if (mGame.ModeChange[0] > 0)
			return;
		if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[0], x, y)) {
			mGame.PlaySnd(39, false);
			mGame.ModeChange[0] = 1;
			mGame.ModeChange[1] = 3;
		} else if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[1], x, y)) {
			mGame.PlaySnd(39, false);
			mGame.ModeChange[0] = 2;
			mGame.ModeChange[1] = 3;
		}
	}

	/**
	 * Opens the tabbed popup over a saved screen. Comback keeps the state to return to on close,
	 * and PopupMob is loaded for the skill previews.
	 */
	public void LoadGamePopupUI(GameStateEnum CombackState) {
		im.SaveLCD(0);
		Comback = CombackState;
		im.MobImgLoad(PopupMob, 1, 4, 4, false);

		mGame.cProc.ChStatSet();
		// pcur is zeroed first so no selection, scroll or animation state carries over from the
		// last time the popup was open; [1], [7] and [8] then start at -1.
		mGame.cUtil.SetArray(pcur, 0);
		pcur[1] = -1;
		pcur[7] = -1;
		pcur[8] = -1;
		mGame.PlaySnd(38, false);
		// SetPopupBuff must run before PopupPageSet, which offsets each touch rect by popx and
		// popy.
		SetPopupBuff();
		mGame.mMain.GameState = GameStateEnum.PLAYPOPUP;
		PopupPageSet(0);
	}

	/**
	 * Frees the 20 PopupMob textures loaded by LoadGamePopupUI; CheckModeChange calls it when the
	 * popup closes.
	 */
	public void DeletePopup() {
		int i;
		for (i = 0; i < 20; i++)
			im.DeleteTexture(PopupMob[i]);
	}

	/**
	 * Registers touch rects for tab num relative to popx/popy. Rects 0 to 3 are the tabs and 4 the
	 * close button for any tab; the rest depend on the tab, and some indexes are reused between
	 * tabs at different positions.
	 */
	public void PopupPageSet(int num) {
		int i;

		for (i = 0; i < 4; i++) {
			mGame.SetTp(i, popx + poptitlexy[i][0] - 20, popy, (int)PImg[i + 10].w + 40,
					(int)PImg[i + 10].h + 30);
		}
		// Rect 4 is a 60x60 square at the top-right corner of the 704-wide frame.
		mGame.SetTp(4, popx + 640 + 64 - 60, popy, 60, 60);

		switch (num) {
		case 0:
			for (i = 0; i < 3; i++) {
				// Tab 0: rects 5 to 7 are the stat rows, 58 pixels apart, and 8 to 10 the plus
				// buttons at their right ends. Rect 11 sits just right of the class text, so its x
				// depends on that text's width.
				mGame.SetTp(i + 5, popx + 17, (popy + 162) + i * 58, 278, 51);
				mGame.SetTp(i + 8, popx + 17 + 227, (popy + 162) + i * 58, 50,
						50);
			}
			uistr = UIString[27] + " :"
					+ mGame.itemdat.classname[mGame.ch.classnum];
			mGame.SetTp(11, popx + 296 + 17 + im.GetFontWidth(uistr)
					- 10, popy + 63 + 42, 50, 50);

			// Rects 12 to 16 are the five visible rows of the class list, and 17 its close button.
			for (i = 0; i < 5; i++)
				mGame
						.SetTp(i + 12, popx + 65 + 36,
								(popy + 10 + 56) + i * 60, 485, 51);
			mGame.SetTp(17, popx + 65 + 200, popy + 10 + 356, 168, 51);
			break;
		case 1:
			// Tab 1: rects 5 to 9 are the equipped slots and 10 to 36 a 9x3 inventory grid 68
			// pixels apart, with slot i at column i % 9 and row i / 9.
			for (i = 0; i < 5; i++) {
				mGame.SetTp(i + 5, popx + 239 + i * 68, popy + (71), 56, 56);
			}
			for (i = 0; i < 27; i++) {
				mGame.SetTp(i + 10, popx + 49 + (i % 9 * 68), popy + (163)
						+ (i / 9 * 68), 56, 56);
			}
			// Rects 37 onward are the sort button and the buttons of the inventory sub-pages; 102
			// is the single button of page 105.
			mGame.SetTp(37, popx + 576, popy + (76), 79, 73);

			mGame.SetTp(38, popx + 266, popy + (305), 168, 51);

			mGame.SetTp(44, popx + 488, popy + (380), 168, 51);

			mGame.SetTp(45, popx + 137, popy + (296), 122, 51);
			mGame.SetTp(46, popx + 265, popy + (296), 180, 51);
			mGame.SetTp(47, popx + 451, popy + (296), 122, 51);

			mGame.SetTp(48, popx + 261, popy + (263), 168, 51);

			mGame.SetTp(49, popx + 179, popy + (296), 166, 51);
			mGame.SetTp(50, popx + 365, popy + (296), 166, 51);
			mGame.SetTp(51, popx + 109 + 163, popy + 101 + 195, 166, 51);
			mGame.SetTp(52, popx + 266, popy + 302, 168, 51);
			mGame.SetTp(102, popx + 265, popy + 296, 180, 51);
			break;
		case 2:
			// Tab 2: rects 5 to 28 are a 12x2 skill grid 56 pixels apart, 29 to 55 the 9x3 scroll
			// inventory, then the dialog buttons.
			for (i = 0; i < 24; i++) {
				mGame.SetTp(i + 5, popx + 17 + (i % 12 * 56), popy + (69)
						+ (i / 12 * 56), 50, 50);
			}
			for (i = 0; i < 27; i++) {
				mGame.SetTp(i + 29, popx + 49 + (i % 9 * 68), popy + (187)
						+ (i / 9 * 68), 56, 56);
			}
			mGame.SetTp(59, popx + 65 + 200, popy + 10 + 356, 168, 51);
			mGame.SetTp(60, popx + 7, popy + 382, 79, 73);
			mGame.SetTp(61, popx + 488, popy + 386, 168, 51);
			mGame.SetTp(62, popx + 109 + 28, popy + 101 + 195, 122, 51);
			mGame.SetTp(63, popx + 109 + 156, popy + 101 + 195, 180, 51);
			mGame.SetTp(64, popx + 109 + 342, popy + 101 + 195, 122, 51);
			mGame.SetTp(65, popx + 143 + 118, popy + 122 + 141, 168, 51);
			mGame.SetTp(102, popx + 265, popy + 296, 180, 51);
			break;
		case 3:
			// Tab 3 sets only rect 48 here; its other buttons register while drawing, through
			// DrawButtonTp and SetTp.
			mGame.SetTp(48, popx + 143 + 118, popy + 122 + 141, 168, 51);
			break;
		}
	}

	// Draws a filled box framed by corner textures (imgsp..imgsp+3) and tiled edge textures (imgsp+4..imgsp+7)
	public void MakeBox(TextureEx tex[], int imgsp, int x, int y, int w, int h, int rr,
			int gg, int bb) {
		int i;
		// Texture roles: imgsp top-left, +1 top-right, +2 bottom-left, +3 bottom-right corner, +4
		// and +5 top and bottom edges, +6 and +7 left and right edges. fillwid and fillhei are the
		// interior between the corners, filled with the given color first so the frame lies on
		// top.
		int fillwid = (int) (w - tex[imgsp].w - tex[imgsp + 1].w);
		int fillhei = (int) (h - tex[imgsp].h - tex[imgsp + 2].h);

		im.SetColor(rr, gg, bb);
		im.FillRect(x + tex[imgsp].w, y + tex[imgsp].h, fillwid,
				fillhei);

		// Whole edge tiles repeat while another full tile still fits; then DrawImgSize stretches
		// one more to end at the next corner. Example: fillwid 100 with a 30-pixel tile draws
		// tiles at 0, 30 and 60 and a 10-pixel piece at 90.
		for (i = 0; i < fillwid - tex[imgsp + 4].w; i += tex[imgsp + 4].w) {
			im.DrawImg(tex[imgsp + 4], x + tex[imgsp].w + i, y);
		}
		im.DrawImgSize(tex[imgsp + 4], x + tex[imgsp].w + i, y, 0,
				0.0f, 0.0f, (x + w - tex[imgsp + 1].w)
						- (x + tex[imgsp].w + i), tex[imgsp + 4].h);

		// The bottom edge starts after the bottom-left corner's width and ends at the bottom-right
		// corner, so the top and bottom corners may differ in width.
		for (i = 0; i < fillwid - tex[imgsp + 5].w; i += tex[imgsp + 5].w) {
			im.DrawImg(tex[imgsp + 5], x + tex[imgsp + 2].w + i, y + h
					- tex[imgsp + 5].h);
		}
		im.DrawImgSize(tex[imgsp + 5], x + tex[imgsp + 2].w + i, y
				+ h - tex[imgsp + 5].h, 0, 0.0f, 0.0f, (x + w
				- tex[imgsp + 3].w)
				- (x + tex[imgsp + 2].w + i), tex[imgsp + 5].h);

		for (i = 0; i < fillhei - tex[imgsp + 6].h; i += tex[imgsp + 6].h) {
			im.DrawImg(tex[imgsp + 6], x, y + tex[imgsp].h + i);
		}
		im.DrawImgSize(tex[imgsp + 6], x, y + tex[imgsp].h + i, 0,
				0.0f, 0.0f, tex[imgsp + 6].w, (y + h
						- tex[imgsp + 2].h)
						- (y + tex[imgsp].h + i));

		for (i = 0; i < fillhei - tex[imgsp + 7].h; i += tex[imgsp + 7].h) {
			im.DrawImg(tex[imgsp + 7], x + w
					- tex[imgsp + 7].w, y + tex[imgsp].h + i);
		}
		im.DrawImgSize(tex[imgsp + 7], x + w - tex[imgsp + 7].w, y
				+ tex[imgsp].h + i, 0, 0.0f, 0.0f, tex[imgsp + 7].w, (y
				+ h - tex[imgsp + 3].h)
				- (y + tex[imgsp].h + i));

		// Corners are drawn last so they cover the ends of the edge strips.
		im.DrawImg(tex[imgsp], x, y);
		im.DrawImg(tex[imgsp + 1], x + w - tex[imgsp + 1].w, y);
		im.DrawImg(tex[imgsp + 2], x, y + h - tex[imgsp + 2].h);
		im
				.DrawImg(tex[imgsp + 3], x + w - tex[imgsp + 3].w, y + h - tex[imgsp + 3].h);
	}

	/**
	 * Centers the fixed 704x462 popup; a screen smaller than that gives negative popx or popy.
	 */
	public void SetPopupBuff() {
		popw = 704;
		poph = 462;
		popx = (mGame.mMain.RealWidth - popw) / 2;
		popy = (mGame.mMain.RealHeight - poph) / 2;
	}

	// Draws a three-part button from PImg and registers its touch area as tpnum
	public void DrawButtonTp(int x, int y, int w, TextureEx tex[], int imgsp,
			int tpnum) {
		int i;
		// The parts come from PImg: imgsp is the left cap, imgsp+1 the tiled middle and imgsp+2
		// the right cap. The touch rect covers the full width w and the left cap's height.
		im.DrawImg(PImg[imgsp], x, y);

		x = (int) (x + PImg[imgsp].w);
		// The loop stops while there is still room for the right cap, and the stretched piece
		// after it is sized to end exactly at the right cap's left edge.
		for (i = x; i < (x + w) - PImg[imgsp].w - PImg[imgsp + 1].w
				- PImg[imgsp + 2].w; i += PImg[imgsp + 1].w) {
			im.DrawImg(PImg[imgsp + 1], i, y);
		}
		im.DrawImgSize(PImg[imgsp + 1], i, y, 0, 0.0f, 0.0f,
				((x - PImg[imgsp].w) + w - PImg[imgsp + 2].w) - i,
				PImg[imgsp + 1].h);

		im.DrawImg(PImg[imgsp + 2], (x - PImg[imgsp].w) + w
				- PImg[imgsp + 2].w, y);

		// x was advanced past the left cap, so subtracting that cap's width gives back the
		// original left edge.
		mGame.SetTp(tpnum, (int) (x - PImg[imgsp].w), y, w, (int) PImg[imgsp].h);
	}

        

        
        
        
    /**
     * Draws the same three-part button as DrawButtonTp but registers no touch rect, so callers
     * that need one call mGame.SetTp themselves.
     */
    public void DrawButton(int x, int y, int w, TextureEx[] tex, int imgsp) {
            // left cap, tiled middle, stretched remainder, right cap
            int xpos, drawpos;
            im.DrawImg(PImg[imgsp], x, y);
            
            xpos = (int)(x + PImg[imgsp].w);
            for (drawpos = xpos; drawpos < xpos + w - PImg[imgsp].w - PImg[imgsp+1].w - PImg[imgsp+2].w;
                    drawpos = (int)(drawpos + PImg[imgsp+1].w)) 
                im.DrawImg(PImg[imgsp+1], drawpos, y);
            im.DrawImgSize(PImg[imgsp+1], drawpos, y, 0, 0, 0, xpos - PImg[imgsp].w + w - PImg[imgsp+2].w - drawpos, PImg[imgsp+1].h);
            im.DrawImg(PImg[imgsp+2], xpos - PImg[imgsp].w + w - PImg[imgsp+2].w, y);
        }
        /**
         * Highlights the active tab by drawing a button 46 pixels wider than its title behind it,
         * then the title image again on top.
         */
        public void FillPopTitle() {
            // title tab background, padded by 23 on each side
            DrawButton(popx + poptitlexy[pcur[0]][0] - 23, popy + 1, (int)(PImg[pcur[0] +14].w + 46), PImg ,18);
            im.DrawImg(PImg[pcur[0] + 14], popx + poptitlexy[pcur[0]][0], popy + poptitlexy[pcur[0]][1]);            
        }
        /**
         * Draws one popup frame: black backdrop, the HUD unless the popup was opened from the map,
         * the frame, close button, tab titles with the active one highlighted, and the page for
         * pcur[0]. CheckModeChange runs last, drawing press feedback over the page and running
         * actions whose countdown is over.
         */
        public void PlayPopup() {
            im.SetColor(0, 0, 0);
            im.FillRect(0, 0, mGame.mMain.RealWidth, mGame.mMain.RealHeight);
            
            if (Comback != GameStateEnum.PLAYMAP)
                DrawUI();
            
            MakeBox(PImg,0, popx, popy, popw, poph, 235, 235, 235);

            im.DrawImg(PImg[8], popx + popw - 8 - PImg[8].w, popy + 8);

            for (int i = 0 ; i < 4 ; i++) {
                im.DrawImg(PImg[10+i], popx + poptitlexy[i][0], popy + poptitlexy[i][1]);
            }
            FillPopTitle();

            switch (pcur[0]) {
            case 0:
            	DrawPopup0();
        		break; 
            case 1:
            	DrawPopup1();
        		break; 
            case 2:
            	DrawPopup2();
        		break; 
            case 3:
            	DrawPopup3();
        		break; 
            }
        	CheckModeChange();        
        }
        /**
         * Status tab. Three stat rows with their values, the remaining points, a panel of derived
         * values, and a help line for the selected stat. pcur[1] of 0 to 2 selects a stat, and
         * page 4 shows the class list over it.
         */
        public void DrawPopup0() {
            mGame.cProc.DrawChImg(mGame.cimg, popx + 134, popy + 161, 0, 0, false);
            
            for (int i = 0 ; i < 3 ; i++) {
                int x = popx + 17;
                int y = popy + 162 + i * 58;

                if (pcur[1] == i) {
                    DrawButton(x, y, 278, PImg, 32);
                } else {
                    DrawButton(x, y, 278, PImg, 29);
                }

                im.ChangeFontSize(30);
                im.SetFontColor(Color.rgb(132, 147, 0));
                im.DrawStr(mGame.itemdat.statName[i], x + 18, y + 5, im.POS_LEFT, false);
                im.ChangeFontSize(22); 

                uistr = ""+ mGame.ch.stat[i];

                if (mGame.ch.bonusstat[i] > 0) {
                    uistr = uistr + "$11+" + mGame.ch.bonusstat[i];
                }
                im.SetFontColor(Color.rgb(53, 53, 53));
                
                if (mGame.mMain.Language.compareTo("KO") == 0  || mGame.mMain.Language.compareTo("JA") == 0)
                	im.DrawStr(uistr, x + 89, y + 12, im.POS_LEFT, false);                
                else
                	im.DrawStr(uistr, x + 139, y + 12, im.POS_LEFT, false);

                // The plus image is drawn on each row while points remain. PopupTouch0 accepts the
                // plus rect only for the row already selected.
                if (mGame.ch.stat[3] > 0) {
                    im.DrawImg(PImg[35], x + 231, y + 5);
                }
            }
            im.SetFontColor(Color.rgb(68, 120, 144));
            uistr = UIString[28] +
                    							mGame.ch.stat[3] ;
            
            im.DrawStr(uistr, (int)(popx + 289), (int)(popy + 332),  im.POS_RIGHT, false);

            MakeBox(PImg, 21, popx + 297, popy + 62, 386, 306,226,226,226);
            
            uistr = "" + mGame.ch.TotalClear;
            int wid = im.GetFontWidth(uistr) + 32;
            // Right-aligns the total-clear badge 7 pixels inside the panel; the button is 20
            // pixels wider than the text plus its 32-pixel icon area.
            int bx = popx + 675 - 7 - wid - 20;
            int by = popy + 115;

            DrawButton(bx, by, wid + 20, PImg, 73);
            im.DrawImg(PImg[64], bx + 8, by+2);
            im.SetFontColor(Color.rgb(255, 198, 0));
            im.DrawStr(uistr, bx + 38, by, im.POS_LEFT, false);

            bx = popx + 296;
            by = popy + 63;
            
            im.SetColor(255, 255, 255);
            
            im.ChangeFontSize(32);
            im.SetFontColor(Color.rgb(53, 53, 53));
            uistr = mGame.ch.Name + " $20Lv." + mGame.ch.level ;
            im.DrawStr(uistr, bx + 17, by + 8, im.POS_LEFT, false);

            im.ChangeFontSize(22);
            
            im.SetFontColor(Color.rgb(42, 133, 152));
            uistr = UIString[27] + " :" + mGame.itemdat.classname[mGame.ch.classnum];
            im.DrawStr(uistr, bx + 17, by + 52, im.POS_LEFT, false);
            
            im.DrawImg(PImg[37], bx + 17 + im.GetFontWidth(uistr), by + 52);
            
            // HP
            im.SetFontColor(Color.rgb(174, 86, 86));
            // The highlight rectangles below pair each selected stat with the values it feeds:
            // stat 0 with HP and damage, 1 with MP and dart damage, 2 with the critical line.
            if (mGame.ch.BonusCheck[4] || mGame.ch.bonusstat[0] > 0) {
                uistr = "HP: $11" + mGame.ch.hp[0] + "/" + mGame.ch.hp[1];
            } else {
                uistr = "HP: " + mGame.ch.hp[0] + "/" + mGame.ch.hp[1];
            }
            if(pcur[1] == 0) {
                im.FillRect(bx + 4, by + 97, im.GetFontWidth(uistr) + 26, 28);
            }
            im.DrawStr(uistr, bx + 17, by + 97, im.POS_LEFT, false);
            // MP
            im.SetFontColor(Color.rgb(57, 98, 154));
            if (mGame.ch.BonusCheck[5] || mGame.ch.bonusstat[1] > 0) {
                uistr = "MP: $11" + mGame.ch.mp[0] + "/" + mGame.ch.mp[1];
                if(pcur[1] == 1) {
                    im.FillRect(bx + 4, by + 125, im.GetFontWidth(uistr) + 26, 28);
                }
                im.DrawStr(uistr, bx + 17, by + 125, im.POS_LEFT, false);
            } else {
                uistr = "MP: " + mGame.ch.mp[0] + "/" + mGame.ch.mp[1];
                if(pcur[1] == 1) {
                    im.FillRect(bx + 4, by + 125, im.GetFontWidth(uistr) + 26, 28);
                }
                im.DrawStr(uistr, bx + 17, by + 125, im.POS_LEFT, false);
            }
            im.SetFontColor(Color.rgb(104, 148, 78));
            uistr = "EXP: " + mGame.ch.ex[0] + "/" + mGame.ch.ex[1];
            im.DrawStr(uistr, bx + 17, by + 153, im.POS_LEFT, false);
            im.SetFontColor(Color.rgb(70, 70, 70));
            if (mGame.ch.BonusCheck[0] || mGame.ch.bonusstat[0] > 0) { 
                uistr = UIString[29] + "$11" + mGame.ch.damage[0] + "~" + (mGame.ch.damage[0] + mGame.ch.damage[1]);
            } else {
                uistr = UIString[29] + mGame.ch.damage[0] + "~" + (mGame.ch.damage[0] + mGame.ch.damage[1]);
            }
            
	        // Long damage lines shrink to size 20 to fit the panel and go back to 22 right after
	        // drawing.
	        if(im.GetFontWidth(uistr) >= 300) 
	         	  im.ChangeFontSize(20);
	         		
            if(pcur[1] == 0) { 
                im.FillRect(bx + 4, by + 188, im.GetFontWidth(uistr) + 26, 28);
            }
            im.DrawStr(uistr, bx + 17, by + 188, im.POS_LEFT, false);
            im.ChangeFontSize(22); 
            im.SetFontColor(Color.rgb(70, 70, 70));
            if (mGame.ch.BonusCheck[1] || mGame.ch.bonusstat[1] > 0) {
                uistr = UIString[30] + "$11" + mGame.ch.damagedart[0] + "~" + (mGame.ch.damagedart[0] + mGame.ch.damagedart[1]);
            } else {
                uistr = UIString[30] + mGame.ch.damagedart[0] + "~" + (mGame.ch.damagedart[0] + mGame.ch.damagedart[1]);
            }

	        if(im.GetFontWidth(uistr) >= 300) 
	     	  im.ChangeFontSize(20);
	        
            if(pcur[1] == 1) {
                im.FillRect(bx + 4, by + 215, im.GetFontWidth(uistr) + 26, 28);
            }
            im.DrawStr(uistr, bx + 17, by + 215, im.POS_LEFT, false);
            im.ChangeFontSize(22);
            im.SetFontColor(Color.rgb(70, 70, 70));
            if (mGame.ch.BonusCheck[2]) {
                uistr = UIString[31] + "$11" + mGame.ch.dep;
            } else {
                uistr = UIString[31] + mGame.ch.dep;
            }
            im.DrawStr(uistr, bx + 17, by + 242, im.POS_LEFT, false);
            
            im.SetFontColor(Color.rgb(70, 70, 70));
            // cri is kept in hundredths of a percent: 1234 prints as 12.34%, with Str02d
            // formatting the remainder.
            if(mGame.ch.BonusCheck[3]) 
                uistr =  UIString[32] + "$11" 
                				+ ""+ (mGame.ch.cri / 100)+"."+ mGame.cUtil.Str02d((mGame.ch.cri % 100))+"%" ;  
            else 
                uistr =  UIString[32] 
                		+ ""+ (mGame.ch.cri / 100)+"."+ mGame.cUtil.Str02d(mGame.ch.cri % 100)+"%" ;
            if(pcur[1] == 2) 
                im.FillRect(bx + 4, by + 269, im.GetFontWidth(uistr) + 26, 28);
            im.DrawStr(uistr, bx + 17, by + 269, im.POS_LEFT, false);
 
            // The explanation strip appears only while one of the three stat rows is selected.
            if (pcur[1] >= 0 && pcur[1] <= 2) {
                MakeBox(PImg, 39, popx + 19, popy + 385, 660, 42, 255, 255, 255);
            }

            im.SetFontColor(Color.rgb(53, 53, 53));
            switch ( pcur[1] ) {
            case 0:
            	im.DrawStr(UIString[33], popx + 30, popy + 390, im.POS_LEFT, false);
                break;
            case 1:
            	im.DrawStr(UIString[34], popx + 30, popy + 390, im.POS_LEFT, false);
                break;
            case 2:
            	im.DrawStr(UIString[35], popx + 30, popy + 390, im.POS_LEFT, false);
                break;
            // Class list: five rows starting at pcur[3]. Classes up to classnum show their name
            // and chosen bonus icon; later ones show ???. For the highlighted class pcur[2],
            // GetClassBonus writes the bonus text into uistr, which is boxed at the top right.
            case 4: {
                // class selection list
                int x = popx + 65;
                int y = popy + 10;
                MakeBox(PImg, 55, x, y, 578, 440, 235, 235, 235);
                im.SetFontColor(Color.rgb(72, 72, 72));
                im.ChangeFontSize(20);
                uistr = UIString[36] + mGame.itemdat.classname[mGame.ch.classnum];
                im.DrawStr(uistr, x + 25, y + 20, im.POS_LEFT, false);
                im.ChangeFontSize(22);
                if (pcur[2] <= mGame.ch.classnum) {
                    GetClassBonus(pcur[2], mGame.ch.classchoice[pcur[2]]);
                    int w = im.GetFontWidth(uistr) + 26;
                    MakeBox(PImg, 39, x + 536 - w, y + 12, w, 41, 255, 255, 255);
                    im.DrawStr(uistr, x + 536 - w / 2, y + 16, im.POS_CENTER, false);
                }
                im.SetColor(151, 151, 151);
                im.FillRect(x + 534, y + 57, 2, 286);
                // The scroll thumb maps pcur[3] from 0 to 13, the limit in PopupTouch0, over 255
                // pixels.
                if (pcur[3] == 0) {
                    im.DrawImg(PImg[63], x + 534 - 8, y + 52);
                } else {
                    im.DrawImg(PImg[63], x + 534 - 8, y + 52 + pcur[3] * 255 / 13);
                }
                if (mGame.ModeChange[0] == 6 && mGame.ModeChange[1] >= 2) {
                    DrawButton(x + 200, y + 356, 168, PImg, 32);
                } else {
                    DrawButton(x + 200, y + 356, 168, PImg, 29);
                }
                im.ChangeFontSize(28);
                im.SetFontColor(Color.rgb(133, 153, 0));
                im.DrawStr(UIString[18], x + 284, y + 362, im.POS_CENTER, false);
                im.SetFontColor(Color.rgb(27, 27, 27));
                for (int i = 0 ; i < 5 ; i++) {
                    x = popx + 65 + 36;
                    y = popy + 10 + 56 + i * 60;
                    // Row i shows class pcur[3] + i and is highlighted when that equals the
                    // selection pcur[2].
                    if (pcur[2] == pcur[3] + i) {
                        DrawButton(x, y, 485, PImg, 32);
                    } else {
                        DrawButton(x, y, 485, PImg, 29);
                    }
                    if (pcur[3] + i <= mGame.ch.classnum) {
                        im.ChangeFontSize(20);
                        im.DrawStr(mGame.itemdat.classname[pcur[3] + i], x + 90, y + 13, im.POS_CENTER, false);
                    } else {
                        im.ChangeFontSize(28);
                        im.DrawStr("???", x + 90, y + 5, im.POS_CENTER, false);
                    }
                    im.ChangeFontSize(22);
                    im.DrawImg(PImg[64], x + 382, y + 14);
                    uistr = "" + mGame.itemdat.classcost[pcur[3] + i];
                    im.DrawStr(uistr, x + 430, y + 12, im.POS_CENTER, false);
                    for (int j = 0 ; j < 3 ; j++) {
                        if (pcur[3] + i <= mGame.ch.classnum) {
                            if (j == mGame.ch.classchoice[pcur[3] + i]) {
                                im.DrawImg(mGame.SkillIcon[j + 48], x + 178 + j * 67, y + 4);
                            } else {
                                im.DrawImg(mGame.SkillIcon[j + 51], x + 178 + j * 67, y + 4);
                            }
                        } else {
                            im.DrawImg(mGame.SkillIcon[j + 51], x + 178 + j * 67, y + 4);
                        }
                    }
                }
                break;
            }
            }
        }

// The drawing code for the inventory popup, choosing what to draw from the current page index
// in pcur[1].





public void DrawPopup1()
 {
// Inventory tab: the sort button, money and clear badges, five equipped slots and a 27-slot window
// of the inventory from offset pcur[3], then the sub-page pcur[1]. check.isSum(pcur[1]) switches
// slot rendering: at 1, slots whose item differs from the selection are dimmed to alpha 30; at 2,
// only pcur[4] stays bright and shows the effect.
int i, x,y, wid, num;
int aDrawEquip=-1;
boolean aDrawNowItem=false;
		mGame.cProc.DrawChImg(mGame.cimg, popx+134, popy+161, 0, 0, false);

		if(mGame.ModeChange[0]==7 && mGame.ModeChange[1]>=2)	im.DrawImg(PImg[70], popx+576, popy+76);
		else								im.DrawImg(PImg[69], popx+576, popy+76);

		im.SetColor(151,151,151);
		im.FillRect(popx+669, popy+165, 2, 190);

		// The scroll thumb maps pcur[3] from 0 to 54, six rows of 9 past the first window, over
		// 160 pixels.
		x=popx+661; y=popy+159;
		if(pcur[3]==0)	im.DrawImg(PImg[63], x, y);
		else			im.DrawImg(PImg[63], x, y+pcur[3]*160/(54));

		// Badges are laid out right to left: money ends at popx+546, and the clear count goes 7
		// pixels to its left.
		uistr=mGame.cUtil.SetMoneyNumber(mGame.ch.Money);
		wid=im.GetFontWidth(uistr)+(48-8);
		x=popx+566-wid-20;	y=popy+132;
		DrawButton(x, y, wid+20, PImg, 73);
		im.DrawImg(PImg[71], x+8, y-2);
		im.SetFontColor(Color.rgb(242, 201, 20));
		im.DrawStr(uistr, x+48, y, im.POS_LEFT, false);

		uistr=""+mGame.ch.TotalClear;
		wid=im.GetFontWidth(uistr)+32;
		x=x-7-wid-20;
		DrawButton(x, y, wid+20, PImg, 73);
		im.DrawImg(PImg[64], x+8, y+2);
		im.SetFontColor(Color.rgb(255, 198, 0));
		im.DrawStr(uistr, x+38, y, im.POS_LEFT, false);


		for(i=0;i<5;i++)
		{
			x=popx+239+i*68;	y=popy+71;
			// Equipped slots use selection values 100 to 104; a selected slot holding an item is
			// also chosen for the comparison box.
			if(pcur[2]-100==i)
			{
				im.DrawImg(PImg[67], x-6, y-6);
				if(mGame.ch.costume[i].kind>=0)   aDrawEquip=i;
			}
			else
			{
				if(mGame.check.isSum(pcur[1])==1 && mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.costume[i]))
					im.DrawImg(PImg[68], x-6, y-6);
			}
			// Combine selection dims equipped slots whose item differs from the selection; during
			// the effect, slots other than the target pcur[4]-100 are dimmed.
			if((mGame.check.isSum(pcur[1])==1 && !mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.costume[i]))
				|| (mGame.check.isSum(pcur[1])==2 && pcur[4]-100!=i))
				{
					im.DrawImgAlpha(PImg[65], x, y, 30);
					DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, mGame.ch.costume[i].level, 30, 0);
				}
			else if(mGame.check.isSum(pcur[1])==2 && pcur[4]-100==i)
			{
				DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, 1, 100, 0);
				// During the effect the target is redrawn with DrawItemIcon mode pcur[11]/4+1 for
				// the first 16 frames (1 to 4), then 3, 2 and 1. Those modes are filter overlays
				// at alpha 20, 60, 80 and -1.
				if(pcur[11]<16)				DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, 1, 100, pcur[11]/4+1);
				else if(pcur[11]<20)		DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, 1, 100, 3);
				else if(pcur[11]<24)		DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, 1, 100, 2);
				else						DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, 1, 100, 1);
			}
			else
			{
				im.DrawImg(PImg[65], x, y);
				DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, mGame.ch.costume[i].level, 100, 0);
			}
		}

		for(i=0;i<27;i++)
		{
			x=popx+49+(i%9)*68;	y=popy+163+(i/9)*68;
			num=i+pcur[3];

			if(pcur[2]==num)
			{
				if(mGame.check.isSum(pcur[1])!=2)
					im.DrawImg(PImg[67], x-6, y-6);
				if(mGame.ch.inven[pcur[2]].kind>=0)
				{
					aDrawNowItem=true;
					if(mGame.ch.inven[pcur[2]].kind<=4 && mGame.ch.costume[mGame.ch.inven[pcur[2]].kind].kind>=0)
						aDrawEquip=mGame.ch.inven[pcur[2]].kind;
				}
			}
			else if(mGame.check.isSum(pcur[1])==1 && mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.inven[num]))
				im.DrawImg(PImg[68], x-6, y-6);
			if((mGame.check.isSum(pcur[1])>=1 && !mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.inven[num]))
				|| (mGame.check.isSum(pcur[1])==2 && pcur[2]!=num))
			{
				// Equipment (kinds 0 to 4) whose required clear count ItemStatData[kind*20+num][2]
				// is above TotalClear gets the locked background PImg[66].
				if(mGame.ch.inven[num].kind>=0 && mGame.ch.inven[num].kind<=4 && 
					mGame.itemdat.ItemStatData[mGame.ch.inven[num].kind*20+mGame.ch.inven[num].num][2]>mGame.ch.TotalClear)
						im.DrawImgAlpha(PImg[66], x, y, 30);
				else	im.DrawImgAlpha(PImg[65], x, y, 30);
			}
			else if(mGame.check.isSum(pcur[1])==1 && pcur[2]==num)
			{
				if(mGame.ch.inven[num].kind>=0 && mGame.ch.inven[num].kind<=4 && 
					mGame.itemdat.ItemStatData[mGame.ch.inven[num].kind*20+mGame.ch.inven[num].num][2]>mGame.ch.TotalClear)
						im.DrawImgAlpha(PImg[66], x, y, 160);
				else	im.DrawImgAlpha(PImg[65], x, y, 160);
			}
			else	
			{
				if(mGame.ch.inven[num].kind>=0 && mGame.ch.inven[num].kind<=4 && 
					mGame.itemdat.ItemStatData[mGame.ch.inven[num].kind*20+mGame.ch.inven[num].num][2]>mGame.ch.TotalClear)
					im.DrawImg(PImg[66], x, y);
				else	im.DrawImg(PImg[65], x, y);
			}

			if((mGame.check.isSum(pcur[1])==1 && !mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.inven[num]))
				|| (mGame.check.isSum(pcur[1])==2 && pcur[4]!=num))
			{
				DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, mGame.ch.inven[num].level, 30, 0);
			}
			else if(mGame.check.isSum(pcur[1])==1 && pcur[2]==num)
				DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, mGame.ch.inven[num].level, 160, 0);
			else if(mGame.check.isSum(pcur[1])==2 && pcur[4]==num)
			{
				DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, 1, 100, 0);
				if(pcur[11]<16)				DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, 1, 100, pcur[11]/4+1);
				else if(pcur[11]<20)		DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, 1, 100, 3);
				else if(pcur[11]<24)		DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, 1, 100, 2);
				else						DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, 1, 100, 1);
			}
			else	DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, mGame.ch.inven[num].level, 100, 0);


			// Slots assigned to the two quick slots get a marker in their corner, dimmed during
			// combine selection.
			if(num==mGame.ch.MulYakNum[0] || num==mGame.ch.MulYakNum[1])
			{
				if(mGame.check.isSum(pcur[1])>=1)
					im.DrawImgAlpha(PImg[76], x+33, y+30, 30);
				else	im.DrawImg(PImg[76], x+33, y+30);
			}
		}

		// Info boxes appear only outside combine mode: the selected item's text on the left, and
		// on the right the item equipped in the slot of the same kind, for comparison.
		if(mGame.check.isSum(pcur[1])==0)
		{
			if(aDrawNowItem)
			{
				x=popx+49;	y=popy+364;
				MakeBox(PImg, 39, x, y, 340, 65, 255, 255, 255);
				DrawItemExplan(x+6, y, mGame.ch.inven[pcur[2]], 22, 330, 0, 0);

				if(mGame.ch.inven[pcur[2]].kind<=4)
					DrawItemExplan(x+6, y+28, mGame.ch.inven[pcur[2]], 18, 330, 2, 3);
				else if(mGame.ch.inven[pcur[2]].kind>=7 && mGame.ch.inven[pcur[2]].kind<=11)
					DrawItemExplan(x+6, y+28, mGame.ch.inven[pcur[2]], 18, 330, 3, 3);
			}

			if(aDrawEquip>=0)
			{
				x=popx+394;	y=popy+364;
				MakeBox(PImg, 47, x, y, 257, 65, 194, 194, 194);
				DrawItemExplan(x+6, y+2, mGame.ch.costume[aDrawEquip], 15, 246, 0, 6);
				DrawItemExplan(x+6, y+18, mGame.ch.costume[aDrawEquip], 13, 246, 1, 0);

				im.DrawImg(PImg[72], x+250-PImg[72].w, y+60-PImg[72].h);
			}
		}

		switch(pcur[1])
		{
			case 0:
				// The action menu opens beside the selected slot: to its right for columns 0 to 4,
				// to its left for 5 to 8, so it stays inside the popup.
				num=pcur[2]-pcur[3];
				x=popx+49+(num%9)*68;
				if((num%9)<5)	x+=56;
				else			x-=136;

				for (i=0;i<5;i++)
				{
					y=popy+40+i*61;
					if (mGame.ModeChange[0]==i+9 && mGame.ModeChange[1]>=2)
					im.DrawImg(PImg[78], x, y);
					else	im.DrawImg(PImg[77], x, y);

					// Menu buttons reuse touch rects from 39 up on each sub-page that shows a
					// menu, so a rect's meaning depends on pcur[1].
					mGame.SetTp(i+39, x, y, (int)PImg[77].w, (int)PImg[77].h);
					im.SetFontColor(Color.rgb(27, 27, 27));
					im.ChangeFontSize(32);
					im.DrawStr(ItemInvenMent[i], x+68, y+8, im.POS_CENTER, false);
					im.ChangeFontSize(22);
				}
				break;

			case 1:
				MakeBox(PImg, 39, popx+48, popy+386, 424, 42, 255, 255, 255);
				im.SetFontColor(Color.rgb(53, 53, 53));
				im.DrawStr(UIString[37], popx+64, popy+390, im.POS_LEFT, false);

				x=popx+488;	y=popy+380;
				if(mGame.ModeChange[0]==14 && mGame.ModeChange[1]>=2) 	DrawButton(x, y, 168, PImg, 32);
				else 											DrawButton(x, y, 168, PImg, 29);

				im.ChangeFontSize(28);
		        im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[38], x+84, y+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;

			case 2:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				im.SetFontColor(Color.rgb(53, 53, 53));
				im.ChangeFontSize(30);
				im.DrawStr(UIString[39], x+246, y+51, im.POS_CENTER, false);

				im.ChangeFontSize(20);
				// pcur[10] is the success chance in hundredths of a percent (10000 is 100%), set
				// by GetItemPlusPersent, and pcur[18] the gold price for a guaranteed result.
				uistr=UIString[40]+pcur[10]/100+"."+mGame.cUtil.Str02d(pcur[10]%100)+"%";
				im.ChangeFontSize(22);
				im.SetFontColor(Color.rgb(87, 194, 255));
				im.DrawStr(uistr, x+246, y+102, im.POS_CENTER, false);

				im.ChangeFontSize(18);
				uistr=UIString[41]+mGame.cUtil.SetMoneyNumber(pcur[18])+UIString[42];
				im.ChangeFontSize(22);
				im.SetFontColor(Color.rgb(221, 52, 52));
				im.DrawStr(uistr, x+246, y+142, im.POS_CENTER, false);

				if(mGame.ModeChange[0]==15 && mGame.ModeChange[1]>=2) 	DrawButton(x+28, y+195, 122, PImg, 32);
				else 											DrawButton(x+28, y+195, 122, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[43], x+28+61, y+195+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);

				if(mGame.ModeChange[0]==16 && mGame.ModeChange[1]>=2) 	DrawButton(x+156, y+195, 180, PImg, 32);
				else 											DrawButton(x+156, y+195, 180, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[63], x+156+90, y+195+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);

				if(mGame.ModeChange[0]==17 && mGame.ModeChange[1]>=2) 	DrawButton(x+342, y+195, 122, PImg, 32);
				else 											DrawButton(x+342, y+195, 122, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[44], x+342+61, y+195+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;

			case 3:
				// advance the effect animation, then return to the saved page
				if(++pcur[11]>=28)	pcur[1]=pcur[12];
				break;

			// Pages 4 and 5 are the combine results, success and failure; page 3's effect switches
			// to them through pcur[12].
			case 4:
			case 5:
				x=popx+143;	y=popy+122;
				MakeBox(PImg, 55, x, y, 411, 222, 235, 235, 235);

				im.ChangeFontSize(30);
				if(pcur[1]==4)
				{
					im.SetFontColor(Color.rgb(218, 154, 0));
					im.DrawStr(UIString[45], x+205, y+51, im.POS_CENTER, false);
				}
				else
				{
					im.SetFontColor(Color.rgb(221, 52, 52));
					im.DrawStr(UIString[46], x+205, y+51, im.POS_CENTER, false);
				}

				if(mGame.ModeChange[0]==18 && mGame.ModeChange[1]>=2) 	DrawButton(x+118, y+141, 168, PImg, 32);
				else 											DrawButton(x+118, y+141, 168, PImg, 29);

				im.ChangeFontSize(28);
		        im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[18], x+118+84, y+147, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;

			// Page 6 confirms a combine where the material's level is above the target's. Code 19
			// continues to the chance page 2, and code 20 closes.
			case 6:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				im.SetFontColor(Color.rgb(53, 53, 53));
				im.DrawStrWid(UIString[47], x+246, y+25, im.POS_CENTER, 380, false);
				im.DrawStr(UIString[67], x+246, y+157, im.POS_CENTER, false);

				im.SetFontColor(Color.rgb(221, 52, 52));
				im.DrawStrWid(UIString[48], x+246, y+91, im.POS_CENTER, 380, false);

				if(mGame.ModeChange[0]==19 && mGame.ModeChange[1]>=2) 	DrawButton(x+70, y+195, 166, PImg, 32);
				else 											DrawButton(x+70, y+195, 166, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[49], x+70+83, y+195+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);

				if(mGame.ModeChange[0]==20 && mGame.ModeChange[1]>=2) 	DrawButton(x+256, y+195, 166, PImg, 32);
				else 											DrawButton(x+256, y+195, 166, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[50], x+256+83, y+195+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;

			case 7:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				im.SetFontColor(Color.rgb(221, 52, 52));
				im.ChangeFontSize(30);
				im.DrawStrWid(UIString[51], x+246, y+25, im.POS_CENTER, 380, false);

				im.ChangeFontSize(22);
				im.SetFontColor(Color.rgb(53, 53, 53));
				// Shows the required clear count of the selected item, the value that blocked the
				// equip.
				uistr=UIString[52]+mGame.itemdat.ItemStatData[mGame.ch.inven[pcur[2]].kind*20+mGame.ch.inven[pcur[2]].num][2]+UIString[53];
				im.DrawStrWid(uistr, x+246, y+90, im.POS_CENTER, 360, false);

				if(mGame.ModeChange[0]==21 && mGame.ModeChange[1]>=2) 	DrawButton(x+163, y+195, 166, PImg, 32);
				else 											DrawButton(x+163, y+195, 166, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[18], x+163+83, y+195+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;

			// Pages 8, 9 and 10 are the action menus for item kinds 7 and 8, kind 9 and kind 11,
			// pressing codes 22 to 25, 26 to 27 and 28 to 29.
			case 8:
				num=pcur[2]-pcur[3];
				x=popx+49+(num%9)*68;
				if((num%9)<5)	x+=56;
				else			x-=136;

				for (i=0;i<4;i++)
				{
					y=popy+70+i*61;
					if (mGame.ModeChange[0]==i+22 && mGame.ModeChange[1]>=2)
					im.DrawImg(PImg[78], x, y);
					else	im.DrawImg(PImg[77], x, y);

					mGame.SetTp(i+39, x, y, (int)PImg[77].w, (int)PImg[77].h);
					im.SetFontColor(Color.rgb(27, 27, 27));
					im.ChangeFontSize(32);
					im.DrawStr(ItemInvenMent[i+5], x+68, y+8, im.POS_CENTER, false);
					im.ChangeFontSize(22);
				}
				break;

			case 9:
				num=pcur[2]-pcur[3];
				x=popx+49+(num%9)*68;
				if((num%9)<5)	x+=56;
				else			x-=136;

				for (i=0;i<2;i++)
				{
					// Pages 9 and 10 place their two-button menu lower, following the selected
					// slot's row at 56 pixels per row.
					y=popy+(num/9)*56+131+i*61;
					if (mGame.ModeChange[0]==i+26 && mGame.ModeChange[1]>=2)
					im.DrawImg(PImg[78], x, y);
					else	im.DrawImg(PImg[77], x, y);

					mGame.SetTp(i+39, x, y, (int)PImg[77].w, (int)PImg[77].h);
					im.SetFontColor(Color.rgb(27, 27, 27));
					im.ChangeFontSize(32);
					im.DrawStr(ItemInvenMent[i+9], x+68, y+8, im.POS_CENTER, false);
					im.ChangeFontSize(22);
				}
				break;

			case 10:
				num=pcur[2]-pcur[3];
				x=popx+49+(num%9)*68;
				if((num%9)<5)	x+=56;
				else			x-=136;

				for (i=0;i<2;i++)
				{
					y=popy+(num/9)*56+131+i*61;
					if (mGame.ModeChange[0]==i+28 && mGame.ModeChange[1]>=2)
					im.DrawImg(PImg[78], x, y);
					else	im.DrawImg(PImg[77], x, y);

					mGame.SetTp(i+39, x, y, (int)PImg[77].w, (int)PImg[77].h);
					im.SetFontColor(Color.rgb(27, 27, 27));
					im.ChangeFontSize(32);
					im.DrawStr(ItemInvenMent[i+11], x+68, y+8, im.POS_CENTER, false);
					im.ChangeFontSize(22);
				}
				break;

			case 11:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				// pcur[17] is the reward kind set by OpenBox: 0 to 2 an item, 3 a stat point, 4
				// gold.
				switch(pcur[17])
				{
					case 0:
					case 1:
					case 2:
							DrawItemIcon(x+246-25, y+26, mGame.present[0].kind, mGame.present[0].num, mGame.present[0].level, 420, 0);
							DrawItemExplan(x+246, y+82, mGame.present[0], 20, 0, 5, 0);

							im.SetFontColor(Color.rgb(53, 53, 53));
							im.DrawStrWid(UIString[54], x+246, y+130, im.POS_CENTER, 420, false);
					break;
					case 3:
								im.DrawImg(mGame.SkillIcon[mGame.present[0].num+48], x+246-25, y+26);
								switch(mGame.present[0].num)
								{
									case 0: im.SetFontColor(Color.rgb(222, 85, 57)); break;
									case 1: im.SetFontColor(Color.rgb(90, 199, 255)); break;
									case 2: im.SetFontColor(Color.rgb(147, 173, 75)); break;
								}

								uistr=mGame.itemdat.statName[mGame.present[0].num]+"+1";
								im.ChangeFontSize(20);
								im.DrawStr(uistr, x+246, y+82, im.POS_CENTER, false);
								im.ChangeFontSize(22);

								im.SetFontColor(Color.rgb(53, 53, 53));
								im.DrawStrWid(UIString[55], x+246, y+130, im.POS_CENTER, 420, false);
					break;
					case 4:
								im.DrawImg(mGame.EtcItemIcon[6], x+246-26, y+26);
								im.SetFontColor(Color.rgb(53, 53, 53));
								uistr=UIString[56]+mGame.cUtil.SetMoneyNumber(mGame.present[0].opt[0]);
								im.ChangeFontSize(20);
								im.DrawStr(uistr, x+246, y+82, im.POS_CENTER, false);
								im.ChangeFontSize(22);

								im.SetFontColor(Color.rgb(53, 53, 53));
								im.DrawStrWid(UIString[57], x+246, y+130, im.POS_CENTER, 440, false);
					break;
				}

				if(mGame.ModeChange[0]==8 && mGame.ModeChange[1]>=2) 	DrawButton(x+157, y+201, 168, PImg, 32);
				else 											DrawButton(x+157, y+201, 168, PImg, 29);

				im.ChangeFontSize(28);
		        im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[18], x+157+84, y+207, im.POS_CENTER, false);
				im.ChangeFontSize(22);
			break;

			case 12:
				x=popx+143;	y=popy+122;
				MakeBox(PImg, 55, x, y, 411, 222, 235, 235, 235);

				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(53, 53, 53));
				im.DrawStr(UIString[58], x+205, y+51, im.POS_CENTER, false);

				if(mGame.ModeChange[0]==18 && mGame.ModeChange[1]>=2) 	DrawButton(x+118, y+141, 168, PImg, 32);
				else 											DrawButton(x+118, y+141, 168, PImg, 29);

				im.ChangeFontSize(28);
		        im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[18], x+118+84, y+147, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;

			case 13:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				im.SetFontColor(Color.rgb(53, 53, 53));
				im.ChangeFontSize(30);
				im.DrawStr(UIString[59], x+246, y+21, im.POS_CENTER, false);

				im.SetFontColor(Color.rgb(216, 117, 0));
				uistr=UIString[60]+pcur[18]+UIString[61];
				im.DrawStr(uistr, x+246, y+82, im.POS_CENTER, false);

				im.SetFontColor(Color.rgb(221, 52, 52));
				uistr=UIString[62];
				im.DrawStr(uistr, x+246, y+132, im.POS_CENTER, false);

				x=popx+109+246-20-168; y=popy+101+195;
				mGame.SetTp(53, x, y, 168, 51);

				if(mGame.ModeChange[0]==46 && mGame.ModeChange[1]>=2) 	DrawButton(x, y, 168, PImg, 32);
				else 											DrawButton(x, y, 168, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[63], x+84, y+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);

				x=popx+109+246+20;
				if(mGame.ModeChange[0]==47 && mGame.ModeChange[1]>=2) 	DrawButton(x, y, 168, PImg, 32);
				else 															DrawButton(x, y, 168, PImg, 29);
				mGame.SetTp(54, x, y, 168, 51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[44], x+84, y+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;

			case 14:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				im.SetFontColor(Color.rgb(53, 53, 53));
				im.ChangeFontSize(30);
				im.DrawStr(UIString[64], x+246, y+51, im.POS_CENTER, false);

				im.SetFontColor(Color.rgb(221, 52, 52));
				uistr=UIString[65]+(pcur[18]-mGame.ch.Money)+UIString[61];
				im.DrawStr(uistr, x+246, y+112, im.POS_CENTER, false);

				x=popx+109+246-20-168; y=popy+101+195;
				mGame.SetTp(53, x, y, 168, 51);

				if(mGame.ModeChange[0]==48 && mGame.ModeChange[1]>=2) 	DrawButton(x, y, 168, PImg, 32);
				else 											DrawButton(x, y, 168, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[68], x+84, y+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);

				x=popx+109+246+20;
				if(mGame.ModeChange[0]==49 && mGame.ModeChange[1]>=2) 	DrawButton(x, y, 168, PImg, 32);
				else 															DrawButton(x, y, 168, PImg, 29);
				mGame.SetTp(54, x, y, 168, 51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[44], x+84, y+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;

			case 15:
					DrawBuyGoldPage();
					break;

			case 16:
			case 17:
				num=pcur[2]-pcur[3];
				x=popx+49+(num%9)*68;
				if((num%9)<5)	x+=56;
				else			x-=136;

				for (i=0;i<2;i++)
				{
					y=popy+40+(num/9)*56+91+i*61;
					// Pages 16 and 17 share this layout; their pressed codes start at 62 and 64
					// and their labels at ItemInvenMent[13] and [15].
					if(mGame.ModeChange[0]==(pcur[1]==16 ? 62 : 64)+i && mGame.ModeChange[1]>=2)
					 	im.DrawImg(PImg[78], x, y);
					else 	im.DrawImg(PImg[77], x, y);
					mGame.SetTp(i+39, x, y, (int)PImg[77].w, (int)PImg[77].h);
					im.SetFontColor(Color.rgb(27, 27, 27));
					im.ChangeFontSize(32);
					im.DrawStr(ItemInvenMent[i+(pcur[1]==16 ? 13 : 15)], x+68, y+8, im.POS_CENTER, false);
					im.ChangeFontSize(22);
				}
			break;

 			case 100:
					x=popx+109;	y=popy+64;
					MakeBox(PImg, 55, x, y, 492, 322, 235, 235, 235);

					// Item detail page: a selection of 100 or more reads an equipped item, a lower
					// one the inventory.
					if(pcur[2]>=100)	uiitem=mGame.ch.costume[pcur[2]-100];
					else			uiitem=mGame.ch.inven[pcur[2]];

					DrawItemIcon(x+246-25, y+26, uiitem.kind, uiitem.num, uiitem.level, 100, 0);

					uistr="~ "+mGame.itemdat.ItemName[uiitem.kind*20+uiitem.num]+"("+uiitem.level+") ~";
					im.ChangeFontSize(30);
					im.SetFontColor(Color.rgb(216, 117, 0));
					im.DrawStr(uistr, x+246, y+80, im.POS_CENTER, false);

					if(mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0)
						im.ChangeFontSize(22);
					else
						im.ChangeFontSize(19);
					im.SetFontColor(Color.rgb(53, 53, 53));
					im.DrawStrWid(mGame.itemdat.ItemExplan[uiitem.kind*20+uiitem.num], x+246, y+132, im.POS_CENTER, 440, false);
					im.ChangeFontSize(22);

					im.SetFontColor(Color.rgb(60, 155, 149));
					// Kinds 0 and 1 show one stat value. Kinds 2 and 3 show a range from
					// GetItemStat to that value plus LastItemOpt, which is read after the call.
					// Other kinds use GetLensDat.
					if(uiitem.kind<2)   	uistr=UIString[31]+mGame.cProc.GetItemStat(uiitem);
					else if(uiitem.kind<4)
						{
							int dat0=mGame.cProc.GetItemStat(uiitem);
							int dat1=dat0+mGame.cProc.LastItemOpt;

							if	(mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0)
								uistr=UIString[69]+dat0+"~"+dat1;
							else	
							{
								if((uiitem.kind==3))
									uistr=mGame.itemdat.SkillOpt[4]+" "+dat0+"~"+dat1;
								else
									uistr=UIString[69]+dat0+"~"+dat1;
							}
						}
					else  				uistr=GetLensDat(uiitem.num, uiitem.level);
					im.DrawStr(uistr, x+246, y+183, im.POS_CENTER, false);
				
					DrawItemExplan(x+246, y+210, uiitem, 18, 0, 4, 0);

					if(mGame.ModeChange[0]==8 && mGame.ModeChange[1]>=2) 	DrawButton(x+157, y+241, 168, PImg, 32);
					else 											DrawButton(x+157, y+241, 168, PImg, 29);

					im.ChangeFontSize(28);
			        im.SetFontColor(Color.rgb(133, 153, 0));
					im.DrawStr(UIString[18], x+157+84, y+247, im.POS_CENTER, false);
					im.ChangeFontSize(22);
			break;

			// Page 105 appears when either combine item is already at level 99; its button closes
			// the page through code 17.
			case 105:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				im.SetFontColor(Color.rgb(53, 53, 53));
				im.ChangeFontSize(30);
				im.DrawStr(UIString[66], x+246, y+71, im.POS_CENTER, false);

				if(mGame.ModeChange[0]==17 && mGame.ModeChange[1]>=2) 	DrawButton(x+156, y+195, 180, PImg, 32);
				else 											DrawButton(x+156, y+195, 180, PImg, 29);

				im.ChangeFontSize(28);
		        im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[70], x+156+90, y+195+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
		}

}


// Popup drawing: the skill, inventory and purchase panels and the switch that draws the selected page.

	public void DrawPopup2() {
		// Skill tab. The upper grid shows 24 skills placed by skillpos[0], the lower a 27-slot
		// window of scrolls. isSkillSum(pcur[1]) switches to level-up (1) or effect (3) rendering,
		// where only the target pcur[7] stays bright.
		int imgnum,x,y,i,num,level,x1,y1;

		im.SetColor(0, 0, 0);
		im.FillRectAlpha(popx+1, popy+66, 695, 114, 25);

		im.SetColor(151, 151, 151);
		im.FillRect(popx +669,popy+188,2, 190);
				x =  popx + 669 - 8;
				y = popy + 188 - 6;
				if(pcur[3] == 0) im.DrawImg(PImg[63],x,y);
				else im.DrawImg(PImg[63],x,y + 160*pcur[3]/54);
		//ACCEPT
		if(mGame.ModeChange[0] == 35 && mGame.ModeChange[1] >= 2) im.DrawImg(PImg[70],popx+7, popy+382);
		else im.DrawImg(PImg[69],popx+7, popy+382);
		for(i=0;i<24;i++) {
			imgnum = mGame.itemdat.skillpos[0][i];
			x = popx+17 + imgnum%12*56;
			y = popy+69 + imgnum/12*56;	
			// The shown level includes bonusskill only when the base skill is learned. Unlearned
			// skills draw the grey icon at SkillIcon index + 24.
			if(mGame.ch.skill[i] > 0) 	level  = mGame.ch.skill[i] + mGame.ch.bonusskill[i];
			else level = 0;

			//Skill Bg
			if(level > 0) {
				if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[7] != imgnum ) DrawItemIcon(x,y,5,imgnum,level,30,0);
				else if(mGame.check.isSkillSum(pcur[1]) == 3) DrawItemIcon(x,y,5,imgnum,1,100,0);
				else DrawItemIcon(x,y,5,imgnum,level,100,0);

				//Skill Lock
				if(mGame.ch.skilllock[i]) {
					if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[7] != imgnum ) im.DrawImgAlpha(PImg[80],x,y+50-PImg[80].h,30);
					else im.DrawImg(PImg[80],x,y+50-PImg[80].h);
				}

			}
			else {
				if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[7] != imgnum ) im.DrawImgAlpha(mGame.SkillIcon[imgnum+24],x,y,30);
				else im.DrawImg(mGame.SkillIcon[imgnum+24],x,y);		
			}
		}
		// Skill LVup Mode
		if(mGame.check.isSkillSum(pcur[1]) == 1) {
			x = popx+17 + pcur[7]%12*56;
			y = popy+69 + pcur[7]/12*56;	
			// Level-up page: an icon slides diagonally into the target slot from 30 pixels
			// down-right as pcur[8] counts up. It is hidden for 30 to 39, and it repeats because
			// page 3 wraps pcur[8] at 40.
			if(pcur[8] < 30) {
				DrawItemIcon(x+30 - pcur[8],y+30 - pcur[8],5,pcur[7],1,180,0); 				
			}		
		}
		else if(mGame.check.isSkillSum(pcur[1]) == 3) {
			x = popx+17 + pcur[7]%12*56;
			y = popy+69 + pcur[7]/12*56;	
			if(pcur[11] < 16) DrawItemIcon(x,y,5,pcur[7],1,100, pcur[11]/4+1); 		
			else if(pcur[11] < 20) DrawItemIcon(x,y,5,pcur[7],1,100, 3); 		
			else if(pcur[11] < 24) DrawItemIcon(x,y,5,pcur[7],1,100, 2); 
			else DrawItemIcon(x,y,5,pcur[7],1,100, 1); 		
		}
		//SHOW CURSOR
		if(pcur[2] >= 100) {
			// The cursor frame is drawn 8 pixels left and 9 up from the grid cell so it surrounds
			// the icon.
			im.DrawImg(PImg[67],popx+17 + (pcur[2]-100)%12*56 -8, popy+69 + (pcur[2]-100)/12*56 -9);
		}
		//SHOW SCROLL IVEN
		for(i=0;i<27;i++) {
			x = popx+49 + i%9*68;
			y = popy+187+ i/9*68;
			num = pcur[3] + i;
			if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[2] != num) im.DrawImgAlpha(PImg[65],x,y,30);
			else if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[2] == num) im.DrawImgAlpha(PImg[65],x,y,160);
			else im.DrawImg(PImg[65],x,y);
			if(num == pcur[2]) im.DrawImg(PImg[67],x-6,y-6);

			// A scroll slot's [0] entry is a skill id, mapped to its icon through skillpos[0]; a
			// negative value means empty.
			if(mGame.ch.skillinven[num][0] >= 0) {
				imgnum = mGame.itemdat.skillpos[0][mGame.ch.skillinven[num][0]];
				if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[2] != num) DrawItemIcon(x+2,y+2,5,imgnum,1,30,0);
				else if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[2] == num) DrawItemIcon(x+2,y+2,5,imgnum,1,160,0);
				else DrawItemIcon(x+2,y+2,5,imgnum,1,100,0);
			}

		}
		// SHOW SKILL INFO 
		if(mGame.check.isSkillSum(pcur[1]) == 0 && pcur[2] >= 0) {
			MakeBox(PImg,39,popx+88,popy+394,591,42,255,255,255);
			if(pcur[2] >= 100) {
				// skillpos[0] maps skill id to grid position, and skillpos[1] is read the other
				// way, grid position to skill id.
				num = mGame.itemdat.skillpos[1][pcur[2]-100];
				if(mGame.ch.skill[num] > 0) level = mGame.ch.skill[num] + mGame.ch.bonusskill[num];
				else level = 0;
			}
			else {
				if(mGame.ch.skillinven[pcur[2]][0] >= 0)	num = mGame.ch.skillinven[pcur[2]][0];
				else num = -1;
				level = 1;
			}
			if(num >= 0) {
				if(mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) ;
				else im.ChangeFontSize(19);
				DrawSkillExplan(popx + 99, popy + 399, num, level, 570, 0);
			}
		}	
		else if(mGame.check.isSkillSum(pcur[1]) == 1) {
			MakeBox(PImg,39,popx+88,popy+394,391,42,255,255,255);
			im.SetFontColor(Color.rgb(53,53,53));
			im.DrawStr(UIString[71],popx + 99, popy+399,im.POS_LEFT,false);
		}

		switch(pcur[1]) {
		case 0:
			// The menu opens beside the selected grid skill: right for columns 0 to 5, left for 6
			// to 11.
			num = pcur[2] - 100;
			x = popx+17 + num%12*56;
			if(num%12 < 6) x += 50;
			else x += -81 -50;
			for(i=0;i<3;i++) {
				y = popy+69  + num/12*56  + i*61;
				if(mGame.ModeChange[0] == 30+i && mGame.ModeChange[1] >= 2) im.DrawImg(PImg[78],x,y);
				else im.DrawImg(PImg[77],x,y);
				mGame.SetTp(i+56, x, y, (int)PImg[77].w, (int)PImg[77].h);
				im.SetFontColor(Color.rgb(27, 27, 27));
				im.ChangeFontSize(32);
				if(i == 0 && mGame.ch.skilllock[mGame.itemdat.skillpos[1][num]])  im.DrawStr(UIString[72], x+68, y+8,im.POS_CENTER,false);
				else im.DrawStr(SkillInvenMent[i], x+68, y+8,im.POS_CENTER,false);
				im.ChangeFontSize(22);

			}
			break;
		case 1:
			num = pcur[2] - 100;
			x = popx+17 + num%12*56;
			if(num%12 < 6) x += 50;
			else x += -81 -50;
			for(i=0;i<2;i++) {
				y = popy+69  + num/12*56  + i*61;
				if(mGame.ModeChange[0] == 33+i && mGame.ModeChange[1] >= 2) im.DrawImg(PImg[78],x,y);
				else im.DrawImg(PImg[77],x,y);
				mGame.SetTp(i+56, x, y, (int)PImg[77].w, (int)PImg[77].h);
				im.SetFontColor(Color.rgb(27, 27, 27));
				im.ChangeFontSize(32);
				im.DrawStr(SkillInvenMent[i+3], x+68, y+8,im.POS_CENTER,false);
				im.ChangeFontSize(22);

			}
			break;
		case 2:
			num = pcur[2] - pcur[3];
			x = popx+49 + num%9*68;
			if(num%9 < 5) x += 50+6;
			else x -= 136;

			for(i=0;i<3;i++) {
				// Scroll menus are pushed down more for higher rows: (2 - row) * 40 extra pixels,
				// 80 for row 0 and none for row 2.
				y = popy+69  + num/9*68 + i*61  + (2 - num/9)*80/2;
				if(mGame.ModeChange[0] == 36+i && mGame.ModeChange[1] >= 2) im.DrawImg(PImg[78],x,y);
				else im.DrawImg(PImg[77],x,y);
				mGame.SetTp(i+56, x, y, (int)PImg[77].w, (int)PImg[77].h);
				im.SetFontColor(Color.rgb(27, 27, 27));
				im.ChangeFontSize(32);
				im.DrawStr(SkillInvenMent[i+5], x+68, y+8,im.POS_CENTER,false);
				im.ChangeFontSize(22);

			}
			break;
		case 3:
			// pcur[8] cycles 0 to 39 to drive the sliding level-up icon drawn above.
			pcur[8] ++;
			pcur[8] = pcur[8] % 40;

			x = popx+488;
			y = popy+386;
			if(mGame.ModeChange[0] == 14 && mGame.ModeChange[1] >= 2) DrawButton(x,y,168,PImg,32);
			else DrawButton(x,y,168,PImg,29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[38], x+84, y+6,im.POS_CENTER,false);
			im.ChangeFontSize(22);
			break;
		// Training page: pcur[10] and pcur[18] were set by code 36 in CheckModeChange. Codes 39,
		// 40 and 41 train with the scroll, train with gold, or close.
		case 4:
			x = popx+109;
			y = popy+101;
			MakeBox(PImg,55,x,y,492,277,235,235,235);
			//warning
			im.SetFontColor(Color.rgb(53,53,53));
			im.ChangeFontSize(30);
			im.DrawStr(UIString[39], x+246, y+51,im.POS_CENTER,false);

			im.ChangeFontSize(20);
			uistr = UIString[40] + pcur[10]/100 + "." + mGame.cUtil.Str02d(pcur[10]%100) + "%";
			im.ChangeFontSize(22);
			im.SetFontColor(Color.rgb(87, 194, 255));
			im.DrawStr(uistr, x+246, y+102,im.POS_CENTER,false);
			// NEXT NEED MONEY
			im.ChangeFontSize(18);
			uistr = UIString[41] + mGame.cUtil.SetMoneyNumber(pcur[18]) + UIString[42];
			im.ChangeFontSize(22);
			im.SetFontColor(Color.rgb(221, 52, 52));
			im.DrawStr(uistr, x+246, y+142,im.POS_CENTER,false);
			if(mGame.ModeChange[0] == 39 && mGame.ModeChange[1] >= 2) DrawButton(x + 28, y + 195, 122,PImg, 32);
			else DrawButton(x + 28, y + 195, 122,PImg, 29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[43], x + 28 + 61, y + 195 + 6,im.POS_CENTER,false);
			im.ChangeFontSize(22);
			if(mGame.ModeChange[0] == 40 && mGame.ModeChange[1] >= 2) DrawButton(x + 156, y + 195, 180,PImg, 32);
			else DrawButton(x + 156, y + 195, 180,PImg, 29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[63], x + 156 + 90, y + 195 + 6,im.POS_CENTER,false);
			im.ChangeFontSize(22);
			// CLOSE
			if(mGame.ModeChange[0] == 41 && mGame.ModeChange[1] >= 2) DrawButton(x + 342, y + 195, 122,PImg, 32);
			else DrawButton(x + 342, y + 195, 122,PImg, 29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[44], x + 342 + 61, y + 195 + 6,im.POS_CENTER,false);
			im.ChangeFontSize(22);
			break;
		case 5:
			pcur[11] ++;
			// After 28 effect frames the page switches to pcur[12], the result page chosen when
			// the action ran.
			if(pcur[11] >= 28) pcur[1] = pcur[12];
			break;
			//Action Notice
		case 6:
		// Pages 6 and 7 are the training results, success and failure, reached through page 5's
		// effect.
		case 7:
			x = popx+143;
			y = popy+122;
			MakeBox(PImg,55,x,y,411,222,235,235,235);
			im.ChangeFontSize(30);

			if(pcur[1] == 6) {
				im.SetFontColor(Color.rgb(218,154,0));
				im.DrawStr(UIString[45], x+205, y+51,im.POS_CENTER,false);			
			}
			else {
				im.SetFontColor(Color.rgb(221,52,52));
				im.DrawStr(UIString[46], x+205, y+51,im.POS_CENTER,false);			
			}

			if(mGame.ModeChange[0] == 18 && mGame.ModeChange[1] >= 2) DrawButton(x+118, y+141,168, PImg,32);
			else DrawButton(x+118, y+141,168, PImg,29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[18], x+118 + 84, y+147,im.POS_CENTER,false);
			im.ChangeFontSize(22);

			break;
		// Page 8 offers gold training; rects 66 and 67 send codes 50 and 51 through
		// ActChange(53+i).
		case 8:
			x = popx+109;
			y = popy+101;
			MakeBox(PImg,55,x,y,492,277,235,235,235);
			//SELLECT
			im.SetFontColor(Color.rgb(53,53,53));
			im.ChangeFontSize(30);
			im.DrawStr(UIString[59], x+246, y+21,im.POS_CENTER,false);

			im.SetFontColor(Color.rgb(216,117,0));
			uistr = UIString[60] + pcur[18]+ UIString[61];
			im.DrawStr(uistr, x+246, y+82,im.POS_CENTER,false);

			im.SetFontColor(Color.rgb(221,52,52));
			uistr = UIString[62];
			im.DrawStr(uistr, x+246, y+132,im.POS_CENTER,false);


			x = popx + 109+246 -20 -168;
			y = popy + 101+195;
			mGame.SetTp(66, x, y, 168,51);
			if(mGame.ModeChange[0] == 50 && mGame.ModeChange[1] >= 2) DrawButton(x,y, 168,PImg, 32);
			else DrawButton(x,y, 168,PImg,29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[63], x + 84, y + 6,im.POS_CENTER,false);
			im.ChangeFontSize(22);

			x = popx + 109+246 +20;
			if(mGame.ModeChange[0] == 51 && mGame.ModeChange[1] >= 2) DrawButton(x,y, 168,PImg, 32);
			else DrawButton(x,y, 168,PImg,29);

			mGame.SetTp(67, x, y, 168,51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[44], x + 84, y + 6,im.POS_CENTER,false);
			im.ChangeFontSize(22);

			break;
		// Page 9 shows the gold shortfall, pcur[18] minus Money. Code 52 opens the gold purchase
		// page 10 and code 53 closes.
		case 9:
			x = popx+109;
			y = popy+101;
			MakeBox(PImg,55,x,y,492,277,235,235,235);
			//SELLECT
			im.SetFontColor(Color.rgb(53,53,53));
			im.ChangeFontSize(30);
			im.DrawStr(UIString[64], x+246, y+51,im.POS_CENTER,false);

			im.SetFontColor(Color.rgb(221,52,52));
			uistr = UIString[65] + (pcur[18] - mGame.ch.Money) + UIString[61];
			im.DrawStr(uistr, x+246, y+112,im.POS_CENTER,false);

			// OK | CANCEL
			x = popx + 109+246 -20 -168;
			y = popy + 101+195;
			mGame.SetTp(66, x, y, 168,51);
			if(mGame.ModeChange[0] == 52 && mGame.ModeChange[1] >= 2) DrawButton(x,y, 168,PImg, 32);
			else DrawButton(x,y, 168,PImg,29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[68], x + 84, y + 6,im.POS_CENTER,false);
			im.ChangeFontSize(22);


			x = popx + 109+246 +20;
			if(mGame.ModeChange[0] == 53 && mGame.ModeChange[1] >= 2) DrawButton(x,y, 168,PImg, 32);
			else DrawButton(x,y, 168,PImg,29);
			mGame.SetTp(67, x, y, 168,51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[44], x + 84, y + 6,im.POS_CENTER,false);
			im.ChangeFontSize(22);

			break;

		case 10:
			DrawBuyGoldPage();
			break;
			//BEFORE SKILL INFO
		case 100:
			x = popx+65;
			y = popy+10;
			MakeBox(PImg,55,x,y,578,440,235,235,235);

			if(mGame.ModeChange[0] == 8 && mGame.ModeChange[1] >= 2) DrawButton(x + 200,y + 356,168, PImg,32);
			else DrawButton(x + 200,y+ 356, 168,PImg,29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[18], x+284, y + 362,im.POS_CENTER,false);

			// Skill preview: setClip bounds the animation to the preview image PImg[79], and
			// DrawSkillInfo animates the character at its bottom center.
			im.DrawImg(PImg[79],x+18,y+16);
			im.setClip.left = x+18;
			im.setClip.right = (int) (x+18+PImg[79].w);
			im.setClip.top = y+16;
			im.setClip.bottom = (int) (y+16+PImg[79].h);

			DrawSkillInfo(mGame.itemdat.skillpos[1][pcur[2]-100],x+289,(int)(y+16+PImg[79].h-1));

			num = mGame.itemdat.skillpos[1][pcur[2]-100];
			level  = mGame.ch.skill[num] + mGame.ch.bonusskill[num];
			y = (int) (popy+26+PImg[79].h);
			uistr = "~" + mGame.itemdat.SkillName[num] + "(" + level + ")~";
			im.ChangeFontSize(30);
			im.SetFontColor(Color.rgb(216,117,0));
			im.DrawStr(uistr, x+289, y + 8,im.POS_CENTER,false);
			im.ChangeFontSize(22);

			im.SetFontColor(Color.rgb(53,53,53));
			if(mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0);
			else {
				if(num == 3 || num == 4 || num == 6 || num == 11) 	im.ChangeFontSize(21);			
				if(num == 12) 	im.ChangeFontSize(19);			
			}
			im.DrawStr(mGame.itemdat.SkilInfo[num], x+289, y + 45,im.POS_CENTER,false);

			im.ChangeFontSize(18);
			DrawSkillExplan(x + 289, y + 70,num,level,0,1);
			im.ChangeFontSize(22);

			im.SetFontColor(Color.rgb(53,53,53));

			// The input line is centered by measuring the text plus 30 pixels per icon (26 for the
			// last). One-row layouts sit 14 pixels lower than two-row ones so both are vertically
			// centered.
			switch(num) {
			case 0:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 6*30 + 2*im.GetFontWidth("/ ");
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[81], x1,  y1 + 2); x1 += 30;
				im.DrawImg(PImg[81], x1,  y1 + 2); x1 += 30;
				im.DrawStr("/ ", x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth("/ ");
				im.DrawImg(PImg[84], x1,  y1 + 2); x1 += 30;
				im.DrawImg(PImg[84], x1,  y1 + 2); x1 += 30;
				im.DrawStr("/ ", x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth("/ ");
				im.DrawImg(PImg[82], x1,  y1 + 2); x1 += 30;
				im.DrawImg(PImg[82], x1,  y1 + 2); x1 += 30;

				break;
			case 1:
				uistr = UIString[74];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 2:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*2;
				x1 = x + 289 - i/2;
				y1 = y + 95;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[84], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[84], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;

				uistr = UIString[75];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 28;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 3:
				uistr = UIString[76] + mGame.itemdat.SkillName[2] + UIString[77];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;

				uistr = UIString[76] + mGame.itemdat.SkillName[5] + UIString[77];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 28;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 4:
				uistr = UIString[78];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 5:
				uistr = UIString[76] + mGame.itemdat.SkillName[4] + UIString[77];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 6:
				uistr = UIString[79];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 7:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30;
				x1 = x + 289 - i/2;
				y1 = y + 95;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[84], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;

				uistr = UIString[76] + mGame.itemdat.SkillName[3] + UIString[77];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 28;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 8:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[84], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[86], x1,  y1 + 2);x1 += 30;
				break;
			case 9:
				uistr = UIString[80];
				i = im.GetFontWidth(uistr) + 4;
				i += 26*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;
				break;
			case 10:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[86], x1,  y1 + 2);x1 += 30;
				break;
			case 11:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[81], x1,  y1 + 2);x1 += 30;
				break;
			case 12:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[82], x1,  y1 + 2);x1 += 30;
				break;
			case 13:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;
				break;
			case 14:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,im.POS_LEFT,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[84], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[81], x1,  y1 + 2);x1 += 30;
				break;
			default:
				im.DrawStr(UIString[81], x+289, y + 95 + 14,im.POS_CENTER,false);
			}	

			break;	
		case 105:
			x = popx+109;
			y = popy+101;
			MakeBox(PImg,55,x,y,492,277,235,235,235);
			//warning
			im.SetFontColor(Color.rgb(53,53,53));
			im.ChangeFontSize(30);
			im.DrawStr(UIString[66], x+246, y+71,im.POS_CENTER,false);
			//OK
			if(mGame.ModeChange[0] == 17 && mGame.ModeChange[1] >= 2) DrawButton(x + 156, y + 195, 180,PImg, 32);
			else DrawButton(x + 156, y + 195, 180,PImg, 29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[70], x + 156 + 90, y + 195 + 6,im.POS_CENTER,false);
			im.ChangeFontSize(22);
			break;
		}
	}

	
	/**
	 * Menu tab: four buttons registering rects 5 to 8, then sub-page pcur[1]: 0 a notice, 1 help,
	 * 2 options, 3 the return-to-title confirmation.
	 */
	public void DrawPopup3(){
		MakeBox(PImg,21,popx+155,popy+81,386,306,226,226,226);
		for(int i=0;i<4;i++){
			int x = popx+56+155,y = popy+118+i*60;
			if(mGame.ModeChange[0] == 42+i && mGame.ModeChange[1] >= 2){
				DrawButtonTp(x,y,278,PImg,32,5+i);
			}else{
				DrawButtonTp(x,y,278,PImg,29,5+i);
			}
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133,153,0));
			im.DrawStr(MenuMent[i],x+139,y+6,im.POS_CENTER,false);
			im.ChangeFontSize(22);
		}
		
		switch(pcur[1]){
		case 0:{
				int x = popx+143,y = popy+122;
				MakeBox(PImg,55,x,y,411,222,235,235,235);
				im.ChangeFontSize(30);
				im.SetFontColor(Color.rgb(218,154,0));
				im.DrawStr(UIString[82],x+205,y+51,im.POS_CENTER,false);
				
				if(mGame.ModeChange[0] == 18 && mGame.ModeChange[1] >= 2)
					DrawButton(x+118,y+141,168,PImg,32);
				else
					DrawButton(x+118,y+141,168,PImg,29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,153,0));
				im.DrawStr(UIString[18],x+118+84,y+147,im.POS_CENTER,false);
				im.ChangeFontSize(22);
			}break;
			
		case 1:
			DrawHelp();
			break;
		case 2:
			DrawOption();
			break;
		
		// Return-to-title confirmation: code 54 goes back to the main menu and code 55 closes the
		// page.
		case 3:{
				int x = popx+103,y = popy+122;
				MakeBox(PImg,55,x,y,491,222,235,235,235);
				im.ChangeFontSize(30);
				im.SetFontColor(Color.rgb(218,154,0));
				im.DrawStr(UIString[83],x+245,y+51,im.POS_CENTER,false);
				x = popx+103+245-30-168;
				y = popy+122+141;
				if(mGame.ModeChange[0] == 54 && mGame.ModeChange[1] >= 2)
					DrawButton(x-22,y,212,PImg,32);
				else
					DrawButton(x-22,y,212,PImg,29);
				mGame.SetTp(15,x,y,180,51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,153,0));
				im.DrawStr(UIString[84],x+85,y+6,im.POS_CENTER,false);
				
				x = popx+103+245+30;
				if(mGame.ModeChange[0] == 55 && mGame.ModeChange[1] >= 2)
					DrawButton(x-22,y,212,PImg,32);
				else
					DrawButton(x-22,y,212,PImg,29);
				mGame.SetTp(16,x,y,180,51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,153,0));
				im.DrawStr(UIString[44],x+85,y+6,im.POS_CENTER,false);
			}break;
		}
	}

	/**
	 * Gold purchase page with six package rows priced from CashGoldPrice[i][0] and [1]. Rows 0 to
	 * 4 press as codes 56 to 60 and the sixth as 66; the close button is code 61, which returns to
	 * page pcur[16].
	 */
	public void DrawBuyGoldPage()
	{
		int bw = 512;
		int bh = 413;
		int bx = (mGame.mMain.RealWidth-bw)/2;
		int by = (mGame.mMain.RealHeight-bh)/2;
		MakeBox(PImg,55,bx,by,bw,bh,0xeb,0xeb,0xeb);
		GLES11.glPushMatrix();
		GLES11.glTranslatef(bx,by,0);
				im.ChangeFontSize(32);
				im.SetFontColor(Color.rgb(70,70,70));
				im.ChangeFontSize(22);
				for(int i=0; i<6; i++){
					int x = 66,y = 30+i*52;
					if(i<5){
						if(mGame.ModeChange[0] == 56+i && mGame.ModeChange[1] >= 2)
							DrawButton(x,y,374,PImg,32);
						else
							DrawButton(x,y,374,PImg,29);
						// Rects 70 to 74 take screen coordinates, so the translation origin bx, by
						// is added back.
						mGame.SetTp(70+i,bx+x,by+y,374,51);
					}else{
						if(mGame.ModeChange[0] == 66 && mGame.ModeChange[1] >= 2)
							DrawButton(x,y,374,PImg,32);
						else
							DrawButton(x,y,374,PImg,29);
						mGame.SetTp(75+1,bx+x,by+y,374,51);
					}
					im.DrawImg(PImg[71],82,y+11);
					
					im.SetFontColor(Color.rgb(0xd8,0x75,0));
					uistr = mGame.cUtil.SetMoneyNumber(mGame.itemdat.CashGoldPrice[i][0]);
					
					im.DrawStr(uistr,125,y+11,im.POS_LEFT,false);
					
					im.SetFontColor(Color.rgb(0xa9,0x19,0xbe));
					uistr = "$"+"$"+mGame.cUtil.SetMoneyNumber2(mGame.itemdat.CashGoldPrice[i][1]);
					im.DrawStr(uistr,423,y+11,im.POS_RIGHT,false);
				}
				
				int x = 169,y = 346;
				if(mGame.ModeChange[0] == 61 && mGame.ModeChange[1] >= 2)
					DrawButton(x,y,168,PImg,32);
				else
					DrawButton(x,y,168,PImg,29);
				mGame.SetTp(75,bx+x,by+y,168,51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,153,0));
				im.DrawStr(UIString[18],253,352,im.POS_CENTER,false);
				im.ChangeFontSize(22);

		GLES11.glPopMatrix();
	}
	

	/**
	 * Draws help page pcur[2] in a 546x403 box; several pages use narrower margins or smaller
	 * fonts outside KO and JA. Three buttons follow, previous, close and next, on rects 90 to 92.
	 */
	public void DrawHelp()
	{

		int BoxW = 546;
		int BoxH = 403;
		int BoxX = (mGame.mMain.RealWidth - BoxW) / 2;
		int BoxY = (mGame.mMain.RealHeight - BoxH) / 2;

		MakeBox(PImg, 55, (int)BoxX, (int)BoxY, BoxW, BoxH, 235, 235, 235);

		GLES11.glPushMatrix();
		GLES11.glTranslatef(BoxX,BoxY,0);
		im.SetFontColor(Color.rgb(70, 70, 70));
		im.ChangeFontSize(32);


		switch(pcur[2])
		{

		case 0:
			im.DrawStr(UIString[87], 37, 15, im.POS_LEFT, false);
			im.DrawImg(HelpImg[2], 200	,69	);
			im.ChangeFontSize(22);
			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.DrawStr(UIString[88], 62, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[89], 62, 220, im.POS_LEFT, false);
				im.DrawStr(UIString[90], 62, 250, im.POS_LEFT, false);
				im.DrawStr(UIString[91], 62, 280, im.POS_LEFT, false);
			}
			else
			{
				im.DrawStr(UIString[88], 42, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[89], 42, 220, im.POS_LEFT, false);
				im.DrawStr(UIString[90], 42, 250, im.POS_LEFT, false);
				im.DrawStr(UIString[91], 42, 280, im.POS_LEFT, false);
			}
			break;
		case 1:
			im.DrawStr(UIString[92], 37, 15, im.POS_LEFT, false);

			im.DrawImg(HelpImg[3], 154	,49	);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[93], 62, 160, im.POS_LEFT, false);
			im.DrawStr(UIString[94], 62, 190, im.POS_LEFT, false);
			im.DrawStr(UIString[95], 62, 220, im.POS_LEFT, false);
			im.DrawStr(UIString[96], 62, 250, im.POS_LEFT, false);
			im.DrawStr(UIString[97], 62, 280, im.POS_LEFT, false);
			break;
		case 2:
			im.DrawStr(UIString[98], 37, 15, im.POS_LEFT, false);

			im.DrawImg(HelpImg[6], 183	,23	);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[99], 62, 190, im.POS_LEFT, false);
			im.DrawStr(UIString[100], 62, 220, im.POS_LEFT, false);
			im.DrawStr(UIString[101], 62, 250, im.POS_LEFT, false);
			im.DrawStr(UIString[102], 62, 280, im.POS_LEFT, false);
			break;
		case 3:
			im.DrawStr(UIString[103], 37, 15, im.POS_LEFT, false);

			im.DrawImg(HelpImg[7], 140	,41	);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[104], 62, 190, im.POS_LEFT, false);
			im.DrawStr(UIString[105], 62, 220, im.POS_LEFT, false);
			break;
		case 4:
			im.DrawStr(UIString[106], 37, 15, im.POS_LEFT, false);

			im.DrawImg(HelpImg[8], 140	,92	);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[107], 62, 190, im.POS_LEFT, false);
			im.DrawStr(UIString[108], 62, 220, im.POS_LEFT, false);
			im.DrawStr(UIString[109], 62, 250, im.POS_LEFT, false);
			break;
		case 5:
			im.DrawStr(UIString[110], 37, 15, im.POS_LEFT, false);

			im.DrawImg(HelpImg[4], 94	,62	);
			im.ChangeFontSize(22);
			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.DrawStr(UIString[111], 62, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[112], 62, 220, im.POS_LEFT, false);
			}
			else
			{
				im.DrawStr(UIString[111], 42, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[112], 42, 220, im.POS_LEFT, false);
			}
			break;
		case 6:
			im.DrawStr(UIString[113], 37, 15, im.POS_LEFT, false);

			im.DrawImg(HelpImg[5], 95	,80	);

			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.ChangeFontSize(22);
				im.DrawStr(UIString[114], 62, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[115], 62, 220, im.POS_LEFT, false);
			}
			else
			{
				im.ChangeFontSize(21);
				im.DrawStr(UIString[114], 42, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[115], 42, 220, im.POS_LEFT, false);
			}
			
			break;
		case 7:
			im.DrawStr(UIString[116], 37, 15, im.POS_LEFT, false);

			im.DrawImg(HelpImg[9], 176	,75	);

			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.ChangeFontSize(22);
				im.DrawStr(UIString[117], 62, 160, im.POS_LEFT, false);
				im.DrawStr(UIString[118], 62, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[119], 62, 220, im.POS_LEFT, false);
				im.DrawStr(UIString[120], 62, 250, im.POS_LEFT, false);
				im.DrawStr(UIString[121], 62, 280, im.POS_LEFT, false);
				
			}
			else
			{
				im.ChangeFontSize(21);
				im.DrawStr(UIString[117], 52, 160, im.POS_LEFT, false);
				im.DrawStr(UIString[118], 52, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[119], 52, 220, im.POS_LEFT, false);
				im.DrawStr(UIString[120], 52, 250, im.POS_LEFT, false);
				im.DrawStr(UIString[121], 52, 280, im.POS_LEFT, false);
			}
			break;
		case 8:
			im.DrawStr(UIString[122], 37, 15, im.POS_LEFT, false);

			im.DrawImg(HelpImg[10], 80	,80	);
			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.ChangeFontSize(22);
				im.DrawStr(UIString[123], 62, 160, im.POS_LEFT, false);
				im.DrawStr(UIString[124], 62, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[125], 62, 220, im.POS_LEFT, false);
				im.DrawStr(UIString[126], 62, 250, im.POS_LEFT, false);
				im.DrawStr(UIString[229], 62, 280, im.POS_LEFT, false);
			}
			else
			{
				im.ChangeFontSize(20);
				im.DrawStr(UIString[123], 47, 160, im.POS_LEFT, false);
				im.DrawStr(UIString[124], 47, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[125], 47, 220, im.POS_LEFT, false);
				im.DrawStr(UIString[126], 47, 250, im.POS_LEFT, false);
				im.DrawStr(UIString[229], 47, 280, im.POS_LEFT, false);
			}			
			

			break;
		case 9:
			im.DrawStr(UIString[127], 37, 15, im.POS_LEFT, false);

			im.DrawImg(HelpImg[0], 164	,75	);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[128], 62, 160, im.POS_LEFT, false);
			im.DrawStr(UIString[129], 62, 190, im.POS_LEFT, false);
			im.DrawStr(UIString[130], 62, 220, im.POS_LEFT, false);
			im.DrawStr(UIString[131], 62, 250, im.POS_LEFT, false);
			im.DrawStr(UIString[132], 62, 280, im.POS_LEFT, false);
			break;
		case 10:
			im.DrawStr(UIString[133], 37, 15, im.POS_LEFT, false);

			im.DrawImg(HelpImg[1], (BoxW - HelpImg[1].w)/2.0F		,90	);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[134], 62, 160, im.POS_LEFT, false);
			im.DrawStr(UIString[135], 62, 190, im.POS_LEFT, false);
			im.DrawStr(UIString[136], 62, 220, im.POS_LEFT, false);
			im.DrawStr(UIString[137], 62, 250, im.POS_LEFT, false);
			break;
		case 11:
			im.DrawStr(UIString[138], 37, 15, im.POS_LEFT, false);
			im.ChangeFontSize(22);
			im.DrawStr(UIString[139], 62, 100, im.POS_LEFT, false);
			im.DrawStr(UIString[140], 62, 130, im.POS_LEFT, false);
			im.DrawStr(UIString[141], 62, 160, im.POS_LEFT, false);
			im.DrawStr(UIString[142], 62, 190, im.POS_LEFT, false);

			break;
		case 12:
			im.DrawStr(UIString[143], 37, 15, im.POS_LEFT, false);

			im.ChangeFontSize(22);
			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.DrawStr(UIString[144], 62, 100, im.POS_LEFT, false);
				im.DrawStr(UIString[145], 62, 130, im.POS_LEFT, false);
				im.DrawStr(UIString[146], 62, 160, im.POS_LEFT, false);
				im.DrawStr(UIString[147], 62, 190, im.POS_LEFT, false);
			}
			else
			{
				im.DrawStr(UIString[144], 42, 100, im.POS_LEFT, false);
				im.DrawStr(UIString[145], 42, 130, im.POS_LEFT, false);
				im.DrawStr(UIString[146], 42, 160, im.POS_LEFT, false);
				im.DrawStr(UIString[147], 42, 190, im.POS_LEFT, false);
			}
			break;
		case 13:
			im.DrawStr(UIString[152], 37, 15, im.POS_LEFT, false);

			im.ChangeFontSize(22);
			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.DrawStr(UIString[153], 62, 100, im.POS_LEFT, false);
				im.DrawStr(UIString[154], 62, 130, im.POS_LEFT, false);
				im.DrawStr(UIString[155], 62, 160, im.POS_LEFT, false);
				im.DrawStr(UIString[156], 62, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[157], 62, 220, im.POS_LEFT, false);
			}
			else
			{
				im.DrawStr(UIString[153], 42, 100, im.POS_LEFT, false);
				im.DrawStr(UIString[154], 42, 130, im.POS_LEFT, false);
				im.DrawStr(UIString[155], 42, 160, im.POS_LEFT, false);
				im.DrawStr(UIString[156], 42, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[157], 42, 220, im.POS_LEFT, false);
			}
			break;
		case 14:
			im.DrawStr(UIString[158], 37, 15, im.POS_LEFT, false);

			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.ChangeFontSize(22);
				im.DrawStr(UIString[159], 62, 100, im.POS_LEFT, false);
				im.DrawStr(UIString[160], 62, 130, im.POS_LEFT, false);
				im.DrawStr(UIString[161], 62, 160, im.POS_LEFT, false);
			}
			else
			{
				im.ChangeFontSize(21);
				im.DrawStr(UIString[159], 32, 100, im.POS_LEFT, false);
				im.DrawStr(UIString[160], 32, 130, im.POS_LEFT, false);
				im.DrawStr(UIString[161], 32, 160, im.POS_LEFT, false);
			}
			break;
		case 15:
			im.DrawStr(UIString[162], 37, 15, im.POS_LEFT, false);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[163], 62, 100, im.POS_LEFT, false);
			im.DrawStr(UIString[164], 62, 130, im.POS_LEFT, false);
			im.DrawStr(UIString[165], 62, 160, im.POS_LEFT, false);
			break;
		case 16:
			im.DrawStr(UIString[166], 37, 15, im.POS_LEFT, false);

			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.ChangeFontSize(22);

				im.DrawStr(UIString[167], 62, 100, im.POS_LEFT, false);
				im.DrawStr(UIString[168], 62, 130, im.POS_LEFT, false);
				im.DrawStr(UIString[169], 62, 160, im.POS_LEFT, false);
				im.DrawStr(UIString[170], 62, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[171], 62, 220, im.POS_LEFT, false);
				im.DrawStr(UIString[172], 62, 250, im.POS_LEFT, false);
			}
			else
			{
				im.ChangeFontSize(20);
				im.DrawStr(UIString[167], 19, 100, im.POS_LEFT, false);
				im.DrawStr(UIString[168], 19, 130, im.POS_LEFT, false);
				im.DrawStr(UIString[169], 19, 160, im.POS_LEFT, false);
				im.DrawStr(UIString[170], 19, 190, im.POS_LEFT, false);
				im.DrawStr(UIString[171], 19, 220, im.POS_LEFT, false);
				im.DrawStr(UIString[172], 19, 250, im.POS_LEFT, false);
			}
			break;
		case 17:
			im.DrawStr(UIString[173], 37, 15, im.POS_LEFT, false);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[174], 62, 100, im.POS_LEFT, false);
			im.DrawStr(UIString[175], 62, 130, im.POS_LEFT, false);
			im.DrawStr(UIString[176], 62, 160, im.POS_LEFT, false);
			im.DrawStr(UIString[177], 62, 190, im.POS_LEFT, false);
			im.DrawStr(UIString[178], 62, 220, im.POS_LEFT, false);
			break;
		case 18:
			im.DrawStr(UIString[179], 37, 15, im.POS_LEFT, false);
			im.DrawImg(H_Img[0], 70	,75	);
			im.ChangeFontSize(22);
			break;

		}
		
		// The buttons are 168 wide and 172 apart, starting 16 pixels in. Their presses are stored
		// in HelpChangeMode, not ModeChange.
		int TX = 15+1;
		int TY = 320;
		if( HelpChangeMode[0] == 0 && HelpChangeMode[1] >= 2)
			mGame.ui.DrawButton(TX,TY,168,mGame.ui.PImg,32);
		else
			mGame.ui.DrawButton(TX,TY,168,mGame.ui.PImg,29);
		mGame.SetTp(90,BoxX+TX,BoxY+TY,168,51);
		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[85], 100,326,im.POS_CENTER,false);
		im.ChangeFontSize(22);
		TX += 172;
		{
			if( HelpChangeMode[0] == 1 && HelpChangeMode[1] >= 2)
				mGame.ui.DrawButton(TX,TY,168,mGame.ui.PImg,32);
			else
				mGame.ui.DrawButton(TX,TY,168,mGame.ui.PImg,29);
			mGame.SetTp(91,BoxX+TX,BoxY+TY,168,51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[18], 272,326,im.POS_CENTER,false);
			im.ChangeFontSize(22);
		}
		TX += 172;
		{
			if( HelpChangeMode[0] == 2 && HelpChangeMode[1] >= 2)
				mGame.ui.DrawButton(TX,TY,168,mGame.ui.PImg,32);
			else
				mGame.ui.DrawButton(TX,TY,168,mGame.ui.PImg,29);
			mGame.SetTp(92,BoxX+TX,BoxY+TY,168,51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[86], 444	,326,im.POS_CENTER,false);
			im.ChangeFontSize(22);
		}
		

		GLES11.glPopMatrix();

		// Runs the pending help action after drawing, so a page change shows from the next frame.
		HelpChangeModeCheck();
	}

	
	
	
	
	
	
	/**
	 * Options box with three toggles from optstr. Outside the popup it also shows a terms button;
	 * touch rects 90 to 92 are the toggles and 94 the close button.
	 */
	public void DrawOption() {
		
		int x, y;
		
		int bw = 546;
		int bh = 403;
		
		int bx = (mGame.mMain.RealWidth - bw)/2;
		int by = (mGame.mMain.RealHeight - bh)/2;
		
		
		MakeBox(PImg, 55, bx, by, bw, bh, 235, 235, 235);
		GLES11.glPushMatrix();
		GLES11.glTranslatef(bx, by, 0);
		
		im.SetFontColor(Color.rgb(70, 70, 70));
		
		if (mGame.mMain.GameState == GameStateEnum.PLAYPOPUP)
			im.ChangeFontSize(32);
		else
			im.ChangeFontSize(26);
		im.DrawStr(MenuMent[2], 37, 15, im.POS_LEFT, false);
		im.ChangeFontSize(22);
		
		int offset = 0;
		
		if (mGame.mMain.GameState == GameStateEnum.PLAYPOPUP) {
			offset = 0;
			
			// 팝업일시 일단 
			mGame.SetTp(93, -100, -100, 0, 0);
		}
			
		// Rows are 70 pixels apart in the popup and 60 elsewhere, leaving room below for the terms
		// button.
		for (int i = 0; i < 3; i++) {
			x = 324/2;
			if (mGame.mMain.GameState == GameStateEnum.PLAYPOPUP)
				y = i*70 + 85 +offset;
			else
				y = i*60 + 65 +offset;
			
			if (HelpChangeMode[0] == 3+i && HelpChangeMode[1] >= 2)
				mGame.ui.DrawButton(x, y, 222 , mGame.ui.PImg, 32);
			else
				mGame.ui.DrawButton(x, y, 222 , mGame.ui.PImg, 29);

			mGame.SetTp(90+i, bx+162, by+y, 222, 51);
			
			im.SetFontColor(Color.rgb(70, 70, 70));
			uistr = optstr[i];
			
			// ON is shown when option[i] is 0; any other value shows OFF.
			if (i < 3) {
				if (mGame.mMain.option[i] == 0)
					uistr += " ON";
				else
					uistr += " OFF";
			}
			
			im.DrawStr(uistr, 273, y+8, im.POS_CENTER, false);

			// The terms button is redrawn after each toggle, one row lower. The next toggle covers
			// it, so the copy below the third toggle is the one left visible, and rect 95 keeps
			// that last position.
			if (mGame.mMain.GameState != GameStateEnum.PLAYPOPUP) {
				y += 60;
				if (HelpChangeMode[0] == 25 && HelpChangeMode[1] >= 2)
					mGame.ui.DrawButton(x, y, 222 , mGame.ui.PImg, 32);
				else
					mGame.ui.DrawButton(x, y, 222 , mGame.ui.PImg, 29);
				
				
				mGame.SetTp(95, bx+162, by+y, 222, 51);
				// 이용약관
				if (mGame.mMain.Language.compareTo("KO") == 0) {
					im.DrawStr("이용약관", 273, y+8, im.POS_CENTER, false);
				}
				else if (mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr("利用規約", 273, y+8, im.POS_CENTER, false);
				}
				else {
					im.DrawStr("User Agreement", 273, y+8, im.POS_CENTER, false);
				}
			}
		}
		
		x = 168+20;
		y = 320;
		if (HelpChangeMode[0] == 7 && HelpChangeMode[1] >= 2)
			mGame.ui.DrawButton(x, y, 168 , mGame.ui.PImg, 32);
		else
			mGame.ui.DrawButton(x, y, 168 , mGame.ui.PImg, 29);

		mGame.SetTp(94, bx+x, by+y, 168, 51);
		
		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[18], 272, 326, im.POS_CENTER, false);
		
		im.ChangeFontSize(22);
		
		GLES11.glPopMatrix();
		
		// Help Check
		HelpChangeModeCheck();
	}
	
	
	/**
	 * Counts HelpChangeMode[1] down on each call and runs action HelpChangeMode[0] when it reaches
	 * 0, then sets [0] to -1. The codes cover help paging, option toggles, closing help or
	 * options, title and agreement steps, purchase results and the terms page.
	 */
	public void HelpChangeModeCheck() {
		if (HelpChangeMode[0] >= 0) {
			if (--HelpChangeMode[1] <= 0) {
				switch (HelpChangeMode[0]) {
				case 0:
					if (mGame.mMain.Language.compareTo("KO") != 0 && mGame.mMain.Language.compareTo("JA") != 0) {
						// Previous page wraps from 0 to the last page for the language; next (case
						// 2) wraps with modulo. Example: with 18 pages, page 17 plus one becomes
						// page 0.
						if (--pcur[2] < 0)
							pcur[2] = HELP_PAGE_EN_MAX - 1;			
					}
					else {
						if (--pcur[2] < 0)
							pcur[2] = HELP_PAGE_MAX - 1;
					}
					break;
				case 2:
					if (mGame.mMain.Language.compareTo("KO") != 0 && mGame.mMain.Language.compareTo("JA") != 0)
						pcur[2] = (pcur[2] + 1) % HELP_PAGE_EN_MAX;
					else
						pcur[2] = (pcur[2] + 1) % HELP_PAGE_MAX;
					break;
				case 3:
					// Option values toggle between 0 and 1. Setting option 0 to 1 stops the
					// looping sound, and setting it to 0 plays LastBackNum looped again.
					mGame.mMain.option[0] = (byte) ((mGame.mMain.option[0] + 1) % 2);
					if (mGame.mMain.option[0] == 1)
						mGame.StopSnd(true);
					else
						mGame.PlaySnd(mGame.LastBackNum, true);


					break;
				case 4:
					mGame.mMain.option[1] = (byte) ((mGame.mMain.option[1] + 1) % 2);
					// Switching option 1 to 0 plays a sample sound.
					if (mGame.mMain.option[1] == 0)
						mGame.PlaySnd(28, false);
					break;
				case 5:
					// Switching option 2 to 0 gives a short vibration.
					mGame.mMain.option[2] = (byte) ((mGame.mMain.option[2] + 1) % 2);
					if (mGame.mMain.option[2] == 0)
						mGame.vib(100, 200);
					break;
				case 6:
					pcur[2] = 1;		// 아니요
					break;
				case 1:
					
					// Closing help frees the 11 help textures, which LoadGameHelp loads again. In
					// the popup pcur[1] = -1 returns to the menu list; otherwise MenuAni[2] is
					// reset.
					for (int i = 0; i < 11; i++) {
						im.DeleteTexture(HelpImg[i]);
					}
					
					if (mGame.mMain.GameState == GameStateEnum.PLAYPOPUP)
						pcur[1] = -1;
					else
						mGame.tm.MenuAni[2] = 0;
					break;
				case 7:
					mGame.SaveOption();
					
					if (mGame.mMain.GameState == GameStateEnum.PLAYPOPUP)
						pcur[1] = -1;
					else
						mGame.tm.MenuAni[2] = 0;
					break;
				case 8:
					// When isOffline is set, the page jumps straight to 6 instead of advancing by
					// one.
					if (mGame.mMain.isOffline) {
						pcur[2] = 6;
					}
					else {
						pcur[2]++;
					}
					break;
				case 9:
					pcur[2] = 0;
					break;
				case 10:
					// Deletes the save file, then ends the process.
					mGame.mMain.mContext.deleteFile("NinjaSave");
					System.exit(0);
					break;
				case 11:
					if (mGame.mMain.GameState == GameStateEnum.PLAYPOPUP)
						pcur[1] = -1;
					else {
						mGame.tm.MenuAni[2] = 0;
						for (int i = 0; i < 20; i++)
							mGame.tm.chimg[i].Delete();
					}
						
					mGame.tm.rankLoaded = 0;
					break;
				case 13:
					mGame.tm.LoadTitle();
					break;
				// The next title step depends on checkagree, with a different step for KO when it
				// is not set.
				case 14:
					// 시작하기
					if (!mGame.Lg.checkagree) {
						// 해당 페이지 아래로
						if (mGame.mMain.Language.compareTo("KO") == 0)
							mGame.Lg.TAni[0] = 4;
						else
							mGame.Lg.TAni[0] = 6;
					}
					else
						mGame.Lg.TAni[0] = 7;
					break;
				case 15:
					// Sends the agreement result, true for accept and false for decline, then
					// moves the title flow to step 8.
					WrapperUtility.sendSMSAgreement((Activity)mGame.mMain.mContext, true, mGame.mMain.APPID);
					mGame.Lg.TAni[0] = 8;
					break;
				case 16:
					WrapperUtility.sendSMSAgreement((Activity)mGame.mMain.mContext, false, mGame.mMain.APPID);
					mGame.Lg.TAni[0] = 8;
					break;
				case 17:
					System.exit(0);
					break;
				case 18:
					mGame.mMain.buyCache = true;
					break;
				case 19:
					mGame.Lg.TAni[0] = 6;
					break;
				case 20:
					// Codes 20 and 21 end a purchase prompt. Both hide obj and set CACHEState; 20
					// also clears buyCache and bCache and sets state 1, and 21 sets state 2.
					mGame.mMain.buyCache = false;
					mGame.bCache = 0;
					obj.mAlive = false;
					mGame.CACHEState = 1;
					System.err.println("CACHEState (20) : " + mGame.CACHEState);
					break;
				case 21:
					obj.mAlive = false;
					mGame.CACHEState = 2;
					System.err.println("CACHEState (21) : " + mGame.CACHEState);
					break;
				case 22:
					
					mGame.SaveOption();
					System.exit(0);
					break;
				case 23:
					mGame.Lg.TAni[0] = 8;
					break;
				case 25:
					Intent it;
					// Opens the terms page for the current language through an ACTION_VIEW intent.
					if (mGame.mMain.Language.compareTo("KO") == 0) {
						it = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://www.publisher.example/kr/customer/agreement_mobile.asp"));
					}
					else if (mGame.mMain.Language.compareTo("JA") == 0) {
						it = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://m.member.publisher.example/mobilepolicy?lang=jp"));
					}
					else {
						it = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://m.member.publisher.example/mobilepolicy?lang=en"));
					}
					
					mGame.mMain.mContext.startActivity(it);
					break;
				}
				
				// -1 means no pending action, so later calls do nothing until a touch sets a new
				// code.
				HelpChangeMode[0] = -1;
			}
		}
	}	






	// pcur[7], pcur[8]: 캐릭터 위치 보정값, pcur[10]: 연출 단계, pcur[11]: 단계 내 프레임 카운터
	public void DrawSkillInfo(int skill_id, int x, int y) {
	// Plays a looping preview of skill skill_id, one step per call. pcur[10] is the stage,
	// pcur[11] the frame within it, and the character is drawn at (x + pcur[7], y - pcur[8]).
	// Stages end by resetting pcur[11] and advancing pcur[10], and a final stage returns to 0.
	// Effects are placed relative to mGame.cProc.savex and savey.
	switch(skill_id) {
	case 0:
		// Skill 0: idle for 10 frames, a slowing jump, three effect hits, then small hops and 5
		// idle frames before repeating. Example: stage 1 adds 13, 12, 11 and 10 (46 pixels) over
		// its four frames.
		switch(pcur[10]) {
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 0, 0, false);
			if (++pcur[11] >= 10) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 1: 
			pcur[8] += 13-pcur[11];
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 6, 0, false);
			if (++pcur[11] >= 4) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 2: 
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
		// Skill 1 rises in shrinking steps (27, 21, 12, 9, 6, 3, 2, 2, 82 pixels in total),
		// attacks over four stages while dropping 3 per stage, falls 3, 3, 6, 7, 14 and 20, then
		// stage 19 lands at height 0.
		switch(pcur[10]) {
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],0,0,false);
			if (++pcur[11] >= 10) {
				pcur[11] = 0; 
				pcur[10]++;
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
			pcur[8] = pcur[10]=0;
			break;
		}
		break;
		
	case 2:
		// Skill 2: idle, then 16 running frames using RunActData[(f/2)%4], then 64 frames cycling
		// attack poses 13 to 16 with matching effects 24 to 27, each pose held for 2 frames.
		switch(pcur[10]) {
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], 0, 0, false);
			if (++pcur[11] >= 10) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 1:
			mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y - pcur[8], mGame.cProc.RunActData[pcur[11]/2%4], 0, false);
			if (++pcur[11] >= 8*2) {
				pcur[11] = 0;
				pcur[10]++;
			}
			break;
		case 2:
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
			if (++pcur[11] >= 16*4) {
				pcur[11] = 0;
				pcur[10] = 0;
			}
			break;
		}
		break;

	case 3:
		// Skill 3 runs the attack sequence twice: stages 2 to 7 and 17 to 22 share code, and stage
		// 8 repeats the idle of stage 0. Between the passes come a leap (stages 9 to 12) and a
		// strike with effects 33 to 36 (stages 13 to 16).
		switch(pcur[10]) {
		case 0:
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
			// pcur[7] changes on every frame of this stage, not only when the stage ends.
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
				// The first pass sets pcur[7] = -90 before the leap. Stage 22 ends the second pass
				// and restarts from stage 0 with zero offsets.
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
		// Skills 4 and 5 crouch, leap 3 pixels up and right per frame for 8 frames, then strike
		// with effects 33 to 36 in four 2-frame stages. Skill 4 then restarts; skill 5 adds a
		// second leap and strike first.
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
				// Restarting with x offset -30 makes the next pass begin 30 pixels left of the
				// start point.
				pcur[7] = -30;
			}
			break;
		}
		
		break;

	case 6:
		// Skill 6: the character jumps beside PopupMob[0], drawn 30 pixels to its left, drops 9
		// pixels per frame over stages 5 to 7 with effect 32, then carries the mob right (27, then
		// 12, then 6 pixels per frame) while rising. Stage 11 resets all offsets.
		switch(pcur[10])
		{
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7], y - pcur[8], 0, 0, false);
			if (++pcur[11] >= 10) 
			{
				pcur[10]++;
				pcur[11] = 0;
				pcur[8] = 75;
			}
			break; 
		case 1: 
		
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],6,0,false);
			im.DrawImg(PopupMob[0],x-30,y-PopupMob[0].h);
			// Height falls by 0, 3, 6, 9 and 12 over the five frames, from 75 to 45, then is set
			// to 36 for the next stage.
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
		// Skill 7 sweeps effect 41 across the screen in steps of mGame.WIDTH/5, centered by half
		// the sprite width: left to right over 7 frames in stage 2, right to left in stage 5.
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
			// Frame f places the effect at f fifths of WIDTH, from 0 up to 6/5 of WIDTH on the
			// last frame.
			DrawEffect((int)((mGame.WIDTH/5)*pcur[11]-EffectImg[41].w/2.f),mGame.cProc.savey-pcur[11]/2,41,false);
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
		// Skill 8 throws one dart at double size; pdart[0][0] is its offset, growing 3 pixels per
		// frame.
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
			im.DrawImgBig(mGame.cimg.Wep1Img[1], x + pcur[7] + pdart[0][0], y - 39 - mGame.cimg.Wep1Img[1].h, 2.f, 2.f);
			pdart[0][0] += 3;
			break; 
			
		case 3:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],22,0,false);
			// pdart[0][0] % 12 below 6 switches images every two frames. The second image is
			// shifted by half the size difference so both stay centered on the same point.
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
		// Skill 9 fans five darts from one point; positions are kept in hundredths, and dart i
		// gets a fixed step per frame. For example dart 2 moves 12.75 pixels right, and darts 0
		// and 4 mirror each other vertically.
		switch(pcur[10])
		{
		case 0:
			mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7],y - pcur[8],0,0,false);
			if (++pcur[11] >= 10)
			{
				pcur[10]++; 
				pcur[11] = 0;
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
					// Darts start 45 pixels above the character, in hundredths, so steps like
					// 10.65 pixels accumulate without rounding.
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
		
		// Darts are drawn from stage 13 on, after stage 12 set their start, and stop showing when
		// the stage returns to 0.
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
			// pdart[5][0] cycles 0 to 3 so the dart image changes every two frames.
			pdart[5][0] = (pdart[5][0]+1) % 4;
		}		
		break;
	case 10:
		// Skill 10's dart is drawn at 2x1 scale before the character, from stage 3 on. pdart[1][1]
		// cycles 0 to 3 to swap images.
		if (pcur[10] >= 3)
		{
			if(pdart[1][1] < 2){
				im.DrawImgBig(mGame.cimg.Wep1Img[1], pdart[0][0] / 100, pdart[0][1] / 100, 2.f, 1.f);
			}else{
				im.DrawImgBig(mGame.cimg.Wep1Img[2],  pdart[0][0] / 100 - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w), pdart[0][1] / 100 - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h), 2.f, 1.f);
			}
			pdart[1][1] = (pdart[1][1]+1) % 4;
			// pdart[1][0] is incremented before the switch, so the first step taken is 9.75 pixels
			// right. The path curves down and then back left, and indexes above 11 add nothing.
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
				// The dart starts 15 pixels left of and 58 above the character, and pdart[1] is
				// reset so its step table starts over.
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
			// While the character rises 3 pixels per frame, the dart also moves 3 pixels up (300
			// hundredths), then back down in stage 7.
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
		// Skill 11: the character faces PopupMob[0], 50 pixels to its right, then strikes while
		// PopupMob[3] is drawn through a filter with effect 50 over it, drifting right each frame.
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
				// Effect 50 draws the bolts from the mob's position toward the top-left before the
				// filtered mob is drawn.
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
		// Skill 12 throws three half-size darts spreading up, straight and down. In stages 5 to 11
		// they move back and forth by 9 pixels per frame (900 hundredths), while the mob is shown
		// hit and EffectImg[11] and [12] flash on the contact frames.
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
				
				for(int i=0; i<3; i++){
					pdart[i][0] = (x + pcur[7] - 15) * 100;
					// The three darts start 40 pixels apart: 73 and 33 pixels above the
					// character's height and 7 below.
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
			// After frame 18 the mob is shown as PopupMob[3] sliding right, with EffectImg[11] and
			// then [12] on frames 18 and 19.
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
				// After stage 11 the back-and-forth loop restarts from stage 0.
				if(pcur[10] > 11) pcur[10] = 0;
			}
			pdart[0][0]+=900; pdart[0][1]+=525;
			pdart[1][0]+=900;
			pdart[2][0]+=900; pdart[2][1]-=465;
			break; 
		}
		
		// pdart[4][1] cycles 0 to 3 so the dart image changes every two frames.
		if (pcur[10] >= 3)
		{
			for(int i=0; i<3; i++){
				if(pdart[4][1]< 2){
					im.DrawImgBig(mGame.cimg.Wep1Img[1],  pdart[i][0] / 100, pdart[i][1] / 100, 0.5f, 0.5f);
				}else{
					im.DrawImgBig(mGame.cimg.Wep1Img[2],  pdart[i][0] / 100 - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w)/2.f, pdart[i][1] / 100 - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h)/2.f, 0.5f, 0.5f);
				}
			}
			pdart[4][1] = (pdart[4][1]+1) % 4;
		}
		
		break;

	case 13:
		// Skill 13 keeps the character at ground level (y + 0) and bobs a translucent PopupMob[1]
		// and EtcEffectImg 9 to 11 with pcur[8].
		switch(pcur[10])
		{
		case 0:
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
			// pdart[0][0] cycles 0 to 7: the first four frames raise by 2 pixels and the next four
			// lower, so the bob returns to its start every 8 frames.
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
				pcur[8] = 0;
			}
		 
			break; 
		}
		
		break;
	case 14: // 판다 그림 인덱스는 pdart[0][0]

		// Skill 14 moves a Panda sprite at x + pcur[8], starting at -120 as set in
		// CheckModeChange. It walks in during stage 1, then pushes PopupMob back and forth in
		// stages 2 to 5; stage 5 resets the position and restarts.
		switch(pcur[10])
		{
		case 0:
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
		
		// Stages 3 and 5 move left, so the panda is drawn mirrored with DrawImgDir. The character
		// is drawn last, over the panda.
		if(pcur[10]==3 || pcur[10] == 5)
			im.DrawImgDir(mGame.cProc.Panda[pdart[0][0]], x + pcur[8], y - mGame.cProc.Panda[pdart[0][0]].h, 1);
			else
				im.DrawImg(mGame.cProc.Panda[pdart[0][0]], x + pcur[8], y - mGame.cProc.Panda[pdart[0][0]].h);
		mGame.cProc.DrawChImg(mGame.cimg,x + pcur[7], y + 0, 0, 0, false);
		
		break;

	default:
		// Skills without a preview show one fixed pose, 23.
		mGame.cProc.DrawChImg(mGame.cimg, x + pcur[7], y + 0, 23, 0, false);
		break;
	}
}




	
	
	
	
	/**
	 * Draws a reward icon chosen by range: below 100 an item icon, 100 to 199 a skill icon placed
	 * by skillpos[0], 200 and up an EtcItemIcon from index 7. Mode 0 draws plainly, 1 through a
	 * filter, and other values with an edge, both with argument 3.
	 */
	public void DrawBossItem(int itemnum,int usx,int usy,int mode){
		if(itemnum<100){
			if(mode==0){
				im.DrawImg(mGame.ItemIcon[itemnum],usx,usy);
			}else if(mode==1){
				im.DrawImgFilter(mGame.ItemIcon[itemnum],usx,usy,3);
			}else{
				im.DrawImgEdge(mGame.ItemIcon[itemnum],usx,usy,3);
			}
		}else if(itemnum<200){
			if(mode==0){
				im.DrawImg(mGame.SkillIcon[mGame.itemdat.skillpos[0][itemnum-100]],usx,usy);
			}else if(mode==1){
				im.DrawImgFilter(mGame.SkillIcon[mGame.itemdat.skillpos[0][itemnum-100]],usx,usy,3);
			}else{
				im.DrawImgEdge(mGame.SkillIcon[mGame.itemdat.skillpos[0][itemnum-100]],usx,usy,3);
			}
		}else{
			if(mode==0){
				im.DrawImg(mGame.EtcItemIcon[itemnum-200+7],usx,usy);
			}else if(mode==1){
				im.DrawImgFilter(mGame.EtcItemIcon[itemnum-200+7],usx,usy,3);
			}else{
				im.DrawImgEdge(mGame.EtcItemIcon[itemnum-200+7],usx,usy,3);
			}
		}
	}
	
	
	/**
	 * Builds a skill description in uistr. Mode 1 draws it centered and mode 2 wrapped to passwid,
	 * both returning at once; mode 0 continues to the scrolling draw at the end. Values come from
	 * SkillDatNum rows as base plus per-level times statlv.
	 */
	public void DrawSkillExplan(int usx,int usy,int statnum,int statlv,int passwid,int mode){
		if(mode==0){
			if(statlv>0){
				im.SetFontColor(Color.rgb(216,117,00));
				switch(statnum){
				case 14:
					// Skill 14 also adds 50 per point of stat 1, including its bonus, to one of
					// its values.
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+UIString[180]+" $22"+(mGame.cProc.SkillDatNum[statnum][0]+mGame.cProc.SkillDatNum[statnum][1]*statlv)+"$21"
					+"/"+UIString[185]+" $22"+(mGame.cProc.SkillDatNum[statnum][2]*statlv)+"$21"
					+"/"+UIString[183]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv+(mGame.ch.stat[1]+mGame.ch.bonusstat[1])*50)+"$21"
					+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][5]+mGame.cProc.SkillDatNum[statnum][6]*statlv);
					break;
				case 13:
					if(mGame.mMain.Language.compareTo("KO")  == 0 || mGame.mMain.Language.compareTo("JA")  == 0){
						uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
							+"/"+SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+UIString[180]+" $22"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"$21"
							+"/"+UIString[182]+" $22"+((mGame.ch.skill[statnum]+mGame.ch.bonusskill[statnum])*3)+"%$21"
							+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"";
					}else{
						uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
							+"/"+SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+" $22"+UIString[180]+" $22"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"$21"
							+"/"+UIString[182]+" $22"+((mGame.ch.skill[statnum]+mGame.ch.bonusskill[statnum])*3)+"%$21"
							+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"";
					}
					break;
				case 0:case 1:case 2:case 3:case 4:case 5:case 6:case 7:case 8:case 9:case 10:case 11:case 12:
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+UIString[180]+"$22"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"%$21"
					+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"";
					break;
				default:
					// Ids above 14 show a percentage kept in hundredths. Example:
					// SkillDatNum[id][0] = 15 at level 3 gives 45, printed as 0.45 with Str02d
					// formatting the remainder.
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+mGame.itemdat.SkilInfo[statnum]+"$21"
					+"/$22"+((mGame.cProc.SkillDatNum[statnum][0]*statlv)/100)+"."+mGame.cUtil.Str02d((mGame.cProc.SkillDatNum[statnum][0]*statlv)%100)+"%";
					break;
			}
			}else{
				im.SetFontColor(Color.rgb(53,53,53));
				uistr=UIString[184];
			}
		}else if(mode==1){
			im.SetFontColor(Color.rgb(40,135,129));
			switch(statnum){
			case 14:
				uistr=UIString[180]+":"+(mGame.cProc.SkillDatNum[statnum][0]+mGame.cProc.SkillDatNum[statnum][1]*statlv)+"/"
				+UIString[185]+":"+(mGame.cProc.SkillDatNum[statnum][2]*statlv)+"/"
				+UIString[183]+":"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv+(mGame.ch.stat[1]+mGame.ch.bonusstat[1])*50)+"/"
				+UIString[181]+":"+(mGame.cProc.SkillDatNum[statnum][5]+mGame.cProc.SkillDatNum[statnum][6]*statlv)+"";
				break;
			case 13:
				uistr=SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+UIString[180]+"x"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"%/"
				+UIString[181]+":"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"/"
				+UIString[182]+":"+((mGame.ch.skill[statnum]+mGame.ch.bonusskill[statnum])*3)+"";
				break;
			case 0:case 1:case 2:case 3:case 4:case 5:case 6:case 7:case 8:case 9:case 10:case 11:case 12:
				uistr=SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+UIString[180]+"x"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"%/"
				+UIString[181]+" :"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"";
				break;
			default:
				// Id 21 is shown as a decrease with a minus sign; other ids here as an increase.
				if(statnum==21){
					uistr="$22-"+((mGame.cProc.SkillDatNum[statnum][0]*statlv)/100)+"."+mGame.cUtil.Str02d((mGame.cProc.SkillDatNum[statnum][0]*statlv)%100)+"%";
				}else{
					uistr="$22+"+((mGame.cProc.SkillDatNum[statnum][0]*statlv)/100)+"."+mGame.cUtil.Str02d((mGame.cProc.SkillDatNum[statnum][0]*statlv)%100)+"%";
				}
				break;
			}
			im.DrawStr(uistr,usx,usy,im.POS_CENTER,false);
			return;
		}else if(mode==2){
			if(statlv>0){
				im.SetFontColor(Color.rgb(216,117,00));
				switch(statnum){
				case 14:
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+UIString[180]+" $22"+(mGame.cProc.SkillDatNum[statnum][0]+mGame.cProc.SkillDatNum[statnum][1]*statlv)+"$21"
					+"/"+UIString[185]+" $22"+(mGame.cProc.SkillDatNum[statnum][2]*statlv)+"$21"
					+"/"+UIString[183]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv+(mGame.ch.stat[1]+mGame.ch.bonusstat[1])*50)+"$21"
					+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][5]+mGame.cProc.SkillDatNum[statnum][6]*statlv);
					break;
				case 13:
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+UIString[180]+" $22"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"$21"
					+"/"+UIString[182]+" $22"+((mGame.ch.skill[statnum]+mGame.ch.bonusskill[statnum])*3)+"%$21"
					+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"";
					break;
				case 0:case 1:case 2:case 3:case 4:case 5:case 6:case 7:case 8:case 9:case 10:case 11:case 12:
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+UIString[180]+" $22"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"%$21"
					+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"";
					break;
				default:
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+mGame.itemdat.SkilInfo[statnum]+"$21"
					+"/$22"+((mGame.cProc.SkillDatNum[statnum][0]*statlv)/100)+"."+mGame.cUtil.Str02d((mGame.cProc.SkillDatNum[statnum][0]*statlv)%100)+"%";
					break;
				}
			}else{
				im.SetFontColor(Color.rgb(53,53,53));
				uistr=UIString[184];
			}
			im.DrawStrWid(uistr,usx,usy,im.POS_LEFT,passwid,false);
			return;
		}
		// Text wider than the area scrolls back and forth inside a clip, pausing at each end
		int max=im.GetFontWidth(uistr);
		// Mode 0 scroll cycle using scrolldat[0..2]: phase 0 moves 1 pixel left per frame until
		// the text's end is inside passwid, pauses 20 frames (phase 3 becomes 1), scrolls right
		// back to 0, then pauses again (phase 2 becomes 0).
		if(max>=passwid){
			if(scrolldat[0]==0){
				scrolldat[1]--;
				if(scrolldat[1]+max<passwid){scrolldat[0]=3;}
			}else if(scrolldat[0]==1){
				scrolldat[1]++;
				if(scrolldat[1]>=0){scrolldat[0]=2;}
			}else if(scrolldat[0]>=2){
				scrolldat[2]++;
				if(scrolldat[2]>=20){scrolldat[2]=0;scrolldat[0]=scrolldat[0]%2;}
			}
			im.setClip.left=usx-2;
			im.setClip.right=usx-2+passwid;im.DrawStr(uistr,usx+scrolldat[1],usy,im.POS_LEFT,true);
		}else{
			im.DrawStr(uistr,usx,usy,im.POS_LEFT,false);
		}
	}
	
	/**
	 * Draws an icon at the given alpha percent and restores ImageAlpha to 100 afterward. For
	 * equipment (kinds 0 to 4) and skills (5), modes 1 to 4 draw a filter overlay at 20, 60, 80 or
	 * -1 instead of the plain icon; other kinds ignore mode.
	 */
	public void DrawItemIcon(int usx,int usy,int itemtype,int itemnum,int itemlv,int alpha,int mode){
		im.ImageAlpha=alpha;
		switch(itemtype){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			if(mode==0){
				im.DrawImg(mGame.ItemIcon[itemtype*20+itemnum],usx,usy);
				// Level badge: SmallNum[20] as its backing, then the digits drawn over it.
				if(itemlv>1){
					im.DrawImg(SmallNum[20],usx-10,usy-6);
					im.DrawNum(usx,usy-6,itemlv,SmallNum,0-8,-1,0,10);
				}
			}else if(mode==1){
				im.DrawImgFilterAlpha(mGame.ItemIcon[itemtype*20+itemnum],usx,usy,20);
			}else if(mode==2){
				im.DrawImgFilterAlpha(mGame.ItemIcon[itemtype*20+itemnum],usx,usy,60);
			}else if(mode==3){
				im.DrawImgFilterAlpha(mGame.ItemIcon[itemtype*20+itemnum],usx,usy,80);
			}else if(mode==4){
				im.DrawImgFilterAlpha(mGame.ItemIcon[itemtype*20+itemnum],usx,usy,-1);
			}
			break;
		case 5://忍術
			if(mode==0){
				im.DrawImg(mGame.SkillIcon[itemnum],usx,usy);
				if(itemlv>1){
					im.DrawImg(SmallNum[20],usx-10,usy-6);
					im.DrawNum(usx,usy-6,itemlv,SmallNum,0-8,-1,0,10);
				}
			}else if(mode==1){
				im.DrawImgFilterAlpha(mGame.SkillIcon[itemnum],usx,usy,20);
			}else if(mode==2){
				im.DrawImgFilterAlpha(mGame.SkillIcon[itemnum],usx,usy,60);
			}else if(mode==3){
				im.DrawImgFilterAlpha(mGame.SkillIcon[itemnum],usx,usy,80);
			}else if(mode==4){
				im.DrawImgFilterAlpha(mGame.SkillIcon[itemnum],usx,usy,-1);
			}
			break;
		case 7:case 8:case 9:
			// Kinds 7 to 9 share EtcItemIcon in blocks of 5 starting at 7: kind 8 with num 2 uses
			// icon 14.
			im.DrawImg(mGame.EtcItemIcon[7+(itemtype-7)*5+itemnum],usx,usy);
			if(itemlv>1){im.DrawNum(usx-5,usy+50-18,itemlv,SmallNum,0-8,-1,0,0);}
			break;
		case 10:
			// Kind 10's icon is centered in a 50x50 cell by its own size.
			im.DrawImg(mGame.EtcItemIcon[19],usx+(50.0F-mGame.EtcItemIcon[19].w)/2.0F,usy+(50.0F-mGame.EtcItemIcon[19].h)/2.0F);
			break;
		case 11:
			im.DrawImg(mGame.EtcItemIcon[18],usx,usy);
			if(itemlv>1){im.DrawNum(usx-5,usy+50-18,itemlv,SmallNum,0-8,-1,0,0);}
			break;
		case 12:
		case 13:
		case 14:
		case 15:
			// Kinds 12 to 15 map to EtcItemIcon 25 to 28, drawn 2 pixels up and left.
			im.DrawImg(mGame.EtcItemIcon[itemtype-12+25],usx-2,usy-2);
			if(itemlv>1){im.DrawNum(usx-5,usy+50-18,itemlv,SmallNum,0-8,-1,0,0);}
			break;
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			// Kinds 16 to 20 map to EtcItemIcon 20 to 24.
			im.DrawImg(mGame.EtcItemIcon[20+(itemtype-16)],usx,usy);
			if(itemlv>1){im.DrawNum(usx-5,usy+50-18,itemlv,SmallNum,0-8,-1,0,0);}
			break;
		case 21:
			im.DrawImg(mGame.EtcItemIcon[29],usx,usy);
			break;
		case 22:
			im.DrawImg(mGame.EtcItemIcon[30],usx,usy);
			if(itemlv>1){im.DrawNum(usx-5,usy+50-18,itemlv,SmallNum,0-8,-1,0,0);}
			break;
		}
		im.ImageAlpha=100;
	}








	/**
	 * Builds the text for kind-4 item lnum: the base value ItemStatData[80 + lnum][0] times level,
	 * with a percent sign for lnum 0 to 2. Example: base 3 at level 5 shows 15. Languages other
	 * than KO and JA get spaces around the number; an unknown lnum gives an empty string.
	 */
	public String GetLensDat(int lnum, int level) {
		String s;
		if(lnum==0)                     // 치명타 관통
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[186]+mGame.itemdat.ItemStatData[lnum+80][0] * level + "%"+UIString[194];
			else s = UIString[186]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level + "%" + " " +UIString[194];
		else if(lnum==1)                // 반사
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[187]+mGame.itemdat.ItemStatData[lnum+80][0] * level + "%"+UIString[194];
			else s = UIString[187]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level + "%" + " " + UIString[194];
		else if(lnum==2)                // 파업
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[188]+mGame.itemdat.ItemStatData[lnum+80][0] * level + "%"+UIString[195];
			else s = UIString[188]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level + "%"+" "+UIString[195];
		else if(lnum==3)                // STR
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[189]+mGame.itemdat.ItemStatData[lnum+80][0] * level+UIString[194];
			else s = UIString[189]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level+" "+UIString[194];
		else if(lnum==4)                // DEX
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[190]+mGame.itemdat.ItemStatData[lnum+80][0] * level+UIString[194];
			else s = UIString[190]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level+" "+UIString[194];
		else if(lnum==5)                // Int
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[191]+mGame.itemdat.ItemStatData[lnum+80][0] * level+UIString[194];
			else s = UIString[191]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level+" "+UIString[194];
		else if(lnum==6)                // Wis
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[192]+mGame.itemdat.ItemStatData[lnum+80][0] * level+UIString[194];
			else s = UIString[192]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level+" "+UIString[194];
		else if(lnum==7)                // Luck
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[193]+mGame.itemdat.ItemStatData[lnum+80][0] * level+UIString[194];
			else s = UIString[193]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level+" "+UIString[194];
		else s = "";

		return s;
	}

	public void DrawItemExplan(int x, int y, ItemData Dat, int FontSize, int wid, int Kind, int scsp) {

		// x,y:출력좌표
		// wid:폭이 지정값보다 넓을어가면 스크롤한다.
		// Kind:0:에디트창 1:아이템 창-기본옵션 2:아이템창-추가옵션1 4:아이템창-추가옵션2 3:아이템 설명	5:퀵슬롯 6: 결과창
		// scsp:스크롤값 받아오는 변수순서
		boolean stardraw = false;

		// Sets the requested size and restores 22 at the end, so callers don't need to reset it.
		im.ChangeFontSize(FontSize);

		switch (Kind) {
		case 0: // 에디터
		case 5: // 퀵슬롯
		case 6: // 결과창 아이템
			im.SetFontColor(Color.rgb(216, 117, 0));
			// Most kinds build a name-and-level line, with ItemName indexed by kind*20+num.
			switch (Dat.kind) {
			case 0:	// 무기
			case 1:	// 방어구
				uistr = mGame.itemdat.ItemName[Dat.kind * 20 + Dat.num] + "+" + Dat.level + "$21/" + UIString[185] +"$22"+ 	mGame.cProc.GetItemStat(Dat);

				break;
			case 2:	// 스태프
			case 3:	// 로드
				// GetItemStat is called before LastItemOpt is read, since the upper bound uses the
				// value that call leaves.
				int statMin = mGame.cProc.GetItemStat(Dat);
				int statMax = statMin + mGame.cProc.LastItemOpt;

				if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) {
					uistr = mGame.itemdat.ItemName[Dat.kind * 20 + Dat.num] +"+"+Dat.level +"$21/"
							+UIString[180]+"$22"+statMin+"~"+statMax;
				}
				else {
					if(Dat.kind==2)	// 스태프
						uistr = mGame.itemdat.ItemName[Dat.kind * 20 + Dat.num] +"+"+Dat.level +"$21/"+
							mGame.itemdat.SkillOpt[0]+" "+UIString[180]+"$22"+statMin+"~"+statMax;
					else	// 로드
						uistr = mGame.itemdat.ItemName[Dat.kind * 20 + Dat.num] +"+"+Dat.level +"$21/"+
								mGame.itemdat.SkillOpt[1]+" "+UIString[180]+"$22"+statMin+"~"+statMax;
				}
				break;
			case 4:	// 치명
				uistr = mGame.itemdat.ItemName[Dat.kind * 20 + Dat.num] +"+"+Dat.level +"$21/$22"+
				GetLensDat(Dat.num, Dat.level);	break;
			case 6:	// 돌
				uistr = "$"+UIString[196]+" $22"+Dat.opt[0]+"$21"+ UIString[61]; break;
			case 7:	// 무예행 물약
			case 8:	// 마법행 물약
				uistr = mGame.itemdat.MuYakName[(Dat.kind - 7) * 5 + Dat.num]+ " $22" + Dat.level+"$21" + UIString[61] ; break;
			case 9:	// 시공석
				uistr = UIString[197]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
				case 10:	// 강화석
					uistr = UIString[198]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
				case 11:	// 옵션석
					uistr = UIString[199]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
				case 12:	// 기초석
					uistr = UIString[200]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
				case 13:	// 연마석
					uistr = UIString[201]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
				case 14:	// 특수석
					uistr = UIString[202]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
				case 15:	// 실버석
					uistr = UIString[203]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
			case 16: // 빨강
			case 17: // 파랑
			case 18: // 녹색
			case 19: // 검정
			case 20: // 흰색
			case 22: // 노랑
				uistr = UIString[196]+ " $22" + Dat.opt[1] +"$21"+ UIString[61] ; break;
			case 21: // 장신구 강탈석
				uistr = UIString[204]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
			}

			if (Kind==0){ // 에디트창의 타이틀은 특별처리합니다.
				// The edit-window width includes a lock badge when the item's clear requirement
				// exceeds TotalClear: the requirement's text width plus 36 pixels for the icon.
				// Text wider than wid scrolls with the same cycle as DrawSkillExplan, using
				// scrolldat[scsp] to [scsp+2].
				int strwid = im.GetFontWidth(uistr);
				int realstrwid = strwid;
				if(Dat.kind>=0 && Dat.kind<=4){
					if(mGame.itemdat.ItemStatData[Dat.kind*20+Dat.num][2] >mGame.ch.TotalClear )	// 레벨별 잠금 처리 스타
					{
						 uistr1 = "$02" + mGame.itemdat.ItemStatData[Dat.kind*20+Dat.num][2];
						strwid += im.GetFontWidth(uistr1);
						strwid += 36;
						stardraw = true;
					}
				}
				if (strwid >= wid) {
					if (scrolldat[scsp] == 0) {
							scrolldat[scsp+1] --;
						if (scrolldat[scsp+1]+strwid < wid -FontSize/2) scrolldat[scsp] = 3;
					} else if (scrolldat[scsp] == 1) {
							scrolldat[scsp+1] ++;
						if (scrolldat[scsp+1] >= 0)scrolldat[scsp] = 2;
					} else if (scrolldat[scsp] >= 2) {
							scrolldat[scsp + 2] ++;
						if (scrolldat[scsp + 2] >= 20) {
							scrolldat[scsp + 2] = 0;
							scrolldat[scsp] = scrolldat[scsp] % 2;
						}
					}
					im.setClip.left = x-2;
					im.setClip.right = x-2+wid;
					x += scrolldat[scsp + 1];
					im.DrawStr(uistr, x, y, im.POS_LEFT,true);
				}else im.DrawStr(uistr, x, y, im.POS_LEFT,false);

				// The lock badge is placed from the unscrolled text width (realstrwid) but the
				// scrolled x, so it moves with the text.
				if(stardraw){
					im.DrawImgClip3(PImg[64],x+realstrwid-45+7, y + 1, 0);
					im.DrawStr(uistr1,x+realstrwid-45+28+6,y , im.POS_RIGHT,true);
				}
			}
			else if (Kind==5) // trim off amount string
			{
				im.DrawStrWid(uistr, x, y, im.POS_CENTER, wid, false );
			}
			else if( Kind==6 )
			{
				im.DrawStrWid(uistr,x,y,im.POS_LEFT,wid,false);
			}
			break;

		case 1: // 기본옵션
			uistr="";
			// Kind 1 draws one line per present option, FontSize apart. Option kinds below 10 name
			// a SkillOpt, with 3, 4, 6 and 9 shown in hundredths of a percent; 10 and up name
			// skill optkind-10.
			for(int i=0;i<3;i++)
			{
				if(Dat.optkind[i]>=0) {
					if(Dat.optkind[i]<10){
						switch(Dat.optkind[i]) {
							case 0:
							case 1:
							case 2:
							case 5:
							case 7:
							case 8:
								uistr="$21"+mGame.itemdat.SkillOpt[Dat.optkind[i]]+"+$23"+Dat.opt[i];
								break;
							case 3:
							case 4:
							case 6:
							case 9:
								uistr="$21"+mGame.itemdat.SkillOpt[Dat.optkind[i]]+"+$23"+Dat.opt[i]/100+"."+mGame.cUtil.Str02d(Dat.opt[i]%100)+"%";
								break;
						}
					}
					else{
						uistr="$21" +mGame.itemdat.SkillName[ Dat.optkind[i]-10 ]+"+$23"+Dat.opt[i];
					}

					im.DrawStr(uistr, x, y, im.POS_LEFT,false);
					y += FontSize;
				}
			}
			break;

		case 2: // 추가옵션1
		case 4: // 추가옵션2
			uistr="";
			// Kinds 2 and 4 join the present options into one line, separated by spaces.
			for(int i=0;i<3;i++)
			{
				if(Dat.optkind[i]>=0) {
					if(uistr.length()>0) uistr=uistr+" ";
					if(Dat.optkind[i]<10){
						switch(Dat.optkind[i]) {
							case 0:
							case 1:
							case 2:
							case 5:
							case 7:
							case 8:
								uistr=uistr+"$21"+mGame.itemdat.SkillOpt[Dat.optkind[i]]+"+$23"+Dat.opt[i];
								break;
							case 3:
							case 4:
							case 6:
							case 9:
								uistr=uistr+"$21"+mGame.itemdat.SkillOpt[Dat.optkind[i]]+"+$23"+Dat.opt[i]/100+"."+mGame.cUtil.Str02d(Dat.opt[i]%100)+"%";
								break;
						}
					}
					else{
						uistr=uistr+"$21" +mGame.itemdat.SkillName[ Dat.optkind[i]-10 ]+"+$23"+Dat.opt[i];
					}
				}
			}

			if (Kind==2) {
				int strwid = im.GetFontWidth(uistr);

				if (strwid >= wid) {
					if (scrolldat[scsp] == 0) {
							scrolldat[scsp+1] --;
						if (scrolldat[scsp+1]+strwid < wid -FontSize/2) scrolldat[scsp] = 3;
					} else if (scrolldat[scsp] == 1) {
							scrolldat[scsp+1] ++;
						if (scrolldat[scsp+1] >= 0)scrolldat[scsp] = 2;
					} else if (scrolldat[scsp] >= 2) {
							scrolldat[scsp + 2] ++;
						if (scrolldat[scsp + 2] >= 20) {
							scrolldat[scsp + 2] = 0;
							scrolldat[scsp] = scrolldat[scsp] % 2;
						}
					}

					im.setClip.left = x-2;
					// Kind 2's clip ends 5 pixels short of wid, tighter than kind 0's.
					im.setClip.right = x-2-5+wid;
					x += scrolldat[scsp + 1];
					im.DrawStr(uistr, x, y, im.POS_LEFT,true);
				}else im.DrawStr(uistr, x, y, im.POS_LEFT,false);
			}
			else if (Kind==4)	//Check effect option.
			{

				// Kind 4 centers the line. Outside KO and JA it shifts right by 20, 35, 50 or 56
				// pixels for text under 30, under 45, under 60, or 60 and more characters.
				if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0)
					im.DrawStr(uistr,x,y,im.POS_CENTER,false);
				else
				{
					if(uistr.length()<30)
					{
						im.DrawStr(uistr,x+20,y,im.POS_CENTER,false);
					}
					else if(uistr.length()>=30&&uistr.length()<45)
					{
						im.DrawStr(uistr,x+35,y,im.POS_CENTER,false);
					}
					else if(uistr.length()>=45&&uistr.length()<60)
					{
						im.DrawStr(uistr,x+50,y,im.POS_CENTER,false);
					}
					else
					{
						im.DrawStr(uistr,x+56,y,im.POS_CENTER,false);
					}
				}
			}
			break;

		case 3: // 아이템 설명문
			im.SetFontColor(Color.rgb(53, 53, 53));
			// Explanations exist for kinds 7 to 11; other kinds draw nothing.
			switch (Dat.kind) {
			case 7: // 물약-무예
			case 8: // 물약-마법
				im.DrawStr(mGame.itemdat.MulYakExplan[(Dat.kind - 7) * 5 + Dat.num], x, y, im.POS_LEFT, false);
				break;
			case 9:// 시공석
				im.DrawStr(UIString[205], x, y, im.POS_LEFT, false);
				break;
				case 10:// 강화석
					im.DrawStr(UIString[206], x, y, im.POS_LEFT, false);
					break;
				case 11:// 옵션석
					im.DrawStr(UIString[207], x, y, im.POS_LEFT, false);
					break;
			}
			break;
		}
		im.ChangeFontSize(22);
	}


	
	
	// Opens a box and grants one random reward, then uses up the box item
	public void OpenBox()
	{
		// Random(50000) picks the reward: up to 2500 a kind-4 item, to 10000 a kind-9 stack
		// through GetMulYak, to 15000 a kind 0 to 3 item with options, to 30000 a cashstat point,
		// otherwise gold of Random(25)*2000+2000. CheckModeChange calls this only after
		// GetEmptyInven(0) found a free slot, which the item rewards fill.
		int ran = mGame.cUtil.Random(50000);
		mGame.present[0].Set();
		if (ran <= 2500){
			mGame.present[0].kind = 4;	// 무기.
			mGame.present[0].num = (byte)mGame.cUtil.Random(8);
			mGame.present[0].level = 1;
			int po = mGame.check.GetEmptyInven(0);
			mGame.ch.inven[po].Set(mGame.present[0]);
			pcur[17] = 0;
		} else if (ran <= 10000){
			mGame.present[0].kind = 9;	// 스태미나물약.
			mGame.present[0].num = 0;
			mGame.present[0].level = mGame.cUtil.Random(2) + 2;
			mGame.check.GetMulYak(9, 0, mGame.present[0].level, false);
			pcur[17] = 1;
		} else if (ran <= 15000){
			mGame.present[0].kind = mGame.cUtil.Random(4);	// 옵션부여장비.
			mGame.present[0].num = (byte)mGame.cUtil.Random(20);
			mGame.present[0].level = 1;
			mGame.check.GetItemOption(mGame.present[0], 8000);
			
			int po = mGame.check.GetEmptyInven(0);
			mGame.ch.inven[po].Set(mGame.present[0]);
			pcur[17] = 2;
		} else if (ran <= 30000){
			mGame.present[0].kind = -1;	// 스탯아이템.
			mGame.present[0].num = (byte)mGame.cUtil.Random(3);
			mGame.ch.cashstat[mGame.present[0].num] ++;
			mGame.cProc.ChStatSet();
			pcur[17] = 3;
		} else {
			mGame.present[0].kind = 6;	// 돈.
			mGame.present[0].opt[0] = mGame.cUtil.Random(25)*2000+2000;
			mGame.ch.Money += mGame.present[0].opt[0];
			pcur[17] = 4;
		}
		// level counts the stacked boxes: one is used up, the slot empties at 0, and the game is
		// saved.
		if(--mGame.ch.inven[pcur[2]].level<=0)mGame.ch.inven[pcur[2]].kind=-1;
		mGame.SaveGame();
	}
	
	public void GetItemPlusPersent()
	{
		if(pcur[4]>=100) uiitem=mGame.ch.costume[pcur[4]-100]; else
		uiitem=mGame.ch.inven[pcur[4]];
		uiitem1=mGame.ch.inven[pcur[2]];
		// Chance in hundredths of a percent: 8995 when the two levels sum to 3 or less, else 130
		// less per level of difference and 60 less per average level. Example: levels 5 and 3 give
		// 8995 - 260 - 240 = 8495 before the stat, skill and class bonuses.
		if(uiitem.level+uiitem1.level<=3) pcur[10]=8995; else pcur[10]=8995-Math.abs(uiitem.level-uiitem1.level)*130-(((uiitem.level+uiitem1.level)/2)*60);
		pcur[10]+=(mGame.ch.stat[2]+mGame.ch.bonusstat[2])*5;
		pcur[10]+=(mGame.ch.skill[22]+mGame.ch.bonusskill[22])*mGame.cProc.SkillDatNum[22][0];
		if(mGame.ch.classnum>=10) if(mGame.ch.classchoice[10]==2) pcur[10]+=mGame.itemdat.classbonus[10][2];
		if(pcur[10]<100) pcur[10]=100; else if(pcur[10]>10000) pcur[10]=10000;
		
		// The gold price is 100 per missing hundredth after clamping to 100 to 10000: at 8495 it
		// is (10000 - 8495) * 100 = 150500.
		pcur[18]=(10000-pcur[10])*100; 
	}
		
	public void PlusItem()
	{
		if(pcur[4]>=100) uiitem=mGame.ch.costume[pcur[4]-100]; else
		uiitem=mGame.ch.inven[pcur[4]];
		uiitem1=mGame.ch.inven[pcur[2]];
		// The target's level becomes the higher of the two levels plus 1; the caller clears the
		// material slot pcur[2].
		uiitem.level=Math.max(uiitem.level, uiitem1.level)+1;
		for(int i = 0; i < 4; i++)
		{
			if(uiitem1.optkind[i]<0) continue;
			boolean InsertOpt=false;
			// Each material option adds to a target option of the same kind, or else fills the
			// first empty of the target's three slots; an option that fits neither way is dropped.
			for(int j = 0; j < 3; j++)
				if(uiitem1.optkind[i]==uiitem.optkind[j])
				{
					uiitem.opt[j]+=uiitem1.opt[i];
					InsertOpt=true;
					break;
				}
			if(InsertOpt==false) for(int j = 0; j < 3; j++)
				if(uiitem.optkind[j]<0)
				{
					uiitem.optkind[j]=uiitem1.optkind[i];
					uiitem.opt[j]=uiitem1.opt[i];
					break;
				}
		}
		mGame.cProc.ChStatSet();
	}
		
	public void GetClassBonus(int num, int choice)
	{
		// Writes the bonus text for class num and choice into uistr, or ? for classes past
		// classnum. Some classes show classbonus divided by 100 as a percent, so 500 shows +5%;
		// others show the raw value.
		if(num<=mGame.ch.classnum)
		{
			switch(num)
			{
			case 0:
			case 1:
			case 3:
			case 5:
			case 7:
			case 9:
			case 11:
			case 13:
			case 15:
			case 16:
			case 17:
				uistr=mGame.itemdat.statName[choice]+"$18+"+mGame.itemdat.classbonus[num][choice];
				break;
			case 2:
				switch(choice)
				{
				case 0:
				case 1:
					uistr=mGame.itemdat.statName[choice]+UIString[208]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 2:
					uistr=UIString[209]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				}
				break;
			case 4:
				switch(choice)
				{
				case 0:
					uistr=UIString[210]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 1:
					uistr=UIString[211]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 2:
					uistr=UIString[212]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				}
				break;
			case 6:
				switch(choice)
				{
				case 0:
					uistr=UIString[213]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 1:
					uistr=UIString[214]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 2:
					uistr=UIString[215]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				}
				break;
			case 8:
			case 12:
			case 14:
				switch(choice)
				{
				case 0:
					uistr=UIString[216]+"$18+"+(mGame.itemdat.classbonus[num][choice]);
					break;
				case 1:
					uistr=UIString[217]+"$18+"+(mGame.itemdat.classbonus[num][choice]);
					break;
				case 2:
					uistr=UIString[218]+"$18+"+mGame.itemdat.classbonus[num][choice];
					break;
				}
				break;
			case 10:
				switch(choice)
				{
				case 0:
					uistr=UIString[219]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 1:
					uistr=UIString[220]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 2:
					uistr=UIString[221]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				}
				break;
			}
		} else uistr="?";
	}		
	
	
	





	/**
	 * Runs once per popup frame after drawing. For the pending ModeChange[0] it may draw feedback,
	 * counts ModeChange[1] down, and at zero performs the action and clears both slots. Codes come
	 * from ActChange, which turns touch codes 5 and up into num-3.
	 */
	public void CheckModeChange() {
		switch( mGame.ModeChange[0] ) {
			case 1: // Windows Message
				im.DrawImg(PImg[9], popx+704-8-PImg[9].w, popy+8);
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
					DeletePopup();
					mGame.mMain.GameState = Comback;
					mGame.GameTouchSet();
				}
				break;
			// Codes 2 to 4 come from the plus buttons. The stat raised is pcur[1], not the code;
			// they match because PopupTouch0 accepts a plus only on the selected row.
			case 2: case 3: case 4:		// 스탯, hp, mp 이미지
				im.DrawImg(PImg[36], popx+17+231, popy+162+(mGame.ModeChange[0]-2)*58+5);
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					mGame.ch.stat[pcur[1]]++; mGame.ch.stat[3]--;	// 스탯 올려주고 보너스포인트를 1감소
					mGame.cProc.ChStatSet();
					// Raising stat 0 or 1 also adds HP_LEV_UP or MP_LEV_UP to the current value
					// after ChStatSet recomputes the stats.
					if(pcur[1] == 0) mGame.ch.hp[0] += mGame.cProc.HP_LEV_UP;
					else if(pcur[1] == 1) mGame.ch.mp[0] += mGame.cProc.MP_LEV_UP;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 5:					// 교환창
				im.DrawImg(PImg[38], mGame.mMain.tpoint[11].left+10, mGame.mMain.tpoint[11].top+10);
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					// Code 5 opens the class list (page 4) at the top with the first class
					// selected.
					pcur[1] = 4; pcur[2] = pcur[3] = 0;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 6:					// 상점 닫기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1; pcur[2] = pcur[3] = 0;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 7: 				// 아이템 소팅
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					// Each sort flips itemsort, so every other sort also applies ItemBackSort. The
					// selection is cleared because slots move.
					mGame.check.SortItemInven();
					if(mGame.ch.itemsort) mGame.check.ItemBackSort();
					mGame.ch.itemsort = !mGame.ch.itemsort;
					pcur[2] = -1; pcur[3] = 0;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 8: 				// 지도보기창 닫기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;

			case 9:	case 10: case 11: case 12: case 13:		// 아이템 상점, 판매, 수리, 탑 권유, 오픈 권유
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 9:		// 사기
							pcur[1] = 1;
							break;
						case 10:	// 팔기
							// Code 10 swaps the selected inventory item with the equipped one of
							// the same kind, unless its clear requirement is above TotalClear
							// (page 7). It then reloads the character images and stats.
							if(mGame.itemdat.ItemStatData[mGame.ch.inven[pcur[2]].kind*20+mGame.ch.inven[pcur[2]].num][2] > mGame.ch.TotalClear) {
								pcur[1] = 7;	// 팔 수 없다 출력
							}
							else {
								uiitem = mGame.ch.costume[mGame.ch.inven[pcur[2]].kind];
								mGame.ch.costume[mGame.ch.inven[pcur[2]].kind] = mGame.ch.inven[pcur[2]];
								mGame.ch.inven[pcur[2]] = uiitem;

								mGame.cimg.LoadGameCh(true, true, true, true);
								mGame.cProc.ChStatSet();

								pcur[1] = -1;
							}
							break;
						case 11: // 수리
							pcur[1] = 100;
							break;
						case 12:	// 탑 권유
							mGame.ch.inven[pcur[2]].Set();
							pcur[1] = -1;
							break;
						case 13:	// 오픈 권유
							pcur[1] = -1;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 14: 			// 금액 부족
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 15:		// 강화 확인
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					// Random(10000) below pcur[10] succeeds, matching the hundredths scale. Either
					// way the material is consumed and saved, and page 3 plays the effect before
					// moving to pcur[12], 4 on success and 5 on failure.
					if(mGame.cUtil.Random(10000) < pcur[10]) {
						PlusItem();
						pcur[12] = 4;
						mGame.PlaySnd(40, false);
					}
					else {
						pcur[12] = 5;
						mGame.PlaySnd(41, false);
					}
					mGame.ch.inven[pcur[2]].Set();
					mGame.SaveGame();
					pcur[1] = 3; pcur[11] = 0;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 16:		// 원소 구매
				// pcur[16] records the page the gold purchase page returns to (code 61); it is set
				// on each frame while the action is pending.
				pcur[16] = 2;
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {				
					if(mGame.ch.Money < pcur[18]) pcur[1] = 14;
					else {
						mGame.ch.Money -= pcur[18];
						PlusItem();
						pcur[12] = 4;
						mGame.ch.inven[pcur[2]].Set();
						mGame.SaveGame();
						mGame.PlaySnd(40, false);
						pcur[1] = 3; pcur[11] = 0;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 17:		// 강화 창닫기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 18:		// 원소 창닫기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 19:		// 기술 창 돌아가기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = 2;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 20:		// 스킬 돈 부족
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 21:		// 스킬 돈 속도 부족
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 22: case 23: case 24: case 25:	// 먹기, 장착, 버리기, 부수기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 22:
							mGame.check.UseMulYak(pcur[2], false);
							break;
						case 23:
							mGame.check.MountMulYak(pcur[2]);
							break;
						case 24:
							if(mGame.ch.MulYakNum[0] == pcur[2]) mGame.ch.MulYakNum[0] = -1;
							if(mGame.ch.MulYakNum[1] == pcur[2]) mGame.ch.MulYakNum[1] = -1;
							mGame.ch.inven[pcur[2]].Set();
							break;
						case 25:
							break;
					}
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 26: case 27:		// 사기, 수리 확인 창
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 26: mGame.ch.inven[pcur[2]].Set(); break;
						case 27: break;
					}
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 28: case 29:		// 상자 열기, 열지 않기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						// Opening needs a free inventory slot; otherwise page 12 is shown instead.
						case 28: if(mGame.check.GetEmptyInven(0) >= 0) {OpenBox(); pcur[1] = 11;} else pcur[1] = 12; break;
						case 29: pcur[1] = -1; break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 30: case 31: case 32: case 33: case 34: case 36: case 37: case 38:		// 스킬 잠금, 새로 얻기, 닫기, 판매하기, 시도, 판매
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 30:	// 스킬 잠금 전환
							mGame.ch.skilllock[mGame.itemdat.skillpos[1][pcur[2]-100]] = !mGame.ch.skilllock[mGame.itemdat.skillpos[1][pcur[2]-100]];
							pcur[1] = -1;
							break;
						case 31: case 33:	// 스킬 새로 얻기, 스킬도감 보고 새로 얻기
							// Starts the skill preview at stage 0. Skill 7 starts at x offset -90,
							// and skill 14 starts with both offsets at -120 and its panda frame at
							// 0.
							pcur[1] = 100; pcur[7] = pcur[8] = pcur[10] = pcur[11] = 0;
							switch( mGame.itemdat.skillpos[1][pcur[2]-100] ) {		// 잔상
								case 7: pcur[7] = -90; break;
								case 14: pcur[7] = pcur[8] = -120; pdart[0][0] = 0; break;		// X자 닌표
							}
							break;
						case 32: case 34: case 38:	// 스킬 닫기
							pcur[1] = -1;
							break;
						case 36:		// 스킬 사기
							if(mGame.ch.skill[mGame.ch.skillinven[pcur[2]][0]] >= 99) {
								pcur[1] = 105;
							}
							else {
								pcur[1] = 4;
								pcur[7] = mGame.itemdat.skillpos[0][mGame.ch.skillinven[pcur[2]][0]]; 
								pcur[8] = 0;
								// Training chance: 8995 below level 3, else 140 less per level,
								// plus the stat, skill and class bonuses, clamped to 100 to 10000.
								// Example: level 10 gives 8995 - 1400 = 7595 before bonuses.
								if(mGame.ch.skill[mGame.ch.skillinven[pcur[2]][0]] < 3) pcur[10] = 8995;
								else pcur[10] = 8995 - mGame.ch.skill[mGame.ch.skillinven[pcur[2]][0]]*140;
								pcur[10] += (mGame.ch.stat[2]+mGame.ch.bonusstat[2])*5;
								pcur[10] += mGame.ch.skill[23]*mGame.cProc.SkillDatNum[23][0];
								if( mGame.ch.classnum >= 10 && mGame.ch.classchoice[10] == 2 )
									pcur[10] += mGame.itemdat.classbonus[10][2]; 
								if(pcur[10] < 100) pcur[10] = 100;
								else if(pcur[10] > 10000) pcur[10] = 10000;
								pcur[18] = (10000-pcur[10])*100;
							}
							break;
						case 37:		// 스킬 버리기
							mGame.ch.skillinven[pcur[2]][1] = mGame.ch.skillinven[pcur[2]][0] = -1;
							pcur[1] = -1;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 35: 				// 스킬 소팅
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					mGame.check.SortSkillInven();
					if(mGame.ch.skillsort) mGame.check.SortSkillInvenBack();
					mGame.ch.skillsort = !mGame.ch.skillsort;
					pcur[2] = -1; pcur[3] = 0;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 39: case 40: case 41:		// 수련 성공, 수련 원소성공, 수련 실패
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 39: // 원소 수련 성공
							pcur[1] = 5;
							pcur[11] = 0;
							// The scroll is consumed whether the roll succeeds or fails, and the
							// game is saved.
							if(mGame.cUtil.Random(10000) < pcur[10]) {
								mGame.ch.skill[mGame.ch.skillinven[pcur[2]][0]]++;
								pcur[12] = 6;
								mGame.PlaySnd(40, false);
								mGame.cProc.ChStatSet();
							}
							else {
								pcur[12] = 7;
								mGame.PlaySnd(41, false);
							}
							mGame.ch.skillinven[pcur[2]][0] = -1;
							mGame.SaveGame();
							break;
						case 40: // 골드 수련 성공
							pcur[16] = 4;
							// Code 40 sets the gold page's return page to 4, then shows the
							// shortfall page 9 when money is short.
							if(mGame.ch.Money < pcur[18]) pcur[1] = 9;
							else {
								mGame.ch.Money -= pcur[18];
								mGame.ch.skill[mGame.ch.skillinven[pcur[2]][0]]++;
								pcur[12] = 6;
								mGame.cProc.ChStatSet();
								mGame.ch.skillinven[pcur[2]][0] = -1;
								mGame.SaveGame();
								mGame.PlaySnd(40, false);
								pcur[1] = 5;
								pcur[11] = 0;
							}
							break;
						case 41: // 수련창 닫기
							pcur[1] = -1;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 42: case 43: case 44: case 45:		// 저장, 불러 오기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 42:
							mGame.SaveGame();
							pcur[1] = 0; 
							break;
						case 43:
							LoadGameHelp();
							pcur[1] = 1; pcur[2] = 0;
							break;
						case 44:
							pcur[1] = 2; pcur[2] = 0;
							break;
						case 45:
							pcur[1] = 3;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 46: case 47: case 48: case 49:		// 원소 구입, 원소 구입창 닫기, 원소 수련창, 원소 수련창 닫기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 46: // 원소 구입 돈부족, 성공
							if(mGame.ch.Money < pcur[18]) pcur[1] = 14;
							else {
								mGame.ch.Money -= pcur[18];
								PlusItem();
								pcur[12] = 4;
								mGame.ch.inven[pcur[2]].Set();
								mGame.SaveGame();
								mGame.PlaySnd(40, false);
								pcur[1] = 3; pcur[11] = 0;
							}
							break;
						case 47:
							pcur[1] = -1;
							break;
						case 48: // 원소 구입후 원소 수련창 이동
							pcur[1] = 15;
							break;
						case 49:
							pcur[1] = -1;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 50: case 51: case 52: case 53:		// 원소 수련 성공, 닫기, 구매창, 구매 창 닫기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 50: // 골드 수련 성공
							if(mGame.ch.Money < pcur[18]) pcur[1] = 9;
							else {
								mGame.ch.Money -= pcur[18];
								mGame.ch.skill[mGame.ch.skillinven[pcur[2]][0]]++;
								pcur[12] = 6;
								mGame.cProc.ChStatSet();
								mGame.ch.skillinven[pcur[2]][0] = -1;
								mGame.SaveGame();
								mGame.PlaySnd(40, false);
								pcur[1] = 5;
								pcur[11] = 0;
							}
							break;
						case 51:
							pcur[1] = -1;
							break;
						case 52:
							pcur[1] = 10;
							break;
						case 53:
							pcur[1] = -1;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 54: case 55:		// 타이틀로 이동, 종료하기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 54:
							NinjaActivity.newsbanner.newsBannerShow();

							mGame.DeleteGameToMainMenu();
							mGame.tm.LoadMainMenu(true);
							break;
						case 55: // 종료
							pcur[1] = -1;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 56: case 57: case 58: case 59: case 60: case 61: case 66:		// 골드 요구창
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					// GoldNum is the package index: 0 to 5 for codes 56 to 61 and 10 for code 66.
					GoldNum = mGame.ModeChange[0]-56;
					switch( mGame.ModeChange[0] ) {
						case 56: mGame.bCache = 994; break;
						case 57: mGame.bCache = 2994; break;
						case 58: mGame.bCache = 4994; break;
						case 59: mGame.bCache = 9994; break;
						case 60: mGame.bCache = 29994; break;
						case 61: pcur[1] = pcur[16]; break;
						case 66: mGame.bCache = 49994;	// 유료 골드
							break;
					}
					buygold = false; 
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;

			case 62: case 63: case 64: case 65:		// 무기 강화 2단계 도전, 2단계 실패, 3단계 실패, 레벨 되돌리기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					switch( mGame.ModeChange[0] ) {
						case 62:		// 2단계 도전
							// && binds tighter than ||, so this needs 3 free slots when the item
							// is at level 1 and 4 otherwise.
							if(mGame.ch.inven[pcur[2]].level == 1 && mGame.check.FindInvenEmptySlot() >= 3 || mGame.check.FindInvenEmptySlot() >= 4) {
								mGame.check.UndoSetItem(mGame.ch.inven[pcur[2]].kind-12);
								mGame.ch.inven[pcur[2]].level--;
								if(mGame.ch.inven[pcur[2]].level <= 0) mGame.ch.inven[pcur[2]].Set();
								mGame.SaveGame();
							}
							else pcur[1] = 12;		// 장비창 정리 요구
							break;
						case 64:		// 2단계 실패
							// 스텟 +1 제외하고
							mGame.ch.stat[3] += mGame.ch.stat[0]-1+(mGame.ch.stat[1]-1)+(mGame.ch.stat[2]-1);
							mGame.ch.stat[0] = mGame.ch.stat[1] = mGame.ch.stat[2] = 1;
							mGame.check.UndoSetItem(mGame.ch.inven[pcur[2]].kind-12);
							mGame.ch.inven[pcur[2]].level--;
							if(mGame.ch.inven[pcur[2]].level <= 0) mGame.ch.inven[pcur[2]].Set();
							mGame.cProc.ChStatSet();
							mGame.ch.hp[0] = mGame.ch.hp[1]; mGame.ch.mp[0] = mGame.ch.mp[1];
							mGame.SaveGame();
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
		}
	}


	/**
	 * Codes 0 to 3 switch tabs, 4 closes and 5 and up queue action num-3. Tab switching and
	 * closing are refused while tab 0 shows page 4 or higher, tab 1 or 2 shows any page, or tab 3
	 * shows a page above 0.
	 */
	public void ActChange(int num) {
		switch (num) {
		case 0:
		case 1:
		case 2:
		case 3:
			if(	(pcur[0] != 0 || pcur[1] <= 3) && 	(pcur[0] != 1 && pcur[0] != 2 || pcur[1] < 0) &&	(pcur[0] != 3 || pcur[1] <= 0)) {
				if(pcur[0] != num) {
					pcur[0] = num;
					pcur[1] = -1;
					if(pcur[0] == 1 || pcur[0] == 2) pcur[2] = -1;
					else pcur[2] = 0;
					pcur[3] = 0;
					PopupPageSet(pcur[0]);
				} else {
					// Tapping the tab already active closes its sub-page.
					pcur[1] = -1;
				}
			}
			break;
			
		case 4:
			if(	(pcur[0] != num) && ((pcur[0] != 0 || pcur[1] <= 3) && (pcur[0] != 1 && pcur[0] != 2 || pcur[1] < 0) && (pcur[0] != 3 || pcur[1] <= 0))) {
				    mGame.ModeChange[0] = 1;
					mGame.ModeChange[1] = 3;
			}
			break;			
			
		default:
			// Action codes get a 4-frame countdown here, while the close action uses 3.
			mGame.ModeChange[0] = num-3;
			mGame.ModeChange[1] = 4;
			break;
		}
	}	
	/**
	 * Entry point for popup touches; ignored while an action is pending. A press plays the click
	 * sound except on tab 3's options page, then tabs and the close rect are hit-tested before the
	 * active tab's handler.
	 */
	public void PopTouch(int Act, int x, int y, int ID) {
		if(mGame.ModeChange[0] > 0) return;
		if(Act == 0 &&!(pcur[0] == 3 && pcur[1] == 2)) mGame.PlaySnd(39,false);
			
		// A hit on a tab or the close rect ends handling.
		for(int i=0;i<4;i++) {
			if(Act == 0)
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[i], x, y)) {
					ActChange(i);
					return;
				}
		}
		if(Act == 0)
			if(mGame.cUtil.InRect(mGame.mMain.tpoint[4], x, y)) {
				ActChange(4);
				return;
			}
		
		switch(pcur[0]) {
		case 0:
			if(PopupTouch0(Act, x, y, ID)) return;
			break;
	
		case 1:
			if(PopupTouch1(Act, x, y, ID)) return;
			break;
	
		case 2:
			if(PopupTouch2(Act, x, y, ID)) return;
			break;
	
		case 3:
			if(PopupTouch3(Act, x, y, ID)) return;
			break;
	
		}
		
	
		
	}		
	
	// ---------------------------------------
	// 팝업(주머니) 터치
	// ---------------------------------------
	public boolean PopupTouch0(int Act, int x, int y, int ID) {

		// On the stat pages rect 11 opens the class list (touch 8, action 5). A plus rect 8 to 10
		// counts only while points remain and that row is selected; otherwise a row is selected on
		// press or drag.
		if(pcur[1]<4) {
			if(mGame.cUtil.InRect(mGame.mMain.tpoint[11], x, y)) {
				if(Act == 0) ActChange(8);				
				return true;
			}
			
			for(int i=0;i<3;i++) {
				if(mGame.ch.stat[3]>0 && pcur[1] == i && mGame.cUtil.InRect(mGame.mMain.tpoint[8+i], x, y)) {
					if(Act == 0) ActChange(5+i);
					return true;
				}else if(mGame.cUtil.InRect(mGame.mMain.tpoint[5+i], x, y)) {
					if(Act != 1) pcur[1] = i;
					return true;
				}
			}
		} else {
			// Class list: a press records the drag start and selects one of the five visible rows;
			// rect 17 closes the list.
			if(Act == 0) {
				mGame.tsx = x;
				mGame.tsy = y;

				if(mGame.cUtil.InRect(mGame.mMain.tpoint[17], x, y)) {
					ActChange(9);				
					return true;
				}
				
				for(int i=0;i<5;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[12+i], x, y)) {
						pcur[2] = pcur[3]+i;
						// Setting i to 100 ends the loop after a hit.
						i = 100;
					}
				}
				
			} else if(Act==2) {
				// A 30-pixel drag moves the list one row: DragCheck's 1 decreases pcur[3] and 0
				// increases it, within 0 to 13. The drag start is reset after each step.
				int i = mGame.cUtil.DragCheck(x, y, mGame.tsx, mGame.tsy, 30, true, true, false, false);
				if(i != -1) {
					if(i == 1 && pcur[3] > 0) pcur[3]--;
					else if(i == 0 && pcur[3]<13) (pcur[3])++;
										
					mGame.tsx = x;
					mGame.tsy = y;					
				}
			}
		}
		return false;
	}
		
	public boolean PopupTouch1(int Act, int x, int y, int ID) {
		
		// Page -1: a first tap selects a slot and resets text scrolling; a second tap on the same
		// filled slot opens a page (equipped: detail page 100; inventory: by kind).
		switch(pcur[1]) {
		case -1:
			if(Act == 0) {
				
				mGame.tsx = x;
				mGame.tsy = y;

				// 합성
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[37], x, y)) {
					ActChange(10);				
					return true;
				}					
				for(int i=0;i<5;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[5+i], x, y)) {
						if(pcur[2] != 100+i || mGame.ch.costume[pcur[2]-100].kind < 0) {
							pcur[2] = 100+i;
							mGame.cUtil.SetArray(scrolldat, 0);
						} else {
							pcur[1] = 100;
							return true;
						}
						// Phases 0, 3 and 6 start at 2, so new text pauses before it starts
						// scrolling.
						scrolldat[0] = scrolldat[3] = scrolldat[6] = 2;
						return true;
					}
				}
					
				for(int i=0;i<27;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[10+i], x, y)) {
						if(pcur[2] != pcur[3]+i || mGame.ch.inven[pcur[2]].kind < 0 ) {
							pcur[2] = pcur[3]+i;
							mGame.cUtil.SetArray(scrolldat, 0);
						} else {
							// A second tap on a filled slot opens the page for its kind: 0 for
							// kinds 0 to 4, 8 for kinds 7 and 8, 9, 10, 16 and 17 for the others;
							// other kinds open nothing.
							switch(mGame.ch.inven[pcur[2]].kind) {
							case 0:pcur[1] = 0;break;
							case 1:case 2:case 3:case 4:pcur[1] = 0;break;
							case 7:case 8:pcur[1] = 8;break;
							case 9:pcur[1] = 9;break;
							case 11:pcur[1] = 10;break;
							case 12:case 13:case 14:case 15:pcur[1] = 16;break;
							case 21:pcur[1] = 17;break;
							}
							return true;
						}
						scrolldat[0] = scrolldat[3] = scrolldat[6] = 2;
						return true;
					}
				}

			} else if(Act==2) {
				int i = mGame.cUtil.DragCheck(x, y, mGame.tsx, mGame.tsy, 30, true, true, false, false);
				if(i != -1) {
					// A drag scrolls one row of 9 slots at a time, keeping pcur[3] between 0 and
					// 54.
					if(i == 1 && pcur[3] > 0) pcur[3] -= 9;
					else if(i == 0 && pcur[3]<54) pcur[3] += 9;
										
					mGame.tsx = x;
					mGame.tsy = y;					
				}
			}			
			break;
			
		case 0:
			// 증강
			for(int i=0;i<5;i++) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[39+i], x, y)) {
					ActChange(12+i);
					return true;
				}
			}	
			
			if(Act == 0) pcur[1] = -1;
			break;

		// 아이템 조합
		case 1:
			if(Act == 0) {
				
				mGame.tsx = x;
				mGame.tsy = y;

				// 스크롤 재료 자동 합성
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[44], x, y)) {
					ActChange(17);				
					return true;
				}					
								
				for(int i=0;i<5;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[5+i], x, y)) {
						// Combine selection: tapping an identical item in an equipped slot
						// computes the chance and opens page 2, or page 6 when the material's
						// level is above the target's; if either is at level 99, page 105 opens
						// instead.
						if(mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.costume[i])) {
							if(mGame.ch.inven[pcur[2]].level < 99 && mGame.ch.costume[i].level < 99) {
							pcur[4] = 100+i;
							GetItemPlusPersent();
							if(mGame.ch.inven[pcur[2]].level > mGame.ch.costume[pcur[4]-100].level) pcur[1] = 6;
							else pcur[1] = 2;
							return true;
							} else {
								pcur[1] = 105;
								return true;
							}
						}
					}
				}
			
				for(int i=0;i<27;i++) {
					// The material's own slot is skipped, so it can't be chosen as its own target.
					if(pcur[3]+i == pcur[2]) continue;
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[10+i], x, y)) {
						if(mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.inven[pcur[3]+i])) {
							if(mGame.ch.inven[pcur[2]].level < 99 && mGame.ch.inven[pcur[3]+i].level < 99) {
							pcur[4] = pcur[3]+i;
							GetItemPlusPersent();
							if(mGame.ch.inven[pcur[2]].level > mGame.ch.inven[pcur[4]].level) pcur[1] = 6;
							else pcur[1] = 2;
							return true;
							} else {
								pcur[1] = 105;
								return true;
							}
						}
					}
				}


			} else if(Act==2) {
				int i = mGame.cUtil.DragCheck(x, y, mGame.tsx, mGame.tsy, 30, true, true, false, false);
				if(i != -1) {
					if(i == 1 && pcur[3] > 0) pcur[3] -= 9;
					else if(i == 0 && pcur[3]<54) pcur[3] += 9;
										
					mGame.tsx = x;
					mGame.tsy = y;					
				}
			}			
			break;
			
		case 2:
			if(Act == 0) {
				for(int i=0;i<3;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[45+i], x, y)) {
						ActChange(18+i);				
						return true;
					}					
				}
			}
			break;
			
		case 4:
		case 5:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[48], x, y)) {
					ActChange(21);
					return true;
				}
			}
			break;
			
		case 12:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[48], x, y)) {
					ActChange(21);				
					return true;
				}
			}
			break;			

		case 6:
			if(Act == 0) {
				for(int i=0;i<2;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[49+i], x, y)) {
						ActChange(22+i);				
						return true;
					}					
				}						
			}
			break;
			
		case 7:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[51], x, y)) {
					ActChange(24);				
					return true;
				}					
			}
			break;
			
		case 8:
			for(int i=0;i<4;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[39+i], x, y)) {
						ActChange(25+i);				
						return true;
					}
				}
			}					
			if(Act == 0) pcur[1] = -1;
			break;
			
		// 요리
		case 9:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[39+i], x, y)) {
						ActChange(29+i);				
						return true;
					}
				}
			}					
			if(Act == 0) pcur[1] = -1;
			break;
			
		// 금속 정제
		case 10:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[39+i], x, y)) {
						ActChange(31+i);				
						return true;
					}
				}
			}					
			if(Act == 0) pcur[1] = -1;
			break;
			
		case 11:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[52], x, y)) {
					ActChange(11);				
					return true;
				}					
			}
			break;
		
		// 성주
		case 13:
			for(int i=0;i<2;i++) {
				if(Act == 0)
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[53+i], x, y)) {
					ActChange(49+i);
					return true;
				}
			}
			break;
			
		// 배
		case 14:
			for(int i=0;i<2;i++) {
				if(Act == 0)
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[53+i], x, y)) {
					ActChange(51+i);
					return true;
				}
			}
			break;	
			
		case 15:
			if(Act == 0)
			if(mGame.cUtil.InRect(mGame.mMain.tpoint[76], x, y)) {
				ActChange(69);
				return true;
			}
			for(int i=0;i<6;i++) {
				if(Act == 0)
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[70+i], x, y)) {
					ActChange(59+i);
					return true;
				}
			}
			break;
		// 모래시계
		case 16:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[39+i], x, y)) {
						ActChange(65+i);				
						return true;
					}
				}
			}					
			if(Act == 0) pcur[1] = -1;
			break;
			
		case 17:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[39+i], x, y)) {
						ActChange(67+i);				
						return true;
					}
				}
			}					
			if(Act == 0) pcur[1] = -1;
			break;
			
		case 100:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[38], x, y)) {
					ActChange(11);				
					return true;
				}	
				
			}
			break;
			
		case 105:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[0+102], x, y)) {
					ActChange(20);				
					return true;
				}	
				
			}			
			// Page 105 consumes touches by returning true whether or not its button was hit.
			return true;
		}
		return false;
	}
	
	public boolean PopupTouch2(int Act, int x, int y, int ID) {
			
		switch(pcur[1]) {
		case -1:
			if(Act == 0) {
				mGame.tsx = x;
				mGame.tsy = y;

				// 마법
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[60], x, y)) {
					ActChange(38);				
					return true;
				}					
								
				for(int i=0;i<24;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[5+i], x, y)) {
						// A second tap on a learned skill opens its menu: page 0 for skill ids
						// below 15, page 1 for the rest.
						if(pcur[2] != 100+i || mGame.ch.skill[mGame.itemdat.skillpos[1][pcur[2]-100]] <= 0 ) {
							pcur[2] = 100+i;
							mGame.cUtil.SetArray(scrolldat, 0);
						} else {
							if(mGame.itemdat.skillpos[1][pcur[2]-100] < 15) pcur[1] = 0;
							else pcur[1] = 1;
							return true;
						}
						
						scrolldat[0] = scrolldat[3] = scrolldat[6] = 2;
						return true;
					}
				}	
				
				
				for(int i=0;i<27;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[29+i], x, y)) {						
						// A second tap on a filled scroll slot opens the training menu, page 2.
						if(pcur[2] != pcur[3]+i || mGame.ch.skillinven[pcur[2]][0] < 0) {	
							pcur[2] = (pcur[3])+i;
							mGame.cUtil.SetArray(scrolldat, 0);
						} else {
							pcur[1] = 2;
							return true;
						}
						scrolldat[0] = scrolldat[3] = scrolldat[6] = 2;
						return true;
					}
				}


			} else if(Act==2) {
				int i = mGame.cUtil.DragCheck(x, y, mGame.tsx, mGame.tsy, 30, true, true, false, false);
				if(i != -1) {
					if(i == 1 && pcur[3] > 0) pcur[3] -= 9;
					else if(i == 0 && pcur[3]<54) (pcur[3]) += 9;								
					mGame.tsx = x;
					mGame.tsy = y;					
				}
			}	
			break;
		case 0:
			for(int i=0;i<3;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[56+i], x, y)) {
						ActChange(33+i);				
						return true;
					}					
				}
			}
			
			if(Act == 0) pcur[1] = -1;
			break;
			
		case 1:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[56+i], x, y)) {
						ActChange(36+i);				
						return true;
					}					
				}
			}
			
			if(Act == 0) pcur[1] = -1;
			break;
			
		case 2:
			for(int i=0;i<3;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[56+i], x, y)) {
						ActChange(39+i);				
						return true;
					}					
				}
			}
			
			if(Act == 0) pcur[1] = -1;
			break;
			
		case 3:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[61], x, y)) {
					ActChange(17);					
					return true;
				} else {
					// On the level-up page, any press outside the close rect moves to the training
					// page 4.
					pcur[1] = 4;
				}
			}
			break;
		case 4:
			for(int i=0;i<3;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[62+i], x, y)) {
						ActChange(42+i);				
						return true;
					}					
				}
			}
			break;
	
		case 6:	
		case 7:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[0+65], x, y)) {
					ActChange(11);				
					return true;
				}	
				
			}
			break;
		case 8:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[66+i], x, y)) {
						ActChange(53+i);				
						return true;
					}					
				}
			}
			break;
			
		case 9:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[66+i], x, y)) {
						ActChange(55+i);				
						return true;
					}					
				}
			}
			break;
			
		
		case 10:
			for(int i=0;i<6;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[70+i], x, y)) {
						ActChange(59+i);				
						return true;
					}					
				}
			}
			if(Act == 0)
			if(mGame.cUtil.InRect(mGame.mMain.tpoint[76], x, y)) {
				ActChange(69);
				return true;
			}	
			
			break;
			
		case 100:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[59], x, y)) {
					ActChange(11);				
					return true;
				}					
			}
			break;
			
		case 105:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[0+102], x, y)) {
					ActChange(20);				
					return true;
				}	
				
			}
			break;
		}
		return false;
	}


	public boolean PopupTouch3(int Act, int x, int y, int ID) {
		// pcur[1] selects which set of touch areas is active
		switch (pcur[1]) {
		// Menu list: rects 5 to 8 map to actions 42 to 45 (save, help, options, return-to-title
		// page).
		case -1:
			for ( int i = 0; i < 4; i++ ){
				if ( Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[ 5+i ], x, y) ){
					ActChange( 45+i );
					return true;
				}
			}
			break;
		case 0:
			if ( Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[ 48 ], x, y) ){
				ActChange( 21 );
				return true;
			}
			break;
		case 1:
			for ( int i = 0; i < 3; i++ ){
				if ( Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[ 90+i ], x, y) ){
					// Help buttons queue through HelpChangeMode instead of ModeChange, with the
					// same 3-frame countdown.
					HelpChangeMode[0] = i;
					HelpChangeMode[1] = 3;
					return true;
				}
			}
			break;
		case 2:
			for ( int i = 0; i < 5; i++ ){
				if ( Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[ 90+i ], x, y) ){
					// Options rects 90 to 94 map to codes 3 to 7: the three toggles, 6 (unused in
					// this layout), and 7 to save and close. Rect 93 was parked off-screen in the
					// popup, so code 6 can't be hit here.
					HelpChangeMode[0] = 3+i;
					HelpChangeMode[1] = 3;
					return true;
				}
			}
			break;
		case 3:
			for ( int i = 0; i < 2; i++ ){
				if ( Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[ 15+i ], x, y) ){
					ActChange( 57+i );
					return true;
				}
			}
			break;
		}
		return false;
	}

	/**
	 * Starts the small modal box of the given type with a size for that type through
	 * mGame.startBox, clears errMent and records the type for Popup.
	 */
	public void MakePopup(int type) {

		if (type == 100) {
			mGame.startBox(obj, 
					600, 250, type);
		} else if (type == 101) {
			if(mGame.mMain.Language.compareTo("KO") == 0 ){
				mGame.startBox(obj, 
					650, 280, type);
			}else{
				mGame.startBox(obj, 
					650, 250, type);
			}
		} else if (type == 102) {
			mGame.startBox(obj, 
					400, 200, type);
		} else if (type == 103) {
			mGame.startBox(obj, 
					400, 200, type);
		} else if(type == 104){
			mGame.startBox(obj,
				650, 250, type);
		}
		errMent = "";
		obj.mType = type;
	}

	/**
	 * Draws the modal box while obj.mAlive. Type 101 is a purchase confirmation showing bCache
	 * with two buttons on rects 0 and 1; type 102 is a title and one fixed line. For any type,
	 * HelpChangeModeCheck then runs pending button actions.
	 */
	public void Popup() {
		im.SetColor(255.0F, 255.0F, 255.0F);
		if (obj.mAlive) {
			int bx, by, bw, bh;
			int x, y;

			switch (obj.mType) {
			case 101:
				mGame.tm.MenuAni[2] = 20;
				bw = obj.w;
				bh = obj.h;
				bx = (mGame.mMain.RealWidth - bw) / 2;
				by = (mGame.mMain.RealHeight - bh) / 2;
				MakeBox(mGame.ui.PImg, 
						55, 
						bx, 
						by,
						bw, bh, 235, 235, 235);
				im.SetFontColor(Color.rgb(70,
						70, 70));
				im.DrawStr(UIString[226],
						(bx + bw) / 2 + 45, by + 15,
						im.POS_CENTER, false);
				im.ChangeFontSize(18);
				im.DrawStr(UIString[227]+" $$"+ mGame.cUtil.SetMoneyNumber2(mGame.bCache)+UIString[228],
						(bx + bw) / 2 + 43, by + 55,
						im.POS_CENTER, false);
				im.DrawStr(UIString[230],
						(bx + bw) / 2 + 43, by + 80,
						im.POS_CENTER, false);
				im.DrawStr(UIString[231],
						(bx + bw) / 2 + 43, by + 100,
						im.POS_CENTER, false);
				if(mGame.mMain.Language.compareTo("KO") == 0 ){
					im.DrawStr(UIString[223],
						(bx + bw) / 2 + 43, by + 120,
						im.POS_CENTER, false);
					im.DrawStr(UIString[224],
						(bx + bw) / 2 + 43, by + 140,
						im.POS_CENTER, false);
					im.DrawStr(UIString[225],
						(bx + bw) / 2 + 43, by + 160,
						im.POS_CENTER, false);
				}
				x = ((bw - 168) / 2)+ bx - 100;
				if(mGame.mMain.Language.compareTo("KO") == 0 ){
					y = by + 185;
				}else{
					y = by + 145;
				}
				// Pressed state here comes from HelpChangeMode, so these buttons act through
				// HelpChangeModeCheck at the end of Popup: code 18 sets buyCache, and 20 clears
				// the purchase and hides the box.
				if (mGame.ui.HelpChangeMode[0] == 18 && mGame.ui.HelpChangeMode[1] >= 2) {
					mGame.ui.DrawButton(x, y,
							168, mGame.ui.PImg, 32);
				} else {
					mGame.ui.DrawButton(x, y,
							168, mGame.ui.PImg, 29);
				}
				mGame.SetTp(0, x, y, 168, 51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,
						153, 0));
				im.DrawStr(UIString[70],
						x + 84, y + 6,
						im.POS_CENTER, false);
				
				x = ((bw - 168) / 2)+ bx + 100;				
				if(mGame.mMain.Language.compareTo("KO") == 0 ){
					y = by + 185;
				}else{
					y = by + 145;
				}
				if (mGame.ui.HelpChangeMode[0] == 20 && mGame.ui.HelpChangeMode[1] >= 2) {
					mGame.ui.DrawButton(x, y,
							168, mGame.ui.PImg, 32);
				} else {
					mGame.ui.DrawButton(x, y,
							168, mGame.ui.PImg, 29);
				}
				mGame.SetTp(1, x, y, 168, 51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,
						153, 0));
				im.DrawStr(UIString[44],
						x + 84, y + 6,
						im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 102:
				bw = obj.w;
				bh = obj.h;
				bx = (mGame.mMain.RealWidth - bw) / 2;
				by = (mGame.mMain.RealHeight - bh) / 2;
				MakeBox(mGame.ui.PImg, 
						55, 
						bx, 
						by,
						bw, bh, 235, 235, 235);
				im.SetFontColor(Color.rgb(70,
						70, 70));
				im.DrawStr(UIString[226],
						(bx + bw) / 2 + 45, by + 15,
						im.POS_CENTER, false);
				im.SetFontColor(Color.rgb(53,
						53, 53));
				im.DrawStr("구매 / 저장 중입니다.",
						(bx + bw) / 2 + 43, by + 55,
						im.POS_CENTER, false);
				
				break;
			}

			HelpChangeModeCheck();
		}
	}

	

}
