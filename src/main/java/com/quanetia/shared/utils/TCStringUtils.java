/*
 * Static helpers for text handling. They check usernames, emails and passwords, hash strings with
 * SHA-256, and convert single pinyin syllables between tone digits, tone marks and zhuyin. They
 * also split run-on pinyin into syllables, pair each Chinese character with a pinyin tone, read
 * whole streams and files as text, and pack non-negative integers into short printable ASCII
 * strings. The pinyin code rests on two aligned 24-character vowel strings and on four parallel
 * tables, where entry i of allPinyins names entry i of allZhuyins, and the supplementary pair
 * works the same way. The first zhuyin lookup sorts each pair in place with syncSort and sets the
 * static syncSorted flag, so later lookups can binary-search the pinyin array and read the zhuyin
 * at the same index. Apart from that flag and the order of those arrays, the class keeps no state
 * between calls.
 */
package com.quanetia.shared.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static, so the four pinyin and zhuyin tables and the syncSorted flag are shared
 * by every caller in the process. The first call to getSingleZhuyinFromNumeric therefore reorders
 * allPinyins for every other method that reads it, such as pinyinComponentsOfString. That reorder
 * does not change which syllables a string splits into, because the split code only asks whether a
 * piece is contained in the list.
 */
public final class TCStringUtils {

  /**
   * Codes that estimateTextTypeForSearch returns to describe a search string. They are plain ints
   * compared by value, so callers should compare against these constants rather than literal
   * numbers, and the four values must stay distinct.
   */
  public static final int CHINESE_TEXT = 0;
  public static final int NUMERIC_PINYIN_TEXT = 1;
  public static final int DIACRITIC_PINYIN_TEXT = 2;
  public static final int NORMAL_TEXT = 3;

  /**
   * 92 * 92 - 1 = 8463, the largest value two encoded characters can hold. It equals the cap that
   * encodedStringFromInt(value, 2) applies, so a value at or below it always encodes to at most
   * two characters.
   */
  public static final int ENC_MAX_2_DIGIT_NUMBER = 8463;
  /**
   * 92 * 92 * 92 - 1 = 778687, the largest value three encoded characters can hold and the cap
   * used by encodedStringFromInt(value, 3); 778688 would already need a fourth character.
   */
  public static final int ENC_MAX_3_DIGIT_NUMBER = 778687;
  // Encoded strings use the 92 characters starting at '#'
  private static final int BASE_MINIMUM = 35;
  /**
   * 35 + 92 - 1 = 126, so digit values 0 to 91 map onto the unbroken printable ASCII run from '#'
   * to '~'. Changing either constant changes the meaning of every string produced earlier, and
   * intFromEncodedString relies on the same pair.
   */
  private static final int BASE_LENGTH = 92;

  /**
   * Passes an empty second string, so hashSingleStringForServer(s) and hashTwoStringsForServer(s,
   * "") always return the same digest.
   */
  public static String hashSingleStringForServer(String str) {
    return hashTwoStringsForServer(str, "");
  }

  /**
   * Builds prefix + str1 + infix + str2, hashes its UTF-8 bytes with SHA-256 and returns the
   * 32-byte digest as 64 lowercase hexadecimal characters. The same inputs always give the same
   * output, so results can be compared with stored digests. A null argument is concatenated as the
   * four letters "null" instead of throwing.
   */
  public static String hashTwoStringsForServer(String str1, String str2) {
    String generatedPassword = null;
    // Both fixed literals are part of every hashed string, so editing either one changes every
    // digest, and stored values only keep matching while these literals stay as they are. Swapping
    // str1 and str2 also changes the result, since their positions relative to the literals
    // differ.
    String strToHash = "SALT_PREFIX_PLACEHOLDER" + str1 + "SALT_INFIX_PLACEHOLDER" + str2;

    try {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      // MessageDigest.digest with the full byte array hashes it in one step and resets the digest.
      // getInstance returns a new object on each call, so concurrent callers do not share digest
      // state.
      byte[] bytes = md.digest(strToHash.getBytes("UTF-8"));
      StringBuffer sb = new StringBuffer();
      // Formats each byte as two hex digits. For a Byte argument, %x prints a negative value in
      // unsigned form by adding 256, so -1 becomes "ff" and 10 becomes "0a". Every byte therefore
      // adds exactly two characters, and the output length is always 64.
      for (byte b : bytes) {
        sb.append(String.format("%02x", b));
      }
      generatedPassword = sb.toString();
    } catch (NoSuchAlgorithmException e) {

    } catch (UnsupportedEncodingException e) {

    }
    // Stays null when either catch block ran, that is, when SHA-256 or the UTF-8 charset is not
    // available in the running JVM; callers then receive null rather than an exception.
    return generatedPassword;
  }

  /**
   * && binds tighter than ||, so the test reads ((has an ASCII letter and length > 2) or has a CJK
   * ideograph) and length < 35 and none of & % " _ ' @ appears. A name of ideographs alone may be
   * one character long, while "ab" fails and "abc" passes. Digits alone never pass, because they
   * are neither letters nor ideographs. A null name throws NullPointerException from the first
   * matches call.
   */
  public static boolean validUsername(String username) {
    return (TCStringUtils.containsLetters(username) && username.length() > 2 ||
            TCStringUtils.containsChinese(username)) && username.length() < 35 &&
            !username.contains("&") && !username.contains("%") && !username.contains("\"") &&
            !username.contains("_") && !username.contains("'") && !username.contains("@");
  }

  public static boolean validEmailAddress(String emailAddress) {
    return emailAddress.contains("@") && emailAddress.contains(".") && emailAddress.length() > 3;
  }

  /**
   * Needs at least five characters (length > 4) and no character in the two CJK ideograph ranges;
   * letters, digits and symbols are all allowed. A null password throws NullPointerException.
   */
  public static boolean validPassword(String password) {
    return password.length() > 4 && !TCStringUtils.containsChinese(password);
  }

  /**
   * Returns true if any ASCII digit 0 to 9 occurs. String.matches must cover the whole input,
   * hence the .* on both sides, and plain \d without the Unicode flag is ASCII-only. Because '.'
   * does not match line terminators, this check, like containsLetters and containsChinese, returns
   * false for a string containing a line break even when the wanted character is present.
   */
  public static boolean containsNumbers(String string) {
    return string.matches(".*[\\d].*");
  }

  /**
   * Only ASCII A to Z in either case count; accented letters such as tone-marked vowels do not.
   * validUsername uses this to require a Latin letter in names that have no ideograph.
   */
  public static boolean containsLetters(String string) {
    return string.matches(".*[A-Za-z].*");
  }

  /**
   * Tests for a character in U+3400 to U+4DBF or U+4E00 to U+9FAF, the same two ideograph ranges
   * that sanitise and parseChineseAndPinyinIntoMatchingArrays use. Characters outside both ranges,
   * such as full-width punctuation, do not count.
   */
  public static boolean containsChinese(String string) {
    return string.matches(".*[\u3400-\u4DBF\u4E00-\u9FAF].*");
  }

  /**
   * The checks run in a fixed order. Any ASCII digit gives NUMERIC_PINYIN_TEXT, even when
   * ideographs are also present, so "ni3" and a mix of ideographs with a digit both count as
   * numeric pinyin. Otherwise any ideograph gives CHINESE_TEXT, and everything else, including the
   * empty string, falls to NORMAL_TEXT.
   */
  public static int estimateTextTypeForSearch(String string) {
    int type;
    if (containsNumbers(string)) {
      type = NUMERIC_PINYIN_TEXT;
    } else if (containsChinese(string)) {
      type = CHINESE_TEXT;
    } else {
      type = NORMAL_TEXT;
    }
    return type;
  }

  /**
   * Each tab becomes a space and each "\n" becomes '|'. "\r" is left alone, so "a\r\nb" becomes
   * "a\r|b". fromSynchParam reverses only the newline step.
   */
  public static String toSynchParam(String raw) {
    return raw.replace("\t", " ").replace("\n", "|");
  }

  /**
   * Turns every '|' back into "\n" and passes null through as null. Tabs are not restored, and a
   * '|' that was already in the text before toSynchParam also comes back as a newline, so the
   * round trip returns the input text only when it had no tabs and no '|'.
   */
  public static String fromSynchParam(String param) {
    if (param == null) {
      return null;
    } else {
      return param.replace("|", "\n");
    }
  }

  /**
   * Returns true when the strings are equal, or when some separator-delimited piece of str1, after
   * trimming, equals some trimmed piece of str2 ignoring case. With separator ",", "Red, Blue" and
   * "blue ,green" share "blue" and give true. A null on either side gives false, and two identical
   * strings give true without splitting.
   */
  public static boolean componentsSharedIgnoreCase(String str1, String str2, String separator) {
    boolean shared = false;
    if ((str1 == null) || (str2 == null)) {
      shared = false;
    } else if (str1.equals(str2)) {
      shared = true;
    } else {
      // String.split reads separator as a regular expression, so separators such as "." or "|"
      // must be passed escaped; trailing empty pieces are dropped but leading ones are kept. Empty
      // pieces can match each other, so ",a" and ",b" share "" and give true.
      String[] components1 = str1.split(separator);
      String[] components2 = str2.split(separator);
      // break leaves only the inner loop and the outer loop keeps going, but shared can only
      // change from false to true, so the answer is the same.
      for (String component1 : components1) {
        component1 = component1.trim();
        for (String component2 : components2) {
          component2 = component2.trim();
          if (component1.equalsIgnoreCase(component2)) {
            shared = true;
            break;
          }
        }
      }
    }
    return shared;
  }

  /**
   * Keeps letters (tone-marked vowels too), digits, underscore, space, the two Chinese ranges and
   * optionally '.'. Everything else is removed; the rest is lowercased and trimmed.
   * null gives "".
   */
  public static String sanitise(String string, boolean allowPeriodSymbol) {
    String _string;
    if (string == null) {
      _string = "";
    } else {
      if (allowPeriodSymbol) {
        // (?U) turns on UNICODE_CHARACTER_CLASS, so \w covers accented and non-Latin letters and
        // digits, not only ASCII. Inside the character class the period is a literal dot.
        // toLowerCase() uses the default locale, and trim runs after removal, so " !hi! " becomes
        // "hi".
        _string = string.replaceAll("(?U)[^\\w \u3400-\u4DBF\u4E00-\u9FAF.]", "").toLowerCase().trim();
      } else {
        _string = string.replaceAll("(?U)[^\\w \u3400-\u4DBF\u4E00-\u9FAF]", "").toLowerCase().trim();
      }
    }
    return _string;
  }

  /**
   * Returns every way to write string as a sequence of candidate strings, each way being a list of
   * pieces in order, with the unsplit form first when the whole string is itself a candidate. If
   * no way exists, the result is [[string]], so callers always get at least one list. With the
   * pinyin table, "xian" gives [["xian"], ["xi", "an"]].
   */
  public static ArrayList<ArrayList<String>> breakDownStringWithStrings(String string,
                                                                        String[] candidates,
                                                                        int minimumLength) {
    ArrayList<ArrayList<String>> result = new ArrayList<ArrayList<String>>();
    // The array is copied into a list because the recursion needs contains. Each contains call
    // scans the whole list, and the number of recursive calls grows with every valid prefix,
    // because each one starts a new search of the remainder.
    ArrayList<String> candidatesList = new ArrayList<String>(Arrays.asList(candidates));
    if (!_canBreakDownStringWithStringList(string, candidatesList, result)) {
      result.add(new ArrayList(Arrays.asList(string)));
    }
    return result;
  }

  /**
   * Recursive worker that adds each breakdown of string into candidates to result and returns
   * whether it found any. It first records the whole string if it is a candidate, then, at each
   * split point, breaks down the right side on its own and prefixes each of those breakdowns with
   * the left piece. The empty string must not be a candidate: split point 0 gives an empty left
   * piece and a right side equal to the whole string, which would recurse without end.
   */
  public static boolean _canBreakDownStringWithStringList(String string, ArrayList<String> candidates,
                                                          ArrayList<ArrayList<String>> result) {
    boolean foundOne = false;
    // The whole-string match is recorded before any split, which is why it comes first in the
    // results and why uniquePinyinComponentsOfString prefers it on a tie.
    if (candidates.contains(string)) {
      ArrayList<String> simpleResult = new ArrayList<String>();
      simpleResult.add(string);
      result.add(simpleResult);
      foundOne = true;
    }
    final int MAXPOS = string.length();
    // pos stops before string.length(), so the right side is never empty, and every list ends with
    // a piece that some recursive call matched as a whole candidate.
    for (int pos = 0; pos < MAXPOS; pos++) {
      String leftSide = string.substring(0, pos);
      String rightSide = string.substring(pos);
      if (candidates.contains(leftSide)) {
        ArrayList<ArrayList<String>> subResult = new ArrayList<ArrayList<String>>();
        // Each split uses a fresh subResult, so its breakdowns are not mixed with those from other
        // split points. For "ni3hao3", the left piece "ni3" leads to a call on "hao3", which
        // returns [["hao3"]], giving ["ni3", "hao3"].
        if (_canBreakDownStringWithStringList(rightSide, candidates, subResult)) {
          for (ArrayList<String> sub : subResult) {
            ArrayList<String> complexResult = new ArrayList<String>();
            complexResult.add(leftSide);
            complexResult.addAll(sub);
            result.add(complexResult);
            foundOne = true;
          }
        }
      }
    }
    return foundOne;
  }

  /**
   * Picks the breakdown with the fewest pieces from pinyinComponentsOfString. The strict < keeps
   * the first list among ties: the whole string when it is a syllable, otherwise the one with the
   * earliest split point. "xian" gives ["xian"] rather than ["xi", "an"]. A string with no
   * breakdown comes back as a one-element list holding itself.
   */
  public static ArrayList<String> uniquePinyinComponentsOfString(String string,
                                                                 int minimumLength) {
    ArrayList<String> result = null;
    ArrayList<ArrayList<String>> results = pinyinComponentsOfString(string, minimumLength);
    for (ArrayList<String> thisResult : results) {
      if ((result == null) || (thisResult.size() < result.size())) {
        result = thisResult;
      }
    }
    if (result == null) {
      result = new ArrayList<String>();
    }
    return result;
  }

  /**
   * Segments against allPinyins only. supplementaryPinyins is not consulted here, so a syllable
   * listed only there cannot appear as a piece.
   */
  public static ArrayList<ArrayList<String>> pinyinComponentsOfString(String string,
                                                                      int minimumLength) {
    return breakDownStringWithStrings(string, allPinyins, minimumLength);
  }

  /**
   * Only a final digit 1 to 5 counts, so "ni3" returns true while "ni0", "ni" and "" return false.
   * getToneNumber, getUntonedPinyin and getSinglePinyinFromNumeric all branch on this test.
   */
  public static boolean endsWithToneNumber(String pinyin) {
    return pinyin.matches(".*[1-5]");
  }

  /**
   * A trailing digit 1 to 5 is returned as it is. Otherwise the first character found in
   * TONED_VOWELS sets the tone from its group of six, and a syllable with no mark gets 5. So
   * "hao3" gives 3, and "ma" and "" both give 5.
   */
  public static int getToneNumber(String pinyin) {
    int toneNum;
    if (endsWithToneNumber(pinyin)) {
      toneNum = Integer.parseInt(pinyin.substring(pinyin.length() - 1));
    } else {
      int foundAt = -1;
      // The loop stops at the first marked vowel, because foundAt is no longer -1; any later mark
      // in the same string is ignored.
      for (int i = 0; (i < pinyin.length()) && (foundAt == -1); i++) {
        foundAt = TONED_VOWELS.indexOf(pinyin.charAt(i));
      }
      if (foundAt > -1) {
        // foundAt / 6 is integer division, so Math.ceil receives a whole number and changes
        // nothing. Indexes 0 to 5 give tone 1, 6 to 11 tone 2, 12 to 17 tone 3 and 18 to 23 tone
        // 4; for example, foundAt 8 gives 8 / 6 = 1, plus 1 = 2.
        toneNum = (int) (Math.ceil(foundAt / 6) + 1);
      } else {
        // No digit and no mark means tone 5. The toneless "er" pieces produced by
        // parseChineseAndPinyinIntoMatchingArrays also land here.
        toneNum = 5;
      }
    }
    return toneNum;
  }

  /**
   * With a trailing tone digit, only that digit is cut and any marks stay. Without one, every
   * marked vowel is replaced by the plain letter at the same index in UNTONED_VOWELS, so all four
   * tone groups map back to a, e, i, o, u or v. "hao3" gives "hao".
   */
  public static String getUntonedPinyin(String pinyin) {
    String thisPinyin;
    if (endsWithToneNumber(pinyin)) {
      thisPinyin = pinyin.substring(0, pinyin.length() - 1);
    } else {
      // thisPinyin starts as the input, and each of the 24 passes replaces every occurrence of one
      // marked vowel, so a string with marks on several vowels is fully cleared.
      thisPinyin = pinyin;
      for (int i = 0; i < TONED_VOWELS.length(); i++) {
        char tonedvowel = TONED_VOWELS.charAt(i);
        char untonedvowel = UNTONED_VOWELS.charAt(i);
        thisPinyin = thisPinyin.replace(tonedvowel, untonedvowel);
      }
    }
    return thisPinyin;
  }

  /**
   * Splits on single spaces and writes each piece as plain letters plus a tone digit, rejoined
   * with single spaces. Plain syllables get 5, so "ni hao" gives "ni5 hao5", while "ni3 hao3"
   * stays "ni3 hao3" because a trailing digit is kept. Marked syllables get the digit of the
   * mark's group in TONED_VOWELS.
   */
  public static String getNumericFromPinyin(String pinyins) {
    String[] eachPinyin = pinyins.split(" ");
    StringBuilder sb = new StringBuilder("");
    for (String single : eachPinyin) {
      sb.append(getSingleNumericFromPinyin(single)).append(" ");
    }
    // String.split drops trailing empty strings, so the array is empty only when the input
    // consists entirely of spaces. In every other case the last appended space is cut off with
    // substring. A null input throws NullPointerException at split.
    if (eachPinyin.length == 0) {
      return "";
    } else {
      return sb.substring(0, sb.length() - 1);
    }
  }

