/*
 * Gives the app two entry points: initializeProcessGlobals runs wallpaperservice's
 * _process_globals at most once per process, and the launcher activity opens the system's
 * live-wallpaper preview for WallpaperInternalService and then closes itself.
 */
package com.zenvatix.dragonfly;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.objects.WallpaperInternalService;

public class main extends Activity {
	static boolean processGlobalsRun = false;

	public static void initializeProcessGlobals() {
		if (processGlobalsRun)
			return;
		// The flag is set before the call, so a second call made while the globals run, or after
		// they threw, returns at once instead of running them again.
		processGlobalsRun = true;
		try {
			wallpaperservice._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// Opens the system's preview of this live wallpaper.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
				WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, WallpaperInternalService.class)));
		finish();
	}
}
