// Stand-in for the platform's bean helpers.
package com.lc.ibps.base.core.util;

import java.util.Collection;
import java.util.Map;

public class BeanUtils {
	public static boolean isEmpty(Object o) {
		return o == null || "".equals(o) || (o instanceof Collection && ((Collection<?>) o).isEmpty())
				|| (o instanceof Map && ((Map<?, ?>) o).isEmpty());
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}

	public static <T> T copyProperties(Class<T> clazz, Object source) {
		T target = org.springframework.beans.BeanUtils.instantiateClass(clazz);
		org.springframework.beans.BeanUtils.copyProperties(source, target);
		return target;
	}
}
