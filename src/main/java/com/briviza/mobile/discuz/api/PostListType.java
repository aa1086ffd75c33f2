package com.briviza.mobile.discuz.api;

import com.briviza.mobile.discuz.model.Posts;

import java.util.List;

/**
 * Fixes the generic argument List<Posts> for use by parseDetails.
 */
class PostListType extends com.a.a.c.a_2<List<Posts>> {

}
