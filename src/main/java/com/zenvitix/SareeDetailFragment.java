/*
 * Shows one product, passed in the "objSaree" argument, with the current cart count. Each "Add to
 * Cart" tap appends the product to AddToCartActivity.cartSareeList and raises HomeFragment.Count.
 * It then writes the new count both to this page's counter and to BaseActivity's header counter.
 */
package com.zenvitix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvitix.objects.Saree;

/** One product, from "objSaree", with the cart count and "Add to Cart". */
public class SareeDetailFragment extends Fragment implements View.OnClickListener {
	/** Static so that AddToCartActivity can reset it after a send. */
	public static TextView txtCount;
	private Saree saree;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.saree_detail, container, false);
		saree = (Saree) getArguments().getSerializable("objSaree");
		((TextView) view.findViewById(R.id.txtName)).setText(saree.ProductName);
		((TextView) view.findViewById(R.id.txtPrice)).setText(saree.ProductPrice + " Rs.");
		txtCount = (TextView) view.findViewById(R.id.txtCount);
		// Reads the shared count each time the view is created, so a page opened later starts at
		// the running total.
		txtCount.setText(String.valueOf(HomeFragment.Count));
		view.findViewById(R.id.btnAddToCart).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Duplicates are not checked: tapping twice adds the same product twice and the count goes
		// up by 2.
		AddToCartActivity.cartSareeList.add(saree);
		HomeFragment.Count++;
		txtCount.setText(String.valueOf(HomeFragment.Count));
		BaseActivity.txtCount.setText(String.valueOf(HomeFragment.Count));
	}
}
