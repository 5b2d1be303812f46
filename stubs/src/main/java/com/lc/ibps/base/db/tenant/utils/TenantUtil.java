// Stand-in for the platform's tenant helper.
package com.lc.ibps.base.db.tenant.utils;

import com.lc.ibps.base.core.util.AppUtil;

public class TenantUtil {
	public static String getProviderId() {
		return AppUtil.getProperty("provider.id", "platform");
	}
}
