// Stand-in for the app's API server (api/front/...) and account handler (Handler/...), which can't be had here.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class ServerStandIn {
    // Same salt the app puts into the sendcode sign.
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    static final String API = "/api/front/";
    static final String PAGE = "/page/";
    static final String LOGGED_OUT = "登录已失效，请重新登录";

    private final File dataDir;
    private final int port;
    private volatile HttpServer server;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, String[]> printers = new LinkedHashMap<>(); // machine_num -> {id, mac}
    private final Map<String, String[]> help = new LinkedHashMap<>();     // page file -> {id, title, page file}
    private final Map<String, String> codes = new HashMap<>();            // phone -> last code
    private final Map<String, String> tokens = new HashMap<>();           // token -> phone
    private final Map<String, List<String>> bound = new HashMap<>();      // phone -> machine numbers
    private final Map<String, String> accounts = new HashMap<>();         // Name -> Pwd

    public ServerStandIn(int port) {
        this(port, new File("stubs/data"));
    }

    public ServerStandIn(int port, File dataDir) {
        this.port = port;
        this.dataDir = dataDir;
        for (String[] row : readTsv("printers.tsv")) {
            printers.put(row[0], new String[] {String.valueOf(printers.size() + 1), row[1]});
        }
        for (String[] row : readTsv("help.tsv")) {
            help.put(row[2], row);
        }
    }

    public synchronized ServerStandIn start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    // Not synchronized: HttpServer.stop may wait for a request that needs the lock.
    public void stop() {
        HttpServer s = server;
        server = null;
        if (s != null) {
            s.stop(0);
        }
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    public synchronized List<String> boundNumbers(String phone) {
        List<String> list = bound.get(phone);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            p.putAll(parse(readAll(ex.getRequestBody())));
            String user = tokens.get(ex.getRequestHeaders().getFirst("token"));
            String page = path.startsWith(PAGE) ? path.substring(PAGE.length()) : "";
            String route = ex.getRequestMethod() + " " + path;
            JsonObject out = null;
            if (route.equals("POST " + API + "sendcode")) {
                out = sendCode(p.get("phone"), p.get("timestamp"), p.get("sign"));
            } else if (route.equals("POST " + API + "login")) {
                out = login(p.get("phone"), p.get("code"));
            } else if (route.equals("POST " + API + "getBindList")) {
                out = user == null ? reply(-1, LOGGED_OUT, null) : bindList(user);
            } else if (route.equals("POST " + API + "bindMachine")) {
                out = user == null ? reply(-1, LOGGED_OUT, null) : bind(user, p.get("machine_num"));
            } else if (route.equals("GET " + API + "help/list")) {
                out = helpList();
            } else if (route.equals("POST /Handler/Reg")) {
                out = register(p.get("Name"), p.get("Pwd"), p.get("Code"));
            } else if (route.equals("POST /Handler/Login")) {
                boolean ok = !empty(p.get("Pwd")) && p.get("Pwd").equals(accounts.get(p.get("Name")));
                out = ok ? reply(0, "登录成功", null) : reply(1, "账号或密码错误", null);
            }
            if (out != null) {
                send(ex, "application/json; charset=utf-8", new Gson().toJson(out).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("GET") && help.containsKey(page)) {
                send(ex, "text/html; charset=utf-8", Files.readAllBytes(new File(dataDir, page).toPath()));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject sendCode(String phone, String timestamp, String sign) {
        if (empty(phone) || empty(timestamp) || !md5(phone + timestamp + SIGN_SALT).equals(sign)) {
            return reply(1, "签名错误", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        // No message is sent to the phone here: the six-digit code is only printed to standard
        // output and kept in the codes map, where codeFor reads it back. Each new request for the
        // same phone replaces the previous code.
        System.out.println("[SMS to " + phone + "] code " + code);
        return reply(0, "验证码已发送", null);
    }

    private JsonObject login(String phone, String code) {
        if (empty(phone) || empty(code) || !code.equals(codes.get(phone))) {
            return reply(1, "验证码错误", null);
        }
        String token = String.format("%032x", new BigInteger(128, random));
        // Tokens are never removed from this map while the process runs, so a session never lapses
        // in this stub. The logged-out reply comes only when the token header is missing or was
        // never issued.
        tokens.put(token, phone);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return reply(0, "登录成功", data);
    }

    private JsonObject bindList(String user) {
        JsonArray list = new JsonArray();
        for (String num : boundNumbers(user)) {
            JsonObject o = new JsonObject();
            o.addProperty("mac", printers.get(num)[1]);
            o.addProperty("machine_num", num);
            o.addProperty("id", printers.get(num)[0]);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return reply(0, "ok", data);
    }

    private JsonObject bind(String user, String num) {
        if (num == null || !printers.containsKey(num)) {
            return reply(1, "未知的打印机编号", null);
        }
        List<String> list = bound.computeIfAbsent(user, k -> new ArrayList<>());
        if (!list.contains(num)) {
            list.add(num);
        }
        return reply(0, "绑定成功", null);
    }

    private JsonObject helpList() {
        JsonArray data = new JsonArray();
        for (String[] row : help.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", row[0]);
            o.addProperty("title", row[1]);
            o.addProperty("content", address() + PAGE + row[2]);
            data.add(o);
        }
        return reply(0, "ok", data);
    }

    private JsonObject register(String name, String pwd, String code) {
        if (empty(name) || empty(pwd) || empty(code)) {
            return reply(1, "请填写完整信息", null);
        }
        if (accounts.containsKey(name)) {
            return reply(2, "账号已注册", null);
        }
        accounts.put(name, pwd);
        return reply(0, "注册成功", null);
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // Rows of a tab separated file; blank lines and lines starting with '#' are skipped.
    private List<String[]> readTsv(String name) {
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    rows.add(line.trim().split("\t"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }

    // Query string or x-www-form-urlencoded body -> map.
    private static Map<String, String> parse(String s) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            map.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    private static String readAll(InputStream in) {
        Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return sc.hasNext() ? sc.next() : "";
    }

    // Lower-case hex MD5 of the UTF-8 bytes.
    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(new ServerStandIn(port).start().address());
    }
}
