/*
 * Serializable pair of addresses with integer ports and no methods; unlike in ServerListInfo,
 * auth_port here is an int.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ServersInfo implements Serializable {
	
	private static final long serialVersionUID = -6248313931692214029L;
	
    public int ust_port;
    public String ust_ip;
    public String auth_ip;
    public int auth_port;
    
}
