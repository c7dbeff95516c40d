/*
 * Describes one group in the content tree: its ownership type, its behaviour as folder, list or
 * default list, name, icon index, summary count and premium flag. It is Parcelable so it can pass
 * between Android components, with the same field order used for writing and reading. Identity is
 * type plus groupID in equals, hashCode is groupID, and sorting is by groupID alone.
 */
package com.quanetia.chineselistener.publicstore;

import android.os.Parcel;
import android.os.Parcelable;

public class TCContentGroup implements Parcelable ,  Comparable {

	public final static int TYPE_PUBLIC = 0;
	public final static int TYPE_PRIVATE = 1;
	public final static int TYPE_SHARED = 2;
	public final static int TYPE_TEMPORARY = 3; 

	public final static int BEHAVIOUR_FOLDER = 0;
	public final static int BEHAVIOUR_LIST = 1;
	public final static int BEHAVIOUR_DEFAULT_LIST = 2;

	/**
	 * Android uses this creator to rebuild groups and group arrays from a Parcel.
	 */
	public static final Parcelable.Creator<TCContentGroup> CREATOR = new Parcelable.Creator<TCContentGroup>() {
		@Override
		public TCContentGroup createFromParcel(final Parcel in) {
			return new TCContentGroup(in);
		}

		@Override
		public TCContentGroup[] newArray(final int size) {
			return new TCContentGroup[size];
		}
	};

	/**
	 * Convenience method that creates a new group of type {@link #TYPE_PRIVATE} with the given ID, behaviour and name
	 */
	public static TCContentGroup privateGroup(final int groupID, final int behaviour, final String name) {
		// Icon index and summary count start at 0 and the group is not premium.
		return new TCContentGroup(TCContentGroup.TYPE_PRIVATE, groupID, behaviour, 0, 0, name, false);
	}

	int groupID;
	public int behaviour;
	public boolean premium;

	int iconIndex;
	public String name;
	public int type;
	int summaryCount;

	/**
	 * Must read fields in exactly the order writeToParcel writes them; premium travels as an int,
	 * where 1 means true.
	 */
	public TCContentGroup(final Parcel in) {
		this.type = in.readInt();
		this.groupID = in.readInt();
		this.behaviour = in.readInt();
		this.iconIndex = in.readInt();
		this.summaryCount = in.readInt();
		this.name = in.readString();
		this.premium = in.readInt()==1;
	}

	public TCContentGroup(final int type, final int groupID, final int behaviour, final int iconIndex,
			final int summaryCount, final String name, final boolean premium) {
		super();
		this.type = type;
		this.groupID = groupID;
		this.behaviour = behaviour;
		this.iconIndex = iconIndex;
		this.summaryCount = summaryCount;
		this.name = name;
		this.premium = premium;
	}

	public int getGroupID() {
		return this.groupID;
	}

	public String getName() {
		return this.name;
	}

	public int getSummaryCount() {
		return this.summaryCount;
	}

	public int getIconIndex() {
		return this.iconIndex;
	}

	public int getBehaviour() {
		return this.behaviour;
	}
	
	public boolean isPremium() {
		return premium;
	}

	@Override
	public int hashCode() {
		// Equal groups share a groupID, so this stays consistent with equals.
		return this.groupID;
	}

	@Override
	public boolean equals(final Object o) {
		// Both type and ID must match, so public group 3 and private group 3 are unequal; the
		// other's hashCode is its groupID.
		return o != null && o instanceof TCContentGroup && ((TCContentGroup) o).type == type
				&& (((TCContentGroup) o).hashCode() == this.groupID);
	}

	@Override
	public String toString() {
		return super.toString() + " { type: " + this.type + "; groupID: " + this.groupID + "; name: \"" + this.name
				+ "\"; size: " + this.summaryCount + " }";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(this.type);
		dest.writeInt(this.groupID);
		dest.writeInt(this.behaviour);
		dest.writeInt(this.iconIndex);
		dest.writeInt(this.summaryCount);
		dest.writeString(this.name);
		dest.writeInt(this.premium?1:0);
	}

	@Override
	public int compareTo(Object another) {
		int result = 0;
		if(another instanceof TCContentGroup){
			int anotherGroupID = ((TCContentGroup)another).groupID;
			if(anotherGroupID < groupID) result = 1;
			else if(anotherGroupID > groupID) result = -1; 
		}
		return result;
	}

}
