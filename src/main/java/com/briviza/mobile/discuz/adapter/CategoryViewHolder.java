/*
 * Holds the four views of one category row so rebinding skips findViewById.
 */
package com.briviza.mobile.discuz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
	ImageView icon;
	TextView title;
	TextView num;
	TextView desc;
}
