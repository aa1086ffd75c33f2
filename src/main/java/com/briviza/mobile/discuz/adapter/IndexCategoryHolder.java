package com.briviza.mobile.discuz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one category row; its type tells recycled category rows from topic rows.
 */
class IndexCategoryHolder {
  ImageView icon;
  TextView title;
  TextView num;
  TextView desc;
}
