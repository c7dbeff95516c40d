/*
 * Talks to the listener server with plain HTTP GETs, each call building its own client with
 * connect and read timeouts and shutting it down afterwards. Calls that need an account go through
 * withAccount, which first fetches the server's date and then sends the user with a hash of the
 * password and that date; the full-access calls skip that step. Every request funnels into fetch,
 * which returns the reply text or a downloaded file's path. On failure fetch returns null and
 * records an error code and message in the TCServerResponse the caller passed in. The public
 * methods then copy the reply into the matching field of that same response object.
 */
package com.quanetia.chineselistener.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.quanetia.chineselistener.controllers.ChineseListenerApp;
import com.quanetia.shared.appgallery.TCAppGalleryActivity;
import com.quanetia.shared.utils.TCStringUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Client of the vendor's server. Calls run synchronously; the password only travels as its hash
 * with the server's date. Failures come back in TCServerResponse.errorStatus.
 */
public class ConnectionHandler {

	private static final String URL_LISTENER = "http://www.app-vendor.example/v1/listener/";
	private static final int TIMEOUT_SECONDS = 30;

	public interface DownloadAudioListener {
		public void downloadProgress(int percentage);
	}

	/**
	 * False when there is no connectivity service or no active network; a network that exists but
	 * is not connected also counts as unavailable.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
		return info != null && info.isConnected();
	}

	public static TCServerResponse getPassCode(String username, String password, DownloadAudioListener listener) {
		TCServerResponse response = new TCServerResponse();
		// The page ends in "?" because withAccount appends user= straight after it; code stays
		// null when either the date request or the page request fails.
		response.code = withAccount("passcode.php?", username, password, TIMEOUT_SECONDS, response);
		return response;
	}

	public static TCServerResponse getPassCodeFullAccess(DownloadAudioListener listener) {
		TCServerResponse response = new TCServerResponse();
		response.code = fetch(URL_LISTENER + "passcode.php?access=full", TIMEOUT_SECONDS, null, null, response);
		return response;
	}

	/**
	 * Downloads the audio cache of the words into a file of cacheFolder, reporting the percentage.
	 */
	public static TCServerResponse getAudio(ArrayList<String> wordIds, String passCode, String languageCode,
			File cacheFolder, int timeoutSeconds, DownloadAudioListener listener) {
		TCServerResponse response = new TCServerResponse();
		// The folder is created if needed, and the same audio.cache file is overwritten by every
		// call.
		cacheFolder.mkdirs();
		File cache = new File(cacheFolder, "audio.cache");
		// The ids are joined before encoding, so the list 1, 2 is sent as ids=1%2C2.
		String url = URL_LISTENER + "audio.php?code=" + encode(passCode) + "&lang=" + encode(languageCode)
				+ "&ids=" + encode(TextUtils.join(",", wordIds));
		// mp3CacheFile is set only when the download succeeded, so a null field means the error
		// fields say why.
		if (fetch(url, timeoutSeconds, cache, listener, response) != null) {
			response.mp3CacheFile = cache;
		}
		return response;
	}

	public static TCServerResponse getWordIds(String username, String password, int listId, AsyncTask<?, ?, ?> task) {
		TCServerResponse response = new TCServerResponse();
		// The page string ends in "&" so that the account parameters follow listId.
		readWordIds(withAccount("list.php?listId=" + listId + "&", username, password, TIMEOUT_SECONDS, response), response);
		return response;
	}

	public static TCServerResponse getWordIdsFullAccess(int listId, AsyncTask<?, ?, ?> task) {
		TCServerResponse response = new TCServerResponse();
		readWordIds(fetch(URL_LISTENER + "list.php?access=full&listId=" + listId, TIMEOUT_SECONDS, null, null, response), response);
		return response;
	}

	public static boolean isPayingSubscriber(String username, String password, String version, String deviceId,
			int timeoutSeconds, AsyncTask<?, ?, ?> task) {
		String reply = withAccount("subscription.php?version=" + encode(version) + "&deviceId=" + encode(deviceId) + "&",
				username, password, timeoutSeconds, new TCServerResponse());
		// Any failure, a wrong password included, yields a null reply and so false; the error
		// recorded in the throwaway response is discarded.
		return reply != null && reply.contains("PayingAccount");
	}

	public static TCServerResponse getMyLists(String username, String password, AsyncTask<?, ?, ?> task) {
		TCServerResponse response = new TCServerResponse();
		response.privateListStructure = withAccount("mylists.php?", username, password, TIMEOUT_SECONDS, response);
		return response;
	}

