package com.quametix.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串相关帮助类
 */
public final class StringUtils {

    /**
     * Blocks instantiation, since the class holds only static methods.
     */
    private StringUtils() {
        throw new UnsupportedOperationException(ObfuscatedStrings.decrypt("", ""));
    }


    /**
     * 将double转为字符串，再交由removeMatches处理
     *
     * @param value 数值
     * @return 字符串
     */
    public static String formatDouble(double value) {
        // String.valueOf gives Java's double text, e.g. 5.0 becomes "5.0" and 1e7 becomes "1.0E7",
        // which removeMatches then edits.
        return removeMatches(String.valueOf(value));
    }

    /**
     * 字符串包含指定内容时，按正则去掉匹配的部分
     *
     * @param str 字符串
     * @return str
     */
    public static String removeMatches(String str) {
        // The replacements run only when the looked-up substring first occurs after index 0. If it
        // is absent, or its first occurrence is at index 0, the string comes back unchanged. The
        // two regex passes run in order, so the second works on the first one's output.
        if (str.indexOf(ObfuscatedStrings.decrypt("", "")) > 0) {
            str = str.replaceAll(ObfuscatedStrings.decrypt("", ""), "");
            str = str.replaceAll(ObfuscatedStrings.decrypt("", ""), "");
        }
        return str;
    }

    /**
     * 比较两个字符串是否相等
     *
     * @param cs1 字符1
     * @param cs2 字符2
     * @return 字符串
     */
    public static boolean equalsIgnoreCase(final String cs1, final String cs2) {
        // Null-safe: two nulls are equal, and one null never equals a non-null string.
        return cs1 == null ? cs2 == null : cs1.equalsIgnoreCase(cs2);
    }

