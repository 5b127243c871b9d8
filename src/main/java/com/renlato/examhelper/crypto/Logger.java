/*
 * Writes timestamped, leveled log lines to standard output and appends them to debug.log under a
 * LogUtils directory, chosen once at class load from the external storage state. Every level goes
 * through one static write method. The tag in each line is a single static field, so it holds
 * whatever the most recently constructed Logger set, or null before any construction.
 */
package com.renlato.examhelper.crypto;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * @text 控制台输出
 * 
 */
public final class Logger {

	private static String tag;

	public static String logDir = "";
	public static String logFileName = "/debug.log";
	private static String infoLevel = "info";
	private static String debugLevel = "debug";
	private static String warnLevel = "warn";
	private static String verboseLevel = "verbose";
	private static String errorLevel = "error";

	static {
		// When external storage is not mounted, logs go to a root-level /LogUtils path instead.
		boolean status = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		// 若SD卡存在
		if (status == true) {
			// 获取SD卡根目录
			logDir = Environment.getExternalStorageDirectory() + "/LogUtils";
		} else {
			logDir = "/LogUtils";
		}
	}

	public Logger(final String loggerName) {
		tag = loggerName;
	}

	/**
	 * Writes an info-level line to the console and the log file.
	 * 
	 * @param msg
	 *            the message
	 */
	public static void info(final String msg) {
		write(infoLevel, msg);
	}

	private static void write(final String level, final String msg) {

		// SimpleDateFormat is not thread-safe; building one per call keeps concurrent callers from
		// sharing it.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
		Date curDate = new Date(System.currentTimeMillis());
		// Each line carries the timestamp, the level in parentheses, the tag and the message, and
		// ends with CRLF so one call gives one line in the file.
		final String str = sdf.format(curDate) + "(" + level + "):      " + tag
				+ "     @@@@@@@@@@tracer_ " + msg + "\r\n";

		System.out.println("println " + logDir + logFileName + " " + "str="
				+ str);
		String logFile = logDir + logFileName;
		FileWriter fw = null;
		// 写入日志
		try {
			File f = new File(logFile);

			if (!f.exists()) {
				// If the parent directories cannot be created, createNewFile throws IOException,
				// which is only printed.
				f.getParentFile().mkdirs();
				f.createNewFile();
			}
			// Append mode keeps earlier lines; the file is opened and closed again on every call.
			fw = new FileWriter(f, true);
			fw.append(str);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// fw stays null when opening failed, so close is only attempted on a writer that was
			// opened.
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Writes a debug-level line to the console and the log file.
	 * 
	 * @param msg
	 *            the message
	 */
	public static void debug(final String msg) {
		write(debugLevel, msg);
	}
}
