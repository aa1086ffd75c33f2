/*
 * Turns the forum API's JSON replies into model objects. Each public static method parses the
 * whole text with JsonParser, takes the top-level Variables object and maps parts of it with Gson
 * and the TypeToken subclasses in this package. The methods keep no shared state, so they can be
 * called in any order. If a checked field is absent, parseTopics returns null, parseImageCode
 * returns null when Variables is missing, and the favourites and my-threads parsers return an
 * empty group. Other lookups of missing keys end in an exception.
 */
package com.briviza.mobile.discuz.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
		// Stays null when Variables.data is missing or is not an array, so callers get null
		// instead of an empty list.
		List<Topic> list = null;
		JsonParser jParser = new JsonParser();
		JsonObject jObj = jParser.parse(data).getAsJsonObject();
		JsonObject vObj = jObj.getAsJsonObject("Variables");
		if (vObj.get("data") != null && vObj.get("data") instanceof JsonArray) {
			JsonArray ja = vObj.getAsJsonArray("data");
			Gson gson = new Gson();
			// The array is written back to text and parsed again by Gson against List<Topic>.
			list = gson.fromJson(ja.toString(), new TopicListType().getType());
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
		// Each SubItem is compared with every forum id the category lists, and a match adds it to
		// the category. For example, a category with fid 1 listing forums "2" and "5" collects
		// SubItems 2 and 5. A forum id listed twice adds the same item twice, and an item with a
		// null fid throws.
		for (SubItem item : list) {
			for (String id : c.getForums()) {
				if (item.getFid().equals(id)) {
					c.addSubItem(item);
					// An item that several categories match keeps the fid of the last category
					// processed.
					item.setItemId(c.getFid());
				}
			}
		}
	}

	/**
	 * 分类
	 * */
	public static List<Category> parseCategories(String data) {
		JsonParser jParser = new JsonParser();
		JsonObject jObj = jParser.parse(data).getAsJsonObject();
		Gson gson = new Gson();
		JsonObject vObj = jObj.getAsJsonObject("Variables");
		// Both forumlist and catlist must be arrays; if either is missing, getAsJsonArray returns
		// null and the toString call throws.
		List<SubItem> subItems = gson.fromJson(vObj.getAsJsonArray("forumlist").toString(),
				new SubItemListType().getType());
		List<Category> categories = gson.fromJson(vObj.getAsJsonArray("catlist").toString(),
				new CategoryListType().getType());
		// Runs once per category, so the work grows with categories times sub-items times forum
		// ids.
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
		JsonParser jParser = new JsonParser();
		JsonObject jObj = jParser.parse(json).getAsJsonObject();
		Gson gson = new Gson();
		Section section = new Section();
		JsonObject vObj = jObj.getAsJsonObject("Variables");
		// formhash is required; if the key is missing, get returns null and getAsString throws.
		section.setFormhash(vObj.get("formhash").getAsString());
		// Gson maps the JsonElement directly here, without the round trip through text that the
		// other methods use.
		List<SectionItem> sectionItems = gson.fromJson(
				vObj.getAsJsonArray("forum_threadlist"), new ThreadSectionListType()
						.getType());
		section.setSections(sectionItems);

		// 类型
		if (vObj.has("threadtypes")) {
			// threadtypes is optional, and its types member is read only when it is a JSON object.
			// Each entry becomes a SectionType of its key and string value, so {"3":"News"} adds
			// SectionType("3","News").
			JsonObject threadtypes = vObj
					.getAsJsonObject("threadtypes");
			if (threadtypes.get("types") != null) {
				if (threadtypes.get("types") instanceof JsonObject) {
					JsonObject types = threadtypes
							.getAsJsonObject("types");
					for (Map.Entry<String, JsonElement> entry : types
							.entrySet()) {
						// Types are appended in the entry order of the JSON object to the list
						// held by section.
						section.getTypes().add(
								new Section.SectionType(entry.getKey(), (entry
										.getValue().getAsString())));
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
		JsonParser jParser = new JsonParser();
		JsonObject jObj = jParser.parse(json).getAsJsonObject();
		Gson gson = new Gson();
		JsonObject vObj = jObj.getAsJsonObject("Variables");
		// The whole Variables object is mapped onto User, and then messageval and messagestr are
		// copied from the sibling Message object; a reply without Message or either field throws.
		User user = gson.fromJson(vObj.toString(), User.class);
		JsonObject mObj = jObj.getAsJsonObject("Message");
		user.setMessageval(mObj.get("messageval").getAsString());
		user.setMessagestr(mObj.get("messagestr").getAsString());
		return user;
	}

	/**
	 * 获取验证码
	 * 
	 * @param json
	 * @return
	 */
	public static ImageCode parseImageCode(String json) {
		ImageCode imageCode = null;
		// 获取验证串
		JsonParser jParser = new JsonParser();
		JsonObject jObj = jParser.parse(json).getAsJsonObject();
		if (jObj.get("Variables") != null
				&& jObj.get("Variables") instanceof JsonObject) {
			JsonObject vObj = jObj.getAsJsonObject("Variables");

			// An ImageCode is returned whenever Variables is an object, even if it holds none of
			// the three keys; absent keys leave their fields unset.
			imageCode = new ImageCode();
			if (vObj.has("sechash")) {
				String sechash = vObj.get("sechash").getAsString();
				imageCode.setSechash(sechash);
			}
			if (vObj.has("seccode")) {
				String seccode = vObj.get("seccode").getAsString();
				imageCode.setSeccode(seccode);
			}
			if (vObj.has("secqaa")) {
				String secqaa = vObj.get("secqaa").getAsString();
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
		Gson gson = new Gson();
		JsonParser jParser = new JsonParser();
		JsonObject jObj = jParser.parse(json).getAsJsonObject();
		JsonObject vObj = jObj.getAsJsonObject("Variables");

		// The thread object becomes the Details result itself, and postlist is mapped separately
		// and attached once the level texts are set.
		Details details = gson.fromJson(vObj
				.getAsJsonObject("thread").toString(), Details.class);

		// 解析内容
		List<Posts> posts = gson.fromJson(vObj.getAsJsonArray("postlist")
				.toString(), new PostListType().getType());

		// 用户等级
		JsonArray level = vObj
				.getAsJsonArray("cache_custominfo_postno");
		// Every element of cache_custominfo_postno is copied as a string, so each one must be a
		// JSON primitive.
		List<String> levelList = new ArrayList<String>();
		for (int j = 0; j < level.size(); j++) {
			levelList.add(level.get(j).getAsString());
		}
		// Post i gets level entry i + 1, so entry 0 is never used. For example, 3 posts with
		// levels [a, b, c] give post 0 b and post 1 c, and post 2 gets no level text.
		for (int i = 0; i < posts.size() && levelList.size() > (i + 1); i++) {
			posts.get(i).setLevelText(levelList.get(i + 1));
		}

		details.setPosts(posts);

		// 主题下拉选项
		if (vObj.has("threadsortshow")) {
			// threadsortshow
			JsonObject threadsortshow = vObj
					.getAsJsonObject("threadsortshow");
			// When threadsortshow is present, both threadsortname and an optionlist array are
			// required.
			details.setThreadsortname(threadsortshow.get(
					"threadsortname").getAsString());
			// optionlist
			List<DetailOptions> options = gson.fromJson(
					threadsortshow.getAsJsonArray("optionlist").toString(),
					new DetailOptionListType().getType());

			details.setOptions(options);
		}

		return details;
	}

	/**
	 * 我的收藏
	 * 
	 */
	public static List<CollectModel> parseCollectList(String data) {
		Gson gson = new Gson();
		JsonParser jParser = new JsonParser();
		JsonObject jObj = jParser.parse(data).getAsJsonObject();
		// A Group is returned as the list, carrying the formhash with the items; without a list
		// array it stays empty but still holds the formhash.
		Group<CollectModel> group = new Group<CollectModel>();
		JsonObject vObj = jObj.getAsJsonObject("Variables");
		group.setFormhash(vObj.get("formhash").getAsString());
		JsonElement vdata = vObj.get("list");
		if (vdata != null && vdata instanceof JsonArray) {
			JsonArray ja = (JsonArray) vdata;
			group.addAll(gson.fromJson(ja.toString(),
					new CollectModelListType().getType()));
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
		Gson gson = new Gson();
		JsonParser jParser = new JsonParser();
		JsonObject jObj = jParser.parse(data).getAsJsonObject();
		// Follows the same steps as parseCollectList, but reads the data key and maps SectionItem.
		Group<SectionItem> group = new Group<SectionItem>();
		JsonObject vObj = jObj.getAsJsonObject("Variables");
		group.setFormhash(vObj.get("formhash").getAsString());
		JsonElement vdata = vObj.get("data");
		if (vdata != null && vdata instanceof JsonArray) {
			JsonArray ja = (JsonArray) vdata;
			group.addAll(gson.fromJson(ja.toString(),
					new SectionItemListType().getType()));
		}

		return group;
	}

}
