// Stand-in for the platform's duplicate-task guard: keys are held in this JVM.
package com.lc.ibps.base.framework.validation.handler.impl;

import com.lc.ibps.base.framework.validation.handler.HandlerValidationErrors;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UniqueHandlerValidator {
	private final Set<String> heldKeys = ConcurrentHashMap.newKeySet();
	private final ThreadLocal<List<String>> threadKeys = ThreadLocal.withInitial(ArrayList::new);
	private final ThreadLocal<UniqueHandlerValidation> validation = new ThreadLocal<>();

	public void setValidation(UniqueHandlerValidation validation) {
		this.validation.set(validation);
	}

	public HandlerValidationErrors validate(String[] keys) {
		for (String key : keys) {
			if (!heldKeys.add(key)) {
				return new HandlerValidationErrors(validation.get().message);
			}
			threadKeys.get().add(key);
		}
		return null;
	}

	public void processAfterInvoke() {
		heldKeys.removeAll(threadKeys.get());
		threadKeys.remove();
		validation.remove();
	}
}
