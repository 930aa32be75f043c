package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's own server and its photo storage, on this machine (root_url and url_upload
 * point here). Users, pictures and comments are kept in memory, stored files in a temporary folder.
 * Every answer is JSON with a "status", computed from what earlier requests sent.
 */
public class AppServer implements HttpHandler {

    public static final int PORT = 8765;

    private static HttpServer running;

    static class User {
        String uid;
        List<String> figureURLs = new ArrayList<>();
        List<Picture> pics = new ArrayList<>();
    }

    static class Picture {
        String picID;
        String url;
        transient List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        String cid;
        String content;
        String figureURL;
    }

    private final Gson gson = new Gson();
    private final Map<String, User> usersByToken = new LinkedHashMap<>();
    private final Map<String, User> usersByUid = new HashMap<>();
    private final Map<String, Picture> pictures = new HashMap<>();
    private final Path storage;
    private int lastId;

    private AppServer(Path storage) {
        this.storage = storage;
    }

    /** Starts a server with nothing stored, in place of one already running. */
    public static synchronized void start() throws IOException {
        stop();
        running = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        running.createContext("/", new AppServer(Files.createTempDirectory("storage")));
        running.start();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.stop(0);
            running = null;
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/", 3);
        String last = path[path.length - 1];
        boolean post = "POST".equals(exchange.getRequestMethod());
        byte[] body = read(exchange.getRequestBody());
        Object answer;
        if (path[0].equals("files")) {
            Path file = storage.resolve(exchange.getRequestURI().getPath().substring("/files/".length())
                    .replace("!avatar", ""));
            if (!Files.isRegularFile(file)) {
                send(exchange, 404, new byte[0]);
                return;
            }
            answer = Files.readAllBytes(file);
        } else if (path[0].equals("upload")) {
            answer = upload(query(exchange.getRequestURI().getRawQuery()), body);
        } else if (path[0].equals("pic")) {
            Map<String, String> form = query(new String(body, StandardCharsets.UTF_8));
            answer = last.isEmpty() ? sendPicture(form) : post ? comment(last, form) : comments(last);
        } else if (path[1].equals("info")) {
            User user = usersByToken.get(last);
            answer = user == null ? status("2") : status("0", user);
        } else if (path[1].equals("register")) {
            answer = register(last, query(new String(body, StandardCharsets.UTF_8)).get("figureURL"));
        } else {
            answer = nearby(Integer.parseInt(last));
        }
        send(exchange, 200, answer instanceof byte[] ? (byte[]) answer
                : gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> register(String token, String figureURL) {
        User user = usersByToken.get(token);
        String status = user == null ? "0" : "1";
        if (user == null) {
            user = new User();
            user.uid = String.valueOf(++lastId);
            usersByToken.put(token, user);
            usersByUid.put(user.uid, user);
        }
        user.figureURLs.add(figureURL);
        return status(status, user);
    }

    /** The last n users to register, each with their newest portrait. */
    private Map<String, Object> nearby(int n) {
        List<User> users = new ArrayList<>(usersByToken.values());
        List<Map<String, String>> people = new ArrayList<>();
        for (User user : users.subList(Math.max(0, users.size() - n), users.size())) {
            Map<String, String> person = new HashMap<>();
            person.put("uid", user.uid);
            person.put("figureURL", user.figureURLs.get(user.figureURLs.size() - 1));
            people.add(person);
        }
        return status("0", people);
    }

    /** Gives a new picture to each listed user; uids come as "[a, b]". */
    private Map<String, Object> sendPicture(Map<String, String> form) {
        if (!usersByUid.containsKey(form.get("createrID"))) {
            return status("3");
        }
        Picture picture = new Picture();
        picture.picID = String.valueOf(++lastId);
        picture.url = form.get("url");
        pictures.put(picture.picID, picture);
        String uids = form.get("uids");
        for (String uid : uids.substring(1, uids.length() - 1).split(", ")) {
            User user = usersByUid.get(uid);
            if (user != null) {
                user.pics.add(picture);
            }
        }
        return status("0", picture.picID);
    }

    private Map<String, Object> comments(String picID) {
        Picture picture = pictures.get(picID);
        if (picture == null) {
            return status("4");
        }
        Map<String, Object> picComments = new HashMap<>();
        picComments.put("picID", picID);
        picComments.put("comments", picture.comments);
        return status("0", Collections.singletonList(picComments));
    }

    private Map<String, Object> comment(String picID, Map<String, String> form) {
        Picture picture = pictures.get(picID);
        if (picture == null) {
            return status("4");
        }
        Comment comment = new Comment();
        comment.cid = String.valueOf(++lastId);
        comment.content = form.get("content");
        comment.figureURL = form.get("figureURL");
        picture.comments.add(comment);
        return status("0", comment.cid);
    }

    /** Stores the file under the save-key of its policy and answers that path. */
    private Map<String, Object> upload(Map<String, String> query, byte[] file) throws IOException {
        Map<?, ?> policy = gson.fromJson(new String(Base64.getDecoder().decode(query.get("policy")),
                StandardCharsets.UTF_8), Map.class);
        String saveKey = (String) policy.get("save-key");
        Path target = storage.resolve(saveKey.substring(1));
        Files.createDirectories(target.getParent());
        Files.write(target, file);
        Map<String, Object> answer = status("0");
        answer.put("url", saveKey);
        return answer;
    }

    private static Map<String, Object> status(String status) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", status);
        return answer;
    }

    private static Map<String, Object> status(String status, Object data) {
        Map<String, Object> answer = status(status);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, String> query(String text) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] keyValue = pair.split("=", 2);
                values.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return values;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
