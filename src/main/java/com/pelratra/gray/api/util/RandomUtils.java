/*
 * Builds random strings of a requested length by drawing each character independently and
 * uniformly from a fixed pool: digits, lowercase letters, or both, with optional upper-casing. It
 * also builds an ID from part of a timestamp followed by a dash-free UUID. All methods share one
 * java.util.Random instance.
 */
package com.pelratra.gray.api.util;

import java.util.Random;
import java.util.UUID;

/**
 * 产生随机字符串
 * 
 */
public class RandomUtils {

	private static final char[] NUMBER = "0123456789".toCharArray();
	private static final char[] ALPHABET = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] CHARACTER = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
	/**
	 * Shared by every method. Random is thread-safe, so concurrent callers draw from the same
	 * sequence.
	 */
	private static Random random = new Random();
	
	/**
	 * 獲取隨機數字
	 *
	 */
	public static String getRandomNumber(int len) {
		// A zero or negative length gives an empty string instead of an exception.
		if (len <= 0) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			int index = random.nextInt(NUMBER.length);
			sb.append(NUMBER[index]);
		}
		return sb.toString();
	}
	
	/**
	 * 獲取隨機字母
	 *
	 */
	public static String getRandomAlphabet(int len) {
		if (len <= 0) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			int index = random.nextInt(ALPHABET.length);
			sb.append(ALPHABET[index]);
		}
		return sb.toString();
	}
	
	/**
	 * 獲取隨機字母
	 *
	 */
	public static String getRandomAlphabet(int len, boolean toUpperCase) {
		if (len <= 0) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			int index = random.nextInt(ALPHABET.length);
			sb.append(ALPHABET[index]);
		}
		// Upper-casing happens after drawing, so the letter distribution is the same as in the
		// lowercase form.
		return toUpperCase ? sb.toString().toUpperCase() : sb.toString();
	}
	
	/**
	 * 獲取隨機字符串
	 *
	 */
	public static String getRandomString(int len) {
		if (len <= 0) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			// Each position has 36 equally likely symbols: 26 letters and 10 digits.
			int index = random.nextInt(CHARACTER.length);
			sb.append(CHARACTER[index]);
		}
		return sb.toString();
	}
	
	/**
	 * 獲取隨機字符串
	 *
	 */
	public static String getRandomString(int len, boolean toUpperCase) {
		if (len <= 0) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			int index = random.nextInt(CHARACTER.length);
			sb.append(CHARACTER[index]);
		}
		// Only the letters change when upper-cased; digits pass through as they are.
		return toUpperCase ? sb.toString().toUpperCase() : sb.toString();
	}
	
	/**
	 * 通过当前时间戳和UUID，生成一个惟一ID
	 *
	 */
	public static String getUUIDByTimeMillis() {
		// Removing the four dashes leaves the 32 hex characters of a random UUID.
		String uuid = UUID.randomUUID().toString().replaceAll("-", "");
		// Keeps the timestamp string from its ninth character on, and that part is placed before
		// the UUID characters.
		String dateTime = DateUtils.getTimestamp17().substring(8);
		return dateTime + uuid;
	}
	
}
