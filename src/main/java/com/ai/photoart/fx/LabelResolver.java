/*
 * Chooses the ad unit id string for each placement. Production units are returned unless
 * AppPrefs.isAllowed is true. When it is, the test-ad switch swaps in test units. For
 * interstitial, reward and reward-interstitial placements, a disabled switch returns "" before the
 * test check runs. The native language placement has no production unit at all.
 */
package com.ai.photoart.fx;

import android.content.Context;

public class LabelResolver {

	private static final String labelUnset = null;
	private static final String labelNone = null;
	private static final String appOpenUnit = ObfuscatedStrings.decrypt("", "");
	private static final String lowIntersUnit = ObfuscatedStrings.decrypt("", "");
	private static final String highIntersUnit = ObfuscatedStrings.decrypt("", "");
	private static final String lowRewardUnit = ObfuscatedStrings.decrypt("", "");
	private static final String highRewardUnit = ObfuscatedStrings.decrypt("", "");
	private static final String rewardIntersUnit = ObfuscatedStrings.decrypt("", "");
	private static final String highRewardIntersUnit = ObfuscatedStrings.decrypt("", "");
	private static final String bannerUnit = ObfuscatedStrings.decrypt("", "");
	private static final String nativeWallUnit = ObfuscatedStrings.decrypt("", "");
	private static final String nativeHomeUnit = ObfuscatedStrings.decrypt("", "");
	private static final String testAppOpenUnit = ObfuscatedStrings.decrypt("", "");
	private static final String testBannerUnit = ObfuscatedStrings.decrypt("", "");
	private static final String labelEleventh = ObfuscatedStrings.decrypt("", "");
	private static final String testHighIntersUnit = ObfuscatedStrings.decrypt("", "");
	private static final String testLowIntersUnit = ObfuscatedStrings.decrypt("", "");
	private static final String testRewardUnit = ObfuscatedStrings.decrypt("", "");
	private static final String testRewardIntersUnit = ObfuscatedStrings.decrypt("", "");
	private static final String testNativeUnit = ObfuscatedStrings.decrypt("", "");
	private static final String testNativeHomeUnit = ObfuscatedStrings.decrypt("", "");

	/**
	 * App open, banner and native home have no enable switch; both isAllowed and isTestAd must
	 * hold to get the test unit.
	 */
	public static String resolveAppOpenUnit(Context context) {
		if (AppPrefs.isAllowed() && AppPrefs.isTestAd(context)) {
			return testAppOpenUnit;
		}
		return appOpenUnit;
	}

	public static String resolveBannerUnit(Context context) {
		if (AppPrefs.isAllowed() && AppPrefs.isTestAd(context)) {
			return testBannerUnit;
		}
		return bannerUnit;
	}

	/**
	 * The enable check comes before the test check. For example, when allowed with interstitials
	 * off and test ads on, the result is "", not the test unit.
	 */
	public static String resolveHighIntersUnit(Context context) {
		if (AppPrefs.isAllowed()) {
			if (!AppPrefs.isIntersAdEnabled(context)) return "";
			if (AppPrefs.isTestAd(context)) return testHighIntersUnit;
		}
		return highIntersUnit;
	}

	/**
	 * The high and low reward placements share testRewardUnit, since resolveLowRewardUnit returns
	 * it too.
	 */
	public static String resolveHighRewardUnit(Context context) {
		if (AppPrefs.isAllowed()) {
			if (!AppPrefs.isRewardAdEnabled(context)) return "";
			if (AppPrefs.isTestAd(context)) return testRewardUnit;
		}
		return highRewardUnit;
	}

	/**
	 * Same gate as resolveRewardIntersUnit, including the shared test unit; only the production
	 * unit differs.
	 */
	public static String resolveHighRewardIntersUnit(Context context) {
		if (AppPrefs.isAllowed()) {
			if (!AppPrefs.isRewardIntersAdEnabled(context)) return "";
			if (AppPrefs.isTestAd(context)) return testRewardIntersUnit;
		}
		return highRewardIntersUnit;
	}

	public static String resolveLowIntersUnit(Context context) {
		if (AppPrefs.isAllowed()) {
			if (!AppPrefs.isIntersAdEnabled(context)) return "";
			if (AppPrefs.isTestAd(context)) return testLowIntersUnit;
		}
		return lowIntersUnit;
	}

	public static String resolveLowRewardUnit(Context context) {
		if (AppPrefs.isAllowed()) {
			if (!AppPrefs.isRewardAdEnabled(context)) return "";
			if (AppPrefs.isTestAd(context)) return testRewardUnit;
		}
		return lowRewardUnit;
	}

	public static String resolveNativeHomeUnit(Context context) {
		if (AppPrefs.isAllowed() && AppPrefs.isTestAd(context)) {
			return testNativeHomeUnit;
		}
		return nativeHomeUnit;
	}

	/**
	 * Returns "" for every case except an allowed test session, where it uses the same test unit
	 * as the native wall.
	 */
	public static String resolveNativeLanguageUnit(Context context) {
		if (AppPrefs.isAllowed() && AppPrefs.isTestAd(context)) {
			return testNativeUnit;
		}
		return "";
	}

	/**
	 * Both non-test paths return nativeWallUnit, so only an allowed session with test ads on
	 * changes the result.
	 */
	public static String resolveNativeWallUnit(Context context) {
		if (AppPrefs.isAllowed()) {
			return AppPrefs.isTestAd(context) ? testNativeUnit : nativeWallUnit;
		}
		return nativeWallUnit;
	}

	/**
	 * Returns "" unless the session is allowed and test ads are on.
	 */
	public static String resolveEmptyLabel(Context context) {
		if (AppPrefs.isAllowed()) {
			return AppPrefs.isTestAd(context) ? labelEleventh : "";
		}
		return "";
	}

	public static String resolveRewardIntersUnit(Context context) {
		if (AppPrefs.isAllowed()) {
			if (!AppPrefs.isRewardIntersAdEnabled(context)) return "";
			if (AppPrefs.isTestAd(context)) return testRewardIntersUnit;
		}
		return rewardIntersUnit;
	}
}
