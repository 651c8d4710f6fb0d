package com.ai.photoart.fx;

import android.content.Context;

public class LabelResolver {

	private static final String labelUnset = null;
	private static final String labelNone = null;
	private static final String labelDefault = ObfuscatedStrings.decrypt("", "");
	private static final String labelAlt = ObfuscatedStrings.decrypt("", "");
	private static final String labelCode = ObfuscatedStrings.decrypt("", "");
	private static final String labelSecond = ObfuscatedStrings.decrypt("", "");
	private static final String labelThird = ObfuscatedStrings.decrypt("", "");
	private static final String labelFourth = ObfuscatedStrings.decrypt("", "");
	private static final String labelFifth = ObfuscatedStrings.decrypt("", "");
	private static final String labelSixth = ObfuscatedStrings.decrypt("", "");
	private static final String labelSeventh = ObfuscatedStrings.decrypt("", "");
	private static final String labelEighth = ObfuscatedStrings.decrypt("", "");
	private static final String labelNinth = ObfuscatedStrings.decrypt("", "");
	private static final String labelTenth = ObfuscatedStrings.decrypt("", "");
	private static final String labelEleventh = ObfuscatedStrings.decrypt("", "");
	private static final String labelTwelfth = ObfuscatedStrings.decrypt("", "");
	private static final String labelThirteenth = ObfuscatedStrings.decrypt("", "");
	private static final String labelFourteenth = ObfuscatedStrings.decrypt("", "");
	private static final String labelFifteenth = ObfuscatedStrings.decrypt("", "");
	private static final String labelSixteenth = ObfuscatedStrings.decrypt("", "");
	private static final String labelSeventeenth = ObfuscatedStrings.decrypt("", "");

	public static String resolveHeader(Context context) {
		if (AppPrefs.isAllowed() && AppPrefs.isFlagTwo(context)) {
			return labelNinth;
		}
		return labelDefault;
	}

	public static String resolveFooter(Context context) {
		if (AppPrefs.isAllowed() && AppPrefs.isFlagTwo(context)) {
			return labelTenth;
		}
		return labelSixth;
	}

	public static String resolveCodeLabel(Context context) {
		if (AppPrefs.isAllowed()) {
			if (!AppPrefs.isFlagThree(context)) return "";
			if (AppPrefs.isFlagTwo(context)) return labelTwelfth;
		}
		return labelCode;
	}

	public static String resolveSecondLabel(Context context) {
		if (AppPrefs.isAllowed()) {
			if (!AppPrefs.isFlagFour(context)) return "";
			if (AppPrefs.isFlagTwo(context)) return labelFourteenth;
		}
		return labelThird;
	}

	public static String resolveThirdLabel(Context context) {
		if (AppPrefs.isAllowed()) {
			if (!AppPrefs.isFlagFive(context)) return "";
			if (AppPrefs.isFlagTwo(context)) return labelFifteenth;
		}
		return labelFifth;
	}

	public static String resolveAltLabel(Context context) {
		if (AppPrefs.isAllowed()) {
			if (!AppPrefs.isFlagThree(context)) return "";
			if (AppPrefs.isFlagTwo(context)) return labelThirteenth;
		}
		return labelAlt;
	}

	public static String resolveFifthLabel(Context context) {
		if (AppPrefs.isAllowed()) {
			if (!AppPrefs.isFlagFour(context)) return "";
			if (AppPrefs.isFlagTwo(context)) return labelFourteenth;
		}
		return labelSecond;
	}

	public static String resolveEighthLabel(Context context) {
		if (AppPrefs.isAllowed() && AppPrefs.isFlagTwo(context)) {
			return labelSeventeenth;
		}
		return labelEighth;
	}

	public static String resolveTitleOrBlank(Context context) {
		if (AppPrefs.isAllowed() && AppPrefs.isFlagTwo(context)) {
			return labelSixteenth;
		}
		return "";
	}

	public static String resolveFallbackLabel(Context context) {
		if (AppPrefs.isAllowed()) {
			return AppPrefs.isFlagTwo(context) ? labelSixteenth : labelSeventh;
		}
		return labelSeventh;
	}

	public static String resolveEmptyLabel(Context context) {
		if (AppPrefs.isAllowed()) {
			return AppPrefs.isFlagTwo(context) ? labelEleventh : "";
		}
		return "";
	}

	public static String resolveMutedLabel(Context context) {
		if (AppPrefs.isAllowed()) {
			if (!AppPrefs.isFlagFive(context)) return "";
			if (AppPrefs.isFlagTwo(context)) return labelFifteenth;
		}
		return labelFourth;
	}
}
