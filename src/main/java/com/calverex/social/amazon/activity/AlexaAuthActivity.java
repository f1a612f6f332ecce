/*
 * Hosts Alexa authorization screens. Each incoming intent, whether from creation or onNewIntent,
 * is handed to an AlexaAuthDispatcher. Back navigation goes through goBack, which first tells the
 * fragment bridge registered by setFragmentBridge to go back and then closes the activity.
 */
package com.calverex.social.amazon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calverex.social.amazon.triple.IDispatcher;
import com.calverex.social.amazon.view.IActivityTransactionBridge;
import com.calverex.social.amazon.view.IFragmentTransactionBridge;
import com.calverex.test.service.amazon_login.R;

import unnamed.ActivityNavigator;
import unnamed.AlexaAuthDispatcher;
import unnamed.BaseActivity;

public class AlexaAuthActivity extends BaseActivity implements IActivityTransactionBridge {
	/**
	 * Created lazily on the first dispatch and reused for later intents, so onNewIntent reaches
	 * the same dispatcher.
	 */
	private IDispatcher dispatcher;
	private IFragmentTransactionBridge fragmentBridge;

	private void dispatchIntent(Intent intent) {
		if (dispatcher == null) {
			dispatcher = new AlexaAuthDispatcher(this);
		}
		// Dispatch exceptions are printed and swallowed, so a bad intent does not crash the
		// activity.
		try {
			dispatcher.dispatch(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupToolbar() {
		initToolbar();
		setDisplayHomeAsUpEnabled(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toolbar up button passes the clicked view's id as the request code, while a
				// back press passes -1.
				goBack(v.getId());
			}
		});
	}

	@Override
	public void setFragmentBridge(IFragmentTransactionBridge bridge) {
		this.fragmentBridge = bridge;
	}

	@Override
	protected String getPageName() {
		return "AlexaAuthActivity";
	}

	@Override
	public boolean needLogin() {
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		goBack(-1);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		new StringBuilder().append("onCreate, restore: ").append(bundle != null);
		setContentView(R.layout.a);
		setupToolbar();
		dispatchIntent(getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		dispatchIntent(intent);
	}

	public void goBack(int requestCode) {
		// The bridge stays null until something calls setFragmentBridge; bridge errors are
		// printed, and the activity is closed in every case.
		if (fragmentBridge != null) {
			try {
				fragmentBridge.navigate(IFragmentTransactionBridge.Action.BACK, requestCode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ActivityNavigator.closeActivity(this);
	}
}
