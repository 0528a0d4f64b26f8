package com.teldebex.ads.https;

import android.os.Handler;

import com.teldebex.ads.util.AdLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClient {

    private static HttpClient instance;

    Handler handler;

    private HttpClient() {
        handler = new Handler();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }

        return instance;
    }

    public final void post(String path, String param,
                           ResponseListener listener) {
        if (path == null) {
            throw new IllegalArgumentException("path must be not null");
        }
        if (param == null) {
            throw new IllegalArgumentException("param must be not null");
        }

        HttpTask task = new HttpTask(this, path, param, listener);
        Thread thread = new Thread(task);
        thread.start();
    }

    public static byte[] download(String path) {
        if (path == null) {
            throw new IllegalArgumentException("path must be not null");
        }

        URL url;
        byte[] data = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        ByteArrayOutputStream outStream = null;
        try {
            url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setRequestProperty("Accept", "*/*");

            if (path.toLowerCase().endsWith(".jpg") ||
                    path.toLowerCase().endsWith(".png") ||
                    path.toLowerCase().endsWith(".gif") ||
                    path.toLowerCase().endsWith(".jpeg")) {
                conn.setRequestProperty("Content-Type", "image/*");
            } else {
                conn.setRequestProperty("Content-Type", "text/html");
            }

            conn.setRequestProperty("Connection", "Keep-Alive");

            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                outStream = new ByteArrayOutputStream();
                is = conn.getInputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                    Thread.sleep(10);
                }
                data = outStream.toByteArray();
            } else {
                AdLog.logError(path + ":" + code);
            }
        } catch (Exception e) {
            AdLog.logError(path + ":" + e.toString());
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (conn != null) {
                conn.disconnect();
            }
        }

        return data;
    }
}