  /**
   * Converts each space-separated syllable with getSinglePinyinFromNumeric and rejoins them with
   * single spaces. In "ni3 hao3" the i and the a get marks, "ma5" becomes "ma", and a syllable
   * without a trailing digit 1 to 5 is copied unchanged. Empty and all-space input behave as in
   * getNumericFromPinyin.
   */
  public static String getPinyinFromNumeric(String pinyins) {
    String[] eachPinyin = pinyins.split(" ");
    StringBuilder sb = new StringBuilder("");
    for (String single : eachPinyin) {
      sb.append(getSinglePinyinFromNumeric(single)).append(" ");
    }
    if (eachPinyin.length == 0) {
      return "";
    } else {
      return sb.substring(0, sb.length() - 1);
    }
  }

  /**
   * Unlike the two converters above, this one passes null through as null. Each syllable is looked
   * up in the zhuyin tables, and one found in neither contributes "", so the output keeps its
   * space. For example, "ni3 xyz1" gives the zhuyin for ni3 followed by a single space. Lookups
   * are exact, so input must use tone digits and lower case.
   */
  public static String getZhuyinFromNumeric(String pinyins) {
    String zhuyinString;
    if (pinyins == null) {
      zhuyinString = null;
    } else {
      String[] eachZhuyin = pinyins.split(" ");
      StringBuilder sb = new StringBuilder("");
      for (String single : eachZhuyin) {
        sb.append(getSingleZhuyinFromNumeric(single)).append(" ");
      }
      if (eachZhuyin.length == 0) {
        zhuyinString = "";
      } else {
        zhuyinString = sb.substring(0, sb.length() - 1);
      }
    }
    return zhuyinString;
  }

  /**
   * Chains the two helpers above: "ni3" stays "ni3", "ni" becomes "ni5", and a marked syllable
   * becomes its plain letters plus the digit of its mark.
   */
  public static String getSingleNumericFromPinyin(String pinyin) {
    return getUntonedPinyin(pinyin) + getToneNumber(pinyin);
  }

  /**
   * A shared zero-length Integer array; with no elements it cannot be altered, so the one instance
   * can be handed out freely.
   */
  static final Integer[] NO_INTS = new Integer[0];

  /**
   * Swaps the entries at pos1 and pos2 in both arrays, so a pinyin and the zhuyin at the same
   * index stay paired after every move syncSort makes. The one-element array is only a temporary
   * holder, and pos1 equal to pos2 leaves both arrays unchanged.
   */
  static private void syncSwap(String[] leftList, String[] rightList, int pos1, int pos2) {
    String[] toSwap = new String[1];
    toSwap[0] = leftList[pos1];
    leftList[pos1] = leftList[pos2];
    leftList[pos2] = toSwap[0];
    toSwap[0] = rightList[pos1];
    rightList[pos1] = rightList[pos2];
    rightList[pos2] = toSwap[0];
  }

  // Quicksorts the first array and applies the same swaps to the second one
  static private void syncSort(String[] leftList, String[] rightList, int leftPos, int size) {
    // Sorts leftList[leftPos .. leftPos + size - 1] into ascending String.compareTo order, the
    // order Arrays.binarySearch expects; a range of zero or one element is already sorted. Both
    // arrays must be at least as long as the range. rightList is only permuted, never compared.
    if (size > 1) {
      int left = leftPos;
      int right = leftPos + size - 1;
      // The middle element becomes the pivot and is parked at the right end, so the loop from left
      // up to right - 1 only compares the other elements against it.
      int pivotAt = leftPos + size / 2;
      String pivot = leftList[pivotAt];
      syncSwap(leftList, rightList, pivotAt, right);
      int storeAt = left;
      // Invariant: every entry before storeAt is <= pivot, and every entry from storeAt up to i -
      // 1 is greater. Entries equal to the pivot go left.
      for (int i = left; i != right; i++) {
        if (leftList[i].compareTo(pivot) <= 0) {
          syncSwap(leftList, rightList, i, storeAt);
          storeAt++;
        }
      }
      // Moving the pivot to storeAt puts it in its final place, and the two recursive calls sort
      // the parts before and after it. Trace ["c","a","b"]: pivot "a" moves to the end, giving
      // ["c","b","a"]. No entry is <= "a", so storeAt stays 0 and the swap gives ["a","b","c"].
      // The left call then has size 0, and the right call sorts ["b","c"] from index 1 with size
      // 2.
      syncSwap(leftList, rightList, storeAt, right);
      syncSort(leftList, rightList, left, storeAt - left);
      syncSort(leftList, rightList, storeAt + 1, right - storeAt);
    }
  }

  /**
   * Static and shared: false until the first getSingleZhuyinFromNumeric call sorts both table
   * pairs, true afterwards. Nothing else in the class reorders the tables, so once it is set they
   * stay sorted.
   */
  private static boolean syncSorted = false;

  /**
   * Looks up one syllable in tone-digit form, such as "hao3", and returns its zhuyin, or "" when
   * neither table has it. allPinyins is searched first and supplementaryPinyins only after a miss,
   * so a syllable listed in both gets its entry from allZhuyins.
   */
  public static String getSingleZhuyinFromNumeric(String pinyin) {
    String zhuyin = "";
    // Arrays.binarySearch only works on an array sorted in ascending order, so both pairs are
    // sorted before any search. Sorting each pinyin array together with its zhuyin array keeps
    // index i of one matched to index i of the other.
    if (!syncSorted) {
      syncSort(allPinyins, allZhuyins, 0, allPinyins.length);
      syncSort(supplementaryPinyins, supplementaryZhuyins, 0, supplementaryPinyins.length);
      syncSorted = true;
    }
    // binarySearch returns a non-negative index only on an exact, case-sensitive match, so "Hao3"
    // or a marked syllable finds nothing. A miss returns a negative insertion point, hence the >
    // -1 test.
    int index = Arrays.binarySearch(allPinyins, pinyin);
    if (index > -1) {
      zhuyin = allZhuyins[index];
    } else {
      index = Arrays.binarySearch(supplementaryPinyins, pinyin);
      if (index > -1) {
        zhuyin = supplementaryZhuyins[index];
      }
    }
    return zhuyin;
  }


  /**
   * Turns a tone-digit syllable such as "hao3" into one with a tone mark. Input without a trailing
   * digit 1 to 5, including syllables that already carry marks, is returned unchanged. Only the
   * last character is parsed, so toneNum is always 1 to 5 here.
   */
  public static String getSinglePinyinFromNumeric(String numericPinyin) {
    String pinyin;
    if (!endsWithToneNumber(numericPinyin)) {
      pinyin = numericPinyin;
    } else {
      int toneNum = Integer.parseInt(numericPinyin.substring(numericPinyin.length() - 1));
      pinyin = getUntonedPinyin(numericPinyin);
      // Tone 5 keeps the plain letters, so "ma5" gives "ma".
      if (toneNum != 5) {
        // The branches pick which vowel carries the mark, in this order: a, then e, then o in
        // "ou", u in "iu", o in "io", then i, o, u and finally v. The mark is TONED_VOWELS at
        // (toneNum - 1) * 6 plus the vowel's place in a, e, i, o, u, v; for "hao3" that is (3 - 1)
        // * 6 + 0 = 12. String.replace changes every match, so a syllable with two a's gets the
        // mark on both.
        if (pinyin.contains("a")) {
          pinyin = pinyin.replace("a", TONED_VOWELS.charAt((toneNum - 1) * 6 + 0) + "");
        } else if (pinyin.contains("e")) {
          pinyin = pinyin.replace("e", TONED_VOWELS.charAt((toneNum - 1) * 6 + 1) + "");
        } else if (pinyin.contains("ou")) {
          pinyin = pinyin.replace("ou", TONED_VOWELS.charAt((toneNum - 1) * 6 + 3) + "u");
        } else if (pinyin.contains("iu")) {
          pinyin = pinyin.replace("iu", "i" + TONED_VOWELS.charAt((toneNum - 1) * 6 + 4));
        } else if (pinyin.contains("io")) {
          pinyin = pinyin.replace("io", "i" + TONED_VOWELS.charAt((toneNum - 1) * 6 + 3));
        } else if (pinyin.contains("i")) {
          pinyin = pinyin.replace("i", TONED_VOWELS.charAt((toneNum - 1) * 6 + 2) + "");
        } else if (pinyin.contains("o")) {
          pinyin = pinyin.replace("o", TONED_VOWELS.charAt((toneNum - 1) * 6 + 3) + "");
        } else if (pinyin.contains("u")) {
          pinyin = pinyin.replace("u", TONED_VOWELS.charAt((toneNum - 1) * 6 + 4) + "");
        } else if (pinyin.contains("v")) {
          pinyin = pinyin.replace("v", TONED_VOWELS.charAt((toneNum - 1) * 6 + 5) + "");
        }
      }
    }
    return pinyin;
  }

  /**
   * The two-letter initials "zh", "ch" and "sh" come before "z", "c" and "s", and
   * getInitialForPinyin returns the first prefix that matches, so "zhang" gives "zh" rather than
   * "z". Any new initial that begins with an existing one must be placed before it.
   */
  public static final String[] INITIALS = new String[]{"b", "p", "m", "f", "d", "t", "n", "l", "g",
          "k", "h", "j", "q", "x", "zh", "ch", "sh", "r", "z", "c", "s", "w", "y"};

  /**
   * Returns the first entry of INITIALS that the syllable starts with, or SOFT_INITIAL when none
   * does, as for "ai" or "er". The test is a case-sensitive prefix check, so "Ba3" gives
   * SOFT_INITIAL and "ng2" gives "n".
   */
  public static String getInitialForPinyin(String pinyin) {
    String initial;
    for (String test : INITIALS) {
      if (pinyin.startsWith(test)) {
        return test;
      }
    }
    initial = SOFT_INITIAL;
    return initial;
  }

