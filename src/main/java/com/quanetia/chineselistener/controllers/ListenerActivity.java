/*
 * Plays a looped list of words drawn from one or more playlists, showing each word on a three-page
 * swipe view and playing its decrypted audio in Chinese and in a translation language. An async
 * task loads each playlist's words from the database, drops words with no audio, optionally
 * weights and shuffles them by their count, and records where each playlist starts in the combined
 * list; when it finishes, the pager is built and its centre page starts playback. After that,
 * Audio property-change callbacks drive the sequence: when one language finishes, either the other
 * one plays or the pager advances, which refills the three page views around masterPosition.
 * masterPosition and loopCount are the shared cursor; they are saved on pause and in the instance
 * state, and phone calls pause playback.
 */
package com.quanetia.chineselistener.controllers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.quanetia.chineselistener.R;
import com.quanetia.chineselistener.classes.Audio;
import com.quanetia.chineselistener.classes.Base64Coder;
import com.quanetia.chineselistener.classes.Dialogs;
import com.quanetia.chineselistener.classes.Dialogs.OnOkayListener;
import com.quanetia.chineselistener.classes.Playlist;
import com.quanetia.chineselistener.classes.Preferences;
import com.quanetia.chineselistener.classes.TCAutosizingTextView;
import com.quanetia.chineselistener.classes.Tools;
import com.quanetia.chineselistener.classes.Word;
import com.quanetia.chineselistener.database.DAO;
import com.quanetia.shared.utils.TCStringUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Receives property changes from Audio, which chain the two languages and the next word, and page
 * changes from the ViewPager after a swipe.
 */
