/*
 * Serves as a run command rather than a check: it launches the app on the host as the other tests
 * do, draws the landing screen's decor view into an ARGB bitmap with native graphics, writes it as
 * a PNG under target, and prints the landing class, its visible texts and the image path.
 */
package com.renlato.examhelper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start command: runs the launcher on the host and shows where it landed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Host.setUpDevice();
		Activity landed = Host.launch();
		View screen = landed.getWindow().getDecorView();
		// Width and height come from the decor view as laid out by the launch, so the image
		// matches the screen one to one.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Landed on: " + landed.getClass().getName());
		System.out.println("Texts: " + Host.texts(landed));
		System.out.println("Screenshot: " + png);
	}
}
