/*
 * Null letters, pinyin and names count as empty strings, and an empty first letter sorts together
 * with "#" at the end.
 */
package com.lanrerix.client.common;

import com.lanrerix.client.model.ContactModel;

import java.util.Comparator;

/**
 * 联系人排序：先按首字母 A-Z（"#" 排最后），同一字母内按全拼，再按姓名。
 * 同一首字母的联系人因此连在一起，ContactLogic 据此记录每个字母第一次出现的位置。
 */
public class ContactComparator implements Comparator<ContactModel> {

	@Override
	public int compare(ContactModel lhs, ContactModel rhs) {
		int result = compareLetter(lhs.getFirstLetter(), rhs.getFirstLetter());
		if (result == 0) {
			// Pinyin ties ignore case, while the final name comparison is case-sensitive.
			result = nonNull(lhs.getPinyin()).compareToIgnoreCase(nonNull(rhs.getPinyin()));
		}
		if (result == 0) {
			result = nonNull(lhs.getName()).compareTo(nonNull(rhs.getName()));
		}
		return result;
	}

	private int compareLetter(String l, String r) {
		l = nonNull(l);
		r = nonNull(r);
		// Example: "B" against "#" gives -1, and "" against "#" gives 0, so both of the latter sit
		// in the trailing group.
		boolean lOther = "#".equals(l) || l.length() == 0;
		boolean rOther = "#".equals(r) || r.length() == 0;
		if (lOther && rOther) {
			return 0;
		}
		if (lOther) {
			return 1;
		}
		if (rOther) {
			return -1;
		}
		return l.compareTo(r);
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
