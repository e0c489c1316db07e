// Stand-in for Google's ads SDK, which no registry here serves: it fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner: a plain strip that the layout inflates by class name. It keeps the last request it
 * was given as its tag.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The SDK's AdView fetches and shows an ad here; this stub only keeps the request as its tag.
	 */
	public void loadAd(AdRequest adRequest) {
		setTag(adRequest);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		setTag(null);
	}
}
