/*
 * Supplies List<SubItem> to Gson for the forumlist array in parseCategories.
 */
package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.SubItem;

import java.util.List;

class SubItemListType extends com.google.gson.reflect.TypeToken<List<SubItem>> {

}
