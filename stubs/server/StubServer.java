// Stand-in for the app's backend, which is not part of this repository and which no registry serves:
// a small HTTP server on 127.0.0.1 that answers the API in its wire form (POST /api with a form body
// key=<key>&..., JSON answers) from an in-memory store seeded from stubs/server/data.json, and serves
// GET /page/<name> as a small HTML page and GET /img/<name>.png from stubs/server/img. For local runs
// and tests only.
package server;

import app.api.ApiKeys.ApiParamKeys;
import app.api.GameRequestApi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

public final class StubServer {

    private static final String DATA_PATH = "stubs/server/data.json";

    private final HttpServer http;
    private static final Gson gson = new Gson();
    private final Map<String, Function<Map<String, String>, JsonObject>> handlers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> counts = new HashMap<>();
    private int total;

    // store (seeded from data.json, then changed by the calls)
    private final JsonObject data;
    private final Map<String, String> smsCodes = new HashMap<>();      // phone -> code
    private final Map<String, JsonObject> tokens = new HashMap<>();    // token -> Zh user
    private final Map<String, JsonObject> orders = new java.util.LinkedHashMap<>();    // orderId -> order
    private final Map<String, String> cardClaims = new HashMap<>();    // card|xh -> cardpass
    private final java.util.Set<String> taken = new java.util.HashSet<>(); // coupon|xh, welfare|game|xh
    private final Map<String, Integer> cloudAsks = new HashMap<>();    // equipment id -> asks
    private int seq = 1000;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        data = load();
        registerZh();
        registerGame();
        http.createContext("/api", this::handleApi);
        http.createContext("/page/", this::handlePage);
        http.createContext("/img/", this::handleImage);
    }

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- test-visible state ----

    /** The last SMS code issued to this phone (never sent in an answer), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Marks an order paid, as the payment provider's notification would. */
    public synchronized void markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null) throw new IllegalArgumentException("no order " + orderId);
        order.addProperty("paid", true);
    }

    /** Ids of the orders made so far, oldest first. */
    public synchronized List<String> orderIds() {
        return new ArrayList<>(orders.keySet());
    }

    public synchronized int requestCount() {
        return total;
    }

    public synchronized int requestCount(String key) {
        return counts.getOrDefault(key, 0);
    }

    // ---- HTTP ----

    private static File file(String path) {
        File file = new File(path);
        for (File dir = new File("").getAbsoluteFile(); !file.exists() && dir != null; dir = dir.getParentFile()) {
            file = new File(dir, path);
        }
        return file;
    }

    /** The seed, with {base} filled in with this server's base URL. */
    private JsonObject load() throws IOException {
        String json = new String(Files.readAllBytes(file(DATA_PATH).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(json.replace("{base}", baseUrl())).getAsJsonObject();
    }

    private void handleApi(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", "POST only");
            return;
        }
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String key = form.getOrDefault("key", "");
        JsonObject answer;
        synchronized (this) {
            total++;
            counts.merge(key, 1, Integer::sum);
            Function<Map<String, String>, JsonObject> handler = handlers.get(key);
            answer = handler != null ? handler.apply(form) : err("未知接口：" + key);
        }
        send(ex, 200, "application/json; charset=utf-8", answer.toString());
    }

    private void handlePage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/page/".length());
        JsonElement title = data.getAsJsonObject("pages").get(name);
        if (title == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>");
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + title.getAsString()
                + "</title></head><body><h1>" + title.getAsString() + "</h1></body></html>");
    }

    private void handleImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        File image = file("stubs/server/img/" + name);
        if (!name.matches("\\w+\\.png") || !image.exists()) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(image.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    // ---- answers ----

    private static JsonObject zhOk(String msg, JsonElement data) {
        return withData(zhErr(200, msg), data);
    }

    private static JsonObject zhErr(int retcode, String msg) {
        return obj("retcode", retcode, "msg", msg);
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return withData(obj("code", 1, "msg", msg), data);
    }

    private static JsonObject err(String msg) {
        return obj("code", 0, "msg", msg);
    }

    private static JsonObject withData(JsonObject o, JsonElement data) {
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : gson.toJsonTree(v));
        }
        return o;
    }

    // ---- store helpers ----

    private JsonArray arr(String... path) {
        JsonObject o = data;
        for (int i = 0; i < path.length - 1; i++) o = o.getAsJsonObject(path[i]);
        return o.getAsJsonArray(path[path.length - 1]);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> filter(JsonArray array, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** One page (1-based) of the list. */
    private JsonArray page(List<JsonObject> list, Map<String, String> p, int defLimit) {
        int limit = Math.max(1, num(p.get("limit"), defLimit));
        int from = (Math.max(1, num(p.get("page"), 1)) - 1) * limit;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + limit); i++) out.add(list.get(i).deepCopy());
        return out;
    }

    /** An empty value or the text "null" (what the client sends for a missing id) means "no filter". */
    private static boolean given(String s) {
        return s != null && !s.isEmpty() && !"null".equals(s);
    }

    // ---- Zh (account rental) API: retcode 200 / msg / data ----

    /** A handler for a logged-in user: the token's user, or 401. */
    private Function<Map<String, String>, JsonObject> authed(BiFunction<JsonObject, Map<String, String>, JsonObject> h) {
        return p -> {
            JsonObject user = tokens.get(p.get("token"));
            return user == null ? zhErr(401, "请先登录") : h.apply(user, p);
        };
    }

    /** The accounts of the user's paid orders, oldest first. */
    private List<JsonObject> paidItems(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (user != null && o.get("paid").getAsBoolean() && str(o, "userId").equals(str(user, "id"))) {
                list.add(item(str(o, "itemId")));
            }
        }
        return list;
    }

    private void registerZh() {
        handlers.put(ApiParamKeys.HOME_KEY, p -> {
            List<JsonObject> mine = paidItems(tokens.get(p.get("token")));
            JsonObject zhOrder = mine.isEmpty() ? null : mine.get(mine.size() - 1);
            return zhOk("success", obj("gameList", items(arr("zh", "banner")), "zhOrder", zhOrder,
                    "tjGame", items(arr("zh", "tjGame"))));
        });
        handlers.put(ApiParamKeys.ORDER_LIST_KEY, p -> {
            List<JsonObject> list = filter(arr("zh", "items"), o -> true);
            String type = p.getOrDefault("order_type", "");
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(o -> Double.parseDouble(str(o, "price")));
            if ("2".equals(type)) list.sort(byPrice);
            if ("3".equals(type)) list.sort(byPrice.reversed());
            return zhList(list, p);
        });
        handlers.put(ApiParamKeys.MY_LIST_KEY, authed((user, p) -> zhList(paidItems(user), p)));
        handlers.put(ApiParamKeys.DETAIL_KEY, p -> {
            JsonObject item = item(p.get("id"));
            return item == null ? zhErr(404, "账号不存在") : zhOk("success", item);
        });
        handlers.put(ApiParamKeys.SEARCH_KEY, p -> zhList(filter(arr("zh", "items"), o -> true), p));
        handlers.put(ApiParamKeys.SEARCH_KEYWORD_KEY, p -> {
            String kw = p.getOrDefault("keyword", "").trim();
            return zhList(filter(arr("zh", "items"), o -> str(o, "title").contains(kw) || str(o, "gameName").contains(kw)), p);
        });
        handlers.put(ApiParamKeys.SEND_CODE_KEY, p -> {
            String phone = p.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) return zhErr(400, "手机号格式不正确");
            smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return zhOk("验证码已发送", null);
        });
        handlers.put(ApiParamKeys.LOGIN_KEY, p -> {
            String phone = p.getOrDefault("keyword", "");
            if (!useSmsCode(phone, p.get("code"))) return zhErr(400, "验证码错误");
            JsonObject user = find(arr("zh", "users"), "username", phone);
            if (user == null) {
                user = obj("id", String.valueOf(++seq), "username", phone, "nickname", "用户" + phone.substring(7),
                        "sex", null, "birthday", null, "real", false, "realName", "", "idCard", "");
                arr("zh", "users").add(user);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, user);
            JsonObject info = obj("id", str(user, "id"), "username", phone, "nickname", user.get("nickname"),
                    "sex", user.get("sex"), "birthday", user.get("birthday"), "token", token);
            return zhOk("登录成功", obj("info", info));
        });
        handlers.put(ApiParamKeys.USER_INFO_KEY, authed((user, p) -> zhOk("success", user.deepCopy())));
        handlers.put(ApiParamKeys.UPDATE_USER_KEY, authed((user, p) -> {
            if (p.containsKey("nickname")) {
                String name = p.get("nickname").trim();
                if (name.isEmpty() || name.length() > 16) return zhErr(400, "昵称需为1-16个字");
                user.addProperty("nickname", name);
            }
            if (p.containsKey("sex")) {
                if (!p.get("sex").matches("男|女")) return zhErr(400, "性别不正确");
                user.addProperty("sex", p.get("sex"));
            }
            if (p.containsKey("birthday")) {
                if (!p.get("birthday").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return zhErr(400, "生日格式不正确");
                user.addProperty("birthday", p.get("birthday"));
            }
            return zhOk("修改成功", null);
        }));
        handlers.put(ApiParamKeys.VERIFY_ID_KEY, authed((user, p) -> {
            if (user.get("real").getAsBoolean()) return zhErr(400, "已完成实名认证");
            String name = p.getOrDefault("rn", "").trim();
            String idCard = p.getOrDefault("ic", "").trim();
            if (name.length() < 2 || name.length() > 20) return zhErr(400, "请输入正确的姓名");
            if (!idCard.matches("\\d{17}[\\dXx]")) return zhErr(400, "身份证号码格式不正确");
            user.addProperty("real", true);
            user.addProperty("realName", name);
            user.addProperty("idCard", idCard);
            return zhOk("认证成功", null);
        }));
        handlers.put(ApiParamKeys.SMS_CHECK_KEY, authed((user, p) -> {
            // second check with an SMS code; it cancels the account of the token's user
            String phone = p.getOrDefault("keyword", "");
            if (!phone.equals(str(user, "username"))) return zhErr(400, "手机号与当前账号不符");
            if (!useSmsCode(phone, p.get("sms_code"))) return zhErr(400, "验证码错误");
            arr("zh", "users").remove(user);
            tokens.values().removeIf(u -> u == user);
            return zhOk("注销成功", null);
        }));
        handlers.put(ApiParamKeys.COIN_REQUEST_KEY, authed((user, p) -> {
            if (item(p.get("id")) == null) return zhErr(404, "账号不存在");
            taken.add("coin|" + str(user, "id") + "|" + p.get("id") + "|" + p.get("c_type"));
            return zhOk("申请已提交", null);
        }));
        handlers.put(ApiParamKeys.BUY_ORDER_KEY, authed((user, p) -> {
            if (item(p.get("game_id")) == null) return zhErr(404, "账号不存在");
            double amount;
            try {
                amount = Double.parseDouble(p.getOrDefault("amount", ""));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) return zhErr(400, "金额不正确");
            String orderId = "Z" + (++seq);
            orders.put(orderId, obj("orderId", orderId, "orderType", 1, "userId", str(user, "id"), "itemId", p.get("game_id"),
                    "amount", amount, "payWay", p.get("payWay"), "paid", false));
            return zhOk("下单成功", obj("code", 1, "msg", "", "data", obj("orderId", orderId, "orderType", 1)));
        }));
    }

    private boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    private JsonObject item(String id) {
        return copy(find(arr("zh", "items"), "id", String.valueOf(id)));
    }

    private static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    private JsonArray items(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) out.add(item(id.getAsString()));
        return out;
    }

    private JsonObject zhList(List<JsonObject> list, Map<String, String> p) {
        return zhOk("success", obj("list", page(list, p, 10), "total", list.size()));
    }

    // ---- game-box API: code 1 / msg / data ----

    private void registerGame() {
        handlers.put(GameRequestApi.K_CONFIG, p -> ok("", data.get("config")));
        handlers.put(GameRequestApi.K_CHECK_UPDATE, p -> ok("", data.get("update")));
        handlers.put(GameRequestApi.K_LOGIN, p -> {
            JsonObject u = find(arr("boxUsers"), "username", p.getOrDefault("username", ""));
            if (u == null || !str(u, "password").equals(p.get("password"))) return err("用户名或密码错误");
            return ok("登录成功", obj("userId", str(u, "userId"), "username", str(u, "username"),
                    "token", UUID.randomUUID().toString(), "isSvip", u.get("isSvip")));
        });
        handlers.put(GameRequestApi.K_GAME_INFO, p -> {
            JsonObject game = game(p.get("game_id"));
            return game == null ? err("游戏不存在") : ok("", obj("game", game));
        });
        registerUpLists();
        registerClaims();
        registerCloud();
        handlers.put(GameRequestApi.K_PAY_ORDER, p -> {
            JsonObject order = orders.get(p.get("order_id"));
            if (order == null) return err("订单不存在");
            if (order.get("paid").getAsBoolean()) return err("订单已支付");
            String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/page/pay?order_id=" + p.get("order_id");
            return ok("", "wx".equals(p.get("pay_type")) ? obj("url", url)
                    : obj("html", "<html><body><form action=\"" + url + "\"></form></body></html>"));
        });
        handlers.put(GameRequestApi.K_CHECK_PAY_ORDER, p -> {
            JsonObject order = orders.get(p.get("order_id"));
            if (order == null) return err("订单不存在");
            return order.get("paid").getAsBoolean() ? ok("支付成功", obj("orderId", p.get("order_id"))) : err("订单未支付");
        });
        handlers.put(GameRequestApi.K_OPEN_ACCOUNT_CLASSIC, p -> ok("", data.getAsJsonObject("openAccount").get("classic")));
        handlers.put(GameRequestApi.K_OPEN_ACCOUNT_LIST, p -> ok("", page(filter(arr("openAccount", "list"), o ->
                str(o, "gameId").equals(p.get("game_id"))
                        && (!given(p.get("pid")) || str(o, "pid").equals(p.get("pid")))
                        && (!given(p.get("id")) || str(o, "cate_id").equals(p.get("id")))
                        && (!given(p.get("area_text")) || str(o, "area_text").equals(p.get("area_text")))), p, 10)));
    }

    private JsonObject game(String id) {
        return copy(find(arr("games"), "id", String.valueOf(id)));
    }

    private void registerUpLists() {
        upList(GameRequestApi.K_UP_GAME_CATEGORY, "gameList", (g, p) -> str(g, "classid").equals(p.get("out_id")));
        upList(GameRequestApi.K_UP_GAME_NEW, "list", (g, p) -> true);
        upList(GameRequestApi.K_UP_GAME_HOT, "gameList", (g, p) -> g.get("hot").getAsInt() > 0);
        upList(GameRequestApi.K_UP_GAME_RECOMMEND, "gameList", (g, p) -> g.get("recommend").getAsBoolean());
        upList(GameRequestApi.K_UP_GAME_COLLECTION, "list", (g, p) -> g.getAsJsonArray("collections").contains(
                new com.google.gson.JsonPrimitive(p.getOrDefault("out_id", ""))));
        upList(GameRequestApi.K_UP_GAME_MORE, "gameList", (g, p) -> {
            JsonArray module = data.getAsJsonObject("modules").getAsJsonArray(p.getOrDefault("out_id", ""));
            return module == null || module.contains(g.get("id"));
        });
    }

    /** A game list: filter by the list's rule and size_id, order by sort_id (or newest first for "new"), page. */
    private void upList(String key, String field, java.util.function.BiPredicate<JsonObject, Map<String, String>> rule) {
        handlers.put(key, p -> {
            String size = p.getOrDefault("size_id", "");
            List<JsonObject> list = filter(arr("games"), g -> rule.test(g, p) && (
                    "1".equals(size) ? sizeMb(g) <= 100 : "2".equals(size) ? sizeMb(g) > 100 && sizeMb(g) <= 1024
                            : !"3".equals(size) || sizeMb(g) > 1024));
            String sort = key.equals(GameRequestApi.K_UP_GAME_NEW) && !given(p.get("sort_id")) ? "2" : p.getOrDefault("sort_id", "");
            if ("1".equals(sort)) list.sort(Comparator.comparingInt((JsonObject g) -> g.get("hot").getAsInt()).reversed());
            if ("2".equals(sort)) list.sort(Comparator.comparing((JsonObject g) -> str(g, "newTime")).reversed());
            if ("3".equals(sort)) list.sort(Comparator.comparingDouble(StubServer::sizeMb));
            return ok("", obj(field, page(list, p, 20)));
        });
    }

    private static double sizeMb(JsonObject game) {
        String s = str(game, "sizeA").toUpperCase();
        double n = Double.parseDouble(s.replaceAll("[^0-9.]", ""));
        return s.contains("G") ? n * 1024 : n;
    }

    private void registerClaims() {
        handlers.put(GameRequestApi.K_CARD_XIAOHAO_ACCOUNTS, p -> {
            JsonObject card = find(arr("cards"), "id", p.getOrDefault("card_id", ""));
            return card == null ? err("礼包不存在") : ok("", xiaohaoList(str(card, "gameId"), false));
        });
        handlers.put(GameRequestApi.K_CARD_NUMBER_BY_XIAOHAO, p -> claimCard(p.get("card_id"), p.get("xh_id"), false));
        handlers.put(GameRequestApi.K_CARD_NUMBER, p -> claimCard(p.get("card_id"), p.get("xh_id"), "1".equals(p.get("auto_xh"))));
        handlers.put(GameRequestApi.K_XIAOHAO_ACCOUNTS, p -> game(p.get("game_id")) == null ? err("游戏不存在")
                : ok("", xiaohaoList(p.get("game_id"), "1".equals(p.get("auto_xh")))));
        handlers.put(GameRequestApi.K_COUPON, p -> {
            JsonObject coupon = find(arr("coupons"), "id", p.getOrDefault("coupon_id", ""));
            if (coupon == null) return err("代金券不存在");
            JsonObject xh = xiaohao(str(coupon, "gameId"), p.get("xh_id"));
            if (xh == null) return err("小号不存在");
            String k = "coupon|" + str(coupon, "id") + "|" + str(xh, "id");
            if (!taken.add(k)) return err("该小号已领取过此代金券");
            return ok("领取成功", null);
        });
        handlers.put(GameRequestApi.K_WELFARE, p -> {
            JsonElement welfare = data.getAsJsonObject("welfare").get(p.getOrDefault("game_id", ""));
            if (welfare == null) return err("该游戏暂无福利");
            JsonObject xh = xiaohao(p.get("game_id"), p.get("xh_id"));
            if (xh == null) return err("小号不存在");
            String k = "welfare|" + p.get("game_id") + "|" + str(xh, "id");
            if (!taken.add(k)) return err("该小号已领取过此福利");
            return ok("领取成功", welfare);
        });
    }

    private JsonObject xiaohao(String gameId, String id) {
        for (JsonObject xh : filter(arr("xiaohao"), o -> str(o, "gameId").equals(gameId))) {
            if (str(xh, "id").equals(id) || str(xh, "xhId").equals(id)) return xh;
        }
        return null;
    }

    /** The game's sub-accounts; with auto, a first one is made when there is none. */
    private JsonObject xiaohaoList(String gameId, boolean auto) {
        List<JsonObject> list = filter(arr("xiaohao"), o -> str(o, "gameId").equals(gameId));
        if (list.isEmpty() && auto) {
            JsonObject xh = obj("id", "x" + (++seq), "xhId", String.valueOf(900000 + seq), "nickname", "小号1", "gameId", gameId);
            arr("xiaohao").add(xh);
            list.add(xh);
        }
        return obj("list", gson.toJsonTree(list));
    }

    private JsonObject claimCard(String cardId, String xhId, boolean auto) {
        JsonObject card = find(arr("cards"), "id", String.valueOf(cardId));
        if (card == null) return err("礼包不存在");
        String gameId = str(card, "gameId");
        JsonObject xh = auto ? xiaohaoList(gameId, true).getAsJsonArray("list").get(0).getAsJsonObject() : xiaohao(gameId, xhId);
        if (xh == null) return err("小号不存在");
        String k = str(card, "id") + "|" + str(xh, "id");
        String pass = cardClaims.get(k);
        String msg = "您已领取过该礼包";
        if (pass == null) {
            int stock = card.get("stock").getAsInt();
            if (stock <= 0) return err("礼包已领完");
            card.addProperty("stock", stock - 1);
            pass = str(card, "id").toUpperCase() + "-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            cardClaims.put(k, pass);
            msg = "领取成功";
        }
        return ok(msg, obj("id", str(card, "id"), "gameId", gameId, "title", str(card, "title"), "cardpass", pass,
                "game", game(gameId)));
    }

    private void registerCloud() {
        JsonObject cloud = data.getAsJsonObject("cloud");
        Function<Map<String, String>, JsonObject> equipment = p -> find(cloud.getAsJsonArray("equipments"), "id", p.getOrDefault("id", ""));
        handlers.put(GameRequestApi.K_MY_CLOUD_EQUIPMENTS, p -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cloud.getAsJsonArray("equipments")) {
                JsonObject eq = e.getAsJsonObject();
                list.add(obj("id", str(eq, "id"), "expire_code", eq.get("expire_code"), "game", game(str(eq, "gameId"))));
            }
            return ok("", obj("available_devices", cloud.get("available_devices"), "list", list));
        });
        handlers.put(GameRequestApi.K_SUBMIT_EQUIPMENT, p -> {
            JsonObject eq = equipment.apply(p);
            if (eq == null) return err("设备不存在");
            if (game(p.get("game_id")) == null) return err("游戏不存在");
            eq.addProperty("gameId", p.get("game_id"));
            eq.addProperty("expire_code", 1);
            return ok("已提交，云设备正在更新游戏", null);
        });
        handlers.put(GameRequestApi.K_REFRESH_CLOUD_GAME, p -> equipment.apply(p) == null ? err("设备不存在") : ok("刷新成功", null));
        handlers.put(GameRequestApi.K_REQUEST_CLOUD_EQUIPMENT, p -> {
            JsonObject eq = equipment.apply(p);
            if (eq == null) return err("设备不存在");
            int asks = cloudAsks.merge(str(eq, "id"), 1, Integer::sum);
            JsonObject d = obj("timeout_tip", cloud.get("timeout_tip"), "error_msg", cloud.get("error_msg"),
                    "is_show_progress_text", true, "is_show_home_btn", true);
            if (asks <= cloud.get("readyAfter").getAsInt()) {
                d.add("loading_config_list", cloud.get("steps"));
            } else {
                JsonObject game = game(given(p.get("game_id")) ? p.get("game_id") : str(eq, "gameId"));
                if (game != null) {
                    eq.addProperty("gameId", str(game, "id"));
                    eq.addProperty("expire_code", 1);
                }
                JsonObject info = cloud.getAsJsonObject("info").deepCopy();
                info.addProperty("title", game == null ? "" : str(game, "title"));
                d.add("loading_config_list", new JsonArray());
                d.add("loading_end", cloud.get("loading_end"));
                d.add("info", info);
            }
            JsonObject answer = ok("", d);
            answer.addProperty("time", System.currentTimeMillis());
            return answer;
        });
    }
}
