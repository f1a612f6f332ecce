/*
 * Receives the alexa_account_linking intent built by AmazonApp. It hands that intent, and any
 * later intent delivered through onNewIntent, to the TripleAlexaDispatcher created in onCreate.
 */
package com.calverex.social.amazon.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.android.common.utils.L;
import com.calverex.social.amazon.triple.IDispatcher;

import unnamed.BaseActivity;
import unnamed.TripleAlexaDispatcher;

public class TripleAlexaAccountLinkActivity extends BaseActivity {
	private static final String TAG = TripleAlexaAccountLinkActivity.class.getSimpleName();
	private IDispatcher dispatcher;

	@Override
	protected String getPageName() {
		return TAG;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		dispatcher = new TripleAlexaDispatcher(this);
		dispatchIntent(getIntent(), dispatcher);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		dispatchIntent(intent, dispatcher);
	}

	protected void dispatchIntent(Intent intent, IDispatcher dispatcher) {
		IDispatcher currentDispatcher = dispatcher;
		// If no dispatcher is passed, a temporary one is built for this call only and is not
		// stored; dispatch exceptions are caught, and their message is passed to L.e.
		if (currentDispatcher == null) {
			currentDispatcher = new TripleAlexaDispatcher(this);
		}
		try {
			currentDispatcher.dispatch(intent);
		} catch (Exception e) {
			L.e(TAG, e.getMessage());
		}
	}
}
