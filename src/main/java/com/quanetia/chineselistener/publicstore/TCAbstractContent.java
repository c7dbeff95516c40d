/*
 * Base type for a word entry stored through ORMLite, holding simplified and traditional forms,
 * pinyin, translation, word type, measure words and linked IDs. A chineseForm code chooses which
 * script is primary and, for the two combined codes, which one comes second; the getters branch on
 * it. Static helpers pull word IDs out of arrays and lists, and subclasses must define equality.
 */
package com.quanetia.chineselistener.publicstore;

import com.j256.ormlite.field.DatabaseField;
import com.quanetia.shared.utils.TCStringUtils;

import java.util.List;

public abstract class TCAbstractContent {

	public final static int CHINESE_FORM_SIMPLIFIED = 10;
	public final static int CHINESE_FORM_TRADITIONAL = 20;
	/**
	 * The two combined codes name a primary then a secondary script; they are compared only for
	 * equality, never computed.
	 */
	public final static int CHINESE_FORM_SIMPLIFIED_THEN_TRADITIONAL = 12;
	public final static int CHINESE_FORM_TRADITIONAL_THEN_SIMPLIFIED = 21;

	public final static int LANGUAGE_ENGLISH = 0;
	public final static int LANGUAGE_SPANISH = 1;
	public final static int LANGUAGE_RUSSIAN = 2;
	public final static String FIELD_WORD_ID = "wordID";

	@DatabaseField
	@SynchField(parameter = "CH")
	String strChineseSimplified;

	@DatabaseField
	@SynchField(parameter = "TCH")
	String strChineseTraditional;

	@DatabaseField
	@SynchField(parameter = "PY")
	String strPinyin;

	@DatabaseField
	@SynchField(parameter = "NP")
	String strNumericPinyin;

	@DatabaseField
	@SynchField(parameter = "T")
	String strTranslation;

	@DatabaseField
	@SynchField(parameter = "WT")
	String strWordType;

	/**
	 * Has no SynchField key; it starts empty and grows through the addLinkedID overloads.
	 */
	@DatabaseField
	String linkedIDs = "";

	@DatabaseField
	@SynchField(parameter = "sMW")
	@VersionField(minVersion = 5)
	String strMeasureWordsSimplified;

	@DatabaseField
	@SynchField(parameter = "tMW")
	@VersionField(minVersion = 5)
	String strMeasureWordsTraditional;

	/**
	 * Serves as the database primary key and as the main SynchField value.
	 */
	@DatabaseField(id = true)
	@SynchField(mainValue = true, parameter = "wID")
	int wordID;

	public TCAbstractContent(final int wordID, final String chineseSimplified, final String chineseTraditional,
			final String pinyin, final String pinyinN, final String translation, final String wordType,
			final String strMeasureWordsSimplified, final String strMeasureWordsTraditional) {
		this();
		this.wordID = wordID;
		this.strChineseSimplified = chineseSimplified;
		this.strChineseTraditional = chineseTraditional;
		this.strPinyin = pinyin;
		this.strNumericPinyin = pinyinN;
		this.strTranslation = translation;
		this.strWordType = wordType;
		this.strMeasureWordsSimplified = strMeasureWordsSimplified;
		this.strMeasureWordsTraditional = strMeasureWordsTraditional;
	}

	/**
	 * Keeps input order; a null element throws when its wordID is read.
	 */
	public static int[] wordIDsOf(final TCAbstractContent... contents) {
		final int[] result = new int[contents.length];
		int i = 0;
		for (final TCAbstractContent content : contents)
			result[i++] = content.wordID;
		return result;
	}

	/**
	 * A null list gives an empty array instead of throwing.
	 */
	public static int[] wordIDsInList(final List<TCAbstractContent> contents) {
		if (contents == null)
			return new int[0];

		final int[] result = new int[contents.size()];
		int i = 0;
		for (final TCAbstractContent content : contents)
			result[i++] = content.wordID;
		return result;
	}

