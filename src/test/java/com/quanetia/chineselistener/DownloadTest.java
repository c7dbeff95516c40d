/*
 * Starts MenuActivity with list extras, the way another app hands over a list. It checks that the
 * words and their audio are downloaded from the test server, saved as a playlist and passed to
 * ListenerActivity. It also checks how refused lists, a missing network, a wrong account and
 * incomplete data are reported. downloaded() waits for the listener to start and returns its first
 * playlist; dialogAfterDownload waits past progress dialogs for the dialog that ends a download.
 */
package com.quanetia.chineselistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.quanetia.chineselistener.classes.Playlist;
import com.quanetia.chineselistener.classes.Tools;
import com.quanetia.chineselistener.controllers.ListenerActivity;
import com.quanetia.chineselistener.controllers.MenuActivity;
import com.quanetia.chineselistener.database.DAO;
import com.quanetia.chineselistener.database.PlaylistDataSource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class DownloadTest extends TestSupport {

	/**
	 * An entry may be a bare id or an id followed by a colon and text; both forms are used below.
	 * The account extras carry the credentials used for the download.
	 */
	static Intent listFromCompanion(String name, String... contents) {
		return new Intent(app(), MenuActivity.class)
				.putExtra(MenuActivity.INTENT_LISTNAME, name)
				.putStringArrayListExtra(MenuActivity.INTENT_LISTCONTENTS, new ArrayList<>(Arrays.asList(contents)))
				.putExtra(MenuActivity.INTENT_USERNAME, "anna")
				.putExtra(MenuActivity.INTENT_PASSWORD, "secret1");
	}

	static MenuActivity menu(Intent intent) {
		return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
	}

	/** Waits for the download and returns the playlist that the listener was started on. */
	static Playlist downloaded(Intent intent) {
		Application app = app();
		menu(intent);
		// Peeking leaves the intent in place until it exists; getNextStartedActivity then takes it
		// off the queue.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ListenerActivity.class.getName(), started.getComponent().getClassName());
		// Only the first playlist of the handed array is returned.
		return (Playlist) started.getParcelableArrayExtra(ListenerActivity.INTENT_PLAYLISTARRAY)[0];
	}

	static AlertDialog dialogAfterDownload() {
		// ProgressDialog is an AlertDialog, so the wait skips it to reach the dialog shown after
		// the download.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(R.id.loginErrorMsg)).getText().toString();
	}

	@Test
	public void listFromCompanionIsDownloadedSavedAndPlayed() {
		Application app = app();
		Playlist playlist = downloaded(listFromCompanion("Greetings", "1:你好", "2:谢谢", "3:再见"));
		assertEquals("Greetings", playlist.getName());
		DAO dao = DAO.getInstance(app);
		assertEquals(3, dao.getSizeOfPlaylist(playlist.getId()));
		assertEquals(3, dao.getPlayListWords(playlist).size());
		File base = Tools.getBaseFolder(app);
		// Each word's audio lands in a file named after its id, once in the chinese folder and
		// once in the english folder.
		assertTrue(new File(Tools.getAudioFolder(base, "chinese"), "2").length() > 0);
		assertTrue(new File(Tools.getAudioFolder(base, "english"), "2").length() > 0);
		assertTrue(dao.getPlaylist(playlist.getId()).getSize() > 0);
		// A plain launch of the menu then lists the saved playlist as its only row.
		MenuActivity menu = menu(new Intent(Intent.ACTION_MAIN));
		assertEquals(1, menu.getListAdapter().getCount());
		assertEquals("Greetings", ((Playlist) menu.getListAdapter().getItem(0)).getName());
	}

	@Test
	public void listsThatCannotBeTakenSayWhy() {
		menu(listFromCompanion("Empty"));
		assertEquals(app().getString(R.string.noWordsinList), ShadowToast.getTextOfLatestToast());
		// 201 copies of one id are enough to be refused as too many.
		String[] tooMany = new String[201];
		Arrays.fill(tooMany, "1");
		menu(listFromCompanion("Long", tooMany));
		assertEquals(app().getString(R.string.tooManyWordsinList), ShadowToast.getTextOfLatestToast());
		// A list named WORDS_LIST_FROM_TC is refused as a reserved name.
		menu(listFromCompanion(PlaylistDataSource.WORDS_LIST_FROM_TC, "1"));
		assertEquals(app().getString(R.string.reservedPlayListName), ShadowToast.getTextOfLatestToast());
		// None of the three refused lists was saved.
		assertEquals(0, DAO.getInstance(app()).countPlaylists());
	}

	@Test
	public void aTrainingListReplacesThePreviousOne() {
		Application app = app();
		// A training list ignores its given name and is stored under NAME_OF_WORDS_LIST_FROM_TC.
		Playlist first = downloaded(listFromCompanion("ignored", "1", "2").putExtra(MenuActivity.INTENT_LISTTRAINING, true));
		assertEquals(PlaylistDataSource.NAME_OF_WORDS_LIST_FROM_TC, first.getName());
		Playlist second = downloaded(listFromCompanion("ignored", "2", "3").putExtra(MenuActivity.INTENT_LISTTRAINING, true));
		// The second training list reuses the playlist id instead of adding a new playlist.
		assertEquals(first.getId(), second.getId());
		DAO dao = DAO.getInstance(app);
		ArrayList<String> ids = dao.getPlayListWordIds(second);
		Collections.sort(ids);
		assertEquals(Arrays.asList("2", "3"), ids);
		// Word 1 was only in the first list, so it is removed from the database and its chinese
		// audio file is deleted.
		assertTrue(dao.getExistingWords(new ArrayList<>(Arrays.asList("1"))).isEmpty());
		assertFalse(new File(Tools.getAudioFolder(Tools.getBaseFolder(app), "chinese"), "1").exists());
	}

	@Test
	public void withoutNetworkNothingIsDownloaded() {
		Application app = app();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		menu(listFromCompanion("Greetings", "1"));
		// Without an active network the dialog is already there, so no wait is needed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.troubleConnecting), shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(R.string.errorUknownHost), message(dialog));
	}

	@Test
	public void aWrongAccountFailsTheLogin() {
		menu(listFromCompanion("Greetings", "1").putExtra(MenuActivity.INTENT_PASSWORD, "wrong"));
		AlertDialog dialog = dialogAfterDownload();
		assertEquals(app().getString(R.string.loginFailed), shadowOf(dialog).getTitle().toString());
		// A failed login saves no playlist.
		assertEquals(0, DAO.getInstance(app()).countPlaylists());
	}

	@Test
	public void incompleteDataIsSavedAndOffersARetry() {
		Application app = app();
		// Of ids 1 and 11 only one gets stored, as the assertions below show, and the playlist is
		// kept with one word and one missing.
		menu(listFromCompanion("Study", "1", "11"));
		AlertDialog dialog = dialogAfterDownload();
		assertEquals(app.getString(R.string.incompleteData), shadowOf(dialog).getTitle().toString());
		DAO dao = DAO.getInstance(app);
		Playlist saved = dao.getPlaylist(dao.getPlaylistId("Study"));
		assertNotNull(saved);
		assertEquals(1, saved.getMissingWords());
		assertEquals(1, dao.getSizeOfPlaylist(saved.getId()));
		// The positive button retries; the wait passes once a new dialog with the incompleteData
		// title replaces the first one.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog
				&& app.getString(R.string.incompleteData).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
	}
}
