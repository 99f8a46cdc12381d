/*
 * Holds a stream count and, for the main and sub streams, the supported resolutions and stream
 * type as text, and can be Java-serialized.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevCodeSuport implements Serializable{
	
	private static final long serialVersionUID = 5871952944666566728L;
	
	public int iStreamNum;
	public String mainResolutionSuport;
	public String subResolutionSuport;
	public String mainStreamType;
	public String subStreamType;
	
	@Override
	public String toString() {
		return "TDevCodeSuport [iStreamNum=" + iStreamNum
				+ ", mainResolutionSuport=" + mainResolutionSuport
				+ ", subResolutionSuport=" + subResolutionSuport
				+ ", mainStreamType=" + mainStreamType + ", subStreamType="
				+ subStreamType + "]";
	}
	
}
