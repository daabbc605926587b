/*
 * Runs an animated live wallpaper: a lake background that cycles through twenty asset images, with
 * two sprite dragonflies flying across it that drop off the screen when tapped. The service part
 * creates one shared BA context per process and forwards broadcast intents to itself under the
 * b4a_internal_intent extra. It raises service_create, service_start and service_destroy by name.
 * _service_create sets up a wallpaper manager with event prefix lwm and a timer whose events are
 * named dragontimer. The timer advances the lake image, lwm_tick repaints background and
 * dragonflies, lwm_sizechanged sets the band for re-entry heights, and lwm_touch flags hit
 * dragonflies. All animation state lives in static fields shared by these handlers, so lwm_tick
 * depends on _service_create having filled the image list, frame rectangles and bitmaps first.
 */
package com.zenvatix.dragonfly;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.WallpaperInternalService;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class wallpaperservice extends Service {
	/**
	 * Forwards any broadcast it receives to the service, wrapping the original intent in the
	 * b4a_internal_intent extra so handleStart can unwrap it; a null intent starts the service
	 * with no extra.
	 */
	public static class wallpaperservice_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            android.content.Intent in = new android.content.Intent(context, wallpaperservice.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
     */
    static wallpaperservice mostCurrent;
	public static WallpaperInternalService.LWManager _wallpapermanager = null;
public static WallpaperInternalService.LWManager _previewmanager = null;
public static WallpaperInternalService.LWEngine _wallpaperengine = null;
public static boolean _initflag = false;
public static String _encodedlabel = "";
public static CanvasWrapper.BitmapWrapper _backgroundbitmap = null;
public static int _lakeindex = 0;
public static CanvasWrapper.BitmapWrapper _lakebitmap = null;
public static String _orientation = "";
public static CanvasWrapper.RectWrapper _screenrect = null;
public static CanvasWrapper.RectWrapper _lakerect = null;
public static int _tickinterval = 0;
public static int _sparecountera = 0;
public static int _screenwidthsaved = 0;
public static int _frameindexa = 0;
public static int _frameindexb = 0;
/**
 * Holds the twenty asset names added in _service_create; _lakeimagepos indexes it and
 * _dragontimer_tick keeps that index in 0..19, so Get stays inside the list.
 */
public static anywheresoftware.b4a.objects.collections.List _lakeimagenames = null;
public static int _lakeimagepos = 0;
public static int _sparecounterb = 0;
public static int _sparecounterc = 0;
public static boolean _spareflaga = false;
public static boolean _spareflagb = false;
public static anywheresoftware.b4a.phone.PhoneEvents _phoneevents = null;
public static int _sparecounterd = 0;
/**
 * Left edge of dragonfly 1's drawn rectangle in pixels; it goes below -100 at the left turn and
 * past the layout width plus 100 at the right turn.
 */
public static int _dragonfly1x = 0;
public static float _sparescalea = 0f;
public static int _sparecountere = 0;
public static float _sparescaleb = 0f;
public static anywheresoftware.b4a.objects.Timer _dragontimer = null;
public static int _screenwidth = 0;
public static int _screenheight = 0;
public static int _shortside = 0;
public static int _longside = 0;
public static anywheresoftware.b4a.objects.collections.Map _settingsmap = null;
public static long _starttimemillis = 0L;
/**
 * Seven source rectangles, one per 141x113 frame of the sprite strip, filled in _service_create
 * and indexed by _frameindexa and _frameindexb.
 */
public static CanvasWrapper.RectWrapper[] _framerects = null;
public static int _framerectcount = 0;
public static CanvasWrapper.BitmapWrapper _dragonfly1bitmap = null;
public static CanvasWrapper.RectWrapper _dragonfly1rect = null;
public static anywheresoftware.b4a.objects.Timer _animationtimer = null;
public static anywheresoftware.b4a.objects.Timer _touchtimer = null;
public static int _dragonfly1y = 0;
public static int _sparecounterf = 0;
public static int _sparecounterg = 0;
public static int _sparecounterh = 0;
/**
 * 0 while flying left, drawn at 25 degrees with dragonfly_v3.png; 1 while flying right, drawn at
 * -25 degrees with dragonfly_v4.png. _dragonfly2state uses the same codes.
 */
public static int _dragonfly1state = 0;
public static int _sparecounteri = 0;
public static anywheresoftware.b4a.keywords.LayoutValues _layoutvalues = null;
/**
 * Vertical band in pixels, set by lwm_sizechanged, from which both dragonflies take a new y when
 * they turn or finish falling.
 */
public static int _dragonfly1min = 0;
public static int _dragonfly1max = 0;
public static int _dragonflywidth = 0;
public static int _dragonflyheight = 0;
public static int _sparecounterm = 0;
public static float _sparescalec = 0f;
public static float _sparescaled = 0f;
/**
 * Set by lwm_touch; while true the dragonfly drops 15 pixels per tick instead of flying, and
 * lwm_tick clears it once it is below the screen.
 */
public static boolean _dragonfly1touched = false;
public static boolean _dragonfly2touched = false;
public static float _sparescalee = 0f;
public static CanvasWrapper.RectWrapper _dragonfly2rect = null;
public static int _dragonfly2x = 0;
public static int _dragonfly2y = 0;
public static CanvasWrapper.BitmapWrapper _dragonfly2bitmap = null;
public static int _sparecountern = 0;
public static int _dragonfly2state = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
private anywheresoftware.b4a.objects.ServiceHelper _service;
/**
 * One BA context per process, created by the first onCreate and kept across later service
 * re-creations; events are raised through it by name.
 */
public static anywheresoftware.b4a.BA processBA;
public com.zenvatix.dragonfly.main _main = null;
public com.zenvatix.dragonfly.bootreceiver _bootreceiver = null;
public static Class<?> getObject() {
		return wallpaperservice.class;
	}
    @Override
	public void onCreate() {
        mostCurrent = this;
        // Only the first creation in a process builds the BA, loads the subs and runs
        // main.initializeProcessGlobals; a later re-creation reuses the existing context.
        if (processBA == null) {
			processBA = new anywheresoftware.b4a.BA(this, null, null, "com.zenvatix.dragonfly", "wallpaperservice");
            main.initializeProcessGlobals();
			// Fills htSubs with this class's subs so raiseEvent and handleStart can find them by
			// event name.
			processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
		
        // Marks the context as not paused; onDestroy sets it back to paused.
        processBA.setActivityPaused(false);
        anywheresoftware.b4a.keywords.Common.Log("** Service (wallpaperservice) Create **");
        processBA.raiseEvent(null, "service_create");
		
    }
	@Override
	 public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        handleStart(intent);
        // START_NOT_STICKY: if the process is killed, Android does not restart the service by
        // itself.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onStart(android.content.Intent intent, int startId) {
        handleStart(intent);
    }
    private void handleStart(android.content.Intent intent) {
		anywheresoftware.b4a.keywords.Common.Log("** Service (wallpaperservice) Start **");
        // When no service_start sub is loaded, a start is only logged.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // The intent is passed only when the sub declares a parameter; the broadcast intent
            // forwarded by wallpaperservice_BR takes precedence over the start intent, and a null
            // intent leaves the wrapper without an intent.
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else
                        iw.setObject(intent);
                }
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        // service_destroy is raised before service and mostCurrent are cleared, so its handler
        // still runs while they are set.
        anywheresoftware.b4a.keywords.Common.Log("** Service (wallpaperservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
/**
 * Handles the tick of _animationtimer, created with event name dragontimer at 42 ms, so the lake
 * picture changes about every 42 ms and the twenty images cycle in roughly 840 ms; lwm_tick and
 * lwm_offsetchanged load the same position again before drawing.
 */
public static String  _dragontimer_tick() throws Exception{
 // advance to the next lake image, wrapping after the twentieth
_lakeimagepos = (int) (_lakeimagepos+1);
if (_lakeimagepos>19) { 
_lakeimagepos = (int) (0);};
_lakebitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),String.valueOf(_lakeimagenames.Get(_lakeimagepos)));
return "";
}
/**
 * Resets the engine rectangle to the whole screen using the size stored by lwm_sizechanged, then
 * draws the current lake image stretched into it; a Null source draws the entire bitmap. lwm_tick
 * later draws its background into this same engine.Rect. Before lwm_sizechanged has run, width and
 * height are still 0 from _process_globals.
 */
public static String  _lwm_offsetchanged(WallpaperInternalService.LWEngine _engine) throws Exception{
_engine.Rect.setLeft((int) (0));
_engine.Rect.setTop((int) (0));
_engine.Rect.setRight(_screenwidth);
_engine.Rect.setBottom(_screenheight);
_lakebitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),String.valueOf(_lakeimagenames.Get(_lakeimagepos)));
_engine.getCanvas().DrawBitmap((android.graphics.Bitmap)(_lakebitmap.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_engine.Rect.getObject()));
_lakeindex = (int) (_lakeindex+1);
if (_lakeindex>19) { 
_lakeindex = (int) (0);};
_engine.RefreshAll();
return "";
}
/**
 * Width strictly greater than height counts as landscape, so a square screen takes the portrait
 * branch; the band is computed from _layoutvalues.Height, not from the engine height just read.
 */
