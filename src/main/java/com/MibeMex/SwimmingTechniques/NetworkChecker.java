/*
 * Reports a connection when either the mobile or the Wi-Fi network is in the CONNECTED state,
 * using the per-type NetworkInfo lookups.
 */
package com.MibeMex.SwimmingTechniques;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
	@SuppressWarnings("deprecation")
	public static boolean isNetworkAvailable(Context context) {
		// Starts false, and the else-if branch only reassigns false. Any state other than
		// CONNECTED on both networks, such as CONNECTING, therefore also yields false.
		boolean retVal = false;

		// Get connectivity manager
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Check internet connection
		NetworkInfo mobileNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// A device without mobile or Wi-Fi returns no NetworkInfo for it; that counts as disconnected.
		NetworkInfo wifiNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Either network is enough: mobile DISCONNECTED with Wi-Fi CONNECTED returns true.
		if ((mobileNetwork != null && mobileNetwork.getState() == NetworkInfo.State.CONNECTED) ||
			(wifiNetwork != null && wifiNetwork.getState() == NetworkInfo.State.CONNECTED)) {
				retVal = true;
		} else if ((mobileNetwork == null || mobileNetwork.getState() == NetworkInfo.State.DISCONNECTED) &&
			(wifiNetwork == null || wifiNetwork.getState() == NetworkInfo.State.DISCONNECTED)) {
				retVal = false;
		}
		return retVal;
	}
}
