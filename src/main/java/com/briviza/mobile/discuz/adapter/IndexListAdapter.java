/*
 * Expandable adapter for the home list with a recent-visit group of SubItem category rows and a
 * hot group of Topic rows. With no sub items only the hot group exists, at position 0; otherwise
 * recent visit is 0 and hot is 1. isHotGroup decides each group's kind, and counts, child lookup,
 * row views and header titles all branch on it. setTopics and setSubItems load data without
 * notifying.
 */
package com.briviza.mobile.discuz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.image.NetworkImageView;
import com.android.volley.task.RequestChannels;

import com.briviza.mobile.discuz.R;
import com.briviza.mobile.discuz.api.TokenTable;
import com.briviza.mobile.discuz.model.SubItem;
import com.briviza.mobile.discuz.model.Topic;
import com.briviza.mobile.discuz.widget.ExpandableDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndexListAdapter extends ExpandableDataAdapter {

  private Context context;
  private List<Topic> topics;
  private List<SubItem> subItems;
  private TokenTable helper;

  public IndexListAdapter(Context context) {
    this.topics = new ArrayList<Topic>();
    this.subItems = new ArrayList<SubItem>();
    this.context = context;
    this.helper = new TokenTable();
  }

  @Override
  public int getGroupCount() {
    // The topic group is always counted, even when topics is empty.
    return subItems.size() == 0 ? 1 : 2;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // With 3 sub items and 5 topics, group 0 has 3 children and group 1 has 5; with no sub items,
    // group 0 has the 5 topics.
    return !isHotGroup(groupPosition) ? subItems.size() : topics.size();
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    // The result is a SubItem or a Topic depending on the group, and the row builders below cast
    // it to match.
    return !isHotGroup(groupPosition) ? subItems.get(childPosition) : topics.get(childPosition);
  }

  @Override
  public View getChildView (int groupPosition, int childPosition, View convertView, ViewGroup parent) {
    return !isHotGroup(groupPosition) ? createCategoryView(groupPosition, childPosition, convertView, parent) :
        createTopicView(groupPosition, childPosition, convertView, parent);
  }

  @Override
  public View getGroupView (int groupPosition, View convertView, ViewGroup parent) {
    FrameLayout view;
    if (convertView == null) {
      view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.discuz_category_group_item, parent, false);
      //渲染布局并赋值
    } else {
      view = (FrameLayout) convertView;
    }
    // setting title
    TextView titleView = (TextView) view.findViewById(R.id.discuz_split_textview);
    // The title follows the group's kind, not its index: with no sub items group 0 is titled as
    // hot.
    int titleId = isHotGroup(groupPosition) ? R.string.discuz_home_hot_title : R.string.discuz_home_recent_visit;
    titleView.setText(titleId);
    // The split image shows only on the first header, whichever kind it is.
    view.findViewById(R.id.discuz_split_imageview).setVisibility(groupPosition == 0 ? View.VISIBLE : View.GONE);
    //Controls the visibility条目左边的图标显示控制
    return view;
  }

  public boolean isHotGroup(int groupPosition) {//确定是哪个组
    return subItems.size() == 0 ? groupPosition == 0 : groupPosition == 1;
  }

  /**
   * Copies the topics into the held list; a null list throws NullPointerException from addAll.
   */
  public void setTopics(List<Topic> topics) {
    this.topics.clear();
    this.topics.addAll(topics);
  }

  public void setSubItems(List<SubItem> items) {
    this.subItems.clear();
    this.subItems.addAll(items);
  }

  private View createTopicView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
    IndexTopicHolder holder;
    // Recycled rows can come from either kind of child, so a view tagged with a category holder is
    // replaced by a freshly inflated topic row instead of being cast.
    if (convertView == null || convertView.getTag() instanceof IndexCategoryHolder) {
      holder = new IndexTopicHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.discuz_index_list_item, parent, false);
      holder.avatar = (NetworkImageView) convertView.findViewById(R.id.discuz_index_item_icon);
      holder.title = (TextView) convertView.findViewById(R.id.discuz_index_item_text);
      holder.site = (TextView) convertView.findViewById(R.id.discuz_index_item_site);
      holder.time = (TextView) convertView.findViewById(R.id.discuz_index_item_time);
      convertView.setTag(holder);
    } else {
      holder = (IndexTopicHolder) convertView.getTag();
    }
    Topic topic = (Topic) getChild(groupPosition, childPosition);
    holder.title.setText(topic.getSubject());
    holder.site.setText(topic.getAuthor());
    // "&nbsp;" is removed from the dateline, which is otherwise shown as given.
    holder.time.setText(topic.getDateline().replace("&nbsp;", ""));
    // The avatar is fetched by URL through the image loader of the images request channel.
    holder.avatar.setImageUrl(topic.getAvatar(), RequestChannels.images().getSender().getImageLoader());//将网络头像设置到ImageView上
    return convertView;
  }

  private View createCategoryView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
    IndexCategoryHolder holder;
    // The same check as in createTopicView, reversed: a recycled topic row is never reused for a
    // category.
    if (convertView == null || convertView.getTag() instanceof IndexTopicHolder) {
      holder = new IndexCategoryHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.discuz_category_list_item, parent, false);
      holder.icon = (ImageView) convertView.findViewById(R.id.discuz_category_image);
      holder.title = (TextView) convertView.findViewById(R.id.discuz_category_title);
      holder.num = (TextView) convertView.findViewById(R.id.discuz_category_num);
      holder.desc = (TextView) convertView.findViewById(R.id.discuz_category_desc);
      convertView.setTag(holder);
    } else {
      holder = (IndexCategoryHolder) convertView.getTag();
    }
    SubItem item = (SubItem) getChild(groupPosition, childPosition);
    // The name is shown as given, with no entity decoding.
    holder.title.setText(item.getName());
    holder.num.setText(context.getString(R.string.discuz_category_text_num, item.getTodayposts()));//显示今日发帖数
    holder.desc.setText(item.getDescription());

    // 按位置循环选取背景图
    int icon_index = childPosition % 16;
    String DrawablePerfixString = "discuz_topic_";
    String packageName = context.getPackageName();
    int icon_int = icon_index + 1;
    // childPosition 17 gives index 1 and "discuz_topic_2"; getIdentifier returns 0 if no drawable
    // has the name.
    int resid = context.getResources().getIdentifier(DrawablePerfixString + icon_int, "drawable", packageName);

    // 通过分类ID计算分配到的分类图标
    int token = helper.pickVariant(groupPosition, childPosition, Integer.parseInt(item.getItemId()), Integer.parseInt(item.getFid()));
    // The pickVariant token is appended here, so a token of 3 looks up "discuz_category_03"; item
    // id and fid must parse as integers or Integer.parseInt throws.
    String TiltleDrawablePerfixString = "discuz_category_0";
    int iconResid = context.getResources().getIdentifier(TiltleDrawablePerfixString + token, "drawable", packageName);
    holder.icon.setImageResource(iconResid);
    // The cycled drawable is the background and the token icon is drawn over it.
    holder.icon.setBackgroundResource(resid);
    return convertView;
  }
}
