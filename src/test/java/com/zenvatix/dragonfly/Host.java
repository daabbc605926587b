/*
 * Stands in for the system in tests by building the two services and one engine in the order the
 * constructor shows, then letting tests advance time with run and feed touches with touch. Every
 * frame the wallpaper posts ends up in screen through the proxied surface, so tests read that
 * bitmap to see what was shown.
 */
package com.zenvatix.dragonfly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import anywheresoftware.b4a.objects.WallpaperInternalService;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Does Android's part when a user picks this wallpaper: one engine on a surface over a bitmap the size of the display. */
class Host {
	final Bitmap screen;
	final SurfaceHolder surface;
	final WallpaperService.Engine engine;
	final ServiceController<? extends Service> service;

	Host() throws ClassNotFoundException {
		WallpaperInternalService wallpaper = Robolectric.setupService(WallpaperInternalService.class);
		// Creating WallpaperInternalService asks for the app's service module with startService,
		// but Robolectric only records that request, so the intent is taken back here and that
		// service is created and started by hand.
		Intent started = shadowOf(wallpaper).getNextStartedService();
		service = Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
				.create().startCommand(0, 1);
		DisplayMetrics display = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		screen = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
		// lockCanvas returns a new Canvas over screen and every other method returns null, so
		// unlockCanvasAndPost does nothing and any method with a primitive result would throw
		// NullPointerException.
		surface = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(screen) : null);
		engine = wallpaper.onCreateEngine();
		engine.onCreate(surface);
		engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, screen.getWidth(), screen.getHeight());
		// The stub's LWManager raises Tick only for engines marked visible, so without this step
		// nothing would be drawn.
		engine.onVisibilityChanged(true);
	}

	void run(int milliseconds) {
		// Moves the main looper's clock ahead and runs every task that falls due, so a timer fires
		// once for each full interval that passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
