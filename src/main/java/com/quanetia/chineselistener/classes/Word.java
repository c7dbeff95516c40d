/*
 * Represents one vocabulary entry: simplified and traditional Chinese, pinyin, English, Spanish
 * and Russian text with a type string for each, offset and length pairs, and practice counters. A
 * count from 1 to 10 sets range through a fixed table in changeRange. As a Parcelable,
 * writeToParcel and the Parcel constructor must handle the fields in the same order. The value
 * held in chance is not parcelled.
 */
package com.quanetia.chineselistener.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class Word implements Parcelable {
    //==============	members  =======================================================
    private long id;
    private String wordId;
    private String simplifiedChinese;
    private String traditionalChinese;
    private String pinyin;
    private String englishType;
    private String english;
    private String spanishType;
    private String spanish;
    private String russianType;
    private String russian;
    /**
     * Not set by any constructor and not parcelled, so it starts at 0.0 and a copy read back from
     * a Parcel has 0.0 until setChance is called.
     */
    private double chance;
    private	String filename;
    /**
     * Only setCount checks this range; the constructors and the Parcel constructor store any
     * value.
     */
    private int count;			 //1-10
    /**
     * Kept in step with count only by setCount; the constructors store whatever range they are
     * given.
     */
    private int range;			// derived from count in changeRange()
    private int played;			//times shown
    private int missing;
    private int offsetChinese;
    private int lengthChinese;
    private int offsetEnglish;
    private int lengthEnglish;
    private int offsetChineseEnc;
    private int offsetEnglishEnc;

    //==========	constructor  	=======================================================
    public Word(String wordId, String simplifiedChinese, String traditionalChinese, String pinyin, String englishType, String english, String spanishType, String spanish, String russianType, String russian, int offsetChinese, int lengthChinese, int offsetEnglish, int lengthEnglish, int offsetChineseEnc, int offsetEnglishEnc, int range, int count, int played, int missing, String filename) {
        this.wordId = wordId;
        this.simplifiedChinese = simplifiedChinese;
        this.traditionalChinese = traditionalChinese;
        this.pinyin = pinyin;
        this.englishType = englishType;
        this.english = english;
        this.spanishType = spanishType;
        this.spanish = spanish;
        this.russianType = russianType;
        this.russian = russian;
        this.offsetChinese = offsetChinese;
        this.lengthChinese = lengthChinese;
        this.offsetEnglish = offsetEnglish;
        this.lengthEnglish = lengthEnglish;
        this.offsetChineseEnc = offsetChineseEnc;
        this.offsetEnglishEnc = offsetEnglishEnc;
        this.range = range;
        this.count = count;
        this.played = played;
        this.missing = missing;
        this.filename = filename;
    }

    /**
     * Leaves every field at its Java default: null strings, 0 for numbers and 0.0 for chance.
     */
    public Word() {
        return;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, id first and filename last; any
     * change to one side must be made to the other or every later field is read from the wrong
     * slot.
     */
    public Word(Parcel in) {
        id = in.readLong();
        wordId = in.readString();
        simplifiedChinese = in.readString();
        traditionalChinese = in.readString();
        pinyin = in.readString();
        englishType = in.readString();
        english = in.readString();
        spanishType = in.readString();
        spanish = in.readString();
        russianType = in.readString();
        russian = in.readString();
        offsetChinese = in.readInt();
        lengthChinese = in.readInt();
        offsetEnglish = in.readInt();
        lengthEnglish = in.readInt();
        offsetChineseEnc = in.readInt();
        offsetEnglishEnc = in.readInt();
        range = in.readInt();
        count = in.readInt();
        played = in.readInt();
        missing = in.readInt();
        filename = in.readString();
    }

    //======	getter/setter	================================================================
    public int getMissing() {
        return missing;
    }

    public void setMissing(int missing) {
        this.missing = missing;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    /**
     * Maps count to range through a fixed table, for example count 7 gives range 22 and count 10
     * gives 74; for any count outside 1 to 10, such as the default 0, no case matches and range
     * keeps its old value.
     */
    private void changeRange() {
        switch (count) {
            case 1:
                range = 1;
                break;
            case 2:
                range = 3;
                break;
            case 3:
                range = 6;
                break;
            case 4:
                range = 8;
                break;
            case 5:
                range = 10;
                break;
            case 6:
                range = 15;
                break;
            case 7:
                range = 22;
                break;
            case 8:
                range = 33;
                break;
            case 9:
                range = 49;
                break;
            case 10:
                range = 74;
                break;
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public String getSimplifiedChinese() {
        return simplifiedChinese;
    }

    public void setSimplifiedChinese(String simplifiedChinese) {
        this.simplifiedChinese = simplifiedChinese;
    }

    public String getTraditionalChinese() {
        return traditionalChinese;
    }

    public void setTraditionalChinese(String traditionalChinese) {
        this.traditionalChinese = traditionalChinese;
    }

    public int getOffsetChineseEnc() {
        return offsetChineseEnc;
    }

    public void setOffsetChineseEnc(int offsetChineseEnc) {
        this.offsetChineseEnc = offsetChineseEnc;
    }

    public int getOffsetEnglishEnc() {
        return offsetEnglishEnc;
    }

    public void setOffsetEnglishEnc(int offsetEnglishEnc) {
        this.offsetEnglishEnc = offsetEnglishEnc;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getEnglishType() {
        return englishType;
    }

    public void setEnglishType(String englishType) {
        this.englishType = englishType;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getSpanishType() {
        return spanishType;
    }

    public void setSpanishType(String spanishType) {
        this.spanishType = spanishType;
    }

    public String getSpanish() {
        return spanish;
    }

    public void setSpanish(String spanish) {
        this.spanish = spanish;
    }

    public String getRussianType() {
        return russianType;
    }

    public void setRussianType(String russianType) {
        this.russianType = russianType;
    }

    public String getRussian() {
        return russian;
    }

    public void setRussian(String russian) {
        this.russian = russian;
    }

    public int getOffsetChinese() {
        return offsetChinese;
    }

    public void setOffsetChinese(int offsetChinese) {
        this.offsetChinese = offsetChinese;
    }

    public int getLengthChinese() {
        return lengthChinese;
    }

    public void setLengthChinese(int lengthChinese) {
        this.lengthChinese = lengthChinese;
    }

    public int getCount() {
        return count;
    }

    /**
     * An argument outside 1 to 10 leaves count unchanged, but changeRange still runs on the
     * current count; for example setCount(12) on a count of 4 resets range to 8.
     */
    public void setCount(int multi) {
        if (multi >= 1 && multi <= 10)
            count = multi;
        changeRange();
    }


    public int getPlayed() {
        return played;
    }

    public void setPlayed(int timesPlayed) {
        played = timesPlayed;
    }

    public int getOffsetEnglish() {
        return offsetEnglish;
    }

    public void setOffsetEnglish(int offsetEnglish) {
        this.offsetEnglish = offsetEnglish;
    }

    public int getLengthEnglish() {
        return lengthEnglish;
    }

    public void setLengthEnglish(int lengthEnglish) {
        this.lengthEnglish = lengthEnglish;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    //=======	overrides		=================================================================
    @Override
    public String toString() {
        // Builds a short debug string from count, the English text and the played counter.
        return "multiplier: " + getCount() + " -- " + getEnglish() + " -- times shown: " + getPlayed();
    }


    //==============================================================================
    //==========	Parcelable Code
    //==============================================================================
    @Override
    public int describeContents() {
        // No special content such as file descriptors is written, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int arg1) {
        // This order is the wire format that the Parcel constructor reads back; id goes first as a
        // long and filename last, and chance is not written.
        out.writeLong(id);
        out.writeString(wordId);
        out.writeString(simplifiedChinese);
        out.writeString(traditionalChinese);
        out.writeString(pinyin);
        out.writeString(englishType);
        out.writeString(english);
        out.writeString(spanishType);
        out.writeString(spanish);
        out.writeString(russianType);
        out.writeString(russian);
        out.writeInt(offsetChinese);
        out.writeInt(lengthChinese);
        out.writeInt(offsetEnglish);
        out.writeInt(lengthEnglish);
        out.writeInt(offsetChineseEnc);
        out.writeInt(offsetEnglishEnc);
        out.writeInt(range);
        out.writeInt(count);
        out.writeInt(played);
        out.writeInt(missing);
        out.writeString(filename);
    }

    /**
     * Lets Android rebuild Word objects, and arrays of them, from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Word> CREATOR = new Parcelable.Creator<Word>() {
        @Override
		public Word createFromParcel(Parcel in) {
            return new Word(in);
        }

        @Override
		public Word[] newArray(int size) {
            return new Word[size];
        }
    };

    public double getChance() {
        return chance;
    }

    public void setChance(double chance) {
        this.chance = chance;
    }
}
