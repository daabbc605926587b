/*
 * Renders one second of the wallpaper to a PNG for a person to look at, asserting nothing. The
 * qualifiers give 360 by 640 dp at xhdpi, twice mdpi, so the screen bitmap is 720 by 1280 pixels.
 */
package com.zenvatix.dragonfly;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the wallpaper as Android does when a user picks it, runs it for a second and writes what it shows to target/wallpaper.png. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowWallpaper {
	@Test
	public void show() throws Exception {
		Host host = new Host();
		host.run(1000);
		// The target folder must already exist in the working directory, or opening the file
		// throws.
		try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
			host.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
