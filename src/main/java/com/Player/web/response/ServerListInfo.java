/*
 * Serializable entry for one server in a list, with location, address and port fields, a selection
 * flag and a toString that shows them.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ServerListInfo implements Serializable {
	
	private static final long serialVersionUID = 6645577500070683385L;
	
	public ServerListInfo() {
		
	}
	
	/**
	 * Sets only country, address and port; the other strings stay null and isSelect stays false.
	 */
	public ServerListInfo(String Country, String IP, int Port) {
		ust_ip = IP;
		ust_port = Port;
		ust_country = Country;
	}
	public String ust_country;
    public String ust_ip;
    public int ust_port;
    public String auth_ip;
    /**
     * Unlike ust_port, this port and http_port are held as strings.
     */
    public String auth_port;
    public String ust_continent;
    public String ust_alias;
    public String http_port;
    
    public boolean isSelect;

	@Override
	public String toString() {
		// Example: new ServerListInfo("X", "h", 9) prints ust_continent=null, ust_country=X,
		// ust_ip=h, ust_port=9 and null for the three remaining values; ust_alias and isSelect are
		// never printed.
		return "ServerListInfo [ust_continent=" + ust_continent
				+ ", ust_country=" + ust_country
				+ ", ust_ip=" + ust_ip
				+ ", ust_port=" + ust_port + ", auth_ip=" + auth_ip
				+ ", auth_port=" + auth_port + ", http_port="
				+ http_port + "]";
	}
    
    
}
