// Stand-in for the lottery server behind R.string.uriA. It answers the app's POSTed status JSON
// from the updates kept in a data file, read anew on each request; each line of that file is
// "time<TAB>reference<TAB>text", the time as 2026-12-15T14:30:00.
// Run alone: mvn -q compile exec:java -Dexec.mainClass=lotteryserver.LotteryServer
//            -Dexec.classpathScope=compile -Dexec.args="stubs/lotteryserver/updates.tsv 8711"
package lotteryserver;

import android.util.JsonReader;
import android.util.JsonToken;

import app.lottery.StatusResponse;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class LotteryServer {
    public final Path dataFile;
    public final HttpServer server;

    public LotteryServer(Path dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/status", this::answer);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public void answer(HttpExchange exchange) throws IOException {
        StatusResponse reply;
        try {
            JsonReader request = new JsonReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            String latestUpdate = null;
            request.beginObject();
            while (request.hasNext()) {
                if (request.nextName().equals("LatestUpdate") && request.peek() == JsonToken.STRING) {
                    latestUpdate = request.nextString();
                } else {
                    request.skipValue();
                }
            }
            request.endObject();
            reply = status(latestUpdate);
        } catch (Exception ex) {
            reply = new StatusResponse();
            reply.success = false;
            reply.latestUpdate = "";
            reply.message = "Solicitud no válida: " + ex.getMessage();
        }
        byte[] body = reply.toJson().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A blank latestUpdate gets "#" and the newest time, so the client syncs silently; a known
     * one gets the texts of the newer updates, joined by commas, with the newest's reference and
     * time, or a blank message when there are none.
     */
    public StatusResponse status(String latestUpdate) throws IOException {
        LocalDateTime since = latestUpdate == null || latestUpdate.trim().isEmpty()
                ? null : LocalDateTime.parse(latestUpdate.trim());
        List<String> texts = new ArrayList<>();
        LocalDateTime newest = null;
        String newestTime = "";
        String newestReference = null;
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String[] update = line.split("\t", 3);
            if (update.length < 3) {
                continue;
            }
            LocalDateTime time = LocalDateTime.parse(update[0].trim());
            if (since != null && time.isAfter(since)) {
                texts.add(update[2].trim());
            }
            if (newest == null || time.isAfter(newest)) {
                newest = time;
                newestTime = update[0].trim();
                newestReference = update[1].trim();
            }
        }
        StatusResponse reply = new StatusResponse();
        reply.success = true;
        if (since == null) {
            reply.message = "#";
            reply.latestUpdate = newestTime;
        } else if (texts.isEmpty()) {
            reply.message = "";
            reply.latestUpdate = latestUpdate;
        } else {
            reply.message = String.join(",", texts);
            reply.reference = newestReference;
            reply.latestUpdate = newestTime;
        }
        return reply;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8711;
        new LotteryServer(Paths.get(args.length > 0 ? args[0] : "stubs/lotteryserver/updates.tsv"), port);
        System.out.println("Lottery server on http://localhost:" + port + "/api/status");
    }
}
