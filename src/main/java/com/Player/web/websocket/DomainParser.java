package com.Player.web.websocket;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves the web host to an address usable in a URL.
 */
public class DomainParser {

    /** Blocking: first IPv4 address of domain, else the first IPv6 one in brackets; "" if it does not resolve. */
    public String parser(String domain) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(domain);
            for (InetAddress address : addresses) {
                if (address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
            return addresses.length > 0 ? "[" + addresses[0].getHostAddress() + "]" : "";
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return "";
        }
    }
}
