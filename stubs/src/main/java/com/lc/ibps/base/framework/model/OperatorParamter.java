// Stand-in for the platform's operator parameter (a key and a value).
package com.lc.ibps.base.framework.model;

import java.io.Serializable;

public class OperatorParamter implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String key;
	private final String value;

	public OperatorParamter(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public static class Builder {
		public static Builder create() {
			return new Builder();
		}

		/** The value of the first parameter with that key, or null. */
		public String get(String key, OperatorParamter... paramters) {
			for (OperatorParamter paramter : paramters) {
				if (key.equals(paramter.key)) {
					return paramter.value;
				}
			}
			return null;
		}
	}
}
