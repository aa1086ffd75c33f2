package com.briviza.mobile.discuz.adapter;

import android.widget.TextView;

import com.android.volley.image.NetworkImageView;

/**
 * Views of one topic row; its type tells recycled topic rows from category rows.
 */
class IndexTopicHolder {
    NetworkImageView avatar;
  TextView title;
  TextView site;
  TextView time;
}
