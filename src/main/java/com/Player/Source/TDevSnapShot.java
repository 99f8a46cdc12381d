/*
 * Pairs a channel number with a picture URL, and can be Java-serialized; toString prints both
 * fields.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevSnapShot implements Serializable{
	
	private static final long serialVersionUID = 102880335276107273L;
	
	public int i_iChNo;
	public String o_sPicUrl;
	
	@Override
	public String toString() {
		return "TDevSnapShot [i_iChNo=" + i_iChNo + ", o_sPicUrl=" + o_sPicUrl
				+ "]";
	}
	
	
}
