/*
 * Stand-in for the app's servers (app.dramahub.example, app.videoapp.example, app.drama.example,
 * api.service.example, api.xingqiao.example) and WeChat's sign-in server (api.weixin.qq.com),
 * run only on this machine as the HTTP(S) proxy target of the JVM that runs the app.
 * Usage: java stubserver.StubServer <port> <server.p12> <storepass> <dataDir>
 * Plain absolute-URI and origin-form requests are answered directly; CONNECT is answered with
 * "200 Connection established" and the tunnel's TLS is terminated here. Answers go by path,
 * whatever the host. Accounts, tokens and view reports live in memory.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    /** One account: phone (or WeChat openid) login, its token and its last episode per drama. */
    static class Account {
        String pwd;
        String token = UUID.randomUUID().toString().replace("-", "");
        final LinkedHashMap<Integer, Integer> history = new LinkedHashMap<>();
    }

    private static File dataDir;
    private static JSONObject catalogue;
    private static SSLSocketFactory tls;
    private static final Map<String, Account> byLogin = new HashMap<>();
    private static final Map<String, Account> byToken = new HashMap<>();

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        char[] pass = args[2].toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        tls = ctx.getSocketFactory();
        dataDir = new File(args[3]);
        catalogue = JSON.parseObject(new String(Files.readAllBytes(new File(dataDir, "catalogue.json").toPath()), StandardCharsets.UTF_8));
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("stubserver listening on 127.0.0.1:" + port);
        while (true) {
            Socket s = server.accept();
            new Thread(() -> connection(s)).start();
        }
    }

    private static void connection(Socket s) {
        try (Socket raw = s) {
            InputStream in = raw.getInputStream();
            String[] req = readHead(in);
            if (req == null) return;
            if ("CONNECT".equals(req[0])) {
                OutputStream out = raw.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                String[] hp = req[1].split(":");
                try (SSLSocket ssl = (SSLSocket) tls.createSocket(raw, hp[0], hp.length > 1 ? Integer.parseInt(hp[1]) : 443, true)) {
                    ssl.setUseClientMode(false);
                    InputStream sin = new BufferedInputStream(ssl.getInputStream());
                    String[] inner = readHead(sin);
                    if (inner != null) exchange(inner, sin, ssl.getOutputStream());
                }
            } else {
                exchange(req, in, raw.getOutputStream());
            }
        } catch (Exception e) {
            System.err.println("stubserver: " + e);
        }
    }

    /** Reads the request line and headers: {method, target, content-length}. */
    private static String[] readHead(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) return null;
        int a = line.indexOf(' '), b = line.lastIndexOf(' ');
        String length = "0";
        for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
            if (h.toLowerCase().startsWith("content-length:")) length = h.substring(15).trim();
        }
        return new String[]{line.substring(0, a), line.substring(a + 1, b > a ? b : line.length()).trim(), length};
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') buf.write(c);
        }
        return c == -1 && buf.size() == 0 ? null : buf.toString("UTF-8");
    }

    private static void exchange(String[] req, InputStream in, OutputStream out) throws IOException {
        byte[] body = new byte[Integer.parseInt(req[2])];
        for (int n = 0; n < body.length; ) {
            int r = in.read(body, n, body.length - n);
            if (r < 0) break;
            n += r;
        }
        String target = req[1];
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int q = target.indexOf('?');
        String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), "UTF-8").trim();
        Map<String, String> p = params(q < 0 ? "" : target.substring(q + 1));
        p.putAll(params(new String(body, StandardCharsets.UTF_8)));
        Object[] res = answer(path, p);
        byte[] data = res[1] instanceof byte[] ? (byte[]) res[1] : JSON.toJSONString(res[1]).getBytes(StandardCharsets.UTF_8);
        String status = res[0] == null ? "404 Not Found" : "200 OK";
        if (res[0] == null) data = "not found".getBytes(StandardCharsets.UTF_8);
        String type = res[0] == null ? "text/plain" : (String) res[0];
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + data.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
        out.flush();
    }

    private static Map<String, String> params(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) m.put(kv.substring(0, e), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
        return m;
    }

    private static JSONObject ok() {
        JSONObject o = new JSONObject(true);
        o.put("result", 1000);
        return o;
    }

    private static JSONObject refuse(String error) {
        JSONObject o = new JSONObject(true);
        o.put("result", 1001);
        o.put("error", error);
        return o;
    }

    private static JSONObject video(int id) {
        for (Object v : catalogue.getJSONArray("videos")) {
            if (((JSONObject) v).getIntValue("id") == id) return (JSONObject) v;
        }
        return null;
    }

    private static JSONObject list(List<Object> videos) {
        JSONObject o = ok();
        JSONArray cats = new JSONArray();
        cats.add(JSON.parseObject("{\"id\":0,\"name\":\"全部\",\"pid\":0}"));
        cats.addAll(catalogue.getJSONArray("categories"));
        o.put("categories", cats);
        JSONArray out = new JSONArray();
        for (Object v : videos) {
            JSONObject src = (JSONObject) v, item = new JSONObject(true);
            for (String k : new String[]{"id", "title", "detail", "pid", "total_collection", "path_name", "view_times"}) item.put(k, src.get(k));
            out.add(item);
        }
        o.put("videos", out);
        o.put("base_path", catalogue.getString("base_path"));
        return o;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private static byte[] file(String name) throws IOException {
        return Files.readAllBytes(new File(dataDir, name).toPath());
    }

    /** Returns {content type or null for 404, JSON object or bytes}. */
    private static synchronized Object[] answer(String path, Map<String, String> p) throws IOException {
        String json = "application/json; charset=utf-8";
        String tk = p.getOrDefault("token", "");
        Account user = byToken.get(tk.endsWith(",") ? tk.substring(0, tk.length() - 1) : tk);
        switch (path) {
            case "/apiRegister": {
                String phone = p.get("phone"), pwd = p.get("pwd");
                if (phone == null || phone.isEmpty() || pwd == null || pwd.isEmpty()) return new Object[]{json, refuse("手机号或密码为空")};
                if (byLogin.containsKey(phone)) return new Object[]{json, refuse("该手机号已注册")};
                Account a = new Account();
                a.pwd = pwd;
                byLogin.put(phone, a);
                byToken.put(a.token, a);
                JSONObject o = ok();
                o.put("token", a.token);
                return new Object[]{json, o};
            }
            case "/apiLogin": {
                String openid = p.get("openid");
                Account a;
                if (openid != null && !openid.isEmpty()) {
                    a = byLogin.computeIfAbsent("wx:" + openid, k -> new Account());
                    byToken.put(a.token, a);
                } else {
                    a = byLogin.get(p.getOrDefault("phone", ""));
                    if (a == null) return new Object[]{json, refuse("账号不存在")};
                    if (!a.pwd.equals(p.get("pwd"))) return new Object[]{json, refuse("密码错误")};
                }
                JSONObject o = ok();
                o.put("token", a.token);
                return new Object[]{json, o};
            }
            case "/getVideos": {
                int pid = num(p.getOrDefault("pid", "0"));
                List<Object> vs = new ArrayList<>();
                for (Object v : catalogue.getJSONArray("videos")) {
                    if (pid <= 0 || ((JSONObject) v).getIntValue("pid") == pid) vs.add(v);
                }
                return new Object[]{json, list(vs)};
            }
            case "/searchVideos": {
                String kw = p.getOrDefault("keywords", "");
                List<Object> vs = new ArrayList<>();
                for (Object v : catalogue.getJSONArray("videos")) {
                    JSONObject o = (JSONObject) v;
                    if (o.getString("title").contains(kw) || o.getString("detail").contains(kw)) vs.add(v);
                }
                return new Object[]{json, list(vs)};
            }
            case "/getVideosinfo": {
                JSONObject v = video(num(p.getOrDefault("id", "")));
                if (v == null) return new Object[]{json, refuse("短剧不存在")};
                JSONObject o = ok(), info = new JSONObject(true);
                // Every account is a normal member: membership is billing and cannot change here.
                o.put("user", JSON.parseObject("{\"user_level\":-1}"));
                o.put("ad", catalogue.getJSONArray("ads"));
                o.put("base_path", catalogue.getString("base_path"));
                for (String k : new String[]{"id", "title", "detail", "total_collection", "path_name", "beian"}) info.put(k, v.get(k));
                o.put("info", info);
                return new Object[]{json, o};
            }
            case "/apiReportView": {
                JSONObject v = video(num(p.getOrDefault("id", "")));
                int episode = num(p.getOrDefault("episode", ""));
                if (v == null || episode < 1) return new Object[]{json, refuse("参数错误")};
                v.put("view_times", v.getIntValue("view_times") + 1);
                if (user != null) {
                    user.history.remove(v.getIntValue("id"));
                    user.history.put(v.getIntValue("id"), episode);
                }
                return new Object[]{json, ok()};
            }
            case "/apiHistory": {
                if (user == null) return new Object[]{json, refuse("请先登录")};
                JSONArray h = new JSONArray();
                for (Map.Entry<Integer, Integer> e : user.history.entrySet()) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", e.getKey());
                    item.put("title", video(e.getKey()).getString("title"));
                    item.put("episode", e.getValue());
                    h.add(0, item);
                }
                JSONObject o = ok();
                o.put("history", h);
                return new Object[]{json, o};
            }
            // Unlike WeChat, which checks appid, secret and grant_type and accepts each code only
            // once, this answers any non-empty code any number of times. The token and openid are
            // built from the code itself, so code abc gives at_abc and oid_abc. The scope is
            // always snsapi_userinfo, and no refresh_token is sent.
            case "/sns/oauth2/access_token": {
                String code = p.getOrDefault("code", "");
                if (code.isEmpty()) return new Object[]{json, JSON.parseObject("{\"errcode\":40029,\"errmsg\":\"invalid code\"}")};
                JSONObject o = new JSONObject(true);
                o.put("access_token", "at_" + code);
                o.put("expires_in", 7200);
                o.put("openid", "oid_" + code);
                o.put("scope", "snsapi_userinfo");
                return new Object[]{json, o};
            }
            // WeChat checks that the access_token was issued for this openid, but here any two
            // non-empty values pass. The answer always carries a unionid but none of WeChat's sex,
            // province, city, country or privilege fields.
            case "/sns/userinfo": {
                String openid = p.getOrDefault("openid", "");
                if (openid.isEmpty() || p.getOrDefault("access_token", "").isEmpty()) return new Object[]{json, JSON.parseObject("{\"errcode\":40003,\"errmsg\":\"invalid openid\"}")};
                JSONObject o = new JSONObject(true);
                o.put("openid", openid);
                o.put("nickname", "微信用户" + openid);
                o.put("headimgurl", catalogue.getString("base_path") + "/ads/head.jpg");
                o.put("unionid", "uid_" + openid);
                return new Object[]{json, o};
            }
            case "/shop.html":
            case "/user.html":
                return new Object[]{"text/html; charset=utf-8", file(path.substring(1))};
            default:
                if (path.startsWith("/media/ads/") && path.endsWith(".jpg")) return new Object[]{"image/jpeg", file("media/ad.jpg")};
                if (path.startsWith("/media/") && path.endsWith("/0.jpg")) return new Object[]{"image/jpeg", file("media/cover.jpg")};
                if (path.startsWith("/media/") && path.endsWith(".mp4")) return new Object[]{"video/mp4", file("media/episode.mp4")};
                return new Object[]{null, null};
        }
    }
}
