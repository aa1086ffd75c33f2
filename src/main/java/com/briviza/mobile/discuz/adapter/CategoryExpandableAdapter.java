/*
 * Expandable adapter for forum categories: each Category is a group headed by its name, and its
 * data list entries are the children, shown as SubItems. A child row gets a background cycled over
 * sixteen drawables and an icon named from a TokenTable.pickVariant token. setCategories loads the
 * data without sending a change notification.
 */
package com.briviza.mobile.discuz.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.discuz.R;
import com.briviza.mobile.discuz.api.TokenTable;
import com.briviza.mobile.discuz.model.Category;
import com.briviza.mobile.discuz.model.SubItem;
import com.briviza.mobile.discuz.widget.ExpandableDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryExpandableAdapter extends ExpandableDataAdapter {

	private Context context;
	private List<Category> categories = new ArrayList<Category>();
	private TokenTable categoryHelper;
	private Resources resources;

	public CategoryExpandableAdapter(Context context) {
		this.context = context;
		this.resources = context.getResources();
		this.categoryHelper = new TokenTable();
	}

	@Override
	public int getGroupCount() {
		return categories.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// With categories present, groupPosition must be a valid index; with none, every group
		// reports zero children.
		return categories.size() > 0 ? categories.get(groupPosition).getDataList().size() : 0;
	}



	@Override
	public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		// Rows are reused through a CategoryViewHolder kept in the view's tag, so findViewById
		// runs once per inflated row.
		if (convertView == null) {
			holder = new CategoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.discuz_category_list_item, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.discuz_category_image);
			holder.title = (TextView) convertView.findViewById(R.id.discuz_category_title);
			holder.num = (TextView) convertView.findViewById(R.id.discuz_category_num);
			holder.desc = (TextView) convertView.findViewById(R.id.discuz_category_desc);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		// The entry is cast to SubItem; its item id and fid must be decimal integer strings,
		// because both go through Integer.parseInt for the icon token and a non-number throws
		// NumberFormatException.
		SubItem item = getSubItem(groupPosition, childPosition);
		// Only "&amp;" is decoded in the name.
		holder.title.setText(item.getName().replace("&amp;","&"));
		holder.num.setText(resources.getString(R.string.discuz_category_text_num, item.getTodayposts()));
		holder.desc.setText(item.getDescription());
		// 按位置循环选取背景图
		int icon_index = childPosition % 16;
		String DrawablePerfixString = "discuz_topic_";
		String packageName = context.getPackageName();
		int icon_int = icon_index + 1;
		// childPosition 17 gives index 1 and the name "discuz_topic_2"; positions 0 to 15 map to 1
		// to 16. getIdentifier returns 0 when no drawable has that name.
		int resid = resources.getIdentifier(DrawablePerfixString + icon_int, "drawable", packageName);

		// 通过分类ID计算分配到的分类图标
		int token = categoryHelper.pickVariant(groupPosition, childPosition, Integer.parseInt(item.getItemId()), Integer.parseInt(item.getFid()));
		// The token is appended to this prefix, so a token of 3 looks up "discuz_category_03".
		String TiltleDrawablePerfixString = "discuz_category_0";
		int iconResid = resources.getIdentifier(TiltleDrawablePerfixString + token, "drawable", packageName);
		holder.icon.setImageResource(iconResid);
		// The cycled topic drawable is the background and the token icon is drawn over it as the
		// image.
		holder.icon.setBackgroundResource(resid);

		return convertView;
	}

	@Override
	public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
		FrameLayout view;
		if (convertView == null) {
			view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.discuz_category_group_item, parent, false);
		} else {
			view = (FrameLayout) convertView;
		}
		TextView titleView = (TextView) view.findViewById(R.id.discuz_split_textview);
		String titleString = categories.get(groupPosition).getName();
		titleView.setText(titleString);
		return view;
	}

	public void setCategories(List<Category> categories) {
		this.categories.clear();
		this.categories.addAll(categories);
	}
	public SubItem getSubItem(int groupPosition, int childPosition) {
		return (SubItem) categories.get(groupPosition).getDataList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their group, so the first child of every group gets the
		// same id.
		return childPosition;
	}



	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getSubItem(groupPosition, childPosition);
	}

}
