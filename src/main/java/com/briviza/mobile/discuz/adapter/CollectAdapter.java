/*
 * Fills rows of a list of CollectModel items on top of BaseDataAdapter's view reuse:
 * discuz_section_list_item rows are inflated, their views found into a CollectViewHolder, and
 * title, author, icon and formatted time written from each item.
 */
package com.briviza.mobile.discuz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.discuz.R;
import com.briviza.mobile.discuz.model.CollectModel;
import com.briviza.mobile.discuz.util.CommonUtil;

public class CollectAdapter extends BaseDataAdapter<CollectModel, CollectViewHolder> {

	/**
	 * Row icons cycle through these five drawables by position; position 7 gives index 2,
	 * discuz_list_image.
	 */
	private int[] iconResIds = { R.drawable.discuz_list_good, R.drawable.discuz_list_hot, R.drawable.discuz_list_image, R.drawable.discuz_list_new,
			R.drawable.discuz_list_top };
	public CollectAdapter(Context context) {
		super(context);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.discuz_section_list_item, parent, false);
	}

	@Override
	public CollectViewHolder createHolder(View view) {
		return createViewHolder(view);
	}                           //虚函数 在父类中没有定义，强调子类一定要复写该函数。

	@Override
	public void bindView(CollectViewHolder holder, int position) {
		bindItem(holder, position);
	}                                                                                   //通过位置设置数据

	public void bindItem(CollectViewHolder holder, int position) {
		CollectModel item = getItem(position);
		// Only "&lt;" and "&gt;" are decoded in the title.
		holder.title.setText(item.getTitle().replace("&lt;", "<").replace("&gt;", ">"));
		holder.author.setText(item.getAuthor());
		// The icon depends on the row position only, not on the item, so it changes when rows
		// shift.
		holder.icon.setImageResource(iconResIds[position % iconResIds.length]);
		// "&nbsp;" is stripped before the dateline goes to formatTimestamp.
		String date_ = item.getDateline().replace("&nbsp;", "");
		holder.time.setText(CommonUtil.formatTimestamp(date_));
	}

	/**
	 * Looks up the row views once per inflated row; the ids belong to the discuz_section_list_item
	 * layout that SectionListAdapter also uses.
	 */
	public CollectViewHolder createViewHolder(View view) {
		CollectViewHolder holder = new CollectViewHolder();
		holder.icon = (ImageView) view.findViewById(R.id.discuz_section_icon);
		holder.title = (TextView) view.findViewById(R.id.discuz_section_title);
		holder.author = (TextView) view.findViewById(R.id.discuz_section_author);
		holder.replies = (TextView) view.findViewById(R.id.discuz_section_replies);
		holder.time = (TextView) view.findViewById(R.id.discuz_section_time);
		return holder;
	}





}
