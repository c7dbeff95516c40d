/*
 * Static helpers for an Android app: they manage per-language audio folders under a base folder
 * chosen from preferences, split a cache file into encrypted per-word audio files, do AES string
 * and file encryption, build store links, pick the UI language and look up installed packages. The
 * cache path runs splitCacheToMP3, then readFileHeader, then writeCacheToMP3s. readFileHeader
 * parses the text header into Word objects and stores two byte offsets in static fields;
 * writeCacheToMP3s uses those offsets to cut each word's clips out of the same file and writes
 * them through encrypt. Audio files are named by word id inside folders from getAudioFolder, and
 * getWordsWithAudio, getFileSizeOfWordList and deleteAudio all rely on that layout. The UI
 * language is stored as a radio-button id under "languageSetting" and read by setLanguage,
 * getLanguageCode and getTCpackageName.
 */
package com.quanetia.chineselistener.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.quanetia.chineselistener.R;
import com.quanetia.chineselistener.database.PlaylistDataSource;
import com.quanetia.shared.appgallery.TCAppGalleryActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Tools {
	private static final String TAG = "Tools";
	public static final String FILE_EXT = "";
	// value to hash;
	// minus values means how many values we jump next from the former
	private static final int ENCRYPTION_KEY[] = { 80, 76, 65, 67, 69, 72, 79, 76, 68, 69, 82, 95, 75, 69, 89, 95 };

	/**
	 * Folder suffixes summed by getFileSizeOfWordList; getAudioFolder lowercases them, so these
	 * lowercase entries map directly to folder names.
	 */
	public static String[] languages = {"chinese", "english", "spanish", "russian"};

	/**
	 * Byte position in the cache file where the clip data starts, parsed from the header's first
	 * line; writeCacheToMP3s reads it, so readFileHeader must run first.
	 */
	static int offsetFirstFile;
	/**
	 * Extra offset added only to the second-language clips, taken from the second tab field of the
	 * "###" header line, or 0 when that field is absent.
	 */
	static int offsetSecondFile;


	/**
	 * Deletes the file named by each word id in each listed language folder. Failed or missing
	 * deletions are ignored and the result is always true.
	 */
	public static boolean deleteAudio(ArrayList<String> wordIdsFromSelectedList, File baseFolder,
										String[] languagesToDelete, AsyncTask<?, ?, ?> task) {

		for (int i = 0; i < languagesToDelete.length; i++) {
			File mp3Dir = Tools.getAudioFolder(baseFolder, languagesToDelete[i]);
			for (String wordId : wordIdsFromSelectedList) {
				// Once the task is cancelled, every remaining inner pass breaks before deleting
				// anything, so no further files are removed.
				if (task != null && task.isCancelled())
					break;
				File mp3File = new File(mp3Dir, "" + wordId);
				mp3File.delete();
			}
		}
		return true;
	}

	/**
	 * Keeps only the words whose id has a file in both the "chinese" folder and the given language
	 * folder. It returns null if any argument is null or the task was cancelled.
	 */
	public static ArrayList<Word> getWordsWithAudio(ArrayList<Word> words, File baseFolder,
													 String language, AsyncTask<?, ?, ?> task) {

		if (baseFolder == null || language == null || words == null)
			return null;
		File chineseFolder = Tools.getAudioFolder(baseFolder, "chinese");
		File englishFolder = Tools.getAudioFolder(baseFolder, language);

		ArrayList<Word> truncatedWords = new ArrayList<Word>();
		for (Word word : words) {
			if (task != null && task.isCancelled())
				break;
			File mp3English = new File(englishFolder, "" + word.getWordId());
			File mp3Chinese = new File(chineseFolder, "" + word.getWordId());
			// With language "chinese" both checks look in the same folder, so one file is enough.
			if (mp3Chinese.exists() && mp3English.exists())
				truncatedWords.add(word);
		}
		// A cancelled scan gives null rather than a partial list, so callers can tell it apart
		// from a finished scan that found nothing.
		if (task != null && task.isCancelled())
			truncatedWords = null;
		return truncatedWords;
	}

	/**
	 * Recursively copies a file or directory tree, overwriting files that already exist at the
	 * destination. mkdir creates only one level, so the parent of dest must already exist.
	 */
	public static void copyFolder(File src, File dest) throws IOException {
		if (src.isDirectory()) {
			// if directory not exists, create it
			if (!dest.exists())
				dest.mkdir();

			// list all the directory contents
			String files[] = src.list();

			for (String file : files) {
				// construct the src and dest file structure
				File srcFile = new File(src, file);
				File destFile = new File(dest, file);
				// recursive copy
				copyFolder(srcFile, destFile);
			}
		} else {
			// if file, then copy it
			// Use bytes stream to support all file types
			try (InputStream in = new FileInputStream(src);
					OutputStream out = new FileOutputStream(dest)) {

				// Only the bytes actually read are written, so the shorter final chunk is copied
				// exactly.
				byte[] buffer = new byte[1024];

				int length;
				// copy the file content in bytes
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
			}
		}
	}

	/**
	 * Depth-first delete: each subdirectory is emptied by recursion before its own delete, because
	 * File.delete refuses non-empty directories.
	 */
	public static boolean deleteDirectory(File path) {
		if (path.exists()) {
			File[] files = path.listFiles();
			if (files == null) {
				return true;
			}
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteDirectory(files[i]);
				} else {
					files[i].delete();
				}
			}
		}
		// The result reflects only the top-level delete; it is false if the path did not exist or
		// a child could not be removed.
		return (path.delete());
	}

	/**
	 * MODE_PRIVATE replaces any earlier content. The text is encoded with the platform default
	 * charset, and the method returns true or throws.
	 */
	public static boolean writetoPrivateFile(Context context, String filename, String filecontent)
			throws IOException {
		FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
		fos.write(filecontent.getBytes());
		fos.close();
		return true;
	}

	/**
	 * Sums the sizes of each word's file across all four language folders. File.length returns 0
	 * for a missing file, so words with only some clips still count just the files present.
	 */
	public static long getFileSizeOfWordList(File baseFolder, ArrayList<String> wordIds) {
		long size = 0;
		for (String wordId : wordIds) {
			for (int i = 0; i < languages.length; i++) {
				File mp3File = new File(Tools.getAudioFolder(baseFolder, languages[i]), "" + wordId);
				size += mp3File.length();
			}
		}
		return size;
	}



	/**
	 * readFileHeader must run first because it fills the static offsets that writeCacheToMP3s adds
	 * to each word's clip positions.
	 */
	public static ArrayList<Word> splitCacheToMP3(File mp3CacheFile, File baseFolder, String language) {

		ArrayList<Word> wordList = Tools.readFileHeader(mp3CacheFile);

		return Tools.writeCacheToMP3s(mp3CacheFile, baseFolder, language, wordList);
	}

	/**
	 * Parses the text header of the cache file into Word objects. The first line holds
	 * offsetFirstFile, full word lines have at least 16 tab-separated fields, "! ~:" lines name
	 * words without audio, and a "###" line ends the header.
	 */
	private static ArrayList<Word> readFileHeader(File mp3CacheFile) {

		boolean firstLine = true;
		boolean dataComplete = false;
		ArrayList<Word> wordList = new ArrayList<>();

		FileInputStream fis = null;
		InputStreamReader inputReader = null;
		BufferedReader buffReader = null;

		try {
			fis = new FileInputStream(mp3CacheFile);
			inputReader = new InputStreamReader(fis);
			buffReader = new BufferedReader(inputReader, 8192);
			String line;
			// read file until the end or until the header is complete
			while (((line = buffReader.readLine()) != null) && !dataComplete) {

				// Only the first line is taken as the offset; every later line goes through the
				// checks below.
				if (firstLine) {
					// read the offset of the content of the cache file
					firstLine = false;
					try {
						offsetFirstFile = Integer.parseInt(line);
					} catch (NumberFormatException e) {
						// A non-numeric first line stops parsing after the next read, so the
						// result is an empty list.
						dataComplete = true;
						continue;
					}
					continue;
				}

				if (!line.substring(0, 1).equals("!")) {        // normal line containing mp3 reference to word
					String[] lineArray = line.split("\\t");
					// Lines that do not start with "!" but have fewer than 16 fields fall through;
					// that is how a "###" line reaches its check further down.
					if (lineArray.length >= 16) {                // make sure array is as expected
						wordList.add(new Word(lineArray[0], lineArray[1],
								lineArray[2], lineArray[3], lineArray[4], lineArray[5], lineArray[6],
								lineArray[7], lineArray[8], lineArray[9],
								saveParseInt(lineArray[10]), saveParseInt(lineArray[11]),
								saveParseInt(lineArray[12]), saveParseInt(lineArray[13]),
								saveParseInt(lineArray[14]), saveParseInt(lineArray[15]),
								10, 1, 0, 0, lineArray[0]));
						continue;
					}
				}
				// Other lines starting with "!" match none of the checks and are skipped.
				if (line.length() > 4 && line.substring(0, 4).equals("! ~:")) {
					// line marked with "! ~:" holds a Chinese word that has no mp3 sounds included;
					// the word is kept and marked as missing.
					// we use only the chinese characters and ignore all other information in this line
					wordList.add(new Word(line.substring(4).trim(),
							"", "", "", "", "", "", "", "", "",
									-1, -1, -1, -1, -1, -1,
									0, 0, 0, 1, line.substring(4).trim()));
					continue;
				}
				if (line.length() > 3 && line.substring(0, 3).equals("###")) {
					// end of needed file data, there might be more data included we don't need for this task
					dataComplete = true;
					// read the offset of the mp3 sounds of the cache file
					String[] lineArray = line.split("\\t");
					// For example, "###\t2048" sets offsetSecondFile to 2048; "###" alone, or a
					// non-numeric field, gives 0.
					offsetSecondFile = lineArray.length > 1 ? saveParseInt(lineArray[1]) : 0;
					continue;
				}

			}
		} catch (IOException | NullPointerException e) {     // no cache file available
			// Read errors are only logged; the words parsed before the failure are still returned.
			e.printStackTrace();
		} finally {
			// Cleanup.
			if (buffReader != null) {
				try {
					buffReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputReader != null) {
				try {
					inputReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return wordList;
	}

	/**
	 * For each word with audio, copies its Chinese clip and its second-language clip from the
	 * cache into separate files named by word id, encrypting both. Only words whose two files were
	 * written are returned.
	 */
	private static ArrayList<Word> writeCacheToMP3s(File mp3CacheFile, File baseFolder,
													 String language, ArrayList<Word> wordList) {

		ArrayList<Word> filteredWords = new ArrayList<>();
		FileInputStream inFile = null;
		BufferedInputStream bufIn = null;
		DataInputStream dataIn = null;
		FileOutputStream outFile = null;
		// create folders if they don't exist
		try {
			File mp3DirChinese = Tools.getAudioFolder(baseFolder, "chinese");
			File mp3DirEnglish = Tools.getAudioFolder(baseFolder, language);

			if (!mp3DirChinese.exists())
				mp3DirChinese.mkdirs();
			if (!mp3DirEnglish.exists())
				mp3DirEnglish.mkdirs();

			for (Word w : wordList) {
				// Example: offsetFirstFile 100, offsetSecondFile 5000 and English offset 40 give
				// 5140; with English length 400 the cache must be at least 5540 bytes long.
				int offset = w.getOffsetEnglish() + offsetFirstFile + offsetSecondFile;
				File mp3FileC = new File(mp3DirChinese, w.getWordId() + "");
				File mp3FileE = new File(mp3DirEnglish, "" + w.getWordId());
				// Words flagged as missing, clips past the end of the cache, and ids whose
				// canonical path leaves the target folder are skipped and left out of the result.
				if (w.getMissing() == 0 && mp3CacheFile.length() >= w.getLengthEnglish() + offset
						&& isInsideFolder(mp3DirChinese, mp3FileC) && isInsideFolder(mp3DirEnglish, mp3FileE)) {
					// MP3 files available
					inFile = new FileInputStream(mp3CacheFile);
					bufIn = new BufferedInputStream(inFile, 8192);
					dataIn = new DataInputStream(bufIn);

					// A fresh stream is opened for each clip because skip counts from the start of
					// the file. The Chinese clip uses only offsetFirstFile, e.g. 100 + 20 reads
					// from byte 120.
					dataIn.skip(w.getOffsetChinese() + offsetFirstFile);
					byte[] data = new byte[w.getLengthChinese()];
					dataIn.read(data);

					outFile = new FileOutputStream(mp3FileC, false);

					try {
						// encrypt closes outFile through its CipherOutputStream, so the close
						// below is a second close of the same stream.
						Tools.encrypt(data, outFile, w.getLengthChinese());
					} catch (InvalidKeyException e) {
						e.printStackTrace();
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					} catch (NoSuchPaddingException e) {
						e.printStackTrace();
					}

					outFile.close();
					inFile.close();
					bufIn.close();
					dataIn.close();

					// now do same for english file
					inFile = new FileInputStream(mp3CacheFile);
					bufIn = new BufferedInputStream(inFile, 8192);
					dataIn = new DataInputStream(bufIn);

					dataIn.skip(w.getOffsetEnglish() + offsetFirstFile + offsetSecondFile);
					data = new byte[w.getLengthEnglish()];
					dataIn.read(data);

					outFile = new FileOutputStream(mp3FileE, false);

					try {
						Tools.encrypt(data, outFile, w.getLengthEnglish());
					} catch (InvalidKeyException e) {
						e.printStackTrace();
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					} catch (NoSuchPaddingException e) {
						e.printStackTrace();
					}

					outFile.close();
					inFile.close();
					bufIn.close();
					dataIn.close();
					// add Word to return list
					filteredWords.add(w);
				}

			}

		} catch (IOException | NullPointerException e) {            // no cache file available
			// An I/O error ends processing of the remaining words; the words already written are
			// still returned.
			e.printStackTrace();
		} finally {            // close all resources
			if (outFile != null) {
				try {
					outFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inFile != null) {
				try {
					inFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bufIn != null) {
				try {
					bufIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (dataIn != null) {
				try {
					dataIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return filteredWords;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links, so an id such as "../x" resolves outside
	 * the folder and is rejected.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			// The trailing separator stops a sibling such as "audio_chinese2" from passing as
			// inside "audio_chinese".
			String folderPath = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(folderPath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Returns 0 for any text that is not an int, e.g. "12" gives 12 and "" or "x" gives 0.
	 */
	private static int saveParseInt(String value) {

		int returnvalue = 0;
		try {
			returnvalue = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			returnvalue = 0;
		}

		return returnvalue;
	}

	/**
	 * Example: ("Chinese") gives <base>/audio_chinese; Locale.US keeps the lowercasing independent
	 * of the device locale.
	 */
	public static File getAudioFolder(File baseFolder, String language) {

		String suffix = "_" + language.toLowerCase(Locale.US);

		return new File(baseFolder, "audio" + suffix);
	}

	/**
	 * With the "SDCard" preference set, the stored "externalStorageDir" is used, defaulting to the
	 * app's external files directory; otherwise internal app storage is used.
	 */
	public static File getBaseFolder(Context context) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		File file;

		boolean sdCard = prefs.getBoolean("SDCard", false);

		if (sdCard)
			file = new File(prefs.getString("externalStorageDir", context.getExternalFilesDir(null).getAbsolutePath()));
		else
			file = context.getFilesDir();

		// A missing base folder is only logged; the returned subfolder may not exist, so callers
		// must create it before writing.
		if (file == null || !file.exists())
			Log.e(TAG, "Base folder does not exist.");

		return new File(file, "chineselistener");
	}

	/**
	 * Streams inputFile through an AES decrypting CipherInputStream into outputFile, using the key
	 * built from ENCRYPTION_KEY. The bare "AES" name leaves mode and padding to the provider
	 * default, so files must be decrypted with the same default that encrypted them.
	 */
	public static void decrypt(File inputFile, File outputFile) throws IOException,
			NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
		try (FileInputStream fis = new FileInputStream(inputFile);
				FileOutputStream fos = new FileOutputStream(outputFile)) {

			// 2 build the AES key from the key array
			SecretKeySpec sks = new SecretKeySpec(getKeyFromArray(ENCRYPTION_KEY).getBytes(), "AES");

			// 3 create a Cipher by specifying the following parameters
			// a. Algorithm name - here it is AES
			Cipher cipher = Cipher.getInstance("AES");

			// 4 initialize the cipher for decryption
			cipher.init(Cipher.DECRYPT_MODE, sks);

			// 5 create a CipherInputStream to read data and to decrypt it
			CipherInputStream cis = new CipherInputStream(fis, cipher);

			// 6 read the file and write to file
			int b;
			// read may return fewer than 8 bytes, so only b bytes are written each time.
			byte[] d = new byte[8];
			while ((b = cis.read(d)) != -1) {
				fos.write(d, 0, b);
			}

			// 7 close the I/O Streams opened
			fos.flush();
			fos.close();
			cis.close();
		}
	}



	/**
	 * Encrypts the first length bytes of inputData with the ENCRYPTION_KEY key and writes them to
	 * fos. Closing the cipher stream writes the final padded block and also closes fos.
	 */
	@SuppressLint("TrulyRandom")
	public static void encrypt(byte[] inputData, FileOutputStream fos, int length)
			throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		SecretKeySpec sks = new SecretKeySpec(getKeyFromArray(ENCRYPTION_KEY).getBytes(), "AES");

		// 3 create a Cipher by specifying the following parameters
		// a. Algorithm name - here it is AES
		Cipher cipher = Cipher.getInstance("AES");

		// 4 initialize the cipher for encryption
		cipher.init(Cipher.ENCRYPT_MODE, sks);

		// 5 create a CipherOutputStream to write data after doing encryption
		CipherOutputStream cos = new CipherOutputStream(fos, cipher);

		// 6 write the data into cos which encrypts it to the output file
		cos.write(inputData, 0, length);

		// 7 close the I/O Streams opened
		cos.flush();
		cos.close();
	}

	/**
	 * AES/CBC/PKCS5Padding with a fixed all-zero IV and the key's default-charset bytes; the key
	 * must give 16, 24 or 32 bytes. Any failure is logged and returns the initial empty string.
	 */
	public static String encrypt(String value, String key) {
		String encryptedText = "";

		try {
			byte[] ivBytes = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
			IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

			SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);

			byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));

			// The ciphertext is Base64-encoded with Base64Coder, so decrypt(String, String) has to
			// Base64-decode it before deciphering.
			encryptedText = new String(Base64Coder.encode(encrypted));
		} catch (Exception e) {
			Log.e(TAG, "<< ERROR: Cipher failure >>");
		}

		return encryptedText;
	}

	/**
	 * Reverses encrypt(String, String) using the same IV, key rule and transformation. A bad key,
	 * bad Base64 or padding error is logged and returns the initial empty string.
	 */
	public static String decrypt(String value, String key) {
		String decryptedText = "";

		try {

			byte[] ivBytes = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
			IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

			SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);

			byte[] decryptArray = Base64Coder.decode(value);

			decryptedText = new String(cipher.doFinal(decryptArray));

		} catch (Exception e) {
			Log.e(TAG, "<< ERROR: Cipher failure >>");
		}

		return decryptedText;
	}

	public static Intent getMarketIntent(int variantOfAudioTrainer, String appID) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		switch (variantOfAudioTrainer) {
		case TCAppGalleryActivity.VARIANT_FULL_AMAZON:
		case TCAppGalleryActivity.VARIANT_LITE_AMAZON:
			intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + appID));
			break;
		case TCAppGalleryActivity.VARIANT_FULL_SAMSUNG:
		case TCAppGalleryActivity.VARIANT_LITE_SAMSUNG:
			intent.setData(Uri.parse("samsungapps://ProductDetail/" + appID));
			break;
		default:
			intent.setData(Uri.parse("market://details?id=" + appID));
		}
		return intent;
	}

	/**
	 * Same variant mapping as getMarketIntent, but it returns web URLs instead of store-app URIs.
	 */
	public static String getMarketLink(int variantOfAudioTrainer, String appID) {

		String marketLink;

		switch (variantOfAudioTrainer) {
		case TCAppGalleryActivity.VARIANT_FULL_AMAZON:
		case TCAppGalleryActivity.VARIANT_LITE_AMAZON:
			marketLink = "http://www.amazon.com/gp/mas/dl/android?p=" + appID;
			break;
		case TCAppGalleryActivity.VARIANT_FULL_SAMSUNG:
		case TCAppGalleryActivity.VARIANT_LITE_SAMSUNG:
			marketLink = "http://www.samsungapps.com/appquery/appDetail.as?appId=" + appID;
			break;
		default:
			marketLink = "https://play.google.com/store/apps/details?id=" + appID;
		}
		return marketLink;
	}

	/**
	 * Each non-negative entry is appended as the character with that code point; a negative entry
	 * -n also skips the next n entries. For example {a, -2, b, c, d} yields the characters for a
	 * and d. The result's byte length sets the AES key size.
	 */
	public static String getKeyFromArray(int[] prefixArray) {

		String toHashPrefix = "";
		for (int i = 0; i < prefixArray.length; i++) {
			if (prefixArray[i] < 0)
				i += 0 - prefixArray[i];
			else
				toHashPrefix += String.valueOf(Character.toChars(prefixArray[i]));
		}
		return toHashPrefix;
	}


	/**
	 * Applies the stored UI language to the app resources and returns the radio id in effect.
	 */
	public static int setLanguage(final Context c) {

		// set app language to value of preference
		Resources res = c.getResources();
		int languageId = PreferenceManager.getDefaultSharedPreferences(c).getInt("languageSetting", -1);
		Configuration newConfig = new Configuration(res.getConfiguration());

		if (languageId == R.id.radioEnglish) {
			newConfig.locale = Locale.ENGLISH;
		} else if (languageId == R.id.radioSpanish) {
			newConfig.locale = new Locale("es", "ES");
		} else if (languageId == R.id.radioRussian) {
			newConfig.locale = new Locale("ru", "RU");
		} else {            // check for default language, set to English if not supported
			// and show dialog to let the user choose the language he want to use
			String language = newConfig.locale.getLanguage();
			if ("es".equalsIgnoreCase(language)) {
				newConfig.locale = new Locale("es", "ES");
				languageId = R.id.radioSpanish;
			} else if ("ru".equalsIgnoreCase(language)) {
				newConfig.locale = new Locale("ru", "RU");
				languageId = R.id.radioRussian;
			} else if ("en".equalsIgnoreCase(language)) {
				newConfig.locale = Locale.ENGLISH;
				languageId = R.id.radioEnglish;
			} else {
				newConfig.locale = Locale.ENGLISH;
				languageId = R.id.radioEnglish;

				// The dialog is asynchronous: English is applied and saved now, and the user's
				// pick only overwrites the preference for later calls. Non-positive ids become
				// English.
				Dialogs.languagePickerDialog(c, new Dialogs.OnLanguageChosenListener() {
					public void OnLanguageChosen(int id) {
						if (id <= 0)
							id = R.id.radioEnglish;
						PreferenceManager.getDefaultSharedPreferences(c).edit().putInt("languageSetting", id).commit();
					}

				}).show();
			}
			PreferenceManager.getDefaultSharedPreferences(c).edit().putInt("languageSetting", languageId).commit();
		}

		// Sets the shared static list name shown by PlaylistDataSource in the chosen language; any
		// other id uses the English name.
		if (languageId == R.id.radioSpanish) {
			PlaylistDataSource.NAME_OF_WORDS_LIST_FROM_TC = "De aplicación trainchinese";
		} else     if (languageId == R.id.radioRussian) {
			PlaylistDataSource.NAME_OF_WORDS_LIST_FROM_TC = "Приложение trainchinese";
		} else {
			PlaylistDataSource.NAME_OF_WORDS_LIST_FROM_TC = "Cards from trainchinese app";
		}

		// Only this Resources object is updated; other contexts keep their own configuration.
		res.updateConfiguration(newConfig, null);
		return languageId;
	}

	/**
	 * Maps "es" and "ru" to folder language names; null or any other code gives "english".
	 */
	public static String getLanguageFromCode(String languageCode) {

		String language = "english";
		if (languageCode != null) {
			if (languageCode.equals("es"))
				language = "spanish";
			else if (languageCode.equals("ru"))
				language = "russian";
		}
		return language;
	}

	/**
	 * An unset preference defaults to English and gives "en".
	 */
	public static String getLanguageCode(Context c) {

		String language = "en";
		int languageId =
				PreferenceManager.getDefaultSharedPreferences(c).getInt("languageSetting", R.id.radioEnglish);

		if (languageId == R.id.radioSpanish)
			language = "es";
		else if (languageId == R.id.radioRussian)
			language = "ru";

		return language;
	}

	/**
	 * Replaces every occurrence, resuming the search after the inserted text so that newText
	 * containing original cannot loop. Example: ("aXbX", "X", "XX") gives "aXXbXX"; a null page
	 * gives "".
	 */
	public static String replaceText(String pageContent, String original, String newText) {

		if (pageContent == null) {
			pageContent = "";
		} else {
			int from = 0;
			while (true) {
				int i = pageContent.indexOf(original, from);
				if (i == -1)
					break;
				pageContent = pageContent.substring(0, i) + newText + pageContent.substring(i + original.length());
				// the search goes on after the inserted text
				from = i + newText.length();
			}
		}
		return pageContent;
	}

	/**
	 * Reads an asset into a string using the platform default charset, or returns null on I/O
	 * error. The buffer is sized from available(), and a single read fills it.
	 */
	public static String getAssetFileContent(Context c, String fileName) {
		String content = null;
		try {
			InputStream instream = c.getResources().getAssets().open(fileName);

			int size;
			size = instream.available();
			byte[] buffer = new byte[size];
			instream.read(buffer);

			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			bs.write(buffer);
			bs.close();
			instream.close();
			content = bs.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * True only when Integer.parseInt accepts s: "12" and "-3" pass, while null, "1.5" and values
	 * beyond int range fail.
	 */
	public static boolean isAnInteger(String s) {
		boolean isInt = s != null;
		if (isInt) {
			try {
				Integer.parseInt(s);
			} catch (NumberFormatException e) {
				isInt = false;
			}
		}
		return isInt;
	}

	/**
	 * True only for the three listed variant values; the set overlaps hasFullAccess in 57 and 87.
	 */
	public static boolean isFullVersion(int variant) {
		return variant == 57 ||
				variant == 27 ||
				variant == 87;
	}

	public static boolean hasFullAccess(int variant) {
		return variant == 57 ||
				variant == 87 ||
				variant == 1973;
	}

	/**
	 * An installed package is detected by getPackageInfo succeeding; NameNotFoundException means
	 * it is absent.
	 */
	public static boolean packageExists(Context ctx, String targetPackage){
		PackageManager pm = ctx.getPackageManager();
		boolean installed;
		try {
			pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed ;
	}

	/**
	 * Prefers the installed package matching the language preference, then the base package, then
	 * ".es", then ".ru". If none is installed, it returns the preference-based name. Example:
	 * Russian preference with only the base and ".es" installed gives the base name.
	 */
	public static String getTCpackageName(Context ctx) {

		String packageName = "com.quanetia.trainchinese";

		int languageId =
				PreferenceManager.getDefaultSharedPreferences(ctx).getInt("languageSetting", R.id.radioEnglish);

		if (languageId == R.id.radioSpanish && packageExists(ctx, packageName + ".es")) {
			packageName = packageName + ".es";
		} else if (languageId == R.id.radioRussian && packageExists(ctx, packageName + ".ru")) {
			packageName = packageName + ".ru";
		} else if (packageExists(ctx, packageName)) {
			packageName +="";
		} else if (packageExists(ctx, packageName + ".es")) {
			packageName = packageName + ".es";
		} else if (packageExists(ctx, packageName + ".ru")) {
			packageName = packageName + ".ru";
		} else if (languageId == R.id.radioSpanish) {
			packageName = packageName + ".es";
		} else if (languageId == R.id.radioRussian) {
			packageName = packageName + ".ru";
		}
		return packageName;
	}


}