	/**
	 * Linear scan that stops at the first match; the list must be non-null.
	 */
	public static boolean listContainsContentWithWordID(final int wordID, final List<TCAbstractContent> contents) {
		boolean result = false;
		for (final TCAbstractContent content : contents) {
			if (content.wordID == wordID) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * A no-argument constructor is what ORMLite uses to build rows read from the database.
	 */
	public TCAbstractContent() {
		super();
	}

	public String getChineseSimplified() {
		return this.strChineseSimplified;
	}

	public String getChineseTraditional() {
		return this.strChineseTraditional;
	}

	/**
	 * Traditional-led codes map to traditional and every other code, unknown ones included, to
	 * simplified; 21 gives 20 and 12 gives 10.
	 */
	public static int getPrimaryChineseType(final int chineseForm) {
		return chineseForm == TCAbstractContent.CHINESE_FORM_TRADITIONAL
				|| chineseForm == TCAbstractContent.CHINESE_FORM_TRADITIONAL_THEN_SIMPLIFIED ? TCAbstractContent.CHINESE_FORM_TRADITIONAL
				: TCAbstractContent.CHINESE_FORM_SIMPLIFIED;
	}

	/**
	 * Single-script codes have no secondary script and give -1.
	 */
	public static int getSecondaryChineseType(final int chineseForm) {
		return (chineseForm == TCAbstractContent.CHINESE_FORM_SIMPLIFIED_THEN_TRADITIONAL ? TCAbstractContent.CHINESE_FORM_TRADITIONAL
				: (chineseForm == TCAbstractContent.CHINESE_FORM_TRADITIONAL_THEN_SIMPLIFIED ? TCAbstractContent.CHINESE_FORM_SIMPLIFIED
						: -1));
	}

	/**
	 * Here an unknown code falls to the traditional string, while getPrimaryChineseType maps
	 * unknown codes to simplified.
	 */
	public String getPrimaryChinese(final int chineseForm) {
		return (chineseForm == CHINESE_FORM_SIMPLIFIED || chineseForm == CHINESE_FORM_SIMPLIFIED_THEN_TRADITIONAL ? this.strChineseSimplified
				: this.strChineseTraditional);
	}

	/**
	 * Null for single-script or unknown codes, matching -1 from getSecondaryChineseType.
	 */
	public String getSecondaryChinese(final int chineseForm) {
		return (chineseForm == TCAbstractContent.CHINESE_FORM_SIMPLIFIED_THEN_TRADITIONAL ? this.strChineseTraditional
				: (chineseForm == TCAbstractContent.CHINESE_FORM_TRADITIONAL_THEN_SIMPLIFIED ? this.strChineseSimplified
						: null));
	}

	public String getPinyin() {
		return this.strPinyin;
	}

	public String getNumericPinyin() {
		return this.strNumericPinyin;
	}

	public String getTranslation() {
		return this.strTranslation;
	}

	/**
	 * Combined codes join the two strings with no separator, treating null as empty, and turn an
	 * empty result into null; "a" with null gives "a", both null gives null. Unknown codes give
	 * null.
	 */
	public String getMeasureWords(final int form) {
		String result = null;

		switch (form) {
		case CHINESE_FORM_SIMPLIFIED:
			result = this.strMeasureWordsSimplified;
			break;

		case CHINESE_FORM_SIMPLIFIED_THEN_TRADITIONAL:
			result = (this.strMeasureWordsSimplified == null ? "" : this.strMeasureWordsSimplified)
					+ (this.strMeasureWordsTraditional == null ? "" : this.strMeasureWordsTraditional);

			if (result.length() == 0)
				result = null;
			break;

		case CHINESE_FORM_TRADITIONAL:
			result = this.strMeasureWordsTraditional;
			break;

		case CHINESE_FORM_TRADITIONAL_THEN_SIMPLIFIED:
			result = (this.strMeasureWordsTraditional == null ? "" : this.strMeasureWordsTraditional)
					+ (this.strMeasureWordsSimplified == null ? "" : this.strMeasureWordsSimplified);

			if (result.length() == 0)
				result = null;
			break;
		}

		return result;
	}

	/**
	 * Splits on commas; the combined codes give an empty array unless both strings are non-null,
	 * so "a,b" and "c" under 12 give [a, b, c]. Unknown codes give null.
	 */
	public String[] getMeasureWordsArray(final int form) {
		String[] array = null;
		switch (form) {
		case CHINESE_FORM_SIMPLIFIED:
			array = (this.strMeasureWordsSimplified == null ? new String[0] : this.strMeasureWordsSimplified.split(","));
			break;

		case CHINESE_FORM_SIMPLIFIED_THEN_TRADITIONAL:
			array = (this.strMeasureWordsSimplified == null || this.strMeasureWordsTraditional == null ? new String[0]
					: (this.strMeasureWordsSimplified + "," + this.strMeasureWordsTraditional).split(","));
			break;

		case CHINESE_FORM_TRADITIONAL:
			array = (this.strMeasureWordsTraditional == null ? new String[0] : this.strMeasureWordsTraditional
					.split(","));
			break;

		case CHINESE_FORM_TRADITIONAL_THEN_SIMPLIFIED:
			array = (this.strMeasureWordsTraditional == null || this.strMeasureWordsSimplified == null ? new String[0]
					: (this.strMeasureWordsTraditional + "," + this.strMeasureWordsSimplified).split(","));

		}

		return array;
	}

	public String getMeasureWordsSimplified() {
		return this.strMeasureWordsSimplified;
	}

	public String getMeasureWordsTraditional() {
		return this.strMeasureWordsTraditional;
	}

	public String getWordType() {
		return this.strWordType;
	}

	public int getWordID() {
		return this.wordID;
	}

	public void setLinkedIDs(final String IDs) {

		linkedIDs = IDs;
	}

	/**
	 * Appends the ID with a trailing comma and ignores null or empty input.
	 */
	public void addLinkedID(final String ID) {
		if (ID == null || ID.length() == 0)
			return;
		this.linkedIDs += ID + ",";
	}

	/**
	 * Appends the TCStringUtils encoding and adds no separator of its own.
	 */
	public void addLinkedID(final int ID) {
		this.linkedIDs += TCStringUtils.encodedStringFromInt(ID);
	}

	public String getLinkedIDs() {
		return this.linkedIDs;
	}

	@Override
	public abstract boolean equals(Object object);

	@Override
	public String toString() {
		return super.toString() + "{" + this.wordID + ", " + this.strChineseSimplified + ", "
				+ this.strChineseTraditional + ", " + this.strPinyin + ", " + this.strNumericPinyin + ", "
				+ this.strTranslation + "}";
	}
}