public class ListenerActivity extends Activity implements PropertyChangeListener,
		OnPageChangeListener {
	private static final String TAG = "ListenerActivity";
	/**
	 * Extra holding a Parcelable array of playlists; any entry that is not a Playlist becomes null
	 * in PlaylistDistribution.
	 */
	public static final String INTENT_PLAYLISTARRAY = "playlistArray";
	private static final String EXTRA_POSITION = "masterPosition";
	private static final String EXTRA_LOOPCOUNT = "loopCount";

	private Preferences pref;
	private PhoneStateListener phoneStateListener;
	private WordPagerAdapter wordAdapter;

	private ToggleButton playButton;
	private ViewPager wordPager;
	private TextView txtMultiplyLanguage, txtMultiplyChinese, txtTimesLooped,
			txtCurrentPlaylist;
	private ImageView titleImage;
	private View frequencyBar1, frequencyBar2, frequencyBar3, frequencyBar4,
			frequencyBar5;

	private Audio audio;
	private ArrayList<Word> words;
	private PlaylistDistribution playlists;
	private Word currentWord;
	/**
	 * Page (0, 1 or 2) last selected in the three-page pager; handleNextPage reads it to step
	 * back, stay, or step forward, and propertyChange sets it to 2 to force a forward step.
	 */
	private int positionViewpager;

	private Cipher cipher = null;
	private Handler mHandler = new Handler();
	/**
	 * Index into words of the centre word. It is -1 after a fresh start, which tells onPostExecute
	 * to look up the position saved for this playlist combination.
	 */
	private int masterPosition = 0;
	/**
	 * Counts full passes through words: it rises when wrapping forward past the end and falls, but
	 * not below -1, when wrapping backward.
	 */
	private int loopCount;
	/**
	 * Retries used by playAudio when no audio is loaded yet; startPlaying resets it before
	 * scheduling.
	 */
	private int playAttempts;
	private boolean doubleBackToExitPressedOnce = false;
	/**
	 * True while the user wants playback running; handleNextPage and the phone listener read it to
	 * decide whether to resume.
	 */
	boolean isTuning;
	/**
	 * Stamp between 0 and 9999 for this instance, stored in preferences in onCreate; playAudio
	 * plays only while pref.getActivityId() equals it.
	 */
	long givenrun = System.currentTimeMillis() % 10000;

	/**
	 * Orientation that startPlaying locks while playing; onConfigurationChanged keeps it in step
	 * with the device.
	 */
	private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;

	// Binds the UI to chinese words
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Tools.setLanguage(this); // you have to set language before you draw
									// layout
		setContentView(R.layout.main);
		// Makes the volume keys adjust the music stream that the word audio uses.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setRequestedOrientation(screenOrientation);

		// Commit the edits
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putLong(Preferences.PREF_GIVENRUN, givenrun).commit();
		if (this.getSystemService(Context.AUDIO_SERVICE) != null) {
			AudioManager m_amAudioManager = (AudioManager) this
					.getSystemService(Context.AUDIO_SERVICE);
			m_amAudioManager.setSpeakerphoneOn(false);
			m_amAudioManager.setRouting(AudioManager.MODE_NORMAL,
					AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
		}

		// Pauses playback during phone calls
		if (this.getSystemService(Context.TELEPHONY_SERVICE) != null) {
			// Kept in a field so onDestroy can unregister the same listener.
			phoneStateListener = new PhoneCallListener();
			TelephonyManager mgr = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}

		// check if data was stored
		loopCount = savedInstanceState != null ? savedInstanceState.getInt(
				EXTRA_LOOPCOUNT, 0) : 0;

		// -1: read the position saved for this set of playlists once they are loaded
		masterPosition = savedInstanceState != null ? savedInstanceState
				.getInt(EXTRA_POSITION, 0) : -1;

		// Must exist before getViewByIds, which uses it to hide the frequency bars, and before
		// updatePlayTimes.
		pref = new Preferences(this);

		getViewByIds();
		// Only refreshes the labels here, because no audio has been loaded yet.
		updatePlayTimes();

		// swapLayout also writes the play-order preference back from the new control order.
		if (!pref.playChineseFirst())
			swapLayout();

		// prepare song and data
		new loadListenerDataAsyncTask(this,
				getIntent().getParcelableArrayExtra(INTENT_PLAYLISTARRAY))
				.execute();

		// Timed loop mode: stopTimer finishes the activity after the chosen minutes, e.g. 15
		// minutes gives a delay of 900000 ms.
		if (pref.isLoopMode(R.id.playbackLoopFor))
			mHandler.postDelayed(stopTimer, 60 * 1000 * pref
					.getPlayBackTimeInMinutes());

	}

	// screen orientation change
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Landscape hides the title image; the recorded orientation is what the next press of Play
		// locks to.
		super.onConfigurationChanged(newConfig);
		// Checks the orientation of the screen
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			findViewById(R.id.titleImage).setVisibility(View.GONE);
			screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		} else {
			findViewById(R.id.titleImage).setVisibility(View.VISIBLE);
			screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
	}

	@Override
	public void onPause() {
		// Stores the cursor under a key built from the playlist ids, so the same combination
		// resumes at the same word.
		if (pref != null && playlists != null)
			pref.saveListenerSettings(playlists.getPlaylistLocationKey(),
					masterPosition);
		// Audio is released only when leaving for good; an ordinary pause leaves it playing.
		if (isFinishing())
			stopPlaying();
		super.onPause();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		// Dithering and a 32-bit window format smooth the gradients of the background.
		window.getDecorView().getBackground().setDither(true);
		window.setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	public void onBackPressed() {
		// A second press within two seconds of the first exits; the first only shows a hint.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}
		Toast msg = Toast.makeText(this, getString(R.string.pressTwiceToExit),
				Toast.LENGTH_SHORT);
		msg.setGravity(Gravity.CENTER, 0, 0);
		msg.show();
		doubleBackToExitPressedOnce = true;
		// Clears the flag after 2000 ms so a later single press asks again.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both values are read back in onCreate; a saved position also skips the preference
		// lookup, because masterPosition is then not -1.
		outState.putInt(EXTRA_LOOPCOUNT, loopCount);
		outState.putInt(EXTRA_POSITION, masterPosition);
	}

	// ends the activity when the playback time is over
	private Runnable stopTimer = new Runnable() {
		@Override
		public void run() {
			// Posted from onCreate only in timed loop mode.
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the current audio and removes any pending playAudio.
		stopPlaying();
		if (this.getSystemService(Context.TELEPHONY_SERVICE) != null) {
			TelephonyManager mgr = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			// LISTEN_NONE unregisters the call listener that onCreate added.
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}

	}

	// Click events handler
	public void buttonHandler(final View view) {
		// Dispatches the shared click handler by view id.
		int id = view.getId();

		if (id == R.id.playbutton) {
			// play button listener
			handlePlayButton();

		} else if (id == R.id.buttonSwap) { // change which one plays first

			swapLayout();

		} else if (id == R.id.ButtonMore || id == R.id.buttonLess) {
			// ButtonMore raises the count by one, and buttonLess lowers it.
			updateFrequency(id == R.id.ButtonMore ? 1 : -1);

		} else if (id == R.id.selectedLanguagePlus
				|| id == R.id.selectedLanguageMinus) {

			// true raises and false lowers the count; updatePlayTimes then refreshes the labels
			// and the repeat count of the audio that is loaded.
			pref.incrementLanguagePlayTimes(id == R.id.selectedLanguagePlus);

			updatePlayTimes();

		} else if (id == R.id.chineseLanguagePlus
				|| id == R.id.chineseLanguageMinus) {

			pref.incrementChinesePlayTimes(id == R.id.chineseLanguagePlus);

			updatePlayTimes();

		}
		return;
	}

	private void getViewByIds() {
		// Initialises all the views
		playButton = (ToggleButton) findViewById(R.id.playbutton);
		wordPager = (ViewPager) findViewById(R.id.viewPager);
		txtMultiplyLanguage = (TextView) findViewById(R.id.multiplyLanguage);
		txtMultiplyChinese = (TextView) findViewById(R.id.multiplyChinese);
		txtTimesLooped = (TextView) findViewById(R.id.timesLooped);
		titleImage = (ImageView) findViewById(R.id.titleImage);
		txtCurrentPlaylist = (TextView) findViewById(R.id.currentPlaylist);

		frequencyBar1 = findViewById(R.id.frequencyBar1);
		frequencyBar2 = findViewById(R.id.frequencyBar2);
		frequencyBar3 = findViewById(R.id.frequencyBar3);
		frequencyBar4 = findViewById(R.id.frequencyBar4);
		frequencyBar5 = findViewById(R.id.frequencyBar5);

		// Hide image if in landscape mode
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			titleImage.setVisibility(View.GONE);

		}

		// Counts only affect ordering in shuffle mode, so the bars are shown only there.
		if (pref != null && !pref.isInShuffleMode()) {
			findViewById(R.id.frequencyHolder).setVisibility(View.GONE);
		}
	}

	// Listener toggle play button
	private void handlePlayButton() {

		synchronized (this) {
			if (isTuning) {
				// still playing, user pressed stop

				// sets back the orientation mode to automatic
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

				isTuning = false;
				playButton.setChecked(false);
				if (audio != null && audio.pauseAudio() == false) // pause
																	// audio
																	// if audio
																	// thread is
																	// really
																	// playing,
																	// else stop
																	// the
																	// playAudio
																	// thread
																	// from
																	// playing
					mHandler.removeCallbacks(playAudio);

			} else {
				// playing stopped. user pressed play

				// locks the current orientation while playing
				setRequestedOrientation(screenOrientation);

				// Plays at once when possible, otherwise schedules playAudio.
				startPlaying(0);
			}
		}
		return;
	}

	/**
	 * Refills the three pager children after a swipe or an automatic advance, so the pager never
	 * needs more than three pages. Example with 5 words, masterPosition 4 and positionViewpager 2:
	 * the index becomes 5, wraps to 0 and loopCount rises; the pages then show words 4, 0 and 1,
	 * and the pager scrolls back to page 1. Page 1 leaves the index unchanged and only refills the
	 * views. Child order is taken to match page order, which instantiateItem keeps by inserting
	 * each view at its position.
	 */
	private void handleNextPage() {

		// - switch out views --------
		final View oldTopWord = wordPager.getChildAt(0);
		final View oldCenterWord = wordPager.getChildAt(1);
		final View oldBottomWord = wordPager.getChildAt(2);
		final int maxIndex = words.size() - 1;

		if (positionViewpager == 0) {
			// on first page, switch views up and decrement index
			masterPosition--;
			if (masterPosition < 0) {
				// at beginning rotate to end; decrement loop
				masterPosition = maxIndex;
				if (loopCount > -1) {
					loopCount--;
				}
			}
		} else if (positionViewpager == 2) {
			// on last page, switch views down and increment index
			masterPosition++;
			if (masterPosition > maxIndex) {
				// at end rotate to beginning; increment loop
				masterPosition = 0;
				loopCount++;
				//Check if end play list
				if (loopCount > 0) {
					//Check if mode single
					if (pref.isLoopMode(R.id.playbackSingle)) {
						finish();						
						return;	
					}					
				}
			}
		}

		// currentWord is what updateFrequency and the database counters act on.
		currentWord = words.get(masterPosition);

		updatePlaylistProgress();

		// reset the content of all 3 views
		setView(oldTopWord, masterPosition <= 0 ? maxIndex : masterPosition - 1);
		setView(oldCenterWord, masterPosition);
		setView(oldBottomWord, masterPosition >= maxIndex ? 0
				: masterPosition + 1);

		wordPager.setCurrentItem(1, true);
		// Chinese-first starts with Chinese; otherwise the translation plays first, unless its
		// repeat count is 0, in which case it is skipped.
		playingTranslation = pref.playChineseFirst() ? false : pref
				.getLanguagePlayTimes() > 0 ? true : false;

		// Advances play on automatically only while isTuning, after the pause set between
		// elements.
		if (isTuning)
			startPlaying(pref.getTimeBetweenElements());
	}

	/**
	 * Loads audio for currentWord if none is loaded. With delay 0 it tries to play at once, and
	 * only if that fails does it post playAudio. Any positive delay always goes through the
	 * handler, so nothing sounds before the pause is over. If the player throws
	 * IllegalStateException when queried, the audio is reloaded and playback is still scheduled.
	 */
	private void startPlaying(int delay) {

		isTuning = true;
		playButton.setChecked(true);

		if (audio == null)
			loadAudioFile(currentWord);

		if (audio != null) {

			// schedule playback if delayed or if it did not start right away
			if (delay > 0 || !audio.playAudio()) {
				playAttempts = 0;
				try {
					if (!audio.isPlaying()) {
						mHandler.postDelayed(playAudio, delay);
					}
				} catch (IllegalStateException e) {
					loadAudioFile(currentWord);
					mHandler.postDelayed(playAudio, delay);
				}
			}
		}
	}

	/**
	 * If the pause did not take effect, a play may still be pending, so that callback is removed.
	 * Audio is then released and nulled, so the next startPlaying reloads it.
	 */
	private void stopPlaying() {

		if (audio != null && audio.pauseAudio() == true) // pause audio if audio
															// thread is really
															// playing, else
															// stop the
															// playAudio thread
															// from playing
		{
		} else {
			mHandler.removeCallbacks(playAudio);
		}
		if (audio != null)
			audio.release();
		audio = null;
	}

	/**
	 * Builds an Audio for one language of word, chosen by playingTranslation. The stored offset is
	 * reduced by the numeric word id: offset 1500 and id 42 give start 1458, and length 3000 then
	 * gives a stop value of 1542. The volume setting balances the two sides: prefVolume 0.25 gives
	 * translation 0.5 and Chinese 1; 0.75 gives translation 1 and Chinese 0.5; 0.5 gives both 1.
	 */
	private void loadAudioFile(Word word) {
		File mp3Dir;
		int playTimes;
		int audioStart;
		int audioStop;
		float volume;
		float prefVolume = pref.getVolumeAudio() / 100f;

		if (playingTranslation) {
			mp3Dir = pref.getTranslatedAudioFolder();
			playTimes = pref.getLanguagePlayTimes();
			audioStart = word.getOffsetEnglishEnc();
			try {
				// the stored offset is shifted by the numeric word id
				audioStart -= Integer.parseInt(word.getWordId()); 
			} catch (NumberFormatException e) {
				// word id is not numeric
			}
			audioStop = word.getLengthEnglish() - audioStart;
			volume = prefVolume < 0.5f ? 2 * prefVolume : 1f;

		} else {
			mp3Dir = pref.getChineseAudioFolder();
			playTimes = pref.getChinesePlayTimes();
			audioStart = word.getOffsetChineseEnc();
			try {
				// the stored offset is shifted by the numeric word id
				audioStart -= Integer.parseInt(word.getWordId()); 
			} catch (NumberFormatException e) {
				// word id is not numeric
			}
			audioStop = word.getLengthChinese() - audioStart;
			volume = prefVolume > 0.5f ? 2 * (1 - prefVolume) : 1f;
		}

		// The previous player is released before it is replaced, so only one is held at a time.
		if (audio != null)
			audio.release();
		audio = null;

		if (mp3Dir != null && mp3Dir.exists()) {

			try {
				// The encrypted file is named by word id and is decrypted into one shared file in
				// the same folder, which each load overwrites.
				File encryptedAudioWord = new File(mp3Dir, "" + word.getWordId());
				File decryptedAudioWord = new File(mp3Dir, "decrypted");
				Tools.decrypt(encryptedAudioWord, decryptedAudioWord);
				FileInputStream audioFis = new FileInputStream(decryptedAudioWord);
				// The stream is closed once the Audio constructor returns or throws.
				try {
					audio = new Audio(audioFis.getFD(), playTimes, volume, audioStart,
							audioStop);
					audio.addPropertyChangeListener(this);
				} finally {
					audioFis.close();
				}
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				Log.e(TAG + "[loadAudioFile]", "Failed to load audio.");
				Toast somethingHappened = Toast.makeText(this,
						"Error loading " + getChineseText(word),
						Toast.LENGTH_SHORT);
				somethingHappened.setGravity(Gravity.CENTER, 0, 0);
				somethingHappened.show();
			}

		}
	}

	/**
	 * Labels read like "x3"; the loaded audio gets the repeat count of the side it plays.
	 */
	private void updatePlayTimes() {
		txtMultiplyLanguage.setText("x" + pref.getLanguagePlayTimes());
		txtMultiplyChinese.setText("x" + pref.getChinesePlayTimes());

		if (audio != null) {
			audio.setPlayTimes(playingTranslation ? pref.getLanguagePlayTimes()
					: pref.getChinesePlayTimes());
		}

	}

	/**
	 * Progress is masterPosition * 100 / size, e.g. position 3 of 12 shows 25%; 100 is used as the
	 * divisor when the list is empty, to avoid dividing by zero. A negative loopCount is shown as
	 * 0.
	 */
	private void updatePlaylistProgress() {
		int totalWords = words.size();
		int loops = loopCount > 0 ? loopCount : 0;

		txtTimesLooped.setText(getString(R.string.numberOfLoops) + ": " + loops
				+ " (" + ((masterPosition * 100) / (totalWords > 0 ? totalWords
				: 100)) + "%)");

		txtCurrentPlaylist.setText(getString(R.string.nowPlaying) + ": "
				+ playlists.getPlaylistNameFromPosition(masterPosition));

		// Displays the frequency range
		if (pref == null || pref.isInShuffleMode()) {
			updateFrequency(0);
		}
	}

	/**
	 * A flag of 0 only redraws the bars; +1 or -1 also changes the count and stores it. The bars
	 * light at counts of at least 1, 3, 5, 7 and 9, so a count of 4 lights the first two.
	 */
	private void updateFrequency(final int flag) {
		if (currentWord != null) {
			currentWord.setCount(currentWord.getCount() + flag);
			final int freq = currentWord.getCount();

			if (flag != 0) {
				DAO.getInstance(this).updateWordRange(currentWord);
			}

			frequencyBar1.setBackgroundColor(freq < 1 ? Color.BLACK
					: Color.WHITE);
			frequencyBar2.setBackgroundColor(freq < 3 ? Color.BLACK
					: Color.WHITE);
			frequencyBar3.setBackgroundColor(freq < 5 ? Color.BLACK
					: Color.WHITE);
			frequencyBar4.setBackgroundColor(freq < 7 ? Color.BLACK
					: Color.WHITE);
			frequencyBar5.setBackgroundColor(freq < 9 ? Color.BLACK
					: Color.WHITE);
		}
	}

	/**
	 * Swaps the first and last children of the player controls. The order preference is set from
	 * the control that was first before the swap: if that was leftControl, Chinese-first becomes
	 * false.
	 */
	private void swapLayout() {

		int firstControlId;
		LinearLayout playerControls = (LinearLayout) findViewById(R.id.playerControls);

		View leftControl = playerControls.getChildAt(0);
		View rightControl = playerControls.getChildAt(playerControls
				.getChildCount() - 1);

		firstControlId = leftControl.getId();
		pref.setPlayChineseFirst(firstControlId != R.id.leftControl);

		playerControls.removeView(leftControl);
		playerControls.removeView(rightControl);

		playerControls.addView(rightControl, 0);
		playerControls.addView(leftControl);

		return;

	}

	/**
	 * Plays only if the stored activity id still equals givenrun. With no audio loaded it retries
	 * up to twice, 200 ms apart.
	 */
	private Runnable playAudio = new Runnable() {
		@Override
		public void run() {
			//Verify that the app is being opened in this instance
			if(givenrun==pref.getActivityId()) {
				if (audio != null)
					audio.playAudio();
				else if (playAttempts < 2) {
					playAttempts++;
					mHandler.postDelayed(playAudio, 200);
				}
			}
		}
	};

	/**
	 * Three pages, all kept alive by the offscreen limit. Starting on page 1 leaves a neighbour on
	 * each side, and instantiateItem starts playback for that centre page.
	 */
	private void setViewPager() {

		wordAdapter = new WordPagerAdapter();
		wordPager.setAdapter(wordAdapter);
		wordPager.setOffscreenPageLimit(3);
		wordPager.setOnPageChangeListener(this);
		wordPager.setCurrentItem(1, false); // always start in the center

	}

	/**
	 * Reuses a page by finding its text views through the tags set in instantiateItem and
	 * refilling them with the word at index; the view's tag records that index.
	 */
	private void setView(View viewThatNeedToBeChanged, int index) {
		Word setWord = words.get(index);
		LinearLayout linearLayoutDisplay = (LinearLayout) viewThatNeedToBeChanged
				.findViewWithTag("viewPager");
		TCAutosizingTextView textViewChinese = (TCAutosizingTextView) linearLayoutDisplay
				.findViewWithTag("textViewChinese");
		textViewChinese.setText(getChineseText(setWord));
		TCAutosizingTextView textViewPinyin = (TCAutosizingTextView) linearLayoutDisplay
				.findViewWithTag("textViewPinyin");
		textViewPinyin.setText(getPinyinText(setWord));
		TCAutosizingTextView textViewTranslate = (TCAutosizingTextView) linearLayoutDisplay
				.findViewWithTag("textViewTranslate");
		textViewTranslate.setText(getTranslatedText(setWord));
		viewThatNeedToBeChanged.setTag(index);

		// re-add the text views so the layout is rebuilt
		linearLayoutDisplay.removeAllViews();
		linearLayoutDisplay.addView(textViewChinese);
		linearLayoutDisplay.addView(textViewPinyin);
		linearLayoutDisplay.addView(textViewTranslate);
	}

	// ///////////// Pages Resources ////////////////////////////

	private class WordPagerAdapter extends PagerAdapter implements
			OnClickListener {

		// ////////// Viewpager/Paging Methods /////////////////
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View collection, final int position,
				final Object view) {
			((ViewPager) collection).removeViewAt(position);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public Object instantiateItem(View collection, final int position) {
			// With no words there is nothing to show, so no page is created.
			if (words == null || words.size() < 1) {
				return null;
			}

			// Pulls an out-of-range cursor, including the initial -1, back to 0.
			masterPosition = masterPosition >= 0
					&& masterPosition < words.size() ? masterPosition : 0;
			// Pages 0 and 2 show the previous and the next word, wrapping around; e.g. with 5
			// words and cursor 0, page 0 gets index -1, which becomes 4.
			int wordIndex = (masterPosition + (position > 1 ? 1
					: position < 1 ? -1 : 0));

			if (wordIndex < 0) {
				wordIndex = words.size() - 1;
			} else if (wordIndex >= words.size()) {
				wordIndex = 0;
			}

			// get word
			final Word setWord = words.get(wordIndex);

			// if center position load text into holder
			if (position == 1) {
				playingTranslation = pref.playChineseFirst() ? false : pref
						.getLanguagePlayTimes() > 0 ? true : false;
				// Displays the frequency
				currentWord = setWord;
				updateFrequency(0);
				startPlaying(200);
			}

			LayoutInflater inflater = (LayoutInflater) collection.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.viewpager,
					(ViewPager) collection, false);
			view.setTag(masterPosition);

			LinearLayout linearLayoutDisplay = (LinearLayout) view
					.findViewById(R.id.linearLayoutDisplay);
			// setView finds this layout and its text views later by these string tags.
			linearLayoutDisplay.setTag("viewPager");
			TCAutosizingTextView textViewChinese = new TCAutosizingTextView(
					collection.getContext(), getChineseText(setWord), false,
					Color.WHITE);
			textViewChinese.setTag("textViewChinese");
			textViewChinese.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0.4f));
			linearLayoutDisplay.addView(textViewChinese);
			textViewChinese.setOnClickListener(this);

			TCAutosizingTextView textViewPinyin = new TCAutosizingTextView(
					collection.getContext(), getPinyinText(setWord), pref.isPinyinId(R.id.radioPinyinColor), 
							Color.GRAY);
			textViewPinyin.setTag("textViewPinyin");
			textViewPinyin.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0.4f));
			linearLayoutDisplay.addView(textViewPinyin);
			textViewPinyin.setOnClickListener(this);

			TCAutosizingTextView textViewTranslate = new TCAutosizingTextView(
					collection.getContext(), getTranslatedText(setWord), false,
					Color.WHITE);
			textViewTranslate.setTag("textViewTranslate");
			textViewTranslate.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0.4f));
			linearLayoutDisplay.addView(textViewTranslate);
			textViewTranslate.setOnClickListener(this);

			// Inserting at the page position, or at 0 into an empty pager, keeps the child order
			// equal to the page order that handleNextPage relies on.
			int i = ((ViewPager) collection).getChildCount() == 0 ? 0
					: position;
			((ViewPager) collection).addView(view, i);

			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		// ////////// View Text Methods /////////////////

		@Override
		public void onClick(View v) {
			// user clicked word -> skip
			if (playButton.isChecked() && audio != null) {
				audio.skip();
			}
		}

	}

	/**
	 * Shows traditional or simplified characters as the preference says, decrypted.
	 */
	private String getChineseText(Word w) {
		return (pref.isCharacterId(R.id.radioTradChin) ? decrypt(w
				.getTraditionalChinese()) : decrypt(w.getSimplifiedChinese()));
	}

	/**
	 * Numeric tone form, coloured markup, Zhuyin derived from the numeric form, or the stored
	 * pinyin unchanged, in that order of checks.
	 */
	private String getPinyinText(Word w) {
		return pref.isPinyinId(R.id.radioP1ny1n) ? TCStringUtils
				.getNumericFromPinyin(w.getPinyin())
				: pref.isPinyinId(R.id.radioPinyinColor) ? getColoredPinyinText(w
						.getPinyin())
						: pref.isPinyinId(R.id.radioZhuyin) ? TCStringUtils.getZhuyinFromNumeric(
								TCStringUtils.getNumericFromPinyin(w.getPinyin()))
								: w.getPinyin();
	}

	/**
	 * Spanish, Russian, otherwise English, each decrypted.
	 */
	private String getTranslatedText(Word w) {
		return (pref.isLanguageId(R.id.radioSpanish) ? decrypt(w.getSpanish())
				: pref.isLanguageId(R.id.radioRussian) 
						? decrypt(w.getRussian()) : decrypt(w.getEnglish()));
	}

	/**
	 * Which side is playing or about to play; loadAudioFile, updatePlayTimes and propertyChange
	 * all read it.
	 */
	boolean playingTranslation;

	/**
	 * Builds one AES/CBC decrypt cipher on first use and reuses it, because doFinal returns the
	 * cipher to its initialised state. The text is Base64-decoded and then decrypted. Any failure,
	 * including a cipher that could not be built, yields null.
	 */
	private String decrypt(String string) {
		if (cipher == null) {
			try {
				IvParameterSpec ivspec = new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 , 0, 0, 0});
				SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

				cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivspec);
			} catch (Exception e) {
				Log.e(TAG, "<< ERROR: Cipher failure >>");
			}
		}

		String s = null;
		try {
			byte[] encryptedBytes = Base64Coder.decode(string);
			s = new String(cipher.doFinal(encryptedBytes));
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * Ringing or an active call pauses playback and drops pending plays but leaves isTuning set,
	 * so when the line goes idle playback resumes from the current word.
	 */
	private class PhoneCallListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING: // incoming call
			case TelephonyManager.CALL_STATE_OFFHOOK: // dialing
				// pause media and disable play controls
				if (audio != null && audio.pauseAudio() == false) {
					playButton.setChecked(false);
				}

				mHandler.removeCallbacks(playAudio);
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				// enable play controls and start playing again
				synchronized (this) {
					if (isTuning)
						startPlaying(0);
				}
				break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	}

	private static final String key = "AES_KEY_PLACEHOLDER_32_BYTES_XXX";

	/**
	 * Splits on whitespace and wraps each syllable in a font element coloured by its tone, joining
	 * them with single spaces; e.g. two syllables give two elements and one space.
	 */
	private String getColoredPinyinText(String pinyin) {
		String coloredSyllables = "";
		String[] syllables = pinyin.split("\\s+");
		for (int i = 0; i < syllables.length; i++) {
			coloredSyllables += "<font color="
					+ getToneColorFromToneNumber(TCStringUtils
							.getToneNumber(syllables[i])) + ">";
			coloredSyllables += syllables[i] + "</font>";
			coloredSyllables += (i != syllables.length - 1) ? " " : "";
		}
		return coloredSyllables;
	}

	/**
	 * Tones 1 to 4 each get their own colour; any other value, such as a neutral tone, is white.
	 */
	private String getToneColorFromToneNumber(int toneNumber) {
		String color;
		switch (toneNumber) {
		case 1:
			color = "#FF0000";
			break;
		case 2:
			color = "#FFA500";
			break;
		case 3:
			color = "#00FF00";
			break;
		case 4:
			color = "#0000FF";
			break;
		default:
			color = "#FFFFFF";
			break;
		}
		return color;
	}

	// ////////// Class Items ///////////////////////////
	private class PlaylistDistribution {

		private final Playlist[] data;
		private final int[] positions;

		public PlaylistDistribution(Parcelable[] playlistParcels) {
			this(null, playlistParcels);
		}

		/**
		 * Entries that are not Playlist become null. A null startPositions, or one longer than the
		 * data, is replaced by an array of data's length: zeros when startPositions is null,
		 * otherwise startPositions truncated. A shorter startPositions is used as is.
		 */
		public PlaylistDistribution(int[] startPositions, Parcelable[] playlistParcels) {
			if (playlistParcels == null) {
				positions = new int[0];
				data = new Playlist[0];
			} else {
				data = new Playlist[playlistParcels.length];
				for (int i = 0; i < playlistParcels.length; i++) {
					this.data[i] = playlistParcels[i] instanceof Playlist ? (Playlist) playlistParcels[i]
							: null;
				}
				if (startPositions == null || startPositions.length > data.length) {
					final int[] truncatedPositions = new int[data.length];
					int i = 0;
					while (i < data.length && startPositions != null) {
						truncatedPositions[i] = startPositions[i];
						i++;
					}
					positions = truncatedPositions;
				} else {
					positions = startPositions;
				}
			}
		}

		// getters and setters

		private int getIndexOfPosition(int position) {
			// index of the last playlist starting at or before the position
			// (-1 if there is none)
			int i = 0;
			while (i < positions.length && position >= positions[i]) {
				i++;
			}
			return i - 1;
		}

		public Playlist getPlaylistFromIndex(int i) {
			return i < 0 || i >= positions.length ? null : data[i];
		}

		public String getPlaylistNameFromPosition(int position) {
			int seek = positions.length > 0 ? getIndexOfPosition(position) : -1;
			return (seek < 0 || data[seek] == null) ? null : data[seek]
					.getName();
		}

		/**
		 * The key is "-" followed by "_id" for each playlist, or "_-" for a null entry; e.g. ids 3
		 * and 7 give "-_3_7".
		 */
		public String getPlaylistLocationKey() {
			String key = "-";
			for (Playlist p : data) {
				key += p != null ? "_" + p.getId() : "_-";
			}
			return key;
		}

		public void setPositionOfIndex(int i, int position) {
			if (i >= 0 && i < positions.length) {
				positions[i] = position;
			}
			return;
		}

		public void setMissingWordsOfIndex(int i, int missingWords) {
			if (i >= 0 && i < positions.length && data[i] != null) {
				data[i].setMissingWords(missingWords);
			}
			return;
		}

		/**
		 * True when the total of missing words across all non-null playlists is non-zero.
		 */
		public boolean hasMissingWords() {
			int missingWords = 0;
			for (Playlist p : data) {
				missingWords += p != null ? p.getMissingWords() : 0;
			}
			return missingWords != 0;
		}

		public int length() {
			return positions.length;
		}

	}


	/**
	 * Loads every playlist's words in the background and shows progress in a modal dialog; it must
	 * be executed once, from the activity that owns it.
	 */
	private class loadListenerDataAsyncTask extends
			AsyncTask<String, Integer, Boolean> {

		private DAO dataAccessObject;
		private PlaylistDistribution pd;
		private ProgressDialog dialog;
		private Context cxt;

		private ArrayList<Word> wordlist;

		protected loadListenerDataAsyncTask(Context c, Parcelable[] p) {
			cxt = c;
			dialog = new ProgressDialog(c);
			dataAccessObject = DAO.getInstance(c);
			pd = new PlaylistDistribution(p);
			return;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage(getString(R.string.loading) + " (" + 0 + "/"
					+ pd.length() + ")");
			dialog.show();
			return;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Without these the task reports failure, and onPostExecute shows the missing-files
			// dialog.
			if (pd == null || dataAccessObject == null || pref == null) {
				return false;
			}

			wordlist = new ArrayList<Word>();

			int i = 0;
			ArrayList<Word> playListWords;
			while (i < pd.length()) {
				// Progress is 1-based, e.g. "(1/3)" while the first list loads.
				publishProgress(i + 1);
				// The start is recorded before this list's words are appended, so a null playlist
				// still gets a start but adds no words.
				pd.setPositionOfIndex(i, wordlist.size());
				if (pd.getPlaylistFromIndex(i) == null) {
					i++;
				} else {
					playListWords = dataAccessObject.getPlayListWords(pd
							.getPlaylistFromIndex(i));

					// Missing count is the size before pruning minus the size after, e.g. 20
					// loaded and 17 with audio gives 3; that count is written back to the
					// database.
					int numberOfWords = playListWords != null ? playListWords.size() : 0;
					// prune words missing audio and update the database
					playListWords = Tools.getWordsWithAudio(playListWords, pref.getBaseFolder(), pref.getLanguage(), this);
					pd.setMissingWordsOfIndex(i, numberOfWords - (playListWords != null ? playListWords.size() : 0));
					dataAccessObject.setMissingWords(pd.getPlaylistFromIndex(i));
					addWordsToWordlist(playListWords);
					i++;
				}
			}
			return true;
		}

		@Override
		protected void onProgressUpdate(Integer... message) {
			super.onProgressUpdate(message);
			dialog.setMessage(getString(R.string.loading) + " (" + message[0]
					+ "/" + pd.length() + ")");
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// Published on the UI thread, where the rest of the activity reads these fields.
			playlists = pd;
			words = wordlist;

			// Error Message pops up if there is a corrupted file or a list
			// is empty
			if (!result || wordlist == null || wordlist.size() <= 0) {

				// An empty result from several playlists can only be closed; from one playlist the
				// user may download its words instead.
				if (pd.length() > 1) {
					// Error message for loading from playlists.
					Dialogs.confirmationDialog(
							cxt,
							getString(R.string.missingFilesTitle),
							getString(R.string.noWordIdsProvidedText),
							new OnOkayListener() {
								public void onOkay(final Object o) {
									finish();
								}

								public void onCancel(final Object o) {
									finish();
								}
							}).show();
					return;
				} else {
					// download from menu
					Dialogs.yesNoDialog(cxt,
							getString(R.string.missingFilesTitle),
							getString(R.string.missingFilesAll),
							new OnOkayListener() {
								public void onOkay(final Object o) {
									letMenuActivityDownloadWords();
								}

								public void onCancel(final Object o) {
									finish();
								}
							}).show();
					return;
				}
			} else {
				// Only a fresh start, marked by -1, reads the position saved for this playlist
				// combination.
				if (masterPosition < 0) {
					masterPosition = pref.getMasterPosition(pd.getPlaylistLocationKey(), wordlist.size());
				}

				// verify no files are missing
				updatePlaylistProgress();

				// With several lists, the message names each list and its missing count; Yes plays
				// without those words and No closes the activity.
				if (pd.hasMissingWords() && pd.length() > 1) {

					// list the missing files of each playlist
					String message = getString(R.string.missingMultipleFiles);
					for (Playlist p : pd.data) {
						if (p != null) {
							message += "\n- " + p.getName() + " ("
									+ p.getMissingWords() + " "
									+ getString(R.string.missingFilesGeneric) + ")";
						}
					}
					message += "\n" + getString(R.string.missingPlayWithoutWords);

					Dialogs.yesNoDialog(
							cxt,
							getString(R.string.missingFilesTitle),
							message,
							new OnOkayListener() {

								public void onOkay(final Object o) {

									// play without the missing words

									setViewPager();

								};

								public void onCancel(final Object o) {
									finish();
								}
							}).show();
					return;
				} else if (pd.hasMissingWords() && pd.length() == 1) {
					// download from menu
					Dialogs.yesNoDialog(cxt,
							getString(R.string.missingFilesTitle),
							getString(R.string.missingFilesSome),
							new OnOkayListener() {
								public void onOkay(final Object o) {

									letMenuActivityDownloadWords();

								}

								public void onCancel(final Object o) {
									setViewPager();
								}
							}).show();

				} else {
					// Nothing is missing and lists are loaded
					updatePlaylistProgress();
					setViewPager();
					return;
				}

			}
		}

		/**
		 * In shuffle mode, weights words by count using ten buckets. Each word goes into the first
		 * count buckets, and the bucket order is reshuffled before each word with a count above 1
		 * is placed, so the buckets it lands in vary. The buckets are then joined, so a count of 3
		 * appears three times; a count of 0 or less places the word in no bucket.
		 */
		private void addWordsToWordlist(ArrayList<Word> playListWords) {
			if (playListWords != null && wordlist != null) {
				if (pref != null && pref.isInShuffleMode()
						&& playListWords.size() > 0) {
					final int SHUFFLEDEPTH = 10;
					ArrayList<ArrayList<Word>> rangedWords = new ArrayList<ArrayList<Word>>();
					int i, j, count, m, r;
					Word word;
					for (i = 0; i < SHUFFLEDEPTH; i++) {
						rangedWords.add(new ArrayList<Word>());
					}
					Collections.shuffle(playListWords); // initial shuffle
					for (i = 0, count = playListWords.size(); i < count; i++) {
						word = playListWords.get(i);
						j = word.getCount();
						if (j > 1) {
							Collections.shuffle(rangedWords); // haze mechanism
						}
						for (int a = 0; a < j; a++) {
							rangedWords.get(a).add(word);
						}
					}
					playListWords = new ArrayList<Word>();

					for (i = 0; i < SHUFFLEDEPTH; i++) {
						playListWords.addAll(rangedWords.get(i));
					}

					// avoid starting with the word the previous list ended with
					for (i = 0, j = playListWords.size(), count = 1; i < j
							&& wordlist.size() > 0
							&& count < j
							&& wordlist.get(wordlist.size() - 1).getWordId().equals(
									playListWords.get(0).getWordId()); i++) {
						if (playListWords.get(0).getWordId().equals(
								playListWords.get(count).getWordId())) {
							// skip indexes holding the same word
							count++;
						} else {
							word = playListWords.get(0);
							playListWords.set(0, playListWords.get(count));
							playListWords.set(count, word);
						}
					}

					//checking current and previous indexes
					j = playListWords.size();
					// Adjacent repeats are compared by reference. Example for a word at 0, 1 and 6
					// out of 8 positions: the scan ends with count 5 and m 6, so position 1 is
					// swapped with position 4.
					for (i = 1; i < j; i++) {
						word = playListWords.get(i - 1);

						//found repeating index
						if (word == playListWords.get(i)) {
							// get repeated array index sequences and switch the
							// next element with the middle repeated index 

							for (count = 0, m = 0, r = 0; r < j; r++) {
								if (word == playListWords.get(r)) {
									if (count < r - m) {
										count = r - m; //get the longest repeating sequence between other repeating sequences
										m = r; //set the end index of longest repeating sequence
									} 
								}

							}							
							

							// switch the index i with the index in the middle of
							// the longest gap found
							if (count > 0 && m - (count/2) > 0) {
								playListWords.set(i, playListWords.get(m - (count/2)));
								playListWords.set(m - (count/2), word);
							}
						}
					}


					// done with shuffle
				}

				// add these words to the full wordlist
				wordlist.addAll(playListWords);
			}
		}

	}

	/**
	 * Downloading is only offered for exactly one playlist. Its word ids and name are sent to
	 * MenuActivity, which is brought to the front by clearing the activities above it.
	 */
	private void letMenuActivityDownloadWords() {
		if (playlists == null || playlists.length() != 1) {
			userMustFinish(getString(R.string.connectionErrorTitle),
					getString(R.string.noWordsinList));
			return;
		}

		ArrayList<String> wordIds = DAO.getInstance(this).getPlayListWordIds(
				playlists.getPlaylistFromIndex(0));

		Intent i = new Intent(this, MenuActivity.class);
		Bundle b = new Bundle();
		b.putBoolean(MenuActivity.INTENT_FROMLISTENER, true);
		b.putString(MenuActivity.INTENT_LISTNAME,
				playlists.getPlaylistFromIndex(0).getRealName());
		b.putStringArrayList(MenuActivity.INTENT_LISTCONTENTS, wordIds);
		i.putExtras(b);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * Both buttons close the activity, so the dialog only informs the user.
	 */
	private void userMustFinish(String title, String message) {
		Dialogs.confirmationDialog(this, title, message,
				new OnOkayListener() {
					public void onOkay(final Object o) {
						finish();
					}

					public void onCancel(final Object o) {
						finish();
					}
				}).show();
		return;
	}

	/**
	 * Runs when Audio reports a change and Play is on. The finished player is released; then the
	 * other language plays after the translation pause if the order still needs it. Otherwise the
	 * word's play counter is stored and positionViewpager is forced to 2, so handleNextPage steps
	 * forward.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Get the play back delay from user

		if (playButton.isChecked()) {
			if (audio != null) {

				audio.release();
			}
			audio = null;
			if (playingTranslation && !pref.playChineseFirst()) {

				playingTranslation = false;
				positionViewpager = 1;
				startPlaying(pref.getTimeBetweenTranslations());

			} else if (!playingTranslation && pref.playChineseFirst()
					&& pref.getLanguagePlayTimes() > 0) {

				playingTranslation = true;
				positionViewpager = 1;
				startPlaying(pref.getTimeBetweenTranslations());

			} else {
				DAO.getInstance(this).updateWordCounter(currentWord);
				playingTranslation = false;
				positionViewpager = 2;
				handleNextPage();
			}
		}
		return;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

		// Any change in scroll state stops the audio, so a swipe always interrupts playback.
		stopPlaying();

		// At rest, playback is switched off before handleNextPage, so a manual swipe leaves it
		// stopped; the scroll back to page 1 that handleNextPage starts sets positionViewpager to
		// 1, so the views are only refilled.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			isTuning = false;
			playButton.setChecked(false);
			handleNextPage();
		}

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Recorded for handleNextPage, which runs when scrolling comes to rest.
		positionViewpager = position;
	}

}