  /**
   * Zhuyin for allPinyins, matched by position: getSingleZhuyinFromNumeric reads entry i as the
   * zhuyin of allPinyins entry i. Adding, removing or moving an entry here needs the same change
   * at the same position in allPinyins, or every later pair shifts. syncSort reorders this array
   * in place, following the order of allPinyins.
   */
  static final String[] allZhuyins =
          {"\u311a\u02d9", "\u311a", "\u311a\u02c7", "\u311a\u02d9", "\u311e\u02d9",
                  "\u311e", "\u311e\u02ca", "\u311e\u02c7", "\u311e\u02cb", "\u3122\u02d9", "\u3122", "\u3122\u02c7",
                  "\u3122\u02cb", "\u3124\u02d9", "\u3124", "\u3124\u02ca", "\u3120\u02d9", "\u3120", "\u3120\u02ca",
                  "\u3120\u02c7", "\u3120\u02cb", "\u3105\u311a\u02d9", "\u3105\u311a", "\u3105\u311a\u02ca",
                  "\u3105\u311a\u02c7", "\u3105\u311a\u02cb", "\u3105\u311a\u02d9", "\u3105\u311e\u02d9", "\u3105\u311e",
                  "\u3105\u311e\u02ca", "\u3105\u311e\u02c7", "\u3105\u311e\u02cb", "\u3105\u311e\u02d9",
                  "\u3105\u3122\u02d9", "\u3105\u3122", "\u3105\u3122\u02c7", "\u3105\u3122\u02cb", "\u3105\u3122\u02d9",
                  "\u3105\u3124\u02d9", "\u3105\u3124", "\u3105\u3124\u02c7", "\u3105\u3124\u02cb",
                  "\u3105\u3122\u3126\u02d9", "\u3105\u3122\u3126\u02cb", "\u3105\u3120\u02d9", "\u3105\u3120",
                  "\u3105\u3120\u02ca", "\u3105\u3120\u02c7", "\u3105\u3120\u02cb", "\u3105\u311f\u02d9", "\u3105\u311f",
                  "\u3105\u311f\u02c7", "\u3105\u311f\u02cb", "\u3105\u311f\u02d9", "\u3105\u3123\u02d9", "\u3105\u3123",
                  "\u3105\u3123\u02c7", "\u3105\u3123\u02cb", "\u3105\u3125\u02d9", "\u3105\u3125", "\u3105\u3125\u02ca",
                  "\u3105\u3125\u02cb", "\u3105\u3127\u02d9", "\u3105\u3127", "\u3105\u3127\u02ca", "\u3105\u3127\u02c7",
                  "\u3105\u3127\u02cb", "\u3105\u3127\u3122\u02d9", "\u3105\u3127\u3122", "\u3105\u3127\u3122\u02c7",
                  "\u3105\u3127\u3122\u02cb", "\u3105\u3127\u3122\u02d9", "\u3105\u3127\u3120\u02d9", "\u3105\u3127\u3120",
                  "\u3105\u3127\u3120\u02c7", "\u3105\u3127\u311d\u02d9", "\u3105\u3127\u311d", "\u3105\u3127\u311d\u02ca",
                  "\u3105\u3127\u311d\u02c7", "\u3105\u3127\u311d\u02cb", "\u3105\u3127\u3123\u02d9", "\u3105\u3127\u3123",
                  "\u3105\u3127\u3123\u02cb", "\u3105\u3127\u3125\u02d9", "\u3105\u3127\u3125", "\u3105\u3127\u3125\u02c7",
                  "\u3105\u3127\u3125\u02cb", "\u3105\u311b\u02d9", "\u3105\u311b", "\u3105\u311b\u02ca",
                  "\u3105\u311b\u02c7", "\u3105\u311b\u02cb", "\u3105\u311b\u02d9", "\u3105\u3128\u02d9",
                  "\u3105\u3128\u02ca", "\u3105\u3128\u02c7", "\u3105\u3128\u02cb", "\u3105\u3128\u02d9",
                  "\u3118\u311e\u02d9", "\u3118\u311e", "\u3118\u311e\u02ca", "\u3118\u311e\u02c7", "\u3118\u311e\u02cb",
                  "\u3118\u3122\u02d9", "\u3118\u3122", "\u3118\u3122\u02ca", "\u3118\u3122\u02c7", "\u3118\u3122\u02cb",
                  "\u3118\u3124\u02d9", "\u3118\u3124", "\u3118\u3124\u02ca", "\u3118\u3120\u02d9", "\u3118\u3120",
                  "\u3118\u3120\u02ca", "\u3118\u3120\u02c7", "\u3118\u311a\u3126\u02d9", "\u3118\u311a\u3126",
                  "\u3118\u311c\u02d9", "\u3118\u311c\u02cb", "\u3118\u3125\u02d9", "\u3118\u3125\u02ca",
                  "\u3118\u3125\u02cb", "\u3114\u311a\u02d9", "\u3114\u311a", "\u3114\u311a\u02ca", "\u3114\u311a\u02cb",
                  "\u3114\u311e\u02d9", "\u3114\u311e", "\u3114\u311e\u02ca", "\u3114\u3122\u02d9", "\u3114\u3122",
                  "\u3114\u3122\u02ca", "\u3114\u3122\u02c7", "\u3114\u3122\u02cb", "\u3114\u3124\u02d9", "\u3114\u3124",
                  "\u3114\u3124\u02ca", "\u3114\u3124\u02c7", "\u3114\u3124\u02cb", "\u3114\u3124\u02d9",
                  "\u3114\u3120\u02d9", "\u3114\u3120", "\u3114\u3120\u02ca", "\u3114\u3120\u02c7", "\u3114\u311c\u02d9",
                  "\u3114\u311c", "\u3114\u311c\u02c7", "\u3114\u311c\u02cb", "\u3114\u3123\u02d9", "\u3114\u3123\u02ca",
                  "\u3114\u3123\u02cb", "\u3114\u3125\u02d9", "\u3114\u3125", "\u3114\u3125\u02ca", "\u3114\u3125\u02c7",
                  "\u3114\u3125\u02cb", "\u3114\u02d9", "\u3114", "\u3114\u02ca", "\u3114\u02c7", "\u3114\u02cb",
                  "\u3114\u3128\u3125\u02d9", "\u3114\u3128\u3125", "\u3114\u3128\u3125\u02ca", "\u3114\u3128\u3125\u02c7",
                  "\u3114\u3128\u3125\u02cb", "\u3114\u3121\u02d9", "\u3114\u3121", "\u3114\u3121\u02ca",
                  "\u3114\u3121\u02c7", "\u3114\u3121\u02cb", "\u3114\u3121\u02d9", "\u3114\u3128\u02d9", "\u3114\u3128",
                  "\u3114\u3128\u02ca", "\u3114\u3128\u02c7", "\u3114\u3128\u02cb", "\u3114\u3128\u02d9",
                  "\u3114\u3128\u3122\u02d9", "\u3114\u3128\u3122", "\u3114\u3128\u3122\u02ca", "\u3114\u3128\u3122\u02c7",
                  "\u3114\u3128\u3122\u02cb", "\u3114\u3128\u3124\u02d9", "\u3114\u3128\u3124", "\u3114\u3128\u3124\u02ca",
                  "\u3114\u3128\u3124\u02c7", "\u3114\u3128\u3124\u02cb", "\u3114\u3128\u311f\u02d9", "\u3114\u3128\u311f",
                  "\u3114\u3128\u311f\u02ca", "\u3114\u3128\u311f\u02d9", "\u3114\u3128\u3123\u02d9", "\u3114\u3128\u3123",
                  "\u3114\u3128\u3123\u02ca", "\u3114\u3128\u3123\u02c7", "\u3114\u3128\u311b\u02d9", "\u3114\u3128\u311b",
                  "\u3114\u3128\u311b\u02cb", "\u3118\u02d9", "\u3118", "\u3118\u02ca", "\u3118\u02c7", "\u3118\u02cb",
                  "\u3118\u3126\u02d9", "\u3118\u3126\u02cb", "\u3118\u3128\u3125\u02d9", "\u3118\u3128\u3125",
                  "\u3118\u3128\u3125\u02ca", "\u3118\u3121\u02d9", "\u3118\u3121\u02cb", "\u3118\u3128\u02d9",
                  "\u3118\u3128", "\u3118\u3128\u02cb", "\u3118\u3128\u3122\u02d9", "\u3118\u3128\u3122\u02cb",
                  "\u3118\u3128\u311f\u02d9", "\u3118\u3128\u311f", "\u3118\u3128\u311f\u02cb", "\u3118\u3128\u3123\u02d9",
                  "\u3118\u3128\u3123", "\u3118\u3128\u3123\u02ca", "\u3118\u3128\u3123\u02cb", "\u3118\u3128\u3123\u02d9",
                  "\u3118\u3128\u311b\u02d9", "\u3118\u3128\u311b", "\u3118\u3128\u311b\u02cb", "\u3109\u311a\u02d9",
                  "\u3109\u311a", "\u3109\u311a\u02ca", "\u3109\u311a\u02c7", "\u3109\u311a\u02cb", "\u3109\u311a\u02d9",
                  "\u3109\u311e\u02d9", "\u3109\u311e", "\u3109\u311e\u02c7", "\u3109\u311e\u02cb", "\u3109\u311e\u02d9",
                  "\u3109\u311e\u3126\u02d9", "\u3109\u311e\u3126\u02cb", "\u3109\u3122\u02d9", "\u3109\u3122",
                  "\u3109\u3122\u02c7", "\u3109\u3122\u02cb", "\u3109\u3124\u02d9", "\u3109\u3124", "\u3109\u3124\u02c7",
                  "\u3109\u3124\u02cb", "\u3109\u3124\u02d9", "\u3109\u3120\u02d9", "\u3109\u3120", "\u3109\u3120\u02c7",
                  "\u3109\u3120\u02cb", "\u3109\u3120\u02d9", "\u3109\u3120\u3126\u02d9", "\u3109\u3120\u3126\u02cb",
                  "\u3109\u311c\u02d9", "\u3109\u311c\u02ca", "\u3109\u311c\u02d9", "\u3109\u311f\u02d9",
                  "\u3109\u311f\u02c7", "\u3109\u3125\u02d9", "\u3109\u3125", "\u3109\u3125\u02c7", "\u3109\u3125\u02cb",
                  "\u3109\u3127\u02d9", "\u3109\u3127", "\u3109\u3127\u02ca", "\u3109\u3127\u02c7", "\u3109\u3127\u02cb",
                  "\u3109\u3127\u02d9", "\u3109\u3127\u3122\u02d9", "\u3109\u3127\u3122", "\u3109\u3127\u3122\u02c7",
                  "\u3109\u3127\u3122\u02cb", "\u3109\u3127\u3122\u3126\u02d9", "\u3109\u3127\u3122\u3126\u02c7",
                  "\u3109\u3127\u3120\u02d9", "\u3109\u3127\u3120", "\u3109\u3127\u3120\u02cb", "\u3109\u3127\u311d\u02d9",
                  "\u3109\u3127\u311d", "\u3109\u3127\u311d\u02ca", "\u3109\u3127\u3125\u02d9", "\u3109\u3127\u3125",
                  "\u3109\u3127\u3125\u02c7", "\u3109\u3127\u3125\u02cb", "\u3109\u3127\u3121\u02d9", "\u3109\u3127\u3121",
                  "\u3109\u3128\u3125\u02d9", "\u3109\u3128\u3125", "\u3109\u3128\u3125\u02c7", "\u3109\u3128\u3125\u02cb",
                  "\u3109\u3128\u3125\u02d9", "\u3109\u3121\u02d9", "\u3109\u3121", "\u3109\u3121\u02c7",
                  "\u3109\u3121\u02cb", "\u3109\u3121\u3126\u02d9", "\u3109\u3121\u3126", "\u3109\u3128\u02d9",
                  "\u3109\u3128", "\u3109\u3128\u02ca", "\u3109\u3128\u02c7", "\u3109\u3128\u02cb", "\u3109\u3128\u02d9",
                  "\u3109\u3128\u3122\u02d9", "\u3109\u3128\u3122", "\u3109\u3128\u3122\u02c7", "\u3109\u3128\u3122\u02cb",
                  "\u3109\u3128\u311f\u02d9", "\u3109\u3128\u311f", "\u3109\u3128\u311f\u02cb", "\u3109\u3128\u3123\u02d9",
                  "\u3109\u3128\u3123", "\u3109\u3128\u3123\u02cb", "\u3109\u3128\u311b\u02d9", "\u3109\u3128\u311b",
                  "\u3109\u3128\u311b\u02ca", "\u3109\u3128\u311b\u02c7", "\u3109\u3128\u311b\u02cb",
                  "\u3109\u3128\u311b\u02d9", "\u3123\u02d9", "\u3123", "\u3126\u02d9", "\u3126\u02ca", "\u3126\u02c7",
                  "\u3126\u02cb", "\u3126\u02d9", "\u3108\u311a\u02d9", "\u3108\u311a", "\u3108\u311a\u02ca",
                  "\u3108\u311a\u02c7", "\u3108\u311a\u02cb", "\u3108\u311a\u02d9", "\u3108\u3122\u02d9", "\u3108\u3122",
                  "\u3108\u3122\u02ca", "\u3108\u3122\u02c7", "\u3108\u3122\u02cb", "\u3108\u3122\u02d9",
                  "\u3108\u3124\u02d9", "\u3108\u3124", "\u3108\u3124\u02ca", "\u3108\u3124\u02c7", "\u3108\u3124\u02cb",
                  "\u3108\u3124\u02d9", "\u3108\u311f\u02d9", "\u3108\u311f", "\u3108\u311f\u02ca", "\u3108\u311f\u02c7",
                  "\u3108\u311f\u02cb", "\u3108\u311f\u02d9", "\u3108\u3123\u02d9", "\u3108\u3123", "\u3108\u3123\u02ca",
                  "\u3108\u3123\u02c7", "\u3108\u3123\u02cb", "\u3108\u3123\u02d9", "\u3108\u3125\u02d9", "\u3108\u3125",
                  "\u3108\u3125\u02ca", "\u3108\u3125\u02c7", "\u3108\u3125\u02cb", "\u3108\u3125\u02d9",
                  "\u3108\u3125\u3126\u02d9", "\u3108\u3125\u3126\u02cb", "\u3108\u311b\u02d9", "\u3108\u311b\u02ca",
                  "\u3108\u3121\u02d9", "\u3108\u3121\u02c7", "\u3108\u3128\u02d9", "\u3108\u3128", "\u3108\u3128\u02ca",
                  "\u3108\u3128\u02c7", "\u3108\u3128\u02cb", "\u3108\u3128\u02d9", "\u3108\u3128\u3126\u02d9",
                  "\u3108\u3128\u3126\u02cb", "\u3108\u3128\u3126\u02d9", "\u310d\u311a\u02d9", "\u310d\u311a",
                  "\u310d\u311a\u02cb", "\u310d\u311e\u02d9", "\u310d\u311e", "\u310d\u311e\u02c7", "\u310d\u311e\u02cb",
                  "\u310d\u3122\u02d9", "\u310d\u3122", "\u310d\u3122\u02c7", "\u310d\u3122\u02cb", "\u310d\u3124\u02d9",
                  "\u310d\u3124", "\u310d\u3124\u02c7", "\u310d\u3124\u02cb", "\u310d\u3122\u3126\u02d9",
                  "\u310d\u3122\u3126", "\u310d\u3120\u02d9", "\u310d\u3120", "\u310d\u3120\u02c7", "\u310d\u3120\u02cb",
                  "\u310d\u311c\u02d9", "\u310d\u311c", "\u310d\u311c\u02ca", "\u310d\u311c\u02c7", "\u310d\u311c\u02cb",
                  "\u310d\u311c\u02d9", "\u310d\u311f\u02d9", "\u310d\u311f\u02c7", "\u310d\u3123\u02d9", "\u310d\u3123",
                  "\u310d\u3123\u02ca", "\u310d\u3123\u02cb", "\u310d\u3125\u02d9", "\u310d\u3125", "\u310d\u3125\u02c7",
                  "\u310d\u3125\u02cb", "\u310d\u311c\u3126\u02d9", "\u310d\u311c\u3126\u02cb", "\u310d\u3128\u3125\u02d9",
                  "\u310d\u3128\u3125", "\u310d\u3128\u3125\u02c7", "\u310d\u3128\u3125\u02cb", "\u310d\u3128\u3125\u02d9",
                  "\u310d\u3121\u02d9", "\u310d\u3121", "\u310d\u3121\u02c7", "\u310d\u3121\u02cb", "\u310d\u3128\u02d9",
                  "\u310d\u3128", "\u310d\u3128\u02c7", "\u310d\u3128\u02cb", "\u310d\u3128\u02d9",
                  "\u310d\u3128\u311a\u02d9", "\u310d\u3128\u311a", "\u310d\u3128\u311a\u02c7", "\u310d\u3128\u311a\u02cb",
                  "\u310d\u3128\u311e\u02d9", "\u310d\u3128\u311e", "\u310d\u3128\u311e\u02c7", "\u310d\u3128\u311e\u02cb",
                  "\u310d\u3128\u3122\u02d9", "\u310d\u3128\u3122", "\u310d\u3128\u3122\u02c7", "\u310d\u3128\u3122\u02cb",
                  "\u310d\u3128\u3124\u02d9", "\u310d\u3128\u3124", "\u310d\u3128\u3124\u02c7", "\u310d\u3128\u3124\u02cb",
                  "\u310d\u3128\u3124\u02d9", "\u310d\u3128\u3122\u3126\u02d9", "\u310d\u3128\u3122\u3126\u02c7",
                  "\u310d\u3128\u311f\u02d9", "\u310d\u3128\u311f", "\u310d\u3128\u311f\u02c7", "\u310d\u3128\u311f\u02cb",
                  "\u310d\u3128\u3123\u02d9", "\u310d\u3128\u3123\u02c7", "\u310d\u3128\u3123\u02cb",
                  "\u310d\u3128\u3123\u3126\u02d9", "\u310d\u3128\u3123\u3126\u02cb", "\u310d\u3128\u311b\u02d9",
                  "\u310d\u3128\u311b", "\u310d\u3128\u311b\u02ca", "\u310d\u3128\u311b\u02c7", "\u310d\u3128\u311b\u02cb",
                  "\u310d\u3128\u311b\u02d9", "\u310f\u311a\u02d9", "\u310f\u311a", "\u310f\u311a\u02d9",
                  "\u310f\u311e\u02d9", "\u310f\u311e\u02ca", "\u310f\u311e\u02c7", "\u310f\u311e\u02cb",
                  "\u310f\u311e\u02d9", "\u310f\u311e\u3126\u02d9", "\u310f\u311e\u3126\u02ca", "\u310f\u311e\u3126\u02c7",
                  "\u310f\u3122\u02d9", "\u310f\u3122", "\u310f\u3122\u02ca", "\u310f\u3122\u02c7", "\u310f\u3122\u02cb",
                  "\u310f\u3124\u02d9", "\u310f\u3124\u02ca", "\u310f\u3120\u02d9", "\u310f\u3120\u02ca",
                  "\u310f\u3120\u02c7", "\u310f\u3120\u02cb", "\u310f\u3120\u3126\u02d9", "\u310f\u3120\u3126\u02c7",
                  "\u310f\u311c\u02d9", "\u310f\u311c", "\u310f\u311c\u02ca", "\u310f\u311c\u02cb", "\u310f\u311c\u02d9",
                  "\u310f\u311f\u02d9", "\u310f\u311f", "\u310f\u3123\u02d9", "\u310f\u3123\u02ca", "\u310f\u3123\u02c7",
                  "\u310f\u3123\u02cb", "\u310f\u3125\u02d9", "\u310f\u3125", "\u310f\u3125\u02ca", "\u310f\u3125\u02cb",
                  "?\u02d9", "?\u02cb", "\u310f\u3128\u3125\u02d9", "\u310f\u3128\u3125", "\u310f\u3128\u3125\u02ca",
                  "\u310f\u3128\u3125\u02c7", "\u310f\u3121\u02d9", "\u310f\u3121\u02ca", "\u310f\u3121\u02c7",
                  "\u310f\u3121\u02cb", "\u310f\u3121\u02d9", "\u310f\u3128\u02d9", "\u310f\u3128", "\u310f\u3128\u02ca",
                  "\u310f\u3128\u02c7", "\u310f\u3128\u02cb", "\u310f\u3128\u02d9", "\u310f\u3128\u311a\u02d9",
                  "\u310f\u3128\u311a", "\u310f\u3128\u311a\u02ca", "\u310f\u3128\u311a\u02cb", "\u310f\u3128\u311a\u02d9",
                  "\u310f\u3128\u311e\u02d9", "\u310f\u3128\u311e\u02ca", "\u310f\u3128\u311e\u02cb",
                  "\u310f\u3128\u3122\u02d9", "\u310f\u3128\u3122", "\u310f\u3128\u3122\u02ca", "\u310f\u3128\u3122\u02c7",
                  "\u310f\u3128\u3122\u02cb", "\u310f\u3128\u3122\u02d9", "\u310f\u3128\u3124\u02d9", "\u310f\u3128\u3124",
                  "\u310f\u3128\u3124\u02ca", "\u310f\u3128\u3124\u02c7", "\u310f\u3128\u3124\u02cb",
                  "\u310f\u3128\u311a\u3126\u02d9", "\u310f\u3128\u311a\u3126", "\u310f\u3128\u311a\u3126\u02cb",
                  "\u310f\u3128\u311f\u02d9", "\u310f\u3128\u311f", "\u310f\u3128\u311f\u02ca", "\u310f\u3128\u311f\u02c7",
                  "\u310f\u3128\u311f\u02cb", "\u310f\u3128\u311f\u3126\u02d9", "\u310f\u3128\u311f\u3126\u02cb",
                  "\u310f\u3128\u3123\u02d9", "\u310f\u3128\u3123", "\u310f\u3128\u3123\u02ca", "\u310f\u3128\u3123\u02cb",
                  "\u310f\u3128\u311b\u02d9", "\u310f\u3128\u311b\u02ca", "\u310f\u3128\u311b\u02c7",
                  "\u310f\u3128\u311b\u02cb", "\u310f\u3128\u311b\u02d9", "\u310f\u3128\u311b\u3126\u02d9",
                  "\u310f\u3128\u311b\u3126\u02ca", "\u310f\u3128\u311b\u3126\u02c7", "\u3110\u3127\u02d9", "\u3110\u3127",
                  "\u3110\u3127\u02ca", "\u3110\u3127\u02c7", "\u3110\u3127\u02cb", "\u3110\u3127\u02d9",
                  "\u3110\u3127\u311a\u02d9", "\u3110\u3127\u311a", "\u3110\u3127\u311a\u02ca", "\u3110\u3127\u311a\u02c7",
                  "\u3110\u3127\u311a\u02cb", "\u3110\u3127\u311a\u02d9", "\u3110\u3127\u3122\u02d9", "\u3110\u3127\u3122",
                  "\u3110\u3127\u3122\u02c7", "\u3110\u3127\u3122\u02cb", "\u3110\u3127\u3122\u02d9",
                  "\u3110\u3127\u3124\u02d9", "\u3110\u3127\u3124", "\u3110\u3127\u3124\u02c7", "\u3110\u3127\u3124\u02cb",
                  "\u3110\u3127\u3120\u02d9", "\u3110\u3127\u3120", "\u3110\u3127\u3120\u02ca", "\u3110\u3127\u3120\u02c7",
                  "\u3110\u3127\u3120\u02cb", "\u3110\u3127\u311d\u02d9", "\u3110\u3127\u311d", "\u3110\u3127\u311d\u02ca",
                  "\u3110\u3127\u311d\u02c7", "\u3110\u3127\u311d\u02cb", "\u3110\u3127\u311d\u02d9",
                  "\u3110\u3127\u3123\u02d9", "\u3110\u3127\u3123", "\u3110\u3127\u3123\u02c7", "\u3110\u3127\u3123\u02cb",
                  "\u3110\u3127\u3125\u02d9", "\u3110\u3127\u3125", "\u3110\u3127\u3125\u02c7", "\u3110\u3127\u3125\u02cb",
                  "\u3110\u3127\u3125\u02d9", "\u3110\u3127\u3123\u3126\u02d9", "\u3110\u3127\u3123\u3126\u02cb",
                  "\u3110\u3129\u3125\u02d9", "\u3110\u3129\u3125\u02c7", "\u3110\u3127\u3121\u02d9", "\u3110\u3127\u3121",
                  "\u3110\u3127\u3121\u02c7", "\u3110\u3127\u3121\u02cb", "\u3110\u3127\u3121\u02d9", "\u3110\u3129\u02d9",
                  "\u3110\u3129", "\u3110\u3129\u02ca", "\u3110\u3129\u02c7", "\u3110\u3129\u02cb", "\u3110\u3129\u02d9",
                  "\u3110\u3129\u3122\u02d9", "\u3110\u3129\u3122", "\u3110\u3129\u3122\u02c7", "\u3110\u3129\u3122\u02cb",
                  "\u3110\u3129\u311d\u02d9", "\u3110\u3129\u311d\u02ca", "\u3110\u3129\u311d\u02cb",
                  "\u3110\u3129\u3123\u02d9", "\u3110\u3129\u3123", "\u3110\u3129\u3123\u02cb", "\u310e\u311a\u02d9",
                  "\u310e\u311a", "\u310e\u311a\u02c7", "\u310e\u311e\u02d9", "\u310e\u311e", "\u310e\u311e\u02c7",
                  "\u310e\u3122\u02d9", "\u310e\u3122", "\u310e\u3122\u02c7", "\u310e\u3122\u02cb", "\u310e\u3122\u02d9",
                  "\u310e\u3124\u02d9", "\u310e\u3124", "\u310e\u3124\u02ca", "\u310e\u3124\u02cb", "\u310e\u3120\u02d9",
                  "\u310e\u3120\u02c7", "\u310e\u3120\u02cb", "\u310e\u311c\u02d9", "\u310e\u311c", "\u310e\u311c\u02ca",
                  "\u310e\u311c\u02c7", "\u310e\u311c\u02cb", "\u310e\u3123\u02d9", "\u310e\u3123\u02c7",
                  "\u310e\u3125\u02d9", "\u310e\u3125", "\u310e\u3128\u3125\u02d9", "\u310e\u3128\u3125",
                  "\u310e\u3128\u3125\u02c7", "\u310e\u3128\u3125\u02cb", "\u310e\u3128\u3125\u3126\u02d9",
                  "\u310e\u3128\u3125\u3126\u02cb", "\u310e\u3121\u02d9", "\u310e\u3121", "\u310e\u3121\u02c7",
                  "\u310e\u3121\u02cb", "\u310e\u3121\u3126\u02d9", "\u310e\u3121\u3126\u02cb", "\u310e\u3128\u02d9",
                  "\u310e\u3128", "\u310e\u3128\u02c7", "\u310e\u3128\u02cb", "\u310e\u3128\u311a\u02d9",
                  "\u310e\u3128\u311a", "\u310e\u3128\u311a\u02c7", "\u310e\u3128\u311a\u02cb", "\u310e\u3128\u311e\u02d9",
                  "\u310e\u3128\u311e\u02cb", "\u310e\u3128\u311e\u3126\u02d9", "\u310e\u3128\u311e\u3126\u02cb",
                  "\u310e\u3128\u3122\u02d9", "\u310e\u3128\u3122", "\u310e\u3128\u3122\u02c7", "\u310e\u3128\u3124\u02d9",
                  "\u310e\u3128\u3124", "\u310e\u3128\u3124\u02ca", "\u310e\u3128\u3124\u02cb", "\u310e\u3128\u311f\u02d9",
                  "\u310e\u3128\u311f", "\u310e\u3128\u311f\u02ca", "\u310e\u3128\u311f\u02c7", "\u310e\u3128\u311f\u02cb",
                  "\u310e\u3128\u3123\u02d9", "\u310e\u3128\u3123", "\u310e\u3128\u3123\u02c7", "\u310e\u3128\u3123\u02cb",
                  "\u310e\u3128\u311b\u02d9", "\u310e\u3128\u311b\u02cb", "\u310c\u311a\u02d9", "\u310c\u311a",
                  "\u310c\u311a\u02c7", "\u310c\u311a\u02cb", "\u310c\u311a\u02d9", "\u310c\u311e\u02d9",
                  "\u310c\u311e\u02ca", "\u310c\u311e\u02cb", "\u310c\u311e\u02d9", "\u310c\u3122\u02d9",
                  "\u310c\u3122\u02ca", "\u310c\u3122\u02c7", "\u310c\u3122\u02cb", "\u310c\u3124\u02d9",
                  "\u310c\u3124\u02ca", "\u310c\u3124\u02c7", "\u310c\u3124\u02cb", "\u310c\u3120\u02d9", "\u310c\u3120",
                  "\u310c\u3120\u02ca", "\u310c\u3120\u02c7", "\u310c\u3120\u02cb", "\u310c\u3120\u02d9",
                  "\u310c\u311c\u02d9", "\u310c\u311c\u02cb", "\u310c\u311c\u02d9", "\u310c\u311f\u02d9", "\u310c\u311f",
                  "\u310c\u311f\u02ca", "\u310c\u311f\u02c7", "\u310c\u311f\u02cb", "\u310c\u3125\u02d9",
                  "\u310c\u3125\u02ca", "\u310c\u3125\u02c7", "\u310c\u3125\u02cb", "\u310c\u3127\u02d9",
                  "\u310c\u3127\u02ca", "\u310c\u3127\u02c7", "\u310c\u3127\u02cb", "\u310c\u3127\u02d9",
                  "\u310c\u3127\u311a\u02d9", "\u310c\u3127\u311a\u02c7", "\u310c\u3127\u3122\u02d9",
                  "\u310c\u3127\u3122\u02ca", "\u310c\u3127\u3122\u02c7", "\u310c\u3127\u3122\u02cb",
                  "\u310c\u3127\u3124\u02d9", "\u310c\u3127\u3124\u02ca", "\u310c\u3127\u3124\u02c7",
                  "\u310c\u3127\u3124\u02cb", "\u310c\u3127\u3124\u02d9", "\u310c\u3127\u3122\u3126\u02d9",
                  "\u310c\u3127\u3122\u3126\u02ca", "\u310c\u3127\u3122\u3126\u02cb", "\u310c\u3127\u3120\u02d9",
                  "\u310c\u3127\u3120", "\u310c\u3127\u3120\u02ca", "\u310c\u3127\u3120\u02c7", "\u310c\u3127\u3120\u02cb",
                  "\u310c\u3127\u311d\u02d9", "\u310c\u3127\u311d\u02c7", "\u310c\u3127\u311d\u02cb",
                  "\u310c\u3127\u3123\u02d9", "\u310c\u3127\u3123", "\u310c\u3127\u3123\u02ca", "\u310c\u3127\u3123\u02cb",
                  "\u310c\u3127\u3125\u02d9", "\u310c\u3127\u3125\u02ca", "\u310c\u3127\u3125\u02c7",
                  "\u310c\u3127\u3125\u02cb", "\u310c\u3127\u3125\u02d9", "\u310c\u3127\u3125\u3126\u02d9",
                  "\u310c\u3127\u3125\u3126\u02ca", "\u310c\u3127\u3121\u02d9", "\u310c\u3127\u3121",
                  "\u310c\u3127\u3121\u02ca", "\u310c\u3127\u3121\u02c7", "\u310c\u3127\u3121\u02cb",
                  "\u310c\u3128\u3125\u02d9", "\u310c\u3128\u3125\u02ca", "\u310c\u3128\u3125\u02c7",
                  "\u310c\u3128\u3125\u02d9", "\u310c\u3121\u02d9", "\u310c\u3121\u02ca", "\u310c\u3121\u02c7",
                  "\u310c\u3121\u02cb", "\u310c\u3121\u02d9", "\u310c\u3128\u02d9", "\u310c\u3128\u02ca",
                  "\u310c\u3128\u02c7", "\u310c\u3128\u02cb", "\u310c\u3128\u02d9", "\u310c\u3128\u3122\u02d9",
                  "\u310c\u3128\u3122\u02ca", "\u310c\u3128\u3122\u02c7", "\u310c\u3128\u3122\u02cb",
                  "\u310c\u3128\u3123\u02d9", "\u310c\u3128\u3123\u02ca", "\u310c\u3128\u3123\u02cb",
                  "\u310c\u3128\u311b\u02d9", "\u310c\u3128\u311b\u02ca", "\u310c\u3128\u311b\u02c7",
                  "\u310c\u3128\u311b\u02cb", "\u310c\u3129\u02d9", "\u310c\u3129\u02ca", "\u310c\u3129\u02c7",
                  "\u310c\u3129\u02cb", "\u310c\u3129\u311d\u02d9", "\u310c\u3129\u311d\u02cb", "\u3107\u311a\u02d9",
                  "\u3107\u311a", "\u3107\u311a\u02ca", "\u3107\u311a\u02c7", "\u3107\u311a\u02cb", "\u3107\u311a\u02d9",
                  "\u3107\u311e\u02d9", "\u3107\u311e\u02ca", "\u3107\u311e\u02c7", "\u3107\u311e\u02cb",
                  "\u3107\u3122\u02d9", "\u3107\u3122\u02ca", "\u3107\u3122\u02c7", "\u3107\u3122\u02cb",
                  "\u3107\u3124\u02d9", "\u3107\u3124\u02ca", "\u3107\u3124\u02c7", "\u3107\u3120\u02d9", "\u3107\u3120",
                  "\u3107\u3120\u02ca", "\u3107\u3120\u02c7", "\u3107\u3120\u02cb", "\u3107\u3120\u02d9",
                  "\u3107\u311c\u02d9", "\u3107\u311c\u02d9", "\u3107\u311f\u02d9", "\u3107\u311f\u02ca",
                  "\u3107\u311f\u02c7", "\u3107\u311f\u02cb", "\u3107\u311f\u02d9", "\u3107\u3123\u02d9", "\u3107\u3123",
                  "\u3107\u3123\u02ca", "\u3107\u3123\u02cb", "\u3107\u3123\u02d9", "\u3107\u3125\u02d9", "\u3107\u3125",
                  "\u3107\u3125\u02ca", "\u3107\u3125\u02c7", "\u3107\u3125\u02cb", "\u3107\u3123\u3126\u02d9",
                  "\u3107\u3123\u3126\u02ca", "\u3107\u3123\u3126\u02d9", "\u3107\u3127\u02d9", "\u3107\u3127",
                  "\u3107\u3127\u02ca", "\u3107\u3127\u02c7", "\u3107\u3127\u02cb", "\u3107\u3127\u3122\u02d9",
                  "\u3107\u3127\u3122\u02ca", "\u3107\u3127\u3122\u02c7", "\u3107\u3127\u3122\u02cb",
                  "\u3107\u3127\u3122\u02d9", "\u3107\u3127\u3122\u3126\u02d9", "\u3107\u3127\u3122\u3126\u02cb",
                  "\u3107\u3127\u3120\u02d9", "\u3107\u3127\u3120\u02ca", "\u3107\u3127\u3120\u02c7",
                  "\u3107\u3127\u3120\u02cb", "\u3107\u3127\u311d\u02d9", "\u3107\u3127\u311d\u02cb",
                  "\u3107\u3127\u3123\u02d9", "\u3107\u3127\u3123\u02ca", "\u3107\u3127\u3123\u02c7",
                  "\u3107\u3127\u3125\u02d9", "\u3107\u3127\u3125\u02ca", "\u3107\u3127\u3125\u02cb",
                  "\u3107\u3127\u3125\u02d9", "\u3107\u3127\u3121\u02d9", "\u3107\u3127\u3121\u02cb", "\u3107\u311b\u02d9",
                  "\u3107\u311b", "\u3107\u311b\u02ca", "\u3107\u311b\u02c7", "\u3107\u311b\u02cb", "\u3107\u311b\u02d9",
                  "\u3107\u3121\u02d9", "\u3107\u3121\u02ca", "\u3107\u3121\u02c7", "\u3107\u3128\u02d9",
                  "\u3107\u3128\u02ca", "\u3107\u3128\u02c7", "\u3107\u3128\u02cb", "\u310b\u311a\u02d9", "\u310b\u311a",
                  "\u310b\u311a\u02ca", "\u310b\u311a\u02c7", "\u310b\u311a\u02cb", "\u310b\u311e\u02d9",
                  "\u310b\u311e\u02c7", "\u310b\u311e\u02cb", "\u310b\u311e\u02d9", "\u310b\u3122\u02d9",
                  "\u310b\u3122\u02ca", "\u310b\u3122\u02cb", "\u310b\u3122\u02d9", "\u310b\u3124\u02d9", "\u310b\u3124",
                  "\u310b\u3124\u02ca", "\u310b\u3124\u02d9", "\u310b\u3120\u02d9", "\u310b\u3120\u02ca",
                  "\u310b\u3120\u02c7", "\u310b\u3120\u02cb", "\u310b\u3120\u02d9", "\u310b\u311a\u3126\u02d9",
                  "\u310b\u311a\u3126\u02c7", "\u310b\u311a\u3126\u02cb", "\u310b\u311c\u02d9", "\u310b\u311c\u02cb",
                  "\u310b\u311c\u02d9", "\u310b\u311f\u02d9", "\u310b\u311f\u02cb", "\u310b\u3123\u02d9",
                  "\u310b\u3123\u02cb", "\u310b\u3125\u02d9", "\u310b\u3125\u02ca", "\u3123\u02ca", "\u3123\u02cb",
                  "\u310b\u3127\u02d9", "\u310b\u3127\u02ca", "\u310b\u3127\u02c7", "\u310b\u3127\u02cb",
                  "\u310b\u3127\u3122\u02d9", "\u310b\u3127\u3122", "\u310b\u3127\u3122\u02ca", "\u310b\u3127\u3122\u02c7",
                  "\u310b\u3127\u3122\u02cb", "\u310b\u3127\u3124\u02d9", "\u310b\u3127\u3124\u02ca",
                  "\u310b\u3127\u3124\u02cb", "\u310b\u3127\u3124\u02d9", "\u310b\u3127\u3120\u02d9",
                  "\u310b\u3127\u3120\u02c7", "\u310b\u3127\u3120\u02cb", "\u310b\u3127\u311d\u02d9", "\u310b\u3127\u311d",
                  "\u310b\u3127\u311d\u02cb", "\u310b\u3127\u3123\u02d9", "\u310b\u3127\u3123\u02ca",
                  "\u310b\u3127\u3125\u02d9", "\u310b\u3127\u3125\u02ca", "\u310b\u3127\u3125\u02c7",
                  "\u310b\u3127\u3125\u02cb", "\u310b\u3127\u3121\u02d9", "\u310b\u3127\u3121", "\u310b\u3127\u3121\u02ca",
                  "\u310b\u3127\u3121\u02c7", "\u310b\u3127\u3121\u02d9", "\u310b\u3128\u3125\u02d9",
                  "\u310b\u3128\u3125\u02ca", "\u310b\u3128\u3125\u02cb", "\u310b\u3128\u3125\u02d9", "\u310b\u3128\u02d9",
                  "\u310b\u3128\u02ca", "\u310b\u3128\u02c7", "\u310b\u3128\u02cb", "\u310b\u3128\u3122\u02d9",
                  "\u310b\u3128\u3122\u02c7", "\u310b\u3128\u311b\u02d9", "\u310b\u3128\u311b\u02ca",
                  "\u310b\u3128\u311b\u02cb", "\u310b\u3129\u02d9", "\u310b\u3129\u02c7", "\u310b\u3129\u3126\u02d9",
                  "\u310b\u3129\u3126\u02c7", "\u3121\u02d9", "\u3121", "\u3121\u02c7", "\u3121\u02d9", "\u3106\u311a\u02d9",
                  "\u3106\u311a", "\u3106\u311a\u02ca", "\u3106\u311a\u02cb", "\u3106\u311a\u02d9", "\u3106\u311e\u02d9",
                  "\u3106\u311e", "\u3106\u311e\u02ca", "\u3106\u311e\u02cb", "\u3106\u3122\u02d9", "\u3106\u3122",
                  "\u3106\u3122\u02ca", "\u3106\u3122\u02cb", "\u3106\u3124\u02d9", "\u3106\u3124", "\u3106\u3124\u02ca",
                  "\u3106\u3124\u02cb", "\u3106\u3120\u02d9", "\u3106\u3120", "\u3106\u3120\u02ca", "\u3106\u3120\u02c7",
                  "\u3106\u3120\u02cb", "\u3106\u311f\u02d9", "\u3106\u311f", "\u3106\u311f\u02ca", "\u3106\u311f\u02cb",
                  "\u3106\u311f\u02d9", "\u3106\u3123\u02d9", "\u3106\u3123", "\u3106\u3123\u02ca", "\u3106\u3125\u02d9",
                  "\u3106\u3125", "\u3106\u3125\u02ca", "\u3106\u3125\u02c7", "\u3106\u3125\u02cb", "\u3106\u3125\u02d9",
                  "\u3106\u3127\u02d9", "\u3106\u3127", "\u3106\u3127\u02ca", "\u3106\u3127\u02c7", "\u3106\u3127\u02cb",
                  "\u3106\u3127\u3122\u02d9", "\u3106\u3127\u3122", "\u3106\u3127\u3122\u02ca", "\u3106\u3127\u3122\u02cb",
                  "\u3106\u3127\u3122\u3126\u02d9", "\u3106\u3127\u3122\u3126", "\u3106\u3127\u3122\u3126\u02cb",
                  "\u3106\u3127\u3120\u02d9", "\u3106\u3127\u3120", "\u3106\u3127\u3120\u02c7", "\u3106\u3127\u3120\u02cb",
                  "\u3106\u3127\u311d\u02d9", "\u3106\u3127\u311d\u02c7", "\u3106\u3127\u3123\u02d9", "\u3106\u3127\u3123",
                  "\u3106\u3127\u3123\u02ca", "\u3106\u3127\u3123\u02c7", "\u3106\u3127\u3123\u02cb",
                  "\u3106\u3127\u3125\u02d9", "\u3106\u3127\u3125", "\u3106\u3127\u3125\u02ca", "\u3106\u3127\u3126\u02d9",
                  "\u3106\u3127\u3126\u02ca", "\u3106\u311b\u02d9", "\u3106\u311b", "\u3106\u311b\u02ca",
                  "\u3106\u311b\u02cb", "\u3106\u311b\u02d9", "\u3106\u3121\u02d9", "\u3106\u3121", "\u3106\u3128\u02d9",
                  "\u3106\u3128", "\u3106\u3128\u02ca", "\u3106\u3128\u02c7", "\u3106\u3128\u02cb", "\u3111\u3127\u02d9",
                  "\u3111\u3127", "\u3111\u3127\u02ca", "\u3111\u3127\u02c7", "\u3111\u3127\u02cb", "\u3111\u3127\u02d9",
                  "\u3111\u3127\u311a\u02d9", "\u3111\u3127\u311a", "\u3111\u3127\u311a\u02c7", "\u3111\u3127\u311a\u02cb",
                  "\u3111\u3127\u3122\u02d9", "\u3111\u3127\u3122", "\u3111\u3127\u3122\u02ca", "\u3111\u3127\u3122\u02c7",
                  "\u3111\u3127\u3122\u02cb", "\u3111\u3127\u3122\u02d9", "\u3111\u3127\u3124\u02d9", "\u3111\u3127\u3124",
                  "\u3111\u3127\u3124\u02ca", "\u3111\u3127\u3124\u02c7", "\u3111\u3127\u3120\u02d9", "\u3111\u3127\u3120",
                  "\u3111\u3127\u3120\u02ca", "\u3111\u3127\u3120\u02c7", "\u3111\u3127\u3120\u02cb",
                  "\u3111\u3127\u311d\u02d9", "\u3111\u3127\u311d", "\u3111\u3127\u311d\u02ca", "\u3111\u3127\u311d\u02c7",
                  "\u3111\u3127\u311d\u02cb", "\u3111\u3127\u3123\u02d9", "\u3111\u3127\u3123", "\u3111\u3127\u3123\u02ca",
                  "\u3111\u3127\u3123\u02d9", "\u3111\u3127\u3125\u02d9", "\u3111\u3127\u3125", "\u3111\u3127\u3125\u02ca",
                  "\u3111\u3127\u3125\u02c7", "\u3111\u3127\u3125\u02cb", "\u3111\u3127\u3125\u02d9",
                  "\u3111\u3129\u3125\u02d9", "\u3111\u3129\u3125\u02ca", "\u3111\u3127\u3121\u02d9", "\u3111\u3127\u3121",
                  "\u3111\u3127\u3121\u02ca", "\u3111\u3127\u3121\u02d9", "\u3111\u3129\u02d9", "\u3111\u3129",
                  "\u3111\u3129\u02ca", "\u3111\u3129\u02c7", "\u3111\u3129\u02cb", "\u3111\u3129\u02d9",
                  "\u3111\u3129\u3122\u02d9", "\u3111\u3129\u3122", "\u3111\u3129\u3122\u02ca", "\u3111\u3129\u3122\u02c7",
                  "\u3111\u3129\u3122\u02cb", "\u3111\u3129\u311d\u02d9", "\u3111\u3129\u311d", "\u3111\u3129\u311d\u02ca",
                  "\u3111\u3129\u311d\u02cb", "\u3111\u3129\u3123\u02d9", "\u3111\u3129\u3123\u02ca", "\u3116\u3122\u02d9",
                  "\u3116\u3122\u02ca", "\u3116\u3122\u02c7", "\u3116\u3124\u02d9", "\u3116\u3124", "\u3116\u3124\u02c7",
                  "\u3116\u3124\u02cb", "\u3116\u3124\u02d9", "\u3116\u3120\u02d9", "\u3116\u3120\u02ca",
                  "\u3116\u3120\u02c7", "\u3116\u3120\u02cb", "\u3116\u311c\u02d9", "\u3116\u311c\u02c7",
                  "\u3116\u311c\u02cb", "\u3116\u3123\u02d9", "\u3116\u3123\u02ca", "\u3116\u3123\u02c7",
                  "\u3116\u3123\u02cb", "\u3116\u3123\u02d9", "\u3116\u3125\u02d9", "\u3116\u3125", "\u3116\u3125\u02ca",
                  "\u3116\u02d9", "\u3116\u02cb", "\u3116\u3128\u3125\u02d9", "\u3116\u3128\u3125\u02ca",
                  "\u3116\u3128\u3125\u02c7", "\u3116\u3121\u02d9", "\u3116\u3121\u02ca", "\u3116\u3121\u02cb",
                  "\u3116\u3128\u02d9", "\u3116\u3128\u02ca", "\u3116\u3128\u02c7", "\u3116\u3128\u02cb",
                  "\u3116\u3128\u3122\u02d9", "\u3116\u3128\u3122\u02c7", "\u3116\u3128\u311f\u02d9",
                  "\u3116\u3128\u311f\u02cb", "\u3116\u3128\u3123\u02d9", "\u3116\u3128\u3123\u02cb",
                  "\u3116\u3128\u311b\u02d9", "\u3116\u3128\u311b\u02cb", "\u3119\u311a\u02d9", "\u3119\u311a",
                  "\u3119\u311a\u02c7", "\u3119\u311a\u02cb", "\u3119\u311a\u02d9", "\u3119\u311e\u02d9", "\u3119\u311e",
                  "\u3119\u311e\u02cb", "\u3119\u3122\u02d9", "\u3119\u3122", "\u3119\u3122\u02c7", "\u3119\u3122\u02cb",
                  "\u3119\u3124\u02d9", "\u3119\u3124", "\u3119\u3124\u02c7", "\u3119\u3124\u02cb", "\u3119\u3120\u02d9",
                  "\u3119\u3120", "\u3119\u3120\u02c7", "\u3119\u3120\u02cb", "\u3119\u311c\u02d9", "\u3119\u311c\u02cb",
                  "\u3119\u3123\u02d9", "\u3119\u3123", "\u3119\u3125\u02d9", "\u3119\u3125", "\u3115\u311a\u02d9",
                  "\u3115\u311a", "\u3115\u311a\u02c7", "\u3115\u311a\u02cb", "\u3115\u311e\u02d9", "\u3115\u311e",
                  "\u3115\u311e\u02c7", "\u3115\u311e\u02cb", "\u3115\u3122\u02d9", "\u3115\u3122", "\u3115\u3122\u02c7",
                  "\u3115\u3122\u02cb", "\u3115\u3124\u02d9", "\u3115\u3124", "\u3115\u3124\u02c7", "\u3115\u3124\u02cb",
                  "\u3115\u3124\u02d9", "\u3115\u3120\u02d9", "\u3115\u3120", "\u3115\u3120\u02ca", "\u3115\u3120\u02c7",
                  "\u3115\u3120\u02cb", "\u3115\u3120\u02d9", "\u3115\u3120\u3126\u02d9", "\u3115\u3120\u3126\u02ca",
                  "\u3115\u311c\u02d9", "\u3115\u311c", "\u3115\u311c\u02ca", "\u3115\u311c\u02c7", "\u3115\u311c\u02cb",
                  "\u3115\u311f\u02d9", "\u3115\u311f\u02ca", "\u3115\u3123\u02d9", "\u3115\u3123", "\u3115\u3123\u02ca",
                  "\u3115\u3123\u02c7", "\u3115\u3123\u02cb", "\u3115\u3123\u02d9", "\u3115\u3125\u02d9", "\u3115\u3125",
                  "\u3115\u3125\u02ca", "\u3115\u3125\u02c7", "\u3115\u3125\u02cb", "\u3115\u3125\u02d9", "\u3115\u02d9",
                  "\u3115", "\u3115\u02ca", "\u3115\u02c7", "\u3115\u02cb", "\u3115\u02d9", "\u3115\u3126\u02d9",
                  "\u3115\u3126\u02cb", "\u3115\u3121\u02d9", "\u3115\u3121", "\u3115\u3121\u02c7", "\u3115\u3121\u02cb",
                  "\u3115\u3121\u02d9", "\u3115\u3128\u02d9", "\u3115\u3128", "\u3115\u3128\u02ca", "\u3115\u3128\u02c7",
                  "\u3115\u3128\u02cb", "\u3115\u3128\u02d9", "\u3115\u3128\u311a\u02d9", "\u3115\u3128\u311a",
                  "\u3115\u3128\u311a\u02c7", "\u3115\u3128\u311e\u02d9", "\u3115\u3128\u311e", "\u3115\u3128\u311e\u02c7",
                  "\u3115\u3128\u311e\u02cb", "\u3115\u3128\u3122\u02d9", "\u3115\u3128\u3122", "\u3115\u3128\u3122\u02cb",
                  "\u3115\u3128\u3124\u02d9", "\u3115\u3128\u3124", "\u3115\u3128\u3124\u02c7", "\u3115\u3128\u311f\u02d9",
                  "\u3115\u3128\u311f\u02ca", "\u3115\u3128\u311f\u02c7", "\u3115\u3128\u311f\u02cb",
                  "\u3115\u3128\u311f\u3126\u02d9", "\u3115\u3128\u311f\u3126\u02c7", "\u3115\u3128\u3123\u02d9",
                  "\u3115\u3128\u3123\u02cb", "\u3115\u3128\u3123\u02d9", "\u3115\u3128\u311b\u02d9", "\u3115\u3128\u311b",
                  "\u3115\u3128\u311b\u02cb", "\u3119\u02d9", "\u3119", "\u3119\u02c7", "\u3119\u02cb", "\u3119\u02d9",
                  "\u3119\u3128\u3125\u02d9", "\u3119\u3128\u3125", "\u3119\u3128\u3125\u02c7", "\u3119\u3128\u3125\u02cb",
                  "\u3119\u3121\u02d9", "\u3119\u3121", "\u3119\u3121\u02cb", "\u3119\u3121\u02d9", "\u3119\u3128\u02d9",
                  "\u3119\u3128", "\u3119\u3128\u02ca", "\u3119\u3128\u02cb", "\u3119\u3128\u02d9",
                  "\u3119\u3128\u3122\u02d9", "\u3119\u3128\u3122", "\u3119\u3128\u3122\u02cb", "\u3119\u3128\u3122\u02d9",
                  "\u3119\u3128\u311f\u02d9", "\u3119\u3128\u311f", "\u3119\u3128\u311f\u02ca", "\u3119\u3128\u311f\u02c7",
                  "\u3119\u3128\u311f\u02cb", "\u3119\u3128\u3123\u02d9", "\u3119\u3128\u3123", "\u3119\u3128\u3123\u02c7",
                  "\u3119\u3128\u311b\u02d9", "\u3119\u3128\u311b", "\u3119\u3128\u311b\u02c7", "\u3119\u3128\u311b\u02d9",
                  "\u310a\u311a\u02d9", "\u310a\u311a", "\u310a\u311a\u02c7", "\u310a\u311a\u02cb", "\u310a\u311a\u02d9",
                  "\u310a\u311e\u02d9", "\u310a\u311e", "\u310a\u311e\u02ca", "\u310a\u311e\u02cb", "\u310a\u311e\u02d9",
                  "\u310a\u3122\u02d9", "\u310a\u3122", "\u310a\u3122\u02ca", "\u310a\u3122\u02c7", "\u310a\u3122\u02cb",
                  "\u310a\u3124\u02d9", "\u310a\u3124", "\u310a\u3124\u02ca", "\u310a\u3124\u02c7", "\u310a\u3124\u02cb",
                  "\u310a\u3124\u02d9", "\u310a\u3120\u02d9", "\u310a\u3120", "\u310a\u3120\u02ca", "\u310a\u3120\u02c7",
                  "\u310a\u3120\u02cb", "\u310a\u3120\u02d9", "\u310a\u311c\u02d9", "\u310a\u311c\u02cb",
                  "\u310a\u3125\u02d9", "\u310a\u3125\u02ca", "\u310a\u3125\u02d9", "\u310a\u311c\u3126\u02d9",
                  "\u310a\u311c\u3126\u02cb", "\u310a\u3127\u02d9", "\u310a\u3127", "\u310a\u3127\u02ca",
                  "\u310a\u3127\u02c7", "\u310a\u3127\u02cb", "\u310a\u3127\u02d9", "\u310a\u3127\u3122\u02d9",
                  "\u310a\u3127\u3122", "\u310a\u3127\u3122\u02ca", "\u310a\u3127\u3122\u02c7",
                  "\u310a\u3127\u3122\u3126\u02d9", "\u310a\u3127\u3122\u3126", "\u310a\u3127\u3120\u02d9",
                  "\u310a\u3127\u3120", "\u310a\u3127\u3120\u02ca", "\u310a\u3127\u3120\u02c7", "\u310a\u3127\u3120\u02cb",
                  "\u310a\u3127\u3120\u3126\u02d9", "\u310a\u3127\u3120\u3126\u02ca", "\u310a\u3127\u311d\u02d9",
                  "\u310a\u3127\u311d", "\u310a\u3127\u311d\u02c7", "\u310a\u3127\u3125\u02d9", "\u310a\u3127\u3125",
                  "\u310a\u3127\u3125\u02ca", "\u310a\u3127\u3125\u02c7", "\u310a\u3127\u3125\u02d9",
                  "\u310a\u3128\u3125\u02d9", "\u310a\u3128\u3125", "\u310a\u3128\u3125\u02ca", "\u310a\u3128\u3125\u02c7",
                  "\u310a\u3128\u3125\u02cb", "\u310a\u3128\u3125\u02d9", "\u310a\u3121\u02d9", "\u310a\u3121",
                  "\u310a\u3121\u02ca", "\u310a\u3121\u02cb", "\u310a\u3121\u02d9", "\u310a\u3121\u3126\u02d9",
                  "\u310a\u3121\u3126\u02ca", "\u310a\u3128\u02d9", "\u310a\u3128", "\u310a\u3128\u02ca",
                  "\u310a\u3128\u02c7", "\u310a\u3128\u02cb", "\u310a\u3128\u02d9", "\u310a\u3128\u3122\u02d9",
                  "\u310a\u3128\u3122\u02ca", "\u310a\u3128\u311f\u02d9", "\u310a\u3128\u311f", "\u310a\u3128\u311f\u02ca",
                  "\u310a\u3128\u311f\u02c7", "\u310a\u3128\u311f\u02cb", "\u310a\u3128\u3123\u02d9", "\u310a\u3128\u3123",
                  "\u310a\u3128\u3123\u02ca", "\u310a\u3128\u3123\u02d9", "\u310a\u3128\u311b\u02d9", "\u310a\u3128\u311b",
                  "\u310a\u3128\u311b\u02ca", "\u310a\u3128\u311b\u02c7", "\u310a\u3128\u311b\u02cb", "\u3128\u311a\u02d9",
                  "\u3128\u311a", "\u3128\u311a\u02ca", "\u3128\u311a\u02c7", "\u3128\u311a\u02cb", "\u3128\u311a\u02d9",
                  "\u3128\u311e\u02d9", "\u3128\u311e", "\u3128\u311e\u02cb", "\u3128\u3122\u02d9", "\u3128\u3122",
                  "\u3128\u3122\u02ca", "\u3128\u3122\u02c7", "\u3128\u3122\u02cb", "\u3128\u3124\u02d9",
                  "\u3128\u3124\u02ca", "\u3128\u3124\u02c7", "\u3128\u3124\u02cb", "\u3128\u3122\u3126\u02d9",
                  "\u3128\u3122\u3126\u02ca", "\u3128\u311f\u02d9", "\u3128\u311f", "\u3128\u311f\u02ca",
                  "\u3128\u311f\u02c7", "\u3128\u311f\u02cb", "\u3128\u311f\u3126\u02d9", "\u3128\u311f\u3126\u02cb",
                  "\u3128\u3123\u02d9", "\u3128\u3123", "\u3128\u3123\u02ca", "\u3128\u3123\u02c7", "\u3128\u3123\u02cb",
                  "\u3128\u3123\u02d9", "\u3128\u3125\u02d9", "\u3128\u3125", "\u3128\u3125\u02cb", "\u3128\u311b\u02d9",
                  "\u3128\u311b", "\u3128\u311b\u02c7", "\u3128\u311b\u02cb", "\u3128\u02d9", "\u3128", "\u3128\u02ca",
                  "\u3128\u02c7", "\u3128\u02cb", "\u3128\u02d9", "\u3112\u3127\u02d9", "\u3112\u3127", "\u3112\u3127\u02ca",
                  "\u3112\u3127\u02c7", "\u3112\u3127\u02cb", "\u3112\u3127\u02d9", "\u3112\u3127\u311a\u02d9",
                  "\u3112\u3127\u311a", "\u3112\u3127\u311a\u02ca", "\u3112\u3127\u311a\u02cb", "\u3112\u3127\u311a\u02d9",
                  "\u3112\u3127\u3122\u02d9", "\u3112\u3127\u3122", "\u3112\u3127\u3122\u02ca", "\u3112\u3127\u3122\u02c7",
                  "\u3112\u3127\u3122\u02cb", "\u3112\u3127\u3124\u02d9", "\u3112\u3127\u3124", "\u3112\u3127\u3124\u02ca",
                  "\u3112\u3127\u3124\u02c7", "\u3112\u3127\u3124\u02cb", "\u3112\u3127\u3124\u02d9",
                  "\u3112\u3127\u3122\u3126\u02d9", "\u3112\u3127\u3122\u3126\u02cb", "\u3112\u3127\u3120\u02d9",
                  "\u3112\u3127\u3120", "\u3112\u3127\u3120\u02ca", "\u3112\u3127\u3120\u02c7", "\u3112\u3127\u3120\u02cb",
                  "\u3112\u3127\u311a\u3126\u02d9", "\u3112\u3127\u311a\u3126\u02cb", "\u3112\u3127\u311d\u02d9",
                  "\u3112\u3127\u311d", "\u3112\u3127\u311d\u02ca", "\u3112\u3127\u311d\u02c7", "\u3112\u3127\u311d\u02cb",
                  "\u3112\u3127\u311d\u02d9", "\u3112\u3127\u3123\u02d9", "\u3112\u3127\u3123", "\u3112\u3127\u3123\u02cb",
                  "\u3112\u3127\u3123\u02d9", "\u3112\u3127\u3125\u02d9", "\u3112\u3127\u3125", "\u3112\u3127\u3125\u02ca",
                  "\u3112\u3127\u3125\u02c7", "\u3112\u3127\u3125\u02cb", "\u3112\u3127\u3125\u02d9",
                  "\u3112\u3127\u3123\u3126\u02d9", "\u3112\u3127\u3123\u3126\u02cb", "\u3112\u3129\u3125\u02d9",
                  "\u3112\u3129\u3125", "\u3112\u3129\u3125\u02ca", "\u3112\u3129\u3125\u02d9", "\u3112\u3127\u3121\u02d9",
                  "\u3112\u3127\u3121", "\u3112\u3127\u3121\u02c7", "\u3112\u3127\u3121\u02cb", "\u3112\u3127\u3121\u02d9",
                  "\u3112\u3129\u02d9", "\u3112\u3129", "\u3112\u3129\u02ca", "\u3112\u3129\u02c7", "\u3112\u3129\u02cb",
                  "\u3112\u3129\u02d9", "\u3112\u3129\u3122\u02d9", "\u3112\u3129\u3122", "\u3112\u3129\u3122\u02ca",
                  "\u3112\u3129\u3122\u02c7", "\u3112\u3129\u3122\u02cb", "\u3112\u3129\u311d\u02d9", "\u3112\u3129\u311d",
                  "\u3112\u3129\u311d\u02ca", "\u3112\u3129\u311d\u02c7", "\u3112\u3129\u311d\u02cb",
                  "\u3112\u3129\u3123\u02d9", "\u3112\u3129\u3123", "\u3112\u3129\u3123\u02ca", "\u3112\u3129\u3123\u02cb",
                  "\u3127\u311a\u02d9", "\u3127\u311a", "\u3127\u311a\u02ca", "\u3127\u311a\u02c7", "\u3127\u311a\u02cb",
                  "\u3127\u311a\u02d9", "\u3127\u3122\u02d9", "\u3127\u3122", "\u3127\u3122\u02ca", "\u3127\u3122\u02c7",
                  "\u3127\u3122\u02cb", "\u3127\u3124\u02d9", "\u3127\u3124", "\u3127\u3124\u02ca", "\u3127\u3124\u02c7",
                  "\u3127\u3124\u02cb", "\u3127\u3124\u02d9", "\u3127\u3122\u3126\u02d9", "\u3127\u3122\u3126\u02ca",
                  "\u3127\u3122\u3126\u02c7", "\u3127\u3120\u02d9", "\u3127\u3120", "\u3127\u3120\u02ca",
                  "\u3127\u3120\u02c7", "\u3127\u3120\u02cb", "\u3127\u311d\u02d9", "\u3127\u311d", "\u3127\u311d\u02ca",
                  "\u3127\u311d\u02c7", "\u3127\u311d\u02cb", "\u3127\u311d\u02d9", "\u3127\u02d9", "\u3127", "\u3127\u02ca",
                  "\u3127\u02c7", "\u3127\u02cb", "\u3127\u02d9", "\u3127\u3123\u02d9", "\u3127\u3123", "\u3127\u3123\u02ca",
                  "\u3127\u3123\u02c7", "\u3127\u3123\u02cb", "\u3127\u3125\u02d9", "\u3127\u3125", "\u3127\u3125\u02ca",
                  "\u3127\u3125\u02c7", "\u3127\u3125\u02cb", "\u3127\u3125\u02d9", "\u3127\u3126\u02d9",
                  "\u3127\u3126\u02cb", "?\u02d9", "?", "?\u02d9", "\u3129\u3125\u02d9", "\u3129\u3125", "\u3129\u3125\u02c7",
                  "\u3129\u3125\u02cb", "\u3127\u3121\u02d9", "\u3127\u3121", "\u3127\u3121\u02ca", "\u3127\u3121\u02c7",
                  "\u3127\u3121\u02cb", "\u3127\u3121\u02d9", "\u3129\u02d9", "\u3129\u02ca", "\u3129\u02c7", "\u3129\u02cb",
                  "\u3129\u02d9", "\u3129\u3122\u02d9", "\u3129\u3122", "\u3129\u3122\u02ca", "\u3129\u3122\u02c7",
                  "\u3129\u3122\u02cb", "\u3129\u311d\u02d9", "\u3129\u311d", "\u3129\u311d\u02cb", "\u3129\u3123\u02d9",
                  "\u3129\u3123", "\u3129\u3123\u02ca", "\u3129\u3123\u02c7", "\u3129\u3123\u02cb", "\u3117\u311a\u02d9",
                  "\u3117\u311a", "\u3117\u311a\u02ca", "\u3117\u311e\u02d9", "\u3117\u311e", "\u3117\u311e\u02c7",
                  "\u3117\u311e\u02cb", "\u3117\u3122\u02d9", "\u3117\u3122", "\u3117\u3122\u02ca", "\u3117\u3122\u02cb",
                  "\u3117\u3124\u02d9", "\u3117\u3124", "\u3117\u3124\u02cb", "\u3117\u3120\u02d9", "\u3117\u3120",
                  "\u3117\u3120\u02ca", "\u3117\u3120\u02c7", "\u3117\u3120\u02cb", "\u3117\u311c\u02d9",
                  "\u3117\u311c\u02ca", "\u3117\u311c\u02cb", "\u3117\u311f\u02d9", "\u3117\u311f\u02ca",
                  "\u3117\u3123\u02d9", "\u3117\u3123\u02c7", "\u3117\u3125\u02d9", "\u3117\u3125", "\u3117\u3125\u02cb",
                  "\u3113\u311a\u02d9", "\u3113\u311a", "\u3113\u311a\u02ca", "\u3113\u311a\u02c7", "\u3113\u311a\u02cb",
                  "\u3113\u311e\u02d9", "\u3113\u311e", "\u3113\u311e\u02ca", "\u3113\u311e\u02c7", "\u3113\u311e\u02cb",
                  "\u3113\u3122\u02d9", "\u3113\u3122", "\u3113\u3122\u02c7", "\u3113\u3122\u02cb", "\u3113\u3124\u02d9",
                  "\u3113\u3124", "\u3113\u3124\u02c7", "\u3113\u3124\u02cb", "\u3113\u3124\u02d9", "\u3113\u3120\u02d9",
                  "\u3113\u3120", "\u3113\u3120\u02ca", "\u3113\u3120\u02c7", "\u3113\u3120\u02cb", "\u3113\u3120\u02d9",
                  "\u3113\u311c\u02d9", "\u3113\u311c", "\u3113\u311c\u02ca", "\u3113\u311c\u02c7", "\u3113\u311c\u02cb",
                  "\u3113\u311c\u02d9", "\u3113\u3123\u02d9", "\u3113\u3123", "\u3113\u3123\u02c7", "\u3113\u3123\u02cb",
                  "\u3113\u3125\u02d9", "\u3113\u3125", "\u3113\u3125\u02c7", "\u3113\u3125\u02cb", "\u3113\u3125\u02d9",
                  "\u3113\u311c\u3126\u02d9", "\u3113\u311c\u3126\u02cb", "\u3113\u02d9", "\u3113", "\u3113\u02ca",
                  "\u3113\u02c7", "\u3113\u02cb", "\u3113\u02d9", "\u3113\u3128\u3125\u02d9", "\u3113\u3128\u3125",
                  "\u3113\u3128\u3125\u02c7", "\u3113\u3128\u3125\u02cb", "\u3113\u3121\u02d9", "\u3113\u3121",
                  "\u3113\u3121\u02ca", "\u3113\u3121\u02c7", "\u3113\u3121\u02cb", "\u3113\u3121\u02d9",
                  "\u3113\u3128\u02d9", "\u3113\u3128", "\u3113\u3128\u02ca", "\u3113\u3128\u02c7", "\u3113\u3128\u02cb",
                  "\u3113\u3128\u02d9", "\u3113\u3128\u311a\u02d9", "\u3113\u3128\u311a", "\u3113\u3128\u311a\u02c7",
                  "\u3113\u3128\u311e\u02d9", "\u3113\u3128\u311e\u02c7", "\u3113\u3128\u311e\u02cb",
                  "\u3113\u3128\u3122\u02d9", "\u3113\u3128\u3122", "\u3113\u3128\u3122\u02c7", "\u3113\u3128\u3122\u02cb",
                  "\u3113\u3128\u3124\u02d9", "\u3113\u3128\u3124", "\u3113\u3128\u3124\u02cb", "\u3113\u3128\u3124\u02d9",
                  "\u3113\u3128\u311f\u02d9", "\u3113\u3128\u311f", "\u3113\u3128\u311f\u02cb", "\u3113\u3128\u311f\u02d9",
                  "\u3113\u3128\u311f\u3126\u02d9", "\u3113\u3128\u311f\u3126\u02cb", "\u3113\u3128\u3123\u02d9",
                  "\u3113\u3128\u3123", "\u3113\u3128\u3123\u02c7", "\u3113\u3128\u3123\u3126\u02d9",
                  "\u3113\u3128\u3123\u3126\u02c7", "\u3113\u3128\u311b\u02d9", "\u3113\u3128\u311b",
                  "\u3113\u3128\u311b\u02ca", "\u3117\u02d9", "\u3117", "\u3117\u02c7", "\u3117\u02cb", "\u3117\u02d9",
                  "\u3117\u3128\u3125\u02d9", "\u3117\u3128\u3125", "\u3117\u3128\u3125\u02c7", "\u3117\u3128\u3125\u02cb",
                  "\u3117\u3121\u02d9", "\u3117\u3121\u02c7", "\u3117\u3121\u02cb", "\u3117\u3128\u02d9", "\u3117\u3128",
                  "\u3117\u3128\u02ca", "\u3117\u3128\u02c7", "\u3117\u3128\u3122\u02d9", "\u3117\u3128\u3122",
                  "\u3117\u3128\u3122\u02c7", "\u3117\u3128\u3122\u02cb", "\u3117\u3128\u311f\u02d9",
                  "\u3117\u3128\u311f\u02c7", "\u3117\u3128\u311f\u02cb", "\u3117\u3128\u3123\u02d9", "\u3117\u3128\u3123",
                  "\u3117\u3128\u311b\u02d9", "\u3117\u3128\u311b", "\u3117\u3128\u311b\u02ca", "\u3117\u3128\u311b\u02c7",
                  "\u3117\u3128\u311b\u02cb", "\u3117\u3128\u311b\u3126\u02d9", "\u3117\u3128\u311b\u3126\u02cb"};
  /**
   * Zhuyin for supplementaryPinyins, paired by position in the same way as allZhuyins. It is
   * searched only after allPinyins has no exact match, and it is sorted together with
   * supplementaryPinyins on the first lookup.
   */
  static final String[] supplementaryZhuyins =
          {"\u311a\u02ca", "\u311a\u02cb", "\u3122\u02ca", "\u3124\u02cb",
                  "\u3105\u3125\u02c7", "\u3105\u3127\u3120\u02ca", "\u3105\u3127\u3120\u02cb", "\u3105\u3127\u3125\u02d9",
                  "\u3105\u3128", "\u3118\u311a", "\u3118\u311a\u02c7", "\u3118\u311a\u02cb", "\u3118\u3124\u02ca",
                  "\u3118\u3124\u02cb", "\u3118\u3120", "\u3118\u3120\u02ca", "\u3118\u3120\u02c7", "\u3118\u3120\u02cb",
                  "\u3118\u3123", "\u3118\u3123\u02ca", "\u3118\u3125", "\u3114\u311a\u02c7", "\u3114\u311e\u02c7",
                  "\u3114\u311e\u02cb", "\u3114\u3120\u02cb", "\u3114\u3123", "\u3114\u3123\u02c7", "\u3114\u3128\u311e",
                  "\u3114\u3128\u311e\u02ca", "\u3114\u3128\u311e\u02c7", "\u3114\u3128\u311e\u02cb", "\u3118\u3128\u02ca",
                  "\u3118\u3128\u3122", "\u3118\u3128\u3122\u02ca", "\u3118\u3128\u311f\u02c7", "\u3118\u3128\u3123\u02c7",
                  "\u3118\u3128\u311b\u02ca", "\u3118\u3128\u311b\u02c7", "\u3109\u3120\u02ca", "\u3109\u311c",
                  "\u3109\u311f", "\u3109\u3123\u02cb", "\u3109\u3127\u311a\u02c7", "\u3109\u3127\u3120\u02c7",
                  "\u3109\u3127\u3125\u02d9", "\u3109\u3121\u02ca", "\u3109\u3128\u311f\u02d9", "\u3109\u3128\u3123\u02c7",
                  "\u311c", "\u311c\u02ca", "\u311c\u02c7", "\u311c\u02cb", "\u311f", "\u3123\u02ca", "\u3123\u02c7",
                  "\u3123\u02cb", "\u3125", "\u3108\u3128", "\u3108\u3128\u02ca", "\u3108\u3128\u02c7", "\u3108\u3128\u02cb",
                  "\u3108\u3128\u02d9", "\u310d\u311a\u02ca", "\u310d\u311a\u02c7", "\u310d\u3124\u02cb",
                  "\u310d\u3123\u02c7", "\u310d\u3128\u3123\u02c7", "\u310d\u3128\u3123\u02cb", "\u310f\u311a\u02ca",
                  "\u310f\u311a\u02c7", "\u310f\u311a\u02cb", "\u310f\u311e", "\u310f\u3124", "\u310f\u3124\u02cb",
                  "\u310f\u3120", "\u310f\u3128\u3125\u02cb", "\u310f\u3128\u3122\u02d9", "\u310f\u3128\u3124",
                  "\u310f\u3128\u3124\u02ca", "\u310f\u3128\u3124\u02c7", "\u310f\u3128\u3124\u02cb", "\u310f\u3128\u311b",
                  "\u3110\u3129\u3125", "\u3110\u3129\u311d", "\u3110\u3129\u311d\u02c7", "\u310e\u311e\u02cb",
                  "\u310e\u3120", "\u310e\u3123\u02cb", "\u310e\u3128\u311e\u02c7", "\u310e\u3128\u311e\u02cb",
                  "\u310e\u3128\u3124\u02c7", "\u310c\u311a\u02ca", "\u310c\u3124", "\u310c\u311c", "\u310c\u3125",
                  "\u310c\u3127", "\u310c\u3127\u3122", "\u310c\u3127\u311d", "\u310c\u3127\u3123\u02c7", "\u310c\u311b",
                  "\u310c\u3128\u3125", "\u310c\u3128\u3125\u02cb", "\u310c\u3128", "\u310c\u3128\u3123",
                  "\u310c\u3128\u3123\u02c7", "\u310c\u3128\u311b", "\u310c\u3129\u311d\u02c7", "m", "\u3107\u3122",
                  "\u3107\u3124", "\u3107\u311c", "\u3107\u311c\u02cb", "\u3107\u3125\u02c7", "\u3107\u3125\u02cb",
                  "\u3107\u3127\u3120", "\u3107\u3127\u311d", "\u3107\u3127\u3125\u02c7", "\u3107\u3121",
                  "\u310b\u311e\u02ca", "\u310b\u3122", "\u310b\u3122\u02c7", "\u310b\u3124\u02c7", "\u310b\u3124\u02cb",
                  "\u310b\u3120", "\u310b\u311c\u02ca", "\u310b\u311f\u02c7", "\u310b\u3127", "\u310b\u3127\u311d\u02ca",
                  "\u310b\u3127\u3123", "\u310b\u3127\u3123\u02c7", "\u310b\u3127\u3121\u02cb", "\u310b\u3121\u02ca",
                  "\u310b\u3121\u02c7", "\u310b\u3121\u02cb", "\u310b\u3128\u3122\u02ca", "\u310b\u3128\u3122\u02cb",
                  "\u310b\u3128\u311b\u02c7", "\u310b\u3129\u02cb", "\u310b\u3129\u311d\u02cb", "\u311b", "\u311b\u02ca",
                  "\u311b\u02c7", "\u311b\u02cb", "\u3121\u02cb", "\u3106\u311e\u02c7", "\u3106\u3124\u02c7",
                  "\u3106\u311f\u02c7", "\u3106\u3123\u02c7", "\u3106\u3123\u02cb", "\u3106\u3127\u3122\u02c7",
                  "\u3106\u3127\u3120\u02ca", "\u3106\u3127\u311d", "\u3106\u3127\u311d\u02cb", "\u3106\u3127\u3123\u02ca",
                  "\u3106\u3127\u3123\u02c7", "\u3106\u3127\u3123\u02cb", "\u3106\u3127\u3125", "\u3106\u3127\u3125\u02ca",
                  "\u3106\u3127\u3125\u02c7", "\u3106\u311b\u02c7", "\u3106\u3121\u02ca", "\u3106\u3121\u02c7",
                  "\u3111\u3127\u311a\u02ca", "\u3111\u3127\u3124\u02cb", "\u3111\u3127\u3123\u02c7",
                  "\u3111\u3127\u3123\u02cb", "\u3111\u3127\u3121\u02c7", "\u3111\u3129\u3123", "\u3116\u3124\u02ca",
                  "\u3116\u3128\u3122\u02ca", "\u3116\u3128\u311f\u02ca", "\u3116\u3128\u311f\u02c7",
                  "\u3116\u3128\u3123\u02ca", "\u3116\u3128\u311b\u02ca", "\u3115\u311a\u02ca", "\u3115\u3121\u02ca",
                  "\u3115\u3128\u311a\u02cb", "\u3115\u3128\u3124\u02cb", "\u3115\u3128\u3123\u02c7",
                  "\u3119\u3128\u3125\u02ca", "\u3119\u3121\u02c7", "\u3119\u3128\u3122\u02c7", "\u3119\u3128\u3123\u02cb",
                  "\u3119\u3128\u311b\u02cb", "\u310a\u311a\u02ca", "\u310a\u311e\u02c7", "\u310a\u311f", "\u310a\u3125",
                  "\u310a\u3125\u02cb", "\u310a\u3127\u3122\u02ca", "\u310a\u3127\u3122\u02c7", "\u310a\u3127\u3122\u02cb",
                  "\u310a\u3127\u3120\u02c7", "\u310a\u3127\u3120\u02cb", "\u310a\u3127\u311d\u02cb",
                  "\u310a\u3127\u3125\u02cb", "\u310a\u3121\u02c7", "\u310a\u3121\u02cb", "\u310a\u3121\u02d9",
                  "\u310a\u3128\u3122", "\u310a\u3128\u3122\u02c7", "\u310a\u3128\u3122\u02cb", "\u310a\u3128\u3123\u02c7",
                  "\u310a\u3128\u3123\u02cb", "\u3128\u311e\u02c7", "\u3128\u3124", "\u3128\u3125\u02c7",
                  "\u3112\u3127\u3123\u02ca", "\u3112\u3127\u3123\u02c7", "\u3112\u3129\u3125\u02cb",
                  "\u3112\u3127\u3121\u02ca", "\u3127\u3124\u02cb", "\u3127\u3125", "\u3127\u3125\u02ca",
                  "\u3127\u3125\u02c7", "\u3127\u3125\u02cb", "\u3129\u3125\u02ca", "\u3129", "\u3117\u311a\u02c7",
                  "\u3117\u3122\u02c7", "\u3117\u3124\u02c7", "\u3117\u3123\u02cb", "\u3113\u311f\u02cb",
                  "\u3113\u3128\u311e", "\u3113\u3128\u3124\u02c7", "\u3113\u3128\u3123\u02cb", "\u3117\u02ca",
                  "\u3117\u3128\u3125\u02ca", "\u3117\u3121", "\u3117\u3128\u02cb", "\u3117\u3128\u311f",
                  "\u3117\u3128\u3123\u02c7", "\u3117\u3128\u3123\u02cb"};
  /**
   * The main syllable list, used in two ways: as the vocabulary that pinyinComponentsOfString
   * splits strings into, and as the search key for allZhuyins. It holds plain syllables,
   * tone-digit syllables and syllables ending in r, such as "banr4". It is not declared in sorted
   * order. The first zhuyin lookup sorts it in place, which keeps its contents but changes entry
   * positions.
   */
  static final String[] allPinyins =
          {"a", "a1", "a3", "a5", "ai", "ai1", "ai2", "ai3", "ai4", "an", "an1", "an3",
                  "an4", "ang", "ang1", "ang2", "ao", "ao1", "ao2", "ao3", "ao4", "ba", "ba1", "ba2", "ba3", "ba4", "ba5",
                  "bai", "bai1", "bai2", "bai3", "bai4", "bai5", "ban", "ban1", "ban3", "ban4", "ban5", "bang", "bang1",
                  "bang3", "bang4", "ban", "banr4", "bao", "bao1", "bao2", "bao3", "bao4", "bei", "bei1", "bei3", "bei4",
                  "bei5", "ben", "ben1", "ben3", "ben4", "beng", "beng1", "beng2", "beng4", "bi", "bi1", "bi2", "bi3", "bi4",
                  "bian", "bian1", "bian3", "bian4", "bian5", "biao", "biao1", "biao3", "bie", "bie1", "bie2", "bie3", "bie4",
                  "bin", "bin1", "bin4", "bing", "bing1", "bing3", "bing4", "bo", "bo1", "bo2", "bo3", "bo4", "bo5", "bu",
                  "bu2", "bu3", "bu4", "bu5", "cai", "cai1", "cai2", "cai3", "cai4", "can", "can1", "can2", "can3", "can4",
                  "cang", "cang1", "cang2", "cao", "cao1", "cao2", "cao3", "ca", "car1", "ce", "ce4", "ceng", "ceng2",
                  "ceng4", "cha", "cha1", "cha2", "cha4", "chai", "chai1", "chai2", "chan", "chan1", "chan2", "chan3",
                  "chan4", "chang", "chang1", "chang2", "chang3", "chang4", "chang5", "chao", "chao1", "chao2", "chao3",
                  "che", "che1", "che3", "che4", "chen", "chen2", "chen4", "cheng", "cheng1", "cheng2", "cheng3", "cheng4",
                  "chi", "chi1", "chi2", "chi3", "chi4", "chong", "chong1", "chong2", "chong3", "chong4", "chou", "chou1",
                  "chou2", "chou3", "chou4", "chou5", "chu", "chu1", "chu2", "chu3", "chu4", "chu5", "chuan", "chuan1",
                  "chuan2", "chuan3", "chuan4", "chuang", "chuang1", "chuang2", "chuang3", "chuang4", "chui", "chui1",
                  "chui2", "chui5", "chun", "chun1", "chun2", "chun3", "chuo", "chuo1", "chuo4", "ci", "ci1", "ci2", "ci3",
                  "ci4", "ci", "cir4", "cong", "cong1", "cong2", "cou", "cou4", "cu", "cu1", "cu4", "cuan", "cuan4", "cui",
                  "cui1", "cui4", "cun", "cun1", "cun2", "cun4", "cun5", "cuo", "cuo1", "cuo4", "da", "da1", "da2", "da3",
                  "da4", "da5", "dai", "dai1", "dai3", "dai4", "dai5", "dai", "dair4", "dan", "dan1", "dan3", "dan4", "dang",
                  "dang1", "dang3", "dang4", "dang5", "dao", "dao1", "dao3", "dao4", "dao5", "dao", "daor4", "de", "de2",
                  "de5", "dei", "dei3", "deng", "deng1", "deng3", "deng4", "di", "di1", "di2", "di3", "di4", "di5", "dian",
                  "dian1", "dian3", "dian4", "dian", "dianr3", "diao", "diao1", "diao4", "die", "die1", "die2", "ding",
                  "ding1", "ding3", "ding4", "diu", "diu1", "dong", "dong1", "dong3", "dong4", "dong5", "dou", "dou1", "dou3",
                  "dou4", "dou", "dour1", "du", "du1", "du2", "du3", "du4", "du5", "duan", "duan1", "duan3", "duan4", "dui",
                  "dui1", "dui4", "dun", "dun1", "dun4", "duo", "duo1", "duo2", "duo3", "duo4", "duo5", "en", "en1", "er",
                  "er2", "er3", "er4", "er5", "fa", "fa1", "fa2", "fa3", "fa4", "fa5", "fan", "fan1", "fan2", "fan3", "fan4",
                  "fan5", "fang", "fang1", "fang2", "fang3", "fang4", "fang5", "fei", "fei1", "fei2", "fei3", "fei4", "fei5",
                  "fen", "fen1", "fen2", "fen3", "fen4", "fen5", "feng", "feng1", "feng2", "feng3", "feng4", "feng5", "feng",
                  "fengr4", "fo", "fo2", "fou", "fou3", "fu", "fu1", "fu2", "fu3", "fu4", "fu5", "fu", "fur4", "fur5", "ga",
                  "ga1", "ga4", "gai", "gai1", "gai3", "gai4", "gan", "gan1", "gan3", "gan4", "gang", "gang1", "gang3",
                  "gang4", "gan", "ganr1", "gao", "gao1", "gao3", "gao4", "ge", "ge1", "ge2", "ge3", "ge4", "ge5", "gei",
                  "gei3", "gen", "gen1", "gen2", "gen4", "geng", "geng1", "geng3", "geng4", "ge", "ger4", "gong", "gong1",
                  "gong3", "gong4", "gong5", "gou", "gou1", "gou3", "gou4", "gu", "gu1", "gu3", "gu4", "gu5", "gua", "gua1",
                  "gua3", "gua4", "guai", "guai1", "guai3", "guai4", "guan", "guan1", "guan3", "guan4", "guang", "guang1",
                  "guang3", "guang4", "guang5", "guan", "guanr3", "gui", "gui1", "gui3", "gui4", "gun", "gun3", "gun4", "gun",
                  "gunr4", "guo", "guo1", "guo2", "guo3", "guo4", "guo5", "ha", "ha1", "ha5", "hai", "hai2", "hai3", "hai4",
                  "hai5", "hai", "hair2", "hair3", "han", "han1", "han2", "han3", "han4", "hang", "hang2", "hao", "hao2",
                  "hao3", "hao4", "hao", "haor3", "he", "he1", "he2", "he4", "he5", "hei", "hei1", "hen", "hen2", "hen3",
                  "hen4", "heng", "heng1", "heng2", "heng4", "hi", "hi4", "hong", "hong1", "hong2", "hong3", "hou", "hou2",
                  "hou3", "hou4", "hou5", "hu", "hu1", "hu2", "hu3", "hu4", "hu5", "hua", "hua1", "hua2", "hua4", "hua5",
                  "huai", "huai2", "huai4", "huan", "huan1", "huan2", "huan3", "huan4", "huan5", "huang", "huang1", "huang2",
                  "huang3", "huang4", "hua", "huar1", "huar4", "hui", "hui1", "hui2", "hui3", "hui4", "hui", "huir4", "hun",
                  "hun1", "hun2", "hun4", "huo", "huo2", "huo3", "huo4", "huo5", "huo", "huor2", "huor3", "ji", "ji1", "ji2",
                  "ji3", "ji4", "ji5", "jia", "jia1", "jia2", "jia3", "jia4", "jia5", "jian", "jian1", "jian3", "jian4",
                  "jian5", "jiang", "jiang1", "jiang3", "jiang4", "jiao", "jiao1", "jiao2", "jiao3", "jiao4", "jie", "jie1",
                  "jie2", "jie3", "jie4", "jie5", "jin", "jin1", "jin3", "jin4", "jing", "jing1", "jing3", "jing4", "jing5",
                  "jin", "jinr4", "jiong", "jiong3", "jiu", "jiu1", "jiu3", "jiu4", "jiu5", "ju", "ju1", "ju2", "ju3", "ju4",
                  "ju5", "juan", "juan1", "juan3", "juan4", "jue", "jue2", "jue4", "jun", "jun1", "jun4", "ka", "ka1", "ka3",
                  "kai", "kai1", "kai3", "kan", "kan1", "kan3", "kan4", "kan5", "kang", "kang1", "kang2", "kang4", "kao",
                  "kao3", "kao4", "ke", "ke1", "ke2", "ke3", "ke4", "ken", "ken3", "keng", "keng1", "kong", "kong1", "kong3",
                  "kong4", "kong", "kongr4", "kou", "kou1", "kou3", "kou4", "kou", "kour4", "ku", "ku1", "ku3", "ku4", "kua",
                  "kua1", "kua3", "kua4", "kuai", "kuai4", "kuai", "kuair4", "kuan", "kuan1", "kuan3", "kuang", "kuang1",
                  "kuang2", "kuang4", "kui", "kui1", "kui2", "kui3", "kui4", "kun", "kun1", "kun3", "kun4", "kuo", "kuo4",
                  "la", "la1", "la3", "la4", "la5", "lai", "lai2", "lai4", "lai5", "lan", "lan2", "lan3", "lan4", "lang",
                  "lang2", "lang3", "lang4", "lao", "lao1", "lao2", "lao3", "lao4", "lao5", "le", "le4", "le5", "lei", "lei1",
                  "lei2", "lei3", "lei4", "leng", "leng2", "leng3", "leng4", "li", "li2", "li3", "li4", "li5", "lia", "lia3",
                  "lian", "lian2", "lian3", "lian4", "liang", "liang2", "liang3", "liang4", "liang5", "lian", "lianr2",
                  "lianr4", "liao", "liao1", "liao2", "liao3", "liao4", "lie", "lie3", "lie4", "lin", "lin1", "lin2", "lin4",
                  "ling", "ling2", "ling3", "ling4", "ling5", "ling", "lingr2", "liu", "liu1", "liu2", "liu3", "liu4", "long",
                  "long2", "long3", "long5", "lou", "lou2", "lou3", "lou4", "lou5", "lu", "lu2", "lu3", "lu4", "lu5", "luan",
                  "luan2", "luan3", "luan4", "lun", "lun2", "lun4", "luo", "luo2", "luo3", "luo4", "lv", "lv2", "lv3", "lv4",
                  "lve", "lve4", "ma", "ma1", "ma2", "ma3", "ma4", "ma5", "mai", "mai2", "mai3", "mai4", "man", "man2",
                  "man3", "man4", "mang", "mang2", "mang3", "mao", "mao1", "mao2", "mao3", "mao4", "mao5", "me", "me5", "mei",
                  "mei2", "mei3", "mei4", "mei5", "men", "men1", "men2", "men4", "men5", "meng", "meng1", "meng2", "meng3",
                  "meng4", "men", "menr2", "menr5", "mi", "mi1", "mi2", "mi3", "mi4", "mian", "mian2", "mian3", "mian4",
                  "mian5", "mian", "mianr4", "miao", "miao2", "miao3", "miao4", "mie", "mie4", "min", "min2", "min3", "ming",
                  "ming2", "ming4", "ming5", "miu", "miu4", "mo", "mo1", "mo2", "mo3", "mo4", "mo5", "mou", "mou2", "mou3",
                  "mu", "mu2", "mu3", "mu4", "na", "na1", "na2", "na3", "na4", "nai", "nai3", "nai4", "nai5", "nan", "nan2",
                  "nan4", "nan5", "nang", "nang1", "nang2", "nang5", "nao", "nao2", "nao3", "nao4", "nao5", "na", "nar3",
                  "nar4", "ne", "ne4", "ne5", "nei", "nei4", "nen", "nen4", "neng", "neng2", "ng2", "ng4", "ni", "ni2", "ni3",
                  "ni4", "nian", "nian1", "nian2", "nian3", "nian4", "niang", "niang2", "niang4", "niang5", "niao", "niao3",
                  "niao4", "nie", "nie1", "nie4", "nin", "nin2", "ning", "ning2", "ning3", "ning4", "niu", "niu1", "niu2",
                  "niu3", "niu5", "nong", "nong2", "nong4", "nong5", "nu", "nu2", "nu3", "nu4", "nuan", "nuan3", "nuo",
                  "nuo2", "nuo4", "nv", "nv3", "nv", "nvr3", "ou", "ou1", "ou3", "ou5", "pa", "pa1", "pa2", "pa4", "pa5",
                  "pai", "pai1", "pai2", "pai4", "pan", "pan1", "pan2", "pan4", "pang", "pang1", "pang2", "pang4", "pao",
                  "pao1", "pao2", "pao3", "pao4", "pei", "pei1", "pei2", "pei4", "pei5", "pen", "pen1", "pen2", "peng",
                  "peng1", "peng2", "peng3", "peng4", "peng5", "pi", "pi1", "pi2", "pi3", "pi4", "pian", "pian1", "pian2",
                  "pian4", "pian", "pianr1", "pianr4", "piao", "piao1", "piao3", "piao4", "pie", "pie3", "pin", "pin1",
                  "pin2", "pin3", "pin4", "ping", "ping1", "ping2", "pi", "pir2", "po", "po1", "po2", "po4", "po5", "pou",
                  "pou1", "pu", "pu1", "pu2", "pu3", "pu4", "qi", "qi1", "qi2", "qi3", "qi4", "qi5", "qia", "qia1", "qia3",
                  "qia4", "qian", "qian1", "qian2", "qian3", "qian4", "qian5", "qiang", "qiang1", "qiang2", "qiang3", "qiao",
                  "qiao1", "qiao2", "qiao3", "qiao4", "qie", "qie1", "qie2", "qie3", "qie4", "qin", "qin1", "qin2", "qin5",
                  "qing", "qing1", "qing2", "qing3", "qing4", "qing5", "qiong", "qiong2", "qiu", "qiu1", "qiu2", "qiu5", "qu",
                  "qu1", "qu2", "qu3", "qu4", "qu5", "quan", "quan1", "quan2", "quan3", "quan4", "que", "que1", "que2",
                  "que4", "qun", "qun2", "ran", "ran2", "ran3", "rang", "rang1", "rang3", "rang4", "rang5", "rao", "rao2",
                  "rao3", "rao4", "re", "re3", "re4", "ren", "ren2", "ren3", "ren4", "ren5", "reng", "reng1", "reng2", "ri",
                  "ri4", "rong", "rong2", "rong3", "rou", "rou2", "rou4", "ru", "ru2", "ru3", "ru4", "ruan", "ruan3", "rui",
                  "rui4", "run", "run4", "ruo", "ruo4", "sa", "sa1", "sa3", "sa4", "sa5", "sai", "sai1", "sai4", "san",
                  "san1", "san3", "san4", "sang", "sang1", "sang3", "sang4", "sao", "sao1", "sao3", "sao4", "se", "se4",
                  "sen", "sen1", "seng", "seng1", "sha", "sha1", "sha3", "sha4", "shai", "shai1", "shai3", "shai4", "shan",
                  "shan1", "shan3", "shan4", "shang", "shang1", "shang3", "shang4", "shang5", "shao", "shao1", "shao2",
                  "shao3", "shao4", "shao5", "shao", "shaor2", "she", "she1", "she2", "she3", "she4", "shei", "shei2", "shen",
                  "shen1", "shen2", "shen3", "shen4", "shen5", "sheng", "sheng1", "sheng2", "sheng3", "sheng4", "sheng5",
                  "shi", "shi1", "shi2", "shi3", "shi4", "shi5", "shi", "shir4", "shou", "shou1", "shou3", "shou4", "shou5",
                  "shu", "shu1", "shu2", "shu3", "shu4", "shu5", "shua", "shua1", "shua3", "shuai", "shuai1", "shuai3",
                  "shuai4", "shuan", "shuan1", "shuan4", "shuang", "shuang1", "shuang3", "shui", "shui2", "shui3", "shui4",
                  "shui", "shuir3", "shun", "shun4", "shun5", "shuo", "shuo1", "shuo4", "si", "si1", "si3", "si4", "si5",
                  "song", "song1", "song3", "song4", "sou", "sou1", "sou4", "sou5", "su", "su1", "su2", "su4", "su5", "suan",
                  "suan1", "suan4", "suan5", "sui", "sui1", "sui2", "sui3", "sui4", "sun", "sun1", "sun3", "suo", "suo1",
                  "suo3", "suo5", "ta", "ta1", "ta3", "ta4", "ta5", "tai", "tai1", "tai2", "tai4", "tai5", "tan", "tan1",
                  "tan2", "tan3", "tan4", "tang", "tang1", "tang2", "tang3", "tang4", "tang5", "tao", "tao1", "tao2", "tao3",
                  "tao4", "tao5", "te", "te4", "teng", "teng2", "teng5", "te", "ter4", "ti", "ti1", "ti2", "ti3", "ti4",
                  "ti5", "tian", "tian1", "tian2", "tian3", "tian", "tianr1", "tiao", "tiao1", "tiao2", "tiao3", "tiao4",
                  "tiao", "tiaor2", "tie", "tie1", "tie3", "ting", "ting1", "ting2", "ting3", "ting5", "tong", "tong1",
                  "tong2", "tong3", "tong4", "tong5", "tou", "tou1", "tou2", "tou4", "tou5", "tou", "tour2", "tu", "tu1",
                  "tu2", "tu3", "tu4", "tu5", "tuan", "tuan2", "tui", "tui1", "tui2", "tui3", "tui4", "tun", "tun1", "tun2",
                  "tun5", "tuo", "tuo1", "tuo2", "tuo3", "tuo4", "wa", "wa1", "wa2", "wa3", "wa4", "wa5", "wai", "wai1",
                  "wai4", "wan", "wan1", "wan2", "wan3", "wan4", "wang", "wang2", "wang3", "wang4", "wan", "wanr2", "wei",
                  "wei1", "wei2", "wei3", "wei4", "wei", "weir4", "wen", "wen1", "wen2", "wen3", "wen4", "wen5", "weng",
                  "weng1", "weng4", "wo", "wo1", "wo3", "wo4", "wu", "wu1", "wu2", "wu3", "wu4", "wu5", "xi", "xi1", "xi2",
                  "xi3", "xi4", "xi5", "xia", "xia1", "xia2", "xia4", "xia5", "xian", "xian1", "xian2", "xian3", "xian4",
                  "xiang", "xiang1", "xiang2", "xiang3", "xiang4", "xiang5", "xian", "xianr4", "xiao", "xiao1", "xiao2",
                  "xiao3", "xiao4", "xia", "xiar4", "xie", "xie1", "xie2", "xie3", "xie4", "xie5", "xin", "xin1", "xin4",
                  "xin5", "xing", "xing1", "xing2", "xing3", "xing4", "xing5", "xin", "xinr4", "xiong", "xiong1", "xiong2",
                  "xiong5", "xiu", "xiu1", "xiu3", "xiu4", "xiu5", "xu", "xu1", "xu2", "xu3", "xu4", "xu5", "xuan", "xuan1",
                  "xuan2", "xuan3", "xuan4", "xue", "xue1", "xue2", "xue3", "xue4", "xun", "xun1", "xun2", "xun4", "ya",
                  "ya1", "ya2", "ya3", "ya4", "ya5", "yan", "yan1", "yan2", "yan3", "yan4", "yang", "yang1", "yang2", "yang3",
                  "yang4", "yang5", "yan", "yanr2", "yanr3", "yao", "yao1", "yao2", "yao3", "yao4", "ye", "ye1", "ye2", "ye3",
                  "ye4", "ye5", "yi", "yi1", "yi2", "yi3", "yi4", "yi5", "yin", "yin1", "yin2", "yin3", "yin4", "ying",
                  "ying1", "ying2", "ying3", "ying4", "ying5", "yi", "yir4", "yo", "yo1", "yo5", "yong", "yong1", "yong3",
                  "yong4", "you", "you1", "you2", "you3", "you4", "you5", "yu", "yu2", "yu3", "yu4", "yu5", "yuan", "yuan1",
                  "yuan2", "yuan3", "yuan4", "yue", "yue1", "yue4", "yun", "yun1", "yun2", "yun3", "yun4", "za", "za1", "za2",
                  "zai", "zai1", "zai3", "zai4", "zan", "zan1", "zan2", "zan4", "zang", "zang1", "zang4", "zao", "zao1",
                  "zao2", "zao3", "zao4", "ze", "ze2", "ze4", "zei", "zei2", "zen", "zen3", "zeng", "zeng1", "zeng4", "zha",
                  "zha1", "zha2", "zha3", "zha4", "zhai", "zhai1", "zhai2", "zhai3", "zhai4", "zhan", "zhan1", "zhan3",
                  "zhan4", "zhang", "zhang1", "zhang3", "zhang4", "zhang5", "zhao", "zhao1", "zhao2", "zhao3", "zhao4",
                  "zhao5", "zhe", "zhe1", "zhe2", "zhe3", "zhe4", "zhe5", "zhen", "zhen1", "zhen3", "zhen4", "zheng",
                  "zheng1", "zheng3", "zheng4", "zheng5", "zhe", "zher4", "zhi", "zhi1", "zhi2", "zhi3", "zhi4", "zhi5",
                  "zhong", "zhong1", "zhong3", "zhong4", "zhou", "zhou1", "zhou2", "zhou3", "zhou4", "zhou5", "zhu", "zhu1",
                  "zhu2", "zhu3", "zhu4", "zhu5", "zhua", "zhua1", "zhua3", "zhuai", "zhuai3", "zhuai4", "zhuan", "zhuan1",
                  "zhuan3", "zhuan4", "zhuang", "zhuang1", "zhuang4", "zhuang5", "zhui", "zhui1", "zhui4", "zhui5", "zhui",
                  "zhuir4", "zhun", "zhun1", "zhun3", "zhun", "zhunr3", "zhuo", "zhuo1", "zhuo2", "zi", "zi1", "zi3", "zi4",
                  "zi5", "zong", "zong1", "zong3", "zong4", "zou", "zou3", "zou4", "zu", "zu1", "zu2", "zu3", "zuan", "zuan1",
                  "zuan3", "zuan4", "zui", "zui3", "zui4", "zun", "zun1", "zuo", "zuo1", "zuo2", "zuo3", "zuo4", "zuo5",
                  "zuor4"};
  /**
   * Extra tone-digit syllables whose zhuyin is in supplementaryZhuyins. getSingleZhuyinFromNumeric
   * uses them only after a miss in allPinyins, and they are not part of the vocabulary
   * pinyinComponentsOfString splits into.
   */
  static final String[] supplementaryPinyins =
          {"a2", "a4", "an2", "ang4", "beng3", "biao2", "biao4", "bing5", "bu1",
                  "ca1", "ca3", "ca4", "cang2", "cang4", "cao1", "cao2", "cao3", "cao4", "cen1", "cen2", "ceng1", "cha3",
                  "chai3", "chai4", "chao4", "chen1", "chen3", "chuai1", "chuai2", "chuai3", "chuai4", "cu2", "cuan1",
                  "cuan2", "cui3", "cun3", "cuo2", "cuo3", "dao2", "de1", "dei1", "den4", "dia3", "diao3", "ding5", "dou2",
                  "dui5", "dun3", "e1", "e2", "e3", "e4", "ei1", "en2", "en3", "en4", "eng1", "fu1", "fu2", "fu3", "fu4",
                  "fu5", "ga2", "ga3", "gang4", "gen3", "gun3", "gun4", "ha2", "ha3", "ha4", "hai1", "hang1", "hang4", "hao1",
                  "hong4", "huan5", "huang1", "huang2", "huang3", "huang4", "huo1", "jiong1", "jue1", "jue3", "kai4", "kao1",
                  "ken4", "kuai3", "kuai4", "kuang3", "la2", "lang1", "le1", "leng1", "li1", "lian1", "lie1", "lin3", "lo1",
                  "long1", "long4", "lu1", "lun1", "lun3", "luo1", "lve3", "m5", "man1", "mang1", "me1", "me4", "meng3",
                  "meng4", "miao1", "mie1", "ming3", "mou1", "nai2", "nan1", "nan3", "nang3", "nang4", "nao1", "ne2", "nei3",
                  "ni1", "nie2", "nin1", "nin3", "niu4", "nou2", "nou3", "nou4", "nuan2", "nuan4", "nuo3", "nv4", "nve4",
                  "o1", "o2", "o3", "o4", "ou4", "pai3", "pang3", "pei3", "pen3", "pen4", "pian3", "piao2", "pie1", "pie4",
                  "pin2", "pin3", "pin4", "ping1", "ping2", "ping3", "po3", "pou2", "pou3", "qia2", "qiang4", "qin3", "qin4",
                  "qiu3", "qun1", "rang2", "ruan2", "rui2", "rui3", "run2", "ruo2", "sha2", "shou2", "shua4", "shuang4",
                  "shun3", "song2", "sou3", "suan3", "sun4", "suo4", "ta2", "tai3", "tei1", "teng1", "teng4", "tian2",
                  "tian3", "tian4", "tiao3", "tiao4", "tie4", "ting4", "tou3", "tou4", "tou5", "tuan1", "tuan3", "tuan4",
                  "tun3", "tun4", "wai3", "wang1", "weng3", "xin2", "xin3", "xiong4", "xiu2", "yang4", "ying1", "ying2",
                  "ying3", "ying4", "yong2", "yu1", "za3", "zan3", "zang3", "zen4", "zhei4", "zhuai1", "zhuang3", "zhun4",
                  "zi2", "zong2", "zou1", "zu4", "zui1", "zun3", "zun4"};

