package com.Player.Source;

import java.io.Serializable;

public class TLockControl implements Serializable
{
	private static final long serialVersionUID = 4295589281041872344L;
	public int nControl;                        // lock control command
	public int nNeedKey;                   // whether a key is required
	/**
	 * No default here: this stays null until assigned, unlike the empty-string defaults in sibling
	 * structures.
	 */
	public String szKeyValue;                        // key value
	public String reserved;           //reserved
}
