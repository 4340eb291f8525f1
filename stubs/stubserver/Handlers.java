// Stand-in for the app's web platform server: the store and the path -> handler table behind StubServer.
// Each handler reads the request's parameters, reads or changes the in-memory store, and answers in the
// {success, message, entity} shape the app parses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Serves each request path from a table that the constructor fills by running the section methods
 * in turn, and handle gives null for a path with no entry. Every handler works on the one db
 * object and changes its arrays and records in place, so each write is seen by later requests. The
 * codes and resetTokens maps hold verification codes and reset tokens between calls. Req reads
 * parameters leniently, taking a missing one as "" and a non-number as 0, so userId 0 means nobody
 * is logged in. webapp/examPaperTimed copies the webapp/exam/paperAnswer entry when it is
 * registered, so that entry must come first.
 */
final class Handlers {
    static final class Req {
        final String path;
        final Map<String, String> p;
        final int files;

        Req(String path, Map<String, String> p, int files) {
            this.path = path;
            this.p = p;
            this.files = files;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int uid() {
            return i("userId");
        }
    }

    private final JsonObject db;
    final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> resetTokens = new HashMap<>();
    private final Map<String, Function<Req, JsonElement>> table = new HashMap<>();
    private final Random random = new Random();

    Handlers(JsonObject db) {
        this.db = db;
        account();
        home();
        course();
        buying();
        mine();
        exam();
        clazz();
        mall();
        video96k();
    }

    JsonElement handle(String path, Req r) {
        Function<Req, JsonElement> h = table.get(path);
        return h == null ? null : h.apply(r);
    }

    private void on(String path, Function<Req, JsonElement> h) {
        table.put(path, h);
    }

    // ---------------------------------------------------------------- generic helpers

