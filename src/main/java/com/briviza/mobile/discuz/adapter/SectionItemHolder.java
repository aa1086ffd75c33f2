package com.briviza.mobile.discuz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the five views of one thread row in SectionListAdapter.
 */
class SectionItemHolder {
  ImageView icon;
  TextView title;
  TextView author;
  TextView replies;
  TextView time;
}
