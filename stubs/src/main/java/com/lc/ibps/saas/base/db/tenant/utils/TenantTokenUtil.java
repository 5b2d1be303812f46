// Stand-in for the sign-in service: a fresh random token on each call.
package com.lc.ibps.saas.base.db.tenant.utils;

import java.util.UUID;

public class TenantTokenUtil {
	public static String getAccessToken() {
		return UUID.randomUUID().toString();
	}
}
