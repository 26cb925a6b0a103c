/*
 * Adapts a list of Saree to two-line rows, with the product name above its price.
 */
package com.zenvitix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvitix.objects.Saree;

import java.util.ArrayList;

/** A row per product: its name, and its price in rupees. */
public class AddToCartAdapter extends ArrayAdapter<Saree> {

	public AddToCartAdapter(Context context, ArrayList<Saree> sareeList) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, sareeList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates or reuses the row and sets text1 from the item's toString. The
		// next lines overwrite both texts.
		View view = super.getView(position, convertView, parent);
		Saree saree = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(saree.ProductName);
		((TextView) view.findViewById(android.R.id.text2)).setText(saree.ProductPrice + " Rs.");
		return view;
	}
}
