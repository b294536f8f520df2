// Stand-in for the cocos2d engine (draws nothing): calls a public no-arg method of its target by name.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.actions.base.CCAction;

public class CCCallFunc extends CCAction {
	private final Object callee;
	private final String method;

	protected CCCallFunc(Object callee, String method) {
		this.callee = callee;
		this.method = method;
	}

	public static CCCallFunc action(Object target, String method) {
		return new CCCallFunc(target, method);
	}

	@Override
	public float step(float dt) {
		try {
			callee.getClass().getMethod(method).invoke(callee);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return dt;
	}
}