public static String  _lwm_sizechanged(WallpaperInternalService.LWEngine _engine) throws Exception{
_screenheight = _engine.getScreenHeight();
_screenwidth = _engine.getScreenWidth();
if (_screenwidth>_screenheight) { 
_shortside = _screenheight;
_longside = _screenwidth;
 // vertical band in which the dragonflies reappear
_dragonfly1min = (int) (_layoutvalues.Height*0.26);
_dragonfly1max = (int) (_layoutvalues.Height*0.45);
_orientation = "landscape";
 }else {
_shortside = _screenwidth;
_longside = _screenheight;
// Example with _layoutvalues.Height 1920 in portrait: min is (int)(1920*0.31) = 595 and max is
// (int)(1920*0.75) = 1440.
_dragonfly1min = (int) (_layoutvalues.Height*0.31);
_dragonfly1max = (int) (_layoutvalues.Height*0.75);
_orientation = "portrait";
 };
return "";
}
/**
 * Paints one frame: re-reads the device layout, reloads and draws the current lake image over
 * engine.Rect, then moves and draws each dragonfly and refreshes. Drawing the background first is
 * what covers the previous frame's dragonflies.
 */
public static String  _lwm_tick(WallpaperInternalService.LWEngine _engine) throws Exception{
_layoutvalues = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA);
_lakebitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),String.valueOf(_lakeimagenames.Get(_lakeimagepos)));
_engine.getCanvas().DrawBitmap((android.graphics.Bitmap)(_lakebitmap.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_engine.Rect.getObject()));
 // first dragonfly: flies back and forth until touched, then falls off the screen
