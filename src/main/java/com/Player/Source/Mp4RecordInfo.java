package com.Player.Source;

public class Mp4RecordInfo{
	public  int   iVideoFrameRate;
	public	int   framesTotal   = 0;
	public  long  startTime      = 0;
	public  long  endTime        = 0;
	/**
	 * Times are in milliseconds: 250 frames over 10000 ms gives 25. A result of 0, or equal start
	 * and end times, is returned as 1.
	 */
	public  int   frameRate(){
		int rate = endTime==startTime?0:(int)(framesTotal/((endTime - startTime)/1000.0));
		return rate==0?1:rate;
	}
	
}