    /**
     * str to long
     *
     * @param str 字符串
     * @return obj
     */
    public static long toLong(String str) {
        try {
            // Any failure gives 0, including null, blank text, "12.5" or a value outside the long
            // range. A result of 0 therefore cannot tell a parsed zero from a failure.
            return Long.parseLong(str);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * str to int
     *
     * @param str 字符串
     * @return obj
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        try {
            // Failures return defaultValue instead of throwing, e.g. null, "", " 7" with its
            // leading space, or an overflowing number.
            return Integer.parseInt(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * str to int
     *
     * @param obj 字符串
     * @return obj
     */
    public static int toInt(Object obj) {
        if (obj == null) {
            return 0;
        }
        // Parses the toString() text, so Integer 5 gives 5, but Double 5.0 gives "5.0", which
        // fails and yields 0. Null also yields 0.
        return parseIntOrDefault(obj.toString(), 0);
    }

    /**
     * str to double
     *
     * @param str 字符串
     * @return obj
     */
    public static double toDouble(String str) {
        try {
            // Null throws NullPointerException and bad text throws NumberFormatException. Both are
            // caught and give 0.
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * str to boolean
     *
     * @param str 字符串
     * @return obj
     */
    public static boolean toBoolean(String str) {
        try {
            // Only "true", in any letter case, yields true. Null and all other text give false.
            return Boolean.parseBoolean(str);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 将半角的符号转换成全角符号
     *
     * @param input 需要转换的字符串
     * @return 转换后的字符串
     */
    public static String toFullWidth(String input) {
        if (isEmpty(input)) {
            return input;
        }
        char[] c = input.toCharArray();
        // A space maps to U+3000, the ideographic space. Printable ASCII '!' to '~' shifts up by
        // 65248 (0xFEE0), e.g. 'A' 65 becomes 65313, U+FF21 full-width A. All other characters
        // pass through unchanged.
        for (int i = 0, cLen = c.length; i < cLen; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] >= '!' && c[i] <= '~') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * 首字母转大写
     *
     * @param input 需要转换的字符串
     * @return 转换后的字符串
     */
    public static String capitalize(String input) {
        if (!isEmpty(input) && Character.isLowerCase(input.charAt(0))) {
            // Subtracting 32 turns an ASCII lowercase letter into uppercase, e.g. 'a' 97 becomes
            // 'A' 65, and the rest of the string is kept. Null, empty, or a first char that is not
            // lowercase returns the input untouched.
            return new StringBuilder(input.length())
                    .append((char) (input.charAt(0) - 32))
                    .append(input.substring(1)).toString();
        }
        return input;
    }

    /**
     * 首字母转小写
     *
     * @param input 需要转换的字符串
     * @return 转换后的字符串
     */
    public static String decapitalize(String input) {
        if (!isEmpty(input) && Character.isUpperCase(input.charAt(0))) {
            // Adds 32, the reverse step of capitalize, e.g. 'Q' 81 becomes 'q' 113.
            return new StringBuilder(input.length())
                    .append((char) (input.charAt(0) + 32))
                    .append(input.substring(1)).toString();
        }
        return input;
    }

    /**
     * 将集合拼接成字符串
     *
     * @param iterable 需要拼接的数据集
     * @return 拼接的结果
     */
    public static String joinLowerCase(List<String> iterable) {
        StringBuilder sb = new StringBuilder();
        if (iterable != null && iterable.size() > 0) {
            for (String string : iterable) {
                // Each element is lowercased with the default locale and followed by the
                // separator. A null element throws NullPointerException.
                sb.append(string.toLowerCase()).append(ObfuscatedStrings.decrypt("", ""));
            }
        }
        if (sb.length() > 0) {
            // Drops one trailing character, which is the last separator when the separator is a
            // single char. An empty or null list gives "".
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 将字符串复制到剪贴板
     *
     * @param context 上下文
     * @param str     需要复制的字符串
     */
    public static void copyToClipboard(Context context, String str) {
        // Cast from the system service named by the looked-up string. setText and setPrimaryClip
        // both write the clip. The second writes an HTML clip with str as its text and a null HTML
        // part.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(ObfuscatedStrings.decrypt("", ""));
        cmb.setText(str);
        cmb.setPrimaryClip(ClipData.newHtmlText(null, str, null));
    }

    /**
     * 反转字符串
     *
     * @param str 需要反转的字符串
     * @return 反转后的字符串
     */
    public static String reverse(String str) {
        int strLen = length(str);
        // Null, empty and one-char strings come back as they are.
        if (strLen <= 1 || TextUtils.isEmpty(str)) {
            return str;
        }
        // Swaps mirrored pairs across the first half. For "abcde", len is 2, so index 0 swaps with
        // 4 and 1 with 3, while 'c' stays in place.
        int len = strLen >> 1;
        char[] chars = str.toCharArray();
        for (int i = 0; i < len; i++) {
            char tmp = chars[i];
            chars[i] = chars[strLen - i - 1];
            chars[strLen - i - 1] = tmp;
        }
        return new String(chars);
    }

    /**
     * 判断两个CharSequence是否相等
     *
     * @param cs1 字符1
     * @param cs2 字符2
     * @return obj
     */
    public static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        // The same reference, including both null, is equal. Exactly one null is not.
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }
        // Two Strings are compared with String.equals. Other mixes, e.g. a StringBuilder and a
        // String, are compared char by char.
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断CharSequence是否为空或''
     *
     * @param cs 字符
     * @return obj
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * 将集合拼接成字符串
     *
     * @param iterable 需要拼接的数据集
     * @return 拼接的结果
     */
    public static String join(Set<String> iterable) {
        StringBuilder sb = new StringBuilder();
        if (iterable != null && iterable.size() > 0) {
            for (String string : iterable) {
                // Separators follow each element in the set's iteration order. The trailing one is
                // removed below, as in joinLowerCase.
                sb.append(string).append(ObfuscatedStrings.decrypt("", ""));
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 将全角的符号转换成半角符号
     *
     * @param input 需要转换的字符串
     * @return 转换后的字符串
     */
    public static String toHalfWidth(String input) {
        if (isEmpty(input)) {
            return input;
        }
        char[] c = input.toCharArray();
        for (int i = 0, cLen = c.length; i < cLen; i++) {
            // Inverse of toFullWidth: U+3000 goes back to a space, and U+FF01 to U+FF5E drop by
            // 65248 to '!' through '~'. Everything else is kept.
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] >= '！' && c[i] <= '～') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 非空字符串是否满足正则
     *
     * @param str 字符串
     * @return obj
     */
    public static boolean matchesPatternIfNotEmpty(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // The pattern is compiled on every call, and matches() must cover the whole string, not
        // just part of it. Null or empty input returns false before compiling.
        String regex = ObfuscatedStrings.decrypt("", "");
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 生成一个不超过指定位数的不重复的随机数
     *
     * @param num    生成的随机数的个数
     * @param maxNum 最大范围
     * @return 生成的随机数的个数
     */
    public static Set<Integer> randomIntSet(int num, int maxNum) {
        Set<Integer> set = new HashSet<>();

        do {
            // Math.random() lies in [0, 1), so the cast gives 1 to maxNum inclusive. The set
            // absorbs duplicates, and the loop keeps drawing until num distinct values exist, so
            // it needs num no larger than maxNum to finish. The do-while draws at least once, so a
            // num of 0 still returns one value.
            int radom = (int) (Math.random() * maxNum + 1);
            set.add(radom);
        } while (set.size() < num);

        return set;
    }

    /**
     * 从一个集合中随机获取指定个数元素
     *
     * @param source 原数据集
     * @param len    需要占用数据
     * @return 元素
     */
    public static List<String> randomPick(List<String> source, int len) {
        Map<Integer, Object> map = new HashMap<>();
        List<String> retList = new ArrayList<>();
        if (source == null || source.size() <= 0) {
            return retList;
        }
        // When len covers the whole list, the same list object is returned rather than a new one.
        if (source.size() <= len) {
            return source;
        }
        // The map records used indices so no position is taken twice. Picks keep the order they
        // were drawn in, not source order. Equal strings at different positions can both be
        // chosen.
        while (map.size() < len) {
            int random = (int) (Math.random() * source.size());
            if (!map.containsKey(random)) {
                map.put(random, "");
                retList.add(source.get(random));
            }
        }
        return retList;
    }

    /**
     * 判断字符是否为汉字
     *
     * @param c 字符
     * @return true/false
     */
    private static boolean isCjkChar(char c) {
        // CJK punctuation, general punctuation and half-width/full-width forms count as well as
        // ideographs. So '…' (U+2026) or a full-width 'Ａ' return true.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
                || (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
                || (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
                || (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B)
                || (ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
                || (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)
                || (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION);
    }

    /**
     * 判断字符串是否包含汉字
     *
     * @param str 字符串
     * @return obj
     */
    public static boolean containsCjk(String str) {
        // Stops at the first matching char. A null str throws NullPointerException from
        // toCharArray.
        char[] chars = str.toCharArray();
        for (char aChar : chars) {
            if (isCjkChar(aChar)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 正则表达式验证字符串是否满足形式
     *
     * @param str 字符串
     * @return obj
     */
    public static boolean matchesPattern(String str) {
        // Unlike matchesPatternIfNotEmpty there is no empty check, so "" is tested against the
        // regex and null is passed on to matcher().
        final String regex = ObfuscatedStrings.decrypt("", "");
        final Pattern pattern = Pattern.compile(regex);
        final Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 去除文本中匹配正则的内容
     *
     * @param str 要处理的文本
     * @return 处理后的字符串
     */
    public static String stripPattern(String str) {
        if (TextUtils.isEmpty(str)) {
            // Null or empty input gives null, not "". Otherwise every match is removed and the
            // outer whitespace is trimmed.
            return null;
        }

        return Pattern.compile(ObfuscatedStrings.decrypt("", "")).matcher(str).replaceAll("").trim();
    }

    /**
     * 替换文本中匹配正则的内容（不区分大小写）
     *
     * @param str 要处理的文本
     * @return 处理后的字符串
     */
    public static String replacePattern(String str) {
        if (str != null) {
            Pattern pattern = Pattern.compile(ObfuscatedStrings.decrypt("", ""), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            Matcher matcher = pattern.matcher(str);
            // find() only checks that a match exists. replaceAll then resets the matcher and
            // replaces every match from the start. With no match, or null input, str itself is
            // returned. UNICODE_CASE extends the case-insensitive match to non-ASCII letters.
            if (matcher.find()) {
                return matcher.replaceAll(ObfuscatedStrings.decrypt("", ""));
            }
        }
        return str;

    }

    /**
     * 判断一个字符串是否为空，空白
     *
     * @param str 字符串
     * @return obj
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            // Uses Character.isWhitespace, so U+3000 counts as blank here, while isEmptyOrBlank,
            // which uses trim, does not count it. A NUL char is the reverse case.
            if (!Character.isWhitespace(str.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * 判断一个字符串是否为空，空白
     *
     * @param str 字符串
     * @return obj
     */
    public static boolean isEmptyOrBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 获取CharSequence字符长度
     *
     * @param str 字符串
     * @return obj
     */
    public static int length(CharSequence str) {
        return str == null ? 0 : str.length();
    }
}
