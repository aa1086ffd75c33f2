/*
 * Fills thread rows from SectionItem data on top of BaseDataAdapter's view reuse: createView
 * inflates discuz_section_list_item, createViewHolder finds its five views, and bindItem writes
 * subject, author, time, reply and view counts and a position-based icon.
 */
package com.briviza.mobile.discuz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.discuz.R;
import com.briviza.mobile.discuz.model.SectionItem;

public class SectionListAdapter extends BaseDataAdapter<SectionItem, SectionItemHolder> {

  /**
   * Icons cycle by position over these five drawables; position 12 gives index 2,
   * discuz_list_image.
   */
  private int[] iconResIds = { R.drawable.discuz_list_good, R.drawable.discuz_list_hot, R.drawable.discuz_list_image, R.drawable.discuz_list_new,
      R.drawable.discuz_list_top };
  private Context context;

  public SectionListAdapter(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup parent) {
    return inflater.inflate(R.layout.discuz_section_list_item, parent, false);
  }

  @Override
  public SectionItemHolder createHolder(View view) {
    return createViewHolder(view);
  }

  @Override
  public void bindView(SectionItemHolder holder, int position) {
    bindItem(holder, position);
  }

  public void bindItem(SectionItemHolder holder, int position) {
    SectionItem item = getItem(position);
    // Only "&lt;" and "&gt;" are decoded in the subject.
    holder.title.setText(item.getSubject().replace("&lt;", "<").replace("&gt;", ">"));
    holder.author.setText(item.getAuthor());
      // Only "&nbsp;" is removed from the dateline; no timestamp formatting happens here.
      holder.time.setText(item.getDateline().replace("&nbsp;", ""));
    // The reply count and the view count fill the two placeholders of discuz_section_replies, in
    // that order.
    holder.replies.setText(context.getString(R.string.discuz_section_replies, item.getReplies(), item.getViews()));
    // The icon depends on the row position, not the item, so the same thread can show a different
    // icon after the list changes.
    holder.icon.setImageResource(iconResIds[position % iconResIds.length]);
  }

  public SectionItemHolder createViewHolder(View view) {
    SectionItemHolder holder = new SectionItemHolder();
    holder.icon = (ImageView) view.findViewById(R.id.discuz_section_icon);
    holder.title = (TextView) view.findViewById(R.id.discuz_section_title);
    holder.author = (TextView) view.findViewById(R.id.discuz_section_author);
    holder.replies = (TextView) view.findViewById(R.id.discuz_section_replies);
    holder.time = (TextView) view.findViewById(R.id.discuz_section_time);
    return holder;
  }
}
