/*
 * Launches the app as a launcher would: it asks the package manager for the launch intent and
 * builds that activity. run starts the server and prints the start screen's cart counter and rows
 * once.
 */
package com.zenvitix;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ShopServer;

/** The app's start here, hosted by Robolectric, against the stand-in server: mvn test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
	static BaseActivity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zenvitix");
		Class<?> launcher = Class.forName(intent.getComponent().getClassName());
		// The cast assumes the manifest's launcher activity is BaseActivity or a subclass of it;
		// any other class throws ClassCastException.
		return (BaseActivity) Robolectric.buildActivity((Class<Activity>) launcher, intent).setup().get();
	}

	@Test
	public void run() throws Exception {
		ShopServer.main(new String[0]);
		ListView list = ShopTest.list(launch());
		System.out.println("Cart: " + BaseActivity.txtCount.getText());
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(ShopTest.row(list, i));
		}
	}
}
