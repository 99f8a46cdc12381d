/*
 * Builds a connect-parameter string with DevItemInfo, parses it back with ConnectInfo and checks
 * the fields; toString masks the password as "***" while the field keeps it.
 */
package com.Player.web.request;

import static org.junit.Assert.assertEquals;

import com.Player.web.response.DevItemInfo;

import org.junit.Test;

public class ConnectInfoTest {
	@Test
	public void connectParamsReadBackAsTheSameConnectInfo() {
		String params = DevItemInfo.toConnectParams(1001, "UMID0001", "", 0, "admin", "secret", 2, 3, 0);
		ConnectInfo info = ConnectInfo.changetoConnectInfo(params);
		assertEquals("ConnectInfo [VendorId=1001, DevId=UMID0001, DevIp=, DevPort=0, DevUserName=admin, "
				+ "DevUserPwd=***, DevChNo=3, DevStreamNo=0]", info.toString());
		assertEquals("secret", info.DevUserPwd);
	}
}
