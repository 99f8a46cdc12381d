/*
 * Pairs a system version string, preset to "", with one boolean, and can be Java-serialized.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevUpgradeInfo implements Serializable{
	
	private static final long serialVersionUID = 5884441755043847649L;
	
	public String i_sSysVersion = "";
	public boolean o_bNeedUpgrade;
}
