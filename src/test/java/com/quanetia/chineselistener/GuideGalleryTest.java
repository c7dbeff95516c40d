/*
 * Exercises the about screen, the app gallery, the menu's companion-app button and the first-run
 * language picker under Robolectric. Every check reads something the platform recorded: the HTML
 * last handed to the help WebView, the next intent the application started, or the latest alert
 * dialog. The variant and the saved "languageSetting" change between screens, and helpPage builds
 * a new about screen on each call, so each change shows in the next page it reads.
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
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanetia.chineselistener.controllers.AboutActivity;
import com.quanetia.chineselistener.controllers.ChineseListenerApp;
import com.quanetia.chineselistener.controllers.MenuActivity;
import com.quanetia.shared.appgallery.TCAppGalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class GuideGalleryTest extends TestSupport {

	/**
	 * Builds a new about screen and returns the HTML given to loadDataWithBaseURL on its WebView.
	 * The WebView must be the first child of the content frame or the cast fails.
	 */
	static String helpPage() {
		AboutActivity guide = Robolectric.buildActivity(AboutActivity.class).setup().get();
		ViewGroup content = (ViewGroup) guide.findViewById(android.R.id.content);
		return shadowOf((WebView) content.getChildAt(0)).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * The default page links to the Play Store details page and not to market.android.com. After
	 * setVariant(57) another store link appears. With variant 90 plus Russian saved, both the text
	 * and the link switch, and the link now ends in the ".ru" package. The closing quote in each
	 * expected string anchors the match at the end of the href value.
	 */
	@Test
	public void theGuideLinksToTheStoreOfTheVariantInTheChosenLanguage() {
		String english = helpPage();
		assertTrue(english.contains("href=\"https://play.google.com/store/apps/details?id=com.quanetia.trainchinese\""));
		assertFalse(english.contains("market.android.com"));
		ChineseListenerApp.setVariant(57);
		assertTrue(helpPage().contains("http://www.amazon.com/gp/mas/dl/android?p=com.quanetia.trainchinese\""));
		ChineseListenerApp.setVariant(90);
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("languageSetting", R.id.radioRussian).commit();
		String russian = helpPage();
		assertTrue(russian.contains("Руководство"));
		assertTrue(russian.contains("http://www.samsungapps.com/appquery/appDetail.as?appId=com.quanetia.trainchinese.ru\""));
	}

	/** Lets the pager scroll for a second, drawing the screen as the device would. */
	static void scroll(TCAppGalleryActivity gallery) {
		// Draws the window into an off-screen bitmap of its own size, so each pass runs the views'
		// draw code.
		android.view.View screen = gallery.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		// Twenty steps of 50 ms make one second of looper time. Drawing after each step lets
		// ViewPager advance its smooth scroll, which moves forward from computeScroll during
		// drawing.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			screen.draw(canvas);
		}
	}

	@Test
	public void theGalleryPagesThroughTheAppsAndInstallOpensTheStore() {
		TCAppGalleryActivity.openGallery(app(), 27);
		TCAppGalleryActivity gallery = Robolectric.buildActivity(TCAppGalleryActivity.class,
				shadowOf(app()).getNextStartedActivity()).setup().visible().get();
		TextView description = (TextView) gallery.findViewById(R.id.app_gallery_description_text);
		assertEquals(app().getString(R.string.app_gallery_trainchinese), description.getText().toString());
		gallery.findViewById(R.id.app_gallery_next).performClick();
		scroll(gallery);
		assertEquals(1, ((ViewPager) gallery.findViewById(R.id.app_gallery_pager)).getCurrentItem());
		assertEquals(app().getString(R.string.app_gallery_writer), description.getText().toString());
		gallery.findViewById(R.id.app_gallery_install).performClick();
		assertEquals("market://details?id=com.quanetia.chinesewriterlite", shadowOf(app()).getNextStartedActivity().getDataString());
		gallery.findViewById(R.id.app_gallery_previous).performClick();
		scroll(gallery);
		assertEquals(app().getString(R.string.app_gallery_trainchinese), description.getText().toString());
	}

	/**
	 * Without the companion package, the button shows tcNotFound and the positive button opens its
	 * market page. After the test installs the package and registers a launcher activity for its
	 * ACTION_MAIN/CATEGORY_LAUNCHER intent, the same click starts that package instead.
	 */
	@Test
	public void theTrainchineseButtonLaunchesTheAppOrOffersTheStore() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.buttonTrainchinese).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.tcNotFound), shadowOf(ask).getTitle().toString());
		click(ask, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.quanetia.trainchinese", shadowOf(app()).getNextStartedActivity().getDataString());

		PackageInfo trainchinese = new PackageInfo();
		trainchinese.packageName = "com.quanetia.trainchinese";
		shadowOf(app().getPackageManager()).installPackage(trainchinese);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.quanetia.trainchinese";
		launcher.activityInfo.name = "com.quanetia.trainchinese.Start";
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.quanetia.trainchinese"), launcher);
		menu.findViewById(R.id.buttonTrainchinese).performClick();
		assertEquals("com.quanetia.trainchinese", shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());
	}

	/**
	 * With the German device locale, menu setup shows the picker at once. Confirming with Russian
	 * checked stores that radio's view id, not a language code, under "languageSetting".
	 */
	@Test
	@Config(qualifiers = "de")
	public void anUnsupportedDeviceLanguageAsksForTheLanguage() {
		Robolectric.buildActivity(MenuActivity.class).setup();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((RadioGroup) picker.findViewById(R.id.languageRadios)).check(R.id.radioRussian);
		click(picker, DialogInterface.BUTTON_POSITIVE);
		assertEquals(R.id.radioRussian, PreferenceManager.getDefaultSharedPreferences(app()).getInt("languageSetting", 0));
	}
}
