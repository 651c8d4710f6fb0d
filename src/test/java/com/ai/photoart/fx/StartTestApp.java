package com.ai.photoart.fx;

import android.content.Context;

/**
 * The app under Robolectric. App asks for the activity manager under a hidden (empty) service name, which Android
 * answers with null; this answers that name with the ActivityManager and does nothing else.
 */
public class StartTestApp extends App {

    @Override
    public Object getSystemService(String name) {
        if ("".equals(name)) {
            return super.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return super.getSystemService(name);
    }
}
