/*
 * Drives BrowseOfficialListsActivity under Robolectric against the running test server. It checks
 * moving through the official list tree and handing a chosen list to MenuActivity, and it covers
 * premium lists, lists from the account, the data notice, the licence banner and account
 * verification. The helpers build the activity for a structureId, read row names from its adapter,
 * click rows by name and wait for dialogs or started activities; waitFor, click and app come from
 * TestSupport.
 */
package com.quanetia.chineselistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quanetia.chineselistener.classes.Playlist;
import com.quanetia.chineselistener.controllers.BrowseOfficialListsActivity;
import com.quanetia.chineselistener.controllers.ChineseListenerApp;
import com.quanetia.chineselistener.controllers.MenuActivity;
import com.quanetia.chineselistener.database.DAO;
import com.quanetia.chineselistener.publicstore.PublicStore;
import com.quanetia.chineselistener.publicstore.TCContentGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import vendorserver.VendorServer;

public class BrowseTest extends TestSupport {

	static void account(String username, String password) {
		// Saves the account where the app reads it. Setting dataNotification to true keeps the
		// data notice from opening; theDataNoticeCanBeTurnedOff shows that true is the value
		// stored once the notice is dismissed.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("username", username)
				.putString("password", password).putBoolean("dataNotification", true).commit();
	}

	static BrowseOfficialListsActivity browse(int structureId) {
		BrowseOfficialListsActivity browse = Robolectric.buildActivity(BrowseOfficialListsActivity.class,
				new Intent(app(), BrowseOfficialListsActivity.class).putExtra("structureId", structureId)).setup().get();
		// Idling the main looper runs posted work, so rows from the stored structure are in place
		// before the caller reads them; lists loaded from the account arrive later and need
		// waitFor.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return browse;
	}

	static ListView list(BrowseOfficialListsActivity browse) {
		return (ListView) browse.findViewById(R.id.mainListView);
	}

	static List<String> rows(BrowseOfficialListsActivity browse) {
		List<String> names = new ArrayList<>();
		ListAdapter adapter = list(browse).getAdapter();
		// A missing adapter yields an empty list instead of failing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) names.add(((TCContentGroup) adapter.getItem(i)).getName());
		return names;
	}

	static void clickRow(BrowseOfficialListsActivity browse, String name) {
		ListView list = list(browse);
		// Clicks the row's own view, built fresh from the adapter at the position of the given
		// name.
		list.getAdapter().getView(rows(browse).indexOf(name), null, list).performClick();
	}

