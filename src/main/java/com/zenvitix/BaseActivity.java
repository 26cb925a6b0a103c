/*
 * Hosts every shop screen in menu_frame_two. onCreate seeds it with a CategoryFragment, and later
 * screens call showFragment, whose back-stack entries let Back retrace each step. The options menu
 * reuses showFragment to open About Us.
 */
package com.zenvitix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The start: the custom header above menu_frame_two, which shows the categories first; the
 * options menu opens About Us.
 */
public class BaseActivity extends CustomHeader {
	private static final int ABOUT_US = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);
		// On recreation the fragment manager restores the container itself, so adding here again
		// would stack a second CategoryFragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.menu_frame_two, new CategoryFragment()).commit();
		}
	}

	/** Puts fragment in menu_frame_two, on the back stack. */
	public void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, fragment)
				.addToBackStack(null).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, ABOUT_US, 0, "About Us");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ABOUT_US) {
			showFragment(new AboutUsFragment());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