if (_dragonfly1touched==anywheresoftware.b4a.keywords.Common.False) { 
if (_dragonfly1state==0) { 
_dragonfly1bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dragonfly_v3.png");
// (int)(x-2.6) truncates toward zero, so the step depends on the sign: from 100 it gives 97, a 3
// pixel move, while from -10 it gives -12, a 2 pixel move.
_dragonfly1x = (int) (_dragonfly1x-2.6);
// Sin(y) lies between -1 and 1, so after truncation the top is y or y-1; the 91x63 destination is
// smaller than the 141x113 source frame, so the sprite is drawn scaled down.
_dragonfly1rect.setTop((int) (_dragonfly1y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly1y)));
_dragonfly1rect.setLeft(_dragonfly1x);
_dragonfly1rect.setRight((int) (_dragonfly1x+91));
_dragonfly1rect.setBottom((int) (_dragonfly1y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly1y)+63.0));
_engine.getCanvas().DrawBitmapRotated((android.graphics.Bitmap)(_dragonfly1bitmap.getObject()),(android.graphics.Rect)(_framerects[_frameindexa].getObject()),(android.graphics.Rect)(_dragonfly1rect.getObject()),25);
// Once fully past the left edge it turns: state 1, the right-facing strip, and one step back to
// the right.
if (_dragonfly1x<-100) { 
_dragonfly1state = (int) (1);
_dragonfly1bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dragonfly_v4.png");
_dragonfly1x = (int) (_dragonfly1x+2.6);
 };
 }else 
{ if (_dragonfly1state==1) { 
// Moving right, truncation again makes the step sign-dependent: -98 becomes -95, but 100 becomes
// 102.
_dragonfly1x = (int) (_dragonfly1x+2.6);
_dragonfly1rect.setTop((int) (_dragonfly1y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly1y)));
_dragonfly1rect.setLeft(_dragonfly1x);
_dragonfly1rect.setRight((int) (_dragonfly1x+91));
_dragonfly1rect.setBottom((int) (_dragonfly1y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly1y)+63.0));
_engine.getCanvas().DrawBitmapRotated((android.graphics.Bitmap)(_dragonfly1bitmap.getObject()),(android.graphics.Rect)(_framerects[_frameindexa].getObject()),(android.graphics.Rect)(_dragonfly1rect.getObject()),-25);
// It turns only after passing 100 pixels beyond the right edge, and takes a new random height from
// the band for the next leftward pass.
if (_dragonfly1x>_layoutvalues.Width+100) { 
_dragonfly1state = (int) (0);
_dragonfly1y = (int) (anywheresoftware.b4a.keywords.Common.Rnd(_dragonfly1min,_dragonfly1max));
 };
 }}
