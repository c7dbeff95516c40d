package com.quanetia.chineselistener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quanetia.chineselistener.database.DAO;
import com.quanetia.chineselistener.database.MySQLiteHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import vendorserver.VendorServer;

/**
 * Base of the app's tests: the server stand-in runs, each test gets a fresh database, since the app keeps its database
 * helpers in static fields; waitFor runs the main looper until the app's background tasks are
 * done.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

	@BeforeClass
	public static void vendorServer() throws Exception {
		VendorServer.ensureRunning();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	@Before
	public void freshDatabase() throws Exception {
		for (Class<?> singleton : new Class<?>[] {DAO.class, MySQLiteHelper.class}) {
			java.lang.reflect.Field instance = singleton.getDeclaredField("mInstance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** Clicks a dialog's button and runs what it posts. */
	public static void click(android.app.AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