    static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) {
                a.add(j(o));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], j(kv[i + 1]));
        }
        return o;
    }

    static JsonObject ok(String msg, Object entity) {
        return o("success", true, "message", msg, "entity", entity);
    }

    static JsonObject ok(Object entity) {
        return ok("操作成功", entity);
    }

    static JsonObject fail(String msg) {
        return o("success", false, "message", msg, "entity", null);
    }

    private List<JsonObject> all(String kind) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : StubServer.arr(db, kind)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private List<JsonObject> where(String kind, Predicate<JsonObject> f) {
        return all(kind).stream().filter(f).collect(Collectors.toList());
    }

    private JsonObject find(String kind, String key, Object id) {
        for (JsonObject x : all(kind)) {
            if (x.has(key) && gs(x, key).equals(String.valueOf(id))) {
                return x;
            }
        }
        return null;
    }

    private JsonObject add(String kind, String key, JsonObject x) {
        int max = 0;
        for (JsonObject e : all(kind)) {
            max = Math.max(max, gi(e, key));
        }
        x.addProperty(key, max + 1);
        StubServer.arr(db, kind).add(x);
        return x;
    }

    private void remove(String kind, JsonObject x) {
        StubServer.arr(db, kind).remove(x);
    }

    static String gs(JsonObject x, String k) {
        JsonElement e = x == null ? null : x.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int gi(JsonObject x, String k) {
        try {
            return (int) Double.parseDouble(gs(x, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double gd(JsonObject x, String k) {
        try {
            return Double.parseDouble(gs(x, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject copy(JsonObject x, String... drop) {
        JsonObject c = x.deepCopy();
        for (String d : drop) {
            c.remove(d);
        }
        return c;
    }

    private static boolean hasId(JsonObject x, String k, int id) {
        for (JsonElement e : StubServer.arr(x, k)) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private static void toggle(JsonObject x, String k, int id, boolean on) {
        JsonArray a = StubServer.arr(x, k);
        if (on && !hasId(x, k, id)) {
            a.add(id);
        } else if (!on) {
            for (int i = a.size() - 1; i >= 0; i--) {
                if (a.get(i).getAsInt() == id) {
                    a.remove(i);
                }
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A stored "yyyy-MM-dd HH:mm:ss" time as epoch milliseconds (for entities that read a long). */
    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static Number num(double v) {
        return v == Math.rint(v) ? (Number) (long) v : (Number) money(v);
    }

    /** One page of a list: page.currentPage / currentPage (1-based) and pageSize (default 10). */
    private static JsonObject paged(Req r, List<JsonObject> list, String listKey) {
        int size = r.i("pageSize") > 0 ? r.i("pageSize") : r.i("page.pageSize") > 0 ? r.i("page.pageSize") : 10;
        int cur = Math.max(1, r.i("currentPage") > 0 ? r.i("currentPage") : r.i("page.currentPage"));
        int total = list.size();
        int pages = (total + size - 1) / size;
        List<JsonObject> sub = list.subList(Math.min(total, (cur - 1) * size), Math.min(total, cur * size));
        JsonObject page = o("currentPage", cur, "pageSize", size, "totalResultSize", total, "totalPageSize", pages,
                "first", cur == 1, "last", cur >= pages, "automaticCount", true);
        return o("page", page, listKey, new ArrayList<>(sub));
    }

    private JsonObject user(Req r) {
        return r.uid() > 0 ? find("users", "userId", r.uid()) : null;
    }

    private JsonObject userByAccount(String account) {
        for (JsonObject u : all("users")) {
            if (!account.isEmpty() && (account.equals(gs(u, "userName")) || account.equals(gs(u, "mobile"))
                    || account.equals(gs(u, "email")))) {
                return u;
            }
        }
        return null;
    }

    private static final JsonObject NEED_LOGIN = fail("请先登录");

    // ---------------------------------------------------------------- views of stored records

    private JsonObject userView(JsonObject u) {
        JsonObject v = copy(u, "password", "courses", "papers", "favorites", "qstFavorites", "balance", "integral", "profiles");
        v.addProperty("showName", gs(u, "displayName"));
        return v;
    }

    private JsonObject loginView(JsonObject u) {
        JsonObject v = userView(u);
        v.addProperty("isBinding", "true");
        v.add("user", userView(u));
        return v;
    }

    private List<JsonObject> teachers(JsonObject c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : StubServer.arr(c, "teacherIds")) {
            JsonObject t = find("teachers", "id", e.getAsInt());
            if (t != null) {
                l.add(t);
            }
        }
        return l;
    }

    private JsonObject course(int id) {
        return find("courses", "courseId", id);
    }

    private List<JsonObject> packageCourses(JsonObject c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : StubServer.arr(c, "packageCourseIds")) {
            if (course(e.getAsInt()) != null) {
                l.add(course(e.getAsInt()));
            }
        }
        return l;
    }

    private JsonObject courseView(JsonObject c) {
        JsonObject v = copy(c, "chapters", "teacherIds", "packageCourseIds", "templateImg");
        v.add("teacherList", j(teachers(c)));
        v.addProperty("courseLogo", gs(c, "logo"));
        v.addProperty("bargaining", "");
        v.addProperty("id", gi(c, "courseId"));
        v.addProperty("studentNum", gi(c, "pageBuycount"));
        v.addProperty("bargainCount", c.has("bargain") ? 1 : 0);
        v.addProperty("commentNum", where("comments", x -> gi(x, "otherId") == gi(c, "courseId") && gi(x, "type") == 11).size()); // class evaluations
        v.addProperty("courseNum", gs(c, "sellType").equals("CLASS") ? gi(c, "pageBuycount") // a class header's 人数
                : Math.max(1, packageCourses(c).size()));
        v.addProperty("kpointCount", gi(c, "lessionNum"));
        v.addProperty("isavaliable", 1);
        v.addProperty("status", 1);
        return v;
    }

    private List<JsonObject> courseViews(List<JsonObject> l) {
        return l.stream().map(this::courseView).collect(Collectors.toList());
    }

    private boolean owns(JsonObject u, JsonObject c) {
        if (c == null) {
            return false;
        }
        if (gd(c, "currentPrice") == 0) {
            return true;
        }
        if (u == null) {
            return false;
        }
        int id = gi(c, "courseId");
        if (hasId(u, "courses", id)) {
            return true;
        }
        for (JsonObject p : where("courses", x -> hasId(x, "packageCourseIds", id))) {
            if (hasId(u, "courses", gi(p, "courseId"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject subjectName(int id) {
        JsonObject s = find("subjects", "subjectId", id);
        return s == null ? o("subjectId", id, "subjectName", "") : s;
    }

    private List<JsonObject> subjectTree() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : where("subjects", x -> gi(x, "parentId") == 0)) {
            JsonObject v = s.deepCopy();
            v.add("subjectList", j(where("subjects", x -> gi(x, "parentId") == gi(s, "subjectId"))));
            l.add(v);
        }
        return l;
    }

    private boolean inSubject(JsonObject x, int subjectId) {
        if (subjectId <= 0 || gi(x, "subjectId") == subjectId) {
            return true;
        }
        JsonObject s = find("subjects", "subjectId", gi(x, "subjectId"));
        return s != null && gi(s, "parentId") == subjectId;
    }

    // ---------------------------------------------------------------- account

    private String issueCode(String target) {
        // Nothing is sent here: the code only goes into codes, where codeOk later checks it.
        // Unlike a live server, no text message or email reaches the user, although the send
        // handlers answer 验证码已发送.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, code);
        return code;
    }

    private boolean codeOk(String target, String code) {
        return !code.isEmpty() && code.equals(codes.get(target));
    }

    private JsonObject profile(String type) {
        JsonObject p = db.getAsJsonObject("profiles");
        return p.has(type) ? p.getAsJsonObject(type) : null;
    }

    private JsonObject newUser(Req r, String name) {
        String mobile = r.s("mobile"), email = r.s("email"), pwd = r.s("password");
        if (pwd.length() < 6) {
            return fail("密码不能少于6位");
        }
        if (name.isEmpty() && mobile.isEmpty() && email.isEmpty()) {
            return fail("请输入账号");
        }
        for (String a : new String[]{name, mobile, email}) {
            if (userByAccount(a) != null) {
                return fail("该账号已被注册");
            }
        }
        if (!mobile.isEmpty() && "ON".equals(gs(profile("registerController"), "phoneProving"))
                && !codeOk(mobile, r.s("mobileCode"))) {
            return fail("验证码错误");
        }
        codes.remove(mobile);
        String display = !name.isEmpty() ? name : !mobile.isEmpty() ? mobile : email;
        JsonObject u = add("users", "userId", o("userName", name, "mobile", mobile, "email", email, "password", pwd,
                "displayName", display, "picImg", "", "balance", 0, "integral", 0, "lastSystemTime", now(), "memberEnd", "",
                "courses", new ArrayList<>(), "papers", new ArrayList<>(), "favorites", new ArrayList<>(),
                "qstFavorites", new ArrayList<>()));
        return ok("注册成功", loginView(u));
    }

    private JsonObject bindProfile(JsonObject u, Req r) {
        JsonObject prof = find("thirdProfiles", "id", r.i("userProfileId"));
        if (prof == null) {
            return fail("第三方账号信息不存在");
        }
        prof.addProperty("userId", gi(u, "userId"));
        return ok("绑定成功", loginView(u));
    }

    private void account() {
        on("webapp/login", r -> {
            JsonObject u = userByAccount(r.s("account"));
            if (u == null || !gs(u, "password").equals(r.s("password"))) {
                return fail("账号或密码错误");
            }
            JsonObject v = loginView(u);
            u.addProperty("lastSystemTime", now());
            return ok("登录成功", v);
        });
        on("webapp/sendPhoneRegister", r -> {
            String m = r.s("mobile");
            if (!m.matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            boolean exists = userByAccount(m) != null;
            if ("findpass".equals(r.s("sendType")) ? !exists : exists) {
                return fail(exists ? "该手机号已被注册" : "该手机号未注册");
            }
            issueCode(m);
            return ok("验证码已发送", null);
        });
        on("webapp/user/sendEmailCode", r -> {
            if (userByAccount(r.s("email")) == null) {
                return fail("该邮箱未注册");
            }
            issueCode(r.s("email"));
            return ok("验证码已发送", null);
        });
        on("webapp/createuser", r -> newUser(r, r.s("userName")));
        on("webapp/user/findPassCheck", r -> {
            String a = r.s("emailOrMobile");
            JsonObject u = userByAccount(a);
            if (u == null) {
                return fail("账号不存在");
            }
            if (!codeOk(a, r.s("randomCode"))) {
                return fail("验证码错误");
            }
            codes.remove(a);
            String t = Long.toHexString(random.nextLong());
            resetTokens.put(t, gi(u, "userId"));
            return ok(o("token", t));
        });
        on("webapp/user/changePwd", r -> {
            Integer id = resetTokens.get(r.s("token"));
            if (id == null) {
                return fail("验证已失效，请重新获取验证码");
            }
            if (r.s("password").length() < 6) {
                return fail("密码不能少于6位");
            }
            resetTokens.remove(r.s("token"));
            find("users", "userId", id).addProperty("password", r.s("password"));
            return ok("密码修改成功", null);
        });
        on("webapp/updatePwd", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            if (!gs(u, "password").equals(r.s("nowPassword"))) {
                return fail("原密码错误");
            }
            if (r.s("newPassword").length() < 6 || !r.s("newPassword").equals(r.s("confirmPwd"))) {
                return fail(r.s("newPassword").length() < 6 ? "密码不能少于6位" : "两次密码不一致");
            }
            u.addProperty("password", r.s("newPassword"));
            return ok("密码修改成功", null);
        });
        on("webapp/thirdLogin/return", r -> {
            JsonObject prof = null;
            for (JsonObject x : all("thirdProfiles")) {
                if (gs(x, "value").equals(r.s("loginValue")) && gs(x, "profiletype").equals(r.s("profileType"))) {
                    prof = x;
                }
            }
            if (prof == null) {
                prof = add("thirdProfiles", "id", o("value", r.s("loginValue"), "profiletype", r.s("profileType"),
                        "avatar", r.s("avator"), "name", r.s("name"), "userId", 0));
            }
            JsonObject u = find("users", "userId", gi(prof, "userId"));
            JsonObject v = u == null ? o("isBinding", "false") : loginView(u);
            v.addProperty("userProfileId", gi(prof, "id"));
            v.addProperty("userProfileAvatar", gs(prof, "avatar"));
            v.addProperty("userProfileName", gs(prof, "name"));
            return ok(v);
        });
        on("webapp/user/bundingOld", r -> {
            JsonObject u = userByAccount(r.s("account"));
            if (u == null || !gs(u, "password").equals(r.s("password"))) {
                return fail("账号或密码错误");
            }
            return bindProfile(u, r);
        });
        on("webapp/user/bundingNew", r -> {
            if (find("thirdProfiles", "id", r.i("userProfileId")) == null) {
                return fail("第三方账号信息不存在");
            }
            JsonObject res = newUser(r, r.s("userName"));
            if (!res.get("success").getAsBoolean()) {
                return res;
            }
            return bindProfile(find("users", "userId", gi(res.getAsJsonObject("entity"), "userId")), r);
        });
        on("webapp/websiteProfile/info", r -> {
            JsonObject p = profile(r.s("type"));
            return p == null ? fail("没有该配置") : ok(p);
        });
        on("webapp/updateUser", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            for (String k : new String[]{"userName", "email", "mobile"}) {
                if (!r.s(k).isEmpty() && gs(u, k).isEmpty()) {
                    if (userByAccount(r.s(k)) != null) {
                        return fail("该账号已被注册");
                    }
                    u.addProperty(k, r.s(k));
                }
            }
            if (!r.s("showName").isEmpty()) {
                u.addProperty("displayName", r.s("showName"));
            }
            return ok("修改成功", null);
        });
        on("webapp/updateImg", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            u.addProperty("picImg", r.s("picImg"));
            return ok("修改成功", null);
        });
        on("webapp/getMemfix", r -> ok(gs(profile("socket"), "roomKey")));
        on("webapp/getSocketAddrs", r -> r.s("roomKey").equals(gs(profile("socket"), "roomKey"))
                ? ok(StubServer.socketAddress()) : fail("房间号错误"));
        on("webapp/websiteImages", r -> {
            List<JsonObject> imgs = where("images", x -> gi(x, "typeId") == r.i("typeId"));
            if (r.i("typeId") != 27) {
                return ok(imgs);
            }
            int unread = where("messages", x -> gi(x, "userId") == r.uid() && gi(x, "status") == 0).size();
            return ok(o("websiteImagesList", imgs, "subjectRecommendList", new ArrayList<>(), "unReadNum", unread));
        });
    }

    // ---------------------------------------------------------------- home, lists, search

    private List<JsonObject> sorted(List<JsonObject> l, String key) {
        l.sort(Comparator.comparing((JsonObject x) -> gs(x, key)).reversed());
        return l;
    }

    // All courses, most viewed first.
    private List<JsonObject> mostViewed() {
        List<JsonObject> l = all("courses");
        l.sort(Comparator.comparingInt((JsonObject x) -> gi(x, "pageViewcount")).reversed());
        return l;
    }

    private List<JsonObject> firstN(List<JsonObject> l, Req r) {
        int n = r.i("count") > 0 ? r.i("count") : 10;
        return courseViews(l.subList(0, Math.min(n, l.size())));
    }

    private void home() {
        on("webapp/front/homePageData", r -> {
            JsonObject res = o("success", true, "message", "操作成功");
            res.add("recommendCourse", j(courseViews(where("courses", x -> gs(x, "sellType").equals("COURSE")))));
            res.add("recommendLive", j(courseViews(where("courses", x -> gs(x, "sellType").equals("LIVE")))));
            res.add("recommendClass", j(courseViews(where("courses", x -> gs(x, "sellType").equals("CLASS")))));
            res.add("recommendExam", j(all("papers").stream().map(p -> paperView(p, null)).collect(Collectors.toList())));
            res.add("websiteImagesList", j(where("images", x -> gi(x, "typeId") == 27)));
            res.add("websiteName", profile("websiteName"));
            res.add("logos", new JsonArray());
            return res;
        });
        on("webapp/front/freeCourse", r -> {
            List<JsonObject> l = where("courses", x -> gd(x, "currentPrice") == 0
                    && (r.s("sellType").isEmpty() || r.s("sellType").equals(gs(x, "sellType"))));
            if (r.p.containsKey("count")) {
                return ok(firstN(l, r));
            }
            JsonObject pg = paged(r, courseViews(l), "list");
            JsonObject res = ok(pg.get("list"));
            res.add("page", pg.get("page"));
            return res;
        });
        on("webapp/front/newCourse", r -> ok(firstN(sorted(all("courses"), "addTime"), r)));
        on("webapp/front/topCourse", r -> {
            List<JsonObject> l = all("courses");
            l.sort(Comparator.comparingInt((JsonObject x) -> gi(x, "pageBuycount")).reversed());
            return ok(firstN(l, r));
        });
        on("webapp/front/discoverRecommend", r -> ok(o("foryouRecommend", firstN(sorted(all("courses"), "addTime"), r),
                "hotRecommend", firstN(mostViewed(), r))));
        on("webapp/cou/list", r -> ok(courseList(r, null)));
        on("webapp/front/classlist", r -> ok(courseList(r, "CLASS")));
        on("webapp/front/searchRecommend", r -> ok(courseViews(mostViewed())));
        on("webapp/exam/searchRecommendWords", r -> ok(all("papers").stream()
                .map(p -> o("id", gi(p, "id"), "title", gs(p, "name"), "courseName", gs(p, "name"), "courseId", gi(p, "id")))
                .collect(Collectors.toList())));
        on("webapp/showlist", r -> {
            String key = r.s("queryKey");
            List<JsonObject> l = where("articles", x -> gs(x, "type").equals("news") && inSubject(x, r.i("subjectId"))
                    && gs(x, "title").contains(key));
            JsonObject pg = paged(r, order(l, r.s("orderby")), "articleList");
            pg.add("subjectList", j(where("subjects", x -> gi(x, "parentId") == 0)));
            return ok(pg);
        });
        on("webapp/articleinfo", r -> {
            JsonObject a = find("articles", "articleId", r.i("articleId") > 0 ? r.i("articleId") : r.i("id"));
            if (a == null) {
                return fail("文章不存在");
            }
            a.addProperty("clickNum", gi(a, "clickNum") + 1);
            JsonObject u = user(r);
            return ok(o("article", copy(a, "content"), "content", gs(a, "content"),
                    "userPraise", u != null && hasId(u, "praised", gi(a, "articleId"))));
        });
        on("webapp/article/addPraiseCount", r -> {
            JsonObject a = find("articles", "articleId", r.i("articleId") > 0 ? r.i("articleId") : r.i("id"));
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            if (a == null || hasId(u, "praised", gi(a, "articleId"))) {
                return fail(a == null ? "文章不存在" : "您已经点过赞了");
            }
            toggle(u, "praised", gi(a, "articleId"), true);
            a.addProperty("praiseCount", gi(a, "praiseCount") + 1);
            return ok("点赞成功", null);
        });
    }

    private static List<JsonObject> order(List<JsonObject> l, String orderby) {
        if ("hot".equalsIgnoreCase(orderby) || "clickNum".equals(orderby)) {
            l.sort(Comparator.comparingInt((JsonObject x) -> gi(x, "clickNum")).reversed());
        } else {
            l.sort(Comparator.comparing((JsonObject x) -> gs(x, "publishTime")).reversed());
        }
        return l;
    }

    // Course catalogue and class list: subject, sell type, member type, teacher, name, free, bargain, free lesson, live now or
    // later (each flag that is set applies), order.
    private JsonObject courseList(Req r, String sellType) {
        String st = sellType != null ? sellType : r.s("sellType"), now = now();
        List<JsonObject> l = where("courses", x -> (st.isEmpty() || st.equalsIgnoreCase("ALL") ? !gs(x, "sellType").equals("CLASS")
                : gs(x, "sellType").equals(st))
                && inSubject(x, r.i("subjectId"))
                && (r.i("memberTypeId") <= 0 || gi(x, "memberTypeId") == r.i("memberTypeId"))
                && (r.i("teacherId") <= 0 || hasId(x, "teacherIds", r.i("teacherId")))
                && gs(x, "courseName").contains(r.s("courseName"))
                && (!"true".equals(r.s("isFree")) && !"1".equals(r.s("isFree")) || gd(x, "currentPrice") == 0)
                && (!"true".equals(r.s("isBargainIng")) || x.has("bargain"))
                && (!"true".equals(r.s("queryAudition")) || freeLesson(x) > 0)
                && (!"true".equals(r.s("isLiveing")) || gs(x, "sellType").equals("LIVE") && gs(x, "liveBeginTime").compareTo(now) <= 0
                        && now.compareTo(gs(x, "liveEndTime")) <= 0)
                && (!"true".equals(r.s("queryNotStarted")) || gs(x, "sellType").equals("LIVE") && gs(x, "liveBeginTime").compareTo(now) > 0));
        String ord = r.s("order");
        if (ord.contains("PRICE") || ord.contains("price") || ord.endsWith("SCENDING")) {
            l.sort(Comparator.comparingDouble((JsonObject x) -> gd(x, "currentPrice")));
            if (ord.contains("DESC") || ord.contains("desc")) {
                java.util.Collections.reverse(l);
            }
        } else if (ord.toUpperCase().contains("FOLLOW") || ord.contains("BUY") || ord.contains("hot")) {
            String by = "CLASS".equals(st) ? "pageViewcount" : "pageBuycount"; // the figure the rows show: N人喜欢 on a class
            l.sort(Comparator.comparingInt((JsonObject x) -> gi(x, by)).reversed());
        } else {
            sorted(l, "addTime");
        }
        if (ord.startsWith("asc")) { // ascFollow, ascNew: the other way round
            java.util.Collections.reverse(l);
        }
        JsonObject pg = paged(r, courseViews(l), "courseList");
        pg.add("parentSubjectList", j(subjectTree()));
        pg.add("memberTypeList", j(all("memberTypes")));
        pg.add("teacherList", j(all("teachers")));
        return pg;
    }

    // ---------------------------------------------------------------- course detail, catalogue, play, comments

    private List<JsonObject> chapters(JsonObject c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : StubServer.arr(c, "chapters")) {
            l.add(e.getAsJsonObject());
        }
        for (JsonObject p : packageCourses(c)) {
            l.addAll(chapters(p));
        }
        return l;
    }

    // A course's first free lesson (0 if none).
    private int freeLesson(JsonObject c) {
        for (JsonObject ch : chapters(c)) {
            for (JsonElement e : StubServer.arr(ch, "kpointList")) {
                if (gi(e.getAsJsonObject(), "free") == 1) {
                    return gi(e.getAsJsonObject(), "kpointId");
                }
            }
        }
        return 0;
    }

    private JsonObject kpoint(int id) {
        for (JsonObject c : all("courses")) {
            for (JsonObject ch : chapters(c)) {
                for (JsonElement e : StubServer.arr(ch, "kpointList")) {
                    if (gi(e.getAsJsonObject(), "kpointId") == id) {
                        JsonObject k = e.getAsJsonObject().deepCopy();
                        k.addProperty("courseId", gi(c, "courseId"));
                        return k;
                    }
                }
            }
        }
        return null;
    }

    private boolean favorite(JsonObject u, int courseId) {
        return u != null && !where("favorites", x -> gi(x, "userId") == gi(u, "userId") && gi(x, "courseId") == courseId).isEmpty();
    }

    private JsonObject commentView(JsonObject c) {
        JsonObject u = find("users", "userId", gi(c, "userId"));
        JsonObject v = c.deepCopy();
        v.addProperty("id", gi(c, "commentId"));
        v.addProperty("userName", u == null ? "" : gs(u, "displayName"));
        v.addProperty("displayName", u == null ? "" : gs(u, "displayName"));
        v.addProperty("picImg", u == null ? "" : gs(u, "picImg"));
        List<JsonObject> replies = where("comments", x -> gi(x, "pCommentId") == gi(c, "commentId")).stream()
                .map(this::commentView).collect(Collectors.toList());
        v.addProperty("replyCount", replies.size());
        v.add("commentList", j(replies));
        if (!v.has("imageList")) {
            v.add("imageList", new JsonArray());
        }
        return v;
    }

    private JsonObject comments(Req r, int type) {
        List<JsonObject> l = where("comments", x -> gi(x, "otherId") == r.i("otherId") && gi(x, "type") == type
                && gi(x, "pCommentId") == 0);
        l.sort(Comparator.comparing((JsonObject x) -> gs(x, "addTime")).thenComparingInt(x -> gi(x, "commentId")).reversed()); // newest first
        JsonObject pg = paged(r, l.stream().map(this::commentView).collect(Collectors.toList()), "commentList");
        double avg = l.stream().mapToInt(x -> gi(x, "commentScore")).average().orElse(5);
        pg.addProperty("evaluateR", num(avg));
        pg.addProperty("comment", r.uid() > 0 && l.stream().anyMatch(x -> gi(x, "userId") == r.uid()));
        return ok(pg);
    }

    private JsonObject addComment(Req r, int type, int otherId, int parent) {
        if (user(r) == null) {
            return NEED_LOGIN;
        }
        if (r.s("content").isEmpty()) {
            return fail("评论内容不能为空");
        }
        JsonObject c = add("comments", "commentId", o("userId", r.uid(), "otherId", otherId, "type", type,
                "pCommentId", parent, "content", r.s("content"), "commentScore", r.i("commentScore") > 0 ? r.i("commentScore") : 5,
                "addTime", now()));
        if (!r.s("images").isEmpty()) {
            c.add("imageList", new com.google.gson.JsonParser().parse(r.s("images")));
        }
        return ok("评论成功", null);
    }

    private void course() {
        on("webapp/front/couinfo", r -> {
            JsonObject c = course(r.i("courseId"));
            if (c == null) {
                return fail("课程不存在");
            }
            c.addProperty("pageViewcount", gi(c, "pageViewcount") + 1);
            JsonObject u = user(r);
            return ok(o("course", courseView(c), "isok", owns(u, c), "isFavorites", favorite(u, gi(c, "courseId")),
                    "teacherList", teachers(c), "courseListOfPackge", courseViews(packageCourses(c)),
                    "courseRelevant", courseViews(where("courses", x -> gi(x, "subjectId") == gi(c, "subjectId") && x != c)),
                    "bargainActivityDto", c.has("bargain") && !owns(u, c) ? c.get("bargain") : null,
                    "bargainPublishDto", u == null ? null : bargainOf(gi(u, "userId"), gi(c.getAsJsonObject("bargain"), "id")), "freeVideoId", freeLesson(c),
                    "shareUrl", "/front/couinfo/" + gi(c, "courseId")));
        });
        on("webapp/front/kpoint", r -> {
            JsonObject c = course(r.i("courseId"));
            return c == null ? fail("课程不存在") : ok(o("parentKpointList", chapters(c), "isok", owns(user(r), c)));
        });
        on("webapp/course/kpointDown", r -> {
            JsonObject c = course(r.i("courseId"));
            if (c == null) {
                return fail("课程不存在");
            }
            boolean mine = owns(user(r), c);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ch : chapters(c)) {
                JsonObject v = copy(ch, "kpointList");
                JsonArray ks = new JsonArray();
                for (JsonElement e : StubServer.arr(ch, "kpointList")) {
                    JsonObject k = e.getAsJsonObject().deepCopy();
                    k.addProperty("canDown", String.valueOf(mine && "true".equals(gs(k, "canDown"))));
                    k.addProperty("vid", gs(k, "url"));
                    k.addProperty("token", gs(k, "token"));
                    k.addProperty("partnerId", gs(k, "partnerId"));
                    ks.add(k);
                }
                v.add("kpointList", ks);
                v.addProperty("canDown", String.valueOf(mine));
                l.add(v);
            }
            return ok(o("parentKpointDownList", l));
        });
        // The BaiJiaYun video service the downloader stand-in fetches a lesson's file from (vid and token of the lesson).
        on("bjy/video", r -> {
            for (JsonObject c : all("courses")) {
                for (JsonObject ch : chapters(c)) {
                    for (JsonElement e : StubServer.arr(ch, "kpointList")) {
                        JsonObject k = e.getAsJsonObject();
                        if ("baijiayun".equals(gs(k, "videoType")) && gs(k, "url").equals(r.s("vid")) && gs(k, "token").equals(r.s("token"))) {
                            return ok(o("vid", gs(k, "url"), "name", gs(k, "name"), "length", gs(k, "length")));
                        }
                    }
                }
            }
            return fail("视频不存在");
        });
        on("webapp/video/url", r -> {
            JsonObject k = kpoint(r.i("kpointId"));
            if (k == null) {
                return fail("该节点不存在");
            }
            JsonObject u = user(r);
            if (gi(k, "free") != 1 && !owns(u, course(gi(k, "courseId")))) {
                return fail(u == null ? "请先登录" : "请先购买该课程");
            }
            return ok(o("type", gs(k, "fileType"), "videotype", gs(k, "videoType"), "url", gs(k, "url"), "text", gs(k, "url"),
                    "userId", String.valueOf(r.uid()), "userName", u == null ? "" : gs(u, "displayName"), "student_code", "",
                    "playPass", gs(k, "playPass"), "recordId", gs(k, "recordId"), "token", gs(k, "token"), "vid", gs(k, "url"),
                    "PartnerId", gs(k, "partnerId")));
        });
        on("webapp/queryComment", r -> comments(r, r.i("type")));
        on("webapp/queryCircleComment", r -> comments(r, r.i("type")));
        on("webapp/app/addcomment", r -> {
            if (r.i("type") != 14) {
                return addComment(r, r.i("type"), r.i("otherId") > 0 ? r.i("otherId") : r.i("courseId"), 0);
            }
            // A product review names the exchange order; it is filed under that order's good, which the product page reads.
            JsonObject mo = find("mallOrders", "orderId", r.i("otherId"));
            return mo == null || gi(mo, "userId") != r.uid() ? fail("订单不存在") : addComment(r, 14, gi(mo, "courseId"), 0);
        });
        on("webapp/user/createfavorites", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            if (favorite(u, r.i("courseId"))) {
                return fail("已收藏");
            }
            add("favorites", "id", o("userId", r.uid(), "courseId", r.i("courseId"), "favTime", now()));
            return ok("收藏成功", null);
        });
        on("webapp/user/deleteFaveorite", r -> {
            List<JsonObject> l = where("favorites", x -> gi(x, "userId") == r.uid()
                    && (gi(x, "courseId") == r.i("courseId") || gi(x, "id") == r.i("id")));
            l.forEach(x -> remove("favorites", x));
            return l.isEmpty() ? fail("没有收藏") : ok("取消收藏成功", null);
        });
        on("webapp/user/myFavorites", r -> {
            String t = r.s("type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : sorted(where("favorites", x -> gi(x, "userId") == r.uid()), "favTime")) {
                JsonObject c = course(gi(f, "courseId"));
                if (c != null && (t.isEmpty() || t.equalsIgnoreCase(gs(c, "sellType")))) {
                    JsonObject v = courseView(c);
                    v.addProperty("id", gi(f, "id"));
                    v.addProperty("favTime", gs(f, "favTime"));
                    l.add(v);
                }
            }
            if (user(r) != null) { // papers of the asked kind; "question": favourite questions, titled by their text
                for (JsonObject p : where("papers", x -> t.equals(gs(x, "sellType")) && hasId(user(r), "paperFavorites", gi(x, "id")))) {
                    l.add(o("id", gi(p, "id"), "courseId", gi(p, "id"), "sellType", t, "paperName", gs(p, "name"),
                            "paperSellPrice", gd(p, "sellingPrice"), "favTime", gs(p, "addTime")));
                }
                for (JsonObject q : where("questions", x -> "question".equals(t) && hasId(user(r), "qstFavorites", gi(x, "qstId")))) {
                    l.add(o("id", gi(q, "qstId"), "courseId", gi(q, "qstId"), "sellType", t, "flag", gs(q, "qstContent"), "favTime", ""));
                }
            }
            return ok(paged(r, l, "favoriteList"));
        });
        // Bargains: a course's or paper's "bargain" activity; the first bargain cuts a tenth of the way to the low price.
        on("webapp/app/bargainPublishAdd", r -> {
            JsonObject c = bargained(r.i("activityId"));
            if (user(r) == null || c == null) {
                return user(r) == null ? NEED_LOGIN : fail("该课程没有砍价活动");
            }
            JsonObject a = c.getAsJsonObject("bargain"), b = bargainOf(r.uid(), r.i("activityId"));
            if (b == null) {
                b = add("bargainPublishes", "id", o("userId", r.uid(), "activityId", r.i("activityId"),
                        "bargainSumMoney", money((gd(a, "originalPrice") - gd(a, "lowPrice")) / 10),
                        "endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 172800000L))));
            }
            return ok("砍价成功", bargainView(c, b));
        });
        on("webapp/app/getBargainPublish", r -> {
            JsonObject b = find("bargainPublishes", "id", r.i("bargainPublishId"));
            JsonObject c = b == null ? null : bargained(gi(b, "activityId"));
            return c == null ? fail("砍价不存在") : ok(bargainView(c, b));
        });
    }

    private JsonObject bargained(int activityId) {
        List<JsonObject> l = where("courses", x -> x.has("bargain") && gi(x.getAsJsonObject("bargain"), "id") == activityId);
        l.addAll(where("papers", x -> x.has("bargain") && gi(x.getAsJsonObject("bargain"), "id") == activityId));
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject bargainOf(int uid, int activityId) {
        return where("bargainPublishes", x -> gi(x, "userId") == uid && gi(x, "activityId") == activityId).stream().findFirst().orElse(null);
    }

    private static JsonObject bargainView(JsonObject c, JsonObject b) {
        return o("shareInfo", gs(c, c.has("courseName") ? "courseName" : "name") + " 砍价中", "bargainShareUrl", "/front/bargain/" + gi(b, "id"), "bargainPublish", b);
    }

    // ---------------------------------------------------------------- the 96k video host (video.url)

    // The host the 96k engine asks for a lesson's addresses (GetUrlTask_, MediaServer_, NSKUtils) and fetches its
    // .96ke container and .ts segments from; a 96koo lesson's url is its video id. The stand-in keeps one rendition
    // a lesson, so every address names the same container. An unknown id gets no addresses ("视频不存在" in the app).
    private void video96k() {
        on("common/getVideoInfoByIndex", r -> {
            if (video96k(r.s("videoId")) == null) {
                return null;
            }
            JsonObject a = new JsonObject();
            for (String q : new String[]{"low", "high", "audio"}) {
                for (String x : new String[]{"", "_12x", "_15x"}) {
                    // StubServer.start() gives the running server's base URL
                    a.addProperty("96ke_" + q + x + "_url", StubServer.start() + "video96k/" + r.s("videoId") + "/" + q + x + ".96ke");
                }
            }
            return a;
        });
    }

    private JsonObject video96k(String id) {
        for (JsonObject c : all("courses")) {
            for (JsonObject ch : chapters(c)) {
                for (JsonElement e : StubServer.arr(ch, "kpointList")) {
                    JsonObject k = e.getAsJsonObject();
                    if ("96koo".equals(gs(k, "videoType")) && gs(k, "url").equals(id)) {
                        return k;
                    }
                }
            }
        }
        return null;
    }

    // A file of the video host, /video96k/<id>/<file>: a segment (TS packets of the lesson's size, sync bytes only),
    // or the container that the native stand-in reads: "96KE", the 16 key bytes, a line, pairs of segment name and
    // size, then the playlist.
    byte[] raw(String path) {
        String[] p = path.split("/");
        JsonObject k = p.length == 4 && p[1].equals("video96k") ? video96k(p[2]) : null;
        if (k == null) {
            return null;
        }
        StringBuilder sizes = new StringBuilder("\n");
        StringBuilder list = new StringBuilder();
        int target = 0;
        for (JsonElement e : StubServer.arr(k, "segments")) {
            JsonObject s = e.getAsJsonObject();
            if (p[3].equals(gs(s, "name"))) {
                byte[] ts = new byte[gi(s, "size")];
                // Unlike real MPEG-TS, each 188-byte packet holds only its 0x47 sync byte followed
                // by zeros, so a segment has the stored size but carries no audio or video.
                for (int i = 0; i < ts.length; i += 188) {
                    ts[i] = 0x47;
                }
                return ts;
            }
            sizes.append(gs(s, "name")).append('\n').append(gi(s, "size")).append('\n');
            list.append("#EXTINF:").append(gs(s, "seconds")).append(",\n").append(gs(s, "name")).append('\n');
            target = Math.max(target, (int) Math.ceil(Double.parseDouble(gs(s, "seconds"))));
        }
        // Unlike a real encrypted HLS stream, the playlist names an AES-128 key URI, but the
        // segments served are plain zero-filled packets and raw gives null for that .key path.
        return !p[3].endsWith(".96ke") ? null : ("96KE\n" + gs(k, "key") + sizes + "#EXTM3U\n#EXT-X-TARGETDURATION:" + target
                + "\n#EXT-X-KEY:METHOD=AES-128,URI=\"" + p[2] + ".key\"\n" + list + "#EXT-X-ENDLIST\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- orders, payment, coupons, members, account

    private List<JsonObject> userCoupons(int uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject uc : where("userCoupons", x -> gi(x, "userId") == uid)) {
            JsonObject c = find("coupons", "id", gi(uc, "couponId"));
            if (c != null) {
                JsonObject v = copy(c, "courseIds");
                v.addProperty("status", gi(uc, "status"));
                v.addProperty("userCouponId", gi(uc, "id"));
                v.addProperty("money", gi(c, "amount"));
                l.add(v);
            }
        }
        return l;
    }

    private JsonObject usableCoupon(int uid, String code, double price) {
        for (JsonObject c : userCoupons(uid)) {
            if (gs(c, "couponCode").equals(code) && gi(c, "status") == 1 && price >= gd(c, "limitAmount")) {
                return c;
            }
        }
        return null;
    }

    // What an order buys: name, logo and price of its course, paper, member plan or recharge.
    private JsonObject item(String orderType, int type, String otherId) {
        int id = (int) Math.max(0, parse(otherId));
        if ("ACCOUNT".equals(orderType)) {
            return o("courseId", 0, "courseName", "账户充值", "logo", "", "currentPrice", num(parse(otherId)));
        } else if ("MEMBER".equals(orderType)) {
            JsonObject m = find("memberSales", "id", id);
            return m == null ? null : o("courseId", id, "courseName", gs(m, "title"), "logo", gs(m, "imageUrlExpand"),
                    "currentPrice", gd(m, "price"));
        } else if ("COMMODITY".equals(orderType)) {
            JsonObject g = find("goods", "courseId", id);
            return g == null ? null : o("courseId", id, "courseName", gs(g, "courseName"), "logo", gs(g, "logo"),
                    "currentPrice", gd(g, "currentPrice"), "integralPrice", gi(g, "integralPrice"));
        } else if (type == 2) {
            JsonObject p = find("papers", "id", id);
            return p == null ? null : o("courseId", id, "courseName", gs(p, "name"), "logo", "", "currentPrice", gd(p, "sellingPrice"));
        }
        JsonObject c = course(id);
        return c == null ? null : courseView(c);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Marks an order paid and gives the user what it bought.
    private void settle(JsonObject order) {
        order.addProperty("states", "SUCCESS");
        order.addProperty("payTime", now());
        JsonObject u = find("users", "userId", gi(order, "userId"));
        String t = gs(order, "orderType");
        int id = gi(order, "otherId");
        if ("ACCOUNT".equals(t)) {
            u.addProperty("balance", money(gd(u, "balance") + gd(order, "sumMoney")));
            add("accountLog", "id", o("userId", gi(u, "userId"), "trxAmount", gd(order, "sumMoney"), "description", "充值",
                    "formateCreateTime", now()));
        } else if ("MEMBER".equals(t)) {
            // A plan's "days" is its length in months (the app shows 个月); a renewal starts where the membership ends.
            JsonObject m = find("memberSales", "id", id);
            String end = memberEnd(gi(u, "userId"), gi(m, "memberTypeId")), begin = end.compareTo(now()) > 0 ? end : now();
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            add("memberRecords", "id", o("userId", gi(u, "userId"), "memberSaleId", id, "orderNo", gs(order, "orderNo"),
                    "beginTime", begin, "endTime", java.time.LocalDateTime.parse(begin, f).plusMonths(gi(m, "days")).format(f)));
        } else if ("COMMODITY".equals(t)) {
            JsonObject g = find("goods", "courseId", id);
            int count = Math.max(1, gi(order, "count")), points = gi(g, "integralPrice") * count;
            JsonObject m = model(g, gs(order, "number"));
            if (m != null) {
                m.addProperty("amount", gi(m, "amount") - count);
                m.addProperty("sellAmount", String.valueOf(gi(m, "sellAmount") - count));
            }
            g.addProperty("pageBuycount", gi(g, "pageBuycount") - count); // the stock the mall shows (a virtual good's only one)
            u.addProperty("integral", gi(u, "integral") - points);
            add("integralLog", "id", o("userId", gi(u, "userId"), "trxIntegralAmount", points, "description", "兑换 " + gs(g, "courseName"),
                    "integralType", "COMMODITY", "createTime", now()));
            add("mallOrders", "id", o("userId", gi(u, "userId"), "orderId", gi(order, "orderId"), "orderNo", gs(order, "orderNo"), "courseId", id,
                    "courseName", gs(g, "courseName"), "courseLogo", gs(g, "logo"), "integralAmount", points, "sumMoney", gd(order, "sumMoney"),
                    "payTime", now(), "waybillNumber", "", "addressId", gs(order, "addressId"), "count", count));
        } else if (gi(order, "type") == 2) {
            toggle(u, "papers", id, true);
        } else {
            toggle(u, "courses", id, true);
            JsonObject c = course(id);
            c.addProperty("pageBuycount", gi(c, "pageBuycount") + 1);
        }
        if (gi(order, "userCouponId") > 0) {
            find("userCoupons", "id", gi(order, "userCouponId")).addProperty("status", 2);
        }
    }

    // Balance covers the price (not for recharges): deducted and settled at once; else an order to pay outside.
    private JsonObject pay(JsonObject order, String payType) {
        JsonObject u = find("users", "userId", gi(order, "userId"));
        double sum = gd(order, "sumMoney");
        order.addProperty("payType", payType);
        if (!"ACCOUNT".equals(gs(order, "orderType")) && (sum == 0 || gd(u, "balance") >= sum)) {
            u.addProperty("balance", money(gd(u, "balance") - sum));
            if (sum > 0) {
                add("accountLog", "id", o("userId", gi(u, "userId"), "trxAmount", -sum, "description", "购买 " + gs(order, "courseName"),
                        "formateCreateTime", now()));
            }
            settle(order);
            return ok("购买成功", o("payState", true, "orderId", gi(order, "orderId"), "orderNo", gs(order, "orderNo")));
        }
        JsonObject e = o("payState", false, "orderId", gi(order, "orderId"), "orderNo", gs(order, "orderNo"), "out_trade_no", gs(order, "orderNo"));
        // Unlike a real WeChat Pay prepay reply, these fields come from no WeChat order: prepayid
        // is built from the order number and sign is the literal stub. The order therefore stays
        // INIT and is settled only if a later webapp/order/repay finds the balance enough.
        if ("WEIXIN".equals(payType)) {
            long ts = System.currentTimeMillis() / 1000;
            e.addProperty("appid", "YOUR_WECHAT_APP_ID");
            e.addProperty("partnerid", "0000000000");
            e.addProperty("prepayid", "wx" + gs(order, "orderNo"));
            e.addProperty("noncestr", Long.toHexString(random.nextLong()));
            e.addProperty("timestamp", String.valueOf(ts));
            e.addProperty("package", "Sign=WXPay");
            e.addProperty("sign", "stub");
        } else {
            // Unlike a real Alipay order string, param carries no app_id, method or sign, only the
            // order number, amount and subject, so the Alipay SDK cannot complete a payment from
            // it.
            e.addProperty("param", "out_trade_no=" + gs(order, "orderNo") + "&total_amount=" + num(sum) + "&subject=" + gs(order, "courseName"));
        }
        return ok("订单已生成，请完成支付", e);
    }

    private JsonObject orderView(JsonObject ord) {
        JsonObject v = ord.deepCopy();
        JsonObject it = item(gs(ord, "orderType"), gi(ord, "type"), gs(ord, "otherId"));
        JsonObject d = it == null ? o() : it;
        d.addProperty("courseLogo", gs(d, "logo"));
        d.addProperty("courseImgUrl", gs(d, "logo"));
        d.addProperty("currentPirce", gd(d, "currentPrice"));
        d.addProperty("trxorderId", gi(ord, "orderId"));
        v.add("trxorderDetailList", j(List.of(d)));
        v.addProperty("id", gi(ord, "orderId"));
        return v;
    }

    private void buying() {
        on("webapp/addOrder", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            String ot = r.s("orderType");
            JsonObject it = item(ot, r.i("type"), r.s("otherId"));
            if (it == null || "ACCOUNT".equals(ot) && parse(r.s("otherId")) <= 0) {
                return fail("您的订单有误，请重新下单");
            }
            double price = gd(it, "currentPrice") * ("COMMODITY".equals(ot) ? Math.max(1, r.i("count")) : 1);
            if ("COMMODITY".equals(ot) && gi(u, "integral") < gi(it, "integralPrice") * Math.max(1, r.i("count"))) {
                return fail("积分不足");
            }
            JsonObject coupon = r.s("couponcode").isEmpty() ? null : usableCoupon(r.uid(), r.s("couponcode"), price);
            if (!r.s("couponcode").isEmpty() && coupon == null) {
                return fail("优惠券不可用");
            }
            JsonObject bargain = find("bargainPublishes", "id", r.i("bargainPublishId"));
            price = bargain == null || gi(bargain, "userId") != r.uid() ? price : money(price - gd(bargain, "bargainSumMoney"));
            double cut = coupon == null ? 0 : Math.min(price, gd(coupon, "amount"));
            JsonObject ord = add("orders", "orderId", o("orderNo", "NO" + System.currentTimeMillis() + random.nextInt(10),
                    "userId", r.uid(), "orderType", ot, "type", r.i("type"), "otherId", r.s("otherId"),
                    "courseName", gs(it, "courseName"), "states", "INIT", "orderAmount", price, "couponAmount", cut,
                    "sumMoney", money(price - cut), "couponCode", r.s("couponcode"), "couponCodeId", coupon == null ? 0 : gi(coupon, "id"),
                    "userCouponId", coupon == null ? 0 : gi(coupon, "userCouponId"), "createTime", now(), "payTime", "",
                    "count", r.s("count"), "number", r.s("number"), "addressId", r.s("addressId")));
            return pay(ord, r.s("payType"));
        });
        on("webapp/order/repay", r -> {
            JsonObject ord = find("orders", "orderId", r.i("orderId"));
            if (ord == null || !"INIT".equals(gs(ord, "states"))) {
                return fail("订单不存在或已支付");
            }
            return pay(ord, r.s("payType"));
        });
        on("webapp/order/payStatus", r -> {
            JsonObject ord = find("orders", "orderNo", r.s("out_trade_no"));
            return ord != null && "SUCCESS".equals(gs(ord, "states")) ? ok("支付成功", null) : fail("订单尚未支付");
        });
        on("webapp/order/repayInfo", r -> {
            JsonObject ord = find("orders", "orderId", r.i("orderId")); // the app sends no userId here
            if (ord == null) {
                return fail("订单不存在");
            }
            JsonObject it = item(gs(ord, "orderType"), gi(ord, "type"), gs(ord, "otherId"));
            JsonObject d = it == null ? o() : it;
            d.addProperty("courseLogo", gs(d, "logo"));
            d.add("memberSale", o("id", gi(ord, "otherId")));
            return ok(o("trxorder", ord, "orderList", List.of(d), "memberSale", o("id", gi(ord, "otherId")), "couponCodeBean", o("couponCode", gs(ord, "couponCode"))));
        });
        on("webapp/myOrderList", r -> {
            String st = r.s("state");
            List<JsonObject> l = sorted(where("orders", x -> gi(x, "userId") == r.uid()
                    && (st.isEmpty() || st.equalsIgnoreCase("ALL") || st.equals(gs(x, "states")))), "createTime");
            return ok(paged(r, l.stream().map(this::orderView).collect(Collectors.toList()), "orderList"));
        });
        on("webapp/cancleoder", r -> {
            JsonObject ord = find("orders", "orderId", r.i("orderId"));
            if (ord == null || !"INIT".equals(gs(ord, "states"))) { // the app sends no userId here
                return fail("该订单不能取消");
            }
            ord.addProperty("states", "CANCEL");
            return ok("取消成功", null);
        });
        on("webapp/myAccount", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            JsonObject pg = paged(r, sorted(where("accountLog", x -> gi(x, "userId") == r.uid()), "formateCreateTime"), "accList");
            pg.add("userAccount", o("balance", String.valueOf(num(gd(u, "balance"))), "integralAmount", gi(u, "integral")));
            pg.add("user", userView(u));
            return ok(pg);
        });
        on("webapp/coupon/queryByCourse", r -> {
            double price = parse(r.s("price"));
            List<JsonObject> l = where("userCoupons", x -> true).isEmpty() ? new ArrayList<>() : userCoupons(r.uid());
            l.removeIf(c -> gi(c, "status") != 1 || price > 0 && price < gd(c, "limitAmount")
                    || !r.s("type").isEmpty() && !gs(c, "type").equals(r.s("type")));
            return ok(o("canUseList", l));
        });
        on("webapp/coupon/check", r -> {
            String code = r.s("couponCode").isEmpty() ? r.s("couponcode") : r.s("couponCode");
            // The buy screens send only courseIds (a course, or a paper for an exam coupon).
            String id = !r.s("courseId").isEmpty() ? r.s("courseId") : !r.s("otherId").isEmpty() ? r.s("otherId") : r.s("courseIds").split(",")[0];
            boolean exam = userCoupons(r.uid()).stream().anyMatch(c -> gs(c, "couponCode").equals(code) && gs(c, "type").equals("exam"));
            double price = r.p.containsKey("price") ? parse(r.s("price")) : gd(item(r.s("orderType").isEmpty() ? "COURSE" : r.s("orderType"),
                    exam ? 2 : r.i("type"), id), "currentPrice");
            JsonObject c = usableCoupon(r.uid(), code, price);
            if (c == null) {
                return fail("优惠券不可用");
            }
            double cut = Math.min(price, gd(c, "amount"));
            return ok(o("payprice", String.valueOf(num(price - cut)), "yhmoney", String.valueOf(num(cut)), "tempPrice", String.valueOf(num(price))));
        });
        on("webapp/coupon/all", r -> {
            List<JsonObject> mine = userCoupons(r.uid());
            List<JsonObject> allc = new ArrayList<>();
            for (JsonObject c : all("coupons")) {
                JsonObject v = copy(c, "courseIds");
                v.addProperty("money", gi(c, "amount"));
                v.addProperty("status", mine.stream().anyMatch(m -> gi(m, "id") == gi(c, "id")) ? 1 : 0);
                allc.add(v);
            }
            return ok(o("allTypeCouponList", allc, "couponDTOList", allc, "receivedCoupon", mine));
        });
        on("webapp/coupon/receive", r -> {
            if (user(r) == null) {
                return NEED_LOGIN;
            }
            int n = 0;
            for (String id : r.s("couponIds").split(",")) {
                int cid = (int) parse(id);
                if (find("coupons", "id", cid) != null && where("userCoupons", x -> gi(x, "userId") == r.uid() && gi(x, "couponId") == cid).isEmpty()) {
                    add("userCoupons", "id", o("couponId", cid, "userId", r.uid(), "status", 1));
                    n++;
                }
            }
            return n == 0 ? fail("您已领取过该优惠券") : coupons(r);
        });
        on("webapp/myCouPon", r -> {
            List<JsonObject> mine = userCoupons(r.uid());
            List<JsonObject> l = mine.stream().filter(c -> r.s("status").isEmpty() || gi(c, "status") == r.i("status")).collect(Collectors.toList());
            JsonObject pg = paged(r, l, "couponList");
            pg.addProperty("noUserdSum", mine.stream().filter(c -> gi(c, "status") == 1).count());
            pg.addProperty("hasUserdSum", mine.stream().filter(c -> gi(c, "status") == 2).count());
            pg.addProperty("overdue", mine.stream().filter(c -> gi(c, "status") == 3).count());
            return ok(pg);
        });
        on("webapp/course/activationcard", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            JsonObject card = find("cards", "cardCode", r.s("cardCode"));
            if (card == null || !gs(card, "cardCodePassword").equals(r.s("cardCodePassword"))) {
                return fail("卡号或密码错误");
            }
            if (card.get("used").getAsBoolean()) {
                return fail("该卡已被使用");
            }
            card.addProperty("used", true);
            toggle(u, "courses", gi(card, "courseId"), true);
            return ok("激活成功", null);
        });
        on("webapp/user/associator", r -> {
            JsonObject u = user(r);
            List<JsonObject> opened = new ArrayList<>(), closed = new ArrayList<>();
            for (JsonObject t : all("memberTypes")) {
                List<JsonObject> sales = where("memberSales", s -> gi(s, "memberTypeId") == gi(t, "id"));
                String end = memberEnd(r.uid(), gi(t, "id"));
                JsonObject v = o("id", gi(t, "id"), "title", gs(t, "title"), "endTime", end,
                        "remarks", sales.isEmpty() ? "" : gs(sales.get(0), "remarks"),
                        "imageUrlExpand", sales.isEmpty() ? "" : gs(sales.get(0), "imageUrlExpand"), "memberSaleList", sales);
                (end.isEmpty() ? closed : opened).add(v);
            }
            return ok(o("memberShowInfo", u == null ? "未登录" : opened.isEmpty() ? "您还未开通会员" : "您已开通会员",
                    "openedMemberList", opened, "noOpenedMemberList", closed));
        });
        on("webapp/user/payassociator", r -> {
            JsonObject m = find("memberSales", "id", r.i("memberSaleId"));
            if (m == null) {
                return fail("会员不存在");
            }
            return ok(o("memberSale", m, "authTime", memberEnd(r.uid(), gi(m, "memberTypeId"))));
        });
        on("webapp/user/associatorRecord", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject rec : where("memberRecords", x -> gi(x, "userId") == r.uid())) {
                JsonObject m = find("memberSales", "id", gi(rec, "memberSaleId"));
                l.add(o("courseName", gs(m, "title"), "orderNo", gs(rec, "orderNo"), "createTime", gs(rec, "beginTime"),
                        "sourcePrice", gd(m, "price"), "beginTime", gs(rec, "beginTime"), "lastUpdateTime", gs(rec, "endTime"),
                        "courseImg", gs(m, "imageUrlExpand")));
            }
            return ok(paged(r, l, "queryTrxorderDetailList"));
        });
    }

    private JsonObject coupons(Req r) {
        return table.get("webapp/coupon/all").apply(r).getAsJsonObject();
    }

    private String memberEnd(int uid, int typeId) {
        String end = "";
        for (JsonObject rec : where("memberRecords", x -> gi(x, "userId") == uid)) {
            if (gi(find("memberSales", "id", gi(rec, "memberSaleId")), "memberTypeId") == typeId && gs(rec, "endTime").compareTo(end) > 0) {
                end = gs(rec, "endTime");
            }
        }
        return end;
    }

    // ---------------------------------------------------------------- my area

    private void mine() {
        on("webapp/myCourse", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            String st = r.s("sellType");
            List<JsonObject> l = where("courses", c -> hasId(u, "courses", gi(c, "courseId")) && !gs(c, "sellType").equals("CLASS")
                    && (st.isEmpty() || st.equalsIgnoreCase("ALL") || st.equalsIgnoreCase(gs(c, "sellType"))));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject c : l) {
                JsonObject v = courseView(c);
                v.add("courseList", j(courseViews(packageCourses(c))));
                views.add(v);
            }
            return ok(paged(r, views, "courseList"));
        });
        on("webapp/myClass", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : where("courses", c -> gs(c, "sellType").equals("CLASS") && hasId(u, "courses", gi(c, "courseId")))) {
                JsonObject v = courseView(c);
                JsonObject ap = find("certificates", "key", r.uid() + ":" + gi(c, "courseId"));
                if (ap != null) { // the application's date and, once granted (pass), the certificate's name
                    merge(v, copy(ap, "id", "key", "status"));
                }
                v.addProperty("isCertificate", "yes");
                v.addProperty("certificateApplyStatus", ap == null ? "" : gs(ap, "status"));
                v.addProperty("studyPercent", "0");
                l.add(v);
            }
            JsonObject pg = paged(r, l, "courseDtoList");
            pg.addProperty("now", now());
            return ok(pg);
        });
        on("webapp/certificateApply", r -> {
            JsonObject u = user(r);
            JsonObject c = course(r.i("classId"));
            if (u == null || c == null || !hasId(u, "courses", r.i("classId"))) {
                return fail("您还未加入该班级");
            }
            if (find("certificates", "key", r.uid() + ":" + r.i("classId")) != null) {
                return fail("您已经申请过证书");
            }
            add("certificates", "id", o("key", r.uid() + ":" + r.i("classId"), "status", "wait", "addTime", now()));
            return ok("申请成功", null);
        });
        on("webapp/letter", r -> {
            List<JsonObject> l = sorted(where("messages", x -> gi(x, "userId") == r.uid()), "addTime");
            JsonObject res = ok(paged(r, l.stream().map(JsonObject::deepCopy).collect(Collectors.toList()), "queryLetterList"));
            l.forEach(x -> x.addProperty("status", 1));
            return res;
        });
        on("webapp/delLetterInbox", r -> {
            JsonObject m = find("messages", "id", r.i("id"));
            if (m == null || gi(m, "userId") != r.uid()) {
                return fail("消息不存在");
            }
            remove("messages", m);
            return ok("删除成功", null);
        });
        on("webapp/feedback/add", r -> {
            if (r.s("feedback.content").isEmpty()) {
                return fail("请输入反馈内容");
            }
            add("feedbacks", "id", o("userId", r.uid(), "content", r.s("feedback.content"), "contacts", r.s("feedback.contacts"), "addTime", now()));
            return ok("提交成功，感谢您的反馈", null);
        });
        on("webapp/toAppInvite", r -> {
            if (user(r) == null) {
                return NEED_LOGIN;
            }
            JsonObject inv = profile("invite");
            return ok(o("inviteImg", gs(inv, "inviteImg"), "invite", inv, "serviceSwitch", profile("serviceSwitch")));
        });
    }

    // ---------------------------------------------------------------- exams

    private List<JsonObject> questionsOf(JsonObject paper) {
        return questionsOf(paper, "questionIds");
    }

    // The questions a paper lists, or the sub-questions (subQstIds) of a comprehensive question.
    private List<JsonObject> questionsOf(JsonObject x, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : StubServer.arr(x, key)) {
            JsonObject q = find("questions", "qstId", e.getAsInt());
            if (q != null) {
                l.add(q);
            }
        }
        return l;
    }

    // The papers of an exam package (paperIds).
    private List<JsonObject> packagePapers(JsonObject p) {
        return where("papers", x -> hasId(p, "paperIds", gi(x, "id")));
    }

    // Free, bought, in a bought exam package, or of a member type the user holds.
    private boolean ownsPaper(JsonObject u, JsonObject p) {
        return gd(p, "sellingPrice") == 0 || u != null && (hasId(u, "papers", gi(p, "id")) || vip(u, p)
                || where("papers", k -> hasId(k, "paperIds", gi(p, "id")) && hasId(u, "papers", gi(k, "id"))).size() > 0);
    }

    // The user holds an unexpired membership of the paper's member type.
    private boolean vip(JsonObject u, JsonObject p) {
        return u != null && memberEnd(gi(u, "userId"), gi(p, "memberTypeId")).compareTo(now()) > 0;
    }

    // The records of the paper that were handed in.
    private List<JsonObject> handedIn(JsonObject p) {
        return where("paperRecords", x -> gi(x, "epId") == gi(p, "id") && gi(x, "status") == 1);
    }

    // The users who handed the paper in, latest first, each once.
    private List<JsonObject> takers(JsonObject p) {
        return sorted(handedIn(p), "addTime").stream()
                .map(x -> gi(x, "userId")).distinct().map(id -> userView(find("users", "userId", id))).collect(Collectors.toList());
    }

    private JsonObject paperView(JsonObject p, JsonObject u) {
        JsonObject v = copy(p, "questionIds", "paperIds", "bargain");
        int n = StubServer.arr(p, "questionIds").size() + packagePapers(p).stream().mapToInt(x -> StubServer.arr(x, "questionIds").size()).sum();
        JsonObject s = subjectName(gi(p, "subjectId"));
        v.addProperty("qstCount", n);
        v.addProperty("questionNum", n);
        v.addProperty("bargainCount", 0);
        v.addProperty("title", gs(p, "name"));
        v.addProperty("subjectName", gs(s, "subjectName"));
        v.addProperty("enroll", u != null && hasId(u, "enrolled", gi(p, "id")));
        v.addProperty("actualJoinNum", gi(p, "joinNum"));
        v.addProperty("sellNumber", gi(p, "joinNum"));
        v.addProperty("buttonTitle", ownsPaper(u, p) ? "开始考试" : "立即购买");
        v.addProperty("shareUrl", "/front/exam/" + gi(p, "id"));
        v.addProperty("virtualSell", gi(p, "joinNum"));
        for (String k : new String[]{"startExamTime", "endExamTime", "timeType"}) {
            if (!p.has(k)) {
                v.addProperty(k, "");
            }
        }
        return v;
    }

    private JsonObject note(int uid, int qstId) {
        for (JsonObject n : all("notes")) {
            if (gi(n, "userId") == uid && gi(n, "qstId") == qstId) {
                return n;
            }
        }
        return null;
    }

    // Whether an answer is right: the letters of a choice, one line of isAsr a blank (as the result screen compares), a short answer's text.
    private static boolean right(JsonObject q, String a) {
        String asr = gs(q, "isAsr");
        return !a.isEmpty() && (gi(q, "qstType") == 7 ? asr.equals(String.join("\n", a.split(",", -1)) + "\n")
                : gi(q, "qstType") == 6 ? asr.trim().equalsIgnoreCase(a.trim()) : asr.equals(a.replace(",", "")));
    }

    private JsonObject questionView(JsonObject q, int uid, Map<String, String> answers) {
        JsonObject v = copy(q, "options", "subjectId", "subQstIds");
        int id = gi(q, "qstId");
        JsonArray opts = new JsonArray();
        for (JsonElement e : StubServer.arr(q, "options")) {
            JsonObject op = e.getAsJsonObject().deepCopy();
            op.addProperty("optAnswer", gs(q, "isAsr"));
            op.addProperty("qstType", gi(q, "qstType"));
            op.addProperty("optOrderNum", where("paperRecords", x -> x.has("answers") // the answers that hold this option
                    && gs(x.getAsJsonObject("answers"), String.valueOf(id)).contains(gs(op, "optOrder"))).size());
            opts.add(op);
        }
        JsonObject u = find("users", "userId", uid);
        JsonObject pt = find("points", "id", gi(q, "pointId"));
        JsonObject n = note(uid, id);
        v.addProperty("id", id);
        v.add("options", opts);
        v.addProperty("optAnswer", gs(q, "isAsr"));
        boolean fill = gi(q, "qstType") == 7;
        String a = answers == null || !answers.containsKey(String.valueOf(id)) ? "" : answers.get(String.valueOf(id));
        v.add("fillList", j(fill ? java.util.Arrays.asList(gs(q, "isAsr").split("\n")) : List.of()));
        v.add("userFillList", j(fill && !a.isEmpty() ? java.util.Arrays.asList(a.split(",", -1)) : List.of()));
        v.add("queryQuestionList", j(questionsOf(q, "subQstIds").stream().map(s -> questionView(s, uid, answers)).collect(Collectors.toList())));
        v.addProperty("favoritesId", u != null && hasId(u, "qstFavorites", id) ? id : 0);
        v.addProperty("paperMiddleId", gi(q, "qstType"));
        v.addProperty("pointName", gs(pt, "name"));
        v.addProperty("noteContent", n == null ? "" : gs(n, "noteContent"));
        if (answers != null && answers.containsKey(String.valueOf(id))) {
            v.addProperty("userAnswer", a);
            v.addProperty("status", !a.isEmpty() && !right(q, a) ? 1 : 0); // 1: answered wrong
        }
        return v;
    }

    private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "判断题", "综合题", "不定项", "简答题", "填空题"};

    private JsonObject answerEntity(JsonObject p, int uid, JsonObject rec) {
        Map<String, String> answers = new HashMap<>();
        if (rec != null) {
            rec.getAsJsonObject("answers").entrySet().forEach(e -> answers.put(e.getKey(), e.getValue().getAsString()));
        }
        Map<Integer, List<JsonObject>> byType = new java.util.TreeMap<>();
        for (JsonObject q : questionsOf(p)) {
            byType.computeIfAbsent(gi(q, "qstType"), k -> new ArrayList<>()).add(questionView(q, uid, answers));
        }
        List<JsonObject> middles = new ArrayList<>();
        byType.forEach((t, qs) -> middles.add(o("id", t, "name", TYPE_NAMES[Math.min(t, 7)], "title", TYPE_NAMES[Math.min(t, 7)],
                "type", t, "qstMiddleList", qs)));
        JsonObject paper = o("id", gi(p, "id"), "name", gs(p, "name"), "qstCount", StubServer.arr(p, "questionIds").size(),
                "subjectId", gi(p, "subjectId"), "replyTime", gi(p, "replyTime"));
        JsonObject type = find("paperTypes", "id", gi(p, "type")); // the rules of the paper's type: pause, nextTime, answerPublish, collect
        type = type == null ? null : copy(type);
        if (type != null) {
            type.addProperty("describtion", gs(p, "info"));
        }
        return o("examPaper", paper, "paperRecord", rec == null ? null : copy(rec, "answers"), "paperType", type, "paperMiddleList", middles);
    }

    private JsonObject paperFor(Req r, String key) {
        return find("papers", "id", r.i(key));
    }

    // A paper record: answers (record[i].qstIdsLite / userAnswer and sub-questions), score, and optype 0 = handed in.
    private JsonObject submit(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return NEED_LOGIN;
        }
        int paperId = r.i("paperRecord.epId") > 0 ? r.i("paperRecord.epId") : r.i("paperId");
        JsonObject p = find("papers", "id", paperId);
        if (p == null) {
            return fail("试卷不存在");
        }
        JsonObject ans = new JsonObject();
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            String k = e.getKey();
            if (k.matches("record\\[\\d+]\\.qstIdsLite")) {
                ans.addProperty(e.getValue(), r.s(k.replace("qstIdsLite", "userAnswer")).replace("null", ""));
            } else if (k.matches("record\\[\\d+]\\.queryQuestionList\\[\\d+]\\.id")) {
                ans.addProperty(e.getValue(), r.s(k.replaceAll("\\.id$", ".userAnswer")).replace("null", ""));
            }
        }
        int correct = 0, done = 0;
        double score = 0, total = 0, subjective = 0;
        for (JsonObject q : questionsOf(p)) { // a comprehensive question is scored by its sub-questions
            boolean all = true, any = false;
            for (JsonObject s : gi(q, "qstType") == 4 ? questionsOf(q, "subQstIds") : List.of(q)) {
                String a = gs(ans, gs(s, "qstId"));
                total += gd(s, "score");
                any |= !a.isEmpty();
                all &= right(s, a);
                if (right(s, a) && gi(s, "qstType") == 6) {
                    subjective += gd(s, "score");
                } else if (right(s, a)) {
                    score += gd(s, "score");
                }
            }
            done += any ? 1 : 0;
            correct += all ? 1 : 0;
            if (any && !all) {
                toggle(u, "errorQsts", gi(q, "qstId"), true);
            }
        }
        JsonObject rec = find("paperRecords", "id", r.i("id"));
        if (rec == null || gi(rec, "userId") != r.uid()) {
            rec = add("paperRecords", "id", o("userId", r.uid(), "epId", paperId, "paperId", paperId));
        }
        int n = StubServer.arr(p, "questionIds").size();
        String status = "0".equals(r.s("optype")) || r.s("optype").isEmpty() ? "1" : "0";
        for (Object[] kv : new Object[][]{{"paperName", gs(p, "name")}, {"subjectId", gi(p, "subjectId")},
                {"testTime", r.i("paperRecord.testTime")}, {"addTime", now()}, {"userScore", num(score + subjective)},
                {"paperScore", num(total)}, {"correctNum", correct}, {"doneCount", done}, {"qstCount", n},
                {"accuracy", n == 0 ? 0 : (double) correct / n}, {"type", r.i("paperRecord.type")}, {"status", Integer.parseInt(status)},
                {"read", "true"}, {"objectiveScore", num(score)}, {"subjectiveScore", num(subjective)}, {"qstrcdId", gi(rec, "id")},
                {"paperTypeTitle", gs(find("paperTypes", "id", gi(p, "type")), "title")}}) {
            rec.add((String) kv[0], j(kv[1]));
        }
        rec.add("answers", ans);
        if ("1".equals(status)) {
            p.addProperty("joinNum", gi(p, "joinNum") + 1);
        }
        return ok("提交成功", gi(rec, "id"));
    }

    private List<JsonObject> progress(int uid, int paperId) {
        return where("orderProgress", x -> gi(x, "userId") == uid && gi(x, "paperId") == paperId);
    }

    private JsonObject practise(JsonObject p, int uid, List<JsonObject> qs, Req r) {
        List<JsonObject> views = qs.stream().map(q -> questionView(q, uid, null)).collect(Collectors.toList());
        JsonObject pg = paged(r, views, "queryQuestionList");
        pg.add("examPaper", o("id", gi(p, "id"), "name", gs(p, "name"), "subjectId", gi(p, "subjectId"), "replyTime", gi(p, "replyTime")));
        return ok(pg);
    }

    private void exam() {
        on("webapp/exam/index", r -> {
            int sid = r.i("subjectId");
            List<JsonObject> papers = where("papers", p -> inSubject(p, sid)).stream().map(p -> paperView(p, null)).collect(Collectors.toList());
            List<JsonObject> hot = new ArrayList<>(papers);
            hot.sort(Comparator.comparingInt((JsonObject x) -> gi(x, "joinNum")).reversed());
            List<JsonObject> subs = where("subjects", s -> gi(s, "parentId") != 0);
            return ok(o("examSubjectList", subs, "hotPaperList", hot, "newPaperList", sorted(papers, "addTime"),
                    "articleList", order(where("articles", a -> gs(a, "type").equals("exam") && inSubject(a, sid)), "")));
        });
        on("webapp/exam/informationList", r -> {
            List<JsonObject> l = order(where("articles", a -> gs(a, "type").equals("exam") && inSubject(a, r.i("subjectId"))), r.s("orderby"));
            JsonObject pg = paged(r, l, "articleList");
            pg.add("sonSubjectList", j(where("subjects", s -> gi(s, "parentId") != 0)));
            pg.add("examSubjectList", j(where("subjects", s -> gi(s, "parentId") != 0)));
            return ok(pg);
        });
        on("webapp/exam/informationDetail", r -> {
            JsonObject a = find("articles", "articleId", r.i("articleId"));
            if (a == null) {
                return fail("文章不存在");
            }
            a.addProperty("clickNum", gi(a, "clickNum") + 1);
            return ok(o("article", copy(a, "content"), "content", gs(a, "content"), "subjectName", subjectName(gi(a, "subjectId"))));
        });
        on("webapp/exam/list", r -> {
            String st = r.s("sellType"), name = r.s("name"), free = r.s("isFree");
            boolean bargainIng = "true".equals(r.s("isBargainIng")); // 可砍价: only papers with a bargain, and the list marks them
            JsonObject u = user(r);
            List<JsonObject> l = where("papers", p -> inSubject(p, r.i("subjectId")) && gs(p, "name").contains(name)
                    && (!"true".equals(free) && !"1".equals(free) || gd(p, "sellingPrice") == 0) && (!bargainIng || p.has("bargain"))
                    && (st.isEmpty() || st.equalsIgnoreCase("ALL") || st.equalsIgnoreCase(gs(p, "sellType")))
                    && (r.i("memberTypeId") <= 0 || gi(p, "memberTypeId") == r.i("memberTypeId"))
                    && (r.i("type") <= 0 || gi(p, "type") == r.i("type")));
            String ord = r.s("order"); // time NEW / ascNew, price DESCENDING / ASCENDING, takers FOLLOW / ascFollow
            if (!ord.isEmpty()) {
                Comparator<JsonObject> by = ord.endsWith("SCENDING") ? Comparator.comparingDouble((JsonObject x) -> gd(x, "sellingPrice"))
                        : ord.toUpperCase().endsWith("FOLLOW") ? Comparator.comparingInt((JsonObject x) -> gi(x, "joinNum"))
                        : Comparator.comparing((JsonObject x) -> gs(x, "addTime"));
                l.sort(ord.startsWith("asc") || ord.equals("ASCENDING") ? by : by.reversed());
            }
            JsonObject pg = paged(r, l.stream().map(p -> paperView(p, u)).collect(Collectors.toList()), "paperList");
            pg.add("queryPaper", o("bargainCount", bargainIng ? l.size() : 0));
            pg.add("memberTypeList", j(all("memberTypes")));
            pg.add("sonSubjectList", j(where("subjects", s -> gi(s, "parentId") != 0)));
            pg.add("sellTypeList", j(List.of(List.of("examPaper", "试卷"), List.of("practiceQuestion", "练习题库"), List.of("passThrough", "闯关"),
                    List.of("examPackage", "考试套餐"), List.of("examTimed", "定时试卷"))));
            pg.add("paperTypeList", j(all("paperTypes")));
            return ok(pg);
        });
        on("webapp/exam/queryMyExam", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            List<JsonObject> l = where("papers", p -> hasId(u, "papers", gi(p, "id")) || hasId(u, "enrolled", gi(p, "id")));
            return ok(paged(r, l.stream().map(p -> paperView(p, u)).collect(Collectors.toList()), "paperList"));
        });
        on("webapp/exam/info", r -> {
            JsonObject p = paperFor(r, "paperId");
            if (p == null) {
                return fail("试卷不存在");
            }
            JsonObject u = user(r);
            List<JsonObject> recs = where("paperRecords", x -> gi(x, "userId") == r.uid() && gi(x, "epId") == gi(p, "id"));
            JsonObject last = recs.isEmpty() ? null : recs.get(recs.size() - 1);
            int times = (int) recs.stream().filter(x -> gi(x, "status") == 1).count();
            return ok(o("queryPaper", paperView(p, u), "isOk", ownsPaper(u, p), "isFavorites", u != null && hasId(u, "paperFavorites", gi(p, "id")),
                    "enroll", u != null && hasId(u, "enrolled", gi(p, "id")), "doPaperRecordNum", times, "joinFrequency", gi(p, "joinFrequency"),
                    "RemainderDoPaperRecordNum", Math.max(0, gi(p, "joinFrequency") - times), "lastPaperRecord", last == null ? 0 : gi(last, "id"),
                    "paperRecord", last == null ? null : copy(last, "answers"), "firstPaperId", gi(p, "id"), "hasVip", vip(u, p),
                    "user", u == null ? null : userView(u), "userList", takers(p),
                    "paperList", packagePapers(p).stream().map(x -> paperView(x, u)).collect(Collectors.toList()),
                    "recommendPaperList", where("papers", x -> gi(x, "id") != gi(p, "id")).stream().map(x -> paperView(x, u)).collect(Collectors.toList()),
                    "packageRecords", new ArrayList<>(), "bargainActivityDto", p.has("bargain") && !ownsPaper(u, p) ? p.get("bargain") : null,
                    "bargainPublishDto", u == null ? null : bargainOf(gi(u, "userId"), gi(p.getAsJsonObject("bargain"), "id"))));
        });
        on("webapp/enrollTimed", r -> {
            JsonObject u = user(r);
            JsonObject p = paperFor(r, "paperId");
            if (u == null || p == null) {
                return u == null ? NEED_LOGIN : fail("试卷不存在");
            }
            if (hasId(u, "enrolled", gi(p, "id"))) {
                return fail("您已报名");
            }
            toggle(u, "enrolled", gi(p, "id"), true);
            return ok("报名成功", null);
        });
        on("webapp/exam/collectPaper", r -> paperFavorite(r, true));
        on("webapp/exam/cancelCollectPaper", r -> paperFavorite(r, false));
        on("webapp/exam/paperAnswer", r -> {
            JsonObject p = paperFor(r, "paperId");
            if (p == null) {
                return fail("试卷不存在");
            }
            if (!ownsPaper(user(r), p)) {
                return fail("请先购买该试卷");
            }
            List<JsonObject> open = where("paperRecords", x -> gi(x, "userId") == r.uid() && gi(x, "epId") == gi(p, "id") && gi(x, "status") == 0);
            return ok(answerEntity(p, r.uid(), open.isEmpty() ? null : open.get(open.size() - 1)));
        });
        on("webapp/examPaperTimed", table.get("webapp/exam/paperAnswer"));
        on("webapp/exam/addPaperRecord", this::submit);
        on("webapp/exam/paperReport", r -> {
            JsonObject rec = find("paperRecords", "id", r.i("paperRecordId"));
            if (rec == null || gi(rec, "userId") != r.uid()) {
                return fail("考试记录不存在");
            }
            return ok(answerEntity(find("papers", "id", gi(rec, "epId")), r.uid(), rec));
        });
        on("webapp/exam/ucExamHistory", r -> {
            List<JsonObject> l = sorted(where("paperRecords", x -> gi(x, "userId") == r.uid()), "addTime");
            List<JsonObject> v = l.stream().map(x -> copy(x, "answers")).collect(Collectors.toList());
            v.forEach(x -> { // the history list shows each record's kind and its last change
                x.addProperty("updateTime", gs(x, "addTime"));
                x.addProperty("sellType", "examPaper");
                x.addProperty("accuracy", Math.round(gd(x, "accuracy") * 100)); // the history entity reads a whole percentage
            });
            return ok(paged(r, v, "queryPaperRecordList"));
        });
        on("webapp/exam/practiceQuestion", r -> {
            JsonObject p = paperFor(r, "id");
            if (p == null) {
                return fail("试卷不存在");
            }
            List<JsonObject> qs = questionsOf(p);
            java.util.Collections.shuffle(qs, random);
            int n = r.i("questionsNum") > 0 ? Math.min(r.i("questionsNum"), qs.size()) : qs.size();
            return practise(p, r.uid(), qs.subList(0, n), r);
        });
        on("webapp/app/getOrderQuestion", r -> {
            JsonObject p = paperFor(r, "paperId");
            return p == null ? fail("试卷不存在") : practise(p, r.uid(), questionsOf(p), r);
        });
        on("webapp/exam/passThrough", r -> {
            JsonObject p = paperFor(r, "id");
            if (p == null) {
                return fail("试卷不存在");
            }
            List<JsonObject> qs = questionsOf(p).stream().map(q -> questionView(q, r.uid(), null)).collect(Collectors.toList());
            List<JsonObject> recs = handedIn(p);
            recs.sort(Comparator.comparingDouble((JsonObject x) -> gd(x, "userScore")).reversed());
            JsonObject champ = recs.isEmpty() ? null : find("users", "userId", gi(recs.get(0), "userId"));
            return ok(o("examPaper", o("id", gi(p, "id"), "subjectId", gi(p, "subjectId"), "name", gs(p, "name")),
                    "passThroughMiddleList", List.of(o("queryQuestionList", qs, "replyTime", gi(p, "replyTime"))),
                    "championUser", champ == null ? null : userView(champ), // the champion's record gives 擂主用时
                    "queryPaperRecord", recs.isEmpty() ? o("testTime", 0) : copy(recs.get(0), "answers"), "userList", takers(p)));
        });
        on("webapp/exam/questionInfo", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : r.s("qstIds").split(",")) {
                JsonObject q = find("questions", "qstId", id.trim());
                if (q != null) {
                    l.add(questionView(q, r.uid(), null));
                }
            }
            if (r.i("random") > 0 && l.size() > r.i("random")) {
                java.util.Collections.shuffle(l, random);
                l = new ArrayList<>(l.subList(0, r.i("random")));
            }
            return l.isEmpty() ? fail("没有试题") : ok(l);
        });
        on("webapp/exam/queryQuestionAnalysis", r -> {
            JsonObject q = find("questions", "qstId", r.i("qstId"));
            if (q == null) {
                return fail("试题不存在");
            }
            JsonObject n = note(r.uid(), r.i("qstId"));
            return ok(o("pointName", gs(find("points", "id", gi(q, "pointId")), "name"), "qstAnalyze", gs(q, "qstAnalyze"),
                    "isAsr", gs(q, "isAsr"), "examNote", n == null ? "" : n));
        });
        on("webapp/exam/addOrUpdNote", r -> {
            if (user(r) == null) {
                return NEED_LOGIN;
            }
            if (r.s("noteContent").isEmpty()) {
                return fail("笔记不能为空");
            }
            JsonObject n = note(r.uid(), r.i("qstId"));
            if (n == null) {
                n = add("notes", "id", o("userId", r.uid(), "qstId", r.i("qstId")));
            }
            n.addProperty("noteContent", r.s("noteContent"));
            return ok("保存成功", null);
        });
        on("webapp/exam/toFavorite", r -> qstFavorite(r, true));
        on("webapp/exam/notFavorite", r -> qstFavorite(r, false));
        on("webapp/exam/addQuestErrorCheck", r -> {
            if (r.s("content").isEmpty()) {
                return fail("请输入纠错内容");
            }
            add("errorChecks", "id", o("userId", r.uid(), "qstId", r.i("qstId"), "content", r.s("content")));
            return ok("提交成功", null);
        });
        on("webapp/orderProblom/submitRecord", r -> {
            if (progress(r.uid(), r.i("paperId")).stream().noneMatch(x -> gi(x, "questionId") == r.i("questionId"))) {
                add("orderProgress", "id", o("userId", r.uid(), "paperId", r.i("paperId"), "questionId", r.i("questionId")));
            }
            return ok("记录成功", null);
        });
        on("webapp/resetQuestion", r -> {
            progress(r.uid(), r.i("paperId")).forEach(x -> remove("orderProgress", x));
            return ok("重置成功", null);
        });
        on("webapp/practiceQuestion/orderProblem", r -> {
            JsonObject p = paperFor(r, "paperId");
            if (p == null) {
                return fail("试卷不存在");
            }
            List<Integer> nums = new ArrayList<>();
            List<String> done = new ArrayList<>();
            List<JsonElement> ids = new ArrayList<>();
            StubServer.arr(p, "questionIds").forEach(ids::add);
            for (int i = 0; i < ids.size(); i++) {
                nums.add(i + 1);
                int qid = ids.get(i).getAsInt();
                if (progress(r.uid(), gi(p, "id")).stream().anyMatch(x -> gi(x, "questionId") == qid)) {
                    done.add(String.valueOf(i + 1));
                }
            }
            return ok(o("userQUestions", String.join(",", done), "titleNumber", List.of(o("number", nums))));
        });
        on("webapp/exam/ucExamError", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            List<JsonObject> wrong = where("questions", q -> hasId(u, "errorQsts", gi(q, "qstId")));
            int pid = r.i("pointId");
            List<JsonObject> l = new ArrayList<>();
            if (pid <= 0) {
                for (JsonObject s : where("subjects", s -> wrong.stream().anyMatch(q -> gi(q, "subjectId") == gi(s, "subjectId")))) {
                    l.add(o("id", gi(s, "subjectId"), "name", gs(s, "subjectName")));
                }
            } else {
                for (JsonObject pt : where("points", x -> gi(x, "subjectId") == pid)) {
                    List<String> qids = wrong.stream().filter(q -> gi(q, "pointId") == gi(pt, "id")).map(q -> gs(q, "qstId")).collect(Collectors.toList());
                    if (!qids.isEmpty()) {
                        l.add(o("id", gi(pt, "id"), "name", gs(pt, "name"), "errorQstCount", qids.size(), "errorQstIds", String.join(",", qids)));
                    }
                }
            }
            return ok(l);
        });
        on("webapp/exam/deleteErrorQst", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            for (String id : r.s("qstIds").split(",")) {
                toggle(u, "errorQsts", (int) parse(id.trim()), false);
            }
            return ok("删除成功", null);
        });
    }

    private JsonObject paperFavorite(Req r, boolean on) {
        JsonObject u = user(r);
        if (u == null) {
            return NEED_LOGIN;
        }
        if (hasId(u, "paperFavorites", r.i("paperId")) == on) {
            return fail(on ? "已收藏" : "没有收藏");
        }
        toggle(u, "paperFavorites", r.i("paperId"), on);
        return ok(on ? "收藏成功" : "取消收藏成功", null);
    }

    private JsonObject qstFavorite(Req r, boolean on) {
        JsonObject u = user(r);
        if (u == null) {
            return NEED_LOGIN;
        }
        toggle(u, "qstFavorites", r.i("qstId"), on);
        return ok(on ? "收藏成功" : "取消收藏成功", on ? r.i("qstId") : 0);
    }

    // ---------------------------------------------------------------- classes

    private JsonObject userBrief(int uid) {
        JsonObject u = find("users", "userId", uid);
        return o("userId", uid, "displayName", u == null ? "" : gs(u, "displayName"), "userName", u == null ? "" : gs(u, "displayName"),
                "picImg", u == null ? "" : gs(u, "picImg"), "showName", u == null ? "" : gs(u, "displayName"));
    }

    private JsonObject circleView(JsonObject c, int viewer) {
        JsonObject v = copy(c, "likeUsers");
        merge(v, userBrief(gi(c, "userId")));
        v.addProperty("likeNum", StubServer.arr(c, "likeUsers").size());
        v.addProperty("isAddLike", hasId(c, "likeUsers", viewer) ? 1 : 0);
        v.addProperty("commentNum", where("comments", x -> gi(x, "otherId") == gi(c, "id") && gi(x, "type") == 12).size());
        return v;
    }

    private static void merge(JsonObject to, JsonObject from) {
        from.entrySet().forEach(e -> to.add(e.getKey(), e.getValue()));
    }

    private List<Integer> clockDays(int uid, int classId, String month) {
        List<Integer> l = new ArrayList<>();
        for (JsonObject x : where("clocks", x -> gi(x, "userId") == uid && gi(x, "classId") == classId && gs(x, "addTime").startsWith(month))) {
            l.add(Integer.parseInt(gs(x, "addTime").substring(8, 10)));
        }
        return l;
    }

    // Every open chat of the class hears the message: event class_comment_<classId><roomKey>, a JSON string.
    private void pushChat(Req r) {
        StubServer.push("class_comment_" + r.i("otherId") + gs(profile("socket"), "roomKey"), o("content", r.s("content"),
                "picImg", r.s("picImg"), "showName", r.s("showName"), "userId", r.uid()).toString());
    }

    private void clazz() {
        on("webapp/front/classinfo", r -> {
            JsonObject c = course(r.i("classId"));
            if (c == null || !"CLASS".equals(gs(c, "sellType"))) {
                return fail("班级不存在");
            }
            JsonObject u = user(r);
            JsonObject cv = courseView(c);
            cv.addProperty("clockNum", where("clocks", x -> gi(x, "classId") == gi(c, "courseId")).size());
            List<JsonObject> content = new ArrayList<>();
            for (JsonObject pc : packageCourses(c)) {
                List<JsonObject> ks = new ArrayList<>();
                for (JsonElement ch : StubServer.arr(pc, "chapters")) {
                    JsonObject k = copy(ch.getAsJsonObject(), "kpointList");
                    k.add("childKpoints", StubServer.arr(ch.getAsJsonObject(), "kpointList"));
                    ks.add(k);
                }
                content.add(o("type", gs(pc, "sellType"), "courseId", gi(pc, "courseId"), "courseName", gs(pc, "courseName"), "kpointList", ks));
            }
            return ok(o("isok", owns(u, c), "course", cv, "teacherList", teachers(c), "classContent", content,
                    "certificate", o("templateImg", gs(c, "templateImg")), "bargainActivityDto", c.has("bargain") && !owns(u, c) ? c.get("bargain") : null,
                    "bargainPublishDto", u == null ? null : bargainOf(gi(u, "userId"), gi(c.getAsJsonObject("bargain"), "id"))));
        });
        on("webapp/addClassClock", r -> {
            JsonObject u = user(r);
            if (u == null || !hasId(u, "courses", r.i("classId"))) {
                return fail(u == null ? "请先登录" : "您还未加入该班级");
            }
            String today = now().substring(0, 10);
            if (!where("clocks", x -> gi(x, "userId") == r.uid() && gi(x, "classId") == r.i("classId") && gs(x, "addTime").startsWith(today)).isEmpty()) {
                return fail("今天已经签到过了");
            }
            add("clocks", "id", o("userId", r.uid(), "classId", r.i("classId"), "addTime", now()));
            return ok("签到成功", null);
        });
        on("webapp/classClockRank", r -> {
            String day = r.s("queryTime").isEmpty() ? now().substring(0, 10) : r.s("queryTime");
            List<JsonObject> l = where("clocks", x -> gi(x, "classId") == r.i("classId") && gs(x, "addTime").startsWith(day));
            l.sort(Comparator.comparing((JsonObject x) -> gs(x, "addTime")));
            List<JsonObject> ranks = new ArrayList<>();
            JsonObject my = null;
            for (int i = 0; i < l.size(); i++) {
                JsonObject v = userBrief(gi(l.get(i), "userId"));
                v.addProperty("addTime", millis(gs(l.get(i), "addTime")));
                v.addProperty("rank", i + 1);
                ranks.add(v);
                if (gi(l.get(i), "userId") == r.uid()) {
                    my = v;
                }
            }
            return ok(o("clockList", ranks, "myClock", my));
        });
        on("webapp/myClassClock", r -> {
            String month = r.s("queryTime").length() >= 7 ? r.s("queryTime").substring(0, 7) : now().substring(0, 7);
            return ok(o("clockList", clockDays(r.uid(), r.i("classId"), month),
                    "clockNum", where("clocks", x -> gi(x, "userId") == r.uid() && gi(x, "classId") == r.i("classId")).size()));
        });
        on("webapp/classChatList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : where("chats", x -> gi(x, "classId") == r.i("otherId"))) {
                JsonObject v = c.deepCopy();
                merge(v, userBrief(gi(c, "userId")));
                l.add(v);
            }
            return ok(paged(r, l, "chatList"));
        });
        on("webapp/addComment", r -> {
            if (!r.p.containsKey("pCommentId")) {
                if (user(r) == null || r.s("content").isEmpty()) {
                    return fail(user(r) == null ? "请先登录" : "内容不能为空");
                }
                add("chats", "id", o("classId", r.i("otherId"), "userId", r.uid(), "content", r.s("content"), "addTime", now()));
                pushChat(r);
                return ok("发送成功", null);
            }
            return addComment(r, r.i("type"), r.i("otherId"), r.i("pCommentId"));
        });
        on("webapp/circleList", r -> {
            if (r.i("id") > 0) {
                JsonObject c = find("circles", "id", r.i("id"));
                return c == null ? fail("动态不存在") : ok(o("circleList", List.of(circleView(c, r.i("selectUserId"))),
                        "page", paged(r, new ArrayList<>(), "x").get("page")));
            }
            List<JsonObject> l = sorted(where("circles", x -> gi(x, "classId") == r.i("classId")), "addTime");
            return ok(paged(r, l.stream().map(x -> circleView(x, r.i("selectUserId"))).collect(Collectors.toList()), "circleList"));
        });
        on("webapp/myCircle", r -> {
            List<JsonObject> l = sorted(where("circles", x -> gi(x, "userId") == r.uid()
                    && (r.i("classId") <= 0 || gi(x, "classId") == r.i("classId"))), "addTime");
            return ok(paged(r, l.stream().map(x -> circleView(x, r.uid())).collect(Collectors.toList()), "circleList"));
        });
        on("webapp/addCircle", r -> {
            if (user(r) == null) {
                return NEED_LOGIN;
            }
            if (r.s("words").isEmpty() && r.s("images").isEmpty()) {
                return fail("内容不能为空");
            }
            JsonElement imgs = r.s("images").startsWith("[") ? new com.google.gson.JsonParser().parse(r.s("images")) : new JsonArray();
            add("circles", "id", o("classId", r.i("classId"), "userId", r.uid(), "words", r.s("words"), "imageList", imgs,
                    "addTime", now(), "likeUsers", new ArrayList<>()));
            return ok("发布成功", null);
        });
        on("webapp/delCircle", r -> {
            JsonObject c = find("circles", "id", r.i("circleId"));
            if (c == null) {
                return fail("动态不存在");
            }
            remove("circles", c);
            return ok("删除成功", null);
        });
        on("webapp/addPraiseCount", r -> {
            JsonObject c = find("circles", "id", r.i("targetId"));
            if (c == null || user(r) == null) {
                return fail(c == null ? "动态不存在" : "请先登录");
            }
            boolean liked = hasId(c, "likeUsers", r.uid());
            toggle(c, "likeUsers", r.uid(), !liked);
            return ok(liked ? "取消点赞" : "点赞成功", StubServer.arr(c, "likeUsers").size());
        });
        on("webapp/circleRelate", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : all("circles")) {
                // 3: a comment on my post; 4: a reply to my comment (circle comments are type 12).
                for (JsonObject cm : where("comments", x -> gi(x, "otherId") == gi(c, "id") && gi(x, "type") == 12 && gi(x, "userId") != r.uid()
                        && (gi(x, "pCommentId") == 0 ? gi(c, "userId") == r.uid() : gi(find("comments", "commentId", gi(x, "pCommentId")), "userId") == r.uid()))) {
                    JsonObject v = o("addTime", gs(cm, "addTime"), "words", gs(c, "words"), "type", gi(cm, "pCommentId") == 0 ? 3 : 4, "content", gs(cm, "content"));
                    v.addProperty("displayName", gs(userBrief(gi(cm, "userId")), "displayName"));
                    l.add(v);
                }
            }
            return ok(paged(r, sorted(l, "addTime"), "circleRelateList"));
        });
        on("image/appupload2", r -> {
            List<String> urls = new ArrayList<>();
            // Unlike a real upload, no file content is kept: only the count of files is read, and
            // each file gets a path built from the current time and its index.
            for (int i = 0; i < r.files; i++) {
                urls.add("/images/upload/" + System.currentTimeMillis() + "_" + i + ".jpg");
            }
            return r.files == 0 ? o("error", 1, "message", "请选择图片") : o("error", 0, "message", "", "url", urls);
        });
    }

    // ---------------------------------------------------------------- points mall and addresses

    private JsonObject goodsView(JsonObject g) {
        JsonObject v = copy(g, "models");
        v.addProperty("id", gs(g, "courseId"));
        List<JsonObject> models = new ArrayList<>();
        for (JsonElement e : StubServer.arr(g, "models")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("commodityId", gs(g, "courseId"));
            models.add(m);
        }
        v.add("commodityModelNumbers", j(models));
        return v;
    }

    private JsonObject model(JsonObject g, String id) {
        for (JsonElement e : StubServer.arr(g, "models")) {
            if (gs(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject addressView(JsonObject a) {
        JsonObject v = a.deepCopy();
        String prov = gs(find("cities", "id", gi(a, "provinceId")), "name");
        String city = gs(find("cities", "id", gi(a, "cityId")), "name");
        String town = gs(find("cities", "id", gi(a, "townId")), "name");
        v.addProperty("province", prov);
        v.addProperty("city", city);
        v.addProperty("county", town);
        v.addProperty("area", town);
        v.addProperty("details", gs(a, "address"));
        v.addProperty("address", prov + " " + city + " " + town + " " + gs(a, "address"));
        return v;
    }

    private List<JsonObject> addresses(int uid) {
        return where("addresses", x -> gi(x, "userId") == uid).stream().map(this::addressView).collect(Collectors.toList());
    }

    private JsonObject saveAddress(Req r, JsonObject a) {
        if (r.s("name").isEmpty() || !r.s("phone").matches("1\\d{10}") || r.s("details").isEmpty()) {
            return fail("请填写完整的收货信息");
        }
        a.addProperty("name", r.s("name"));
        a.addProperty("phone", r.s("phone"));
        a.addProperty("provinceId", place(r.s("province"), 1));
        a.addProperty("cityId", place(r.s("city"), 2));
        a.addProperty("townId", place(r.s("area"), 3));
        a.addProperty("address", r.s("details"));
        return ok("保存成功", o("addressList", addresses(r.uid())));
    }

    // A place comes as its id (picked on the wheel) or, when an edit keeps the old one, as its name.
    private int place(String v, int level) {
        if (v.matches("\\d+")) {
            return Integer.parseInt(v);
        }
        List<JsonObject> l = where("cities", x -> gi(x, "arealevel") == level && gs(x, "name").equals(v));
        return l.isEmpty() ? 0 : gi(l.get(0), "id");
    }

    private void mall() {
        on("webapp/front/commodity/index", r -> {
            // The first section is the virtual goods (commodityClass 1), the second the physical ones.
            Map<Boolean, List<JsonObject>> goods = all("goods").stream().map(this::goodsView)
                    .collect(Collectors.partitioningBy(g -> "1".equals(gs(g, "commodityClass"))));
            return ok(o("websiteImageList", where("images", x -> gi(x, "typeId") == 40), "commodityDtoListOne", goods.get(true),
                    "commodityDtoListTwo", goods.get(false), "websiteCommodityList", all("goodsClasses")));
        });
        on("webapp/front/commodity/list", r -> {
            String cls = r.s("commodityClass");
            List<JsonObject> l = where("goods", g -> cls.isEmpty() || "0".equals(cls) || cls.equals(gs(g, "commodityClass")));
            return ok(paged(r, l.stream().map(this::goodsView).collect(Collectors.toList()), "commodityDtoList"));
        });
        on("webapp/front/commodity/info", r -> {
            JsonObject g = find("goods", "courseId", r.s("id").isEmpty() ? r.s("goodsid") : r.s("id"));
            return g == null ? fail("商品不存在") : ok(o("commodity", goodsView(g)));
        });
        on("webapp/commdity/verify", r -> {
            JsonObject g = find("goods", "courseId", r.s("goodsid").isEmpty() ? r.s("courseId") : r.s("goodsid"));
            JsonObject u = user(r);
            if (g == null || u == null) {
                return g == null ? fail("商品不存在") : NEED_LOGIN;
            }
            int count = Math.max(1, r.i("count"));
            JsonObject m = model(g, r.s("number"));
            if ((m != null ? gi(m, "sellAmount") : gi(g, "pageBuycount")) < count) {
                return fail("库存不足");
            }
            if (gi(u, "integral") < gi(g, "integralPrice") * count) {
                return fail("积分不足");
            }
            return ok(o("count", count, "number", r.s("number")));
        });
        on("webapp/commdity/order/info", r -> {
            JsonObject g = find("goods", "courseId", r.s("courseId"));
            JsonObject u = user(r);
            if (g == null || u == null) {
                return g == null ? fail("商品不存在") : NEED_LOGIN;
            }
            int count = Math.max(1, r.i("count"));
            JsonObject m = model(g, r.s("number"));
            List<JsonObject> addr = addresses(r.uid());
            addr.sort(Comparator.comparing((JsonObject a) -> !"default".equals(gs(a, "status"))));
            JsonObject dto = goodsView(g);
            dto.addProperty("amount", count);
            return ok(o("commodityDto", dto, "count", String.valueOf(count), "money", num(gd(g, "currentPrice") * count),
                    "integral", gi(g, "integralPrice") * count, "userAccount", o("integralAmount", gi(u, "integral")),
                    "userAddressList", addr, "modelNumber", m == null ? o("id", "") : m));
        });
        on("webapp/myConversionRecord", r -> ok(paged(r, sorted(where("mallOrders", x -> gi(x, "userId") == r.uid()), "payTime"), "orderList")));
        on("webapp/my/myIntegral", r -> {
            JsonObject pg = paged(r, sorted(where("integralLog", x -> gi(x, "userId") == r.uid()), "createTime"), "accList");
            JsonObject u = user(r);
            // The app matches a record's integralType against these names and shows the description.
            pg.add("integralTypeList", j(List.of(o("name", "REGISTER", "description", "注册赠送"),
                    o("name", "COMMODITY", "description", "积分兑换商品"))));
            pg.addProperty("integralAmount", u == null ? 0 : gi(u, "integral"));
            return ok(pg);
        });
        on("webapp/my/address", r -> user(r) == null ? NEED_LOGIN : ok(o("addressList", addresses(r.uid()))));
        on("webapp/address/add", r -> {
            if (user(r) == null) {
                return NEED_LOGIN;
            }
            JsonObject a = o("userId", r.uid(), "status", addresses(r.uid()).isEmpty() ? "default" : "normal");
            JsonObject res = saveAddress(r, a);
            if (res.get("success").getAsBoolean()) {
                add("addresses", "id", a);
                res = ok("保存成功", o("addressList", addresses(r.uid())));
            }
            return res;
        });
        on("webapp/address/edit", r -> {
            JsonObject a = find("addresses", "id", r.i("id"));
            return a == null || gi(a, "userId") != r.uid() ? fail("地址不存在") : saveAddress(r, a);
        });
        on("webapp/address/del", r -> {
            JsonObject a = find("addresses", "id", r.i("id"));
            if (a == null || gi(a, "userId") != r.uid()) {
                return fail("地址不存在");
            }
            remove("addresses", a);
            return ok("删除成功", o("addressList", addresses(r.uid())));
        });
        on("webapp/settings/defualtAddress", r -> {
            JsonObject a = find("addresses", "id", r.i("id"));
            if (a == null || gi(a, "userId") != r.uid()) {
                return fail("地址不存在");
            }
            where("addresses", x -> gi(x, "userId") == r.uid()).forEach(x -> x.addProperty("status", "normal"));
            a.addProperty("status", "default");
            return ok("设置成功", o("addressList", addresses(r.uid())));
        });
        on("webapp/address/city/list", r -> ok(o("addressList", all("cities"))));
        on("webapp/my/signCenter", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return NEED_LOGIN;
            }
            int uid = r.uid();
            String today = now().substring(0, 10);
            Predicate<JsonObject> mineToday = x -> gi(x, "userId") == uid && (gs(x, "addTime") + gs(x, "payTime")).startsWith(today);
            List<JsonObject> novice = List.of(task("", "完善个人资料", 20, 1, gs(u, "picImg").isEmpty() ? 0 : 1),
                    task("", "首次兑换商品", 50, 1, where("mallOrders", x -> gi(x, "userId") == uid).size()));
            List<JsonObject> day = List.of(task("1", "班级签到", 5, 1, where("clocks", mineToday).size()),
                    task("2", "发表评论", 2, 3, where("comments", mineToday).size()),
                    task("3", "购买课程", 10, 1, where("orders", x -> mineToday.test(x) && "SUCCESS".equals(gs(x, "states"))).size()),
                    task("4", "兑换商品", 10, 1, where("mallOrders", mineToday).size()));
            return ok(o("intrgralInfo", o("noviceJob", novice, "dayJob", day)));
        });
    }

    // One points task of the sign-in centre: done when today's (or, for novice tasks, all-time) count reaches jobNum.
    private static JsonObject task(String id, String name, int integral, int jobNum, int done) {
        return o("id", id, "name", name, "integral", integral, "jobNum", jobNum, "progressNum", Math.min(done, jobNum),
                "icon", "", "progress", done >= jobNum);
    }
}