  /**
   * Four groups of six marked vowels, one group per tone from 1 to 4, each group in the order a,
   * e, i, o, u, v. The index of a mark is (tone - 1) * 6 plus the position of its vowel;
   * getSinglePinyinFromNumeric computes this index and getToneNumber reverses it with index / 6 +
   * 1.
   */
  private static final String TONED_VOWELS =
          "\u0101\u0113\u012b\u014d\u016b\u01d6\u00e1\u00e9\u00ed\u00f3\u00fa\u01d8\u01ce\u011b\u01d0\u01d2\u01d4\u01da\u00e0\u00e8\u00ec\u00f2\u00f9\u01dc";
  /**
   * Same length and order as TONED_VOWELS, so the plain letter at index i is the base of the
   * marked vowel at index i. 'v' is the letter the tone-digit syllables use, as in "lv" and "nv".
   */
  private static final String UNTONED_VOWELS =
          "aeiouvaeiouvaeiouvaeiouv";

  /**
   * Returned by getInitialForPinyin for a syllable that starts with none of the INITIALS, such as
   * "ai".
   */
  public static final String SOFT_INITIAL = "(soft)";
  /**
   * SOFT_INITIAL followed by INITIALS in the same order, so this array lists every value
   * getInitialForPinyin can return.
   */
  public static final String[] INITIALS_PLUS_SOFT =
          new String[]{SOFT_INITIAL, "b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "j",
                  "q", "x", "zh", "ch", "sh", "r", "z", "c", "s", "w", "y"};

