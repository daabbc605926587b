/*
 * Checks the wallpaper by driving it through Host, then reading wallpaperservice's static fields
 * and the pixels on screen. An asset is known by the colour of its top-left pixel and a frame by
 * the set of distinct colours it holds, so these checks pass only while every image drawn is one
 * flat colour. The looper time each test runs decides exactly how many ticks have fired.
 */
package com.zenvatix.dragonfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;

import anywheresoftware.b4a.objects.WallpaperInternalService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Statics can outlive a test, so main's once-only flag and wallpaperservice.processBA are
	 * cleared first, and nothing an earlier test set up carries over through them.
	 */
	@Before
	public void newProcess() {
		main.processGlobalsRun = false;
		wallpaperservice.processBA = null;
	}

	@Test
	public void startDrawsTheLakeOverTheScreenAndBothDragonfliesOnIt() throws Exception {
		Host host = new Host();
		host.run(30);
		// The whole screen may hold only the lake's colour and both dragonflies' colours, so the
		// lake covers every pixel and both dragonflies are drawn.
		assertEquals(Set.of(colour("lake-1.jpg"), colour("dragonfly_v3.png"), colour("dragonfly_v4.png")), colours(host.screen));
		// Statics are not reset here, so this checks a service module created again in the same
		// process: 40 ms later dragonfly 1's x must be the display width minus 24.
		host.service.destroy();
		Robolectric.buildService(wallpaperservice.class).create();
		host.run(40);
		assertEquals(app.getResources().getDisplayMetrics().widthPixels - 24, wallpaperservice._dragonfly1x);
	}

	@Test
	public void sizeChangeSetsOrientationAndBand() throws Exception {
		Host host = new Host();
		int height = app.getResources().getDisplayMetrics().heightPixels;
		assertEquals("portrait", wallpaperservice._orientation);
		// The portrait band is 31% to 75% of the display height, truncated: for a height of 1000
		// that is 310 to 750.
		assertEquals((int) (height * 0.31), wallpaperservice._dragonfly1min);
		assertEquals((int) (height * 0.75), wallpaperservice._dragonfly1max);
		// Swapping width and height turns the surface sideways; the expected band still comes from
		// the same display height, 260 to 450 for 1000.
		host.engine.onSurfaceChanged(host.surface, PixelFormat.RGBA_8888, host.screen.getHeight(), host.screen.getWidth());
		assertEquals("landscape", wallpaperservice._orientation);
		assertEquals((int) (height * 0.26), wallpaperservice._dragonfly1min);
		assertEquals((int) (height * 0.45), wallpaperservice._dragonfly1max);
	}

	@Test
	public void offsetChangeDrawsTheCurrentLakeOverTheScreen() throws Exception {
		Host host = new Host();
		host.run(50);
		// The stub ignores every offset value and only raises OffsetChanged. The 50 ms already run
		// hold one 42 ms lake step, so the redraw must show lake-2 alone, with no dragonfly over
		// it.
		host.engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -host.screen.getWidth() / 2, 0);
		assertEquals(Set.of(colour("lake-2.jpg")), colours(host.screen));
	}

	@Test
	public void lakeTimerStepsThroughTheTwentyPicturesAndWraps() throws Exception {
		Host host = new Host();
		// Each 42 ms must bring exactly one picture: step % 20 + 1 gives lake-2 after step 1,
		// lake-20 after step 19, lake-1 after step 20 and lake-2 again after step 21.
		for (int step = 1; step <= 21; step++) {
			host.run(42);
			assertEquals(colour("lake-" + (step % 20 + 1) + ".jpg"), wallpaperservice._lakebitmap.getObject().getPixel(0, 0));
		}
	}

	@Test
	public void dragonfliesFlyTurnPastTheEdgesAndComeBackInsideTheBand() throws Exception {
		Host host = new Host();
		int width = app.getResources().getDisplayMetrics().widthPixels;
		// Past the left edge (x + 91 < 0) a dragonfly's state becomes 1 and its picture
		// dragonfly_v4; past the right edge (x > width) its state becomes 0 and its picture
		// dragonfly_v3.
		flyUntil(host, () -> wallpaperservice._dragonfly1state == 1);
		assertTrue(wallpaperservice._dragonfly1x + 91 < 0);
		assertEquals(colour("dragonfly_v4.png"), wallpaperservice._dragonfly1bitmap.getObject().getPixel(0, 0));
		flyUntil(host, () -> wallpaperservice._dragonfly2state == 0);
		assertTrue(wallpaperservice._dragonfly2x > width);
		assertEquals(colour("dragonfly_v3.png"), wallpaperservice._dragonfly2bitmap.getObject().getPixel(0, 0));
		flyUntil(host, () -> wallpaperservice._dragonfly1state == 0);
		assertTrue(wallpaperservice._dragonfly1x > width);
		// Each turn must pick a y inside the band; assertInBand checks both dragonflies against
		// dragonfly 1's min and max, min included and max excluded.
		assertInBand(wallpaperservice._dragonfly1y);
		flyUntil(host, () -> wallpaperservice._dragonfly2state == 1);
		assertTrue(wallpaperservice._dragonfly2x + 91 < 0);
		assertInBand(wallpaperservice._dragonfly2y);
	}

	@Test
	public void touchDownNearADragonflyMakesItFallThenFlyAgain() throws Exception {
		Host host = new Host();
		host.run(100);
		// The touches below do not advance the looper, so dragonfly 1 stays at this centre between
		// them, and the move must not count as a touch.
		int x = wallpaperservice._dragonfly1rect.getCenterX(), y = wallpaperservice._dragonfly1rect.getCenterY();
		host.touch(MotionEvent.ACTION_MOVE, x, y);
		host.touch(MotionEvent.ACTION_DOWN, x + 20, y);
		assertFalse(wallpaperservice._dragonfly1touched || wallpaperservice._dragonfly2touched);
		// 20 pixels to the right misses, yet 19 right and 19 up hits though it lies about 26.9
		// pixels away, so each axis is compared on its own rather than the distance.
		host.touch(MotionEvent.ACTION_DOWN, x + 19, y - 19);
		assertTrue(wallpaperservice._dragonfly1touched);
		assertFalse(wallpaperservice._dragonfly2touched);
		int fallen = wallpaperservice._dragonfly1y;
		// While touched, dragonfly 1 drops exactly 15 pixels per 5 ms tick; fallen tracks the
		// expected y and so ends one step past the last y seen.
		while (wallpaperservice._dragonfly1touched) {
			assertEquals(fallen, wallpaperservice._dragonfly1y);
			host.run(5);
			fallen += 15;
		}
		// The fall lasts until it is more than 80 pixels below the bottom, and the dragonfly then
		// comes back inside the band.
		assertTrue(fallen > app.getResources().getDisplayMetrics().heightPixels + 80);
		assertInBand(wallpaperservice._dragonfly1y);
		host.touch(MotionEvent.ACTION_DOWN, wallpaperservice._dragonfly2rect.getCenterX(), wallpaperservice._dragonfly2rect.getCenterY());
		assertTrue(wallpaperservice._dragonfly2touched);
	}

	@Test
	public void broadcastStartsTheServiceWithItsIntent() {
		// Any action will do: the receiver must start wallpaperservice and pass the broadcast on
		// as the b4a_internal_intent extra.
		Intent broadcast = new Intent("com.zenvatix.dragonfly.WAKE");
		new wallpaperservice.wallpaperservice_BR().onReceive(app, broadcast);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(wallpaperservice.class.getName(), started.getComponent().getClassName());
		assertEquals(broadcast.getAction(), started.<Intent>getParcelableExtra("b4a_internal_intent").getAction());
		Robolectric.buildService(wallpaperservice.class, started).create().startCommand(0, 1);
	}

	@Test
	public void bootStartsTheService() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Delivery is queued on the main looper, so nothing is started until the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(wallpaperservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void launcherOpensThePreviewOfThisWallpaperAndFinishes() {
		main launcher = Robolectric.buildActivity(main.class).create().get();
		Intent preview = shadowOf(launcher).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName(app, WallpaperInternalService.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(launcher.isFinishing());
	}

	// Ticks until the condition holds, both dragonflies moving on every tick.
	private static void flyUntil(Host host, BooleanSupplier condition) {
		for (int tick = 0; !condition.getAsBoolean(); tick++) {
			// 300 ticks of 5 ms cap the wait at 1.5 s of looper time.
			assertTrue(tick < 300);
			int x1 = wallpaperservice._dragonfly1x, x2 = wallpaperservice._dragonfly2x;
			host.run(5);
			// Both x values must change on every tick, so neither dragonfly pauses, not even while
			// turning.
			assertNotEquals(x1, wallpaperservice._dragonfly1x);
			assertNotEquals(x2, wallpaperservice._dragonfly2x);
		}
	}

	private static void assertInBand(int y) {
		assertTrue(y >= wallpaperservice._dragonfly1min && y < wallpaperservice._dragonfly1max);
	}

	private int colour(String asset) throws IOException {
		try (InputStream in = app.getAssets().open(asset)) {
			return BitmapFactory.decodeStream(in).getPixel(0, 0);
		}
	}

	private static Set<Integer> colours(Bitmap bitmap) {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return Arrays.stream(pixels).boxed().collect(Collectors.toSet());
	}
}
