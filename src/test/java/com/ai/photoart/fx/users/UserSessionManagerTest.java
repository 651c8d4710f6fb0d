package com.ai.photoart.fx.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ai.photoart.fx.settings.AppPreferences;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Account sync (job 54) as far as data goes: the user the server answers feeds the session, the credit badges and
 * the stored VIP type.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionManagerTest {

    @Test
    public void serverUserFeedsTheSession() {
        UserSessionManager session = UserSessionManager.getInstance();
        AppPreferences.setVipType(RuntimeEnvironment.getApplication(), 2);

        UserInfo user = new Gson().fromJson("{\"uid\":\"u-1\",\"user_status\":\"normal\",\"credit_num\":12.5}",
                UserInfo.class);
        session.updateUser(user);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(session.isLoggedIn());
        assertEquals(12, session.getCreditNum());
        assertSame(user, session.getUserLiveData().getValue());
        assertEquals(0, AppPreferences.getVipType(RuntimeEnvironment.getApplication()));
    }
}
