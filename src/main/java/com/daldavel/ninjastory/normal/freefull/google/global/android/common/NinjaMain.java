/*
 * Runs the game as an OpenGL surface that is its own renderer and touch listener. Each
 * render-thread frame paces itself and calls the game's play method for the current GameState.
 * When the view is not exactly 800x480 it draws into an offscreen buffer and composites it. It
 * then runs the touches queued since the last frame. onTouch, on the UI thread, turns each event
 * into an action, x, y and pointer id, then stores it in a 10-slot array; both sides lock on that
 * array. The inner MainThread holds the shared state and posts Handler messages, so loading-bar
 * and name-box changes run on the thread that built the view.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class NinjaMain extends GLSurfaceView implements GLSurfaceView.Renderer, View.OnTouchListener
{
	Context mContext;
	MainThread thread;
	NinjaMain mMain;
	int fps = 0;
	int frames = 0;
	long totalTime = 0;
	long curTime = System.currentTimeMillis();
	long lastTime = curTime;
	long nowTime;
	long agoTime;
	long time;
	long drawTime;
	long updateTime = 0, framechecklasttime;
	
	/**
	 * Each message carries both keys. A progress value of 1 to 3 shows, removes or hides the
	 * loading bar, and the namebox key is then ignored. Any other progress value (the name-box
	 * sender uses -1) falls through to namebox: 0 removes the box, 1 shows it centred with the
	 * character's name selected, and 2 copies the typed text back into ch.Name.
	 */
	final Handler handler = new Handler(){
		public void handleMessage(Message msg){
			Bundle b = msg.getData();
			boolean ProgressCheck=false;
			switch(b.getInt("progress")){
			case 1:
				thread.loadingBar.setVisibility(View.VISIBLE);
				ProgressCheck=true;
				break;
			case 2:
				thread.loadingBar.setVisibility(View.GONE);
				ProgressCheck=true;
				break;
			case 3:
				thread.loadingBar.setVisibility(View.INVISIBLE);
				ProgressCheck=true;
				break;
			default:
				break;
			
			}
			if(!ProgressCheck){
				switch(b.getInt("namebox")){
				case 0:
					System.err.println("namebox 0");
					thread.nameBox.setVisibility(View.GONE);
					break;
				case 1:
					System.err.println("namebox 1");
					// An already visible box is set GONE first and made VISIBLE again a few lines
					// below, so mode 1 always re-lays out and refills it.
					if(thread.nameBox.getVisibility()==View.VISIBLE)
						thread.nameBox.setVisibility(View.GONE);
					// At 800x480 the box starts at 280,210. layout takes absolute edges, so the
					// box is 240 wide and 600 is the bottom edge.
					thread.nameBox.layout(thread.RealWidth/2-120, thread.RealHeight/2-30, thread.RealWidth/2+120, 600);
					thread.nameBox.setTextColor(Color.rgb(70, 70, 70));
					thread.nameBox.setTextSize(34);
					thread.nameBox.setVisibility(View.VISIBLE);
					thread.nameBox.setText(thread.mGame.ch.Name);
					thread.nameBox.selectAll();
					break;
				case 2:
					System.err.println("namebox 2");
					// Only a GONE box is skipped, so text is still read back from a box that is
					// merely INVISIBLE.
					if(thread.nameBox.getVisibility()!=View.GONE)
						thread.mGame.ch.Name=thread.nameBox.getText().toString();
					break;
				default:
					break;
				}
			}
		}
	};
	
	public NinjaMain(Context context, int wid, int hei) {
		super(context);
		mContext = context;
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		setRenderer(this);
		setFocusable(true);
		setOnTouchListener(this);
		// MainThread receives the view size; its constructor fixes the logical 800x480 resolution,
		// builds the game objects and posts the first loading-bar message.
		thread = new MainThread(this, mContext, wid, hei);
	}
	
	/**
	 * Each float takes 4 bytes, so 8 floats need a 32-byte direct buffer. Native byte order and a
	 * position reset to 0 let GL read the data from the start.
	 */
	FloatBuffer getFloatBufferFromFloatArray(float array[])
	{
        ByteBuffer tempBuffer = ByteBuffer.allocateDirect(array.length*4);
        tempBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer buffer = tempBuffer.asFloatBuffer(); 
        buffer.put(array);
        buffer.position(0);        
        return buffer;
	}

    public void onDrawFrame(GL10 gl) 
    {
    	thread.thisGl=gl;
    	// While PauseCheck is positive the whole frame is skipped, touch draining included, so
    	// queued touches wait in TouchData.
    	if(thread.PauseCheck>0)
    		return;
    	long nowtime =System.currentTimeMillis();
		// 1000/60 is 16 in integer maths. When more than 16 ms have passed, the mark moves to now.
		// Otherwise the thread sleeps for the elapsed gap itself and the mark stays, e.g. a 10 ms
		// gap sleeps 10 ms. Math.abs keeps the gap positive if the clock steps back.
		int gap= (int) Math.abs(framechecklasttime-nowtime);
		if(gap>1000/60)
		{
			framechecklasttime=nowtime;
		}
		else
		{
			try{Thread.sleep(gap);}
			catch(Exception e){}
		}

    	thread.im.Set11(gl);

    	// Load_Game starts true in MainThread's constructor, so the logo is loaded once, on the
    	// first frame drawn after any pause check.
    	if(thread.Load_Game)
		{
			thread.Load_Game=false;
			thread.mGame.Lg.LoadLogo();
		}

		if(thread.mGame.bCache>0 && thread.BackKey==false && thread.mGame.CaState==0 &&
			thread.mGame.CACHEState==1)
		{
			thread.mGame.ui.MakePopup(101);
		}

		thread.mGame.cUtil.SetArray( thread.im.TextDraw,false);
		// With useBuffer set, everything the state handlers draw goes into OffBuffer[0], which is
		// copied to the screen after the switch.
		if( thread.useBuffer)thread.im.SetBuffer(thread.im.OffBuffer[0]);
		if( (thread.GameState==GameStateEnum.PLAYGAME)||
			(thread.GameState==GameStateEnum.PLAYMAP)||
			(thread.GameState==GameStateEnum.PLAYPOPUP))
		{
			// The purchase confirmation is consumed only in the three play states; in any other
			// state the flag stays set until one of them is entered.
			if(thread.mGame.inAppCallback == true){
				thread.mGame.map.BuyCashItemConfirm();
				thread.mGame.inAppCallback = false;
			}
		}
		switch(thread.GameState)
    	{
    	case PLAYTITLE:
    		NinjaActivity.newsbanner.newsBannerShow();
		    thread.mGame.tm.PlayTitle();
    		break;
    	case PLAYGAME:
    		NinjaActivity.newsbanner.newsBannerHide();
		    thread.mGame.PlayGame();
    		break;
    	case PLAYPOPUP:
		    thread.mGame.ui.PlayPopup();
    		break;
    	case PLAYMAP:
    		NinjaActivity.newsbanner.newsBannerHide();
		    thread.mGame.map.PlayMap();
    		break;
    	case PLAYOUT:
		    thread.mGame.ui.PlayGameOut();
    		break;
    		
    	case LOADING:	// Loading Process
		    // LoadingDelay rises once per frame, and the chosen loader runs on every frame from
		    // the second one on for as long as GameState stays LOADING. SetLoadingBar then gets
		    // the delay itself: the first frame (1) shows the bar and the second (2) removes it.
		    // Values above 3 match no handler case and do nothing.
		    if(++thread.LoadingDelay >= 2)
    		{
	    		switch(thread.LoadingState)
	    		{
	    		case 0:	// Load Title
	    			thread.mGame.tm.LoadTitle();
	    			break;
	    		case 1:	// Load Map Target Info
	    			thread.mGame.map.LoadTotalMap(thread.mGame.map.LB, thread.mGame.map.LB1);
	    			break;
	    		case 2: // Return LastState 
	    			thread.GameState=thread.LastGameState;
	    			thread.mGame.SaveGameFile();
	    			break;
	    		case 3: // Load by resume
		    			if(thread.mGame.LoadGamefromFile(false)==false)
		    			{
		    				thread.mGame.cProc.ChStatSet();
		    				thread.mGame.map.LoadTotalMap(true, true);
		    			}
						thread.mGame.cimg.LoadGameCh(true, true, true, true);
	    				break;
	    				
	    		default : break;
	    		}
    		}
		    thread.SetLoadingBar(thread.LoadingDelay);
    		break;
    	case MAPLOADINGTOSCENE:
    		// Runs over 11 frames: state 0 first shows the bar, and each frame loads texture
    		// ui_load+state into slot state of MapBackImg. After state 10 the counter reaches 11,
    		// the bar is removed and the state becomes PLAYMAP via mGame.mMain.
    		if(thread.MapLoadingState == 0)
    		{
    			thread.SetLoadingBar(1);
    		}
    		thread.im.LoadTexture(thread.mGame.map.MapBackImg, R.drawable.ui_load+thread.MapLoadingState, 0, 1,thread.MapLoadingState, false);
    		if(++thread.MapLoadingState >= 11)
    		{
    			thread.SetLoadingBar(2);
    			thread.mGame.mMain.GameState=GameStateEnum.PLAYMAP;
				thread.mGame.map.MainQuestCheck();
    		}
    		break;
    	case PLAYSCENE:
    		NinjaActivity.newsbanner.newsBannerHide();
		    thread.mGame.sProc.PlayScene();
    		break;
    	case PLAYMAINMENU:
		    thread.mGame.tm.PlayMainMenu();
    		break;
    	case EXITGAME:
		    thread.mGame.ui.PlayExitGame();
    		break;
    	case PAUSEGAME:
		    thread.mGame.ui.PlayPauseGame();
    		break;
		case SAVE_INQUIRY:
			PlaySaveInQuiry();
			break;
    	case LOGO:
			try{Thread.yield();}catch(Exception e){}
		    thread.mGame.Lg.PlayLogo();
    		break;
    	default:
    		break;
    	}
    	//-----------------------------------------------------------------------------------------------
    	// Process For Render-to-Texture
    	//-----------------------------------------------------------------------------------------------
		if( thread.useBuffer)
		{
			thread.im.SetMainFrameBuffer();
		    gl.glBindTexture(GL11.GL_TEXTURE_2D, thread.im.OffBuffer[0].Tex.ID[0]);
			thread.im.DrawBuffer(thread.im.OffBuffer[0].Tex);
		    gl.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		}
	   
    	// The cache popup is drawn on top only when the popup object is alive and bCache is
    	// positive; both conditions must hold.
    	if(thread.mGame.ui.obj.mAlive)
    	if(thread.mGame.bCache>0)
    		thread.mGame.ui.Popup();

		thread.im.CheckDeleteTextTexture();
		
    	// The loading states get no extra 10 ms sleep, and their progress bar is left alone. Every
    	// other state sleeps 10 ms and removes a bar that is still showing.
    	if((thread.GameState==GameStateEnum.MAPLOADING)||
    			(thread.GameState==GameStateEnum.MAPLOADINGTOSCENE)||
    			(thread.GameState==GameStateEnum.LOADING))
    	{
    	}
    	else
    	{
    		try{Thread.sleep(10);}catch(Exception e){}
    		if(thread.loadingBar.isShown())thread.SetLoadingBar(2);
    	}
    	// ResumeGame sets LastPauseSnd. Music restarts on the first frame after that unless the
    	// state is EXITGAME, and the flag is cleared either way only on that path.
    	if(!((thread.GameState==GameStateEnum.EXITGAME))&&thread.LastPauseSnd)
    	{
    		if(thread.mGame.mp!=null&&!thread.mGame.mp.isPlaying())thread.mGame.mp.start();
    		thread.LastPauseSnd=false;
    	}
    	// After a resume, the name box is reopened when the main menu is at animation step
    	// MenuAni[2]==5 and the box is not already shown.
    	if((thread.LastPause))
    	{
    		if(thread.GameState==GameStateEnum.PLAYMAINMENU && thread.mGame.tm.MenuAni[2]==5)
    		{
    			if(!thread.nameBox.isShown())thread.SetNameEditBox(1);
    		}
    		thread.LastPause=false;
    	}

    	if(thread.mGame.ui.GoExit)
    	{
    		thread.mGame.ui.GoExit=false;
    		thread.mGame.ui.LoadExitGame();
    	}
		Thread.yield();
    	// Uses the same lock as onTouch. Because TouchProcess runs while the lock is held, a
    	// UI-thread touch waits until the queue is drained. The count is reset to 0 so the slots
    	// can be reused.
    	synchronized(thread.TouchData)
    	{
    	for(int i=0; i<thread.TouchCount; i++)
    	{
    		thread.TouchProcess(thread.TouchData[i][0], thread.TouchData[i][1], thread.TouchData[i][2], thread.TouchData[i][3]);
    	}
    	
    	thread.TouchCount = 0;
    	}
    	
    }
    
	public void PlaySaveInQuiry() {
	}
    
    /**
     * The orthographic projection maps the logical RealWidth x RealHeight (800x480) with the
     * origin at the top left and y pointing down, whatever the surface size is. The ONE /
     * ONE_MINUS_SRC_ALPHA blend expects premultiplied alpha. The pacing mark is reset so the first
     * frame does not sleep.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) 
    {
	    GL11 gl11=(GL11) gl;
		gl11.glMatrixMode(GL11.GL_PROJECTION);
		gl11.glLoadIdentity(); 
		gl11.glOrthof(0.0f, thread.RealWidth, thread.RealHeight, 0.0f, -1.0f, 1.0f); 
		gl11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		gl11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		gl11.glEnable(GL10.GL_TEXTURE_2D);
		gl11.glDisable(GL10.GL_DEPTH_TEST); 
		gl11.glEnable(GL10.GL_BLEND);
		gl11.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);
		framechecklasttime  = System.currentTimeMillis();
    }
    
    /**
     * The offscreen buffer is created at the logical 800x480 size; onDrawFrame later composites it
     * onto the surface.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) 
    {
		thread.mRun = true;
		framechecklasttime  = System.currentTimeMillis();
		
		thread.im.Set11(gl);	// opengl setting
		thread.im.MakeOffBuff( thread.im.OffBuffer[0], thread.RealWidth, thread.RealHeight );
    }

	/**
	 * The decoded values are written into fields of the activity held in NinjaActivity.mContext
	 * and reset to 0 first. sendAction is 0 for down, 1 for up or cancel and 2 for move. The
	 * pointer-id mask and shift extract the pointer index bits of the action.
	 */
	public boolean onTouch(View v, MotionEvent e) {
		((NinjaActivity) NinjaActivity.mContext).action = e.getAction();

		((NinjaActivity) NinjaActivity.mContext).ID =0 ;
		((NinjaActivity) NinjaActivity.mContext).pointer_index = 0 ;
		((NinjaActivity) NinjaActivity.mContext).y = 0 ;
		((NinjaActivity) NinjaActivity.mContext).x = 0 ;
		((NinjaActivity) NinjaActivity.mContext).sendAction = 0 ;

		((NinjaActivity) NinjaActivity.mContext).pointer_index = (((NinjaActivity) NinjaActivity.mContext).action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		((NinjaActivity) NinjaActivity.mContext).pointer_index = (((NinjaActivity) NinjaActivity.mContext).action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

		switch(((NinjaActivity) NinjaActivity.mContext).action & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
		{
			((NinjaActivity) NinjaActivity.mContext).ID = e.getPointerId(0);
			((NinjaActivity) NinjaActivity.mContext).sendAction = 0;
			((NinjaActivity) NinjaActivity.mContext).x = (int) e.getX();
			((NinjaActivity) NinjaActivity.mContext).y = (int) e.getY();
		}break;
		// A move reports only pointer index 0, so further fingers moving produce no queued entries
		// of their own.
		case MotionEvent.ACTION_MOVE:
		{
			((NinjaActivity) NinjaActivity.mContext).ID = e.getPointerId(0);
			((NinjaActivity) NinjaActivity.mContext).sendAction = 2;
			((NinjaActivity) NinjaActivity.mContext).x = (int) e.getX();
			((NinjaActivity) NinjaActivity.mContext).y = (int) e.getY();
		}break;
		case MotionEvent.ACTION_POINTER_DOWN:
		{
			((NinjaActivity) NinjaActivity.mContext).pointer_index = (((NinjaActivity) NinjaActivity.mContext).action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;	
			((NinjaActivity) NinjaActivity.mContext).ID = e.getPointerId(((NinjaActivity) NinjaActivity.mContext).pointer_index);
			// The coordinates are set only when a pointer id came back. The ID check below still
			// decides whether the event is queued.
			if(((NinjaActivity) NinjaActivity.mContext).ID != -1)
			{
				((NinjaActivity) NinjaActivity.mContext).sendAction = 0;
				((NinjaActivity) NinjaActivity.mContext).x = (int) e.getX(((NinjaActivity) NinjaActivity.mContext).pointer_index);
				((NinjaActivity) NinjaActivity.mContext).y = (int) e.getY(((NinjaActivity) NinjaActivity.mContext).pointer_index);
			}
		}break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		{
			((NinjaActivity) NinjaActivity.mContext).ID = e.getPointerId(0);
			((NinjaActivity) NinjaActivity.mContext).sendAction = 1;
			((NinjaActivity) NinjaActivity.mContext).x = (int) e.getX();
			((NinjaActivity) NinjaActivity.mContext).y = (int) e.getY();
		}break;
		case MotionEvent.ACTION_POINTER_UP:
		{
			((NinjaActivity) NinjaActivity.mContext).pointer_index = (((NinjaActivity) NinjaActivity.mContext).action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			((NinjaActivity) NinjaActivity.mContext).ID = e.getPointerId(((NinjaActivity) NinjaActivity.mContext).pointer_index);

			if(((NinjaActivity) NinjaActivity.mContext).ID != -1)
			{
				((NinjaActivity) NinjaActivity.mContext).sendAction = 1;
				((NinjaActivity) NinjaActivity.mContext).x = (int) e.getX(((NinjaActivity) NinjaActivity.mContext).pointer_index);
				((NinjaActivity) NinjaActivity.mContext).y = (int) e.getY(((NinjaActivity) NinjaActivity.mContext).pointer_index);
			}
		}break;
		default:
			return false;
		}

		// A negative ID leaves the event unconsumed. Otherwise at most 10 entries are queued
		// between frames; further events are dropped but still reported as handled.
		if(((NinjaActivity) NinjaActivity.mContext).ID < 0)
			return false;
		else
		{
			synchronized(thread.TouchData)
			{
			if(thread.TouchCount<10)
			{
				int now= thread.TouchCount;
				thread.TouchData[now][0]=((NinjaActivity) NinjaActivity.mContext).sendAction;
				thread.TouchData[now][1]=((NinjaActivity) NinjaActivity.mContext).x;
				thread.TouchData[now][2]=((NinjaActivity) NinjaActivity.mContext).y;
				thread.TouchData[now][3]=((NinjaActivity) NinjaActivity.mContext).ID;
				thread.TouchCount++; 
			}
			}
			return true;
		}
	}
	/**
	 * A plain inner class with no superclass of its own. It holds the state shared between the
	 * render callbacks, touch input and the Game objects, and it reaches the outer handler
	 * directly.
	 */
	public class MainThread
	{
		int LoadingRequest;
		boolean hasOptionFile;
		boolean mRun;
		GameStateEnum GameState, LastGameState;
		int LoadingState, LoadingDelay, MapLoadingState;
		byte[] option;
		long checktime=0;
		int TouchCount=0;
		/**
		 * Each of the 10 rows holds action, x, y and pointer id, in the order TouchProcess takes
		 * them.
		 */
		int TouchData[][];
		int fps;
		boolean Arm;
		String armMsg;
		boolean InventoryFull;
		boolean MorePresent;
		int armResult;
		int State;
		boolean GoSaveLCD;
		boolean Load_Game;
		String deviceID;
		int WIDTH, RealWidth, HEIGHT, RealHeight;
		int viewWidth, viewHeight;
		boolean useBuffer;
		/**
		 * Both rates come out as 1.0, since WIDTH equals RealWidth and HEIGHT equals RealHeight.
		 */
		float touchRateX, touchRateY;
		Vibrator vi;
		CommonUtil cUtil;
		public SurfaceHolder mSurfaceHolder;
	    boolean isOffline;
	    Rect[] tpoint;
	    TouchPointDat[] td;
		ImageProcess im;
		Game mGame;
		Context mContext;
		GL10 thisGl;
		int frame;
		long time, agoTime, nowTime;
		ItemData[] present;
		
		int LoadingByResumeState;
		int LoadingByResumeTotalCount;
		
		ProgressBar loadingBar;
		EditText nameBox;
		long currenttime = System.currentTimeMillis();
		long lasttime = currenttime;
		
		boolean LastPause = false, LastPauseSnd = false;
		
		ConnectivityManager manager;
		String OSVersion, VERSION, device, model;
		String mdn = "", min = "";
		int SDK_VERSION;
		byte Re;
		int Er;
		byte carrier;
		String carrierName;
		String APPID;
		String Language;
		String Country;
		boolean buyCache = false;
		boolean BackKey = false;
		byte[] optdat = new byte[40];
		int PauseCheck = 0;
		
		/**
		 * LoadKind picks the onDrawFrame loader: 0 title, 1 map, 2 return to LastGameState and
		 * save, 3 resume load. Resetting LoadingDelay makes the bar show again on the next frame.
		 */
		public void LoadLoading(int LoadKind)
		{ 
			GameState = GameStateEnum.LOADING;
			LoadingState = LoadKind;
			LoadingDelay = 0;
		}
		
		TalkDat ctalk;
		boolean Loading;
		
		/**
		 * namebox is -1 so that a mode outside 1 to 3 does nothing in the handler.
		 */
		public void SetLoadingBar(int mode){		// 1 : visible, 2 : gone, 3 : invisible
			Bundle b=new Bundle();
			b.putInt("progress", mode);
			b.putInt("namebox", -1);
			Message msg = handler.obtainMessage();
			msg.setData(b);
			handler.sendMessage(msg);
		}
		/**
		 * progress is -1 so the handler always reaches the name-box branch; the mode values are
		 * those handled there.
		 */
		public void SetNameEditBox(int mode){
			System.err.println("Set NameBox : "+mode );
			Bundle b=new Bundle();
			b.putInt("namebox", mode);
			b.putInt("progress", -1);
			Message msg = handler.obtainMessage();
			msg.setData(b);
			handler.sendMessage(msg);
		}
		
		/**
		 * Touches are ignored during LOADING, and on the logo while TAni[0] is 0 and armResult is
		 * 1. Raw coordinates are divided by im.plusx and im.plusy to get logical ones; with a
		 * factor of 2, raw x 600 becomes 300.
		 */
		public void TouchProcess(int Act, int x, int y, int ID) {

			if((GameState==GameStateEnum.LOGO)&&(mGame.Lg.TAni[0]==0)&&(thread.armResult==1))
				return;
			if(GameState==GameStateEnum.LOADING)return;
			int xx=0,yy=0;
			xx = (int) (x/im.plusx);
			yy = (int) (y/im.plusy);
			
			// While the popup object is alive, every touch goes to MainMenuTouch whatever
			// GameState is.
			if(mGame.ui.obj.mAlive==true)
			{
					mGame.tm.MainMenuTouch(Act, xx, yy,ID);
			}
			else
			{
		    	switch(GameState)
		    	{
		    	case PLAYTITLE:
		    		if(Act==0)mGame.tm.GoMainMenu = true;
		    		break;
		    	case PLAYGAME:
		    		mGame.TouchCheck(Act, xx, yy,ID);
		    		break;
		    	case PLAYPOPUP:
		    		mGame.ui.PopTouch(Act, xx, yy,ID);
		    		break;
		    	case PLAYMAP:
		    		mGame.map.MapTouch(Act, xx, yy,ID);
		    		break;
		    	case PLAYOUT:
					mGame.ui.GameOutTouch(Act, xx, yy,ID);
		    		break;
		    	case PLAYSCENE:
		    		mGame.sProc.SceneTouch(Act, xx, yy,ID);
		    		break;
		    	case PLAYMAINMENU:
		    		mGame.tm.MainMenuTouch(Act, xx, yy,ID);
		    		break;
		    	case EXITGAME:
					mGame.ui.ExitGameTouch(Act, xx, yy,ID);
		    		break;
		    	case PAUSEGAME:
		    		// Any touch-down on the pause screen plays sound 39 and goes straight back to
		    		// PLAYGAME.
		    		if(Act==0)
		    		{
		    			mGame.PlaySnd(39, false);
		    			GameState = GameStateEnum.PLAYGAME;
		    		}
		    		break;
				case SAVE_INQUIRY:
					mGame.tm.MainMenuTouch(Act, xx, yy,ID);
					break;
		    	case LOGO:
					mGame.tm.MainMenuTouch(Act, xx, yy,ID);
		    		break;
		    	default:
		    		break;
		    	}
			}
    	
		}
		/**
		 * Only sets flags; the next onDrawFrame restarts music and restores the name box.
		 */
		public void ResumeGame()
		{
			LastPause = true;
			LastPauseSnd = true;
		}
		public void PauseGame()
		{
			// In PLAYGAME a mini-game gets the pause screen. Otherwise held touches are released
			// first and the in-game popup opens with PLAYGAME as its state.
			if(GameState == GameStateEnum.PLAYGAME)
			{	
				if((mGame.MiniGamePlay!=0))
						mGame.ui.LoadPauseGame();
				else
				{
					mGame.TouchAllRelease();
					mGame.ui.LoadGamePopupUI(GameStateEnum.PLAYGAME);
				}
			}
			if(mGame.mp != null)
			{
				if(mGame.mp.isPlaying())
				{
					mGame.mp.pause();
				}
			}

			mGame.StopSnd(false);
			SetLoadingBar(2);
			if(GameState==GameStateEnum.PLAYMAINMENU && mGame.tm.MenuAni[2]==5)
			{
				nameBox.isShown();
			}

		}

		// true when both files have the same contents (also when they cannot be read)
		public boolean isSame(String srcFileName, String dstFileName)
		{
			// available() is taken as the file size, so files of different lengths return false
			// before anything is read.
			FileInputStream srcIn = null, dstIn = null;
			try
			{
				srcIn = mContext.openFileInput(srcFileName);
				dstIn = mContext.openFileInput(dstFileName);
				int srcSize = srcIn.available();
				int dstSize = dstIn.available();
				if(srcSize != dstSize)
					return false;
				byte[] srcBuff = new byte[srcSize];
				byte[] dstBuff = new byte[dstSize];
				srcIn.read(srcBuff);
				dstIn.read(dstBuff);
				srcIn.close();
				dstIn.close();
				for(int i=0; i<srcSize; i++)
				{
					if(srcBuff[i] != dstBuff[i])
						return false;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				try{ if(srcIn != null) srcIn.close(); }catch(Exception e){}
				try{ if(dstIn != null) dstIn.close(); }catch(Exception e){}
			}
			return true;
		}

		public MainThread(NinjaMain mainContext, Context context, int mWidth, int mHeight)
		{
			mContext = context;
			mMain = mainContext;
			Loading = false;
			option = new byte[4];
			TouchCount=0;
			TouchData= new int[10][4];
			// The logical resolution is fixed at 800x480, and the offscreen buffer and the
			// projection both use it.
			WIDTH = 800;
			RealWidth = 800;
			HEIGHT = 480;
			RealHeight = 480;
			viewWidth = mWidth;
			viewHeight = mHeight;
			// Build.VERSION.SDK is a string, so it is parsed to an int.
			SDK_VERSION = Integer.valueOf(Build.VERSION.SDK);
			if((SDK_VERSION==11)&(viewWidth == 1280) && (viewHeight == 800))
				viewHeight -= 47;	// API 11, 1280x800: height reduced by 47
			// The offscreen buffer is skipped only when the view, after the API 11 adjustment, is
			// exactly 800x480.
			if(viewWidth == WIDTH && viewHeight == HEIGHT)
				useBuffer = false;
			else
				useBuffer = true;
			
			touchRateX = (float)WIDTH/(float)RealWidth;
			touchRateY = (float)HEIGHT/(float)RealHeight;
			
			float rate_width = 1.0f, rate_height = 1.0f;
			// Only the width is tested, so an 800x600 view keeps 1.0 for both rates.
			if (mWidth == 800)
			{
				rate_width= 1.0f;
				rate_height= 1.0f;
			} 
			else // 나머지는 중심점,
			{
				// The offset is computed from the unadjusted mWidth and mHeight: 1280x800 gives
				// (1280-800)/2 = 240 and (800-480)/2 = 160, and a shorter view, e.g. height 400,
				// gives |(400-480)/2| = 40.
				rate_width= (int) (mWidth- WIDTH * rate_width)/2;
				rate_height= (int) (mHeight - HEIGHT * rate_height)/2;
				rate_height= (int) Math.abs((rate_height));
			}
			vi = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
			tpoint= new Rect[105];
			for(int i=0; i<105;i++)
				tpoint[i]=new Rect();
			td = new TouchPointDat[5];
			for(int i=0; i<5; i++)
				td[i] = new TouchPointDat();
			cUtil = new CommonUtil(this);
			ctalk = new TalkDat(this,mContext);
			im = new ImageProcess( this, rate_width, rate_height, mContext );
			mGame = new Game(this);

			// The option file is checked and options are loaded before the first frame. Load_Game
			// then makes that first frame load the logo, and the final SetLoadingBar(1) posts a
			// message to show the bar.
			hasOptionFile=mGame.OptionFile();
			mGame.LoadOption();
			frame=0;
			State=0;
			Load_Game=true;
			present=new ItemData[20];
			for(int i=0; i<20; i++)
				present[i]=new ItemData();
			GoSaveLCD=false;
			ctalk.Talk();
			SetLoadingBar(1);
		}
	}
}
