/*
 * Holds one category from the server together with its subcategories, passed whole between
 * fragments as a Bundle argument.
 */
package com.zenvitix.objects;

import java.io.Serializable;
import java.util.ArrayList;

/** A category with its subcategories; Serializable so that it can go in a Bundle. */
public class Category implements Serializable {
	public String CategoryID, CategoryName, CategoryImage;
	public ArrayList<SubCategory> subCategories;

	public Category(String CategoryID, String CategoryName, String CategoryImage,
			ArrayList<SubCategory> subCategories) {
		this.CategoryID = CategoryID;
		this.CategoryName = CategoryName;
		this.CategoryImage = CategoryImage;
		// The given list itself is stored, not a copy, so later changes to that list show here.
		this.subCategories = subCategories;
	}
}
