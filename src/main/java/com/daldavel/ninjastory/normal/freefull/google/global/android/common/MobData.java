/*
 * Plain holder of one mob's fixed values: speed, image, paired stats, name, options, ten x/y
 * points and ten four-short boxes.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class MobData
{
	byte MoveSpeed;
	int ImgNum;
	int[] Att = new int[3];
	int[] Dep = new int[2];
	int[] Hp = new int[2];
	int[] Exp = new int[2];
	String Name = new String();
	byte[] opt = new byte[3];
	byte[] x = new byte[10];
	byte[] y = new byte[10];
	byte AttackDelay; //0이면 공격 안함 1이상 지연값
	short[][] cpo = new short[10][4];
	short[] apo = new short[4];
	int imgcount;
}
