/*
 * Asks ConnectivityManager whether the active network is connected. Callers check this before
 * starting a request.
 */
package com.zenvitix.projoclasses;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	/** Whether the active network is connected. */
	public boolean isConnectingToInternet() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no default network, so that case counts as
		// offline.
		return info != null && info.isConnected();
	}
}
