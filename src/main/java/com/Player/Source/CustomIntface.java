/*
 * Single callback that takes a function id string and a TCustomData and returns an int.
 */
package com.Player.Source;

public interface CustomIntface
{
	int CallBack(String sFuncId, TCustomData pTCustomData);
}
