/*
 * Checks how ResponseParser turns API JSON wrapped in a Variables object into model objects, and
 * how it treats missing or wrongly shaped fields. Topics need a data array. Thread types come only
 * from a types object. Posts past the floor-name list get no level text. Forums are grouped under
 * the categories that list them. User lists fall back to empty. Each fragment is written with
 * single quotes and passed through vars.
 */
package com.briviza.mobile.discuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briviza.mobile.discuz.api.ResponseParser;
import com.briviza.mobile.discuz.model.Category;
import com.briviza.mobile.discuz.model.Details;
import com.briviza.mobile.discuz.model.Group;
import com.briviza.mobile.discuz.model.Section;

import java.util.List;

import org.junit.Test;

public class ResponseParserTest {

	/**
	 * Wraps a fragment as {"Variables":{...}} and turns every single quote into a double quote, so
	 * 'tid':'103' becomes "tid":"103". A fragment therefore cannot hold a literal apostrophe.
	 */
	private static String vars(String json) {
		return "{\"Variables\":{" + json.replace('\'', '"') + "}}";
	}

	@Test
	public void topicsAreNullUnlessDataIsAnArray() {
		assertEquals("103", ResponseParser.parseTopics(vars("'data':[{'tid':'103','subject':'A'}]")).get(0).getTid());
		// A data object instead of an array, or no data key at all, is expected to give null
		// rather than an empty list.
		assertNull(ResponseParser.parseTopics(vars("'data':{'tid':'103'}")));
		assertNull(ResponseParser.parseTopics(vars("'formhash':'x'")));
	}

	@Test
	public void threadTypesAreReadOnlyFromATypesObject() {
		Section s = ResponseParser.parseSection(vars("'formhash':'f1','forum_threadlist':[{'tid':'102','subject':'W'}],"
				+ "'threadtypes':{'types':{'1':'Question','2':'Sharing'}}"));
		assertEquals("f1", s.getFormhash());
		assertEquals("102", s.getSections().get(0).getTid());
		// The types object keyed '1' and '2' is expected as a two-entry list in that order, so
		// entry 1 has id "2" and name "Sharing".
		assertEquals(2, s.getTypes().size());
		assertEquals("2", s.getTypes().get(1).getTypeId());
		assertEquals("Sharing", s.getTypes().get(1).getTypeName());
		// An empty types array, or no threadtypes key, is expected to give an empty list, not
		// null.
		assertTrue(ResponseParser.parseSection(vars("'formhash':'f','forum_threadlist':[],'threadtypes':{'types':[]}"))
				.getTypes().isEmpty());
		assertTrue(ResponseParser.parseSection(vars("'formhash':'f','forum_threadlist':[]")).getTypes().isEmpty());
	}

	@Test
	public void postsBeyondTheLevelsGetNoLevelAndSortOptionsAreRead() {
		Details d = ResponseParser.parseDetails(vars("'thread':{'tid':'105','subject':'S','maxposition':'4'},"
				+ "'postlist':[{'pid':'1'},{'pid':'2'},{'pid':'3'},{'pid':'4'}],'cache_custominfo_postno':['#','OP','2nd'],"
				+ "'threadsortshow':{'threadsortname':'Trade','optionlist':[{'title':'Price','value':'120 USD'}]}"));
		assertEquals("105", d.getTid());
		// With the names ['#','OP','2nd'], the first post is expected to take entry 1 and the
		// second entry 2. The third and fourth posts would need entries 3 and 4, which do not
		// exist, so they get null.
		assertEquals("OP", d.getPosts().get(0).getLevelText());
		assertEquals("2nd", d.getPosts().get(1).getLevelText());
		assertNull(d.getPosts().get(2).getLevelText());
		assertNull(d.getPosts().get(3).getLevelText());
		assertEquals("Trade", d.getThreadsortname());
		assertEquals("120 USD", d.getOptions().get(0).getValue());
	}

	@Test
	public void forumsJoinTheirCategoryAndUnlistedOnesAreDropped() {
		List<Category> c = ResponseParser.parseCategories(vars("'catlist':[{'fid':'28','name':'C','forums':['3','2']},"
				+ "{'fid':'29','name':'D','forums':['4']}],'forumlist':[{'fid':'2','name':'A'},{'fid':'3','name':'G'},"
				+ "{'fid':'4','name':'H'},{'fid':'9','name':'X'}]"));
		// Category 28 lists forums 3 and 2, which are both in forumlist, so it holds two items.
		// Category 29 lists only forum 4. Forum 9 is in no catlist and appears in neither
		// category.
		assertEquals(2, c.get(0).getDataList().size());
		assertEquals(1, c.get(1).getDataList().size());
		// The sole item under the second category is expected to carry item id "29", the
		// category's fid.
		assertEquals("29", c.get(1).getDataList().get(0).getItemId());
	}

	@Test
	public void userListsAreEmptyWithoutTheirArray() {
		// A list given as an object rather than an array is expected to give an empty Group that
		// still keeps the formhash. The cast to Group is needed to reach getFormhash.
		Group<?> favs = (Group<?>) ResponseParser.parseCollectList(vars("'formhash':'h','list':{}"));
		assertTrue(favs.isEmpty());
		assertEquals("h", favs.getFormhash());
		assertTrue(ResponseParser.parseSectionItems(vars("'formhash':'h'")).isEmpty());
		assertEquals("T", ResponseParser.parseCollectList(vars("'formhash':'h','list':[{'id':'5','title':'T'}]")).get(0).getTitle());
	}
}
