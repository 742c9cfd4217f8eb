package com.daldavel.ninjastory.normal.freefull.google.global.android.common;
import android.graphics.Rect;

public class UI {
	static final int ARM_ERR			= 100;

	static final int CACHE 				= 101;	//캐쉬충전상태
	static final int CACHE_DELAY 		= 102;	//다시돌아올때 대기상태
	static final int CACHE_OK 			= 103;	//충전완료
	static final int CACHE_Fail 		= 104;	//충전 실패
	

	int dnumcount;
	
	int EatCount;
	
	Game mGame;
	
	public UI ( Game game ) {
		mGame = game;
		// Copies the game's image processor at construction, so Game must have set im before
		// creating UI.
		im = mGame.im;
		
		EffectImg = new TextureEx[42];
		TextureEx.alloc(EffectImg);

		UIImg = new TextureEx[38];
		TextureEx.alloc(UIImg);
		
		EtcEffectImg = new TextureEx[29];
		TextureEx.alloc(EtcEffectImg);

		DamageNum	 = new TextureEx[20];
		TextureEx.alloc(DamageNum);
		
		dnum = new EffectData[60];
		// Every slot is filled up front so dnum entries are never null; NewGameUI only resets
		// dnumcount and leaves these objects in place.
		for( int i = 0 ; i < dnum.length ; i++ ) {
			dnum[i] = new EffectData();
		}

		EatDelay = new int[3];
		EatMent	 = new String[3];
		// Entries start as empty strings rather than null; EatDelay has the same length, three.
		for( int i = 0 ; i < EatMent.length ; i++ ) {
			EatMent[i] = new String();
		}
		
		PImg		 = new TextureEx[91];
		TextureEx.alloc(PImg);
		
		pcur		 = new int[20];
		
		uistr	= new String();
		uistr1	= new String();		
		SmallNum = new TextureEx[21];
		TextureEx.alloc( SmallNum );
		
		scrolldat= new int[12];
		uiitem   = new ItemData();
		uiitem1  = new ItemData();
		PopupMob = new TextureEx[20];
		TextureEx.alloc( PopupMob );
		
		pdart = new int[10][2];
		
		HelpImg  = new TextureEx[11];
		TextureEx.alloc( HelpImg );
		H_Img = new TextureEx[1];
		TextureEx.alloc( H_Img );
		
		HelpChangeMode = new int[2];
		// Slot 0 starts at -1 instead of Java's default 0; slot 1 stays 0.
		HelpChangeMode[0] = -1;
	}
	
	public void DeleteUI () {
	}

	public void UISet () {
		NewGameUI();
	}
	
	public void NewGameUI () {
		// Resets only the counters; the effect slots and texture arrays are not reallocated
		// between games.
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
	
	
	final int HELP_PAGE_MAX = 19;
	final int HELP_PAGE_EN_MAX = 18;
	
	EffectData dnum[];			//(플레이어)
	int   	   EatDelay[];
	int 	  pcur[];
	
	String uistr;
	String uistr1;
	
	int popx=0,popy=0,popw=0,poph=0;
	
	class PopObj {
		Rect rect = new Rect();
		int w, h;
		boolean mAlive;
		int mType;
	}

	PopObj obj = new PopObj();
	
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

	int[][] poptitlexy = {{135,16},{255,17},{372,19},{494,21}};
	
	String errMent;
	
	int[][] pdart;
	
	boolean keyshow = false;
	boolean GoExit = false;
	
	int[] HelpChangeMode;
	
	String[] 	UIString		= new String[232];
	String[] 	EatMent; 
	
}
