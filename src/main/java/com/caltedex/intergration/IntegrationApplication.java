/*
 * Passes the Application to the integration twice, in attachBaseContext after super and then in
 * onCreate, so iniBaseContext always runs before iniApplication.
 */
package com.caltedex.intergration;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's Application: starts the integration.
 */
public class IntegrationApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		IntegrationManager.getIntegration().iniBaseContext(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntegrationManager.getIntegration().iniApplication(this);
	}
}
