/*
 * Owns one NewAllStreamParser, created in the constructor, and passes each smart-home call and its
 * arguments straight to it, returning the parser's result unchanged. It adds no null checks and
 * keeps no state of its own, so any required order of calls is set by the parser.
 */
package com.Player.Core;

import com.stream.NewAllStreamParser;

public class SmartHomeClient
{

	public NewAllStreamParser newAllStreamParser = null;

	public SmartHomeClient()
	{
		newAllStreamParser = new NewAllStreamParser();
	}

	public int initSmartHome(String callerId,int callerType,String callerName,String sn)
	{
		return newAllStreamParser.initSmartHome(callerId, callerType, callerName, sn);
	}

	public int smartHomeConnect(String sn)
	{
		return newAllStreamParser.smartHomeConnect(sn);
	}

	public int smartHomeStop()
	{
		return newAllStreamParser.smartHomeStop();
	}
	public String smartHomeGetVersion()
	{
		return newAllStreamParser.smartHomeGetVersion();
	}
	/**
	 * The device list, the umid and the type come from separate calls; index is passed to the
	 * parser unchanged.
	 */
	public int[] smartHomeGetDevList()
	{
		return newAllStreamParser.smartHomeGetDevList();
	}
	public String smartHomeGetUmid(int index)
	{
		return newAllStreamParser.smartHomeGetUmid(index);
	}
	public int smartHomeGetType(int index)
	{
		return newAllStreamParser.smartHomeGetType(index);
	}
	public int smartHomeAddDev()
	{
		return newAllStreamParser.smartHomeAddDev();
	}
	public int smartHomeRemoveDev()
	{
		return newAllStreamParser.smartHomeRemoveDev();
	}

	public int smartHomeStopAddOrRemove()
	{
		return newAllStreamParser.smartHomeStopAddOrRemove();
	}
	public int smartHomeSetDefualt()
	{
		return newAllStreamParser.smartHomeSetDefualt();
	}
}
