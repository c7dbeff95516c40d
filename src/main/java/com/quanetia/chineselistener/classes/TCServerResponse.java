/*
 * Holds the outcome of one request: an int error code from the ERROR_ constants, an optional
 * message, and payload fields that callers fill for whichever request they made. All fields are
 * public and read and written directly.
 */
package com.quanetia.chineselistener.classes;

import java.io.File;
import java.util.ArrayList;

public class TCServerResponse {
	//==================	constants	=========================================
	public static final int ERROR_NONE = 0;
	public static final int ERROR_NO_CONNECTION = 1;
	public static final int ERROR_IOEXCEPTION = 2;
	public static final int ERROR_ILLEGALSTATE = 3;
	public static final int ERROR_UNSUPPORTEDENCODING = 4;
	public static final int ERROR_SERVER_REPLY = 5;
	public static final int ERROR_PLEASE_RETRY = 6;
	public static final int ERROR_UNKNOWN_HOST = 7;
	public static final int ERROR_INTERRUPTED_IO = 8;
	public static final int ERROR_INCOMPLETE_DATA = 9;
	
	//==================	members	=========================================
	public int errorStatus = ERROR_NONE;
	public String message;
	public File mp3CacheFile;
	public String code;
	public ArrayList<Word> words;
	public ArrayList<String> wordIds;
	/**
	 * One entry per list name.
	 */
	public ArrayList<String> playlists; //names of the lists
	public String privateListStructure;
	public long playlistId;
	public String playlistName;
	
	public TCServerResponse(int errorStatus, String message) {
		super();
		this.errorStatus = errorStatus;
		this.message = message;
	}
	
	public TCServerResponse() {}
}
