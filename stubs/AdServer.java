/*
 * A plain stand-in of the ad server, for trying the SDK on one machine; it is not the real server.
 *
 *   java stubs/AdServer.java PORT DIR
 *
 * The SDK reaches it as the JVM's HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT),
 * so the SDK keeps its URLs. A request for /adserver/NAME.php is answered with the file
 * DIR/NAME.json, or {"resultCode":1} where there is none; a request for a .png path with a small
 * PNG of one colour, made from the path. Each request prints one line: NAME and the body received.
 */

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;

public class AdServer {

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(name + " " + body);
            byte[] out;
            if (name.endsWith(".png")) {
                BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
                for (int x = 0; x < 48; x++) {
                    for (int y = 0; y < 48; y++) {
                        image.setRGB(x, y, rgb);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                out = png.toByteArray();
            } else {
                Path file = dir.resolve(name.replace(".php", ".json"));
                out = Files.exists(file) ? Files.readAllBytes(file) : "{\"resultCode\":1}".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.out.println("ad server stand-in on 127.0.0.1:" + args[0]);
    }
}
