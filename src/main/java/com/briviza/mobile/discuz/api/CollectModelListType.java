/*
 * Supplies List<CollectModel> to Gson for the list array in parseCollectList.
 */
package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.CollectModel;

import java.util.List;

class CollectModelListType extends com.google.gson.reflect.TypeToken<List<CollectModel>> {

}
