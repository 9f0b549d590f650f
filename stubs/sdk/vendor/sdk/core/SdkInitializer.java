/*
 * Stand-in for the vendor SDK behind vendor.sdk.core (outside code not available here; nothing is
 * known of it beyond this call): init(context) is a no-op.
 */
package vendor.sdk.core;

import android.content.Context;

public final class SdkInitializer {

	private SdkInitializer() {
	}

	public static void init(Context context) {
	}
}
