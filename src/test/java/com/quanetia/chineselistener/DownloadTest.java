package com.quanetia.chineselistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quanetia.chineselistener.classes.Playlist;
import com.quanetia.chineselistener.classes.Tools;
import com.quanetia.chineselistener.controllers.ListenerActivity;
import com.quanetia.chineselistener.controllers.MenuActivity;
import com.quanetia.chineselistener.database.DAO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import vendorserver.VendorServer;

public class DownloadTest extends TestSupport {

	@BeforeClass
	public static void server() throws Exception {
		VendorServer.ensureRunning();
	}

	static Intent listFromCompanion(String name, String... contents) {
		return new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)
				.putExtra(MenuActivity.INTENT_LISTNAME, name)
				.putStringArrayListExtra(MenuActivity.INTENT_LISTCONTENTS, new ArrayList<>(Arrays.asList(contents)))
				.putExtra(MenuActivity.INTENT_USERNAME, "anna")
				.putExtra(MenuActivity.INTENT_PASSWORD, "secret1");
	}

	@Test
	public void listFromCompanionIsDownloadedSavedAndPlayed() {
		Application app = RuntimeEnvironment.getApplication();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class,
				listFromCompanion("Greetings", "1:你好", "2:谢谢", "3:再见")).setup().get();
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ListenerActivity.class.getName(), started.getComponent().getClassName());
		Playlist playlist = (Playlist) started.getParcelableArrayExtra(ListenerActivity.INTENT_PLAYLISTARRAY)[0];
		assertEquals("Greetings", playlist.getName());
		DAO dao = DAO.getInstance(app);
		assertEquals(3, dao.getSizeOfPlaylist(playlist.getId()));
		assertEquals(3, dao.getPlayListWords(playlist).size());
		File base = Tools.getBaseFolder(app);
		assertTrue(new File(Tools.getAudioFolder(base, "chinese"), "2").length() > 0);
		assertTrue(new File(Tools.getAudioFolder(base, "english"), "2").length() > 0);
		assertEquals(1, menu.getListAdapter().getCount());
	}
}
