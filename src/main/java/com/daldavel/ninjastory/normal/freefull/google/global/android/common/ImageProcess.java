/*
 * Draws game graphics through OpenGL ES 1.1 fixed-function calls. Android Bitmaps, whether decoded
 * from packed raw resources or rendered from text, become power-of-two textures held in TextureEx
 * objects. Each texture is drawn as a four-vertex triangle strip whose corners insertVertices
 * writes. Text is rasterized once for each distinct string, colour and size into a cached texture,
 * and CheckDeleteTextTexture drops entries not flagged as drawn. Offscreen framebuffers,
 * framebuffer snapshots and clipped partial draws share the same vertex helpers. Set11 must run
 * before any method that uses gl11 or gl11ext, and every GL call needs a current GL context.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.GLES10;
import android.opengl.GLES11;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

public class ImageProcess {
	Context 			mContext;
	Paint				cPaint;
	NinjaMain.MainThread mMain;
	CommonUtil 			cUtil;
	/**
	 * Horizontal placement codes passed as Pos to DrawStr and DrawNum; POS_RIGHT and POS_CENTER
	 * have the same values as V_RIGHT and V_CENTER, so Draw can hand them straight to realPos as
	 * an align.
	 */
	final int POS_LEFT   = 0;
	final int POS_RIGHT  = 1;
	final int POS_CENTER = 2;
	/**
	 * Filter codes for DrawImgFilter and DrawImgEdge: 0 and 3 tint opaque black, 1 opaque red, 2
	 * black at 0.2 alpha; any other value keeps the current colour.
	 */
	final int BlackFilterPaint = 0;
	final int RedFilterPaint = 1;
	final int DarkGrayFilterPaint = 2;
	final int WhiteFilterPaint = 3;
	final int NONE = 0;
	
	/**
	 * realPos reads the low nibble of an align for the x anchor and the high nibble for the y
	 * anchor, so 0x21 (V_RIGHT with H_BOTTOM) moves the point left by the width and up by the
	 * height.
	 */
	final int V_LEFT    = 0;
	final int V_RIGHT   = 1;
	final int V_CENTER  = 2;
	final int H_TOP     = 0x10;
	final int H_BOTTOM  = 0x20;
	final int H_CENTER  = 0x30;
	final int LEFT_TOP      = 17;
	final int LEFT_BOTTOM   = 33;
	final int LEFT_CENTER   = 49;
	final int RIGHT_TOP     = 18;
	final int RIGHT_BOTTOM  = 34;
	final int RIGHT_CENTER  = 50;
	final int CENTER_TOP    = 19;
	final int CENTER_BOTTOM = 35;
	final int CENTER        = 51;
	/**
	 * Set by Set11. gl11 serves texture generation, viewports and FBO texture setup, and gl11ext
	 * serves the OES framebuffer calls, so both must be set before CreateTexture, MakeOffBuff or
	 * the buffer switches run.
	 */
	GL10 gl10;
	GL11ExtensionPack gl11ext;
	GL11 gl11;

	/**
	 * Casts the one GL object to both GL11 and GL11ExtensionPack; a GL object lacking either
	 * interface makes this throw ClassCastException.
	 */
	public void Set11(GL10 gl){ 
    	gl10 = gl;
    	gl11 = (GL11)gl;
    	gl11ext = (GL11ExtensionPack)gl11;
    }
	Paint alphapaint,AlphaFillRectPaint;
	Paint strPaint;
	Rect[] rect;
	/**
	 * Fill colour scaled to 0..1, written by SetColor and read by FillRect and FillRectAlpha.
	 */
	float  rr, gg, bb;
	int TextWidth;
	boolean setTextWidth;
    /**
     * Palette swap table of up to 20 rows: column 0 is the source ARGB colour and column 1 its
     * replacement; ChangeColorCount counts the live rows, and a 21st InsertChangePal before a
     * reset runs past the array.
     */
    int     ChangeColorDat[][];
    int     ChangeColorCount;
    final int FONT_WIDTH = 22;
    final int FONT_WIDTH_ENG = 14;
    float ww, hh;
    Rect r = new Rect();
    Rect setClip = new Rect();
    /**
     * LastMobNum is the mob number last loaded, or -1 when mobimgdat holds no resource; MobImgLoad
     * compares it to decide whether to read again.
     */
    int mobimgcount,LastMobNum,ImageAlpha;
    byte  mobimgdat[];
    /**
     * Mirror matrix rebuilt in MobImgLoad for the flipped copies.
     */
    Matrix met;
    /**
     * Scratch array of eight floats shared by FillRect, FillRectAlpha and the DrawImgSize family;
     * it holds one quad's four corners until they are copied to floatRectBuffer or a texture
     * region.
     */
    float[] RectVerticle;
    /**
     * Direct, native-order buffer of 8 floats (32 bytes) so GL can read the rectangle vertices
     * from it.
     */
    ByteBuffer byteRectBuffer;
    FloatBuffer floatRectBuffer;
    /**
     * Three snapshot textures indexed by SaveLCD and RestoreLCD.
     */
    TextureEx[] LCDBuffer;
    int LCDBufferCount = 3;
    
    /**
     * The first rewind makes put start at index 0, and the second resets the position so
     * glVertexPointer reads the eight floats from the start.
     */
    public void setRectRegion()
	{

		floatRectBuffer.rewind();
		floatRectBuffer.put(RectVerticle);
		floatRectBuffer.rewind();
	}
    
    /**
     * Allocates every cache before drawing starts: ten Rects and RectFs, a 100-slot text texture
     * cache with its parallel key arrays, ten offscreen and three LCD back buffers, the font paint
     * at FONT_WIDTH, and three snapshot textures.
     */
    public ImageProcess(final NinjaMain.MainThread tMain, float count, float count2, Context tcont)
    {
    	RectVerticle = new float[8];
    	ByteBuffer  vbb = ByteBuffer.allocateDirect(8 * 4);
	    vbb.order(ByteOrder.nativeOrder());
	    byteRectBuffer = vbb;
		floatRectBuffer = byteRectBuffer.asFloatBuffer();
    	mMain = tMain;
    	// Callers set only the clip's left and right; top and bottom span the screen.
    	setClip.bottom = mMain.RealHeight;
    	cUtil = mMain.cUtil;
	    mContext = tcont;
    	cPaint = new Paint();
    	alphapaint = new Paint();
    	AlphaFillRectPaint = new Paint();
    	AlphaFillRectPaint.setStyle(Paint.Style.FILL);
		strPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strPaint.setTextSize(Math.round(Font_Width * ww));
		strPaint.setTypeface(Typeface.MONOSPACE);
		strPaint.setAntiAlias(true);	
		rect = new Rect[10];
		
		for(int i=0;i<10;i++){
			rect[i] = new Rect();
		}

        // Ratio of the view size to the logical game size on each axis; a view 1280 wide over a
        // WIDTH of 640 gives 2.
        plusx = mMain.viewWidth/(float)mMain.WIDTH;
        plusy = mMain.viewHeight/(float)mMain.HEIGHT;
		ChangeColorDat = new int[20][2];
        met = new Matrix();
        ChangeColorCount = 0;
		rectf = new RectF[10];
		for(int i=0;i<10;i++){  
			rectf[i] = new RectF();
		}
		n = new byte[10];
		TextTex = new TextureEx[100];
		TextureEx.alloc(TextTex);
		TextStr          = new String[100];
		for(int i=0;i<TextStr.length;i++) TextStr[i] = new String();
		TextTexNum   	 = new int[100];
		TextSize         = new int[100];
		TextColor        = new int[100];
		TextDraw         = new boolean[100];
		TextCount        = 0;
		// -1 means no wrap width; DrawStr and the measuring methods wrap only while fontWid is
		// positive.
		fontWid = -1;
		OffBuffer       = new OffscreenBuffer[10];
		for(int i=0;i<OffBuffer.length;i++) OffBuffer[i] = new OffscreenBuffer();
		LCDBackBuffer   = new OffscreenBuffer[3];
		for(int i=0;i<LCDBackBuffer.length;i++) LCDBackBuffer[i] = new OffscreenBuffer();
		FontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// ChangeFontSize also sets Font_Width, which DrawStr uses as part of its cache key.
		ChangeFontSize(FONT_WIDTH);
		FontPaint.setTypeface(null);
		NonChange = false;
		// -1 makes the first MobImgLoad read its resource.
		LastMobNum = -1;
		ImageAlpha = 100;
		LCDBuffer = new TextureEx[LCDBufferCount];
    	TextureEx.alloc(LCDBuffer);
	}
    /**
     * Takes corner coordinates, not a width and height.
     */
    public void SetRect(Rect rect,int x,int y,int xx,int yy){ //int型を書き換え
    	rect.left = x;
    	rect.top = y;
    	rect.right = xx;
    	rect.bottom = yy;
    }
    
    public void SetRectF(RectF rectf,float x,float y,float xx,float yy){ //floatを書き込み
    	rectf.left = x;
    	rectf.top = y;
    	rectf.right = xx;
    	rectf.bottom = yy;
    }
    
    /**
     * Turns the width and height into right and bottom edges; REPLACE drops whatever clip the
     * canvas had before.
     */
    public void SetClip(int x,int y,int width,int height,Canvas canvas){
       	canvas.clipRect(x, y, x + width, y + height, android.graphics.Region.Op.REPLACE);
    }
    
    /**
     * Restores a clip covering the whole RealWidth by RealHeight area.
     */
    public void FreeClip(Canvas canvas){
    	canvas.clipRect(0, 0, mMain.RealWidth, mMain.RealHeight, android.graphics.Region.Op.REPLACE);
    }
    
    /**
     * Smallest power of two, at least 2, that is not below wid: 2 gives 2, 3 gives 4, 100 gives
     * 128, and 0 or negative gives 2.
     */
    public int TextureImgSize(int wid){
    	int ret;
    	for(ret = 2;wid > ret;ret *= 2);
    	return ret;
    }
    
    public void SetTextWidth(int wid){
    	setTextWidth = true;
    	TextWidth = wid;
    }
    
    /**
     * Parallel arrays forming the text cache: for entry i, TextStr, TextSize and TextColor are the
     * lookup key, TextTexNum is its slot in TextTex, and TextDraw marks it as drawn. Entries
     * 0..TextCount-1 are live and kept packed.
     */
    int[] TextTexNum,TextSize,TextColor;
	boolean TextDraw[];
	String TextStr[];
	int TextCount;
	int fontWid;
	TextureEx[] TextTex;
	OffscreenBuffer[] OffBuffer, LCDBackBuffer;
    /**
     * Wraps at Wid pixels for this call only; fontWid goes back to -1 afterwards so later calls do
     * not wrap.
     */
    public void DrawStrWid(String str,int sx,int sy,int Pos, int Wid, boolean Clip){
    	fontWid = Wid;
    	DrawStr(str,sx,sy,Pos,Clip);
    	fontWid = -1;
    }
    
    /**
     * Draws text from the texture cache and rasterizes it on a miss. The key is the string,
     * NowFontColor and Font_Width; the wrap width is not in the key, so the same text later drawn
     * at another width reuses the first texture.
     */
    public void DrawStr(String str,int x,int y,int Pos, boolean Clip){
    	int RealWid = mMain.WIDTH;
    	int TextFind = -1;
    	// An empty string draws nothing and never enters the cache.
    	if(str.length() <= 0) return;
    	int i;
    	for(i=0;i<TextCount;i++){
    		if(str.compareTo(TextStr[i]) == 0 && NowFontColor == TextColor[i] && Font_Width == TextSize[i]){
    			TextFind = i;
    			// Setting i to TextCount stops the search at the first match.
    			i = TextCount;
    		}
    	}
    	if(TextFind < 0){
       		// Picks the first TextTex slot whose ID is -1, meaning free; if none is free,
       		// TextTexNum[TextCount] keeps the value it already had.
       		for(i=0;i<100;i++){
        		if(TextTex[i].ID[0] == -1){
        			TextTexNum[TextCount] = i;
        			i = 100;
        		}
        	}
    		// With no wrap width, text may be as wide as the logical screen WIDTH.
    		if(fontWid > 0) RealWid = fontWid;
    		CreateTextTexture(TextTex[TextTexNum[TextCount]],str,RealWid,Pos);
    		TextStr[TextCount] = str;
    		TextSize[TextCount] = Font_Width;
    		TextColor[TextCount] = NowFontColor;
    		TextFind = TextCount;
    		TextCount++;
    	}
    	// With Clip, centred text moves left by half its texture width and is trimmed to setClip;
    	// without it, Draw anchors the texture by Pos through realPos.
    	if(Clip){
    		if(Pos == POS_CENTER)
    			DrawImgClip(TextTex[TextTexNum[TextFind]],x - TextTex[TextTexNum[TextFind]].w/2,y,0);
    		else if(Pos == POS_LEFT)
    			DrawImgClip2(TextTex[TextTexNum[TextFind]],x,y,0);
    		else if(Pos == POS_RIGHT)
    			DrawImgClip(TextTex[TextTexNum[TextFind]],x,y,0);
    	}else Draw(TextTex[TextTexNum[TextFind]],x,y,Pos);
    	// Marks the entry as used so CheckDeleteTextTexture keeps it.
    	TextDraw[TextFind] = true;

    }
    
    /**
     * Deletes each live entry whose TextDraw flag is false; i steps back after a delete because
     * DeleteTextTexture shifts the next entry into slot i.
     */
    public void CheckDeleteTextTexture(){
        for(int i=0;i<TextCount;i++){
        	if(TextDraw[i] == false){
        		DeleteTextTexture(i);
        		i--;
        	}
        }
    }
    
    /**
     * Frees the entry's GL texture, then shifts later entries down one place to keep the cache
     * packed; with three entries, deleting 1 moves entry 2 into slot 1 and leaves TextCount at 2.
     */
    public void DeleteTextTexture(int num){
    	DeleteTexture(TextTex[TextTexNum[num]]);
    	for(int i=num;i<TextCount-1;i++){
    		TextTexNum[i] = TextTexNum[i+1];
    		TextSize[i] = TextSize[i+1];
    		TextColor[i] = TextColor[i+1];
    		TextStr[i] = TextStr[i+1];
    		TextDraw[i] = TextDraw[i+1];
    	}
    	TextCount--;
    }
    
    /**
     * Renders msg2 into a power-of-two ARGB bitmap with the Canvas DrawStr, uploads it as a
     * linear-filtered texture, and limits the texture coordinates to the text area. Width comes
     * from GetFontWidth unless a wrap width is set, and height from GetFontHeigth at maxwid. Text
     * measuring 150 by 40 goes into a 256 by 64 bitmap, with coordinates up to 150/256 and 40/64.
     */
    public void CreateTextTexture(TextureEx tex,String msg2,int maxwid, int Pos)
    {
    	int FW = fontWid;
    	float xx,yy;
        if(fontWid < 0) xx = GetFontWidth(msg2);
        else xx = fontWid;
        yy = GetFontHeigth(msg2,maxwid);

		Bitmap tempBitmap = Bitmap.createBitmap(TextureImgSize((int) xx), TextureImgSize((int) yy),
				Bitmap.Config.ARGB_8888);
		Canvas tmpC = new Canvas(tempBitmap);

		// The Canvas DrawStr wraps at fontWid, so it holds maxwid during the render and gets its
		// old value back after.
		fontWid = maxwid;
		DrawStr(msg2, 0, 0, Pos, tmpC);
		fontWid = FW;

		// Deleting first frees any texture the slot held before a new name is generated into
		// tex.ID.
		GLES11.glDeleteTextures(1, tex.ID, 0);
		GLES11.glGenTextures(1, tex.ID, 0);
		GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, tex.ID[0]);
		GLES11.glTexParameterf(GLES11.GL_TEXTURE_2D, GLES11.GL_TEXTURE_MAG_FILTER, GLES11.GL_LINEAR);
		GLES11.glTexParameterf(GLES11.GL_TEXTURE_2D, GLES11.GL_TEXTURE_MIN_FILTER, GLES11.GL_LINEAR);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, tempBitmap, 0);

		float ww, hh;
		ww = tempBitmap.getWidth();
		hh = tempBitmap.getHeight();

		insertVertices(tex.tex, 0, 0, xx / ww, yy / hh);

		tex.setCreateTextureRegion();

		tex.x = 0;
		tex.y = 0;
		// w and ww hold the text size and texw and texh the bitmap size; DrawImgSize divides by
		// the latter to get texture coordinates.
		tex.w = tex.ww = xx;
		tex.h = tex.hh = yy;
		tex.texw = ww;
		tex.texh = hh;
		tempBitmap.recycle();
    	
    }
    
    
    /**
     * Reads a packed resource: a count at offset 0, then an 8-byte record of data offset and size
     * for each entry, starting at offset 4, with offsets counted from the end of that table.
     * Entries StartPo..StartPo+Count-1 are decoded into tex starting at po. With a count of 5,
     * entry 2's offset is at byte 20 and its size at 24, and its data starts at that offset plus
     * 44.
     */
    public void LoadTexture(TextureEx[] tex, int ID,int StartPo, int Count,
            int po, boolean Extension) {
    	

		byte[] dat = null;
		try {
			InputStream is = mContext.getResources().openRawResource(ID);
	        // The whole resource is read into dat in one call, sized by available().
	        dat = new byte[is.available()];
	        is.read(dat);
		    is.close();
		    int filecount = cUtil.getInt(dat, 0);
		    int pos,siz,wid,hei;
		    // The loop counts from 0 but acts only from StartPo on.
		    for(int i=0;i<StartPo+Count;i++){
		    	if(i >= StartPo){
			    	pos = cUtil.getInt(dat, i * 8 + 4) + filecount * 8 + 4;
			    	siz = cUtil.getInt(dat, i * 8 + 8);
			    	Bitmap bit = BitmapFactory.decodeByteArray(dat, pos, siz);
			    	wid = bit.getWidth();
			    	hei = bit.getHeight();
				    CreateTexture(tex[i - StartPo + po], bit);
				    tex[i - StartPo + po].w = wid;
				    tex[i - StartPo + po].h = hei;
				    bit.recycle();
		    	}
		    }
			dat = null;
		}catch (Exception e)              
	    {
	    	// Any failure, such as a missing resource or an image that fails to decode, is only
	    	// logged with the resource ID; textures already made stay loaded.
	    	Log.i("ErrorLog", "FileLoad Error" + " : " + ID);
		}
    	
    }
	/**
	 * Copies bit into the top-left corner of a power-of-two ARGB bitmap, uploads that with linear
	 * filtering, and maps the texture coordinates to the used part. Any texture tex already holds
	 * (ID 0 or more) is deleted first. The caller keeps bit; only the temporary bitmap is recycled
	 * here.
	 */
	public void CreateTexture(TextureEx tex,Bitmap bit)
	{
		{
	        Bitmap tempBitmap = Bitmap.createBitmap(TextureImgSize(bit.getWidth()), TextureImgSize(bit.getHeight()), Bitmap.Config.ARGB_8888);
			Canvas tmpC = new Canvas(tempBitmap);
			tmpC.drawBitmap(bit, 0, 0, null);

	        if(tex.ID[0] >= 0){
	            GLES11.glDeleteTextures(1, tex.ID, 0);
	        }
	        gl11.glGenTextures(1, tex.ID, 0);
	        GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, tex.ID[0]);
	        GLES11.glTexParameterf(GLES11.GL_TEXTURE_2D, GLES11.GL_TEXTURE_MAG_FILTER, GLES11.GL_LINEAR);
	        GLES11.glTexParameterf(GLES11.GL_TEXTURE_2D, GLES11.GL_TEXTURE_MIN_FILTER, GLES11.GL_LINEAR);
	        
	        GLUtils.texImage2D(GLES11.GL_TEXTURE_2D, 0, tempBitmap, 0);
	        insertVertices(tex.tex, 0, 0, bit.getWidth()/(float)tempBitmap.getWidth(), bit.getHeight()/(float)tempBitmap.getHeight());
	        tex.setCreateTextureRegion();
	        tex.x = 0;
	        tex.y = 0;
	        // ww and hh are the size to draw at; callers set w and h themselves.
	        tex.ww = bit.getWidth();
	        tex.hh = bit.getHeight();
	        tex.texw = tempBitmap.getWidth();
	        tex.texh = tempBitmap.getHeight();
	        tempBitmap.recycle();

		}
	}
	
	/**
	 * Frees the GL texture and the TextureEx buffers of each element.
	 */
	public void DeleteTexture(TextureEx[] tex)
	{
		int len = tex.length;
		for(int i=0;i<len;i++){
			GLES11.glDeleteTextures(1, tex[i].ID, 0);
			tex[i].DeleteTexBuffer();
		}
	}
    public void DeleteTexture(TextureEx tex)
    {
		GLES11.glDeleteTextures(1, tex.ID, 0);
		tex.DeleteTexBuffer();
    }

    
    /**
     * Takes entry num of an outer packed resource, itself a packed set of images, decodes its
     * first LoadCount images into tex from slot 0, and copies 2-byte records from the tail of the
     * entry into posdat. For the chhead resource a palette swap picked by ChangePal is added
     * first. ChangeColorCount is cleared at the end even after a failure, so swaps do not carry
     * into the next load.
     */
    public void LoadImgCh(TextureEx[] tex,int ID,int num,byte[][] posdat,int LoadCount,int ChangePal){

		byte[] dat;
		try {
			InputStream is = mContext.getResources().openRawResource(ID);
	        dat = new byte[is.available()];
	        is.read(dat);
		    is.close();
		    int FileCount = cUtil.getInt(dat, 0);
        	int pos = cUtil.getInt(dat, num * 8 + 4);
        	int siz = cUtil.getInt(dat, num * 8 + 8);
        	byte[] imgdat = new byte[siz];
        	// The outer offset counts from the end of the outer table (FileCount*8+4), as in
        	// LoadTexture.
        	System.arraycopy(dat, FileCount * 8 + 4 + pos, imgdat, 0, siz);
			dat = null;
			int Count = cUtil.getInt(imgdat, 0);
			// A negative LoadCount loads Count-1 images.
			if(LoadCount < 0)LoadCount = Count-1;
			// Each case adds two swaps, mapping the same two source colours to a darker and a
			// lighter tone.
			if(ID == R.raw.chhead)
			switch(ChangePal)
			{
				case -1: InsertChangePal(255,0,255,0,0,0); InsertChangePal(0,255,254,54,51,47); break; //茶色
				case 0: InsertChangePal(255,0,255,71,8,8); InsertChangePal(0,255,254,155,19,19); break; //赤色
				case 1: InsertChangePal(255,0,255,8,55,71); InsertChangePal(0,255,254,19,124,155); break; //青色
				case 2: InsertChangePal(255,0,255,62,79,0); InsertChangePal(0,255,254,139,169,0); break; //緑色
				case 3: InsertChangePal(255,0,255,79,0,50); InsertChangePal(0,255,254,169,0,115); break; //桃色
				case 4: InsertChangePal(255,0,255,97,63,0); InsertChangePal(0,255,254,188,134,0); break; //金色
				case 5: InsertChangePal(255,0,255,157,157,157); InsertChangePal(0,255,254,179,179,179); break; //銀色
				case 6: InsertChangePal(255,0,255,39,39,39); InsertChangePal(0,255,254,91,91,91); break; //黒色
				case 7: InsertChangePal(255,0,255,31,0,79); InsertChangePal(0,255,254,71,0,169); break; //紫色
			}

		    for(int i=0;i<LoadCount;i++){
		    	// The slot's old texture is freed before it is reused.
		    	DeleteTexture(tex[i]);
		    	pos = cUtil.getInt(imgdat, i * 8 + 4) + Count * 8 + 4;
		    	int datsiz = cUtil.getInt(imgdat, i * 8 + 8);
		    	Bitmap bit;
		    	// With swaps pending, the pixels are read out, remapped by ChangeColor and rebuilt
		    	// into a new ARGB bitmap.
		    	if(ChangeColorCount > 0){
			    	Bitmap BitImg = BitmapFactory.decodeByteArray(imgdat, pos, datsiz);
		    		int[] pix = new int[BitImg.getWidth()*BitImg.getHeight()];
		    		BitImg.getPixels(pix, 0, BitImg.getWidth(), 0, 0, BitImg.getWidth(), BitImg.getHeight());
		    		ChangeColor(pix,pix.length);
		    		bit = Bitmap.createBitmap(pix, BitImg.getWidth(), BitImg.getHeight(), Bitmap.Config.ARGB_8888);
		    		tex[i].w = bit.getWidth();
		    		tex[i].h = bit.getHeight();
		    		BitImg.recycle();
		    		pix = null;
		    	}else {
			    	bit = BitmapFactory.decodeByteArray(imgdat, pos, datsiz);
			    	tex[i].w = bit.getWidth();
			    	tex[i].h = bit.getHeight();
		    	}
			    CreateTexture(tex[i], bit);
			    // Yields between images so other threads get time during a long load.
			    Thread.yield();
		    }
		    // Position records begin near the end of the entry: siz 1000 and Count 5 give pos =
		    // 1000 - 9 + 1 = 992, so four 2-byte records fill bytes 992 to 999.
		    pos = siz - ((short)((Count-1) * 2 + 1)) + 1;
		    for(int i=0;i<LoadCount;i++){
		    	System.arraycopy(imgdat, pos, posdat[i], 0, 2);
		    	pos+=2;
		    }
		    imgdat = null;
			dat = null;
		}catch (Exception e) {
			e.printStackTrace();
		}
	    ChangeColorCount = 0;
    }

    
    /**
     * Reads the whole first mob resource for num up to 35, or the second one above that, and keeps
     * its table count; any exception is swallowed.
     */
    public void MobImgSet(int num){
    	try{
    		InputStream is;
        	int MaxNum = 35;
        	if(num <= MaxNum){
        		is = mContext.getResources().openRawResource(R.raw.mobimg);	        	
        	} else{
        		is = mContext.getResources().openRawResource(R.raw.mobimg1);	        	
        	}
		    mobimgdat = new byte[is.available()];
		    is.read(mobimgdat);
		    is.close();
		    mobimgcount = cUtil.getInt(mobimgdat, 0);
		}catch (Exception e) {}
    }
    
    /**
     * Loads Count images of mob num into tex[0..Count-1], plus mirrored copies into tex[10..] when
     * LoadDir is set. The resource is read again only when num is in a different block of 36 from
     * the last call: 12 then 30 reuse the data, 12 then 40 reload it.
     */
    public void MobImgLoad(TextureEx[] tex,int num,int MaxImgCount, int Count, boolean LoadDir){
    	if(LastMobNum < 0)
    		MobImgSet(num);
    	else if(LastMobNum / 36 != num / 36){
    		MobImgRelease();
    		MobImgSet(num);
    	}
    	LastMobNum = num;
    	int i = num;
    	// Numbers above 35 index the second resource from 0, so 40 becomes 4.
    	if(i > 35) i -= 36;
    	
        met.reset();
    	// A scale of -1 on x mirrors the image left to right.
    	met.preScale(-1, 1);

    	// Each mob has a nested table: pos is where its block starts, and image offsets inside it
    	// count from the end of a MaxImgCount-entry table at pos.
    	int pos =mobimgcount * 8 + 4;
		pos += cUtil.getInt(mobimgdat, i * 8 + 4);
		int datpos,datsiz;

		for(int i1=0;i1<Count;i1++){
			DeleteTexture(tex[i1]);
			// With MaxImgCount 8, image i1's data begins at its stored offset plus pos plus 68.
			datpos = cUtil.getInt(mobimgdat, pos + 4 + (i1 * 8)) + pos + MaxImgCount * 8 + 4;
			datsiz = cUtil.getInt(mobimgdat, pos + 8 + (i1 * 8));
	    	Bitmap bit = BitmapFactory.decodeByteArray(mobimgdat, datpos, datsiz);
	    	tex[i1].w = bit.getWidth();
	    	tex[i1].h = bit.getHeight();
		    CreateTexture(tex[i1], bit);
			if(LoadDir){
				// Builds the mirrored copy of the whole image through met.
				bit = Bitmap.createBitmap(bit, 0, 0, (int)tex[i1].getWidth(), (int)tex[i1].getHeight(), met, false);
				tex[i1 + 10].w = bit.getWidth();
				tex[i1 + 10].h = bit.getHeight();
				CreateTexture(tex[i1 + 10], bit);
			}
	    	bit.recycle();
		    Thread.yield();
		}
    }
    
    /**
     * Drops the cached resource so the next MobImgLoad reads it again.
     */
    public void MobImgRelease(){
    	mobimgdat = null;
    	mobimgcount = 0;
    	LastMobNum = -1;
    }
    
    /**
     * Replaces each pixel equal to a source colour with its target. Pixels are compared as whole
     * ARGB ints and Color.rgb sources are opaque, so translucent pixels are never swapped.
     */
    public void ChangeColor(int[] pix,int len){
    	for(int i=0;i<len;i++){
    		for(int j=0;j<ChangeColorCount;j++){
    			if(pix[i] == ChangeColorDat[j][0]){
    				pix[i] = ChangeColorDat[j][1];
    				// Moving j past the end stops at the first matching row, so a replaced pixel
    				// is not swapped again by a later row.
    				j = ChangeColorCount;
    			}
    		}
    	}
    }
    
    /**
     * Adds one swap row; rows stay until ChangeColorCount is reset, which LoadImgCh does after
     * each call.
     */
    public void InsertChangePal(int sr,int sg,int sb,int er,int eg,int eb){
    	ChangeColorDat[ChangeColorCount][0] = Color.rgb(sr, sg, sb);
    	ChangeColorDat[ChangeColorCount][1] = Color.rgb(er, eg, eb);
    	ChangeColorCount++;
    }
    
    
    
    /**
     * Clears the colour and depth buffers to opaque red.
     */
    public void init_opengl() {
        GLES11.glClearColor(1.0f, 0.0f, 0.0f, 1.0f);
        GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT | GLES11.GL_DEPTH_BUFFER_BIT);
    }
    
    /**
     * Writes a quad in triangle-strip order: top-left, top-right, bottom-left, bottom-right. A
     * negative w or h flips it, which DrawDir and DrawBuffer use. (10,20,30,40) gives 10,20 40,20
     * 10,60 40,60.
     */
    public void insertVertices(float[] array,float x,float y,float w,float h){

        array[0] = x;
        array[1] = y;

        array[2] = x + w;
        array[3] = y;

        array[4] = x;
        array[5] = y + h;

        array[6] = x + w;
        array[7] = y + h;
    }

    float[] info = new float[4]; //0 = x,1 = y,2 = w, 3 = h
    float[] pos = new float[2]; //0 = x,1 = y
    
    /**
     * Turns an anchor point into a top-left corner: info (100,50,40,20) with align 0x22, centre on
     * x and bottom on y, gives val (80,30).
     */
    public void realPos(float[] val,float[] info,int align) {
    	val[0] = info[0];
    	val[1] = info[1];

        switch(align & 0x0F) {
            case V_CENTER : val[0] -= info[2]/2.0f; break;
            case V_RIGHT :  val[0] -= info[2]; break;
            default : break;
        }
        switch(align & 0xF0) {
            case H_CENTER : val[1] -= info[3]/2.0f; break;
            case H_BOTTOM : val[1] -= info[3]; break;
            default : break;
        }
    }
	

	public void setPosition(float[] pp,float x,float y,float w,float h){
		pp[0] = x;
		pp[1] = y;
		pp[2] = w;
		pp[3] = h;
	}
    
    
    /**
     * Acts only while a bitmap is held, so a second call does nothing.
     */
    public void DeleteImg(IMG img){ //画像データを開放
    	if(img.bit != null){
    		img.bit.recycle();
    		img.bit = null;
    		img.SetSize(0,0);
    	}
    }
    
    /**
     * Takes 0..255 channels and stores them scaled for glColor4f: 255,128,0 gives 1, about 0.5 and
     * 0.
     */
    public void SetColor(float r,float g,float b){
    	rr = r/255.0f;
    	gg = g/255.0f;
    	bb = b/255.0f;

    }
    float plusx, plusy;
    public void DrawLine(int x,int y,int x2,int y2){
    }
    public void DrawLine(int x,int y,int x2,int y2,Canvas canvas){
    	canvas.drawLine(x, y, x2, y2,cPaint);

    }
    
    /**
     * Draws a solid quad in the SetColor colour. Texturing is switched off for the draw and back
     * on after, and the colour goes back to white, so later textured draws are not tinted.
     */
    public void FillRect(float x,float y,float w,float h){
    	GLES11.glColor4f(rr,gg,bb,1);
    	GLES11.glDisable(GLES11.GL_TEXTURE_2D);
    	insertVertices(RectVerticle, x, y, w, h);
    	setRectRegion();
		
		GLES11.glVertexPointer(2,GLES11.GL_FLOAT, 0, floatRectBuffer);
		GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
		GLES11.glEnable(GLES11.GL_TEXTURE_2D);
		GLES11.glColor4f(1,1,1,1);
    }
    /**
     * Alpha is 0..255 and the channels are multiplied by it: alpha 128 with red gives about
     * (0.5,0,0,0.5).
     */
    public void FillRectAlpha(float x,float y,float w,float h,float Alpha){
    	Alpha /= 255.0f;
    	GLES11.glColor4f(rr * Alpha,gg * Alpha,bb * Alpha,Alpha);
    	GLES11.glDisable(GLES11.GL_TEXTURE_2D);
    	insertVertices(RectVerticle, x, y, w, h);
    	setRectRegion();
		
		GLES11.glVertexPointer(2,GLES11.GL_FLOAT, 0, floatRectBuffer);
		GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
		GLES11.glEnable(GLES11.GL_TEXTURE_2D);
		GLES11.glColor4f(1,1,1,1);
    }
    
	RectF[] rectf;
	byte[] n;
    /**
     * Sums the digit images' widths plus Space per digit. Digits go into n least significant
     * first, offset by imgsp, and after the loop count is the index of the most significant digit:
     * 305 gives n = 5,0,3 and count 2.
     */
    int GetWidNum(int Num,TextureEx[] tex,int Space,int imgsp){
    	int wid = 0;
	    mMain.mGame.cUtil.SetArray(n, (byte) 0);
	    int count = 0;
	    for(int i=0;i<10;i++){
	    	n[count] = (byte)((Num % 10) + imgsp);
	    	count++;
	    	if(Num >= 10){
	    		Num /= 10;
	    	}else {
	    		// count is set to the last index written, so the loops below run from count down
	    		// to 0.
	    		count = i;
	    		i = 10;
	    	}
	    }
	    
	    for(int i=count;i>=0;i--){
	       	wid += tex[n[i]].w + Space;
	    }
	    return wid;
    	
    }

    /**
     * Draws Num from its most significant digit at the given anchor and returns the width drawn.
     */
    int DrawNum(int x,int y,int Num,TextureEx[] tex,int Space,int Len,int Position,int imgsp){
    	int wid = 0;
    	int pos = wid;
	    mMain.mGame.cUtil.SetArray(n, (byte) 0);
	    int count = 0;
	    for(int i=0;i<10;i++){
	    	n[count] = (byte)((Num % 10) + imgsp);
	    	count++;
	    	if(Num >= 10){
	    		Num /= 10;
	    	}else {
	    		count = i;
	    		i = 10;
	    	}
	    }
	    // Len is a minimum digit count: raising count reads n entries above the real digits, which
	    // hold what SetArray left there.
	    if(count < Len-1)count = Len-1;
	    if(Position == POS_CENTER || Position == POS_RIGHT){
		    for(int i=count;i>=0;i--){
		       	wid += tex[n[i]].w + Space;
		    }
		    // Centring halves the total: three 10-pixel digits with Space 2 total 36, so drawing
		    // starts at x - 18, and the return value is the full 36.
		    if(Position == POS_CENTER) wid /= 2;
	    }
	    for(int i=count;i>=0;i--){
	       	DrawImg(tex[n[i]], x + pos - wid,y);
	       	pos += tex[n[i]].w + Space;
	    }

    	return pos;
    }
    /**
     * Same as the DrawNum above, but each later digit is also moved down by YSpace.
     */
    int DrawNum(int x,int y,int Num,TextureEx[] tex,int Space, int YSpace, int Len,int Position,int imgsp){
    	int wid = 0;
    	int pos = wid;
    	mMain.mGame.cUtil.SetArray(n, (byte) 0);
	    int count = 0;
	    for(int i=0;i<10;i++){
	    	n[count] = (byte)((Num % 10) + imgsp);
	    	count++;
	    	if(Num >= 10){
	    		Num /= 10;
	    	}else {
	    		count = i;
	    		i = 10;
	    	}
	    }
	    if(count < Len-1)count = Len-1;
	    if(Position == POS_CENTER || Position == POS_RIGHT){
		    for(int i=count;i>=0;i--){
		       	wid += tex[n[i]].w + Space;
		    }
		    if(Position == POS_CENTER) wid /= 2;
	    }
	    for(int i=count;i>=0;i--){
	       	DrawImg(tex[n[i]], x + pos - wid,y);
	       	pos += tex[n[i]].w + Space;
	       	y+=YSpace;
	    }

    	return pos;
    }
    
	/**
	 * Anchors the texture at (x,y) by align using its w and h, then draws it at full size.
	 */
	public void Draw(TextureEx tex,float x, float y,int align){
		setPosition(info, x, y, tex.w, tex.h);
		realPos(pos,info,align);
	    DrawImg(tex, pos[0], pos[1]);

	}
	/**
	 * align goes on to DrawImgSize as its Pos, and the boolean has no effect.
	 */
	public void Draw(TextureEx tex,float x, float y,int align,boolean Clip){
		DrawImgClip(tex, x, y, align);
	}

    /**
     * Like DrawImg, but first resets the tint to opaque white, so an earlier SetAlpha or filter
     * does not apply.
     */
    public void DrawImgExtension(TextureEx tex,float x, float y){
    	GLES11.glColor4f(1f,1f,1f,1f);
        insertVertices(tex.ver, x, y, tex.ww, tex.hh); 
        DrawImgBasic(tex);
    }

    /**
     * Draws at ww by hh with whatever colour is current, so an earlier SetAlpha still applies.
     */
    public void DrawImg(TextureEx tex,float x, float y){
        insertVertices(tex.ver, x, y, tex.ww, tex.hh); 
        DrawImgBasic(tex);
    }

    /**
     * Stretches the width to w while still sampling the whole texture region.
     */
    public void DrawImgS(TextureEx tex,float x, float y,float w){
          insertVertices(tex.ver, x, y, w, tex.hh); 
          DrawImgBasic(tex);
    }

    /**
     * A negative height starting at y = hh flips the image vertically.
     */
    public void DrawBuffer(TextureEx tex){
        insertVertices(tex.ver, 0, tex.hh, tex.ww, -tex.hh); 
        DrawImgBasic(tex);
    }

    public void DrawBuffer(TextureEx tex,int x,int y){
        insertVertices(tex.ver, x, tex.hh + y, tex.ww, -tex.hh); 
        DrawImgBasic(tex);
    }
    
    /**
     * A negative alpha restores opaque white; otherwise all four channels become alpha/255, so 51
     * gives 0.2. The tint stays for later draws until it is reset.
     */
    public void SetAlpha(int alpha){
    	if(alpha < 0){
    	    GLES11.glColor4f(1f, 1f, 1f, 1f);

    	}else{
	    	float alp = alpha/255.0f;
		    GLES11.glColor4f(alp, alp, alp, alp);
    	}
   }
    /**
     * Tints with the filter colour for one draw, then resets to white.
     */
    public void DrawImgFilter(TextureEx tex,float x, float y,int Filter){
        switch(Filter){
        	case 0: GLES11.glColor4f(0, 0, 0, 1); break;
        	case 1: GLES11.glColor4f(1, 0, 0, 1); break;
        	case 2: GLES11.glColor4f(0, 0, 0, 0.2f); break;
        	case 3: GLES11.glColor4f(0, 0, 0, 1); break;
        	default:
        		break;
        }
    	DrawImg(tex, x, y);
    	GLES11.glColor4f(1, 1, 1, 1);

     }
    /**
     * Draws a black silhouette with opacity Alpha/255, Alpha being 0..255.
     */
    public void DrawImgFilterAlpha(TextureEx tex,float x, float y,float Alpha){
    	GLES11.glColor4f(0, 0, 0, Alpha/255.0f);
    	DrawImg(tex, x, y);
    	GLES11.glColor4f(1, 1, 1, 1);

     }

    /**
     * Shared draw step: points GL at tex's texture-coordinate and vertex buffers after refreshing
     * them through resetTex and setVerticesRegion, binds the texture, draws one 4-vertex strip,
     * then calls resetTextureRegion.
     */
    public void DrawImgBasic(TextureEx tex){
    	GLES11.glTexCoordPointer(2,GLES11.GL_FLOAT, 0, tex.fTexBuffer);
		tex.resetTex();
		tex.setVerticesRegion();
        GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, tex.fVerBuffer);
        GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, tex.ID[0]);
        GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
        tex.resetTextureRegion();

    }

    /**
     * Same as DrawImgBasic except that resetTextureRegion is not called after the draw.
     */
    public void DrawImgBasicDir(TextureEx tex){
    	GLES11.glTexCoordPointer(2,GLES11.GL_FLOAT, 0, tex.fTexBuffer);
		tex.resetTex();
		tex.setVerticesRegion();
        GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, tex.fVerBuffer);
        GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, tex.ID[0]);
        GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);

    }

    /**
     * Mirrors horizontally: the quad starts at the right edge x+ww and has width -ww.
     */
    public void DrawDir(TextureEx tex,float x,float y){
    	insertVertices(tex.ver, x+tex.ww, y, -tex.ww, tex.hh); 
        DrawImgBasicDir(tex);
    }
    /**
     * Mirrors vertically by starting at the bottom edge with height -hh.
     */
    public void DrawDir2(TextureEx tex,float x,float y){
    	insertVertices(tex.ver, x, y+tex.hh, tex.ww, -tex.hh); 
        DrawImgBasicDir(tex);
    }

    /**
     * Draws the quad already in tex.ver after moving to (x,y) and rotating align degrees about z;
     * the push and pop keep the rotation from reaching later draws. Callers first write the quad
     * around the origin, as DrawImgDir does.
     */
    public void DrawRotate(TextureEx tex,float x,float y,int align){
    	GLES11.glTexCoordPointer(2,GLES11.GL_FLOAT, 0, tex.fTexBuffer);
		tex.resetTex();
		tex.setVerticesRegion();
        GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, tex.fVerBuffer);
        GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, tex.ID[0]);
        GLES11.glPushMatrix();
        GLES11.glTranslatef(x, y, 0);
        GLES11.glRotatef(align, 0, 0, 1);
        GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
        GLES11.glPopMatrix();

    }
    
    /**
     * Scales the quad: a 32 by 16 texture at w 2 and h 0.5 is drawn 64 by 8.
     */
    public void DrawImgBig(TextureEx tex,float x, float y,float w,float h){
    	insertVertices(tex.ver, x, y, tex.ww * w, tex.hh * h); 
    	DrawImgBasicBig(tex);
    }

    /**
     * Like DrawImgBasic but without resetTextureRegion afterwards.
     */
    public void DrawImgBasicBig(TextureEx tex){
    	GLES11.glTexCoordPointer(2,GLES11.GL_FLOAT, 0, tex.fTexBuffer);
		tex.resetTex();
		tex.setVerticesRegion();
        GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, tex.fVerBuffer);
        GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, tex.ID[0]);
        GLES11.glPushMatrix();
        GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
        GLES11.glPopMatrix();

    }

    
    public void DrawImgBigExtension(TextureEx tex,float x, float y,float wsize,float hsize){
        insertVertices(tex.ver, x, y, tex.ww * wsize, tex.hh * hsize); 
        DrawImgBasicBig(tex);
    }
    
    /**
     * Scaling goes through glScalef, which also multiplies the position: at (10,20) with wsize 2
     * the top-left lands at (20,40).
     */
    public void DrawImgBigAlpha(TextureEx tex,float x, float y,float wsize,float hsize,int alpha){
    	insertVertices(tex.ver, x, y, tex.ww, tex.hh); 
    	float alp = alpha/255.0f;
        GLES11.glTexCoordPointer(2,GLES11.GL_FLOAT, 0, tex.fTexBuffer);
		tex.resetTex();
		tex.setVerticesRegion();
		GLES11.glColor4f(alp, alp, alp, alp);
        GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, tex.fVerBuffer);
        GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, tex.ID[0]);
        GLES11.glPushMatrix();
        GLES11.glScalef(wsize, hsize, 1);
        GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
        GLES11.glPopMatrix();
        GLES11.glColor4f(1, 1, 1, 1);
    }
    
    /**
     * Outlines the sprite: four copies shifted one pixel right, down, left and up are drawn in the
     * filter colour, then the sprite in full colour on top.
     */
    public void DrawImgEdge(TextureEx tex,float x, float y,int Filter){
        switch(Filter){
    	case 0 : GLES11.glColor4f(0,0,0,1f); break;
    	case 1 : GLES11.glColor4f(1,0,0,1f); break;
    	case 2 : GLES11.glColor4f(0,0,0, 0.2f); break;
    	case 3 : GLES11.glColor4f(0,0,0,1f); break;
    	default:
    		break;
        }
    	DrawImg(tex, x + 1, y);
    	DrawImg(tex, x, y + 1);
    	DrawImg(tex, x - 1, y);
    	DrawImg(tex, x, y - 1);
    	GLES11.glColor4f(1,1,1,1);
    	DrawImg(tex, x, y);
    	GLES11.glColor4f(1,1,1,1);
     }
    
	/**
	 * Colour set by SetFontColor and used in the text cache key.
	 */
	int NowFontColor;

	public void DrawImgFilter(IMG img,int x,int y,Paint paint,Canvas canvas){
		canvas.drawBitmap(img.bit, x, y, paint);
	}
	/**
	 * SRC_ATOP paints the colour only over the bitmap's existing pixels, keeping its shape; a
	 * negative Alpha keeps the paint's default alpha. cPaint is reset after so the shared paint
	 * carries nothing over.
	 */
	public void DrawImgFilterAlpha(IMG img,int x,int y,int color,int Alpha,Canvas canvas){
		ColorFilter filter = new PorterDuffColorFilter(color,PorterDuff.Mode.SRC_ATOP);
  	  	cPaint.reset();
	  	cPaint.setColorFilter(filter);
	  	if(Alpha >= 0)
	  	cPaint.setAlpha(Alpha);
	  	canvas.drawBitmap(img.bit, x, y, cPaint);
	  	cPaint.reset();
	}
    
    /**
     * Dir 0 draws as is and 1 mirrored; 2 to 4 rotate 90, 180 and 270 degrees about the corner at
     * (x,y); 5 to 7 mirror and then rotate 270, 180 and 90; any other value draws nothing.
     */
    public void DrawImgDir(TextureEx tex,float x,float y,int Dir){
    	switch(Dir){
    	case 0: DrawImg(tex, x, y); break;
    	case 1: DrawDir(tex, x, y); break;
    	case 2: 
    		insertVertices(tex.ver, 0, 0, tex.ww, tex.hh);
    		DrawRotate(tex,x,y,90);
    		break;
    	case 3: 
    		insertVertices(tex.ver, 0, 0, tex.ww, tex.hh);
    		DrawRotate(tex,x,y,180);
    		break;
    	case 4: 
    		insertVertices(tex.ver, 0, 0, tex.ww, tex.hh);
    		DrawRotate(tex,x,y,270);
    		break;
    	case 5: 
    		insertVertices(tex.ver, tex.ww, 0, -tex.ww, tex.hh);
    		DrawRotate(tex,x,y,270);
    		break;
    	case 6: 
    		insertVertices(tex.ver, tex.ww, 0, -tex.ww, tex.hh);
    		DrawRotate(tex,x,y,180);
    		break;
    	case 7: 
    		insertVertices(tex.ver, tex.ww, 0, -tex.ww, tex.hh);
    		DrawRotate(tex,x,y,90);
    		break;
    	}
    		
    	
    }
    
    /**
     * Draws at full size with an alpha/255 tint on all channels and restores white after; the
     * texture region is not reset here.
     */
    public void DrawImgAlpha(TextureEx tex,float x, float y,int alpha){
    	

    	insertVertices(tex.ver, x, y, tex.ww, tex.hh); 
    	float alp = alpha/255.0f;
        GLES11.glTexCoordPointer(2,GLES11.GL_FLOAT, 0, tex.fTexBuffer);
		tex.resetTex();
		tex.setVerticesRegion();
		GLES11.glColor4f(alp, alp, alp, alp);
        GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, tex.fVerBuffer);
        GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, tex.ID[0]);
        GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
        GLES11.glColor4f(1, 1, 1, 1);
    }

    public void DrawImgAlphaExtension(TextureEx tex,float x, float y,int alpha){
      	float alp = alpha/255.0f;
        GLES11.glColor4f(alp, alp, alp, alp);
    	insertVertices(tex.ver, x, y, tex.ww, tex.hh); 
    	GLES11.glTexCoordPointer(2,GLES11.GL_FLOAT, 0, tex.fTexBuffer);
		tex.resetTex();
		tex.setVerticesRegion();
        GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, tex.fVerBuffer);
        GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, tex.ID[0]);
        GLES11.glPushMatrix();
        GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
        GLES11.glPopMatrix();
        GLES11.glColor4f(1, 1, 1, 1);
      	

    }
     
    /**
     * DrawImgSize with an alpha/255 tint, restored to white after the draw.
     */
    public void DrawImgSizeAlpha(TextureEx tex,int x,int y,int align,float sx,float sy,float w,float h,int alpha){
        if(w <= 0 || h <= 0) return;
        float alp = alpha/255.0f;
     	insertVertices(RectVerticle, (tex.x + sx)/tex.texw, (tex.y + sy)/tex.texh, w/tex.texw, h/tex.texh);
     	tex.setTextureRegion(RectVerticle);
     	setPosition(info, x, y, w, h);
     	realPos(pos,info,align);
        insertVertices(tex.ver, pos[0], pos[1], w, h);
    	GLES11.glTexCoordPointer(2,GLES11.GL_FLOAT, 0, tex.fTexBuffer);
		tex.resetTex();
		tex.setVerticesRegion();
		GLES11.glColor4f(alp, alp, alp, alp);
        GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, tex.fVerBuffer);
        GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, tex.ID[0]);
        GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
        GLES11.glColor4f(1, 1, 1, 1);
        tex.resetTextureRegion();

    }


    /**
     * Draws part of a texture: the source (sx,sy,w,h) in pixels from tex.x,tex.y becomes 0..1
     * coordinates by dividing by texw and texh, and a w by h quad is placed at (x,y) anchored by
     * align. texw 256, sx 64 and w 32 give coordinates 0.25 to 0.375. A zero or negative size
     * draws nothing.
     */
    public void DrawImgSize(TextureEx tex,float x,float y,int align,float sx,float sy,float w,float h){
        if(w <= 0 || h <= 0) return;

    	insertVertices(RectVerticle, (tex.x + sx)/tex.texw, (tex.y + sy)/tex.texh, w/tex.texw, h/tex.texh);
 
    	tex.setTextureRegion(RectVerticle);
    	setPosition(info, x, y, w, h);
    	realPos(pos,info,align);
        insertVertices(tex.ver, pos[0], pos[1], w, h);
    	DrawImgBasic(tex);
        tex.resetTextureRegion();
    }
    
    /**
     * vert holds ready 0..1 texture coordinates; DrawImgBasic resets the region after the draw.
     */
    public void DrawTile(TextureEx tex,int x,int y,int sx,int sy,int w,int h,float[] vert){
    	tex.setTextureRegion(vert);
    	insertVertices(tex.ver, x, y, w, h);
    	DrawImgBasic(tex);
    }

    /**
     * Font_Eng_Width is 80% of size, rounded down: 22 gives 17.
     */
    public void ChangeFontSize(int size){
    	FontPaint.setTextSize(size);
    	Font_Width = size;
    	Font_Eng_Width = (size * 80)/100;
    }
    /**
     * Sums measured glyph widths and skips '$' codes: '$$' counts one '$', and '$' followed by
     * anything else skips it and the next two characters, so "a$01b" counts only a and b.
     */
    public int GetFontWidth(String str){ //横の文字サイズを調べる
    	int wid = 0;
    	for(int i=0;i<str.length();i++){
    		if(str.charAt(i) == '$'){
    			if(i + 1 < str.length()){
	    			if(str.charAt(i+1) == '$'){
		    			wid += GetCharWid(str.charAt(i));
	   					i += 1;
	    			}else i += 2;
    			}else i += 2;
    		}else wid += GetCharWid(str.charAt(i));
    			
    	}
    	return wid;
    }
    /**
     * Line count is one plus each '$n', times strPaint's height above the baseline plus 8.
     */
    public int getHeight(String text) {

		strPaint.getTextBounds(text, 0, text.length(), r);
		int height = r.top * -1 + 8; // 단순하게 높이는 (1줄)* 8의 형태로
												// 나올 것으로 기대해본다
		int y = 1;
		for (int i = 0; i < text.length(); i++) {
			if(text.charAt(i) == '$'){
    			if(text.charAt(i + 1) == 'n'){
	    			y++;
    			}
    			else if(text.charAt(i+1) == '$'){
	    			i += 1;
    			} else i += 2;
    		}
		}
		return y * height;
	}
    /**
     * Follows DrawStr's wrapping to measure height: it starts at one line of ascent plus descent
     * plus 2 and adds another whenever the line width reaches wid - Font_Width. Spaces at the
     * start of a line are not counted, and a wid of 0 or less never wraps.
     */
    public int GetFontHeigth(String msg,int wid){
    	int w = 0,y = (int) (-FontPaint.ascent() + FontPaint.descent()) + 2;
    	for(int i=0;i<msg.length();i++){
    		if(wid > 0 && w >= (wid - Font_Width)){
    			w = 0;
    			y+=-FontPaint.ascent() + FontPaint.descent()+2;
    		}
    		if((msg.charAt(i) != ' ' || w != 0)){
	    		if(msg.charAt(i) == '$'){
	    			if(i + 1 < msg.length()){
		    			if(msg.charAt(i+1) == '$'){
		    				w += GetCharWid(msg.charAt(i));
		   					i++;
		    			}else i+=2;
	    			}else i+=2;
		    	}
	    		else {
		    		w += GetCharWid(msg.charAt(i));
	    		}
    		}
    	}
    	return y;
    }
    
    /**
     * Splits str into pages of line lines in mtd.talk, clearing every slot to "" first. It tracks
     * the pixel width x, counts a line break when x reaches wid - 22 or at '$n', and when the
     * count reaches line it cuts the text since the last cut into the next slot. Text left after
     * the last cut becomes a final page, and the page count is returned.
     */
    int GetTalkDevision(String str,MapTalkData mtd,int wid,int line){
    	int len = str.length();
    	int tpoint = 0,hline = 0,lastp = tpoint,x=0;
    	int i;
    	for(i=0;i<mtd.talk.length;i++){
    		mtd.talk[i] = "";
    	}
    	for(i=0;i<len;i++){
    		// A break is counted when fewer than 22 pixels remain, except at the last character.
    		if(x >= wid - 22 && i < len-1){
    			hline++;
    			x = 0;
    		}
	    		if(hline >= line){
	    			mtd.talk[tpoint] = str.substring(lastp,i);
	    			System.err.println("Talk : " + tpoint + " - " +mtd.talk[tpoint]);
	    			tpoint++;
	    			lastp = i;
	    			hline = 0;
	    		}
	    		if((str.charAt(i) != ' ' || x != 0)){
		    		if(str.charAt(i) == '$'){
		    			if(str.charAt(i+1) == 'n'){
		    				x = 0;
		    				hline++;
		    			}else if(str.charAt(i+1) == '$'){
		    				x += GetCharWid(str.charAt(i));
		   					i++;
		    			} else i+=2;
			    	}
		    		else {
			    		x += GetCharWid(str.charAt(i));
		    		}
	    		}
    	}
    	if(lastp != i-1){
    		mtd.talk[tpoint] = str.substring(lastp,i);
    		tpoint++;
    	}
    	
    	return tpoint;
    }
    /**
     * Canvas form of DrawStrWid: wraps at Wid for this call only.
     */
    public void DrawStrWid(String str,int sx,int sy,int pos, int Wid, Canvas canvas){
    	fontWid = Wid;
    	DrawStr(str,sx,sy,pos,canvas);
    	fontWid = -1;
    }
	public void DrawStrWidNone(String str,int sx,int sy,int pos, int Wid, Canvas canvas){
    	fontWid = Wid;
		NonChange = true;
    	fontWid = -1;
		NonChange = false;
	}
    
    /**
     * Sets the paint and NowFontColor together, so the cache key matches what gets rendered.
     */
    public void SetFontColor(int Color){
    	FontPaint.setColor(Color);
    	NowFontColor = Color;
    }
    
    
    boolean NonChange;
    int Font_Width, Font_Eng_Width; //座標の位置をグローバル変数で参照
    Paint FontPaint;
    // Colours selected by the two digits after '$' in DrawStr
    int[] fontColor = {Color.BLACK, Color.WHITE, Color.RED, Color.rgb(212, 107, 75), Color.rgb(204, 171, 71),
            Color.rgb(87, 194, 255), Color.rgb(182, 180, 174), Color.rgb(211, 80, 55), Color.rgb(255, 186, 0),
            Color.rgb(147, 173, 75), Color.rgb(211, 211, 211), Color.rgb(196, 0, 0), Color.rgb(238, 186, 0),
            Color.rgb(217, 80, 74), Color.rgb(70, 70, 70), Color.rgb(37, 120, 178), Color.rgb(0, 0, 255),
            Color.rgb(194, 79, 79), Color.rgb(32, 125, 168), Color.rgb(150, 150, 0), Color.rgb(224, 160, 21),
            Color.rgb(53, 53, 53), Color.rgb(60, 155, 149), Color.rgb(178, 70, 172), Color.rgb(80, 175, 169),
            Color.rgb(187, 43, 43), Color.rgb(45, 106, 181), Color.rgb(101, 132, 37), Color.rgb(70, 128, 208),
            Color.rgb(216, 117, 0)};
    /**
     * Draws str glyph by glyph, with (sx, sy + Font_Width) as the first baseline. Codes: '$' plus
     * two digits picks a colour from fontColor, '$n' starts a new line, '$$' draws one '$'. With
     * fontWid above 0, a line wraps when w reaches fontWid - Font_Width. While NonChange is set,
     * each '$' and the two characters after it are skipped with no effect.
     */
    public void DrawStr(String str,int sx,int sy,int pos, Canvas canvas){
    	// i is the baseline y; x is the pen offset from sx, w the width used on the current line,
    	// and y the offset of the current line.
    	int po=0,w = 0,x = 0,y = 0,i = sy+Font_Width, Char;
    	for(int i1=0;i1<str.length();i1++){
    		if(fontWid > 0 && w >= (fontWid - Font_Width)){
    			w = 0;
    			// Centring uses the width of the rest of the text: fontWid 200 with 120 pixels
    			// left gives x = 40.
    			if(pos == POS_CENTER){
    				if(GetFontWidth(str.substring(i1, str.length())) > fontWid) //一行が幅を超えていればそれ以前からは中央にしない
    					x = 0;
    				else x = (fontWid-GetFontWidth(str.substring(i1, str.length())))/2;
    			}else if(pos == POS_LEFT){
    				x = 0;
    			}
    			// A wrapped line moves down ascent plus descent plus 2, the same step
    			// GetFontHeigth adds.
    			y+=-FontPaint.ascent() + FontPaint.descent()+2;
    		}
    		if(str.charAt(i1) == '$')
    		{
    	    	if(!NonChange && i1 + 1 < str.length()){
	    			if(str.charAt(i1+1) >= '0' && str.charAt(i1+1) <= '9'){ //色指定の処理
	    				// Two digits are parsed, so "$05" picks fontColor[5]; the i1 += 2 below
	    				// and the loop step skip all three characters.
	    				Char = Integer.parseInt(str.substring(i1+1,i1+3));
	    				FontPaint.setColor(fontColor[Char]);
	    			}else if(str.charAt(i1+1) == 'n'){
	    				// Moves down Font_Width + 2 and returns x to the line start.
	    				y += Font_Width + 2;
	    				x = 0;
	    			}
	    			else if(str.charAt(i1+1) == '$'){
	    				po++;
	    				canvas.drawText(str.substring(i1+1,i1+2), sx + x, i + y, FontPaint);
	    				x += GetCharWid(str.charAt(i1+1));
	    				w += GetCharWid(str.charAt(i1+1));
	    				// Stepping i1 back one, then the +2 below and the loop's ++, resumes
	    				// reading just after the pair.
	    				i1--;
	    			}
    			}
	    		i1+=2;
	    	}else {
	    		po++;
	    		if(str.charAt(i1) != ' ' || w != 0){ //先頭スペースの空白を除去
					// The last character skips the hyphen checks, which read the character after
					// it.
					if(i1+1 < str.length()){
	    				// Near the wrap edge, a letter with letters on both sides is drawn with a
	    				// hyphen after it, and a letter that begins a word moves to a new line
	    				// first, so a word start is not left at the end of a line.
	    				if(fontWid > 0 && w + GetCharWid(str.charAt(i1)) >= (fontWid - FONT_WIDTH)){
			    			if(str.charAt(i1) >= 'A' && str.charAt(i1) <= 'Z' || str.charAt(i1) >= 'a' && str.charAt(i1) <= 'z') {
		    					if(str.charAt(i1-1) >= 'A' && str.charAt(i1-1) <= 'Z' || str.charAt(i1-1) >= 'a' && str.charAt(i1-1) <= 'z') {
									if(str.charAt(i1+1) >= 'A' && str.charAt(i1+1) <= 'Z' || str.charAt(i1+1) >= 'a' && str.charAt(i1+1) <= 'z') {
			    		    			canvas.drawText(str.substring(i1, i1+1), sx + x, i + y, FontPaint);
			    		    			x += GetCharWid(str.charAt(i1));
			    		    			w += GetCharWid(str.charAt(i1));
			    		    			canvas.drawText("-", sx + x, i + y, FontPaint);
			    		    			x += GetCharWid('-');
			    		    			w += GetCharWid('-');
										
									}else {
			    		    			canvas.drawText(str.substring(i1, i1+1), sx + x, i + y, FontPaint);
			    		    			x += GetCharWid(str.charAt(i1));
			    		    			w += GetCharWid(str.charAt(i1));
									}
		    					}else {
									if(str.charAt(i1+1) >= 'A' && str.charAt(i1+1) <= 'Z' || str.charAt(i1+1) >= 'a' && str.charAt(i1+1) <= 'z') {
					    				if(pos == POS_CENTER){
					    					if(GetFontWidth(str.substring(i1, str.length())) > fontWid) //一行が幅を超えていればそれ以前からは中央にしない
					    						x = 0;
					    					else x = (fontWid-GetFontWidth(str.substring(i1, str.length())))/2;
					    				}else if(pos == POS_LEFT){
					    					x = 0;
					    				}
				    					w = 0;
				    					y+=-FontPaint.ascent() + FontPaint.descent()+2;
									}
			    			    	canvas.drawText(str.substring(i1, i1+1), sx + x, i + y, FontPaint);
			    			    	x += GetCharWid(str.charAt(i1));
			    			    	w += GetCharWid(str.charAt(i1));
		    					}
			    			} else {
				    			canvas.drawText(str.substring(i1, i1+1), sx + x, i + y, FontPaint);
				    			x += GetCharWid(str.charAt(i1));
				    			w += GetCharWid(str.charAt(i1));
			    			}
	    				}else {
	    	    			canvas.drawText(str.substring(i1, i1+1), sx + x, i + y, FontPaint);
	    	    			x += GetCharWid(str.charAt(i1));
	    	    			w += GetCharWid(str.charAt(i1));
	    	    		}
					}else {
    	    			canvas.drawText(str.substring(i1, i1+1), sx + x, i + y, FontPaint);
    	    			x += GetCharWid(str.charAt(i1));
    	    			w += GetCharWid(str.charAt(i1));
					}
	    		}
    		}
    	}
    }
    /**
     * Reused one-character buffer, so measuring a glyph allocates nothing.
     */
    char GetCharWidcBuf[] = new char[1];
    /**
     * Width of one glyph at FontPaint's current size and typeface.
     */
    public float GetCharWid(char Char){
    	GetCharWidcBuf[0]=Char;
		return FontPaint.measureText(GetCharWidcBuf, 0, 1);
    }

    /**
     * Maps printable punctuation codes to glyph indices and space to 32; letters, digits and any
     * other code give -1. Codes 39 and 96 both give 27.
     */
    int specialFont(int i)
    {
   		int whichFont=-1;
		switch (i)
		{
			case 32:	// SPACE
				whichFont=32;
				break;
			case 33:	// !
				whichFont=0;
				break;
			case 34:  // "
				whichFont=1;
				break;
			case 35:  // #
				whichFont=2;
				break;
			case 36:  // $
				whichFont=3;
				break;
			case 37:  // %
				whichFont=4;
				break;
			case 38:  // &
				whichFont=5;
				break;
			case 39:  // '
				whichFont=27;
				break;
			case 40:		// (
				whichFont=7;
				break;
			case 41:		// )
				whichFont=8;
				break;
			case 42:		// *
				whichFont=9;
				break;
			case 43:		// +
				whichFont=10;
				break;
			case 44:		// ,
				whichFont=11;
				break;
			case 45:		// -
				whichFont=12;
				break;
			case 46:		// .
				whichFont=13;
			 	break;
			 case 47:	// /
				whichFont=14;
				break;

			 case 58:	// :
				whichFont=15;
			 	break;
			 case 59:	// ;
				whichFont=16;
			 	break;
			 case 60:	// <
				whichFont=17;
			 	break;
			 case 61:	// =
				whichFont=18;
			 	break;
			 case 62:	// >
				whichFont=19;
			 	break;
			 case 63:	// ?
				whichFont=20;
			 	break;
			 case 64:	// @
				whichFont=21;
			 	break;

			 case 91:	// [
				whichFont=22;
			 	break;
			 case 92:	// backslash
				whichFont=23;
			 	break;
			case 93:	// ]
				whichFont=24;
				break;
			 case 94:	// ^
				whichFont=25;
			 	break;
			 case 95:	// _
				whichFont=26;
			 	break;
			 case 96:	// `
				whichFont=27;
			 	break;

			case 123:	// {
				whichFont=28;
				break;
			case 124:	// |
				whichFont=29;
				break;
			case 125:	// }
				whichFont=30;
				break;
			case 126:	// ~
				whichFont=31;
				break;

			default:
				break;
    	}
		return whichFont;
    }

    
    /* Off Screen Buffer */
    public void MakeOffBuff(OffscreenBuffer obuf,int width, int height){
	    	// Makes a power-of-two texture and an OES framebuffer that draws into it; width and
	    	// height are recorded and the texture coordinates cover only that part. A renderbuffer
	    	// is attached as colour attachment 0 and then the texture is attached at the same
	    	// point.
	    	obuf.wid = width;
	    	obuf.hei = height;
	        Bitmap tempBitmap = Bitmap.createBitmap(TextureImgSize(width),TextureImgSize(height), Bitmap.Config.ARGB_8888);
	      	new Canvas(tempBitmap);
	       	GLES11.glGenTextures(1, obuf.Tex.ID, 0);
	       	GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, obuf.Tex.ID[0]);
	        GLES11.glTexParameterf(GLES11.GL_TEXTURE_2D, GLES11. GL_TEXTURE_MAG_FILTER, GLES11. GL_LINEAR);
	        GLES11.glTexParameterf(GLES11. GL_TEXTURE_2D, GLES11. GL_TEXTURE_MIN_FILTER, GLES11. GL_LINEAR);
	        GLUtils.texImage2D(GLES11.GL_TEXTURE_2D, 0, tempBitmap, 0);
	        insertVertices(obuf.Tex.tex, 0,0, width/(float)tempBitmap.getWidth(), height/(float)tempBitmap.getHeight());
	        obuf.Tex.setCreateTextureRegion();
	        obuf.Tex.x = 0;
	        obuf.Tex.y = 0;
	        obuf.Tex.ww = width;
	        obuf.Tex.hh = height;
	        obuf.Tex.texw = tempBitmap.getWidth();
	        obuf.Tex.texh = tempBitmap.getHeight();
	        tempBitmap.recycle();

	    	gl11ext.glGenFramebuffersOES(1, obuf.FrameBuffID, 0);
	    	gl11ext.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, obuf.FrameBuffID[0]);
	    	gl11ext.glGenRenderbuffersOES(1, obuf.RendBuffID, 0);
	    	gl11ext.glBindRenderbufferOES(GL11ExtensionPack.GL_RENDERBUFFER_OES, obuf.RendBuffID[0]);
	    	gl11ext.glRenderbufferStorageOES(GL11ExtensionPack.GL_RENDERBUFFER_OES, GL11ExtensionPack.GL_RGBA8, TextureImgSize(width), TextureImgSize(height));
	    	gl11ext.glFramebufferRenderbufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, GL11ExtensionPack.GL_COLOR_ATTACHMENT0_OES, 
	    	GL11ExtensionPack.GL_RENDERBUFFER_OES, obuf.RendBuffID[0]);
	        gl11ext.glFramebufferTexture2DOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, GL11ExtensionPack.GL_COLOR_ATTACHMENT0_OES, GLES11. GL_TEXTURE_2D, obuf.Tex.ID[0], 0);
	       	// Binding 0 again sends drawing back to the main framebuffer, so making a buffer does
	       	// not redirect later draws.
	       	gl11ext.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, 0);
    }

    /**
     * Allocates an empty RGBA power-of-two texture with linear filtering and edge clamping: 300 by
     * 200 gives a 512 by 256 texture with coordinates up to 300/512 and 200/256.
     */
    public void CreateFboTexture(TextureEx tex, int width,int height)
    {
       	gl11.glGenTextures(1, tex.ID, 0);
       	gl11.glBindTexture(GL10.GL_TEXTURE_2D, tex.ID[0]);
        gl11.glTexImage2D( GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA,
        		TextureImgSize(width),TextureImgSize(height),
                           0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null );

        gl11.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl11.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        gl11.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl11.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);


	    tex.w = width;
	    tex.h = height;
	    tex.texw = TextureImgSize(width);
	    tex.texh = TextureImgSize(height);

	    insertVertices(tex.tex, 0, 0, tex.w/tex.texw, tex.h/tex.texh);
	    tex.setCreateTextureRegion();

    }

    /**
     * Framebuffer name last bound by these methods; 0 is the main one.
     */
    int LastBufferID = 0;
    
    /**
     * Restores the view-sized viewport together with the main framebuffer.
     */
    public void SetMainFrameBuffer(){
    	gl11.glViewport(0, 0, mMain.viewWidth, mMain.viewHeight);
		gl11ext.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, 0);
		LastBufferID = 0;
    }
    
    /**
     * Offscreen targets use the RealWidth by RealHeight viewport and clockwise front faces.
     */
    public void SetBuffer(OffscreenBuffer obuf){
       	gl11.glViewport(0, 0, mMain.RealWidth, mMain.RealHeight);
  		gl11ext.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, obuf.FrameBuffID[0]);
  		gl11.glFrontFace(GL10.GL_CW);
  		LastBufferID = obuf.FrameBuffID[0];
   }
    
	/**
	 * ID 0 means the main framebuffer; any other value is bound directly as a framebuffer name.
	 */
	public void SetBufferID(int ID){
		if(ID == 0) SetMainFrameBuffer();
		else {
	       	gl11.glViewport(0, 0, mMain.RealWidth, mMain.RealHeight);
	  		gl11ext.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, ID);
	  		gl11.glFrontFace(GL10.GL_CW);
	  		LastBufferID = ID;
		}
	}

	/**
	 * Copies the framebuffer's lower-left RealWidth by RealHeight area into snapshot buffIdx.
	 */
	public void SaveLCD(int buffIdx){
		CreateBuffer(LCDBuffer[buffIdx], 0, 0, mMain.RealWidth, mMain.RealHeight);
	}
	/**
	 * CreateBuffer stored a negative hh, so the quad runs up from y = RealHeight to 0, flipping
	 * the copied image vertically.
	 */
	public void RestoreLCD(int buffIdx){
		Draw(LCDBuffer[buffIdx],0,mMain.RealHeight,0);
	}
	/**
	 * Copies the current framebuffer from (0,0) into a fresh power-of-two RGB texture: 800 by 480
	 * copies a 1024 by 512 area, with coordinates up to 800/1024 and 480/512.
	 */
	public void CreateBuffer(TextureEx tex, int x, int y, int width, int height)
	{

		float ww = TextureImgSize(width), hh = TextureImgSize(height);
		GLES10.glDeleteTextures(1, tex.ID, 0);
		GLES10.glGenTextures(1, tex.ID, 0);
		GLES10.glBindTexture(GL10.GL_TEXTURE_2D, tex.ID[0]);
		GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		GLES10.glCopyTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, 0, 0, (int)ww, (int)hh, 0);
		tex.ww = width;
		// A negative hh makes DrawImg draw the quad upward from its y.
		tex.hh = -height;
		insertVertices(tex.tex,0,0,width/ww,height/hh);

		// The first copy creates the coordinate buffer; later copies only refresh it.
		if(tex.fTexBuffer == null)
			tex.setCreateTextureRegion();
		else tex.setTextureRegion(tex.tex);
	}
    
    /**
     * Takes no align, so no anchor shift is applied before drawing.
     */
    public void DrawImgSize(TextureEx tex,float x,float y,float sx,float sy,float w,float h){
        if(w <= 0 || h <= 0) return;

    	insertVertices(RectVerticle, (tex.x + sx)/tex.texw, (tex.y + sy)/tex.texh, w/tex.texw, h/tex.texh);
    	tex.setTextureRegion(RectVerticle);
        // The destination is the passed x and y.
        insertVertices(tex.ver, x, y, w, h);
        DrawImgBasic(tex);
        tex.resetTextureRegion();
    }

	/**
	 * Trims the texture to setClip before drawing: xx and yy are the amounts cut from the left and
	 * top, ww and hh what remains. With clip left 100, x 80 and width 50, xx is 20 and ww 30,
	 * drawn at x 100 from texture column 20. Only one side per axis is trimmed, an image wholly
	 * left of the clip is skipped, and DrawImgSize skips sizes that end up zero or less.
	 */
	public void DrawImgClip(TextureEx tex,float x,float y,int Pos){
    	int bx = setClip.left;
    	int bw = setClip.right;
		Rect clip = new Rect();
		clip.left = bx;
		clip.right = bw;
		clip.top = setClip.top;
		clip.bottom = setClip.bottom;
		float xx = 0,yy = 0;
		float ww = tex.getWidth();
		float hh = tex.getHeight();
		if(x + ww < clip.left) return;
		if(x < clip.left){ xx = clip.left-x; ww -= xx; }
		else if(x + ww > clip.right){ xx = 0; ww -= (x+ww-clip.right); }
		if(y < clip.top){ yy = clip.top - y; hh -= yy; }
		else if(y + hh > clip.bottom){ yy = 0; hh -= (y+hh-clip.bottom); }
	   	DrawImgSize(tex, x + xx, y + yy, Pos, xx, yy, ww, hh);
    }
    
    public void DrawImgClip2(TextureEx tex,float x,float y,int Pos){
    	Rect clip = new Rect();
    	clip.left = setClip.left;
    	clip.right = setClip.right;
    	clip.top = setClip.top;
    	clip.bottom = setClip.bottom;
    	float xx = 0,yy = 0;
		float ww = tex.getWidth();
		float hh = tex.getHeight();
		if(x + ww < clip.left) return;
		if(x < clip.left){ xx = clip.left-x; ww -= xx; }
		else if(x + ww > clip.right){ xx = 0; ww -= (x+ww-clip.right); }
		if(y < clip.top){ yy = clip.top - y; hh -= yy; }
		else if(y + hh > clip.bottom){ yy = 0; hh -= (y+hh-clip.bottom); }
		xx = clip.left-x; ww = clip.right-clip.left;
	   	DrawImgSize(tex, x + xx, y + yy, Pos, xx, yy, ww, hh);
    }
    
	/**
	 * Trims only the right edge to setClip; the left edge only decides whether to skip, and the
	 * full height is drawn.
	 */
	public void DrawImgClip3(TextureEx tex,float x,float y,int Pos){
    	int bx = setClip.left;
    	int bw = setClip.right;
		Rect clip = new Rect();
		clip.left = bx;
		clip.right = bw;
		float xx = 0,yy = 0;
		float ww = tex.getWidth();
		float hh = tex.getHeight();
		if(x + ww < clip.left) return;
		if(x + ww > clip.right){ xx = 0; ww -= (x+ww-clip.right); }
	   	DrawImgSize(tex, x + xx, y, Pos, xx, yy, ww, hh);
    }
}
