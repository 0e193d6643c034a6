/*
 * Names image files by the current local time to the second, so two names made within the same
 * second are equal.
 */
package com.km.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {
	/** The file name of an image saved now: its timestamp, yyyyMMddHHmmss, and ".png". */
	public static String getCurrentImageName() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
	}
}
