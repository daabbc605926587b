// Stand-in for B4A's IntentWrapper, written from this project's calls: it holds the intent that started a service.
package anywheresoftware.b4a.objects;

import android.content.Intent;

public class IntentWrapper {
	private Intent intent;

	public void setObject(Intent intent) {
		this.intent = intent;
	}
}
