package com.quanetia.chineselistener.classes;

/**
 * One row of the playlistdata link table: a word id linked to a playlist.
 */
public class PlaylistData {

	private long id;
	private long playListId;
	private String wordId;

	public void setId(long id) {
		this.id = id;
	}

	public void setPlayListId(long playListId) {
		this.playListId = playListId;
	}

	public void setWordId(String wordId) {
		this.wordId = wordId;
	}
}