  /**
   * Returns one tone per Chinese character, in order, by pairing the characters with the syllables
   * from parseChineseAndPinyinIntoMatchingArrays. With filler, every other character met before
   * the last matched ideograph adds a 0, so the array lines up with the input text up to that
   * point; without filler, only tones appear. Returns null for null input, for no syllables, or
   * when the numbers of characters and syllables differ.
   */
  public static int[] parseChineseAndPinyinIntoToneArray(String chinese, String pinyin,
                                                         boolean filler) {
    if ((chinese == null) || (pinyin == null)) {
      return null;
    } else {
      List<String> chineses = new ArrayList<String>();
      List<String> pinyins = new ArrayList<String>();
      if (parseChineseAndPinyinIntoMatchingArrays(chinese, pinyin, chineses, pinyins)) {
        int size = pinyins.size();
        // A count mismatch, such as three ideographs with two syllables, also gives null, the same
        // value as null input.
        if ((size == 0) || (chineses.size() != size)) {
          return null;
        } else {
          int location = 0;
          int numToneCount = 0;
          List<Integer> tones = new ArrayList<Integer>();
          int toneNum;
          // Walks the unsanitised input text one UTF-16 char at a time. Both ideograph ranges lie
          // in the Basic Multilingual Plane, so each ideograph is one char. location points at the
          // next ideograph still waiting for its tone.
          for (int i = 0; i < chinese.length(); i++) {
            String substring = chinese.substring(i, i + 1);
            // A character equal to the next expected ideograph takes the tone of the syllable at
            // the same position. For two ideographs with pinyin "nar3", where the second is the
            // erhua suffix, the syllables are ["na3", "er"] and the tones are [3, 5].
            if (substring.equals(chineses.get(location))) {
              toneNum = getToneNumber(pinyins.get(location));
              tones.add(toneNum);
              numToneCount++;
              location++;
              // Stops right after the last ideograph is matched, so characters after it, such as
              // closing punctuation, add no filler zeros, while characters before the first
              // ideograph do.
              if (location > size - 1) {
                break;
              }
            } else {
              // characters without pinyin get tone 0 when requested
              if (filler) {
                // Punctuation, spaces and Latin letters met before the last match each add one 0.
                // An ideograph, a full-width comma and another ideograph with pinyin "ni3 hao3"
                // give [3, 0, 3] with filler and [3, 3] without.
                tones.add(0);
                numToneCount++;
              }
            }
          }
          // Copies the boxed tones into an int array. numToneCount equals tones.size() here,
          // because every add is paired with an increment.
          int[] resultTones = new int[numToneCount];
          for (int i = 0; i < numToneCount; i++) {
            resultTones[i] = tones.get(i);
          }
          return resultTones;
        }
      }
    }
    return null;
  }