;
 }else {
// Falling: x stays fixed and y grows by 15 each tick; the rectangle is set before the increment,
// so each frame draws the previous y. The -90 or 90 rotation follows the direction the dragonfly
// was flying.
if (_dragonfly1state==0) { 
_dragonfly1rect.setTop((int) (_dragonfly1y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly1y)));
_dragonfly1rect.setLeft(_dragonfly1x);
_dragonfly1rect.setRight((int) (_dragonfly1x+91));
_dragonfly1rect.setBottom((int) (_dragonfly1y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly1y)+63.0));
_dragonfly1y = (int) (_dragonfly1y+15);
_engine.getCanvas().DrawBitmapRotated((android.graphics.Bitmap)(_dragonfly1bitmap.getObject()),(android.graphics.Rect)(_framerects[_frameindexa].getObject()),(android.graphics.Rect)(_dragonfly1rect.getObject()),-90);
 }else {
_dragonfly1rect.setTop((int) (_dragonfly1y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly1y)));
_dragonfly1rect.setLeft(_dragonfly1x);
_dragonfly1rect.setRight((int) (_dragonfly1x+91));
_dragonfly1rect.setBottom((int) (_dragonfly1y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly1y)+63.0));
_dragonfly1y = (int) (_dragonfly1y+15);
_engine.getCanvas().DrawBitmapRotated((android.graphics.Bitmap)(_dragonfly1bitmap.getObject()),(android.graphics.Rect)(_framerects[_frameindexa].getObject()),(android.graphics.Rect)(_dragonfly1rect.getObject()),90);
 };
// 80 pixels below the bottom it is released: touched clears and a new y comes from the band, while
// state and x are kept, so it resumes flying from the column where it fell.
if (_dragonfly1y>_layoutvalues.Height+80) { 
_dragonfly1touched = anywheresoftware.b4a.keywords.Common.False;
_dragonfly1y = (int) (anywheresoftware.b4a.keywords.Common.Rnd(_dragonfly1min,_dragonfly1max));
 };
 };
// Refreshes after dragonfly 1; a second RefreshAll follows dragonfly 2.
_engine.RefreshAll();
// Adding 4 and resetting above 5 alternates the frame between 0 and 4 (0, 4, 8 becomes 0, 4, ...),
// so only two of the seven frames are shown.
_frameindexa = (int) (_frameindexa+4);
if (_frameindexa>5) { 
_frameindexa = (int) (0);
 };
_frameindexb = (int) (_frameindexb+4);
if (_frameindexb>5) { 
_frameindexb = (int) (0);
 };
 // second dragonfly: same behaviour, starting in the opposite direction
