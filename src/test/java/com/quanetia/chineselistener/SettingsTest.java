/*
 * Exercises the settings screen with Robolectric. It covers radio and slider choices saved to
 * default shared preferences, the language switch, moving audio between internal and external
 * storage, and deleting, resetting or wiping playlists. Each test builds a new screen and clicks
 * views or dialog buttons. It then checks preferences, files under the base folder and DAO rows,
 * using waitFor on the outcome where the work finishes later.
 */
package com.quanetia.chineselistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quanetia.chineselistener.classes.Playlist;
import com.quanetia.chineselistener.classes.Tools;
import com.quanetia.chineselistener.classes.Word;
import com.quanetia.chineselistener.controllers.ChineseListenerApp;
import com.quanetia.chineselistener.controllers.MenuActivity;
import com.quanetia.chineselistener.controllers.PreferencesActivity;
import com.quanetia.chineselistener.database.DAO;
import com.quanetia.chineselistener.database.PlaylistDataSource;
import com.quanetia.chineselistener.picker.NumberPicker;
import com.quanetia.shared.appgallery.TCAppGalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SettingsTest extends TestSupport {

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app());
	}

	static PreferencesActivity settings() {
		return Robolectric.buildActivity(PreferencesActivity.class).setup().get();
	}

	/**
	 * Each radio starts unchecked, and a click stores its own view id under the key at the same
	 * index. A freshly built screen then shows all four checked again, read back from those saved
	 * ids.
	 */
	@Test
	public void radioSettingsAreSavedAndShownAgain() {
		PreferencesActivity settings = settings();
		int[] choices = {R.id.shuffleModeOn, R.id.playbackSingle, R.id.radioTradChin, R.id.radioZhuyin};
		String[] keys = {"shuffleSetting", "playback", "charSetting", "pinyinSetting"};
		for (int i = 0; i < choices.length; i++) {
			assertFalse(((RadioButton) settings.findViewById(choices[i])).isChecked());
			settings.findViewById(choices[i]).performClick();
			assertEquals(choices[i], prefs().getInt(keys[i], 0));
		}
		settings = settings();
		for (int choice : choices) assertTrue(((RadioButton) settings.findViewById(choice)).isChecked());
	}

	/**
	 * Choosing Spanish finishes the screen and starts it again. The language code, the gallery
	 * language resource and the words list name then take their Spanish values, and a new screen
	 * shows Spanish checked.
	 */
	@Test
	public void theLanguageSwitchRestartsTheScreen() {
		PreferencesActivity settings = settings();
		settings.findViewById(R.id.radioSpanish).performClick();
		assertTrue(settings.isFinishing());
		assertEquals(PreferencesActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		assertEquals("es", Tools.getLanguageCode(app()));
		assertEquals("es", settings.getString(R.string.app_gallery_language_code));
		assertEquals(PlaylistDataSource.NAME_OF_WORDS_LIST_FROM_TC_ES, PlaylistDataSource.NAME_OF_WORDS_LIST_FROM_TC);
		assertTrue(((RadioButton) settings().findViewById(R.id.radioSpanish)).isChecked());
	}

	/**
	 * The test fires onStopTrackingTouch itself, as releasing the thumb would, before checking
	 * that 2500 was saved and that the label ends with "(2500ms):". Choosing loop-for opens a
	 * number picker, and confirming 25 stores both playbackTimes and the loop-for mode.
	 */
	@Test
	public void slidersSaveOnReleaseAndMinutesArePicked() {
		PreferencesActivity settings = settings();
		SeekBar speed = (SeekBar) settings.findViewById(R.id.seekbarSpeed);
		speed.setProgress(2500);
		shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
		assertEquals(2500, prefs().getInt("timeBetweenTranslation", 0));
		assertTrue(((TextView) settings.findViewById(R.id.seekSpeedDescription)).getText().toString().endsWith("(2500ms):"));
		settings.findViewById(R.id.playbackLoopFor).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((NumberPicker) picker.findViewById(R.id.numberPicker)).setValue(25);
		click(picker, DialogInterface.BUTTON_POSITIVE);
		assertEquals(25, prefs().getInt("playbackTimes", 0));
		assertEquals(R.id.playbackLoopFor, prefs().getInt("playback", 0));
	}

	/**
	 * Word 1's Chinese clip starts in the internal files folder. With no card present, ticking the
	 * box shows noExternalStorageFound and leaves "SDCard" false. Once storage is mounted and has
	 * space registered, confirming moves the clip outside, makes that folder the base folder and
	 * keeps the playlist's word. The reverse move brings the internal copy back.
	 */
	@Test
	public void theAudioMovesToExternalStorageAndBack() {
		Playlist hello = DownloadTest.downloaded(DownloadTest.listFromCompanion("Hello", "1"));
		File internal = new File(app().getFilesDir(), "chineselistener/audio_chinese/1");
		File external = new File(app().getExternalFilesDir(null), "chineselistener/audio_chinese/1");
		assertTrue(internal.exists());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		PreferencesActivity settings = settings();
		settings.findViewById(R.id.checkBoxSdcard).performClick();
		assertEquals(app().getString(R.string.noExternalStorageFound), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(prefs().getBoolean("SDCard", true));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers 1000 total, free and available blocks for the external files folder, so StatFs
		// queries on it return nonzero values.
		ShadowStatFs.registerStats(app().getExternalFilesDir(null), 1000, 1000, 1000);
		settings.findViewById(R.id.checkBoxSdcard).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> prefs().getBoolean("SDCard", false));
		assertTrue(external.exists());
		assertFalse(internal.exists());
		assertEquals(external.getParentFile().getParentFile(), Tools.getBaseFolder(app()));
		assertEquals(1, DAO.getInstance(app()).getPlayListWords(hello).size());

		ShadowStatFs.registerStats(app().getFilesDir(), 1000, 1000, 1000);
		settings.findViewById(R.id.checkBoxSdcard).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> !prefs().getBoolean("SDCard", true));
		assertTrue(internal.exists());
		assertFalse(external.exists());
	}

	/**
	 * A directory already at the clip's external path makes the copy fail. The screen then unticks
	 * the box, shows errorSavingFiles, and leaves both the base folder and the clip internal.
	 */
	@Test
	public void aFailedMoveKeepsTheAudioWhereItWas() {
		DownloadTest.downloaded(DownloadTest.listFromCompanion("Hello", "1"));
		File internal = new File(app().getFilesDir(), "chineselistener/audio_chinese/1");
		// a folder where the copy has to write the file
		assertTrue(new File(app().getExternalFilesDir(null), "chineselistener/audio_chinese/1").mkdirs());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(app().getExternalFilesDir(null), 1000, 1000, 1000);
		PreferencesActivity settings = settings();
		CheckBox sdCard = (CheckBox) settings.findViewById(R.id.checkBoxSdcard);
		sdCard.performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> !sdCard.isChecked());
		assertEquals(app().getString(R.string.errorSavingFiles), ShadowToast.getTextOfLatestToast());
		assertEquals(internal.getParentFile().getParentFile(), Tools.getBaseFolder(app()));
		assertTrue(internal.exists());
	}

	/**
	 * With "SDCard" true, menu start-up moves the chineselistener folder at the root of external
	 * storage into the app's external files folder, which becomes the base folder. The photo under
	 * DCIM shows that other files at the root stay where they are.
	 */
	@Test
	public void audioOnTheCardFromAnEarlierVersionMovesToTheAppFolder() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		File photo = new File(root, "DCIM/photo.jpg");
		File old = new File(root, "chineselistener/audio_chinese/1");
		assertTrue(photo.getParentFile().mkdirs() && photo.createNewFile());
		assertTrue(old.getParentFile().mkdirs() && old.createNewFile());
		prefs().edit().putBoolean("SDCard", true).commit();
		Robolectric.buildActivity(MenuActivity.class).setup();
		File moved = new File(app().getExternalFilesDir(null), "chineselistener/audio_chinese/1");
		waitFor(() -> moved.exists() && !old.exists());
		assertTrue(photo.exists());
		assertEquals(moved.getParentFile().getParentFile(), Tools.getBaseFolder(app()));
	}

	static ViewGroup rows(PreferencesActivity settings) {
		return (ViewGroup) settings.findViewById(R.id.linearLayoutList);
	}

	/**
	 * Word 2 is in both lists and word 4 only in Count. Deleting Count after confirming removes
	 * the list, word 4's row and its Chinese clip, keeps word 2's row and clip for Greetings, and
	 * shows listDeleted.
	 */
	@Test
	public void aPlaylistIsDeletedWithItsAudio() {
		DownloadTest.downloaded(DownloadTest.listFromCompanion("Greetings", "1", "2"));
		Playlist count = DownloadTest.downloaded(DownloadTest.listFromCompanion("Count", "2", "4"));
		PreferencesActivity settings = settings();
		assertEquals(2, rows(settings).getChildCount());
		// the rows are sorted by name: Count first
		rows(settings).getChildAt(0).findViewById(R.id.buttonDelete).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> rows(settings).getChildCount() == 1);
		assertEquals(app().getString(R.string.listDeleted), ShadowToast.getTextOfLatestToast());
		DAO dao = DAO.getInstance(app());
		assertEquals(null, dao.getPlaylist(count.getId()));
		File chinese = Tools.getAudioFolder(Tools.getBaseFolder(app()), "chinese");
		assertFalse(new File(chinese, "4").exists());
		assertTrue(new File(chinese, "2").exists());
		assertEquals(DaoTest.ids("2"), DaoTest.wordIds(dao.getExistingWords(DaoTest.ids("2", "4"))));
	}

	/**
	 * Word 1's count is changed and both its range and counter are saved before the reset. After
	 * confirming, the word reads range 10, count 5 and played 0.
	 */
	@Test
	public void aPlaylistIsResetAfterConfirming() {
		Playlist greetings = DownloadTest.downloaded(DownloadTest.listFromCompanion("Greetings", "1"));
		DAO dao = DAO.getInstance(app());
		Word hello = dao.getPlayListWords(greetings).get(0);
		hello.setCount(2);
		dao.updateWordRange(hello);
		dao.updateWordCounter(hello);
		PreferencesActivity settings = settings();
		rows(settings).getChildAt(0).findViewById(R.id.buttonReset).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> app().getString(R.string.listReset).equals(ShadowToast.getTextOfLatestToast()));
		Word reset = dao.getPlayListWords(greetings).get(0);
		assertEquals(10, reset.getRange());
		assertEquals(5, reset.getCount());
		assertEquals(0, reset.getPlayed());
	}

	/**
	 * Under setVariant(30) the account dialog is prefilled with the saved username. Entering
	 * another user and password and confirming brings up the willDelete warning. Accepting it
	 * saves the new name, removes every playlist and the base folder, and empties the rows.
	 */
	@Test
	public void changingTheUserOfTheLiteBuildWipesItsData() {
		ChineseListenerApp.setVariant(30);
		DownloadTest.downloaded(DownloadTest.listFromCompanion("Greetings", "1"));
		PreferencesActivity settings = settings();
		settings.findViewById(R.id.btnUpdateAccount).performClick();
		AlertDialog account = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("anna", ((EditText) account.findViewById(R.id.username)).getText().toString());
		((EditText) account.findViewById(R.id.username)).setText("boris");
		((EditText) account.findViewById(R.id.password)).setText("password2");
		click(account, DialogInterface.BUTTON_POSITIVE);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.willDelete), shadowOf(warning).getTitle().toString());
		click(warning, DialogInterface.BUTTON_POSITIVE);
		assertEquals("boris", prefs().getString("username", ""));
		assertEquals(0, DAO.getInstance(app()).countPlaylists());
		assertFalse(Tools.getBaseFolder(app()).exists());
		assertEquals(0, rows(settings).getChildCount());
	}

	/**
	 * More apps starts the gallery activity; the privacy button starts an intent whose data is the
	 * policy web page address.
	 */
	@Test
	public void moreAppsAndPrivacyOpenTheirPages() {
		PreferencesActivity settings = settings();
		settings.findViewById(R.id.btnMoreApps).performClick();
		Intent gallery = shadowOf(app()).getNextStartedActivity();
		assertEquals(TCAppGalleryActivity.class.getName(), gallery.getComponent().getClassName());
		settings.findViewById(R.id.btnPrivacyPolicy).performClick();
		assertEquals("https://www.app-vendor.example/v2/mprivacy.php?rAp=0", shadowOf(app()).getNextStartedActivity().getDataString());
	}
}