  /**
   * Fills chineseList with the text's ideographs, one per entry, and pinyinList with its
   * syllables. Before that, both inputs are lowercased and stripped of punctuation, Latin runs in
   * the Chinese text are dropped from both sides, and erhua endings are split into their own "er"
   * syllable. Entries are appended to the lists passed in, so callers should pass empty ones.
   * sanitise treats null text as "", so it adds nothing. The method returns true on every path.
   */
  public static boolean parseChineseAndPinyinIntoMatchingArrays(
          String chinese,
          String pinyin,
          List<String> chineseList,
          List<String> pinyinList) {
    // Both inputs are lowercased and stripped of punctuation first. Later steps therefore see only
    // word chars (tone-marked letters too), spaces and the two Chinese ranges.
    String sanitisedChinese = sanitise(chinese, false);
    String sanitisedPinyin = sanitise(pinyin, false);
    StringBuffer pureChineseBuffer = new StringBuffer();
    // strip non-Chinese runs from the Chinese text and the matching text from the pinyin
    Pattern pattern = Pattern.compile("[^ \u3400-\u4DBF\u4E00-\u9FAF]+");
    // Finds each run of characters that are neither a space nor an ideograph, which after sanitise
    // means Latin letters, digits and underscores. For "DNA" between two ideographs with pinyin
    // "ni3 DNA hao3", the Chinese side keeps the two ideographs and the pinyin becomes "ni3
    // hao3", which a later step turns into "|ni3|hao3|".
    Matcher matcher = pattern.matcher(sanitisedChinese);
    while (matcher.find()) {
      String found = matcher.group();
      // The replacement is "", so no '$' or '\' handling comes into play. appendReplacement copies
      // the text before the run into the buffer and drops the run itself.
      matcher.appendReplacement(pureChineseBuffer, "");
      String quotedFound = found;
      // replaceFirst reads found as a regular expression. After sanitise the run holds only
      // letters, digits and underscores, none of which are special in a pattern, so it matches
      // literally. Only the first occurrence anywhere in the pinyin is removed, wherever the run
      // sat in the Chinese.
      sanitisedPinyin = sanitisedPinyin.replaceFirst(quotedFound, "");
    }
    // appendTail adds whatever follows the last run, so the text after it is kept.
    matcher.appendTail(pureChineseBuffer);
    // Spaces are removed only after all runs are cut, so each remaining char is an ideograph and
    // becomes one list entry below.
    String pureChinese = pureChineseBuffer.toString().replace(" ", "");
    // Each whitespace run becomes one '|', and a '|' is added at each end, so every syllable,
    // first and last included, is enclosed as "|syllable|". "ni3  hao3" becomes "|ni3|hao3|".
    String purePinyin = "|" + sanitisedPinyin.replaceAll("\\s+", "|") + "|";
    // protect standalone "er" syllables, then split erhua endings into their own "er" syllable
    String[] pseudopinyins = new String[]{"er", "er1", "er2", "er3", "er4", "er5",
            "\u0113r", "\u00e9r", "\u011br", "\u00e8r"};
    // A standalone er syllable is rewritten from "|er3|" to "|er3>". With its closing '|' turned
    // into '>', the later search for "r3|" cannot split it; without this, "|er3|" would become
    // "|e3|er|". The four marked spellings in the list get the same protection.
    for (String pseudo : pseudopinyins) {
      // String.replace changes all non-overlapping matches, scanning from left to right.
      purePinyin = purePinyin.replace("|" + pseudo + "|", "|" + pseudo + ">");
    }
    String connectorPinyin;
    // Splits an erhua ending into its own toneless "er" syllable while keeping the tone digit on
    // the main syllable. i is 0 for a syllable with no digit, 1 to 5 for a digit. Example:
    // "|nar3|" becomes "|na3|er|" and "|huar|" becomes "|hua|er|".
    for (int i = 0; i < 6; i++) {
      // The i == 0 pass handles syllables with no digit. Requiring the pipe right after the r
      // limits each match to a syllable end, so an r inside a syllable, as in "ren2", is left
      // alone.
      if (i == 0) {
        connectorPinyin = "r|";
      } else {
        connectorPinyin = "r" + i + "|";
      }
      // The i == 0 pass runs first, so the "|er|" pieces that the digit passes create later are
      // not split again, and a single replace call never rescans its own output.
      purePinyin = purePinyin.replace(connectorPinyin, i == 0 ? "|er|" : i + "|er|");
    }
    // The guard characters go back to '|' once erhua splitting is done, so the protected syllables
    // are split normally below.
    purePinyin = purePinyin.replace(">", "|");
    // Drops leading pipes; empty pieces from any remaining "||" are skipped when the string is
    // split below.
    purePinyin = purePinyin.replaceAll("^[|]+", "");

    // One list entry per UTF-16 char; after the steps above, every one of them is an ideograph.
    for (char character : pureChinese.toCharArray()) {
      chineseList.add(character + "");
    }
    // split takes a regular expression, hence the escaped pipe. Empty pieces are skipped so the
    // list holds only syllables; "|na3|er|" gives ["na3", "er"].
    for (String pinyinComponent : purePinyin.split("\\|")) {
      if (pinyinComponent.length() > 0)
        pinyinList.add(pinyinComponent);
    }
    return true;
  }

