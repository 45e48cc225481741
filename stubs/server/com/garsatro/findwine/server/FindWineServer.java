package com.garsatro.findwine.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the shop's backend server, which can't be had here. It answers every call the app
 * makes (the paths and form fields of the task classes, replies in the {errNo, errStr, data}
 * envelope keyed by the bean field names) and does the backend's work in memory: accounts, goods
 * and search, cart, orders and freight, addresses, favourites, history, exhibitions, notices,
 * find-wine requests and image uploads. It is seeded from seed.json beside this file and serves
 * its own placeholder images (solid-colour PNGs made at start-up) and small HTML pages.
 * <p>
 * {@code FindWineServer.start()} binds 127.0.0.1 on a free port and points the app at it through
 * the {@code findwine.server} system property; {@code stop()} shuts it down.
 */
public final class FindWineServer {

    /** The data file, relative to the project root (the working directory of Maven and the tests). */
    private static final String SEED = "stubs/server/com/garsatro/findwine/server/seed.json";
    private static final int GOODS_PAGE = 10, PAGE = 5;
    /** Order status: 1 unpaid, 2 paid (waiting for shipment), 3 shipped, 4 received, 5 cancelled. */
    private static final String[] STATUS_DES = {"", "待付款", "待发货", "已发货", "已收货", "已取消"};

    private static final String USER_I = "Id Type State";
    private static final String USER_S = "UserName LicenseNo Email Contact Phone Password RegisterIp HeadPhoto Remarks IdentificationPhoto AddTime";
    private static final String GOODS_I = "Id MinPurchasing DosageUnit Stock PriceShow WineId B2BLCLId State Channel StockType Sort OutStock"
            + " StopperType BoxSpecType PackingType SampleId Attribute AttributeType Integral OutSalesCount SalesCount OutStockCount"
            + " StockCount ChateauId AreaId CountryId GrapeId Year Capacity AlcoholDegree";
    private static final String GOODS_S = "Name Cover RecommendCover AddTime Summary Description Winning Tag IsFavorite FavoriteID EndTime"
            + " PreShipTime ENName IsPriceAdvantage OutArrivalTime LabelType IsSample SampleType QRCode Price OutPrice RetailPrice"
            + " WholesalePrice GrapeStr IsCanBuy OutStockStr Color StopperTypeStr PackingTypeStr LabelTypeStr OriginalPrice Assess"
            + " Grade Dinner WineColor ChateauName AreaName CountryName PackingStr StockStr";
    private static final String CART_I = "ID GoodsID B2BGoodsId Number Count PriceType UserId", CART_S = "AddTime";
    private static final String ADDR_I = "Id UserId Type ProvinceID CityID DistrictID";
    private static final String ADDR_S = "Consignee Phone Province City District DetailAddr Description";
    private static final String UADDR_I = "Id UserId Type", UADDR_S = "Province City District Description DetailAddr Phone Consignee";
    private static final String ORDER_I = "Id OrderType Status AlipayStatus Preferential PayType ShipType UserId RefundStatus"
            + " UserAddressId ShipOrderId GoodsValue TotalNumber PrePay";
    private static final String ORDER_S = "OrderNo TradeNo StatusDes AlipayStatusDes PayTypeDes ShipTypeDes PayMoney IsStorage"
            + " ExpectedLogisticsCost LogisticsCost AddTime BuyIp RefundStatusDes Remarks UserRemarks Express ShipOrder ShipOrderNo"
            + " ExpressId GoodsMsgListDes ContactPhone DescriptionByShipOrder";
    private static final String LINE_I = "Id GoodsId OrderId Number", LINE_S = "BuyPrice ContactPhone";
    private static final String FAV_I = "Id UserID TypeID", FAV_S = "Name ENName Cover Type AddTime";
    private static final String SCAN_I = "ID UserID TypeID", SCAN_S = "Type AddTime";
    private static final String NOTICE_I = "Id FromUserId ToUserId TypeValueId", NOTICE_S = "Content AddTime IsDelete IsSee Type";
    private static final String PARTY_I = "Id Cost MaxUserNum ReleaseUserId";
    private static final String PARTY_S = "Title ImageUrl Introduction StartTime EndTime Province City PartyAddr CreateTime SignUpURL";
    private static final String AD_I = "Id Sort LikeCount InfoId";
    private static final String AD_S = "Time Title Content Link ImageUrl Author AuthorAvatar AuthorLink Summary Type";
    private static final String FIND_I = "Id FromUserId CountMax CountMin Status", FIND_S = "Country Content PriceMin PriceMax AddTime";
    private static final String[] TAG_COLORS = {"#C0392B", "#D4A017", "#E07A8B", "#2E86C1", "#8E44AD", "#27AE60"};

    private final HttpServer http;
    private final String base;
    private final Map<String, Object> seed;
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private final Map<String, Integer> nextIds = new HashMap<String, Integer>();
    private final List<Map<String, Object>> users, goods, countries, banners, parties, notices, addresses, orders;
    private final List<Map<String, Object>> carts = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> favorites = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> history = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> findMessages = new ArrayList<Map<String, Object>>();
    /** Exhibition sign-ups: {PartyId, UserID} from the app, {PartyId, Name, Phone} from the sign-up page. */
    private final List<Map<String, Object>> signUps = new ArrayList<Map<String, Object>>();

