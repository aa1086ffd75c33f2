/*
 * Supplies List<DetailOptions> to Gson for the optionlist array in parseDetails.
 */
package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.DetailOptions;

import java.util.List;

class DetailOptionListType extends com.google.gson.reflect.TypeToken<List<DetailOptions>> {

}
