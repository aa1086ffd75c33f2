/*
 * Supplies List<Posts> to Gson for the postlist array in parseDetails.
 */
package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.Posts;

import java.util.List;

class PostListType extends com.google.gson.reflect.TypeToken<List<Posts>> {

}
