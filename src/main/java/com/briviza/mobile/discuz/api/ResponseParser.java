package com.briviza.mobile.discuz.api;

import com.a.a.z;
import com.briviza.mobile.discuz.model.Category;
import com.briviza.mobile.discuz.model.CollectModel;
import com.briviza.mobile.discuz.model.DetailOptions;
import com.briviza.mobile.discuz.model.Details;
import com.briviza.mobile.discuz.model.Group;
import com.briviza.mobile.discuz.model.ImageCode;
import com.briviza.mobile.discuz.model.Posts;
import com.briviza.mobile.discuz.model.Section;
import com.briviza.mobile.discuz.model.SectionItem;
import com.briviza.mobile.discuz.model.SubItem;
import com.briviza.mobile.discuz.model.Topic;
import com.briviza.mobile.discuz.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ResponseParser {
	/**
	 * 主题列表
	 * */
	public static List<Topic> parseTopics(String data) {
		// This stays null when "data" is missing or fails the type check, so callers get null, not
		// an empty list.
		List<Topic> list = null;
		z jParser = new z();
		com.a.a.x jObj = jParser.a(data).l();
		com.a.a.x vObj = jObj.d("Variables");
		if (vObj.b("data") != null && vObj.b("data") instanceof com.a.a.s) {
			com.a.a.s ja = vObj.c("data");
			com.a.a.j gson = new com.a.a.j();
			list = gson.a(ja.toString(), new TopicListType().b());
		}
		return list;
	}

	/**
	 * 将SUbItem与Category对应起来
	 * 
	 * @param list
	 * @param c
	 */
	private static void attachSubItems(List<SubItem> list, Category c) {
		// Every item is compared with every forum id of the category. An id listed twice adds the
		// item twice, and an item with a null fid throws.
		for (SubItem item : list) {
			for (String id : c.getForums()) {
				if (item.getFid().equals(id)) {
					c.addSubItem(item);
					// The item records the fid of the last category that matched it.
					item.setItemId(c.getFid());
				}
			}
		}
	}

	/**
	 * 分类
	 * */
	public static List<Category> parseCategories(String data) {
		z jParser = new z();
		com.a.a.x jObj = jParser.a(data).l();
		com.a.a.j gson = new com.a.a.j();
		com.a.a.x vObj = jObj.d("Variables");
		List<SubItem> subItems = gson.a(vObj.c("forumlist").toString(),
				new SubItemListType().b());
		List<Category> categories = gson.a(vObj.c("catlist").toString(),
				new CategoryListType().b());
		// Sub items whose fid no category lists are dropped from the result.
		for (Category category : categories) {
			attachSubItems(subItems, category);
		}
		return categories;
	}

	/**
	 * 获取帖子列表
	 * 
	 * @param json
	 * @return
	 */
	public static Section parseSection(String json) {
		z jParser = new z();
		com.a.a.x jObj = jParser.a(json).l();
		com.a.a.j gson = new com.a.a.j();
		Section section = new Section();
		com.a.a.x vObj = jObj.d("Variables");
		// formhash is read unconditionally, before the optional thread types.
		section.setFormhash(vObj.b("formhash").c());
		List<SectionItem> sectionItems = gson.a(
				vObj.c("forum_threadlist"), new ThreadSectionListType()
						.b());
		section.setSections(sectionItems);

		// 类型
		if (vObj.a("threadtypes")) {
			com.a.a.x threadtypes = vObj
					.d("threadtypes");
			if (threadtypes.b("types") != null) {
				if (threadtypes.b("types") instanceof com.a.a.x) {
					com.a.a.x types = threadtypes
							.d("types");
					for (Map.Entry<String, com.a.a.u_2> entry : types
							.a()) {
						section.getTypes().add(
								new Section.SectionType(entry.getKey(), (entry
										.getValue().c())));
					}
				}

			}

		}

		return section;
	}

	/**
	 * 登录
	 * 
	 */
	public static User parseUser(String json) {
		z jParser = new z();
		com.a.a.x jObj = jParser.a(json).l();
		com.a.a.j gson = new com.a.a.j();
		com.a.a.x vObj = jObj.d("Variables");
		// The user fields come from "Variables", but the two message fields come from the separate
		// "Message" object.
		User user = gson.a(vObj.toString(), User.class);
		com.a.a.x mObj = jObj.d("Message");
		user.setMessageval(mObj.b("messageval").c());
		user.setMessagestr(mObj.b("messagestr").c());
		return user;
	}

	/**
	 * 获取验证码
	 * 
	 * @param json
	 * @return
	 */
	public static ImageCode parseImageCode(String json) {
		// This stays null when "Variables" is missing or fails the type check. Any of the three
		// fields absent from it keeps ImageCode's default.
		ImageCode imageCode = null;
		// 获取验证串
		z jParser = new z();
		com.a.a.x jObj = jParser.a(json).l();
		if (jObj.b("Variables") != null
				&& jObj.b("Variables") instanceof com.a.a.x) {
			com.a.a.x vObj = jObj.d("Variables");

			imageCode = new ImageCode();
			if (vObj.a("sechash")) {
				String sechash = vObj.b("sechash").c();
				imageCode.setSechash(sechash);
			}
			if (vObj.a("seccode")) {
				String seccode = vObj.b("seccode").c();
				imageCode.setSeccode(seccode);
			}
			if (vObj.a("secqaa")) {
				String secqaa = vObj.b("secqaa").c();
				imageCode.setSecqaa(secqaa);
			}
		}
		return imageCode;
	}

	/**
	 * 解析内容
	 * 
	 * @param json
	 * @return
	 */
	public static Details parseDetails(String json) {
		// This instance only supplies getClass() below and is replaced by the parsed thread.
		Details details = new Details();

		com.a.a.j gson = new com.a.a.j();
		z jParser = new z();
		com.a.a.x jObj = jParser.a(json).l();
		com.a.a.x vObj = jObj.d("Variables");

		details = gson.a(vObj
				.d("thread").toString(), details.getClass());

		// 解析内容
		List<Posts> posts = gson.a(vObj.c("postlist")
				.toString(), new PostListType().b());

		// 用户等级
		com.a.a.s level = vObj
				.c("cache_custominfo_postno");
		List<String> levelList = new ArrayList<String>();
		for (int j = 0; j < level.a(); j++) {
			levelList.add(level.a(j).c());
		}
		// Level entry 0 is skipped, so post i takes entry i + 1. For example, 4 entries and 5
		// posts give posts 0 to 2 levels 1 to 3, and posts 3 and 4 get none.
		for (int i = 0; i < posts.size() && levelList.size() > (i + 1); i++) {
			posts.get(i).setLevelText(levelList.get(i + 1));
		}

		details.setPosts(posts);

		// 主题下拉选项
		if (vObj.a("threadsortshow")) {
			// threadsortshow
			com.a.a.x threadsortshow = vObj
					.d("threadsortshow");
			details.setThreadsortname(threadsortshow.b(
					"threadsortname").c());
			// optionlist
			List<DetailOptions> options = gson.a(
					threadsortshow.c("optionlist").toString(),
					new DetailOptionListType().b());

			details.setOptions(options);
		}

		return details;
	}

	/**
	 * 我的收藏
	 * 
	 */
	public static List<CollectModel> parseCollectList(String data) {
		com.a.a.j gson = new com.a.a.j();
		z jParser = new z();
		com.a.a.x jObj = jParser.a(data).l();
		// The result is a Group, so it can carry formhash. It stays empty when "list" is missing
		// or fails the type check.
		Group<CollectModel> group = new Group<CollectModel>();
		com.a.a.x vObj = jObj.d("Variables");
		group.setFormhash(vObj.b("formhash").c());
		com.a.a.u_2 vdata = vObj.b("list");
		if (vdata != null && vdata instanceof com.a.a.s) {
			com.a.a.s ja = (com.a.a.s) vdata;
			group.addAll(gson.a(ja.toString(),
					new CollectModelListType().b()));
		}

		return group;
	}

	/**
	 * 我的帖子/我的回复
	 * 
	 * @param data
	 * @return
	 */
	public static List<SectionItem> parseSectionItems(String data) {
		com.a.a.j gson = new com.a.a.j();
		z jParser = new z();
		com.a.a.x jObj = jParser.a(data).l();
		// This works like parseCollectList but reads "data", and it is empty when that field is
		// missing or fails the type check.
		Group<SectionItem> group = new Group<SectionItem>();
		com.a.a.x vObj = jObj.d("Variables");
		group.setFormhash(vObj.b("formhash").c());
		com.a.a.u_2 vdata = vObj.b("data");
		if (vdata != null && vdata instanceof com.a.a.s) {
			com.a.a.s ja = (com.a.a.s) vdata;
			group.addAll(gson.a(ja.toString(),
					new SectionItemListType().b()));
		}

		return group;
	}

}
