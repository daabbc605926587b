// Stand-in for B4A's runtime class BA, written from this project's calls: it finds a module's subs and raises its events.
package anywheresoftware.b4a;

import android.app.Service;
import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class BA {
	public static Context applicationContext;
	public final HashMap<String, Method> htSubs = new HashMap<>();
	public Service service;

	public BA(Context context, Object layout, BA sharedProcessBA, String packageName, String className) {
		applicationContext = context.getApplicationContext();
	}

	public void loadHtSubs(Class<?> module) {
		for (Method sub : module.getDeclaredMethods())
			if (Modifier.isStatic(sub.getModifiers()) && sub.getName().startsWith("_"))
				htSubs.put(sub.getName().substring(1).toLowerCase(), sub);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		Method sub = htSubs.get(event.toLowerCase());
		if (sub == null)
			return null;
		try {
			return sub.invoke(null, params);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void setActivityPaused(boolean paused) {
	}

	// The code keeps some strings as bytes; this stand-in decodes nothing and hands the bytes back as they are.
	public static String __b(byte[] bytes, int key) {
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
