package com.ai.photoart.fx;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.provider.FirebaseInitProvider;

/**
 * The app under Robolectric. App asks for the activity manager under a hidden (empty) service name, which Android
 * answers with null; this answers that name with the ActivityManager. Android creates the manifest's providers
 * before {@code Application.onCreate} and Robolectric does not: this starts the manifest's Firebase init provider
 * first, as Android would, and does nothing else.
 */
public class StartTestApp extends App {

    @Override
    public void onCreate() {
        try {
            new FirebaseInitProvider().attachInfo(this,
                    getPackageManager().getProviderInfo(new ComponentName(this, FirebaseInitProvider.class), 0));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public Object getSystemService(String name) {
        if ("".equals(name)) {
            return super.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return super.getSystemService(name);
    }
}
