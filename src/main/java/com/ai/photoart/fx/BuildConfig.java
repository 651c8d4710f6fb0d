package com.ai.photoart.fx;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.photo.ai.art.agecam.fx";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "google";
	public static final int VERSION_CODE = 15;
	public static final String VERSION_NAME = "1.1.5";

	// Custom Fields
	public static final boolean ANALYTICS_ENABLED = true;
	public static final boolean LOGGING_ENABLED = false;
	public static final String STORE_PACKAGE = "com.android.vending";

}
