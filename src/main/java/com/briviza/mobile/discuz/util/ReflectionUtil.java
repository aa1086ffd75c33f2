/*
 * Calls a public method by name through reflection. Lookup, access and invocation failures are
 * printed and swallowed, so the caller gets null, just as from a method that returns null.
 */
package com.briviza.mobile.discuz.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtil {
	private final static String TAG = ReflectionUtil.class.getSimpleName();

	public static Object invokeMethod(Object obj, String methodName, Class<?>[] parameterTypes, Object... parameters) {
		Object result = null;
		Class<?> clazz = obj.getClass();
		try {
			Method method = clazz.getMethod(methodName, parameterTypes);
			result = method.invoke(obj, parameters);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static Object invokeMethodWithArgs(Object object, String methodName, Object... parametersWithArgs) {
		Class<?>[] parameterTypes = new Class[parametersWithArgs.length];
		for (int i = 0; i < parametersWithArgs.length; i++) {
			// Parameter types come from the arguments' runtime classes, and getMethod needs an
			// exact match. An Integer argument will not find a method declared with int, and a
			// null argument throws NullPointerException here.
			parameterTypes[i] = parametersWithArgs[i].getClass();
		}
		return invokeMethod(object, methodName, parameterTypes, parametersWithArgs);
	}
}
