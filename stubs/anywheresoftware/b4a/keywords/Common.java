// Stand-in for B4A's keywords (Common), written from this project's calls.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.Arrays;
import java.util.Random;

public class Common {
	public static final Object Null = null;
	public static final boolean True = true;
	public static final boolean False = false;
	private static final Random random = new Random();

	public static class File {
		public static String getDirAssets() {
			return "AssetsDir";
		}
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static double Sin(double radians) {
		return Math.sin(radians);
	}

	public static double Abs(double number) {
		return Math.abs(number);
	}

	// A whole number from min, included, to max, excluded.
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.setObject(Arrays.asList(array));
		return list;
	}

	/**
	 * Only the width and height are filled in this stub, while B4A's LayoutValues also carries the
	 * display's Scale.
	 */
	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics display = BA.applicationContext.getResources().getDisplayMetrics();
		LayoutValues values = new LayoutValues();
		values.Width = display.widthPixels;
		values.Height = display.heightPixels;
		return values;
	}
}
