package com.renlato.examhelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;

import standin.LicenceServer;

/** The phone the app runs on: device set-up, the launcher, and following the screens it opens. */
public final class Host {
	/** The port that examhelper.baseUrl names in the build (-Dlicence.port=... picks another). */
	static final int LICENCE_PORT = java.net.URI.create(System.getProperty("examhelper.baseUrl")).getPort();
	/**
	 * A fixed device ID, compared against request bodies and the log file.
	 */
	static final String IMEI = "867530900000007";

	/**
	 * Assigned only when this class's own start call binds the port.
	 */
	static LicenceServer licenceServer;

	private Host() {
	}

	/** Sets the device up as a phone would be and starts the licence server stand-in. */
	public static void setUpDevice() throws IOException {
		// A BindException means the port is already served, and set-up carries on.
		try {
			licenceServer = LicenceServer.start(LICENCE_PORT);
		} catch (BindException alreadyRunning) {
			// another sandbox of this JVM serves the port
		}
		Context context = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId(IMEI);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every data source reports 300 ms length and prepares with no delay, so media players in
		// the app can start.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/** Starts the launcher through its launcher intent and lets the splash end. */
	public static Activity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
		// 2500 ms of looper time must cover the splash delay, or follow finds nothing started.
		ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
		return follow(splash);
	}

	/** Starts the activity that the given one started last, as the system would. */
	public static <T extends Activity> T follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails naming the screen rather than with a NullPointerException on the intent.
		if (next == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
		}
		return start(next);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			// Unchecked cast: T is whatever the caller assigns to, so a wrong type shows up as
			// ClassCastException there.
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T activity = Robolectric.buildActivity(cls, intent).setup().get();
			// Runs posted work so the returned screen is settled.
			ShadowLooper.idleMainLooper();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts of the visible text views and buttons on the screen. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// An invisible group hides its children, so their texts are skipped too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons extend TextView, so their labels count; empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
