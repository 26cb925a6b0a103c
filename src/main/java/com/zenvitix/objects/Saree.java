/*
 * Holds one product's ID, name and price as the strings parsed from the reply. It travels as the
 * "objSaree" argument and sits in the cart list.
 */
package com.zenvitix.objects;

import java.io.Serializable;

/** A product of the shop; ProductPrice is a plain integer string, in rupees. */
public class Saree implements Serializable {
	public String ProductID, ProductName, ProductPrice;

	public Saree(String ProductID, String ProductName, String ProductPrice) {
		this.ProductID = ProductID;
		this.ProductName = ProductName;
		this.ProductPrice = ProductPrice;
	}
}
