/*
 * Keeps texture arrays and two-byte position tables for four costume layers, and reloads them from
 * raw resources according to the costume items in mGame.ch. The constructor sizes the layers at 2,
 * 23, 7 and 3 textures and allocates them through TextureEx.alloc. LoadGameCh reloads only the
 * layers whose flag is true. Delete releases all four texture sets through the shared image
 * processor.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class ChImage {
	Game mGame;
	ImageProcess im;
	
	TextureEx[] HeadImg;
	TextureEx[] BodyImg;
	TextureEx[] Wep0Img;
	TextureEx[] Wep1Img;
	
	byte[][] HeadPos;
	byte[][] BodyPos;
	byte[][] Wep0Pos;
	byte[][] Wep1Pos;
	
	
	public ChImage(Game mGame) {
		this.mGame = mGame;
		im = mGame.im;
		
		HeadImg = new TextureEx[2];		TextureEx.alloc(HeadImg);     
		BodyImg = new TextureEx[23];	TextureEx.alloc(BodyImg);        
		Wep0Img = new TextureEx[7];		TextureEx.alloc(Wep0Img);       
		Wep1Img = new TextureEx[3];		TextureEx.alloc(Wep1Img);
		
		HeadPos = new byte[2][2];
		BodyPos = new byte[23][2];
		Wep0Pos = new byte[7][2];
		Wep1Pos = new byte[3][2];
	}
	
	public void Delete() {
		im.DeleteTexture(HeadImg);
		im.DeleteTexture(BodyImg);
		im.DeleteTexture(Wep0Img);
		im.DeleteTexture(Wep1Img);
	}

	public void LoadGameCh(boolean Head,boolean Body,boolean Wep0,boolean Wep1) {
		if(Head) {
			// If slot 4's kind is negative, the last argument is -1. Otherwise slot 4's num is
			// passed alongside the head number.
			if(mGame.ch.costume[4].kind<0)
				im.LoadImgCh(HeadImg,R.raw.chhead,mGame.ch.costume[0].num,HeadPos,-1,-1);
			else
				im.LoadImgCh(HeadImg,R.raw.chhead,mGame.ch.costume[0].num,HeadPos,-1,mGame.ch.costume[4].num);
		}

		if(Body) {
			// Body numbers span two resources: 10 and above index chbody1 after subtracting 10, so
			// num 12 loads entry 2 of chbody1, while 0 to 9 index chbody directly.
			if(mGame.ch.costume[1].num>=10) im.LoadImgCh(BodyImg,R.raw.chbody1,mGame.ch.costume[1].num-10,BodyPos,-1,-1);
			else im.LoadImgCh(BodyImg,R.raw.chbody,mGame.ch.costume[1].num,BodyPos,-1,-1);
		}
		if(Wep0) im.LoadImgCh(Wep0Img,R.raw.chwep0,mGame.ch.costume[2].num,Wep0Pos,-1,-1);
		if(Wep1) im.LoadImgCh(Wep1Img,R.raw.chwep1,mGame.ch.costume[3].num,Wep1Pos,-1,-1);
	}
}
