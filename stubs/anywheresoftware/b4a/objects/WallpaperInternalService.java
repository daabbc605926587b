// Stand-in for B4A's live wallpaper library, written from this project's calls: the WallpaperService that Android binds.
// It starts the app's service module wallpaperservice and hands each engine to the wallpaper's subs as an LWEngine.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.ArrayList;

public class WallpaperInternalService extends WallpaperService {
	private static WallpaperInternalService current;
	private static LWManager manager;
	private final ArrayList<WallpaperEngine> engines = new ArrayList<>();

	@Override
	public void onCreate() {
		super.onCreate();
		current = this;
		startService(new Intent().setClassName(this, getPackageName() + ".wallpaperservice"));
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	private class WallpaperEngine extends Engine {
		private final LWEngine lw = new LWEngine();
		private boolean visible;
		private boolean sizePending;

		@Override
		public void onCreate(SurfaceHolder holder) {
			setTouchEventsEnabled(true);
			engines.add(this);
		}

		@Override
		public void onDestroy() {
			engines.remove(this);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			lw.setSurface(holder, width, height);
			sizePending = true;
			reportSize();
		}

		// An engine sized before the manager was initialized gets SizeChanged once it is.
		private void reportSize() {
			if (sizePending && manager != null) {
				sizePending = false;
				manager.raise("_sizechanged", lw);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			if (manager != null)
				manager.raise("_offsetchanged", lw);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			if (manager != null && manager.allowTouchEvents)
				manager.raise("_touch", lw, event.getAction(), event.getX(), event.getY());
		}
	}

	public static class LWManager {
		private String eventName;
		private boolean allowTouchEvents;
		private BA ba;
		private final Handler handler = new Handler(Looper.getMainLooper());

		public void Initialize(String eventName, boolean allowTouchEvents, BA ba) {
			this.eventName = eventName;
			this.allowTouchEvents = allowTouchEvents;
			this.ba = ba;
			manager = this;
		}

		// Raises Tick for each visible engine every interval on the main looper, in place of any earlier ticking.
		public void StartTicking(int interval) {
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					handler.postDelayed(this, interval);
					if (current != null)
						for (WallpaperEngine engine : new ArrayList<>(current.engines))
							if (engine.visible) {
								engine.reportSize();
								raise("_tick", engine.lw);
							}
				}
			}, interval);
		}

		private void raise(String event, Object... params) {
			ba.raiseEvent(params[0], eventName + event, params);
		}
	}

	public static class LWEngine {
		public CanvasWrapper.RectWrapper Rect = new CanvasWrapper.RectWrapper();
		private final CanvasWrapper canvas = new CanvasWrapper();
		private SurfaceHolder holder;
		private Bitmap frame;

		private void setSurface(SurfaceHolder holder, int width, int height) {
			this.holder = holder;
			frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvas.canvas = new Canvas(frame);
			Rect.Initialize(0, 0, width, height);
		}

		public int getScreenWidth() {
			return frame.getWidth();
		}

		public int getScreenHeight() {
			return frame.getHeight();
		}

		// The canvas the wallpaper draws on, kept from frame to frame.
		public CanvasWrapper getCanvas() {
			return canvas;
		}

		// Shows what was drawn on the engine's surface.
		public void RefreshAll() {
			Canvas surface = holder.lockCanvas();
			surface.drawBitmap(frame, 0, 0, null);
			holder.unlockCanvasAndPost(surface);
		}
	}
}
