// Stand-in for the platform's tenant context: a thread's token.
package com.lc.ibps.base.saas.context;

public class TenantContext {
	private static final ThreadLocal<String> TOKEN = new ThreadLocal<>();

	public static void setTenantToken(String token) {
		TOKEN.set(token);
	}

	public static void clearTenantToken() {
		TOKEN.remove();
	}
}
