/* Stand-in for the vendor's JavaPOS context holder: the Android Context that the host sets. */
package jpos;

import android.content.Context;

public class JavaPOSContext {
	private static final JavaPOSContext instance = new JavaPOSContext();
	private Context context;

	public static JavaPOSContext getInstance() { return instance; }
	public void setContext(Context context) { this.context = context; }
	public Context getContext() { return context; }
}