if (_dragonfly2touched==anywheresoftware.b4a.keywords.Common.False) { 
// Dragonfly 2 starts in state 1 and reloads dragonfly_v4.png each tick in that state; its state 0
// branch does not reload and keeps the v3 bitmap loaded at the turn.
if (_dragonfly2state==1) { 
_dragonfly2bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dragonfly_v4.png");
_dragonfly2x = (int) (_dragonfly2x+2.6);
_dragonfly2rect.setTop((int) (_dragonfly2y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly2y)));
_dragonfly2rect.setLeft(_dragonfly2x);
_dragonfly2rect.setRight((int) (_dragonfly2x+91));
_dragonfly2rect.setBottom((int) (_dragonfly2y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly2y)+63.0));
_engine.getCanvas().DrawBitmapRotated((android.graphics.Bitmap)(_dragonfly2bitmap.getObject()),(android.graphics.Rect)(_framerects[_frameindexb].getObject()),(android.graphics.Rect)(_dragonfly2rect.getObject()),-25);
// It turns after 80 pixels past the right edge rather than 100, and keeps its height; dragonfly 2
// picks its new y at the left turn instead.
if (_dragonfly2x>_layoutvalues.Width+80) { 
_dragonfly2state = (int) (0);
_dragonfly2bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dragonfly_v3.png");
_dragonfly2x = (int) (_dragonfly2x-2.6);
 };
 }else if(_dragonfly2state==0) { 
_dragonfly2x = (int) (_dragonfly2x-2.6);
_dragonfly2rect.setTop((int) (_dragonfly2y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly2y)));
_dragonfly2rect.setLeft(_dragonfly2x);
_dragonfly2rect.setRight((int) (_dragonfly2x+91));
_dragonfly2rect.setBottom((int) (_dragonfly2y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly2y)+63.0));
_engine.getCanvas().DrawBitmapRotated((android.graphics.Bitmap)(_dragonfly2bitmap.getObject()),(android.graphics.Rect)(_framerects[_frameindexb].getObject()),(android.graphics.Rect)(_dragonfly2rect.getObject()),25);
// Same -100 left limit as dragonfly 1, with the new height taken from dragonfly 1's band.
if (_dragonfly2x<-100) { 
_dragonfly2state = (int) (1);
_dragonfly2y = (int) (anywheresoftware.b4a.keywords.Common.Rnd(_dragonfly1min,_dragonfly1max));
 };
 };
 }else {
if (_dragonfly2state==0) { 
_dragonfly2rect.setTop((int) (_dragonfly2y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly2y)));
_dragonfly2rect.setLeft(_dragonfly2x);
_dragonfly2rect.setRight((int) (_dragonfly2x+91));
_dragonfly2rect.setBottom((int) (_dragonfly2y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly2y)+63.0));
_dragonfly2y = (int) (_dragonfly2y+15);
_engine.getCanvas().DrawBitmapRotated((android.graphics.Bitmap)(_dragonfly2bitmap.getObject()),(android.graphics.Rect)(_framerects[_frameindexb].getObject()),(android.graphics.Rect)(_dragonfly2rect.getObject()),-90);
 }else {
_dragonfly2rect.setTop((int) (_dragonfly2y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly2y)));
_dragonfly2rect.setLeft(_dragonfly2x);
_dragonfly2rect.setRight((int) (_dragonfly2x+91));
_dragonfly2rect.setBottom((int) (_dragonfly2y+anywheresoftware.b4a.keywords.Common.Sin(_dragonfly2y)+63.0));
_dragonfly2y = (int) (_dragonfly2y+15);
_engine.getCanvas().DrawBitmapRotated((android.graphics.Bitmap)(_dragonfly2bitmap.getObject()),(android.graphics.Rect)(_framerects[_frameindexb].getObject()),(android.graphics.Rect)(_dragonfly2rect.getObject()),90);
 };
if (_dragonfly2y>_layoutvalues.Height+80) { 
_dragonfly2touched = anywheresoftware.b4a.keywords.Common.False;
_dragonfly2y = (int) (anywheresoftware.b4a.keywords.Common.Rnd(_dragonfly1min,_dragonfly1max));
 };
 };
_engine.RefreshAll();
return "";
}
/**
 * Only action 0 counts, and the hit box is a 40x40 square with strict bounds: for a centre at
 * (300, 400), a touch at (315, 390) hits while (320, 400) misses. Dragonfly 1 is tested first, so
 * a touch over both marks only it. The 180 degree draw uses the whole sprite strip and is not
 * followed by RefreshAll; the next lwm_tick paints the lake over it.
 */
