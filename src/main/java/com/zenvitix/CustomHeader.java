/*
 * Base activity that swaps the action bar title for the customheader layout and exposes its cart
 * image, count text and back image through static fields that other classes use.
 */
package com.zenvitix;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomHeader extends ActionBarActivity {
	/**
	 * Static, so these fields point at the views of the most recently created CustomHeader.
	 */
	public static TextView txtCount;
	public static ImageView addToCart;
	public static ImageView backNav;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbarsetUp();
		
	}

	private void actionbarsetUp() {
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		getSupportActionBar().setHomeButtonEnabled(true);

		// The home icon is hidden while the home button stays enabled.
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT,
				ActionBar.LayoutParams.FILL_PARENT);
		View v = inflator.inflate(R.layout.customheader, null);
		addToCart  = (ImageView) v.findViewById(R.id.add_to_cart);

		txtCount = (TextView) v.findViewById(R.id.txtCount);
		backNav = (ImageView) v.findViewById(R.id.backNav);
		
		getSupportActionBar().setCustomView(v, lp1);
		getSupportActionBar().setCustomView(v);
		// Without this flag the custom view set above would not be displayed.
		getSupportActionBar().setDisplayShowCustomEnabled(true);

	}

}
