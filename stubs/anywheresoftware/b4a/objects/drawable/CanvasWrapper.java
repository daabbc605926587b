// Stand-in for B4A's CanvasWrapper with its bitmap and rectangle wrappers, written from this project's calls.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	public Canvas canvas;

	// A null src draws the whole bitmap.
	public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
		canvas.drawBitmap(bitmap, src, dest, null);
	}

	// Draws the bitmap turned by degrees about dest's centre.
	public void DrawBitmapRotated(Bitmap bitmap, Rect src, Rect dest, float degrees) {
		canvas.save();
		canvas.rotate(degrees, dest.exactCenterX(), dest.exactCenterY());
		canvas.drawBitmap(bitmap, src, dest, null);
		canvas.restore();
	}

	public static class BitmapWrapper {
		private Bitmap bitmap;

		public void Initialize(String dir, String fileName) throws IOException {
			try (InputStream in = dir.equals(Common.File.getDirAssets())
					? BA.applicationContext.getAssets().open(fileName)
					: new FileInputStream(new File(dir, fileName))) {
				// A file that cannot be decoded leaves the bitmap null in this stub, where B4A's
				// Bitmap.Initialize throws an error.
				bitmap = BitmapFactory.decodeStream(in);
			}
		}

		public Bitmap getObject() {
			return bitmap;
		}
	}

	public static class RectWrapper {
		private Rect rect;

		public void Initialize(int left, int top, int right, int bottom) {
			rect = new Rect(left, top, right, bottom);
		}

		public void setLeft(int left) {
			rect.left = left;
		}

		public void setTop(int top) {
			rect.top = top;
		}

		public void setRight(int right) {
			rect.right = right;
		}

		public void setBottom(int bottom) {
			rect.bottom = bottom;
		}

		public int getCenterX() {
			return rect.centerX();
		}

		public int getCenterY() {
			return rect.centerY();
		}

		public Rect getObject() {
			return rect;
		}
	}
}
