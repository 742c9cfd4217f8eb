/*
 * Groups a texture with one framebuffer id and one renderbuffer id and a width and height.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class OffscreenBuffer
{
	TextureEx Tex = new TextureEx();
	int[] FrameBuffID = new int[1];
	int[] RendBuffID;
	int wid;
	int hei;
	
	
	public OffscreenBuffer()
	{
		// Both ids start at -1 instead of the default 0.
		FrameBuffID[0] = -1;
		RendBuffID = new int[1];
		RendBuffID[0] = -1;
	}
}
