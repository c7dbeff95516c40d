package com.quanetia.chineselistener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quanetia.chineselistener.classes.Tools;
import com.quanetia.chineselistener.classes.Word;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class SplitCacheTest extends TestSupport {

	@Test
	public void theCacheIsSplitIntoEncryptedClipsOfTheWordsWithAudio() throws Exception {
		byte[] chinese7 = {1, 2, 3, 4}, chinese8 = {5, 6}, english7 = {7, 8, 9}, english8 = {10};
		// Fields 11 to 14 are the offset and length of the Chinese clip and of the translation
		// clip, each relative to its own section. The line "###\t6" puts the translation clips 6
		// bytes after the start of the Chinese ones, that is after 4 + 2 bytes.
		String words = "7\tS\tT\tpy\tn\tE\tn\tS\tn\tR\t0\t4\t0\t3\t7\t9\n"
				+ "! ~:9\n"
				+ "8\tS\tT\tpy\tn\tE\tn\tS\tn\tR\t4\t2\t3\t1\t8\t8\n"
				// its translation clip would run past the end of the file
				+ "6\tS\tT\tpy\tn\tE\tn\tS\tn\tR\t0\t1\t3\t50\t6\t6\n"
				+ "###\t6\n";
		// The words are ASCII, so chars equal bytes: 112 chars plus the 4 of "116\n" give a
		// 116-byte header, and the Chinese clips start at byte 116.
		String first = (words.length() + 4) + "\n"; // three digits and the newline
		ByteArrayOutputStream cache = new ByteArrayOutputStream();
		cache.write((first + words).getBytes(StandardCharsets.UTF_8));
		cache.write(chinese7);
		cache.write(chinese8);
		cache.write(english7);
		cache.write(english8);
		File cacheFile = File.createTempFile("audio", ".cache");
		Files.write(cacheFile.toPath(), cache.toByteArray());
		File base = new File(RuntimeEnvironment.getApplication().getFilesDir(), "base");

		ArrayList<Word> split = Tools.splitCacheToMP3(cacheFile, base, "spanish");

		assertEquals(2, split.size());
		assertEquals("7", split.get(0).getWordId());
		// Word 7's last field, 9, is expected back here.
		assertEquals(9, split.get(0).getOffsetEnglishEnc());
		assertEquals("8", split.get(1).getWordId());
		assertArrayEquals(chinese7, decrypted(new File(Tools.getAudioFolder(base, "chinese"), "7")));
		assertArrayEquals(chinese8, decrypted(new File(Tools.getAudioFolder(base, "chinese"), "8")));
		// Translation clips land in the folder named by the language argument; word 7's is 3 bytes
		// from byte 116 + 6 + 0.
		assertArrayEquals(english7, decrypted(new File(Tools.getAudioFolder(base, "spanish"), "7")));
		assertArrayEquals(english8, decrypted(new File(Tools.getAudioFolder(base, "spanish"), "8")));
		// Word 6 is dropped because its translation clip overruns the file, and word 9 had only a
		// "! ~:" line.
		assertFalse(new File(Tools.getAudioFolder(base, "chinese"), "6").exists());
		assertFalse(new File(Tools.getAudioFolder(base, "chinese"), "9").exists());
	}

	/**
	 * Clips are stored encrypted, so each one is decrypted into a temporary file and read back
	 * whole.
	 */
	static byte[] decrypted(File clip) throws Exception {
		File out = File.createTempFile("clip", ".plain");
		Tools.decrypt(clip, out);
		return Files.readAllBytes(out.toPath());
	}
}