	/** Waits for the list's download to be handed to the menu. */
	static Intent handedToMenu() {
		// Peeks first so the intent is consumed only once it exists; getNextStartedActivity then
		// removes it, so a later wait sees the next activity.
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void browsingFromTheRootToAListDownloadsIt() {
		account("anna", "secret1");
		BrowseOfficialListsActivity browse = browse(0);
		assertEquals(List.of("Basics", "Greetings"), rows(browse));
		ListView list = list(browse);
		// The badge of the second row, Greetings, shows 3, the same number of ids that is handed
		// over below.
		assertEquals("3", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textBadge)).getText().toString());
		clickRow(browse, "Basics");
		// Inside a folder, the first row is "Official lists", ahead of the folder's children.
		assertEquals(List.of("Official lists", "Numbers", "Family"), rows(browse));
		// Back returns to the root rows instead of closing the activity.
		browse.onBackPressed();
		assertEquals(List.of("Basics", "Greetings"), rows(browse));
		clickRow(browse, "Greetings");
		Intent download = handedToMenu();
		assertEquals("Greetings", download.getStringExtra(MenuActivity.INTENT_LISTNAME));
		assertEquals(DaoTest.ids("1", "2", "3"), download.getStringArrayListExtra(MenuActivity.INTENT_LISTCONTENTS));
		// The handed-over intent is run through MenuActivity to check that all three words end up
		// stored.
		Playlist greetings = DownloadTest.downloaded(download);
		assertEquals(3, DAO.getInstance(app()).getSizeOfPlaylist(greetings.getId()));
	}

	@Test
	public void aFolderCannotGoIntoItsOwnList() throws Exception {
		// Browsing once first makes the structure available to the PublicStore that is read below.
		browse(0);
		PublicStore store = new PublicStore(app(), 0);
		assertTrue(store.readStructure());
		TCContentGroup basics = store.getChildrenOfGroup(store.getRoot(), false).get(0);
		TCContentGroup numbers = store.getChildrenOfGroup(basics, false).get(0);
		assertEquals("Numbers", numbers.getName());
		// Numbers is a child of Basics, so making Numbers the parent of Basics is refused and
		// Basics stays under the root.
		assertFalse(store.assignGroupToParent(basics, numbers, false));
		assertTrue(store.getChildrenOfGroup(store.getRoot(), false).contains(basics));
	}

	@Test
	public void premiumListsNeedFullAccessOrASubscription() {
		account("anna", "secret1");
		BrowseOfficialListsActivity browse = browse(0);
		clickRow(browse, "Basics");
		clickRow(browse, "Family");
		// With the default variant, the click ends in a connection error dialog, payingSubscriber
		// is stored as false and no activity starts.
		waitFor(() -> app().getString(R.string.connectionErrorTitle).equals(title(ShadowAlertDialog.getLatestAlertDialog())));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("payingSubscriber", true));
		assertEquals(null, shadowOf(app()).getNextStartedActivity());

		ChineseListenerApp.setVariant(57);
		browse = browse(0);
		clickRow(browse, "Basics");
		clickRow(browse, "Family");
		assertEquals(DaoTest.ids("8", "9", "10"), handedToMenu().getStringArrayListExtra(MenuActivity.INTENT_LISTCONTENTS));
	}

	@Test
	public void theDataNoticeCanBeTurnedOff() {
		// This test leaves out account(), so dataNotification is not yet set and the notice opens.
		ChineseListenerApp.setVariant(30);
		browse(0);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals(app().getString(R.string.dataNotificationTxt), ((TextView) notice.findViewById(R.id.dialogText)).getText().toString());
		notice.findViewById(R.id.smallOK).performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("dataNotification", false));
		// Resetting ShadowDialog makes the null check below mean that the second browse opened no
		// dialog at all.
		ShadowDialog.reset();
		browse(0);
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void myListsComeFromTheAccount() {
		ChineseListenerApp.setVariant(30);
		account("anna", "secret1");
		// structureId 1 shows the account's own lists, which arrive after the activity is set up.
		BrowseOfficialListsActivity browse = browse(1);
		waitFor(() -> rows(browse).contains("Travel"));
		assertEquals(List.of("Travel", "Parents"), rows(browse));
		clickRow(browse, "Travel");
		assertEquals(DaoTest.ids("1", "3"), handedToMenu().getStringArrayListExtra(MenuActivity.INTENT_LISTCONTENTS));

		account("anna", "wrong");
		BrowseOfficialListsActivity retried = browse(1);
		waitFor(() -> app().getString(R.string.connectionErrorTitle).equals(title(ShadowAlertDialog.getLatestAlertDialog())));
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// The wrong password yields errorPleaseRetry, and the dialog carries a password field for
		// the new try.
		assertEquals(app().getString(R.string.errorPleaseRetry), DownloadTest.message(again));
		((EditText) again.findViewById(R.id.password)).setText("secret1");
		click(again, DialogInterface.BUTTON_POSITIVE);
		// The retry reloads the same activity, so the rows appear in retried rather than in a new
		// activity.
		waitFor(() -> rows(retried).contains("Travel"));

		// With no active network the error dialog exists as soon as browse returns, so no wait is
		// needed.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		browse(1);
		assertEquals(app().getString(R.string.errorUknownHost), DownloadTest.message(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void theGooglePlayBuildIsRefusedItsLicence() {
		account("anna", "secret1");
		BrowseOfficialListsActivity browse = browse(0);
		assertTrue(browse.findViewById(R.id.banner).isShown());
		assertEquals(app().getString(R.string.licenseCheckerFailed), DownloadTest.message(ShadowAlertDialog.getLatestAlertDialog()));
		// The banner shows, the licence check fails, and afterwards the variant reads 27.
		assertEquals(27, ChineseListenerApp.getVariant());
	}

	static AlertDialog upgradeDialog(BrowseOfficialListsActivity browse) {
		browse.findViewById(R.id.banner).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static AlertDialog accountDialog(BrowseOfficialListsActivity browse) {
		upgradeDialog(browse).findViewById(R.id.button_upgrade_sub).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Submits the account and returns the message of the answer. */
	static String submit(AlertDialog accountDialog, String username, String password) {
		((EditText) accountDialog.findViewById(R.id.editUsername)).setText(username);
		((EditText) accountDialog.findViewById(R.id.editPassword)).setText(password);
		accountDialog.findViewById(R.id.btnSubmit).performClick();
		// The wait skips the account dialog itself and any progress dialog, since ProgressDialog
		// is an AlertDialog, until a dialog with a message is the latest one.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != accountDialog
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void theBannerOpensTheUpgrade() {
		BrowseOfficialListsActivity browse = browse(0);
		upgradeDialog(browse).findViewById(R.id.button_upgrade_store).performClick();
		// The store button opens the app's own market page.
		assertEquals("market://details?id=com.quanetia.chineselistener", shadowOf(app()).getNextStartedActivity().getDataString());
		AlertDialog account = accountDialog(browse);
		// An empty username and password are refused with app_gallery_verify_failed_empty.
		assertEquals(app().getString(R.string.app_gallery_verify_failed_empty), submit(account, "", ""));
	}

	@Test
	public void accountsAreVerifiedAgainstTheServer() throws Exception {
		BrowseOfficialListsActivity browse = browse(0);
		// A valid account that does not pay is reported as free, and the payingSubscriber key is
		// not written.
		assertEquals(app().getString(R.string.app_gallery_verify_succeeded_free), submit(accountDialog(browse), "anna", "secret1"));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).contains("payingSubscriber"));

		assertEquals(app().getString(R.string.app_gallery_verify_failed_user), submit(accountDialog(browse), "anna", "wrong"));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		// After a wrong password, the neutral button reopens the account dialog with the username
		// kept.
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("anna", ((EditText) again.findViewById(R.id.editUsername)).getText().toString());

		// Stopping the server turns the same check into app_gallery_verify_failed_network; the
		// finally block restarts it so later tests find it running.
		VendorServer.stopRunning();
		try {
			assertEquals(app().getString(R.string.app_gallery_verify_failed_network), submit(again, "anna", "secret1"));
		} finally {
			VendorServer.ensureRunning();
		}
	}
}
