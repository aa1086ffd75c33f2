/*
 * Supplies List<SectionItem> to Gson for the data array in parseSectionItems.
 */
package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.SectionItem;

import java.util.List;

class SectionItemListType extends com.google.gson.reflect.TypeToken<List<SectionItem>> {

}
