/*
 * Supplies List<Category> to Gson for the catlist array in parseCategories.
 */
package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.Category;

import java.util.List;

class CategoryListType extends com.google.gson.reflect.TypeToken<List<Category>> {

}