	/**
	 * Stores whether the saved account pays under "payingSubscriber", off the main thread.
	 */
	public static void checkUserStatus(final Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final String deviceId = TCAppGalleryActivity.deviceIdentifier(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// When no account is saved, both username and password read as "-1".
				boolean paying = isPayingSubscriber(prefs.getString("username", "-1"), prefs.getString("password", "-1"),
						ChineseListenerApp.versionName, deviceId, TIMEOUT_SECONDS, null);
				// Written on the background thread; a failed check stores false and replaces an
				// earlier true.
				prefs.edit().putBoolean("payingSubscriber", paying).commit();
			}
		}).start();
	}

	private static void readWordIds(String reply, TCServerResponse response) {
		if (reply != null) {
			// The reply is trimmed and split into lines: the first holds the code and the rest are
			// word ids, so "AB12\n7\n9" gives code "AB12" and ids 7 and 9. A null reply leaves
			// both fields untouched.
			String[] lines = reply.trim().split("\n");
			response.code = lines[0].trim();
			response.wordIds = new ArrayList<String>(Arrays.asList(lines).subList(1, lines.length));
		}
	}

	/**
	 * Asks the server for its date, then calls the page with the user and the password's hash.
	 */
	private static String withAccount(String page, String username, String password, int timeoutSeconds,
			TCServerResponse response) {
		String date = fetch(TCAppGalleryActivity.URL_SERVER_DATE, timeoutSeconds, null, null, response);
		if (date == null) {
			return null;
		}
		// Only the text before the first tab is used, and that same text is both hashed and sent,
		// so the server can recompute the hash.
		date = date.split("\t")[0];
		String auth = TCStringUtils.hashTwoStringsForServer(password, date);
		return fetch(URL_LISTENER + page + "user=" + encode(username) + "&auth=" + encode(auth) + "&date=" + encode(date),
				timeoutSeconds, null, null, response);
	}

	/**
	 * GETs the url. Returns the reply's text, or the file's path when toFile is given; null on a
	 * failure, which is set in the response.
	 */
	private static String fetch(String url, int timeoutSeconds, File toFile, DownloadAudioListener listener,
			TCServerResponse response) {
		HttpParams httpParameters = new BasicHttpParams();
		// 30 seconds become 30000 ms, set separately for connecting and for waiting on each read.
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSeconds * 1000);
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSeconds * 1000);
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		try {
			HttpResponse reply = httpclient.execute(new HttpGet(url));
			int status = reply.getStatusLine().getStatusCode();
			HttpEntity entity = reply.getEntity();
			if (status != 200) {
				// A 401 becomes ERROR_PLEASE_RETRY so callers can ask for the password again; any
				// other non-200 status becomes ERROR_SERVER_REPLY, and the body is kept as the
				// message.
				response.errorStatus = status == 401 ? TCServerResponse.ERROR_PLEASE_RETRY : TCServerResponse.ERROR_SERVER_REPLY;
				response.message = EntityUtils.toString(entity, "UTF-8");
				return null;
			}
			if (toFile == null) {
				return EntityUtils.toString(entity, "UTF-8");
			}
			// getContentLength is negative when the server sends no length; the check below then
			// skips progress reports entirely.
			long total = entity.getContentLength();
			long done = 0;
			byte[] buffer = new byte[8192];
			int length;
			InputStream in = entity.getContent();
			OutputStream out = new FileOutputStream(toFile);
			try {
				while ((length = in.read(buffer)) != -1) {
					out.write(buffer, 0, length);
					done += length;
					if (listener != null && total > 0) {
						// Long arithmetic keeps done * 100 from overflowing on large files; 4096
						// of 16384 bytes reports 25.
						listener.downloadProgress((int) (done * 100 / total));
					}
				}
			} finally {
				// Both streams close even when a read or write fails; that IOException then
				// reaches the catches below.
				out.close();
				in.close();
			}
			return toFile.getPath();
		} catch (UnknownHostException e) {
			response.errorStatus = TCServerResponse.ERROR_UNKNOWN_HOST;
			response.message = e.toString();
		} catch (InterruptedIOException e) {
			response.errorStatus = TCServerResponse.ERROR_INTERRUPTED_IO;
			response.message = e.toString();
		} catch (IOException e) {
			response.errorStatus = TCServerResponse.ERROR_IOEXCEPTION;
			response.message = e.toString();
		} finally {
			// Runs on success and failure alike, releasing the connections of this call's own
			// client.
			httpclient.getConnectionManager().shutdown();
		}
		return null;
	}

	private static String encode(String value) {
		try {
			// A null value is sent as an empty parameter rather than the text "null".
			return URLEncoder.encode(value == null ? "" : value, "utf-8");
		} catch (IOException e) {
			return "";
		}
	}
}
