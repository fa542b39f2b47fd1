// Stand-in for the app's backend server, which can't be had: a small working server on the JDK's
// HttpServer that answers every path the app calls (NETString) from its own state, seeded from
// seed.json: users, codes, catalogue, cart, favourites, orders, addresses, feedback and payments.
// Requests that carry a token are checked like the real backend would: the token of net/Token with
// the manifest's Net_Token_Prefix and Net_Token_Suffix, for this minute or the one before.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class BackendServer {

    static class Category { int id; String title; String bewrite; int group; }
    static class Product { int id; int cla; String title; String bewrite; String tprice; String traffic; String stay;
        int ynum; String yprize; boolean special; boolean recommend; String code; int imgs; }
    static class Date2 { int id; String city; double price; double prices; }
    static class City { int id; int product; String city; List<Date2> dates; }
    static class Region { int rid; String rname; int parent; }
    static class User { int uid; String tel; String pwd; String telbs; }
    static class Address { int uid; int pri; int city; int qxid; String addr; String name; String tel; }
    static class Order { int oid; int uid; int product; int tgnum; int ets; double adult; double child; int jbs; String addr; }
    static class Seed { List<String> banners; List<Category> categories; List<Product> products; List<City> cities;
        List<Region> regions; List<User> users; List<Address> addresses; List<Order> orders; int pageSize; }

    /** What an order's jbs 1, 2 and 3 mean, as the order list shows them. */
    private static final String[] STATES = {"未支付", "未完成", "已完成"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private Seed data;
    private final String prefix;
    private final String suffix;
    private Map<String, String> codes;
    private Map<String, Integer> cart;
    private List<String> favourites;
    private List<String> feedback;
    public List<Map<String, String>> payments;
    private HttpServer server;

    public BackendServer(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
        reset();
    }

    /**
     * Back to the seeded state.
     */
    public synchronized void reset() {
        codes = new HashMap<>();
        cart = new LinkedHashMap<>();
        favourites = new ArrayList<>();
        feedback = new ArrayList<>();
        payments = new ArrayList<>();
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        int oid = 1;
        for (Order o : data.orders) {
            o.oid = oid++;
            o.adult = Double.parseDouble(product(o.product).tprice);
        }
    }

    /**
     * A server with the token settings of the app's manifest.
     */
    public static BackendServer fromManifest(String manifestPath) throws IOException {
        String manifest = new String(Files.readAllBytes(Paths.get(manifestPath)), StandardCharsets.UTF_8);
        return new BackendServer(metaData(manifest, "Net_Token_Prefix"), metaData(manifest, "Net_Token_Suffix"));
    }

    private static String metaData(String manifest, String name) {
        Matcher m = Pattern.compile("android:name=\"" + name + "\"\\s+android:value=\"([^\"]*)\"").matcher(manifest);
        if (!m.find()) {
            throw new IllegalArgumentException("no meta-data " + name);
        }
        return m.group(1);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int bound = fromManifest("src/main/AndroidManifest.xml").start(Integer.getInteger("backend.port", 8080));
        System.out.println("backend stand-in on http://127.0.0.1:" + bound);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
            Map<String, String> form = parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            if (path.startsWith("/public/uploads/")) {
                send(ex, 200, "image/png", png(path.hashCode()));
            } else if (path.equals("/index.php/news/xy")) {
                html(ex, "用户协议", "使用本应用即表示同意本协议。");
            } else if (path.startsWith("/index.php/Tuan/page/")) {
                Product p = product(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
                html(ex, p == null ? "无此线路" : p.title, path.contains("/xianlu/") ? "行程安排" : path.contains("/tese/") ? "线路特色" : "费用说明");
            } else if (path.equals("/index.php/Tuan/orders")) {
                Map<String, String> payment = new HashMap<>(form);
                payment.put("prepay_id", "wx" + Long.toHexString(random.nextLong()));
                payments.add(payment);
                json(ex, map("list", map("prepay_id", payment.get("prepay_id"))));
            } else if (path.endsWith("/act/payok")) {
                Order o = order(query.get("oid"));
                html(ex, "支付结果", o == null ? "无此订单" : "订单 " + orderNumber(o) + " " + STATES[o.jbs - 1]);
            } else if (path.contains("/act/")) {
                String act = path.substring(path.lastIndexOf('/') + 1);
                if (!tokenOk(act, query)) {
                    send(ex, 403, "text/plain", "bad token".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Object reply = act(act, form);
                if (reply == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    json(ex, reply);
                }
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    boolean tokenOk(String act, Map<String, String> query) {
        String token = query.get("token");
        if (token == null) {
            return false;
        }
        String userId = query.get("userId");
        long now = System.currentTimeMillis();
        for (long t : new long[]{now, now - 60_000}) {
            String raw = prefix + new SimpleDateFormat("yyyy-MM-dd-HH-mm").format(new Date(t)) + suffix + act
                    + (userId == null ? "" : "-" + userId);
            if (md5(md5(raw)).equals(token)) {
                return true;
            }
        }
        return false;
    }

    private Object act(String act, Map<String, String> f) {
        switch (act) {
            case "tindex": return index();
            case "tcla": return map("tmenuclass", categories(f.get("cla")));
            case "rlists": return rlists(f);
            case "tlist": return productList(f);
            case "tsinger": return productInfo(f);
            case "tcitys": return cities(f);
            case "gwc": return addToCart(f);
            case "scang": return addFavourite(f);
            case "gwclist": return cartList(f);
            case "login": return login(f);
            case "register": return code(f, false);
            case "forgetpwd": return code(f, true);
            case "registerpost": return register(f);
            case "forgetpwdpost": return changePassword(f);
            case "fankui": return feedback(f);
            case "memaddr": return address(f);
            case "cityfind": return map("list", regions(num(f, "cla")));
            case "memaddrpost": return saveAddress(f);
            case "myorder": return orderList(f);
            case "jiyuding": return buyNow(f);
            case "orderinfo": return orderInfo(f);
            case "yuding": return bookCart(f);
            case "orderedit": return editOrder(f);
            case "orderaddr": return editOrderAddress(f);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- catalogue

    private Object index() {
        List<Object> banners = new ArrayList<>();
        for (String b : data.banners) {
            banners.add(map("img", "/public/uploads/" + b));
        }
        List<Object> menu = new ArrayList<>();
        for (Category c : data.categories) {
            if (menu.size() < 5) {
                menu.add(map("id", String.valueOf(c.id), "title", c.title));
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Product p : data.products) {
            if (p.recommend) {
                rows.add(row(p));
            }
        }
        return map("blist", banners, "menuclass", menu, "rlist", rows);
    }

    private List<Object> categories(String cla) {
        List<Object> list = new ArrayList<>();
        for (Category c : data.categories) {
            if ("0".equals(cla) || String.valueOf(c.group).equals(cla)) {
                list.add(map("id", c.id, "title", c.title, "bewrite", c.bewrite));
            }
        }
        return list;
    }

    private Object rlists(Map<String, String> f) {
        List<Product> special = new ArrayList<>();
        for (Product p : data.products) {
            if (p.special) {
                special.add(p);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Product p : page(special, num(f, "page"))) {
            rows.add(row(p));
        }
        return map("tlist", rows, "num", rows.isEmpty() ? 1 : 2);
    }

    private Map<String, Object> row(Product p) {
        return map("id", String.valueOf(p.id), "title", p.title, "msg", p.bewrite, "price", p.yprize, "img", "p" + p.id + ".png");
    }

    private Object productList(Map<String, String> f) {
        List<Product> found = new ArrayList<>();
        String bs = f.get("bs");
        for (Product p : data.products) {
            if ("2".equals(bs) ? p.title.contains(f.get("pro") == null ? "" : f.get("pro"))
                    : "1".equals(bs) ? favourites.contains(f.get("cla") + ":" + p.id)
                    : String.valueOf(p.cla).equals(f.get("cla"))) {
                found.add(p);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Product p : page(found, num(f, "page"))) {
            list.add(map("id", String.valueOf(p.id), "title", p.title, "bewrite", p.bewrite, "img", "p" + p.id + ".png",
                    "ynum", p.ynum, "yprize", p.yprize, "sprize", p.tprice));
        }
        return map("keyz", 2, "num", list.isEmpty() ? 1 : 2, "list", list);
    }

    private <T> List<T> page(List<T> all, int page) {
        int from = Math.max(page, 0) * data.pageSize;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + data.pageSize));
    }

    private Object productInfo(Map<String, String> f) {
        Product p = product(num(f, "id"));
        if (p == null) {
            return map("title", "", "list", new ArrayList<>());
        }
        List<Object> imgs = new ArrayList<>();
        for (int i = 1; i <= p.imgs; i++) {
            imgs.add(map("img", "p" + p.id + "_" + i + ".png"));
        }
        String page = "index.php/Tuan/page/act/";
        return map("title", p.title, "img", "p" + p.id + ".png", "tprice", p.tprice, "price", p.yprize,
                "traffic", p.traffic, "stay", p.stay, "xianlu", page + "xianlu/id/" + p.id, "tese", page + "tese/id/" + p.id,
                "feiy", page + "feiy/id/" + p.id, "list", imgs);
    }

    private Object cities(Map<String, String> f) {
        List<Object> list = new ArrayList<>();
        int id = num(f, "id");
        for (City c : data.cities) {
            if ("1".equals(f.get("cla")) && c.product == id) {
                list.add(map("id", c.id, "city", c.city));
            } else if ("2".equals(f.get("cla")) && c.id == id) {
                for (Date2 d : c.dates) {
                    list.add(map("id", d.id, "city", d.city, "price", d.price, "prices", d.prices));
                }
            }
        }
        return map("cnum", list.isEmpty() ? 1 : 2, "clist", list);
    }

    // ---------------------------------------------------------------- cart and favourites

    private Object addToCart(Map<String, String> f) {
        if (user(num(f, "uid")) == null || product(num(f, "id")) == null) {
            return map("num", 1);
        }
        String key = num(f, "uid") + ":" + num(f, "id");
        if (cart.containsKey(key)) {
            return map("num", 3);
        }
        cart.put(key, f.containsKey("tgnum") ? Math.max(1, num(f, "tgnum")) : 1);
        return map("num", 2);
    }

    private Object addFavourite(Map<String, String> f) {
        if (user(num(f, "uid")) == null || product(num(f, "id")) == null) {
            return map("num", 1);
        }
        String key = num(f, "uid") + ":" + num(f, "id");
        if (favourites.contains(key)) {
            return map("num", 3);
        }
        favourites.add(key);
        return map("num", 2);
    }

    private Object cartList(Map<String, String> f) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            String[] key = e.getKey().split(":");
            if (key[0].equals(String.valueOf(num(f, "uid")))) {
                Product p = product(Integer.parseInt(key[1]));
                list.add(map("id", e.getKey(), "img", "p" + p.id + ".png", "appname", category(p.cla), "title", p.title,
                        "price", e.getValue() * Double.parseDouble(p.tprice)));
            }
        }
        return map("num", list.isEmpty() ? 1 : 2, "list", list);
    }

    // ---------------------------------------------------------------- account

    private Object login(Map<String, String> f) {
        User u = userByTel(f.get("tel"));
        if (u == null) {
            return map("num", 1);
        }
        if (!u.pwd.equals(f.get("pwd"))) {
            return map("num", 3);
        }
        u.telbs = f.get("telbs");
        return map("num", 2, "uid", String.valueOf(u.uid));
    }

    /**
     * A fresh code for an unregistered phone (register) or for a registered one (forgot password).
     */
    private Object code(Map<String, String> f, boolean forRegistered) {
        String tel = f.get("tel");
        if (tel == null || (userByTel(tel) != null) != forRegistered) {
            return map("num", 1);
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(tel, code);
        return map("num", 2, "rands", code);
    }

    private Object register(Map<String, String> f) {
        String tel = f.get("tel");
        if (tel == null || f.get("pwd") == null || f.get("pwd").isEmpty()) {
            return map("num", 1);
        }
        if (userByTel(tel) != null) {
            return map("num", 3);
        }
        User u = new User();
        u.uid = data.users.size() + 1;
        u.tel = tel;
        u.pwd = f.get("pwd");
        data.users.add(u);
        codes.remove(tel);
        return map("num", 2, "uid", String.valueOf(u.uid));
    }

    /**
     * With tel: a new password after a forgot-password code was sent. With uid: pwds must be the
     * current password.
     */
    private Object changePassword(Map<String, String> f) {
        String pwd = f.get("pwd");
        User u = f.containsKey("uid") ? user(num(f, "uid")) : userByTel(f.get("tel"));
        boolean allowed = u != null && pwd != null && !pwd.isEmpty()
                && (f.containsKey("uid") ? u.pwd.equals(f.get("pwds")) : codes.remove(u.tel) != null);
        if (!allowed) {
            return map("num", 1);
        }
        u.pwd = pwd;
        return map("num", 2);
    }

    private Object feedback(Map<String, String> f) {
        String content = f.get("content");
        if (content == null || content.isEmpty() || user(num(f, "uid")) == null) {
            return map("num", "1");
        }
        String key = num(f, "uid") + ":" + content;
        if (feedback.contains(key)) {
            return map("num", "3");
        }
        feedback.add(key);
        return map("num", "2");
    }

    private Object address(Map<String, String> f) {
        Address a = addressOf(num(f, "uid"));
        if (a == null) {
            return map("num", 1);
        }
        return map("num", 2, "adraddr", a.addr, "adrpri", a.pri, "adrcity", a.city, "adrqxian", a.qxid,
                "adrname", a.name, "adrtel", a.tel, "adrsheng", region(a.pri), "adrshi", region(a.city), "adrxian", region(a.qxid));
    }

    private List<Object> regions(int parent) {
        List<Object> list = new ArrayList<>();
        for (Region r : data.regions) {
            if (r.parent == parent) {
                list.add(map("rid", r.rid, "rname", r.rname));
            }
        }
        return list;
    }

    private Object saveAddress(Map<String, String> f) {
        int uid = num(f, "uid");
        if (user(uid) == null || parentOf(num(f, "city")) != num(f, "pri") || parentOf(num(f, "qxid")) != num(f, "city")
                || parentOf(num(f, "pri")) != 0 || f.get("addr") == null || f.get("name") == null || f.get("tel") == null) {
            return map("num", 1);
        }
        Address a = addressOf(uid);
        if (a == null) {
            a = new Address();
            a.uid = uid;
            data.addresses.add(a);
        }
        a.pri = num(f, "pri");
        a.city = num(f, "city");
        a.qxid = num(f, "qxid");
        a.addr = f.get("addr");
        a.name = f.get("name");
        a.tel = f.get("tel");
        return map("num", 2);
    }

    // ---------------------------------------------------------------- orders

    private Object orderList(Map<String, String> f) {
        int cla = num(f, "cla");
        List<Order> mine = new ArrayList<>();
        for (Order o : data.orders) {
            if (o.uid == num(f, "uid") && (cla == 1 || o.jbs == cla - 1)) {
                mine.add(o);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Order o : page(mine, num(f, "page"))) {
            Product p = product(o.product);
            list.add(map("claname", category(p.cla), "title", p.title, "jbs", o.jbs));
        }
        return map("num", list.isEmpty() ? 1 : 2, "list", list);
    }

    private Object buyNow(Map<String, String> f) {
        int uid = num(f, "uid");
        Product p = product(num(f, "sid"));
        if (user(uid) == null || p == null) {
            return map("num", 3);
        }
        if (addressOf(uid) == null) {
            return map("num", 1);
        }
        Order o = new Order();
        o.uid = uid;
        o.product = p.id;
        o.tgnum = num(f, "crs");
        o.ets = num(f, "ets");
        o.adult = Double.parseDouble(p.tprice);
        for (City c : data.cities) {
            for (Date2 d : c.dates) {
                if (c.product == p.id && d.id == num(f, "tid")) {
                    o.adult = d.price;
                    o.child = d.prices;
                }
            }
        }
        return newOrder(o);
    }

    private Object bookCart(Map<String, String> f) {
        int uid = num(f, "uid");
        Integer count = cart.get(f.get("id"));
        if (count == null || !f.get("id").startsWith(uid + ":")) {
            return map("num", 3);
        }
        if (addressOf(uid) == null) {
            return map("num", 1);
        }
        cart.remove(f.get("id"));
        Order o = new Order();
        o.uid = uid;
        o.product = Integer.parseInt(f.get("id").split(":")[1]);
        o.tgnum = count;
        o.adult = Double.parseDouble(product(o.product).tprice);
        return newOrder(o);
    }

    private Object newOrder(Order o) {
        o.oid = data.orders.size() + 1;
        o.jbs = 1;
        data.orders.add(o);
        return orderReply(o);
    }

    private Object orderInfo(Map<String, String> f) {
        Order o = order(num(f, "id"), num(f, "uid"));
        return o == null ? map("num", 3) : orderReply(o);
    }

    private Object editOrder(Map<String, String> f) {
        Order o = order(num(f, "id"), num(f, "uid"));
        if (o == null || o.jbs != 1 || num(f, "tgnum") < 1) {
            return map("num", 1);
        }
        o.tgnum = num(f, "tgnum");
        return map("num", 2);
    }

    private Object editOrderAddress(Map<String, String> f) {
        Order o = order(num(f, "oid"), num(f, "uid"));
        if (o == null || o.jbs != 1 || f.get("addr") == null || f.get("addr").isEmpty()) {
            return map("num", 1);
        }
        o.addr = f.get("addr");
        return map("num", 2);
    }

    private Map<String, Object> orderReply(Order o) {
        Product p = product(o.product);
        Address a = addressOf(o.uid);
        return map("num", 2, "oid", o.oid, "order", orderNumber(o), "img", "p" + p.id + ".png",
                "title", p.title, "appname", category(p.cla), "money", String.valueOf(o.tgnum * o.adult + o.ets * o.child),
                "name", a == null ? "" : a.name, "tel", a == null ? "" : a.tel, "bianhao", p.code, "memtgnum", o.tgnum,
                "crmemprize", o.adult);
    }

    // ---------------------------------------------------------------- lookups

    private static <T> T find(List<T> list, Predicate<T> match) {
        for (T t : list) {
            if (match.test(t)) {
                return t;
            }
        }
        return null;
    }

    private Product product(int id) {
        return find(data.products, p -> p.id == id);
    }

    private String category(int id) {
        Category c = find(data.categories, x -> x.id == id);
        return c == null ? "" : c.title;
    }

    private User user(int uid) {
        return find(data.users, u -> u.uid == uid);
    }

    private User userByTel(String tel) {
        return find(data.users, u -> u.tel.equals(tel));
    }

    private Address addressOf(int uid) {
        return find(data.addresses, a -> a.uid == uid);
    }

    /**
     * The order an oid names, given as its number or as the order number the app shows.
     */
    private Order order(String oid) {
        return oid == null ? null : find(data.orders, o -> oid.replaceFirst("^ZT", "").matches("0*" + o.oid));
    }

    private Order order(int oid, int uid) {
        return find(data.orders, o -> o.oid == oid && o.uid == uid);
    }

    private static String orderNumber(Order o) {
        return String.format("ZT%08d", o.oid);
    }

    private String region(int rid) {
        Region r = find(data.regions, x -> x.rid == rid);
        return r == null ? "" : r.rname;
    }

    private int parentOf(int rid) {
        Region r = find(data.regions, x -> x.rid == rid);
        return r == null ? -1 : r.parent;
    }

    // ---------------------------------------------------------------- HTTP helpers

    private static int num(Map<String, String> f, String key) {
        try {
            return Integer.parseInt(f.get(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, String> parse(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                m.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void json(HttpExchange ex, Object reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, String title, String text) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A 32 by 32 placeholder PNG in one colour taken from the seed.
     */
    static byte[] png(int seed) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(seed & 0xffffff));
        g.fillRect(0, 0, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