public static String  _lwm_touch(WallpaperInternalService.LWEngine _engine,int _action,float _x,float _y) throws Exception{
 // a touch within 20 pixels of a dragonfly's centre makes it fall
if (_action==0 && anywheresoftware.b4a.keywords.Common.Abs(_dragonfly1rect.getCenterX()-_x)<20 && anywheresoftware.b4a.keywords.Common.Abs(_dragonfly1rect.getCenterY()-_y)<20) { 
_dragonfly1touched = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.Log("dragonfly 1 touched");
_engine.getCanvas().DrawBitmapRotated((android.graphics.Bitmap)(_dragonfly1bitmap.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_dragonfly1rect.getObject()),180);
 }else if(_action==0 && anywheresoftware.b4a.keywords.Common.Abs(_dragonfly2rect.getCenterX()-_x)<20 && anywheresoftware.b4a.keywords.Common.Abs(_dragonfly2rect.getCenterY()-_y)<20) { 
anywheresoftware.b4a.keywords.Common.Log("dragonfly 2 touched");
_dragonfly2touched = anywheresoftware.b4a.keywords.Common.True;
_engine.getCanvas().DrawBitmapRotated((android.graphics.Bitmap)(_dragonfly2bitmap.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_dragonfly2rect.getObject()),180);
 };
return "";
}
/**
 * Gives the shared static fields fresh wrapper objects and default values; loading assets and
 * sizing rectangles happen later in _service_create.
 */
public static String  _process_globals() throws Exception{
_wallpapermanager = new WallpaperInternalService.LWManager();
_previewmanager = new WallpaperInternalService.LWManager();
_wallpaperengine = new WallpaperInternalService.LWEngine();
_initflag = anywheresoftware.b4a.keywords.Common.False;
_encodedlabel = BA.__b(new byte[]{}, 637466);
_backgroundbitmap = new CanvasWrapper.BitmapWrapper();
_lakeindex = (int) (0);
_lakebitmap = new CanvasWrapper.BitmapWrapper();
_orientation = "";
_screenrect = new CanvasWrapper.RectWrapper();
_lakerect = new CanvasWrapper.RectWrapper();
_tickinterval = 0;
_sparecountera = (int) (0);
_screenwidthsaved = (int) (0);
_frameindexa = (int) (0);
_frameindexb = (int) (0);
_lakeimagenames = new anywheresoftware.b4a.objects.collections.List();
_lakeimagepos = (int) (0);
_sparecounterb = (int) (0);
_sparecounterc = (int) (0);
_spareflaga = anywheresoftware.b4a.keywords.Common.False;
_spareflagb = anywheresoftware.b4a.keywords.Common.False;
_phoneevents = new anywheresoftware.b4a.phone.PhoneEvents();
_sparecounterd = (int) (0);
_dragonfly1x = (int) (0);
_sparescalea = 0f;
_sparecountere = (int) (0);
_sparescaleb = 0f;
_dragontimer = new anywheresoftware.b4a.objects.Timer();
_screenwidth = 0;
_screenheight = 0;
_shortside = 0;
_longside = 0;
_settingsmap = new anywheresoftware.b4a.objects.collections.Map();
_starttimemillis = 0L;
// A new array holds only nulls, so each slot gets its own RectWrapper before _service_create calls
// Initialize on every element.
_framerects = new CanvasWrapper.RectWrapper[(int) (7)];
{
int length = _framerects.length;
for (int i = 0;i < length;i++) {
_framerects[i] = new CanvasWrapper.RectWrapper();
}
}
;
_framerectcount = (int) (0);
_dragonfly1bitmap = new CanvasWrapper.BitmapWrapper();
_dragonfly1rect = new CanvasWrapper.RectWrapper();
_animationtimer = new anywheresoftware.b4a.objects.Timer();
_touchtimer = new anywheresoftware.b4a.objects.Timer();
_dragonfly1y = (int) (0);
_sparecounterf = (int) (0);
_sparecounterg = (int) (0);
_sparecounterh = (int) (0);
_dragonfly1state = (int) (0);
_sparecounteri = (int) (0);
_layoutvalues = new anywheresoftware.b4a.keywords.LayoutValues();
_dragonfly1min = (int) (0);
_dragonfly1max = (int) (0);
_dragonflywidth = (int) (0);
_dragonflyheight = (int) (0);
_sparecounterm = (int) (0);
_sparescalec = 0f;
_sparescaled = 0f;
_dragonfly1touched = anywheresoftware.b4a.keywords.Common.False;
_dragonfly2touched = anywheresoftware.b4a.keywords.Common.False;
_sparescalee = 0f;
_dragonfly2rect = new CanvasWrapper.RectWrapper();
_dragonfly2x = (int) (0);
_dragonfly2y = (int) (0);
_dragonfly2bitmap = new CanvasWrapper.BitmapWrapper();
_sparecountern = (int) (0);
_dragonfly2state = (int) (0);
return "";
}
/**
 * The lwm prefix matches the lwm_ handlers in this class, and the timer named dragontimer matches
 * _dragontimer_tick, which it drives every 42 ms.
 */