  /**
   * Reads the whole stream as UTF-8, line by line, and appends "\n" after every line. As a result,
   * "\r\n" endings come back as "\n", non-empty text always ends with "\n" even when the stream
   * did not, and an empty stream gives "". Scanner treats an IOException from the stream as end of
   * input, so a read failure yields the text read up to that point.
   */
  public static String readFromStream(InputStream stream) {
    StringBuilder stringBuilder = new StringBuilder();
    Scanner scanner = new Scanner(stream, "UTF-8");
    try {
      while (scanner.hasNextLine()) {
        stringBuilder.append(scanner.nextLine() + "\n");
      }
    } finally {
      // Closing the Scanner also closes the stream, even when reading throws, so the caller must
      // not reuse the stream afterwards.
      scanner.close();
    }
    return stringBuilder.toString();
  }

  /**
   * Same line handling as readFromStream, reading the file as UTF-8. The Scanner constructor
   * throws FileNotFoundException when the file cannot be opened, before any reading starts.
   */
  private static String readFromFileObject(File file) throws FileNotFoundException {
    StringBuilder stringBuilder = new StringBuilder();
    Scanner scanner = new Scanner(file, "UTF-8");
    try {
      while (scanner.hasNextLine()) {
        stringBuilder.append(scanner.nextLine() + "\n");
      }
    } finally {
      scanner.close();
    }
    return stringBuilder.toString();
  }

