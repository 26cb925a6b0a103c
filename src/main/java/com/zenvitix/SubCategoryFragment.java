/*
 * Lists the subcategories of the Category passed as "objCategories". A tap opens a HomeFragment
 * for that subcategory, handing it the subcategory's CategoryID through showFragment.
 */
package com.zenvitix;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenvitix.objects.Category;
import com.zenvitix.objects.SubCategory;

import java.util.ArrayList;

/** Lists the subcategories of the Category in "objCategories"; a tap opens their products. */
public class SubCategoryFragment extends ListFragment {
	private Category category;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		category = (Category) getArguments().getSerializable("objCategories");
		// Names are collected in the order of category.subCategories, so a row position is also an
		// index into that list, which onListItemClick relies on.
		ArrayList<String> names = new ArrayList<String>();
		for (SubCategory subCategory : category.subCategories) {
			names.add(subCategory.CategoryName);
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putString("CategoryID", category.subCategories.get(position).CategoryID);
		HomeFragment fragment = new HomeFragment();
		fragment.setArguments(bundle);
		((BaseActivity) getActivity()).showFragment(fragment);
	}
}
