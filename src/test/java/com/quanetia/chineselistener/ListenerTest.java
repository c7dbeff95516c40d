/*
 * Plays downloaded playlists in the listener screen, using Robolectric's media player shadow and
 * advancing the main looper's clock to step through each word's timed clips. Each test downloads
 * lists, starts the activity with them in its intent and waits until the pager holds three pages.
 * It then reads the middle page, the control labels, saved preferences and the word rows in the
 * DAO. Settings are written to default shared preferences before the listener is built, so it
 * starts with them.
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
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quanetia.chineselistener.classes.Playlist;
import com.quanetia.chineselistener.classes.TCAutosizingTextView;
import com.quanetia.chineselistener.classes.Tools;
import com.quanetia.chineselistener.classes.Word;
import com.quanetia.chineselistener.controllers.MenuActivity;
import com.quanetia.chineselistener.controllers.ListenerActivity;
import com.quanetia.chineselistener.database.DAO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.time.Duration;

public class ListenerTest extends TestSupport {

	/**
	 * Duration every clip reports. A full pass over one word therefore takes 200 + 500 + 3000 +
	 * 500 = 4200 ms of looper time.
	 */
	static final int CLIP_MILLIS = 500;

	/**
	 * Runs before every test: each media source reports a 500 ms duration and no preparation
	 * delay, so playback ends on a known schedule.
	 */
	@Before
	public void clipsPlayForHalfASecond() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MILLIS, 0));
	}

	/**
	 * Puts the playlists into the intent as one parcelable array under INTENT_PLAYLISTARRAY, the
	 * same extra the menu's intent carries in severalListsAreChosenInTheMenu.
	 */
	static Intent listening(Playlist... playlists) {
		return new Intent(app(), ListenerActivity.class)
				.putExtra(ListenerActivity.INTENT_PLAYLISTARRAY, playlists);
	}

	/** Starts the listener and waits for its pages. */
	static ActivityController<ListenerActivity> loaded(Intent intent) {
		// setup runs create, start and resume; visible attaches the window so the pager lays out
		// its pages.
		ActivityController<ListenerActivity> controller = Robolectric.buildActivity(ListenerActivity.class, intent).setup().visible();
		// Three children are required because shownChinese reads the middle one, child 1.
		waitFor(() -> pager(controller.get()).getChildCount() == 3);
		return controller;
	}

	static ListenerActivity listen(Playlist... playlists) {
		return loaded(listening(playlists)).get();
	}

	/**
	 * Advances the main looper's clock by millis and runs every task due in that span; clip ends
	 * and pauses happen this way.
	 */
	static void play(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static ViewPager pager(ListenerActivity listener) {
		return (ViewPager) listener.findViewById(R.id.viewPager);
	}

	/** The Chinese text of the page in the middle. */
	static String shownChinese(ListenerActivity listener) {
		return ((TCAutosizingTextView) pager(listener).getChildAt(1).findViewWithTag("textViewChinese")).getText().toString();
	}

	/**
	 * At start the play toggle is checked and word 1 is shown. 4200 ms covers word 1's Chinese
	 * clip, pause and translation, so the page moves to word 2. Word 1's played count becomes 1
	 * while word 2 stays at 0, and the label reads 0 loops with 1 of 3 words done, shown as 33%.
	 */
	@Test
	public void aWordPlaysBothSidesThenThePageTurns() {
		Playlist greetings = DownloadTest.downloaded(DownloadTest.listFromCompanion("Greetings", "1", "2", "3"));
		ListenerActivity listener = listen(greetings);
		assertEquals("你好", shownChinese(listener));
		assertTrue(((ToggleButton) listener.findViewById(R.id.playbutton)).isChecked());
		// Chinese after 200 ms, the translation after the 3 s pause, then the next word
		play(200 + CLIP_MILLIS + 3000 + CLIP_MILLIS);
		assertEquals("谢谢", shownChinese(listener));
		assertEquals(1, DAO.getInstance(listener).getExistingWords(DaoTest.ids("1")).get(0).getPlayed());
		assertEquals(0, DAO.getInstance(listener).getExistingWords(DaoTest.ids("2")).get(0).getPlayed());
		assertEquals(listener.getString(R.string.numberOfLoops) + ": 0 (33%)",
				((TextView) listener.findViewById(R.id.timesLooped)).getText().toString());
	}

	/**
	 * After 200 ms the test calls the pager callbacks directly to select page 2 and settle, as a
	 * swipe forward would. Pressing play and waiting 500 + 3000 + 500 ms, without the 200 ms lead,
	 * is enough for word 2 to be counted as played once.
	 */
	@Test
	public void playAfterASwipePlaysTheNewWord() {
		Playlist greetings = DownloadTest.downloaded(DownloadTest.listFromCompanion("Greetings", "1", "2", "3"));
		ListenerActivity listener = listen(greetings);
		play(200);
		listener.onPageSelected(2);
		listener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		assertEquals("谢谢", shownChinese(listener));
		listener.findViewById(R.id.playbutton).performClick();
		play(CLIP_MILLIS + 3000 + CLIP_MILLIS);
		assertEquals(1, DAO.getInstance(listener).getExistingWords(DaoTest.ids("2")).get(0).getPlayed());
	}

	static void set(String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt(key, value).commit();
	}

	static File decrypted(String language) {
		return new File(Tools.getAudioFolder(Tools.getBaseFolder(app()), language), "decrypted");
	}

	static String text(ListenerActivity listener, int id) {
		return ((TextView) listener.findViewById(id)).getText().toString();
	}

	/**
	 * Spanish, traditional characters and numbered pinyin are saved before the screen exists. The
	 * first page therefore shows 謝謝, "xie4 xie5" and the Spanish gloss, and only the Chinese audio
	 * folder gets a "decrypted" entry.
	 */
	@Test
	public void thePagesShowTheTextsAsSet() {
		set("languageSetting", R.id.radioSpanish);
		set("charSetting", R.id.radioTradChin);
		set("pinyinSetting", R.id.radioP1ny1n);
		Playlist thanks = DownloadTest.downloaded(DownloadTest.listFromCompanion("Thanks", "2"));
		ListenerActivity listener = listen(thanks);
		View page = pager(listener).getChildAt(1);
		assertEquals("謝謝", shownChinese(listener));
		assertEquals("xie4 xie5", ((TCAutosizingTextView) page.findViewWithTag("textViewPinyin")).getText().toString());
		assertEquals("agradecer", ((TCAutosizingTextView) page.findViewWithTag("textViewTranslate")).getText().toString());
		assertTrue(decrypted("chinese").exists());
		assertFalse(decrypted("spanish").exists());
	}

	/**
	 * The Chinese count stops at x9 after twelve presses up and at x1 after twelve presses down.
	 * The translation count goes down to x0, and one press up leaves it at x1. Swap moves
	 * leftControl to index 2 of the controls. After the screen is destroyed and the Chinese marker
	 * deleted, a new listener keeps x1 and the swapped order, and only the English folder is
	 * decrypted.
	 */
	@Test
	public void swapTurnsTheOrderAndCountsKeepTheirBounds() {
		Playlist greetings = DownloadTest.downloaded(DownloadTest.listFromCompanion("Greetings", "1", "2"));
		ActivityController<ListenerActivity> controller = loaded(listening(greetings));
		ListenerActivity listener = controller.get();
		for (int i = 0; i < 12; i++) listener.findViewById(R.id.chineseLanguagePlus).performClick();
		listener.findViewById(R.id.selectedLanguageMinus).performClick();
		listener.findViewById(R.id.selectedLanguageMinus).performClick();
		assertEquals("x9", text(listener, R.id.multiplyChinese));
		assertEquals("x0", text(listener, R.id.multiplyLanguage));
		for (int i = 0; i < 12; i++) listener.findViewById(R.id.chineseLanguageMinus).performClick();
		assertEquals("x1", text(listener, R.id.multiplyChinese));
		listener.findViewById(R.id.selectedLanguagePlus).performClick();
		listener.findViewById(R.id.buttonSwap).performClick();
		assertEquals(R.id.leftControl, ((ViewGroup) listener.findViewById(R.id.playerControls)).getChildAt(2).getId());
		controller.pause().stop().destroy();
		decrypted("chinese").delete();
		// the order and the counts are remembered: the translation plays first now
		listener = listen(greetings);
		assertEquals("x1", text(listener, R.id.multiplyLanguage));
		assertEquals(R.id.leftControl, ((ViewGroup) listener.findViewById(R.id.playerControls)).getChildAt(2).getId());
		assertTrue(decrypted("english").exists());
		assertFalse(decrypted("chinese").exists());
	}

	/**
	 * Reads the listener's private "words" field by reflection and returns that list object
	 * itself, not a copy. The unchecked cast assumes it holds Word objects.
	 */
	@SuppressWarnings("unchecked")
	static List<Word> words(ListenerActivity listener) throws Exception {
		Field words = ListenerActivity.class.getDeclaredField("words");
		words.setAccessible(true);
		return (List<Word>) words.get(listener);
	}

	/**
	 * With word 4's count set to 3 and shuffle on, the queue holds 5 entries: three are word 4,
	 * and the other two come from words 5 and 6. The frequency controls show in this mode. More,
	 * then Less, move the saved count of the first queued word up by one and back, read from the
	 * DAO each time.
	 */
	@Test
	public void shuffleRepeatsWordsByTheirCount() throws Exception {
		Playlist numbers = DownloadTest.downloaded(DownloadTest.listFromCompanion("Numbers", "4", "5", "6"));
		DAO dao = DAO.getInstance(app());
		Word four = dao.getExistingWords(DaoTest.ids("4")).get(0);
		four.setCount(3);
		dao.updateWordRange(four);
		set("shuffleSetting", R.id.shuffleModeOn);
		ListenerActivity listener = listen(numbers);
		List<String> ids = DaoTest.wordIds(words(listener));
		assertEquals(5, ids.size());
		assertEquals(3, Collections.frequency(ids, "4"));
		assertTrue(listener.findViewById(R.id.frequencyHolder).isShown());
		Word current = words(listener).get(0);
		int count = current.getCount();
		listener.findViewById(R.id.ButtonMore).performClick();
		assertEquals(count + 1, dao.getExistingWords(DaoTest.ids(current.getWordId())).get(0).getCount());
		listener.findViewById(R.id.buttonLess).performClick();
		assertEquals(count, dao.getExistingWords(DaoTest.ids(current.getWordId())).get(0).getCount());
	}

	/**
	 * onePass is the 4200 ms a one-word list needs. In the default loop mode the screen stays open
	 * and the label shows one finished loop at 0%. In single mode the screen finishes after that
	 * pass. With loop-for and playbackTimes 1 it is still open at 59 s and finishing by 60 s.
	 */
	@Test
	public void playbackModesEndAsSet() {
		Playlist hello = DownloadTest.downloaded(DownloadTest.listFromCompanion("Hello", "1"));
		long onePass = 200 + CLIP_MILLIS + 3000 + CLIP_MILLIS;
		ListenerActivity loop = listen(hello);
		play(onePass);
		assertFalse(loop.isFinishing());
		assertEquals(loop.getString(R.string.numberOfLoops) + ": 1 (0%)", text(loop, R.id.timesLooped));
		set("playback", R.id.playbackSingle);
		ListenerActivity single = listen(hello);
		play(onePass);
		assertTrue(single.isFinishing());
		set("playback", R.id.playbackLoopFor);
		set("playbackTimes", 1);
		ListenerActivity loopFor = listen(hello);
		play(59000);
		assertFalse(loopFor.isFinishing());
		play(1000);
		assertTrue(loopFor.isFinishing());
	}

	/**
	 * Deleting the English clip of word 2 makes start-up show missingFilesSome. Confirming sends
	 * the menu an intent flagged INTENT_FROMLISTENER with both word ids, which are compared after
	 * sorting, and the menu restores the file. With two lists and Chinese clip 5 gone, the message
	 * names Count with one missing file. Confirming then plays the rest, starting at Greetings.
	 */
	@Test
	public void missingAudioOffersADownload() {
		Application app = app();
		Playlist greetings = DownloadTest.downloaded(DownloadTest.listFromCompanion("Greetings", "1", "2"));
		Playlist count = DownloadTest.downloaded(DownloadTest.listFromCompanion("Count", "4", "5"));
		new File(Tools.getAudioFolder(Tools.getBaseFolder(app), "english"), "2").delete();
		Robolectric.buildActivity(ListenerActivity.class, listening(greetings)).setup();
		AlertDialog dialog = DownloadTest.dialogAfterDownload();
		assertEquals(app.getString(R.string.missingFilesSome), DownloadTest.message(dialog));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent download = shadowOf(app).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), download.getComponent().getClassName());
		assertTrue(download.getBooleanExtra(MenuActivity.INTENT_FROMLISTENER, false));
		assertEquals(DaoTest.ids("1", "2"), DaoTest.sorted(download.getStringArrayListExtra(MenuActivity.INTENT_LISTCONTENTS)));
		// the menu downloads the missing word
		DownloadTest.downloaded(download);
		assertTrue(new File(Tools.getAudioFolder(Tools.getBaseFolder(app), "english"), "2").exists());
		// several lists: play without the missing words
		new File(Tools.getAudioFolder(Tools.getBaseFolder(app), "chinese"), "5").delete();
		ListenerActivity both = Robolectric.buildActivity(ListenerActivity.class, listening(greetings, count)).setup().get();
		dialog = DownloadTest.dialogAfterDownload();
		assertTrue(DownloadTest.message(dialog).contains("- Count (1 " + app.getString(R.string.missingFilesGeneric) + ")"));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> pager(both).getChildCount() == 3);
		assertEquals(app.getString(R.string.nowPlaying) + ": Greetings", text(both, R.id.currentPlaylist));
	}

	/**
	 * Choice mode is opened through textMore and the dialog's negative button. Checking rows 0 and
	 * 1 plus position 2, the footer, still sends exactly two playlists, so the footer is left out.
	 * The listener gets their words in the order 4, 1, 2 and names Count first.
	 */
	@Test
	public void severalListsAreChosenInTheMenu() throws Exception {
		Application app = app();
		DownloadTest.downloaded(DownloadTest.listFromCompanion("Greetings", "1", "2"));
		DownloadTest.downloaded(DownloadTest.listFromCompanion("Count", "4"));
		MenuActivity menu = DownloadTest.menu(new Intent(Intent.ACTION_MAIN));
		menu.findViewById(R.id.textMore).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(menu.findViewById(R.id.selectAllAccept).isShown());
		menu.getListView().setItemChecked(0, true);
		menu.getListView().setItemChecked(1, true);
		// the footer
		menu.getListView().setItemChecked(2, true);
		menu.findViewById(R.id.selectAllAccept).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(2, started.getParcelableArrayExtra(ListenerActivity.INTENT_PLAYLISTARRAY).length);
		ListenerActivity listener = loaded(started).get();
		assertEquals(DaoTest.ids("4", "1", "2"), DaoTest.wordIds(words(listener)));
		assertEquals(app.getString(R.string.nowPlaying) + ": Count", text(listener, R.id.currentPlaylist));
	}

	/**
	 * Destroying the screen after one full pass and starting the same list again resumes on word
	 * 2. The first back press only shows the pressTwiceToExit toast; the second finishes the
	 * screen.
	 */
	@Test
	public void thePositionIsRememberedAndBackTwiceLeaves() {
		Playlist greetings = DownloadTest.downloaded(DownloadTest.listFromCompanion("Greetings", "1", "2", "3"));
		ActivityController<ListenerActivity> controller = loaded(listening(greetings));
		play(200 + CLIP_MILLIS + 3000 + CLIP_MILLIS);
		controller.pause().stop().destroy();
		ListenerActivity listener = listen(greetings);
		assertEquals("谢谢", shownChinese(listener));
		listener.onBackPressed();
		assertFalse(listener.isFinishing());
		assertEquals(listener.getString(R.string.pressTwiceToExit), ShadowToast.getTextOfLatestToast());
		listener.onBackPressed();
		assertTrue(listener.isFinishing());
	}
}
