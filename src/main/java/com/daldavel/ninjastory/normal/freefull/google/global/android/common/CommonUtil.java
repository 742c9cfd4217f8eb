/*
 * Collects helpers the game code uses: integer sine and cosine read from a quarter-wave table,
 * bounded random numbers, rectangle hit tests, array fills, and packing and unpacking of ints,
 * shorts, longs, floats, booleans and strings in byte arrays. It also formats numbers and works
 * out directions and drags. Writers take an offset and return the offset just past what they
 * wrote, so calls can be chained. Cursor readers take a one-element int array and advance it. Most
 * multi-byte routines are little-endian, while the Bit and Big variants are big-endian.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.util.Random;

public class CommonUtil
{
	private ByteBuffer byteBuffer;
	/**
	 * Holds entries for indexes 0 to 89 that SIN and COS mirror into all four quadrants; there is
	 * no index 90, so the exact axis angles are special cases in both methods.
	 */
	short SINDAT[] = {0,174,348,523,697,871,1044,1218,1391,1563,1735,1907,2078,2248,2418,
			2586,2755,2922,3088,3254,3418,3581,3744,3905,4065,4224,4381,4537,4692,
			4845,4997,5148,5296,5443,5589,5733,5875,6015,6153,6290,6425,6557,6688,
			6817,6943,7068,7190,7310,7428,7544,7657,7768,7877,7983,8087,8188,8287,
			8383,8477,8568,8657,8743,8826,8907,8985,9060,9133,9202,9269,9333,9394,
			9453,9508,9561,9610,9657,9701,9742,9780,9814,9846,9875,9901,9924,9944,
			9961,9975,9985,9993,9998};
	NinjaMain.MainThread main;		
	Random random;
	/**
	 * Scratch strings that SetMoneyNumber and SetMoneyNumber2 overwrite on every call.
	 */
	String utilstr, imsistr;
	public CommonUtil(NinjaMain.MainThread main)
	{
		this.main = main;
		random = new Random();
		utilstr = new String();
		imsistr = new String();
	}
	/**
	 * Normalizes angle to 0..359 and then reflects it into the table: 91..179 reads index
	 * 180-angle, 181..269 negates index angle-180, and 271..359 negates index 360-angle. 0 and 180
	 * return 0, 90 returns 10000 and 270 returns -10000; for example SIN(-30) becomes 330, reads
	 * index 30 and returns -SINDAT[30].
	 */
	int SIN(int angle)
	{		
		while(angle < 0) angle+=360;
		angle%=360;
		
		return ((angle%180 == 0)?0:
				((angle == 90)?10000:
				((angle == 270)?-10000:
				((angle > 90 && angle < 180)?(SINDAT[90-(angle-90)]):
				((angle > 180 && angle < 270)?(-SINDAT[angle-180]):
				((angle > 270 && angle < 360)?(-SINDAT[90-(angle-270)]):
				(SINDAT[angle])))))));
	}
	
	/**
	 * Uses the same normalization as SIN: 1..89 reads index 90-angle, 91..179 negates index
	 * angle-90, 181..269 negates index 270-angle and 271..359 reads index angle-270, so COS(120)
	 * returns -SINDAT[30].
	 */
	int COS(int angle)
	{		
		while(angle < 0) angle+=360;
		angle%=360;	
		
		return ((angle==0)?10000:
				((angle%180 == 90)?0:
				((angle == 180)?-10000:
				((angle > 0 && angle < 90)?SINDAT[90-angle]:
				((angle > 90 && angle < 180)?(-SINDAT[(angle-90)]):
				((angle > 180 && angle < 270)?(-SINDAT[90-(angle-180)]):
				((angle > 270 && angle < 360)?SINDAT[(angle-270)]:0)))))));
	}
	
	/**
	 * Returns 0 for a zero or negative bound instead of calling nextInt, which rejects such
	 * bounds; otherwise the result is in 0..val-1.
	 */
	public int Random(int val){
		return val > 0?random.nextInt(val):0;
	}
	
	/**
	*- 사각형의 위치 지정한다.
	* 
	* \param tp 사각형
	* \param x,y,w,h 지정 위치값
	*/
	public void SetTp(Rect tp,int x,int y,int w,int h)
	{
		// right and bottom receive the width and height, not edge coordinates, and InRect adds
		// them to left and top.
		tp.left = x;
		tp.top = y;
		tp.right = w;
		tp.bottom = h;
	}	
	
	/**
	*- 사각형에 좌표가 있는지 확인한다.
	* 
	* \param tp 사각형, x,y 좌표
	*/
	public boolean InRect(Rect tp,int x,int y)
	{
		// Bounds are inclusive on every side, so a rect with left 0 and width 10 accepts x from 0
		// through 10.
		return ((x >= tp.left && x <= tp.left + tp.right && y >= tp.top && y <= tp.top + tp.bottom)?true:false);
	}
	

	public int GetInRect(int x,int y,int sp,int Count,Rect[] tp)
	{
		// Scans tp[sp] through tp[sp+Count-1] and returns the first index that contains the point,
		// so overlapping rects resolve to the lower index; it returns -1 when nothing matches or
		// Count is 0.
		for(int i=sp;i<sp+Count;i++)
			if(InRect(tp[i],x,y)) return i;
		return -1;
	}
	
	
	/**
	* - 값을 지정한다.
	* 
	*\param dat1 배열, dat2 값
	*/
	public void SetArray(int[] dat1,int dat2)
	{
		for (int i = 0; i < dat1.length; i++)
	    	dat1[i] = dat2; 		
	}
	
	public void SetArray(byte[] dat1, byte dat2)
	{
		for (int i = 0; i < dat1.length; i++)
	    	dat1[i] = dat2; 		
	}
	
	public void SetArray(byte[][] dat1, byte dat2)
	{
		// Fills every row, and rows may differ in length.
		for(int k=0;k<dat1.length;k++)
			for (int i = 0; i < dat1[k].length; i++)
		    	dat1[k][i] = dat2; 		
	}
	
	public void SetArray(boolean[] dat1, boolean dat2)
	{
		for (int i = 0; i < dat1.length; i++)
	    	dat1[i] = dat2; 		
	}	
	
	public void SetArray(short[] dat1, short dat2)
	{
		for (int i = 0; i < dat1.length; i++)
	    	dat1[i] = dat2; 		
	}	
	
	/**
	 * Writes each int as 4 little-endian bytes starting at po and returns the offset after the
	 * last one, e.g. 3 ints written from 10 return 22.
	 */
	public int SetArrayByte(byte[] dat, int[] array,int po)
	{
		for (int i = 0; i < array.length; i++, po += 4)
        	Int_Byte(dat, array[i], po);
		return po;		
	}
	
	/**
	 * Reverses SetArrayByte: it fills array in order from the same layout and returns the next
	 * offset.
	 */
	public int SetByteArray(byte[] dat, int[] array,int po)
	{
		for (int i = 0; i < array.length; i++, po += 4)
        	array[i] = getInt(dat, po);
		return po;		
	}	
	
	public int getInt(byte[] buf,int index)
	{
	    int dat;
	    // The byte at index is the lowest; masking with 0xff keeps negative bytes from
	    // sign-extending into the higher bits.
	    dat=  ((buf[index+3] & 0xff) << 24) | ((buf[index+2] & 0xff)<<16)
                | ((buf[index+1] & 0xff)<<8) | ((buf[index+0] & 0xff));
	        return dat;
	}
	
	/**
	 * For example, 0x01020304 is stored as 04 03 02 01 starting at offset.
	 */
	public int Int_Byte(byte[] src,int value,int offset)
	{
		src[offset+3] = (byte)((value >> 24) & 0xff);
		src[offset+2] = (byte)((value >> 16) & 0xff);
		src[offset+1] = (byte)((value >> 8) & 0xff);
		src[offset+0] = (byte)((value) & 0xff);
		return offset+4;		
	}
	
	public byte GetByte(boolean bo)
	{
		return ((bo?(byte)0:(byte)1));
	}
	
	/**
	 * Appends all of src at offset and returns the offset just past it.
	 */
	public int getBytes(byte[] buf,byte[] src,int offset)
	{
			for(int i=0;i<src.length;i++)
				buf[offset+i] = src[i];
			
			return offset + src.length;
	}
	
	/**
	 * Copies po bytes from src, starting at offset, into the start of buf and returns the advanced
	 * source offset, so here the cursor moves through the source rather than the destination.
	 */
	public int getBytes(byte[] buf,byte[] src,int offset,int po)
	{
			int i=0;
			for(i=0;i<po;i++)
				buf[i] = src[offset+i];
			
			return offset + i;
	}	
	
	public int getBytes(byte[] buf, byte value, int offset)
	{
		buf[offset] = value;
		return offset+1;
	}	
	
	public int getBytes(byte[] buf, short value,int offset)
	{
		buf[offset+1] = (byte)((value >> 8) & 0xff);
		buf[offset+0] = (byte)((value) & 0xff);
		return offset+2;		
	}
	
	/**
	 * Big-endian counterpart, with the high byte first.
	 */
	public int getBitBytes(byte[] buf, short value,int offset)
	{
		buf[offset+0] = (byte)((value >> 8) & 0xff);
		buf[offset+1] = (byte)((value) & 0xff);
		return offset+2;		
	}	
	
	public int getBitBytes(byte[] buf, long value,int offset)
	{
		buf[offset+0] = (byte)((value >> 56) & 0xff);
		buf[offset+1] = (byte)((value >> 48) & 0xff);
		buf[offset+2] = (byte)((value >> 40) & 0xff);
		buf[offset+3] = (byte)((value >> 32) & 0xff);
		buf[offset+4] = (byte)((value >> 24) & 0xff);
		buf[offset+5] = (byte)((value >> 16) & 0xff);
		buf[offset+6] = (byte)((value >> 8) & 0xff);
		buf[offset+7] = (byte)((value) & 0xff);
		return offset+8;		
	}	
	
	public int getBytes(byte[] buf, int value,int offset)
	{
		buf[offset+3] = (byte)((value >> 24) & 0xff);
		buf[offset+2] = (byte)((value >> 16) & 0xff);
		buf[offset+1] = (byte)((value >> 8) & 0xff);
		buf[offset+0] = (byte)((value) & 0xff);
		return offset+4;		
	}
	
	public int getBigBytes(byte[] buf, int value,int offset)
	{
		buf[offset+0] = (byte)((value >> 24) & 0xff);
		buf[offset+1] = (byte)((value >> 16) & 0xff);
		buf[offset+2] = (byte)((value >> 8) & 0xff);
		buf[offset+3] = (byte)((value) & 0xff);
		return offset+4;		
	}	
	
	public int getBytes(byte[] buf, boolean value,int offset)
	{
		if(value)
			buf[offset] = (byte)(0x01);
		else
			buf[offset] = (byte)(0x00);		
		return offset+1;		
	}
	
	/**
	 * Stores the IEEE 754 bit pattern little-endian, the same layout getFloat reads back.
	 */
	public int getBytes(byte[] buf, float value,int offset)
	{
		int val = Float.floatToIntBits(value);
		buf[offset+3] = (byte)((val >> 24) & 0xff);
		buf[offset+2] = (byte)((val >> 16) & 0xff);
		buf[offset+1] = (byte)((val >> 8) & 0xff);
		buf[offset+0] = (byte)((val) & 0xff);
		return offset+4;		
	}	

	public byte SetBoolean(boolean dat)
	{
		return (dat?(byte)1:(byte)0);
	}	
	
	public boolean GetBoolean(byte dat)
	{
		// Only exactly 1 reads as true, whereas getBoolean treats any nonzero byte as true.
		return (dat == 1?true:false);
	}

	/**
	 * offset works as a cursor: each read advances offset[0] by the size read, so consecutive
	 * calls must follow the order in which the data was written.
	 */
	public int getInt(byte[] buf,int[] offset)
	{
	    int dat;
	    dat=  ((buf[offset[0]+3] & 0xff) << 24) | ((buf[offset[0]+2] & 0xff)<<16)
                | ((buf[offset[0]+1] & 0xff)<<8) | ((buf[offset[0]+0] & 0xff));
	    	offset[0] += 4;
	        return dat;
	}
	
	public short getShort(byte[] buf,int[] offset)
	{
	    short dat = (short)(((buf[offset[0]+1] & 0xff)<<8) | ((buf[offset[0]+0] & 0xff)));
	    offset[0] += 2;
		return dat;		
	}
	
	public float getFloat(byte[] buf,int[] offset)
	{
	    int dat;
	    dat=  ((buf[offset[0]+3] & 0xff) << 24) | ((buf[offset[0]+2] & 0xff)<<16)
                | ((buf[offset[0]+1] & 0xff)<<8) | ((buf[offset[0]+0] & 0xff));
	    float ret = Float.intBitsToFloat(dat);
	    offset[0] += 4;
	    return ret;
	}
	
	public long getLong(byte[] buf,int[] offset)
	{
		long dat;
		
	    // The top five bytes are widened to long before shifting; the low three stay ints, whose
	    // masked shifts cannot reach the sign bit.
	    dat=  ((long)(buf[offset[0]+7] & 0xff) << 56) | ((long)(buf[offset[0]+6] & 0xff) << 48)
	    		| ((long)(buf[offset[0]+5] & 0xff) << 40) | ((long)(buf[offset[0]+4] & 0xff) << 32)
	    		| ((long)(buf[offset[0]+3] & 0xff) << 24) | ((buf[offset[0]+2] & 0xff) << 16)
                | ((buf[offset[0]+1] & 0xff) << 8) | (buf[offset[0]+0] & 0xff);
	    offset[0] += 8;
	    return dat;
	}
	
	/**
	 * Any nonzero byte reads as true, and the cursor advances by one either way.
	 */
	public boolean getBoolean(byte[] dat,int[] offset)
	{
		if(dat[offset[0]] == 0)
		{ 
			offset[0]++;
			return false;
		}
		else 
		{ 
			offset[0]++;
			return true;
		}		
	}
	
	/**
	 * Reads at most len bytes in the default charset and stops at the first zero byte; it returns
	 * null rather than an empty string when the first byte is zero or len is 0.
	 */
	public String getStr(byte[] buf,int offset, int len)
	{
		String rval = null;
		int i, t_len = len;
		
		for(i=0;i<len;i++)
		{
			if(buf[offset + i] == 0)
			{
				t_len = i; // 읽어야할 문자열의 길이
				break;
			}
		}
		if(t_len > 0) rval = new String(buf,offset,t_len); // 문자열 생성
		
		return rval;
	}
	
	public short getShort(byte[] buf,int index)
	{
	    short dat = (short)(((buf[index+1] & 0xff)<<8) | ((buf[index+0] & 0xff)));
		return dat;		
	}	

	/**
	 * Big-endian read, the counterpart of getBitBytes for shorts.
	 */
	public short getBitShort(byte[] buf,int index)
	{
	    short dat = (short)(((buf[index+0] & 0xff)<<8) | ((buf[index+1] & 0xff)));
		return dat;		
	}	
	
	/**
	 * Big-endian read, the counterpart of getBigBytes.
	 */
	public int getBitInt(byte[] buf,int index)
	{
	    int dat;
	    dat=  ((buf[index+0] & 0xff) << 24) | ((buf[index+1] & 0xff)<<16)
                | ((buf[index+2] & 0xff)<<8) | ((buf[index+3] & 0xff));
	    return dat;
	}
	
	public int Short_Byte(byte[] src,short value,int offset)
	{
		src[offset+1] = (byte)((value >> 8) & 0xff);
		src[offset] = (byte)((value) & 0xff);
		
		return offset+2;		
	}	
	
	public String Str02d(int num)
	{
		// Pads 0..9 to two digits, e.g. 7 becomes 07.
		return (num < 10?("0"+num):(""+num));
	}
	
	public String SetMoneyNumber(int num)
	{
		utilstr = "";		
		
		if(num < 1000)
		{
			utilstr += ""+num;
		}
		else
		{			
			imsistr = "" + num;
			// Puts a comma before each digit after the first when the digits remaining from it are
			// a multiple of three: for 1234567 that happens at positions 1 and 4, giving
			// 1,234,567.
			for(int i=0;i<imsistr.length();i++)
			{
				if( i > 0)
					if( (imsistr.length()-i)%3 == 0 ) utilstr += ",";
				utilstr += imsistr.substring(i,i+1);
			}
		}
		return utilstr;
	}
	/**
	 * Shows num divided by 1000 with two truncated decimals, so 1234 gives 1.23. Below 1000 the
	 * digits are first zero-padded to three, so 56 becomes 056 and gives 0.05.
	 */
	public String SetMoneyNumber2(int num)
	{
		utilstr = "";		
		
		if(num < 1000)
		{
			imsistr = "" + num;
			while(imsistr.length() < 3) imsistr = "0" + imsistr;
			utilstr = "0." + imsistr.substring(0,imsistr.length()-1);
		}
		else
		{			
			imsistr = "" + num;
			int len = imsistr.length()-3;
			utilstr = imsistr.substring(0, len) + "." + imsistr.substring(len,len+2);
		}
		return utilstr;
	}
	
	/**
	 * Returns a heading from (x,y) to (tx,ty): 0 when the target has a smaller y, 90 to the right,
	 * 180 below, 270 to the left, and -1 for the same point. Within each octant the angle grows
	 * linearly with the coordinate ratio, so rx 5 and ry -10 give 5*45/10 = 22, and rx 10 and ry
	 * -10 give 90 - 450/10 = 45.
	 */
	int GetAngle(int x,int y,int tx,int ty)
	{
		int rx = tx - x;
		int ry = ty - y;		
		
		if( rx > 0)
		{
			if(ry < 0)
			{
				if(rx < -ry) return ((rx*45)/(-ry));
				else return 90 - ((-ry)*45)/rx;
			}
			else if(ry > 0)
			{
				if(rx < ry) return 180-((rx*45)/ry);
				else return 90+((ry*45)/rx);
			}
			else return 90;
		}
		else if(rx < 0)
		{
			if(ry < 0)
			{
				if(-rx < -ry) return 360-(((-rx)*45)/(-ry));
				else return 270+((-ry*45)/-rx);
			}
			else if(ry > 0)
			{
				if(-rx < ry) return 180+(((-rx)*45)/ry);
				else return 270-((ry*45)/(-rx));
			}
			else return 270;
		}
		else
		{
			if(ry > 0) return 180;
			else if(ry < 0) return 0;
			else return -1;
		}
	}	

	/**
	 * Returns 0 for up, 1 for down, 2 for left, 3 for right, or -1 when the point is less than gap
	 * from (tsx,tsy) in every enabled direction. The checks run in that order and each match
	 * overwrites current, so a horizontal match takes precedence over a vertical one.
	 */
	public int DragCheck(int x,int y,int tsx,int tsy,int gap,boolean Up,boolean Down,boolean Left,boolean Right)
	{
		int maxgap = -1,current=-1;
		
		if(Up && y <= tsy - gap)
			if(maxgap < (tsy-y))
			{
				maxgap = tsy-y;
				current = 0;
			}
		
		if(Down && y >= tsy + gap)
			if(maxgap < (y-tsy))
			{
				current = 1;
			}
		
		if(Left && x <= tsx - gap)
			current = 2;
		
		if(Right && x >= tsx + gap)
			current = 3;
				
		return current;
	}
	
	/**
	 * Zero-fills buf and then copies the chars; mVar must not be longer than buf, or the copy
	 * throws. It always returns 0.
	 */
	public int Str2Chr(char[] buf, String mVar){
		
		int i;
		
		for( i = 0; i < buf.length; i++ )
			buf[i] = 0;
		
		for( i = 0; i < mVar.length() ; i++ )
			buf[i] = mVar.charAt(i);
		
		return 0;
	}

	/**
	 * Writes a fixed field of len bytes from the default-charset encoding: longer text is
	 * truncated, shorter text is zero-padded, and any exception zeroes the whole field. It returns
	 * offset+len in every case, e.g. offset 4 and len 16 give 20.
	 */
	public int Str2byte(byte[] buf, String mVar, int offset, int len)
	{			
		int i;
		try {
			byte[] tempByte = mVar.getBytes();
			int byteLen = tempByte.length; 
					
			for( i = 0; i < len; i++ )
			{
				if(i < byteLen)
				{
					buf[offset + i] = tempByte[i];
				}
				else
				{
					buf[offset + i] = 0;
				}
			}
		} catch(Exception e){
			for( i = 0; i < len; i++ )
			{
				buf[offset + i] = 0;
			}
		}
		
		return offset + len;
	}
	
	public int Str2Chr_UTF(byte[] buf, String mVar){
		
		int i;
		
		for( i = 0; i < buf.length; i++ )
			buf[i] = 0;
		
		
		try {
			byte[] tempByte = mVar.getBytes("euc-kr");
			// Copies at most buf.length-1 bytes, so the last byte zeroed above remains a
			// terminator.
			for(i = 0; i < tempByte.length && i < buf.length - 1; i++){
				buf[i] = tempByte[i];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}
	
	/**
	 * Decodes EUC-KR bytes up to the first zero within len; it returns null when that zero sits at
	 * offset or when decoding fails.
	 */
	public String getStr_UTF(byte[] buf,int offset, int len)
	{
		String rval = null;
		int i, t_len = 0;
		
		for(i=0;i<len;i++)
		{
			if(buf[offset + i] == 0)
			{
				t_len = i; // 읽어야할 문자열의 길이
				break;
			}
		}
		
		try{
			if(t_len > 0){
				rval = new String(buf,offset,t_len,"euc-kr"); // 문자열 생성			
			}
		}catch (Exception e){}
		
		return rval;
	}
}