    /** Starts a server on a free port of 127.0.0.1 and points the app at it (system property findwine.server). */
    public static FindWineServer start() {
        try {
            FindWineServer server = new FindWineServer();
            server.http.start();
            System.setProperty("findwine.server", server.base);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server's address, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        if (base.equals(System.getProperty("findwine.server"))) System.clearProperty("findwine.server");
    }

    @SuppressWarnings("unchecked")
    private FindWineServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8));
        users = table("users");
        goods = table("goods");
        countries = table("countries");
        banners = table("banners");
        parties = table("parties");
        notices = table("notices");
        addresses = table("addresses");
        orders = new ArrayList<Map<String, Object>>();
        nextIds.put("orders", 1);
        nextIds.put("lines", 1);
        for (Map<String, Object> g : goods) {
            int id = i(g, "Id");
            Object country = name(countries, "CountryId", i(g, "CountryId"), "CountryName");
            Object grape = name(conditions("Grape"), "Value", i(g, "GrapeId"), "Name");
            if (country != null) g.put("CountryName", country);
            if (grape != null) g.put("GrapeStr", grape);
            List<Object> tags = new ArrayList<Object>();
            for (int kw : ints(s(g, "Tag"))) {
                Object n = name(conditions("Keyword"), "Value", kw, "Name");
                if (n != null) tags.add(obj("Name", n, "Color", TAG_COLORS[kw % TAG_COLORS.length]));
            }
            g.put("TagStr", tags);
            if (!g.containsKey("IsSample")) g.put("IsSample", "false");
            g.put("Cover", base + "/img/goods" + id + ".png");
            g.put("RecommendCover", base + "/img/goods" + id + "big.png");
            images.put("goods" + id + ".png", png(240, 240, id * 0.618034f));
            images.put("goods" + id + "big.png", png(480, 480, id * 0.618034f));
        }
        for (Map<String, Object> b : banners) {
            b.put("ImageUrl", base + "/img/banner" + i(b, "Id") + ".png");
            images.put("banner" + i(b, "Id") + ".png", png(640, 280, 0.3f + i(b, "Id") * 0.27f));
        }
        for (Map<String, Object> p : parties) {
            p.put("ImageUrl", base + "/img/party" + i(p, "Id") + ".png");
            p.put("SignUpURL", base + "/party/signup/" + i(p, "Id"));
            images.put("party" + i(p, "Id") + ".png", png(480, 270, 0.55f + i(p, "Id") * 0.19f));
        }
        for (Map<String, Object> o : (List<Map<String, Object>>) seed.get("orders")) {
            Map<String, Object> order = buildOrder(i(o, "UserId"), find(addresses, "Id", i(o, "UserAddressId")),
                    (List<Map<String, Object>>) o.get("Lines"), i(o, "PayType"), i(o, "ShipType"), s(o, "UserRemarks"), i(o, "Status"));
            for (String k : new String[]{"OrderNo", "AddTime", "Express", "ShipOrderNo"}) if (o.containsKey(k)) order.put(k, o.get(k));
        }
        http.createContext("/", this::handle);
    }

    /** The data file from the working directory, or from the nearest parent that holds it. */
    private static File seedFile() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, SEED);
            if (f.isFile()) return f;
        }
        throw new UncheckedIOException(new IOException("seed data not found: " + SEED));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> list = (List<Map<String, Object>>) seed.get(name);
        int max = 0;
        for (Map<String, Object> m : list) max = Math.max(max, i(m, m.containsKey("Id") ? "Id" : "CountryId"));
        nextIds.put(name, max + 1);
        return list;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> conditions(String name) {
        return (List<Map<String, Object>>) ((Map<String, Object>) seed.get("conditions")).get(name);
    }

    private int nextId(String table) {
        Integer n = nextIds.get(table);
        if (n == null) n = 1;
        nextIds.put(table, n + 1);
        return n;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> p = new HashMap<String, String>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), p);
            String[] seg = path.substring(1).split("/");
            if (seg[0].equals("img")) {
                byte[] img;
                synchronized (this) {
                    img = images.get(path.substring(5));
                }
                if (img == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, img[0] == (byte) 0x89 ? "image/png" : "image/jpeg", img);
                return;
            }
            String html;
            Object reply;
            synchronized (this) {
                html = page(seg, p, ex.getRequestMethod());
                reply = html != null ? null : api(seg, p, ex);
            }
            if (html != null) {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                        Json.write(reply == null ? envelope(404, "接口不存在", null) : reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    Json.write(envelope(500, "服务器内部错误", null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null) return;
        try {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException | IllegalArgumentException e) {
            // not a form body: no fields
        }
    }

    /** One API call; null when the path is unknown. */
    private Object api(String[] seg, Map<String, String> p, HttpExchange ex) {
        String route = seg[0] + "/" + (seg.length > 1 ? seg[1] : "");
        try {
            switch (route) {
                case "user/Login": return login(p);
                case "user/Register": return register(p, ex.getRemoteAddress().getAddress().getHostAddress());
                case "user/UploadHeadPhoto": return upload(p, "HeadPhoto", "head");
                case "user/UploadLicense": return upload(p, "IdentificationPhoto", "licence");
                case "goodsindex/ShowList": return homeList(num(seg, 3, 1), num(seg, 4, -1));
                case "AdvertisingPhoto/ShowList": return adList();
                case "Tools/GetHelpURL": return ok(obj("DefalutSearch", url("DefalutSearch"), "Help", url("Help"), "About", url("About")));
                case "Tools/GetCondition": return ok(seed.get("conditions"));
                case "goods/getCountryList": return ok(countries);
                case "goods/get": return goodsGet(num(seg, 2, 0), num(seg, 3, -1));
                case "goods/Search": return search(p);
                case "Favorite/Add": return favoriteAdd(p);
                case "Favorite/Delete": return remove(favorites, "Id", num(seg, 2, 0), "收藏记录不存在");
                case "Favorite/GetByUserID": return favoriteList(num(seg, 2, -1), num(seg, 3, 1));
                case "History/ShowList": return historyList(num(seg, 2, -1), num(seg, 3, 1));
                case "cart/GetList": return cartList(num(seg, 2, -1));
                case "cart/Add": return cartAdd(p);
                case "cart/Submit": return cartSubmit(p);
                case "cart/Delete": return remove(carts, "ID", num(seg, 2, 0), "购物车记录不存在");
                case "UserAddress/list": return addressList(num(seg, 2, -1));
                case "UserAddress/GetDefault": return addressDefault(num(seg, 2, -1));
                case "UserAddress/Add": return addressSave(p, false);
                case "UserAddress/Edit": return addressSave(p, true);
                case "UserAddress/Delete": return addressDelete(num(seg, 2, 0));
                case "Logistics/Get": return logistics(p);
                case "order/Add": return orderAdd(p);
                case "order/ShowList": return orderList(num(seg, 2, -1), num(seg, 3, 1), num(seg, 4, 0));
                case "order/Cancel": return orderStatus(num(seg, 2, 0), 1, 5, "只有待付款的订单可以取消");
                case "order/Confirm": return orderStatus(num(seg, 2, 0), 3, 4, "订单还未发货，不能确认收货");
                case "Party/ShowList": return partyList(intParam(p, "PageIndex", 1));
                case "Party/Get": return partyGet(num(seg, 2, 0));
                case "PartyJoin/Join": return partyJoin(p);
                case "Notice/ShowList": return noticeList(intParam(p, "PageIndex", 1), intParam(p, "ToUserID", -1));
                case "Notice/get": return noticeGet(num(seg, 2, 0));
                case "FindMessage/Add": return findMessageAdd(p);
                default: return null;
            }
        } catch (NumberFormatException e) {
            return fail("参数错误");
        }
    }

    // ------------------------------------------------------------------ accounts

    private Object login(Map<String, String> p) {
        Map<String, Object> u = userByEmail(param(p, "Email"));
        if (u == null || !s(u, "Password").equals(p.get("PassWord"))) return fail("邮箱或密码错误");
        if (i(u, "State") == -1) return fail("该账号已被删除");
        return ok(bean(u, USER_I, USER_S));
    }

    private Object register(Map<String, String> p, String ip) {
        String email = param(p, "Email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("请填写正确的邮箱");
        if (param(p, "PassWord").isEmpty()) return fail("请填写密码");
        if (param(p, "UserName").isEmpty()) return fail("请填写用户名");
        if (userByEmail(email) != null) return fail("该邮箱已被注册");
        Map<String, Object> u = obj("Id", nextId("users"), "UserName", param(p, "UserName"), "Email", email,
                "Password", p.get("PassWord"), "Contact", param(p, "Contact"), "Phone", param(p, "Phone"),
                "LicenseNo", param(p, "LicenseNo"), "Type", intParam(p, "Type", 0), "State", 1, "RegisterIp", ip, "AddTime", now());
        users.add(u);
        return ok(bean(u, USER_I, USER_S));
    }

    /** Stores a Base64 image (JPEG or PNG) as the user's avatar or licence photo and serves it. */
    private Object upload(Map<String, String> p, String field, String kind) {
        Map<String, Object> u = find(users, "Id", intParam(p, "UserID", -1));
        if (u == null) return fail("用户不存在");
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(param(p, "Image").replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            img = new byte[0];
        }
        if (img.length == 0) return fail("请选择图片");
        String name = "upload/" + kind + i(u, "Id") + "_" + nextId("uploads") + (img[0] == (byte) 0x89 ? ".png" : ".jpg");
        images.put(name, img);
        u.put(field, base + "/img/" + name);
        return ok(bean(u, USER_I, USER_S));
    }

    private Map<String, Object> userByEmail(String email) {
        for (Map<String, Object> u : users) if (s(u, "Email").equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    // ------------------------------------------------------------------ goods

    private Object homeList(int page, int uid) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> g : goods) if (!isSample(g)) list.add(g);
        sort(list, "1");
        Map<String, Object> reply = ok(page(goodsViews(list, uid), page, GOODS_PAGE));
        Map<String, Object> u = find(users, "Id", uid);
        reply.put("State", u == null ? 0 : i(u, "State"));
        return reply;
    }

    private Object adList() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(banners);
        Collections.sort(list, Comparator.comparingInt(b -> i(b, "Sort")));
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> b : list) out.add(bean(b, AD_I, AD_S));
        return ok(out);
    }

    /** A goods page; a known user's visit is recorded in their history (latest first, one row a goods). */
    private Object goodsGet(int id, int uid) {
        Map<String, Object> g = find(goods, "Id", id);
        if (g == null) return fail("商品不存在");
        if (find(users, "Id", uid) != null) {
            for (Iterator<Map<String, Object>> it = history.iterator(); it.hasNext(); ) {
                Map<String, Object> h = it.next();
                if (i(h, "UserID") == uid && i(h, "TypeID") == id) it.remove();
            }
            history.add(obj("ID", nextId("history"), "UserID", uid, "TypeID", id, "Type", "GOODS", "AddTime", now()));
        }
        return ok(goodsView(g, uid));
    }

    private Object search(Map<String, String> p) {
        boolean samples = "1".equals(param(p, "IsSample"));
        String word = param(p, "SearchWord").toLowerCase();
        String[] idKeys = {"CountryId", "AreaId", "ChateauId", "GrapeId", "Attribute"};
        Set<Integer> keywords = ints(param(p, "Keyword"));
        double[] year = {number(p, "YearMin", Double.NEGATIVE_INFINITY), number(p, "YearMax", Double.POSITIVE_INFINITY)};
        double[] price = {number(p, "PriceMin", Double.NEGATIVE_INFINITY), number(p, "PriceMax", Double.POSITIVE_INFINITY)};
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        next:
        for (Map<String, Object> g : goods) {
            if (isSample(g) != samples) continue;
            if (!word.isEmpty() && !s(g, "Name").toLowerCase().contains(word) && !s(g, "ENName").toLowerCase().contains(word)) continue;
            for (String k : idKeys) {
                Set<Integer> wanted = ints(param(p, k));
                if (!wanted.isEmpty() && !wanted.contains(i(g, k))) continue next;
            }
            if (!keywords.isEmpty() && Collections.disjoint(keywords, ints(s(g, "Tag")))) continue;
            if (i(g, "Year") < year[0] || i(g, "Year") > year[1]) continue;
            double pr = Double.parseDouble(s(g, "Price"));
            if (pr < price[0] || pr > price[1]) continue;
            list.add(g);
        }
        sort(list, param(p, "OrderBy"));
        return ok(page(goodsViews(list, intParam(p, "UserID", -1)), intParam(p, "PageIndex", 1), GOODS_PAGE));
    }

    /** OrderBy: 1 综合 (shop order), 2 price low to high, 3 price high to low, 4 推荐 (best sellers first). */
    private static void sort(List<Map<String, Object>> list, String orderBy) {
        Comparator<Map<String, Object>> c;
        if ("2".equals(orderBy) || "3".equals(orderBy)) {
            c = Comparator.comparingDouble(g -> Double.parseDouble(s(g, "Price")));
            if ("3".equals(orderBy)) c = c.reversed();
        } else if ("4".equals(orderBy)) {
            c = Comparator.comparingInt((Map<String, Object> g) -> i(g, "SalesCount")).reversed();
        } else {
            c = Comparator.comparingInt(g -> i(g, "Sort"));
        }
        Collections.sort(list, c.thenComparingInt(g -> i(g, "Id")));
    }

    private List<Object> goodsViews(List<Map<String, Object>> list, int uid) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> g : list) out.add(goodsView(g, uid));
        return out;
    }

    /** The Goods bean as the given user sees it (favourite flag and id, whether a sample may still be bought). */
    private Map<String, Object> goodsView(Map<String, Object> g, int uid) {
        Map<String, Object> v = bean(g, GOODS_I, GOODS_S);
        int box = Math.max(1, i(g, "BoxSpecType"));
        v.put("Stock", i(g, "StockCount") / box);
        v.put("OutStock", i(g, "OutStockCount") / box);
        v.put("StockStr", i(g, "StockCount") > 0 ? "有货" : "缺货");
        v.put("OutStockStr", i(g, "OutStockCount") > 0 ? "有货" : "缺货");
        Map<String, Object> fav = null;
        for (Map<String, Object> f : favorites) if (i(f, "UserID") == uid && i(f, "TypeID") == i(g, "Id")) fav = f;
        v.put("IsFavorite", fav != null ? "true" : "false");
        v.put("FavoriteID", fav != null ? String.valueOf(i(fav, "Id")) : "");
        v.put("IsCanBuy", canBuy(g, uid) ? "true" : "false");
        v.put("TagStr", g.get("TagStr"));
        return v;
    }

    private static boolean isSample(Map<String, Object> g) {
        return "true".equals(s(g, "IsSample"));
    }

    /** A sample may be bought twice per member (orders not cancelled); other goods always. */
    private boolean canBuy(Map<String, Object> g, int uid) {
        if (!isSample(g)) return true;
        int bought = 0;
        for (Map<String, Object> o : orders) {
            if (i(o, "UserId") != uid || i(o, "Status") == 5) continue;
            for (Map<String, Object> line : lines(o)) if (i(line, "GoodsId") == i(g, "Id")) bought++;
        }
        return bought < 2;
    }

    // ------------------------------------------------------------------ favourites and history

    private Object favoriteAdd(Map<String, String> p) {
        int uid = intParam(p, "UserID", -1);
        Map<String, Object> g = find(goods, "Id", intParam(p, "TypeID", 0));
        if (find(users, "Id", uid) == null) return fail("请先登录");
        if (g == null) return fail("商品不存在");
        for (Map<String, Object> f : favorites) {
            if (i(f, "UserID") == uid && i(f, "TypeID") == i(g, "Id")) return ok(bean(f, FAV_I, FAV_S));
        }
        String type = param(p, "Type");
        Map<String, Object> f = obj("Id", nextId("favorites"), "UserID", uid, "TypeID", i(g, "Id"), "Type", type.isEmpty() ? "GOODS" : type,
                "Name", g.get("Name"), "ENName", g.get("ENName"), "Cover", g.get("Cover"), "AddTime", now());
        favorites.add(f);
        return ok(bean(f, FAV_I, FAV_S));
    }

    private Object favoriteList(int uid, int page) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> f : latestFirst(favorites, "UserID", uid, "Id")) out.add(bean(f, FAV_I, FAV_S));
        return ok(page(out, page, PAGE));
    }

    private Object historyList(int uid, int page) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> h : latestFirst(history, "UserID", uid, "ID")) {
            Map<String, Object> v = bean(h, SCAN_I, SCAN_S);
            v.put("Goods", goodsView(find(goods, "Id", i(h, "TypeID")), uid));
            out.add(v);
        }
        return ok(page(out, page, PAGE));
    }

    // ------------------------------------------------------------------ cart

    private Object cartList(int uid) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> c : latestFirst(carts, "UserId", uid, "ID")) out.add(cartView(c));
        return ok(out);
    }

    private Map<String, Object> cartView(Map<String, Object> c) {
        Map<String, Object> v = bean(c, CART_I, CART_S);
        v.put("Goods", goodsView(find(goods, "Id", i(c, "GoodsID")), i(c, "UserId")));
        return v;
    }

    /** Adds one cart row; data is that row (the goods page's "order now" checks it out at once). */
    private Object cartAdd(Map<String, String> p) {
        int uid = intParam(p, "UserId", -1), number = intParam(p, "Number", 0), count = intParam(p, "Count", 0);
        int priceType = intParam(p, "PriceType", 1);
        Map<String, Object> u = find(users, "Id", uid);
        Map<String, Object> g = find(goods, "Id", intParam(p, "GoodsId", 0));
        if (u == null) return fail("请先登录");
        if (i(u, "State") != 3) return fail("您还没有通过审核,暂时不能购买");
        if (g == null) return fail("商品不存在");
        String bad = checkLine(g, uid, number, count, priceType);
        if (bad != null) return fail(bad);
        Map<String, Object> c = obj("ID", nextId("carts"), "GoodsID", i(g, "Id"), "B2BGoodsId", i(g, "Id"), "Number", number,
                "Count", count, "PriceType", priceType, "UserId", uid, "AddTime", now());
        carts.add(c);
        return ok(cartView(c));
    }

    /** Why a quantity of goods can't be bought, or null when it can. */
    private String checkLine(Map<String, Object> g, int uid, int number, int count, int priceType) {
        if (number <= 0 || count < 0) return "购买数量必须大于0";
        if (priceType != 1 && priceType != 2) return "价格类型错误";
        if (number > i(g, stockKey(priceType))) return "库存不足";
        if (!canBuy(g, uid)) return "您已经购买了2次";
        return null;
    }

    /** Saves the edited rows: DetailString is a JSON array of {ID, GoodsID, Number, PriceType, Count}. */
    @SuppressWarnings("unchecked")
    private Object cartSubmit(Map<String, String> p) {
        int uid = intParam(p, "UserID", -1);
        List<Object> rows;
        try {
            rows = (List<Object>) Json.parse(param(p, "DetailString"));
        } catch (RuntimeException e) {
            return fail("参数错误");
        }
        List<Map<String, Object>> checked = new ArrayList<Map<String, Object>>();
        for (Object o : rows) {
            Map<String, Object> row = (Map<String, Object>) o;
            Map<String, Object> c = find(carts, "ID", i(row, "ID"));
            if (c == null || i(c, "UserId") != uid) return fail("购物车记录不存在");
            String bad = checkLine(find(goods, "Id", i(c, "GoodsID")), uid, i(row, "Number"), i(row, "Count"), i(row, "PriceType"));
            if (bad != null) return fail(bad);
            checked.add(row);
        }
        for (Map<String, Object> row : checked) {
            Map<String, Object> c = find(carts, "ID", i(row, "ID"));
            for (String k : new String[]{"Number", "Count", "PriceType"}) c.put(k, i(row, k));
        }
        return cartList(uid);
    }

    private static String stockKey(int priceType) {
        return priceType == 2 ? "OutStockCount" : "StockCount";
    }

    // ------------------------------------------------------------------ addresses

    private Object addressList(int uid) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // in the order they were added: the client puts the default (Type 1) first
        for (Map<String, Object> a : addresses) if (i(a, "UserId") == uid) list.add(a);
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> a : list) out.add(bean(a, ADDR_I, ADDR_S));
        return ok(out);
    }

    private Object addressDefault(int uid) {
        for (Map<String, Object> a : addresses) {
            if (i(a, "UserId") == uid && i(a, "Type") == 1) return ok(bean(a, ADDR_I, ADDR_S));
        }
        return fail("没有默认收货地址");
    }

    private Object addressSave(Map<String, String> p, boolean edit) {
        int uid = intParam(p, "UserID", -1);
        if (find(users, "Id", uid) == null) return fail("请先登录");
        for (String k : new String[]{"Consignee", "Phone", "Province", "DetailAddr"}) {
            if (param(p, k).isEmpty()) return fail("请填写完整的收货地址");
        }
        Map<String, Object> a;
        if (edit) {
            a = find(addresses, "Id", intParam(p, "ID", 0));
            if (a == null || i(a, "UserId") != uid) return fail("收货地址不存在");
        } else {
            a = obj("Id", nextId("addresses"), "UserId", uid);
            addresses.add(a);
        }
        for (String k : new String[]{"Consignee", "Phone", "Province", "City", "District", "DetailAddr"}) a.put(k, param(p, k));
        for (String k : new String[]{"ProvinceID", "CityID", "DistrictID"}) a.put(k, intParam(p, k, 0));
        a.put("Description", s(a, "Province") + s(a, "City") + s(a, "District") + s(a, "DetailAddr"));
        int type = intParam(p, "Type", 0) == 1 ? 1 : 0;
        a.put("Type", type);
        if (type == 1) {
            for (Map<String, Object> other : addresses) if (other != a && i(other, "UserId") == uid) other.put("Type", 0);
        }
        keepOneDefault(uid, a);
        return ok(bean(a, ADDR_I, ADDR_S));
    }

    private Object addressDelete(int id) {
        Map<String, Object> a = find(addresses, "Id", id);
        if (a == null) return fail("收货地址不存在");
        addresses.remove(a);
        keepOneDefault(i(a, "UserId"), null);
        return ok(null);
    }

    /** A user with addresses always has exactly one default: the given one, else their first. */
    private void keepOneDefault(int uid, Map<String, Object> preferred) {
        Map<String, Object> first = preferred;
        for (Map<String, Object> a : addresses) {
            if (i(a, "UserId") != uid) continue;
            if (i(a, "Type") == 1) return;
            if (first == null) first = a;
        }
        if (first != null) first.put("Type", 1);
    }

    // ------------------------------------------------------------------ freight and orders

    private Object logistics(Map<String, String> p) {
        double capacity = number(p, "TotalCapacity", 0);
        if (capacity <= 0) return fail("没有可计算运费的商品");
        if (param(p, "ToProvince").isEmpty()) return fail("收货地址不完整");
        double[] fee = freight(capacity, param(p, "ToProvince"));
        return ok(obj("CompanyFee", money(fee[1]), "UserFee", money(fee[2])));
    }

    /**
     * Freight for a total capacity (mL) to a province, from the Shanghai warehouse: express up to 18 L,
     * logistics above, by zone (1 nearby, 2 elsewhere, 3 remote). The shop pays half from 9 L on.
     *
     * @return {total, paid by the shop, paid by the user}
     */
    private static double[] freight(double capacity, String province) {
        int zone = 2;
        for (String near : new String[]{"上海", "江苏", "浙江", "安徽"}) if (province.startsWith(near)) zone = 1;
        for (String far : new String[]{"新疆", "西藏", "青海", "甘肃", "宁夏", "内蒙古", "海南"}) if (province.startsWith(far)) zone = 3;
        double litres = Math.ceil(capacity / 1000);
        double total = capacity > 18000
                ? new double[]{60, 80, 120}[zone - 1] + new double[]{1, 1.5, 2.5}[zone - 1] * litres
                : new double[]{10, 15, 25}[zone - 1] + new double[]{2, 3, 5}[zone - 1] * Math.max(0, litres - 1);
        double company = capacity >= 9000 ? Math.round(total * 5) / 10.0 : 0;
        return new double[]{total, company, total - company};
    }

    /** Makes an unpaid order from the user's cart rows (CartIds), which then leave the cart. */
    private Object orderAdd(Map<String, String> p) {
        int uid = intParam(p, "UserId", -1);
        Map<String, Object> u = find(users, "Id", uid);
        if (u == null) return fail("请先登录");
        if (i(u, "State") != 3) return fail("您还没有通过审核,暂时不能购买");
        Map<String, Object> address = find(addresses, "Id", intParam(p, "UserAddressId", 0));
        if (address == null || i(address, "UserId") != uid) return fail("请选择收货地址");
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int id : ints(param(p, "CartIds"))) {
            Map<String, Object> c = find(carts, "ID", id);
            if (c == null || i(c, "UserId") != uid) return fail("购物车记录不存在");
            rows.add(c);
        }
        if (rows.isEmpty()) return fail("请选择要购买的商品");
        Map<String, Integer> wanted = new HashMap<String, Integer>();
        for (Map<String, Object> c : rows) {
            String key = i(c, "GoodsID") + "/" + i(c, "PriceType");
            wanted.put(key, (wanted.containsKey(key) ? wanted.get(key) : 0) + i(c, "Number"));
            Map<String, Object> g = find(goods, "Id", i(c, "GoodsID"));
            String bad = checkLine(g, uid, wanted.get(key), i(c, "Count"), i(c, "PriceType"));
            if (bad != null) return fail(g.get("Name") + bad);
        }
        List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : rows) {
            Map<String, Object> g = find(goods, "Id", i(c, "GoodsID"));
            String stock = stockKey(i(c, "PriceType"));
            g.put(stock, i(g, stock) - i(c, "Number"));
            g.put("SalesCount", i(g, "SalesCount") + i(c, "Number"));
            lines.add(obj("GoodsId", i(c, "GoodsID"), "Number", i(c, "Number"), "PriceType", i(c, "PriceType")));
            carts.remove(c);
        }
        Map<String, Object> o = buildOrder(uid, address, lines, intParam(p, "PayType", 0), intParam(p, "ShipType", 0), param(p, "UserRemarks"), 1);
        return ok(orderView(o));
    }

    /** An order of lines {GoodsId, Number, PriceType}: goods money by price type, freight to the address. */
    private Map<String, Object> buildOrder(int uid, Map<String, Object> address, List<Map<String, Object>> items, int payType,
                                           int shipType, String remarks, int status) {
        int id = nextId("orders");
        String time = now();
        List<Object> lines = new ArrayList<Object>();
        double value = 0, capacity = 0;
        int bottles = 0;
        String first = null;
        for (Map<String, Object> item : items) {
            Map<String, Object> g = find(goods, "Id", i(item, "GoodsId"));
            String price = s(g, i(item, "PriceType") == 2 ? "OutPrice" : "Price");
            value += Double.parseDouble(price) * i(item, "Number");
            capacity += (double) i(g, "Capacity") * i(item, "Number");
            bottles += i(item, "Number");
            if (first == null) first = s(g, "Name");
            lines.add(obj("Id", nextId("lines"), "GoodsId", i(g, "Id"), "OrderId", id, "Number", i(item, "Number"),
                    "BuyPrice", price, "ContactPhone", seed.get("ContactPhone"), "PriceType", i(item, "PriceType")));
        }
        boolean pickUp = shipType == 2 || shipType == 1 && capacity <= 18000;
        double[] fee = pickUp ? new double[3] : freight(capacity, s(address, "Province"));
        String shipDes = shipType == 0 ? "快递" : shipType == 2 ? "站点自提" : pickUp ? "自提" : "物流";
        Map<String, Object> o = obj("Id", id, "OrderNo", "FW" + time.replaceAll("\\D", "").substring(0, 8) + String.format("%05d", id),
                "UserId", uid, "Status", status, "PayType", payType, "PayTypeDes", payType == 1 ? "微信支付" : "支付宝",
                "ShipType", shipType, "ShipTypeDes", shipDes, "AlipayStatus", status >= 2 && status <= 4 ? 1 : 0,
                "PayMoney", money(value), "GoodsValue", (int) Math.round(value), "TotalNumber", bottles,
                "ExpectedLogisticsCost", money(fee[0]), "LogisticsCost", money(fee[2]), "Preferential", (int) Math.round(fee[1]),
                "UserAddressId", i(address, "Id"), "UserAddress", bean(address, UADDR_I, UADDR_S), "UserRemarks", remarks,
                "AddTime", time, "IsStorage", "false", "ContactPhone", seed.get("ContactPhone"), "Lines", lines,
                "GoodsMsgListDes", items.size() > 1 ? first + "等" + items.size() + "件商品" : first,
                "DescriptionByShipOrder", shipDes + "运输，共" + bottles + "瓶");
        orders.add(o);
        return o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("Lines");
    }

    private Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = bean(o, ORDER_I, ORDER_S);
        int status = i(o, "Status");
        v.put("StatusDes", status > 0 && status < STATUS_DES.length ? STATUS_DES[status] : "");
        v.put("AlipayStatusDes", i(o, "AlipayStatus") == 1 ? "已支付" : "未支付");
        v.put("UserAddress", o.get("UserAddress"));
        List<Object> lines = new ArrayList<Object>();
        for (Map<String, Object> line : lines(o)) {
            Map<String, Object> lv = bean(line, LINE_I, LINE_S);
            lv.put("Goods", goodsView(find(goods, "Id", i(line, "GoodsId")), i(o, "UserId")));
            lines.add(lv);
        }
        v.put("OrderGoodsMsgList", lines);
        return v;
    }

    /** Tabs: 0 all, 1 unpaid, 2 waiting for shipment, 3 shipped (received ones too); latest first. */
    private Object orderList(int uid, int page, int tab) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> o : latestFirst(orders, "UserId", uid, "Id")) {
            int status = i(o, "Status");
            if (tab == 0 || status == tab || (tab == 3 && status == 4)) out.add(orderView(o));
        }
        return ok(page(out, page, PAGE));
    }

    /** Moves an order from one status to the next; a cancelled order's goods go back to stock. */
    private Object orderStatus(int id, int from, int to, String refusal) {
        Map<String, Object> o = find(orders, "Id", id);
        if (o == null) return fail("订单不存在");
        if (i(o, "Status") != from) return fail(refusal);
        o.put("Status", to);
        if (to == 5) {
            for (Map<String, Object> line : lines(o)) {
                Map<String, Object> g = find(goods, "Id", i(line, "GoodsId"));
                String stock = stockKey(i(line, "PriceType"));
                g.put(stock, i(g, stock) + i(line, "Number"));
                g.put("SalesCount", i(g, "SalesCount") - i(line, "Number"));
            }
        }
        return ok(orderView(o));
    }

    // ------------------------------------------------------------------ exhibitions, notices, find-wine

    private Object partyList(int page) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> party : parties) out.add(partyView(party));
        return ok(page(out, page, PAGE));
    }

    private Object partyGet(int id) {
        Map<String, Object> party = find(parties, "Id", id);
        return party == null ? fail("展会不存在") : ok(partyView(party));
    }

    private Map<String, Object> partyView(Map<String, Object> party) {
        Map<String, Object> v = bean(party, PARTY_I, PARTY_S);
        v.put("User", bean(obj("Id", 0, "UserName", "展会主办方", "Phone", seed.get("ContactPhone")), USER_I, USER_S));
        return v;
    }

    private Object partyJoin(Map<String, String> p) {
        int uid = intParam(p, "UserID", -1);
        Map<String, Object> party = find(parties, "Id", intParam(p, "PartyId", 0));
        if (find(users, "Id", uid) == null) return fail("请先登录");
        String bad = signUpRefusal(party, "UserID", uid);
        if (bad != null) return fail(bad);
        signUps.add(obj("PartyId", i(party, "Id"), "UserID", uid, "AddTime", now()));
        return ok(null);
    }

    private String signUpRefusal(Map<String, Object> party, String key, Object who) {
        if (party == null) return "展会不存在";
        int taken = 0;
        for (Map<String, Object> sgn : signUps) {
            if (i(sgn, "PartyId") != i(party, "Id")) continue;
            taken++;
            if (who.equals(sgn.get(key))) return "您已经报名了";
        }
        return taken >= i(party, "MaxUserNum") ? "报名人数已满" : null;
    }

    private Object noticeList(int page, int uid) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> n : latestFirst(notices, "ToUserId", uid, "Id")) out.add(noticeView(n));
        return ok(page(out, page, PAGE));
    }

    private Object noticeGet(int id) {
        Map<String, Object> n = find(notices, "Id", id);
        if (n == null) return fail("消息不存在");
        n.put("IsSee", "true");
        return ok(noticeView(n));
    }

    private static Map<String, Object> noticeView(Map<String, Object> n) {
        Map<String, Object> v = bean(n, NOTICE_I, NOTICE_S);
        v.put("IsDelete", "false");
        if (s(n, "IsSee").isEmpty()) v.put("IsSee", "false");
        return v;
    }

    private Object findMessageAdd(Map<String, String> p) {
        int uid = intParam(p, "FromUserId", -1);
        if (find(users, "Id", uid) == null) return fail("请先登录");
        if (param(p, "Content").isEmpty()) return fail("请填写找酒内容");
        Map<String, Object> m = obj("Id", nextId("findMessages"), "FromUserId", uid, "Content", p.get("Content"),
                "CountMin", (int) number(p, "CountMin", 0), "CountMax", (int) number(p, "CountMax", 0),
                "PriceMin", param(p, "PriceMin"), "PriceMax", param(p, "PriceMax"),
                "Country", param(p, "Country"), "Status", 0, "AddTime", now());
        findMessages.add(m);
        return ok(bean(m, FIND_I, FIND_S));
    }

    // ------------------------------------------------------------------ web pages

    /** The pages the app opens in a WebView (help, about, exhibition sign-up, order payment); null for API paths. */
    private String page(String[] seg, Map<String, String> p, String method) {
        @SuppressWarnings("unchecked")
        Map<String, Object> pages = (Map<String, Object>) seed.get("pages");
        if (seg.length == 1 && pages.containsKey(seg[0])) return s(pages, seg[0]);
        boolean post = "POST".equalsIgnoreCase(method);
        if (seg.length == 3 && seg[0].equals("party") && seg[1].equals("signup")) {
            Map<String, Object> party = find(parties, "Id", num(seg, 2, 0));
            if (party == null) return html("报名", "<p>展会不存在</p>");
            if (post) {
                String name = param(p, "Name"), phone = param(p, "Phone");
                if (name.isEmpty() || phone.isEmpty()) return html("报名", "<p>请填写姓名和电话</p>");
                String bad = signUpRefusal(party, "Phone", phone);
                if (bad != null) return html("报名", "<p>" + bad + "</p>");
                signUps.add(obj("PartyId", i(party, "Id"), "Name", name, "Phone", phone, "AddTime", now()));
                return html("报名", "<p>报名成功：" + esc(s(party, "Title")) + "</p>");
            }
            return html("报名", "<h3>" + esc(s(party, "Title")) + "</h3><p>" + esc(s(party, "StartTime")) + " " + esc(s(party, "PartyAddr"))
                    + "</p><form method=\"post\">姓名 <input name=\"Name\"><br>电话 <input name=\"Phone\"><br><button type=\"submit\">提交报名</button></form>");
        }
        if (seg.length == 4 && seg[1].equals("pay") && (seg[0].equals("alipay") || seg[0].equals("wechatpay"))) {
            Map<String, Object> o = find(orders, "Id", num(seg, 2, 0));
            if (o == null || i(o, "UserId") != num(seg, 3, -1)) return html("支付", "<p>订单不存在</p>");
            String total = money(Double.parseDouble(s(o, "PayMoney")) + Double.parseDouble(s(o, "LogisticsCost")));
            if (post && i(o, "Status") == 1) {
                o.put("Status", 2);
                o.put("AlipayStatus", 1);
                o.put("PayType", seg[0].equals("wechatpay") ? 1 : 0);
                o.put("PayTypeDes", seg[0].equals("wechatpay") ? "微信支付" : "支付宝");
                return html("支付", "<p>支付成功，订单 " + esc(s(o, "OrderNo")) + " 等待发货</p>");
            }
            return html("支付", "<p>订单 " + esc(s(o, "OrderNo")) + "：" + STATUS_DES[i(o, "Status")] + "</p><p>应付 ￥" + total + "元</p>"
                    + (i(o, "Status") == 1 ? "<form method=\"post\"><button type=\"submit\">确认支付</button></form>" : ""));
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private String url(String key) {
        @SuppressWarnings("unchecked")
        String v = s((Map<String, Object>) seed.get("urls"), key);
        return v.startsWith("/") ? base + v : v;
    }

    // ------------------------------------------------------------------ placeholder images

    /** A solid-colour RGB PNG of the given hue. */
    private static byte[] png(int w, int h, float hue) {
        int rgb = hsb(hue - (float) Math.floor(hue), 0.55f, 0.75f);
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int at = y * (w * 3 + 1) + 1 + x * 3;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** Hue, saturation and brightness (0..1) to 0xRRGGBB. */
    private static int hsb(float h, float s, float b) {
        float f = h * 6 - (int) (h * 6), p = b * (1 - s), q = b * (1 - s * f), t = b * (1 - s * (1 - f));
        float[][] sectors = {{b, t, p}, {q, b, p}, {p, b, t}, {p, q, b}, {t, p, b}, {b, p, q}};
        float[] c = sectors[(int) (h * 6) % 6];
        return (Math.round(c[0] * 255) << 16) | (Math.round(c[1] * 255) << 8) | Math.round(c[2] * 255);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> envelope(int errNo, String errStr, Object data) {
        return obj("errNo", errNo, "errStr", errStr, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(0, "", data);
    }

    private static Map<String, Object> fail(String errStr) {
        return envelope(1, errStr, null);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    /** Exactly the bean's keys: ints (0 when absent), then strings ("" when absent). */
    private static Map<String, Object> bean(Map<String, Object> src, String intKeys, String stringKeys) {
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        for (String k : intKeys.split(" ")) v.put(k, i(src, k));
        for (String k : stringKeys.split(" ")) v.put(k, s(src, k));
        return v;
    }

    private static int i(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v == null || v.toString().trim().isEmpty()) return 0;
        return (int) Double.parseDouble(v.toString().trim());
    }

    private static String s(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : v.toString();
    }

    private static String param(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    private static int intParam(Map<String, String> p, String k, int dflt) {
        String v = param(p, k);
        return v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    /** A decimal form field; blank or not a number gives the default. */
    private static double number(Map<String, String> p, String k, double dflt) {
        try {
            return Double.parseDouble(param(p, k));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A path segment as an int (the default when absent). */
    private static int num(String[] seg, int at, int dflt) {
        return seg.length > at ? Integer.parseInt(seg[at]) : dflt;
    }

    /** The ints of a comma-joined list such as "3,7" (blank items skipped). */
    private static Set<Integer> ints(String list) {
        Set<Integer> out = new HashSet<Integer>();
        for (String part : list.split(",")) if (!part.trim().isEmpty()) out.add(Integer.parseInt(part.trim()));
        return out;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, int id) {
        for (Map<String, Object> m : list) if (i(m, key) == id) return m;
        return null;
    }

    private static Object name(List<Map<String, Object>> list, String key, int id, String nameKey) {
        Map<String, Object> m = find(list, key, id);
        return m == null ? null : m.get(nameKey);
    }

    private static Object remove(List<Map<String, Object>> list, String key, int id, String missing) {
        Map<String, Object> m = find(list, key, id);
        if (m == null) return fail(missing);
        list.remove(m);
        return ok(null);
    }

    /** A user's rows, highest id (latest) first. */
    private static List<Map<String, Object>> latestFirst(List<Map<String, Object>> list, String userKey, int uid, String idKey) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : list) if (i(m, userKey) == uid) out.add(m);
        Collections.sort(out, Comparator.comparingInt((Map<String, Object> m) -> i(m, idKey)).reversed());
        return out;
    }

    /** Page 1-based of the given size; past the end is empty. */
    private static List<Object> page(List<Object> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<Object>() : new ArrayList<Object>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
