/*
 * Parcelable value object describing a playlist: its id, name, missing-word count, size and
 * completion flag, so it can be passed between Android components. The parcel constructor must
 * read the fields in the same order that writeToParcel writes them. getName swaps one reserved
 * stored name for a display name.
 */
package com.quanetia.chineselistener.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanetia.chineselistener.database.PlaylistDataSource;

/**
 * List of chinese words that can be searched for by the id
 *
 */
public class Playlist implements Parcelable {
	
	private long id;
	private String name;
	private int missingWords;
	/**
	 * Size in bytes; getSizeInMB divides it by 1024².
	 */
	private int size;
	private int complete;
	
	public Playlist() {}
	
	public Playlist(long id, String name, int missingWords, int size, int complete) {
		this.id = id;
		this.name = name;
		this.missingWords = missingWords;
		this.size = size;
		this.complete = complete;
	}
	
	/**
	 * Reads a long, a string and three ints, mirroring writeToParcel field by field.
	 */
	private Playlist(Parcel in) {
		this.id = in.readLong();
		this.name = in.readString();
		this.missingWords = in.readInt();
		this.size = in.readInt();
		this.complete = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	// needed by Parcelable to get the data from the Parcel and place in a new Object
	public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
		public Playlist createFromParcel(Parcel in) { return new Playlist(in); }
		public Playlist[] newArray(int size) { return new Playlist[size]; }
	};
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		// A null name is written as "", so after a parcel round trip a null name comes back as an
		// empty string.
		dest.writeString(this.name !=null ? this.name : "");
		dest.writeInt(this.missingWords);
		dest.writeInt(this.size);
		dest.writeInt(this.complete);
	}
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	/**
	 * Returns the int field widened to long.
	 */
	public long getComplete() {
		return this.complete;
	}
	
	public void setComplete(int downloadComplete) {
		this.complete = downloadComplete;
	}

	public String getRealName() {
		return name;
	}
	
	public String getName() {
		// Replaces the reserved stored name with its display name. getRealName returns the stored
		// value unchanged.
		return name.compareTo(PlaylistDataSource.WORDS_LIST_FROM_TC) == 0 ? PlaylistDataSource.NAME_OF_WORDS_LIST_FROM_TC : name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getMissingWords() {
		return missingWords;
	}
	public void setMissingWords(int missingWords) {
		this.missingWords = missingWords;
	}
	public int getSize() {
		return size;
	}
	public double getSizeInMB() {
		double sizeDouble = 0;
		try {
			// Truncates to two decimals. For example, 1000000 bytes gives 0.9536…, times 100 is
			// 95.36, the int cast gives 95, and the result is 0.95.
			sizeDouble = (int) ((Double.parseDouble(Integer.toString(size)) / (1024.0*1024.0)) * 100.0) / 100.0;
		}
		catch (NumberFormatException n) {
			// This shouldn't happen
		}
		
		return sizeDouble;
	}
	public void setSize(int size) {
		this.size = size;
	}
	
	@Override
	public String toString() {
		String extra = "";
		// The missing count is appended only when it is non-zero, for example "Basics missing 3
		// words".
		if (missingWords!=0)
			extra = "missing "+missingWords+" words";
		return (name+" " +
				(extra));
	}
}
