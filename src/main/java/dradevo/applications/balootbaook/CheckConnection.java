/*
 * Answers whether the device is online by asking the connectivity service, reached through the
 * activity it was given, for the active network.
 */
package dradevo.applications.balootbaook;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online.
 */
public class CheckConnection {

	Activity activity;

	public CheckConnection(Activity activity) {
		this.activity = activity;
	}

	/**
	 * True when the active network is connected.
	 */
	public boolean checkInternetConnection() {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo returns null, which counts as offline.
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
