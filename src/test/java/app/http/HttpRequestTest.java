/*
 * Checks HttpRequest against a real loopback HTTP server that records each request's method,
 * content type, X-Test header, body and raw query, and always answers ok. Tests build a request,
 * set its mode, method and headers, call openStream and compare the recorded lists, so the order
 * of requests within a test matters. The last test covers StatusResponse JSON parsing and writing.
 */
package app.http;

import static org.junit.Assert.*;

import android.util.JsonReader;

import app.error.ArgumentNameException;
import app.lottery.StatusResponse;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    HttpServer server;
    String url;
    /** Method, content type, X-Test header and body of each request. */
    List<String> received = new ArrayList<>();
    /** Raw query of each request. */
    List<String> queries = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below when the URL
        // is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + exchange.getRequestHeaders().getFirst("X-Test") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The declared length 2 must match the two bytes of ok written next.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ok".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort() + "/api";
    }

    @After
    public void tearDown() {
        // Zero delay closes the server at once, and each test starts a server of its own.
        server.stop(0);
    }

    String read(InputStream in) throws Exception {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void postsRawJsonInApiModeAndKeyValuesInFormMode() throws Exception {
        HttpRequest api = new HttpRequest();
        // In Api mode the parameter value itself becomes the request body, trimmed, and is sent
        // with the caller's Content-Type header.
        api.addFormParam("a0", " {\"LatestUpdate\":\"\"} ");
        api.addHeader("Content-Type", "application/json");
        api.addHeader("X-Test", "v1");
        api.paramMode = ParamMode.Api;
        api.connectTimeout = 1500;
        assertEquals("ok", read(api.openStream(url)));
        // The request keeps its connection after openStream, so the configured timeout can be read
        // back from it.
        assertEquals(1500, api.connection.getConnectTimeout());

        HttpRequest form = new HttpRequest();
        form.addFormParam("a", "1");
        // Form mode trims values and URL-encodes them, giving b=2 and c=x+y%26z%3D1, and it sets a
        // form-urlencoded content type when none was added.
        form.addFormParam("b", " 2 ");
        form.addFormParam("c", "x y&z=1");
        form.paramMode = ParamMode.Form;
        assertEquals("ok", read(form.openStream(url)));

        assertEquals(List.of("POST application/json v1 {\"LatestUpdate\":\"\"}",
                "POST application/x-www-form-urlencoded null a=1&b=2&c=x+y%26z%3D1"), received);
    }

    @Test
    public void aConfiguredGetSendsItsEncodedParamsInTheQuery() throws Exception {
        HttpRequest get = new HttpRequest();
        get.method = "GET";
        // For GET the parameters are encoded into the query, so 1 & 2 arrives as q=1+%26+2 and the
        // body stays empty.
        get.addFormParam("q", "1 & 2");
        assertEquals("ok", read(get.openStream(url)));
        // A GET without params sends no query.
        HttpRequest bare = new HttpRequest();
        bare.method = "GET";
        assertEquals("ok", read(bare.openStream(url)));
        assertEquals(List.of("GET null null ", "GET null null "), received);
        // getRawQuery returns null only when the URL has no query part at all, so a bare GET
        // appends no question mark.
        assertEquals(Arrays.asList("q=1+%26+2", null), queries);
    }

    @Test
    public void blankNamesNullValuesAndBlankUrisThrow() {
        HttpRequest request = new HttpRequest();
        // Each rejected argument throws ArgumentNameException whose message names that parameter;
        // a whitespace-only name counts as blank, and a null value is rejected too.
        assertEquals("name", assertThrows(ArgumentNameException.class, () -> request.addHeader(" ", "v")).getMessage());
        assertEquals("name", assertThrows(ArgumentNameException.class, () -> request.addFormParam("", "v")).getMessage());
        assertEquals("value", assertThrows(ArgumentNameException.class, () -> request.addFormParam("a", null)).getMessage());
        assertEquals("uri", assertThrows(ArgumentNameException.class, () -> request.openStream(" ")).getMessage());
    }

    @Test
    public void statusJsonParsesItsKeysCaseSensitivelyAndWritesWhatItReads() throws Exception {
        // Keys match case-sensitively. The lower-case latestupdate is skipped so t1 stands,
        // Lotteries is read as a string, and the unknown Extra object is skipped along with its
        // nested contents.
        StatusResponse parsed = StatusResponse.parse(new JsonReader(new StringReader(
                "{\"message\":\"A,B\",\"success\":true,\"LatestUpdate\":\"t1\",\"Reference\":\"lottery/newyork\","
                + "\"latestupdate\":\"t2\",\"Lotteries\":\"5\",\"Extra\":{\"x\":[1,2]}}")));
        assertEquals("A,B", parsed.message);
        assertTrue(parsed.success);
        assertEquals("t1", parsed.latestUpdate);
        assertEquals("lottery/newyork", parsed.reference);
        assertEquals("5", parsed.lotteries);

        StatusResponse empty = new StatusResponse();
        empty.latestUpdate = "t3";
        empty.message = "m";
        // Keys come out in a fixed order whatever was set; an unset lotteries is written as null,
        // while an unset reference is written as an empty string.
        assertEquals("{\"LatestUpdate\":\"t3\",\"Lotteries\":null,\"message\":\"m\",\"Reference\":\"\",\"success\":false}",
                empty.toJson());
        StatusResponse again = StatusResponse.parse(new JsonReader(new StringReader(parsed.toJson())));
        // Writing, parsing and writing again gives identical text, so everything toJson emits is
        // read back.
        assertEquals(parsed.toJson(), again.toJson());
    }
}
