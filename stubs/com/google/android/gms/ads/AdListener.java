// Stand-in for the Google ads SDK's ad listener: the callback the code overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * Only onAdClosed here; the SDK class also has onAdLoaded, onAdOpened.
	 */
	public void onAdClosed() {
	}
}
