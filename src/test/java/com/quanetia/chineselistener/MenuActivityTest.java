/*
 * Checks the main menu built by Robolectric: its list shows playlists saved through the DAO, and
 * the landscape layout places the browse button in the top bar rather than the centre area.
 */
package com.quanetia.chineselistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanetia.chineselistener.controllers.MenuActivity;
import com.quanetia.chineselistener.database.DAO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;

public class MenuActivityTest extends TestSupport {

	/**
	 * One saved playlist must give exactly one adapter row besides the footer views, and that
	 * row's textLine shows the playlist's name. The settings control is shown at start.
	 */
	@Test
	public void menuListsTheSavedPlaylists() {
		DAO dao = DAO.getInstance(RuntimeEnvironment.getApplication());
		dao.writePlayListAndWords(-1, "Fruit", new ArrayList<>(Arrays.asList("1")), null, null);
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		ListView list = controller.get().getListView();
		assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Fruit", ((TextView) row.findViewById(R.id.textLine)).getText().toString());
		assertTrue(controller.get().findViewById(R.id.settings).isShown());
	}

	/**
	 * The "land" qualifier selects landscape resources, where the browse button inside
	 * linearLayoutCenter must not be shown.
	 */
	@Test
	@Config(qualifiers = "land")
	public void landscapeMovesBrowseToTheTopBar() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertTrue(menu.findViewById(R.id.linearLayoutTop).isShown());
		assertFalse(menu.findViewById(R.id.linearLayoutCenter).findViewById(R.id.btnBrowse).isShown());
	}
}
