package com.teldebex.ads.https;

import com.teldebex.ads.util.AdLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

final class HttpTask implements Runnable {

    private String path;
    private String param;
    ResponseListener listener;
    byte[] data;
    final HttpClient client;

    HttpTask(HttpClient client, String path, String param, ResponseListener listener) {
        this.client = client;
        this.path = path;
        this.param = param;
        this.listener = listener;
    }

    @Override
    public final void run() {
        URL url;
        HttpURLConnection conn = null;
        InputStream is = null;
        PrintWriter out = null;
        ByteArrayOutputStream outStream = null;

        try {
            url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            if (param == null) {
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5000);
                conn.setRequestProperty("Accept", "*/*");
            } else {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setConnectTimeout(5000);
                conn.setRequestProperty("Accept", "*/*");
            }

            if (path.toLowerCase().endsWith(".jpg") ||
                    path.toLowerCase().endsWith(".png") ||
                    path.toLowerCase().endsWith(".gif") ||
                    path.toLowerCase().endsWith(".jpeg")) {
                conn.setRequestProperty("Content-Type", "image/*");
            } else {
                conn.setRequestProperty("Content-Type", "text/html");
            }

            conn.setRequestProperty("Connection", "Keep-Alive");

            if (param != null) {
                out = new PrintWriter(conn.getOutputStream());
                out.print(param);
                out.flush();
            }

            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                outStream = new ByteArrayOutputStream();
                is = conn.getInputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                data = outStream.toByteArray();
            } else {
                AdLog.logError(path + ":" + code);
                if (listener != null) {
                    client.handler.post(new StatusCodeNotifier(this, code));
                }
            }
        } catch (Exception e) {
            AdLog.logError(path + ":" + e.toString());
            if (listener != null) {
                client.handler.post(new ExceptionNotifier(this, e));
            }
        } finally {
            if (out != null) {
                out.close();
            }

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

        // deliver the response through the client's handler
        if (data != null) {
            client.handler.post(new ResponseNotifier(this));
        }
    }
}
