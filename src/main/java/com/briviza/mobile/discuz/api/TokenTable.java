package com.briviza.mobile.discuz.api;

import android.util.SparseIntArray;

/**
 * 按类型、序号或字符查表返回对应的编号
 * 
 */
public class TokenTable {

	private SparseIntArray table = new SparseIntArray();

	public TokenTable() {

		// Each key is a character code, and characters missing from the table map to 1 in the
		// lookups below.
		table.put((int) '[', 3);
		table.put((int) '^', 2);
		table.put((int) '\t', 1);
		table.put((int) '&', 4);
		table.put((int) 'O', 1);
		table.put((int) 'W', 1);
		table.put((int) ')', 2);
		table.put((int) 'v', 4);
		table.put((int) 'd', 3);
		table.put((int) 'f', 2);
		table.put((int) 'g', 3);
		table.put((int) 'e', 1);
		table.put((int) 'h', 2);
		table.put((int) 'i', 3);
		table.put((int) '~', 4);
		table.put((int) 'l', 1);
		table.put((int) '6', 1);
		table.put((int) '\005', 3);
		table.put((int) 'c', 2);

	}

	/**
	 * type is never read. A negative index gives a negative remainder, which makes case 30 return
	 * 0 or less and makes the array cases throw.
	 */
	public int pickVariant(int type, int index, int version, int char0) {
		switch (version) {
		case 40:
			// Versions 40, 136 and 34 look char0 up in the table and fall back to 1.
			return table.get(char0, 1);
		case 30:

			//没有取模前:0 1 2 3 4 5 6 7  取模后:  1 2 3 4 1 2 3 4
			
			return index % 4 + 1;
			

		case 29:			
		// Versions 29 and 115 share this branch, and 28 gives the same result.
		case 115:
		//没有取模前:0 1 2 3 4 5 6 7  取模后:2 3 2 3  2 3 2 3
			int[] array3 = { 2, 3 };
			return array3[index % array3.length];
		case 28:
			
			int[] array4 = { 2, 3 };
			return array4[index % array4.length];
		case 127:
			int[] array2 = { 1, 4 };
			// For example, index 5 gives array2[1], which is 4.
			return array2[index % array2.length];
		case 136:
			return table.get(char0, 1);
		case 34:
			return table.get(char0, 1);
		default:
			// A version with no case returns 0, a value the other branches never produce for a
			// non-negative index.
			return 0;
		}

	}

}
