package com.quanetia.chineselistener.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quanetia.chineselistener.R;

import java.io.File;

/**
 * Local preference store that is easy to access
 *
 */
public class Preferences {
	
	// Keys 
	public static final String PREF_TIMESENGLISH = "timesEnglish";
	public static final String PREF_TIMESCHINESE = "timesChinese";
	public static final String PREF_CHINESEFIRST = "orderAudio";
	public static final String PREF_GIVENRUN = "givenrun";
    
	
	private SharedPreferences prefs;
	private SharedPreferences privatePrefs;
	
	// Preferences
	private int volumeAudio;
	private int timeBetweenElements;
	private int timeBetweenTranslation;
	private int selectedLanguageTimes;
	private int chineseLanguageTimes;
	private int playBackTimeInMinutes;
	private boolean playChineseFirst;
	private boolean shufflemode;
	private boolean sdcard;
	
	// Language/settings preferences
	private int languageId;
	private int characterId;
	private int pinyinId;
	private int loopId;
	
	private File baseFolder;
	
	public Preferences(Context c) {
		updateSettings(c);
    }
	
	/**
	 * Reloads the values with the information from the shared preferences.
	 */
	public void updateSettings(Context c) {
        prefs = PreferenceManager.getDefaultSharedPreferences(c);
        privatePrefs = c.getSharedPreferences(c.getPackageName()+"_listlocations", Context.MODE_PRIVATE);
        
        volumeAudio = prefs.getInt("volumeAudio", 50);
        timeBetweenElements = prefs.getInt("timeBetweenWordPairs", 1000);
        timeBetweenTranslation = prefs.getInt("timeBetweenTranslation", 3000);
        selectedLanguageTimes = prefs.getInt(PREF_TIMESENGLISH, 1);
        chineseLanguageTimes = prefs.getInt(PREF_TIMESCHINESE, 1);
        playBackTimeInMinutes = prefs.getInt("playbackTimes", 1);
        playChineseFirst = prefs.getBoolean(PREF_CHINESEFIRST, true);
        shufflemode = prefs.getInt("shuffleSetting", R.id.shuffleModeOff) == R.id.shuffleModeOn;	// Simple boolean
        sdcard = prefs.getBoolean("SDCard", false);
        
        languageId = prefs.getInt("languageSetting", R.id.radioEnglish);
        characterId = prefs.getInt("charSetting", R.id.radioSimpChin);	// Simplified Chinese
        pinyinId = prefs.getInt("pinyinSetting", R.id.radioPinyin);
        loopId = prefs.getInt("playback", R.id.playbackLoop);	// Loop is default
        
        baseFolder = Tools.getBaseFolder(c);
	}
	
	/**
	 * Save the editable preferences and, when not shuffling, the list position
	 * @param playlistLocationKey
	 * @param position
	 */
	public void saveListenerSettings(String playlistLocationKey, int position) {
		// Settings to save
		SharedPreferences.Editor e = prefs.edit();
		e.putBoolean(PREF_CHINESEFIRST, playChineseFirst);
		e.putInt(PREF_TIMESENGLISH, selectedLanguageTimes);
		e.putInt(PREF_TIMESCHINESE, chineseLanguageTimes);
		e.commit();
		
		// Saving list content / position
		if(!shufflemode && playlistLocationKey != null && !playlistLocationKey.equals("")) 
			privatePrefs.edit().putInt(playlistLocationKey, position).commit();
	}
	
	/**
	 * Save the id of the activity row
	 * @param activityId
	 */
	public void saveActivityId(long activityId) {
		prefs.edit().putLong(PREF_GIVENRUN, activityId).commit();
	}
	
	//
	// Time increments, bounded on the boundaries
	//
	public void incrementLanguagePlayTimes(boolean increase) {
		if (increase && selectedLanguageTimes<9)
			selectedLanguageTimes++;
		else if (!increase && selectedLanguageTimes>0)
			selectedLanguageTimes--;
	}
	
	public void incrementChinesePlayTimes(boolean increase) {
		if (increase && chineseLanguageTimes<9)
			chineseLanguageTimes++;
		else if (!increase && chineseLanguageTimes>1)
			chineseLanguageTimes--;
	}
	
	/**
	 * Gets how many times the translation is played
	 * @return
	 */
    public int getLanguagePlayTimes() {
		return selectedLanguageTimes;
	}
    
    public int getVolumeAudio() {
    	return volumeAudio;
    }
    
    public int getChinesePlayTimes() {
		return chineseLanguageTimes;
	}

	public int getPlayBackTimeInMinutes() {
		return playBackTimeInMinutes;
	}
	
	public long getActivityId() {
		return prefs.getLong(PREF_GIVENRUN, -100);
	}
	
	public File getBaseFolder() {
		return baseFolder;
	}
	
	/**
	 * Get the last known position of the master Playing base on the key 
	 * @param playlistLocationKey The key for the playlist location
	 * @return The int value of the master position if larger than 0, if smaller or larger than the set
	 * of values we want (checked as a parameter from the caller), then use 0 instead
	 */
	public int getMasterPosition(String playlistLocationKey, final int maxValue) {
		int position = privatePrefs.getInt(playlistLocationKey, 0);
		
		return (position < 0 || position >= maxValue) ? 0 : position;
	}
	
	public File getChineseAudioFolder() {
		return Tools.getAudioFolder(baseFolder, "chinese");
	}
	
	public File getTranslatedAudioFolder() {
		return Tools.getAudioFolder(baseFolder, getLanguage());
	}
	
	public String getLanguage() {
		String language = "english";
		if (languageId==R.id.radioSpanish) {
			language = "spanish";
		} else if (languageId==R.id.radioRussian) {
			language = "russian";
		}
		return language;
	}
	
	public int getTimeBetweenTranslations() {
		return this.timeBetweenTranslation;
	}
	
	public int getTimeBetweenElements() {
		return this.timeBetweenElements;
	}
	
	public void setPlayChineseFirst(boolean chineseFirst) {
		this.playChineseFirst = chineseFirst;
	}
	
	public boolean playChineseFirst() {
		return this.playChineseFirst;
	}
	
	public boolean isInShuffleMode() {
		return shufflemode;
	}
	
	/**
	 * Tests if the stored loop setting matches the given id
	 */
	public boolean isLoopMode(int playbackLoopId) {
		return loopId == playbackLoopId;
	}
	
	/**
	 * Tests if the stored pinyin setting matches the given id
	 */
	public boolean isPinyinId(int pinyinRadioId) {
		return pinyinId == pinyinRadioId;
	}
	
	/**
	 * Tests if the stored character setting matches the given id
	 */
	public boolean isCharacterId(int characterRadioId) {
		return characterId == characterRadioId;
	}
	
	/**
	 * Tests if the stored language setting matches the given id
	 */
	public boolean isLanguageId(int languageRadioId) {
		return languageId == languageRadioId;
	}
	
	/**
	 * Tests if the data is being saved to sdcard and not internal storage
	 */
	public boolean isSavedToSD() {
		return this.sdcard;
	}
	

}
