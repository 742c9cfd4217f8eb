/*
 * Wraps one GL texture id with its size, eight vertex floats and eight texture-coordinate floats,
 * and copies those floats into direct native-order buffers. The vertex buffer is made in the
 * constructor; the texture buffer only after setCreateTextureRegion(). DeleteTexBuffer() drops the
 * texture buffer and marks the id unset.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureEx
{
	/**
	 * Kept as a one-element array, and -1 means no texture is bound to this object.
	 */
	public int ID[] = new int[1];
	
	public float texw,texh;
	public float w,h;
	public float ww,hh;
	public float x,y;

	public float[] ver = new float[8];
	public float[] tex = new float[8];
	public FloatBuffer fVerBuffer;
	public FloatBuffer fTexBuffer;
	/**
	 * 32 bytes hold exactly eight 4-byte floats, matching ver.
	 */
	public ByteBuffer bVerBuffer = ByteBuffer.allocateDirect(32);
	public ByteBuffer bTexBuffer;

	
	public TextureEx()
	{
		// The order is set before asFloatBuffer() because a view takes the byte order in force
		// when it is created.
		bVerBuffer.order(ByteOrder.nativeOrder());
		fVerBuffer = bVerBuffer.asFloatBuffer();

		ID[0] = -1;
	}

	
	/**
	 * The second rewind resets the position to 0 so a reader gets all eight floats from the start.
	 */
	public void setVerticesRegion()
	{
		fVerBuffer.rewind();
		fVerBuffer.put(ver);
		fVerBuffer.rewind();
	}

	
	/**
	 * Needs setCreateTextureRegion() first; more than eight floats overflow the buffer.
	 */
	public void setTextureRegion(float[] tmpTexVer)
	{
		fTexBuffer.rewind();
		fTexBuffer.put(tmpTexVer);
		fTexBuffer.rewind();
	}
	
	
	public void resetTextureRegion()
	{
		fTexBuffer.rewind();
		fTexBuffer.put(tex);
		fTexBuffer.rewind();
	}

	
	/**
	 * Allocates a fresh buffer on each call and loads the current tex values.
	 */
	public void setCreateTextureRegion()
	{
		bTexBuffer = ByteBuffer.allocateDirect(32);
		bTexBuffer.order(ByteOrder.nativeOrder());
		fTexBuffer = bTexBuffer.asFloatBuffer();
		fTexBuffer.put(tex);
		fTexBuffer.position(0);
	}

	public void resetTex()
	{
		fTexBuffer.rewind();
	}
	
	public float getWidth()
	{
		return w;
	}

	
	public float getHeight()
	{
		return h;
	}

	
	/**
	 * After this, the texture-region methods need setCreateTextureRegion() again before use.
	 */
	public void DeleteTexBuffer()
	{
		if(fTexBuffer != null)
		{
			fTexBuffer = null;
			bTexBuffer = null;
		}
		ID[0] = -1;
	}
	
	
	/**
	 * Every slot gets a new instance, which setTexture requires.
	 */
	public static void alloc(TextureEx[] t)
	{
		for(int i = 0; i < t.length; i++)
			t[i] = new TextureEx();
	}


	/**
	 * Shares only the id and texture size; each element keeps its own w, h, vertices and buffers.
	 */
	public static void setTexture(TextureEx[] t, TextureEx tex)
	{
		for(int i = 0; i < t.length; i++)
		{
			t[i].ID[0] = tex.ID[0];
			t[i].texw = tex.texw;
			t[i].texh = tex.texh;
		}
	}

}
