/*
 * Shows a splash image that fades in over two seconds. When the fade ends,
 * LoadingAnimationListener calls initDatabase. That call puts the saved course into MyApp and, if
 * the app's database folder has no question.db, copies the raw question resource there in 1 KB
 * chunks.
 */
package com.renlato.examhelper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.renlato.examhelper.crypto.SettingsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class LoadingActivity extends Activity {
	private ImageView backgroundView = null;
	private AlphaAnimation animation;
	
	/**
	 * Checks only that the file exists, not what it holds; an exception while locating it is
	 * logged and the file is treated as absent.
	 */
	private boolean hasDatabase(){
		boolean exists = false;
		try {
			File dbFile = getDatabasePath("question.db");
			if (dbFile.exists()) {
				exists = true;
			}
		} catch (Exception e) {
			Log.d("database wrong", e.getMessage());
		}
		return exists;
	}
	
	/*
	 * Loads the selected course and copies the bundled question database on first run;
	 * returns whether the app is registered.
	 */
	protected final boolean initDatabase(){
		SharedPreferences settings = getSharedPreferences("Setting", 0);
		SettingsStore settingsStoreTool = new SettingsStore(this);
		boolean isRegistered = settingsStoreTool.isRegistered();
		int course = settings.getInt("COURSE", 1);
		((MyApp)this.getApplicationContext()).setCourse(course);
		
		if (!hasDatabase()) {
			File dbFile = getDatabasePath("question.db");
			File fileDir = dbFile.getParentFile();
			if (!fileDir.exists()) {
				// mkdir creates only the last folder level, so the folder above the databases
				// folder must already exist.
				fileDir.mkdir();
			}
			try (FileOutputStream fos = new FileOutputStream(dbFile);
					InputStream is = this.getResources().openRawResource(R.raw.question)) {
				byte[] buffer = new byte[1024];
				int count = 0;
				// Copies until read reports no more bytes, writing only the count bytes actually
				// read on each pass.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
					fos.flush();
				}
			} catch (Exception e) {
				Log.d("file output wrong", e.getMessage());
				// A partial copy would pass as the bank on the next start.
				dbFile.delete();
			}
		}
		return isRegistered;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		
		backgroundView = (ImageView) this.findViewById(R.id.loading_background);
		// The fade runs from 10% to full opacity over 2000 ms, and its end, not a timer, triggers
		// the move to the main screen.
		animation = new AlphaAnimation(0.1f, 1.0f);
		animation.setDuration(2000);
		backgroundView.setAnimation(animation);
		animation.setAnimationListener(new LoadingAnimationListener(this));
	}
}
