// Stand-in for the platform's duplicate-task rule: it holds the message.
package com.lc.ibps.base.framework.validation.handler.impl;

public class UniqueHandlerValidation {
	final String message;

	private UniqueHandlerValidation(String message) {
		this.message = message;
	}

	public static UniqueHandlerValidation createUniqueHandlerValidation(String name, String action) {
		return new UniqueHandlerValidation(String.format("【%s】正在%s，请勿重复操作", name, action));
	}
}
