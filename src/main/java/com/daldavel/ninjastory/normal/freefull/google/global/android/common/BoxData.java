/*
 * Serializable record of a position, an animation frame and a kind value.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.Serializable;

public class BoxData implements Serializable {
	int x,y;
	int frame,kind;
}
