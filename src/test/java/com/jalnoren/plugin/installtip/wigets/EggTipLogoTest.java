/*
 * Tests EggTip.setLogo against a local HttpServer that records the posted form, answers /logo/info
 * with the status and logo list each test sets, and serves a fixed PNG at /img/a.png. The server
 * takes a free port and publishes its address through tip.base, the property TipSystem.URL_BASE
 * reads. Each test builds a fresh EggTip, calls setLogo, and pumps the main looper until a
 * TransitionDrawable appears or the wait runs out. It then checks the request form and the
 * drawable.
 */
package com.jalnoren.plugin.installtip.wigets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.jalnoren.plugin.installtip.R;
import com.jalnoren.plugin.installtip.po.Tip;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

// Serves the logo answer and a 40x24 image on the address that tip.base names
@RunWith(RobolectricTestRunner.class)
public class EggTipLogoTest {
    private static HttpServer server;
    /**
     * The test writes status and logos and the server threads read them, while form goes the other
     * way, so all three are volatile for visibility across threads.
     */
    private static volatile int status;
    private static volatile String form;
    private static volatile String logos;

    @BeforeClass
    public static void startServer() throws IOException {
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        byte[] png = Files.readAllBytes(Path.of("stubs/red.png"));
        // Port 0 lets the system pick a free port; the real one is read back when tip.base is set.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/logo/info", ex -> {
            form = new String(ex.getRequestBody().readAllBytes());
            // With logos empty the body becomes {"data":[]}, the no-logo case of the second test.
            reply(ex, status, ("{\"data\":[" + logos + "]}").getBytes());
        });
        server.createContext("/img/a.png", ex -> reply(ex, 200, png));
        server.start();
        System.setProperty("tip.base", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /**
     * Returns the logo view after at most 100 polls of 20 ms whether or not an image arrived,
     * leaving the check of the drawable to the caller.
     */
    private ImageView setLogo(String appkey) throws InterruptedException {
        EggTip eggTip = new EggTip(Robolectric.buildActivity(Activity.class).setup().get());
        ImageView logo = eggTip.findViewById(R.id.eggtip_logo);
        Tip tip = new Tip();
        tip.setAppkey(appkey);
        eggTip.setLogo(tip);
        for (int i = 0; i < 100 && !(logo.getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return logo;
    }

    @Test
    public void setLogoLoadsTheServedImage() throws InterruptedException {
        status = 200;
        logos = "{\"logo\":\"a.png\"}";
        TransitionDrawable drawable = (TransitionDrawable) setLogo("k1").getDrawable();
        // Fields arrive URL-encoded in the order of the service's @Field parameters; language=2 is
        // what UIUtil gives for English or any unlisted language.
        assertEquals("language=2&appkey=k1&lable=2", form);
        // The last layer is the loaded image, and its 40x24 size matches the served PNG.
        Drawable loaded = drawable.getDrawable(drawable.getNumberOfLayers() - 1);
        assertEquals(40, loaded.getIntrinsicWidth());
        assertEquals(24, loaded.getIntrinsicHeight());
    }

    @Test
    public void failedRequestOrNoLogoLeavesThePlaceholder() throws InterruptedException {
        status = 404;
        ImageView logo = setLogo("k2");
        assertEquals("language=2&appkey=k2&lable=2", form);
        // After the 404 the drawable is still the one created from default_logo, the placeholder.
        assertEquals(R.mipmap.default_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        status = 200;
        // A 200 with an empty logo list is the second no-logo case and must also keep the
        // placeholder.
        logos = "";
        assertEquals(R.mipmap.default_logo, shadowOf(setLogo("k3").getDrawable()).getCreatedFromResId());
    }
}
