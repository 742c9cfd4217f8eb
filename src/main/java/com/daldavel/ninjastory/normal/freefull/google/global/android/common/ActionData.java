/*
 * Plain holder of four parallel byte slots each for image number, x and y.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class ActionData {
	byte[] imgnum = new byte[4];
	byte[] x = new byte[4];
	byte[] y = new byte[4];
}
