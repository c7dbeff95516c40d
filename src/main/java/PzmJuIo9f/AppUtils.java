package PzmJuIo9f;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * File and package look-ups used by Tools.
 */
public class AppUtils {

	/**
	 * The file's length in bytes; 0 when it does not exist.
	 */
	public static long getFileSize(File file) {
		return file.length();
	}

	public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
			throws PackageManager.NameNotFoundException {
		return pm.getPackageInfo(packageName, flags);
	}
}