public static String  _service_create() throws Exception{
_wallpapermanager.Initialize("lwm",anywheresoftware.b4a.keywords.Common.True,processBA);
_animationtimer.Initialize(processBA,"dragontimer",(long) (42));
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_sparecounteri = (int) (25);
_sparecountern = (int) (-25);
// Starting rectangles are 141x113; lwm_tick resizes them to 91x63 on its first frame.
_dragonfly1rect.Initialize(200,300,200+141,300+113);
_dragonfly2rect.Initialize(0,200,0+141,200+113);
// The bitmaps match the starting states set below: v3 for dragonfly 1 in state 0 and v4 for
// dragonfly 2 in state 1.
_dragonfly1bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dragonfly_v3.png");
_dragonfly2bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dragonfly_v4.png");
_lakeimagenames.Initialize();
_backgroundbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lake-1.jpg");
// Twenty names at indexes 0 to 19, matching the wrap after 19 in _dragontimer_tick.
_lakeimagenames.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"lake-1.jpg","lake-2.jpg","lake-3.jpg","lake-4.jpg","lake-5.jpg","lake-6.jpg","lake-7.jpg","lake-8.jpg","lake-9.jpg","lake-10.jpg","lake-11.jpg","lake-12.jpg","lake-13.jpg","lake-14.jpg","lake-15.jpg","lake-16.jpg","lake-17.jpg","lake-18.jpg","lake-19.jpg","lake-20.jpg"}));
// Read before the start positions below, which are computed from it.
_layoutvalues = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(processBA);
 // source rectangles of the seven 141x113 frames in the sprite strip
_framerectcount = (int) (0);
// Frame i covers x from i*141 to (i+1)*141 at full height; for example, frame 4 spans 564 to 705.
for (int _i = 0; _i <= 6; _i++) {
_framerects[_framerectcount].Initialize(_i*141,0,(_i+1)*141,113);
_framerectcount = (int) (_framerectcount+1);
 }
_tickinterval = (int) (5);
// Starts the lwm_tick callbacks with an interval of 5.
_wallpapermanager.StartTicking(_tickinterval);
_frameindexa = (int) (0);
_frameindexb = (int) (0);
// Dragonfly 1 starts at the right edge heading left and dragonfly 2 partly past the left edge
// heading right, 300 and 400 pixels above the bottom.
_dragonfly1x = (int) (_layoutvalues.Width);
_dragonfly2x = -50;
_dragonfly1y = (int) (_layoutvalues.Height-300);
_dragonfly2y = (int) (_layoutvalues.Height-400);
_dragonflywidth = (int) (91);
_dragonflyheight = (int) (63);
_dragonfly1touched = anywheresoftware.b4a.keywords.Common.False;
_dragonfly2touched = anywheresoftware.b4a.keywords.Common.False;
_sparescalee = (float) (_layoutvalues.Height*0.35);
_dragonfly1state = (int) (0);
_dragonfly2state = (int) (1);
return "";
}
/**
 * Stops only the animation timer.
 */
public static String  _service_destroy() throws Exception{
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Does no work on start; all setup happens in _service_create.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
