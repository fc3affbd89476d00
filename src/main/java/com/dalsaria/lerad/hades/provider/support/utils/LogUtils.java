/*
 * Sends log messages to Android's Log only when the application reports debug mode, at one of four
 * levels. Each public overload fills in the default tag and delegates to one of two private log
 * methods. The Throwable variant turns the stack trace into text and reuses the plain-message
 * variant. DEBUG is read once, when the class loads, so the ProviderApplication instance must
 * exist before LogUtils is first used.
 */
package com.dalsaria.lerad.hades.provider.support.utils;

import android.util.Log;

import com.dalsaria.lerad.hades.provider.bll.application.ProviderApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtils {
	public static int LOG_D = 0x1;
	public static int LOG_I = 0x2;
	public static int LOG_W = 0x3;
	public static int LOG_E = 0x4;
	private static String LOG_TAG = "himalaya";
	private static boolean DEBUG = ProviderApplication.getInstance().isDebug();
	private static boolean WRITE_FILE = false;

	public static void d(String tag, String msg) {
		log(tag, msg, LOG_D);
	}

	public static void d(String msg) {
		log(LOG_TAG, msg, LOG_D);
	}

	public static void i(String tag, String msg) {
		log(tag, msg, LOG_I);
	}

	public static void i(String msg) {
		log(LOG_TAG, msg, LOG_I);
	}

	public static void w(String tag, String msg, Throwable tr) {
		log(tag, msg, tr, LOG_W);
	}

	public static void w(Throwable tr) {
		log(LOG_TAG, "", tr, LOG_W);
	}

	public static void w(String msg, Throwable tr) {
		log(LOG_TAG, msg, tr, LOG_W);
	}

	public static void w(String tag, String msg) {
		log(tag, msg, LOG_W);
	}

	public static void e(String tag, String msg, Throwable tr) {
		log(tag, msg, tr, LOG_E);
	}

	public static void e(String tag, String msg) {
		log(tag, msg, LOG_E);
	}

	/**
	 * The message is empty, so only the stack trace text follows the leading newline.
	 */
	public static void e(String tag, Throwable tr) {
		e(tag, "", tr);
	}

	public static void e(Throwable tr) {
		log(LOG_TAG, "", tr, LOG_E);
	}

	/**
	 * Does nothing unless DEBUG is true. A null message is printed as "null", and an unrecognised
	 * level falls back to debug.
	 */
	private static void log(String tag, String msg, int level) {
		if (!DEBUG) {
			return;
		}
		String message = msg;
		if (message == null) {
			message = "null";
		}
		if (LOG_D == level) {
			Log.d(tag, message);
		} else if (LOG_I == level) {
			Log.i(tag, message);
		} else if (LOG_W == level) {
			Log.w(tag, message);
		} else if (LOG_E == level) {
			Log.e(tag, message);
		} else {
			Log.d(tag, message);
		}
	}

	private static void log(String tag, String msg, Throwable tr, int level) {
		if (!DEBUG) {
			return;
		}
		// String concatenation turns a null msg into "null", and a null tr adds an empty trace;
		// for example, msg "x" with tr null logs "x\n".
		String log = msg + "\n" + getStackTraceString(tr);
		log(tag, log, level);
	}

	/**
	 * Captures the trace by printing it into a PrintWriter wrapped around a StringWriter, then
	 * returns the collected text.
	 */
	private static String getStackTraceString(Throwable tr) {
		if (tr == null) {
			return "";
		}
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		tr.printStackTrace(pw);
		return sw.toString();
	}

}
