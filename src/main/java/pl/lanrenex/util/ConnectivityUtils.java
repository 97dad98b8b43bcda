/*
 * Reports the state of the active network from ConnectivityManager. Both checks treat a missing
 * active network as false, so with no network the device is neither online nor roaming.
 */
package pl.lanrenex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityUtils {

	public static boolean isOnline(Context ctx) {
		NetworkInfo netInfo = getActiveNetworkInfo(ctx);
		// Counts a connection still being set up as online, so true does not promise that data can
		// flow yet.
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}
	
	public static boolean isRoaming(Context ctx) {
		NetworkInfo netInfo = getActiveNetworkInfo(ctx);
		return netInfo != null && netInfo.isRoaming();
	}
	
	private static NetworkInfo getActiveNetworkInfo(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns null when there is no active network, which both public checks handle.
		return cm.getActiveNetworkInfo();
	}
}
