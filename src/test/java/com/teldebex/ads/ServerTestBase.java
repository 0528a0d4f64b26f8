/*
 * Starts a loopback HttpServer on a free port before each test and points the JVM's http.proxyHost
 * and http.proxyPort at it, so HTTP requests that honour those properties land in answer()
 * whatever host they name. answer() records every request in received and replies from the answers
 * map, which a test fills before calling the SDK. The test then uses waitFor to pump Robolectric's
 * main looper until a listener or stored state shows the outcome, and bodies to check what was
 * sent. show and fetchPushAd wrap the PushNotifier and AdManager calls that push-ad tests need.
 */
package com.teldebex.ads;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.teldebex.ads.bean.IconAdParcelable;
import com.teldebex.ads.bean.PushAdParcelable;
import com.teldebex.ads.device.PushNotifier;
import com.teldebex.ads.https.AdManager;
import com.teldebex.ads.listener.IconAdListener;
import com.teldebex.ads.listener.PushAdListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

/**
 * Runs a local ad server that the SDK reaches as its HTTP proxy, so the SDK keeps its URLs.
 * A request for NAME (the last part of the path) gets answers.get(NAME), "500" as that status,
 * a 4x3 PNG for NAME.png, or else {"resultCode":1}.
 */
public abstract class ServerTestBase {

    /**
     * Keyed by the last path segment, such as "sendUserInfo.php"; a concurrent map because
     * answer() reads it on the server's dispatcher thread while tests change it.
     */
    protected final Map<String, String> answers = new ConcurrentHashMap<String, String>();
    /** each request received, as {NAME, body} */
    protected final List<String[]> received = new CopyOnWriteArrayList<String[]>();
    protected Context context;
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, read back below through getAddress; a backlog
        // of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        // Each test's startServer overwrites the port, so every test talks to its own fresh
        // server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // For a request to /adserver/sendEvent.php the name is "sendEvent.php"; a path ending in
        // '/' gives an empty name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        received.add(new String[] {name, new String(exchange.getRequestBody().readAllBytes(), UTF_8)});
        String answer = answers.get(name);
        byte[] out;
        // An entry in answers wins even for a .png name, so a test can make an image request fail
        // by answering "500".
        if (answer == null && name.endsWith(".png")) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A freshly created TYPE_INT_RGB image is all black; only its 4x3 size and PNG format
            // matter.
            ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
            out = png.toByteArray();
        } else {
            out = (answer == null ? "{\"resultCode\":1}" : answer).getBytes(UTF_8);
        }
        // Only the exact answer "500" changes the status, and its body is then the three bytes
        // "500"; the length is the byte count, not the char count.
        exchange.sendResponseHeaders("500".equals(answer) ? 500 : 200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** @return the bodies of the requests received for name */
    protected List<String> bodies(String name) {
        // Keeps arrival order and iterates a snapshot, so requests arriving later don't change the
        // returned list; waitFor conditions therefore call bodies again on each round.
        List<String> out = new ArrayList<String>();
        for (String[] request : received) {
            if (request[0].equals(name)) {
                out.add(request[1]);
            }
        }
        return out;
    }

    protected NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Shows ad through PushNotifier and returns the notification it posted. */
    protected Notification show(PushAdParcelable ad) {
        PushNotifier.getInstance().show(context, ad);
        // Reads back the notification posted under id 9999; Robolectric's shadow gives null when
        // nothing was posted under that id.
        return shadowOf(notifications()).getNotification(9999);
    }

    /**
     * Id, text and URL are fixed, so only the type and cancel state vary between tests.
     */
    protected static PushAdParcelable ad(String adType, int cancelState) {
        PushAdParcelable ad = new PushAdParcelable();
        ad.setAdId(7);
        ad.setAdType(adType);
        ad.setAdText("Hello");
        ad.setAdUrl("http://shop.example/");
        ad.setCancelState(cancelState);
        return ad;
    }

    /** Asks AdManager for a push ad and waits for what the listener gets. */
    protected Result fetchPushAd() throws Exception {
        Result result = new Result();
        AdManager.getInstance().getPushAd(context, result);
        // Returns once any callback has set event, so callers check event to tell "ready", "delay"
        // and "loaded" apart.
        waitFor(() -> result.event != null);
        return result;
    }

    /** Runs the main looper, where the SDK's answers arrive, until done is true. */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        // Checks done up to 1001 times, idling the main looper and sleeping 10 ms between checks,
        // so it fails with "timed out" after about ten seconds plus the time the looper tasks
        // take; callbacks posted to the main looper run here.
        for (int i = 0; !done.call(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Gives answers on their way time to arrive, for checks that nothing happened. */
    protected static void settle() throws Exception {
        // Cannot time out, since 500 ms is far under waitFor's limit, and the looper keeps being
        // pumped so a late callback still runs before the checks that follow.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Records what the SDK hands to a push or icon ad listener. */
    protected static final class Result implements PushAdListener, IconAdListener {
        /**
         * Volatile so values written on another thread are seen by waitFor's polling.
         */
        volatile String event;
        volatile long delay;
        volatile PushAdParcelable ad;
        volatile HashMap<String, IconAdParcelable> iconAds;

        @Override
        public void onReady() {
            event = "ready";
        }

        @Override
        public void onDelay(long delay) {
            // event is written after the data, so once waitFor sees event the delay or ad written
            // before it is visible too.
            this.delay = delay;
            event = "delay";
        }

        @Override
        public void onLoaded(PushAdParcelable ad) {
            this.ad = ad;
            event = "loaded";
        }

        @Override
        public void onLoaded(HashMap<String, IconAdParcelable> ads) {
            iconAds = ads;
            event = "loaded";
        }
    }
}
