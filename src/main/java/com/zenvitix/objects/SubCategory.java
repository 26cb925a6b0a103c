/*
 * Holds one subcategory; its CategoryID is the value HomeFragment posts to fetch the products.
 */
package com.zenvitix.objects;

import java.io.Serializable;

public class SubCategory implements Serializable {
	public String CategoryID, CategoryName;

	public SubCategory(String CategoryID, String CategoryName) {
		this.CategoryID = CategoryID;
		this.CategoryName = CategoryName;
	}
}
