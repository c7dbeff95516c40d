package PzmJuIo9f;

import java.io.File;

/**
 * The file length that TCFileUtils reads.
 */
public class mB89SeOeG9x {

	public static long yjW8ho8qzPqxO5(File file) {
		return AppUtils.getFileSize(file);
	}
}
