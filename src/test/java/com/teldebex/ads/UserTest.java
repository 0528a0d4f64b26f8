/*
 * Checks AdManager's user registration, app-list upload and opt-in and opt-out against the local
 * server of ServerTestBase. Each test sets answers, calls AdManager, then waits either on the
 * requests received or on the send_app_list_db preferences, where a stored time_stamp shows an
 * accepted app-list upload. An answer of resultCode 0 makes the server refuse, while the default
 * {"resultCode":1} accepts.
 */
package com.teldebex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.teldebex.ads.https.AdManager;
import com.teldebex.ads.util.TokenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** Register the user, send the app list, opt in and out. */
@RunWith(RobolectricTestRunner.class)
public class UserTest extends ServerTestBase {

    SharedPreferences appListDb() {
        return context.getSharedPreferences("send_app_list_db", 0);
    }

    @Test
    public void acceptedUserIsSavedAndSendsAppList() throws Exception {
        AdManager.getInstance().sendUserInfo(context);
        // With the default answer, sendUserInfo leads on to an app-list upload, so waiting for
        // time_stamp covers both requests.
        waitFor(() -> appListDb().contains("time_stamp"));
        String token = TokenUtil.getToken(context);
        assertTrue(bodies("sendUserInfo.php").get(0).contains("\"key\":\"" + token + "\""));
        assertTrue(bodies("sendAppList.php").get(0).contains("\"com.teldebex.ads\""));
        assertTrue(bodies("sendAppList.php").get(0).contains("\"token\":\"" + token + "\""));
    }

    @Test
    public void refusedUserIsNotSavedAndRecentAppListIsNotSentAgain() throws Exception {
        // A time_stamp one second old marks the app list as just sent, so with the user also
        // refused no sendAppList request may follow.
        appListDb().edit().putLong("time_stamp", System.currentTimeMillis() - 1000).commit();
        answers.put("sendUserInfo.php", "{\"resultCode\":0}");
        AdManager.getInstance().sendUserInfo(context);
        waitFor(() -> !bodies("sendUserInfo.php").isEmpty());
        // settle gives any follow-up request time to arrive before checking that none did.
        settle();
        assertNull(TokenUtil.getToken(context));
        assertTrue(bodies("sendAppList.php").isEmpty());
    }

    @Test
    public void appListIsSentOneAtATime() throws Exception {
        // With resultCode 0 the upload is refused and no time_stamp is written; the second call,
        // made while the first may still be in flight, must not send a second request.
        answers.put("sendAppList.php", "{\"resultCode\":0}");
        AdManager.getInstance().sendAppList(context);
        AdManager.getInstance().sendAppList(context);
        waitFor(() -> !bodies("sendAppList.php").isEmpty());
        settle();
        assertEquals(1, bodies("sendAppList.php").size());
        assertTrue(!appListDb().contains("time_stamp"));

        // With the default answer back, a later call sends again and stores time_stamp, giving two
        // requests in all.
        answers.remove("sendAppList.php");
        AdManager.getInstance().sendAppList(context);
        waitFor(() -> appListDb().contains("time_stamp"));
        assertEquals(2, bodies("sendAppList.php").size());
    }

    @Test
    public void optInAndOutReachServer() throws Exception {
        AdManager.getInstance().optIn(context);
        AdManager.getInstance().optOut(context);
        // The two events may arrive in either order, so they are compared as a set.
        waitFor(() -> bodies("sendEvent.php").size() == 2);
        HashSet<String> events = new HashSet<String>();
        for (String body : bodies("sendEvent.php")) {
            // Pulls the eventType value out of the JSON body; a body without eventType is left
            // whole and so fails the comparison.
            events.add(body.replaceAll(".*\"eventType\":\"(\\w+)\".*", "$1"));
        }
        assertEquals(new HashSet<String>(Arrays.asList("optIn", "optOut")), events);
    }
}
