package com.briviza.mobile.discuz.api;

import android.util.SparseIntArray;

/**
 * 按类型、序号或字符查表返回对应的编号
 * 
 */
public class TokenTable {

	private SparseIntArray table = new SparseIntArray();

	public TokenTable() {

		// Each key is a forum id, and forums missing from the table map to 1 in the lookups
		// below.
		table.put(91, 3);
		table.put(94, 2);
		table.put(9, 1);
		table.put(38, 4);
		table.put(79, 1);
		table.put(87, 1);
		table.put(41, 2);
		table.put(118, 4);
		table.put(100, 3);
		table.put(102, 2);
		table.put(103, 3);
		table.put(101, 1);
		table.put(104, 2);
		table.put(105, 3);
		table.put(126, 4);
		table.put(108, 1);
		table.put(54, 1);
		table.put(5, 3);
		table.put(99, 2);

	}

	/**
	 * groupPosition is never read. A negative childPosition gives a negative remainder, which
	 * makes case 30 return 0 or less and makes the array cases throw.
	 */
	public int pickVariant(int groupPosition, int childPosition, int categoryId, int forumId) {
		switch (categoryId) {
		case 40:
			// Categories 40, 136 and 34 look forumId up in the table and fall back to 1.
			return table.get(forumId, 1);
		case 30:

			//没有取模前:0 1 2 3 4 5 6 7  取模后:  1 2 3 4 1 2 3 4
			
			return childPosition % 4 + 1;
			

		case 29:			
		// Categories 29 and 115 share this branch, and 28 gives the same result.
		case 115:
		//没有取模前:0 1 2 3 4 5 6 7  取模后:2 3 2 3  2 3 2 3
			int[] array3 = { 2, 3 };
			return array3[childPosition % array3.length];
		case 28:
			
			int[] array4 = { 2, 3 };
			return array4[childPosition % array4.length];
		case 127:
			int[] array2 = { 1, 4 };
			// For example, childPosition 5 gives array2[1], which is 4.
			return array2[childPosition % array2.length];
		case 136:
			return table.get(forumId, 1);
		case 34:
			return table.get(forumId, 1);
		default:
			// A category with no case returns 0, a value the other branches never produce for a
			// non-negative childPosition.
			return 0;
		}

	}

}
