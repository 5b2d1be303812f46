// Stand-in for the platform's validation result.
package com.lc.ibps.base.framework.validation.handler;

public class HandlerValidationErrors {
	private final String message;

	public HandlerValidationErrors(String message) {
		this.message = message;
	}

	public boolean hasError() {
		return message != null;
	}

	@Override
	public String toString() {
		return message;
	}
}
