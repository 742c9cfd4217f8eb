/*
 * Groups a rectangle with three int values used together for a mob jump.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Rect;

public class MobJump
{
	Rect r = new Rect();
	int usery;
	int jumpy;
	int index;
}
