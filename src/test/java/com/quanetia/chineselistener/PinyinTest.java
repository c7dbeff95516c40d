/*
 * Checks zhuyin conversion from numbered pinyin, and tone extraction in two TCStringUtils classes:
 * one in the app's publicstore package and one in the shared utils package.
 */
package com.quanetia.chineselistener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quanetia.chineselistener.publicstore.TCStringUtils;

import org.junit.Test;

/** The pinyin rules of both string utilities. */
public class PinyinTest {

	@Test
	public void everySyllableHasItsZhuyin() {
		assertEquals("ㄈㄨˇ ㄘㄠˊ", TCStringUtils.getZhuyinFromNumeric("fu3 cao2"));
	}

	@Test
	public void toneMarksGiveTheTones() {
		// Both utilities must read the tone marks in "nǐ hǎo" as tone 3 for each of the two
		// characters.
		assertArrayEquals(new int[] {3, 3}, com.quanetia.shared.utils.TCStringUtils.parseChineseAndPinyinIntoToneArray("你好", "nǐ hǎo", false));
		assertArrayEquals(new int[] {3, 3}, TCStringUtils.parseChineseAndPinyinIntoToneArray("你好", "nǐ hǎo", false));
	}

	@Test
	public void textWithoutIdeographsHasNoTones() {
		// Text without Chinese characters yields null rather than an empty array.
		assertNull(TCStringUtils.parseChineseAndPinyinIntoToneArray("OK", "OK", true));
	}
}
