/*
 * Starts wallpaperservice when the device reports that booting has completed; broadcasts with any
 * other action are ignored.
 */
package com.zenvatix.dragonfly;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class bootreceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
			context.startService(new Intent(context, wallpaperservice.class));
	}
}
