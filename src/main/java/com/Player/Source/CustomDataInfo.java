/*
 * Serializable holder for a function id plus request and response byte buffers, each with its own
 * separate length field.
 */
package com.Player.Source;

import java.io.Serializable;

public class CustomDataInfo implements Serializable{

	private static final long serialVersionUID = 1815374832328630784L;
	public  int iCusFuncId ;
	public  int iCustomRequDataLen ;
	public  byte[] byCustomRequData;
	public  int iCustomRespDataLen ;
	public  byte[] byCustomRespData;
	
	
	
}
