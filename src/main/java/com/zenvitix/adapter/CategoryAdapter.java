/*
 * Adapts a list of Category to two-line rows: the category name above a comma-joined list of its
 * subcategory names.
 */
package com.zenvitix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvitix.objects.Category;
import com.zenvitix.objects.SubCategory;

import java.util.ArrayList;

/** A row per category: its name, and below it the names of its subcategories. */
public class CategoryAdapter extends ArrayAdapter<Category> {

	public CategoryAdapter(Context context, ArrayList<Category> categories) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, categories);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates or reuses the row and fills text1 from toString; the lines below
		// replace that text.
		View view = super.getView(position, convertView, parent);
		Category category = getItem(position);
		ArrayList<String> names = new ArrayList<String>();
		for (SubCategory subCategory : category.subCategories) {
			names.add(subCategory.CategoryName);
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(category.CategoryName);
		((TextView) view.findViewById(android.R.id.text2)).setText(TextUtils.join(", ", names));
		return view;
	}
}
