/*
 * Static checks of whether the device has a connected network, reading NetworkInfo from the system
 * ConnectivityManager.
 */
package lit.android.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetState {
	public static boolean isWifiConnected(Context context){
		// The string is the value of Context.CONNECTIVITY_SERVICE; type 1 is
		// ConnectivityManager.TYPE_WIFI and type 0 below is TYPE_MOBILE.
		ConnectivityManager localConnectivityManager  = (ConnectivityManager)context.getSystemService("connectivity");
		return isNetworkInfoConnected(localConnectivityManager.getNetworkInfo(1));
	}
	public static boolean isMobileNetworkConnected(Context context) {
		ConnectivityManager localConnectivityManager  = (ConnectivityManager)context.getSystemService("connectivity");
		return isNetworkInfoConnected(localConnectivityManager.getNetworkInfo(0));
	}
	public static boolean isActiveNetworkConnected(Context context) {
		ConnectivityManager localConnectivityManager  = (ConnectivityManager)context.getSystemService("connectivity");
		return isNetworkInfoConnected(localConnectivityManager.getActiveNetworkInfo());
	}
	/**
	 * A missing NetworkInfo, as when there is no active network, counts as not connected.
	 */
	private static boolean isNetworkInfoConnected(NetworkInfo networkInfo){
		return (networkInfo != null) && (networkInfo.isConnected());
	}

}
