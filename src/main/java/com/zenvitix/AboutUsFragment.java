/*
 * Shows a fixed about page by inflating the about_us layout and filling its two text views with
 * literal text, a short one and a longer one.
 */
package com.zenvitix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AboutUsFragment extends Fragment {
	/**
	 * Set only in onCreateView and point at views of the layout inflated there.
	 */
	private TextView abouttxt,overviewtxt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{

		// Inflated without a parent, so the root's layout parameters from the XML are not resolved
		// against container.
		View view = inflater.inflate(R.layout.about_us, null);
		abouttxt = (TextView) view.findViewById(R.id.abouttxt);
		overviewtxt = (TextView) view.findViewById(R.id.overviewtxt);
		abouttxt.setText("JPS is not just a brand but trust and goodwill which it has earned in past years from its customers. Here, customer comes first.\n\n We are proud to say that our foundation was laid down in early 2004 and till date are able to serve the customer with the best products and not just products but the quality products to the customers. We have always serve our customers with the latest models which make the customers work simple & easy.");
		// The overview text is built from two literals joined by a single space.
		overviewtxt.setText("JPS is not just a brand but trust and goodwill which it has earned in past years from its customers. Here, customer comes first. JPS is a leading in OFFICE ACCESSORIES. It has wide range of products., Binding Machines, Lamination Machine, Paper cutting Machines & many more............. We are proud to say that our foundation was laid down in early 2004 and till date are able to serve the customer with the best products and not just products but the quality products to the customers. We have always serve our customers with the latest models which make the customers work simple & easy." +
				" " +
				"JPS have earned its goodwill through it various services and consumers trust. It has its well equipped and designed specially for customers friendly. It displays the wide range of products . You are requested to view the products section of our website which will help to know the products in a better manner.");
		
		return view;
	}
}
