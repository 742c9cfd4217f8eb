package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.opengl.GLES10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import device.GLStandIn;

/**
 * The game's static glGenTextures calls reach the GL stand-in, so that every texture gets its own
 * id as on a device; Robolectric's GLES10 leaves the ids as they were.
 */
@Implements(GLES10.class)
public class ShadowGLES
{
	@Implementation
	protected static void glGenTextures(int n, int[] textures, int offset)
	{
		GLStandIn.genIds(n, textures, offset);
	}
}
