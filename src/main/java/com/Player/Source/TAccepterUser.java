/*
 * A serializable record of one user granted rights on a device, both fields as text.
 */
package com.Player.Source;

import java.io.Serializable;

//设备被授权的用户
public class TAccepterUser implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String sUserId = "";                 //用户ID
	public String sEmpower = "";                //授权内容
}
