// Stand-in for the Google ads SDK's banner view: an empty View that layouts can inflate.
// No ad service is rebuilt, so loadAd() loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View, while the SDK's AdView is a ViewGroup holding ads.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
