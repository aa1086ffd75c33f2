/*
 * Sends logcat output only when a static switch is on, and marks each line with where it came
 * from. Each public method passes a priority, an optional tag and a message to logInternal.
 * logInternal reads the caller's stack frame, uses that class's simple name as the tag when none
 * is given, and puts the method, line and thread in front of the message.
 */
package com.briviza.mobile.discuz.log;

import android.util.Log;

import java.util.Locale;

public class Logger {

	private static boolean debugEnabled = false;

	private static void logInternal(int priority, String tag, String msg, Throwable tr) {
		if (debugEnabled) {
			Thread currentThread = Thread.currentThread();
			String log = msg == null ? "" : msg;
			// frame of the code that called the public logging method
			StackTraceElement traceElement = currentThread.getStackTrace()[5 - 1];
			// The fixed index assumes each public method calls logInternal directly. Adding
			// another wrapper in between would shift the frame, so the wrong class and line would
			// be reported.
			String className = traceElement.getClassName();

			// Keeps only the text after the last dot, so com.example.ui.MainActivity becomes
			// MainActivity.
			className = className.substring(className.lastIndexOf(".") + 1);
			if (tag == null) {
				tag = className;
			}
			StringBuilder buff = new StringBuilder();
			buff.append(traceElement.getMethodName()).append("@").append(traceElement.getLineNumber());
			buff.append(">>>");
			// A finished line looks like onCreate@42>>>[1:main] hello, and a null message leaves
			// nothing after the bracket.
			buff.append(String.format(Locale.US, "[%d:%s] %s", currentThread.getId(), currentThread.getName(), log));
			switch (priority) {
			case Log.VERBOSE:
				if (tr != null) {
					Log.v(tag, buff.toString(), tr);
				} else {
					Log.v(tag, buff.toString());
				}
				break;
			case Log.DEBUG:
				if (tr != null) {
					Log.d(tag, buff.toString(), tr);
				} else {
					Log.d(tag, buff.toString());
				}
				break;
			case Log.INFO:
				if (tr != null) {
					Log.i(tag, buff.toString(), tr);
				} else {
					Log.i(tag, buff.toString());
				}
				break;
			case Log.WARN:
				if (tr != null) {
					Log.w(tag, buff.toString(), tr);
				} else {
					Log.w(tag, buff.toString());
				}
				break;
			case Log.ERROR:
				if (tr != null) {
					Log.e(tag, buff.toString(), tr);
				} else {
					Log.e(tag, buff.toString());
				}
				break;
			// Any priority outside the five handled levels, such as Log.ASSERT, is dropped without
			// output.
			default:
				break;
			}
		}
	}

	/**
	 * Debug
	 * 
	 * @param msg
	 */
	public static void debug(String msg) {
		logInternal(Log.DEBUG, null, msg, null);
	}

	/**
	 * Verbose
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void verbose(String tag, String msg) {
		logInternal(Log.VERBOSE, tag, msg, null);
	}

	/**
	 * @param enabled
	 *            whether logging is enabled
	 */
	public static void setEnabled(boolean enabled) {
		debugEnabled = enabled;
	}

	public static void debugTagged(String tag, String message) {
		logInternal(Log.DEBUG, tag, message, null);
	}

}