  /**
   * filename must be an absolute hierarchical URI with the "file" scheme, such as one starting
   * with "file:/". new URI throws URISyntaxException for malformed text, and the File(URI)
   * constructor throws IllegalArgumentException for other schemes or for URIs with a query or
   * fragment.
   */
  public static String readFromURL(String filename) throws URISyntaxException, FileNotFoundException {
    File file = new File(new URI(filename));
    return readFromFileObject(file);
  }

  /**
   * A relative filename is resolved against the JVM's working directory.
   */
  public static String readFromFile(String filename) throws FileNotFoundException {
    File file = new File(filename);
    return readFromFileObject(file);
  }

  /**
   * Reads the string as base-92 digits, most significant first, where each byte minus 35 gives a
   * digit from 0 to 91. "$#" gives (36 - 35) * 92 + 0 = 92, the inverse of
   * encodedStringFromInt(92), and "" gives 0. Up to four characters always fit in an int, since
   * 92^4 - 1 = 71639295; five or more can exceed Integer.MAX_VALUE and wrap.
   */
  public static int intFromEncodedString(String str) {
    // getBytes() uses the platform default charset. The encoder only produces the characters '#'
    // to '~', which are single bytes in ASCII-compatible charsets, so each character gives one
    // digit.
    byte[] bytes = str.getBytes();
    int value = 0;
    for (int i = 0; i < bytes.length; i++) {
      value *= BASE_LENGTH;
      value += (bytes[i] - BASE_MINIMUM);
    }
    return value;
  }

  /**
   * Caps value at 92^digits - 1, so the result has at most digits characters. Shorter values are
   * not padded: 5 with digits 2 gives one character. For digits 2 and 3 the caps equal
   * ENC_MAX_2_DIGIT_NUMBER and ENC_MAX_3_DIGIT_NUMBER. From digits 5 on, Math.pow exceeds the int
   * range and the cast yields Integer.MAX_VALUE, so the cap becomes Integer.MAX_VALUE - 1.
   */
  public static String encodedStringFromInt(int value, int digits) {
    return encodedStringFromInt(Math.min(value, (((int) Math.pow(BASE_LENGTH, digits)) - 1)));
  }

  /**
   * Writes value in base 92, least significant digit first, prepending each character so that the
   * most significant one ends up in front. For 92, the first step gives 92 % 92 = 0, which is '#',
   * leaving 1, which is '$', so the result is "$#".
   */
  public static String encodedStringFromInt(int value) {
    String val = "";
    // The do-while runs at least once, so 0 gives "#" rather than "", and
    // intFromEncodedString("#") gives 0 back.
    do {
      // For a non-negative value the remainder is 0 to 91, so the character falls between '#' and
      // '~'.
      int codePointNumber = BASE_MINIMUM + (value % BASE_LENGTH);
      char insertPoint = (char) codePointNumber;
      val = insertPoint + val;
      value /= BASE_LENGTH;
    } while (value != 0);
    return val;
  }

}
