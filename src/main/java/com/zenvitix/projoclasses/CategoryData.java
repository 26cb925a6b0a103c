package com.zenvitix.projoclasses;

/** Named by CategoryFragment's categoryList, which nothing fills or reads. */
public class CategoryData {
}
