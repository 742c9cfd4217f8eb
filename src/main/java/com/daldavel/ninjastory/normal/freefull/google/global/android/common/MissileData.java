package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so renaming or retyping a field changes the
 * serialized form.
 */
public class MissileData implements Serializable
{
	/**
	 * The field comment defines state -1 as "no missile".
	 */
	int state; //미사일 발사 상태 -1일때 존재하지 않음 나머지 발사
	int x,y;
	byte imgnum;
	int[] power = new int[4]; //x,y축의 파워, 무게, 후폭풍파워
	int speed;
	int target; //타겟(-1이면 몹 아니면 피격케릭터위치(0 오른쪽 1 왼쪽)
	byte guidestate;
	int[] dmg = new int[2];
	
	//미사일 오브젝트 충돌용 오브젝트 시작 포인트 x,y
	short[] po = new short[4];
	
	/**
	 * Element-wise copies keep this instance's arrays separate from msd's.
	 */
	public void Set(MissileData msd)
	{
		state = msd.state;
		x = msd.x;
		y = msd.y;
		imgnum = msd.imgnum;
		System.arraycopy(msd.power, 0, this.power, 0, this.power.length);
		System.arraycopy(msd.po, 0, this.po, 0, this.po.length);
		System.arraycopy(msd.dmg, 0, this.dmg, 0, this.dmg.length);
		guidestate = msd.guidestate;
		target = msd.target;
		speed = msd.speed;
	}
}
