/*
 * Supplies List<Topic> to Gson for the data array in parseTopics.
 */
package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.Topic;

import java.util.List;

class TopicListType extends com.google.gson.reflect.TypeToken<List<Topic>> {

}
