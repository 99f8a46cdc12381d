/*
 * Pairs one parameter name with its value; both stay null until assigned.
 */
package com.Player.Source;

public final class TCustomConfig {
	
	public String sParamName;
	public String sParamValue;
}
