package com.teldebex.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the messages that could not reach the server, so that they can be sent again later.
 */
public final class OfflineMessageStore {

    private static final String DB = "offline_message_db";

    private OfflineMessageStore() { }

    public static void saveOfflineMessage(Context context, String url, String json) {
        // a url holds no line break, so the first one ends it
        context.getSharedPreferences(DB, Context.MODE_PRIVATE).edit()
                .putString(UUID.randomUUID().toString(), url + "\n" + json).commit();
    }

    /**
     * Removes the kept messages from the store.
     *
     * @return each message as {url, json}
     */
    public static List<String[]> takeOfflineMessages(Context context) {
        SharedPreferences sp = context.getSharedPreferences(DB, Context.MODE_PRIVATE);
        List<String[]> messages = new ArrayList<String[]>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            messages.add(((String) entry.getValue()).split("\n", 2));
        }
        sp.edit().clear().commit();
        return messages;
    }
}
