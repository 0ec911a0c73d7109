/*
 * Turns names into pinyin for contact sorting and dial-pad search. convert walks the string, sends
 * each run of Han characters to a lazily created ICU Transliterator, and keeps ASCII letters and
 * digits. contains matches a dial-pad regex against a contact's stored jianpin and pinyin, caching
 * the last compiled Pattern. Synchronized methods guard the singleton and the cache, and the
 * shared Transliterator is locked while it works.
 */
package com.lanrerix.client.common;

import android.content.Context;
import android.icu.text.Transliterator;

import com.lanrerix.client.model.ContactModel;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 汉字转拼音：全拼（如 "张三" -> "ZHANGSAN"）和简拼（首字母，"张三" -> "ZS"），用于联系人排序与拨号盘搜索。
 * 汉字由 ICU 的 Han-Latin/Names 转换（姓氏读音优先）；字母和数字原样保留（转大写），其他字符忽略。
 */
public class PinyinUtil {

	private static PinyinUtil instance;

	private Transliterator transliterator;
	private boolean transliteratorFailed;

	private String lastRegex;
	private Pattern lastPattern;

	private PinyinUtil() {
	}

	public static synchronized PinyinUtil getInstance(Context context) {
		if (instance == null) {
			instance = new PinyinUtil();
		}
		return instance;
	}

	/**
	 * 全拼，大写，不含空格
	 */
	public String getPinyin(String name) {
		return convert(name, false);
	}

	/**
	 * 简拼：每个汉字取拼音首字母，每个字母单词取首字母，数字原样保留
	 */
	public String getJianPin(String name) {
		return convert(name, true);
	}

	/**
	 * 联系人的简拼或全拼（小写）中能否找到 regex，例如拨号盘的 "[abc][mno]" 可找到 "zhangsan" 里的 "an"
	 */
	public synchronized boolean contains(String regex, ContactModel model) {
		if (regex == null || regex.length() == 0 || model == null) {
			return false;
		}
		// The compiled pattern is reused while the same regex repeats, as when one query is tested
		// against every contact.
		if (!regex.equals(lastRegex)) {
			try {
				lastPattern = Pattern.compile(regex);
			} catch (PatternSyntaxException e) {
				// A regex that does not compile is searched as literal text instead, e.g. "[ab"
				// then matches only the text "[ab".
				lastPattern = Pattern.compile(Pattern.quote(regex));
			}
			lastRegex = regex;
		}
		String jianpin = model.getJianpin();
		String pinyin = model.getPinyin();
		if (jianpin != null && lastPattern.matcher(jianpin.toLowerCase()).find()) {
			return true;
		}
		return pinyin != null && lastPattern.matcher(pinyin.toLowerCase()).find();
	}

	private String convert(String name, boolean firstLetterOnly) {
		if (name == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		int length = name.length();
		boolean inWord = false;
		int i = 0;
		while (i < length) {
			char ch = name.charAt(i);
			if (isHan(ch)) {
				// 一段连续的汉字一起转换，多音字按上下文取音
				int end = i;
				while (end < length && isHan(name.charAt(end))) {
					end++;
				}
				String[] syllables = toSyllables(name.substring(i, end));
				for (String s : syllables) {
					if (s.length() > 0) {
						// In jianpin mode only the first letter of each syllable is kept, e.g.
						// ZHANG and SAN give "ZS".
						sb.append(firstLetterOnly ? s.substring(0, 1) : s);
					}
				}
				// A Han run also ends a word, so a letter right after Chinese characters starts a
				// new jianpin initial.
				inWord = false;
				i = end;
				continue;
			}
			if (ch < 128 && Character.isLetterOrDigit(ch)) {
				boolean digit = Character.isDigit(ch);
				// In jianpin mode a letter is kept only at the start of a word, while every digit
				// is kept. "Tom2 Li" gives "T2L", while full mode gives "TOM2LI".
				if (!firstLetterOnly || digit || !inWord) {
					sb.append(Character.toUpperCase(ch));
				}
				inWord = !digit;
			} else {
				inWord = false;
			}
			i++;
		}
		return sb.toString();
	}

	/**
	 * 一段汉字转为每字一个的大写拼音；转换不可用时返回空数组
	 */
	private String[] toSyllables(String han) {
		Transliterator t = getTransliterator();
		if (t == null) {
			return new String[0];
		}
		String latin;
		synchronized (t) {
			latin = t.transliterate(han);
		}
		// Any run of non A-Z characters separates syllables, e.g. "zhang san" gives ZHANG and SAN.
		// An empty element from a leading separator is skipped in convert.
		String[] parts = latin.trim().toUpperCase().split("[^A-Z]+");
		return parts;
	}

	private synchronized Transliterator getTransliterator() {
		if (transliterator == null && !transliteratorFailed) {
			try {
				transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
			} catch (Throwable e) {
				// 系统没有 ICU 转换（API 29 以下）时汉字不参与拼音
				transliteratorFailed = true;
			}
		}
		return transliterator;
	}

	private static boolean isHan(char ch) {
		return Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
	}
}
