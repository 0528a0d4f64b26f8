package com.teldebex.ads.https;

import android.content.Context;
import android.graphics.Bitmap;

import com.teldebex.ads.bean.IconAdParcelable;
import com.teldebex.ads.listener.IconAdListener;
import com.teldebex.ads.util.AdLog;
import com.teldebex.ads.util.BitmapLoader;

import java.util.HashMap;
import java.util.UUID;

public final class IconDownloader implements Runnable {

    private Context context;
    private HttpClient httpClient;
    private IconAdListener callback;

    private IconAdParcelable[] ads;

    public IconDownloader(Context context, IconAdParcelable[] ads,
                          IconAdListener callback) {
        this.context = context;
        this.ads = ads;
        this.callback = callback;
        this.httpClient = HttpClient.getInstance();
    }

    @Override
    public final void run() {
        HashMap<String, IconAdParcelable> iconAdParcelableHashMap =
                new HashMap<String, IconAdParcelable>();
        for (IconAdParcelable ad : ads) {
            try {
                byte[] data = httpClient.download(ad.getAdImageUrl());
                Bitmap image = BitmapLoader.loadFromBytes(context, data);
                if (image != null) {
                    String key = UUID.randomUUID().toString();

                    ad.setAdCode(key);
                    ad.setAdImage(image);

                    iconAdParcelableHashMap.put(key, ad);
                }
            } catch (Exception e) {
                AdLog.logError(e.toString());
            }
        }
        callback.onLoaded(iconAdParcelableHashMap);
    }
}
