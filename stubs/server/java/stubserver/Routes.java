/*
 * The paths of the backend stand-in (see StubServer): each path of httpserver/ApiServer that the app's
 * presenters call, mapped to a query, a detail, a per-user set or a record over the seed data.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Handler;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.arr;
import static stubserver.StubServer.dbl;
import static stubserver.StubServer.holds;
import static stubserver.StubServer.mark;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class Routes {
    /**
     * Shared by every handler that answers yes or no, and passed to mark as the in-set and
     * not-in-set values wherever a flag must be a JSON boolean rather than the "1"/"0" strings
     * used for topics and voices.
     */
    private static final JsonPrimitive TRUE = new JsonPrimitive(true);
    private static final JsonPrimitive FALSE = new JsonPrimitive(false);

    /**
     * The one server whose routes, seed data, config, random source and sessions all handlers
     * below use.
     */
    private final StubServer s;

    private Routes(StubServer s) {
        this.s = s;
    }

    static void install(StubServer s) {
        // The groups only call on() with distinct paths, so the order of these calls decides
        // nothing.
        Routes r = new Routes(s);
        r.startup();
        r.newsletters();
        r.articles();
        r.columns();
        r.subjects();
        r.user();
        r.member();
        r.market();
        r.people();
    }

    private void on(String path, Handler h) {
        s.routes.put(path, h);
    }

    /** A text answer: the app's converter reads data as text and parses it again, so it is sent quoted. */
    private static JsonPrimitive text(String t) {
        // For example, text("success") holds the string with its quotes inside, so the app's
        // second parse of that text yields success.
        return new JsonPrimitive(StubServer.GSON.toJson(t));
    }

    private static JsonObject obj(Object... kv) {
        // Keys and values alternate, so kv needs an even length and a String at each even index;
        // otherwise kv[i + 1] or the cast throws. JsonElements are added as they are, not copied.
        // Numbers and Booleans become JSON numbers and booleans, null becomes JSON null, and
        // anything else goes through String.valueOf: obj("a", 1, "b", null, "c", 'x') gives
        // {"a":1,"b":null,"c":"x"}.
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
        }
        return o;
    }

    /** The bottom tab set as one object: each tab's checked and unchecked icon, the two text colours. */
    private JsonObject bottomTabs() {
        JsonObject o = new JsonObject();
        List<JsonObject> tabs = s.all("tabs");
        // Tabs are numbered from 1 in the order s.all returns them, so three tabs give
        // tabSelected1 to tabSelected3 and tabUnselected1 to tabUnselected3.
        for (int i = 0; i < tabs.size(); i++) {
            o.addProperty("tabSelected" + (i + 1), str(tabs.get(i), "checkImg"));
            o.addProperty("tabUnselected" + (i + 1), str(tabs.get(i), "uncheckImg"));
        }
        // The two colours come from the first tab alone, and an empty tab list answers {} with no
        // colour keys.
        if (!tabs.isEmpty()) {
            o.addProperty("tabTextcolor", str(tabs.get(0), "textColor"));
            o.addProperty("tabUntextcolor", str(tabs.get(0), "untextColor"));
        }
        return o;
    }

    private JsonObject cfgObj(String key) {
        JsonElement e = s.cfg.get(key);
        // A copy, so a caller that adds to the answer does not change s.cfg. A missing key, or a
        // value that is not an object, gives an empty object.
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** The item of that kind whose field equals the (required) parameter; an id like "12_1" counts as 12. */
    private JsonObject one(Req r, String kind, String param, String field) {
        String id = r.need(param);
        JsonObject o = s.find(kind, field, id);
        // Only the part before the first underscore is tried, and only after the full id found
        // nothing: "12_3_4" falls back to "12". The object returned is the one s.find gave, not a
        // copy. Callers such as count change it, and those that answer with it take a deepCopy.
        if (o == null && id.contains("_")) o = s.find(kind, field, id.substring(0, id.indexOf('_')));
        if (o == null) throw new Fail(404, "内容不存在: " + id);
        return o;
    }

    /** The first of the parameters that the call carries, required. */
    private static String anyOf(Req r, String... params) {
        // Parameters are tried in the order given, so the first non-empty one wins and an empty
        // value counts as not sent. For example, anyOf(r, "keyWord", "tag") with only tag sent
        // gives the tag. With neither sent, the 400 names keyWord alone.
        for (String p : params) if (!r.opt(p).isEmpty()) return r.opt(p);
        throw new Fail(400, "缺少参数 " + params[0]);
    }

    /** Follows (isConcern true/1) or unfollows (false/0) the id in the user's set; answers true. */
    private JsonElement follow(Req r, String set, String kind, String field, String... idParams) {
        // The existence check runs before isConcern is read, so an unknown id answers 404 even
        // when the flag is also bad. A bad flag throws before the set is touched. Adding an id
        // already followed, or removing one that is not, leaves the set as it was and still
        // answers true.
        String id = anyOf(r, idParams);
        if (kind != null && s.find(kind, field, id) == null) throw new Fail(404, "内容不存在: " + id);
        String c = r.need("isConcern");
        Set<String> mine = r.mine(set);
        if (c.equals("true") || c.equals("1")) mine.add(id);
        else if (c.equals("false") || c.equals("0")) mine.remove(id);
        else throw new Fail(400, "isConcern 参数错误: " + c);
        return TRUE;
    }

    /**
     * The same as follow, except that the caller fixes the direction with in. A null kind skips
     * the existence check, so any id is accepted, as the relation sets do.
     */
    private JsonElement put(Req r, String set, boolean in, String kind, String field, String... idParams) {
        String id = anyOf(r, idParams);
        if (kind != null && s.find(kind, field, id) == null) throw new Fail(404, "内容不存在: " + id);
        if (in) r.mine(set).add(id);
        else r.mine(set).remove(id);
        return TRUE;
    }

    /** Stores the call's parameters (with the user and the time) as a record of that kind. */
    private JsonObject record(Req r, String kind, String... required) {
        // All required parameters are checked before anything is stored, so a call missing one
        // leaves no partial record. Every parameter is stored as a string, listed or not. The
        // caller's own memberId replaces a memberId parameter of the same name, and is added only
        // when r.userId() is not null.
        for (String k : required) r.need(k);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : r.p.entrySet()) o.addProperty(e.getKey(), e.getValue());
        String uid = r.userId();
        if (uid != null) o.addProperty("memberId", uid);
        return s.add(kind, o);
    }

    /** Adds one to the item's count field and answers the new count. */
    private static int count(JsonObject o, String field) {
        // It changes the object passed in, so counting on a deepCopy would be lost. For example,
        // clickAmount 41 is stored and answered as 42.
        int n = num(o, field) + 1;
        o.addProperty(field, n);
        return n;
    }

    private static JsonArray ids(Set<String> set) {
        // The set is copied into a list first, so the answer is a snapshot in the set's iteration
        // order.
        return arr(new ArrayList<>(set));
    }

    private static JsonArray flagged(JsonArray items, Set<String> set, String idField, String flag) {
        return mark(items, set, idField, flag, TRUE, FALSE);
    }

    // ---- start-up and the main screen ----

    private void startup() {
        // No required parameters, so every call stores whatever device fields it carries.
        on("lh-api/api/member/laohuapi/androidInfo", r -> record(r, "deviceInfos"));
        Handler sw = r -> cfgObj("switches");
        on("lh-api/api/switch/modlSwitch", sw);
        on("lh-api/api/model/controll/botton/table", r -> bottomTabs());
        on("lh-api/api/model/controll/model/list", r -> s.q(r, "controls").list());
        // The mine-page list and grid both take seatId from the call, each from its own seed list.
        on("lh-api/api/model/controll/list/navigate", r -> s.q(r, "mineList").eq("seatId", "seatId").list());
        on("lh-api/api/model/controll/gongge/navigate", r -> s.q(r, "mineGrid").eq("seatId", "seatId").list());
        on("lh-api/api/share/imgs", r -> s.q(r, "shareIcons").list());
        on("lh-api/api/member/security", r -> s.q(r, "securities").list());
        on("lh-api/api/basicInfo/customerServiceWeixin", r -> cfgObj("customerService"));
        on("lh-api/api/appversion/check", r -> {
            // Without versionNo the app's version counts as 0, so any newest v_code above 0
            // reports hasNew.
            int mine = r.num("versionNo", 0);
            List<JsonObject> all = s.q(r, "versions").by("v_code", true).raw();
            if (all.isEmpty()) throw new Fail(404, "没有版本信息");
            // The copy keeps hasNew out of the stored version. For example, newest v_code 25 with
            // versionNo 24 gives hasNew true, and with 25 gives false.
            JsonObject newest = all.get(0).deepCopy();
            newest.addProperty("hasNew", num(newest, "v_code") > mine);
            return newest;
        });
        on("lh-api/api/member/show", r -> {
            // The seat is required here even though the query also reads it, so a call without
            // seatId fails before any ad is picked.
            String seat = r.need("seatId");
            List<JsonObject> ads = s.q(r, "ads").eq("seatId", "seatId").where(o -> num(o, "status") == 0).raw();
            if (ads.isEmpty()) throw new Fail(404, "广告位 " + seat + " 暂无广告");
            // Of the active ads (status 0) of the seat, the first is served. Its showNum is
            // counted on the stored ad before the copy is taken, so the answer already carries the
            // new count.
            JsonObject ad = ads.get(0);
            count(ad, "showNum");
            return ad.deepCopy();
        });
        on("lh-api/api/member/clickAdver", r -> {
            // The ad is picked by seatId alone through one(), without the status 0 filter that
            // show applies. The answer is the new click count as a bare number.
            JsonObject ad = one(r, "ads", "seatId", "seatId");
            return new JsonPrimitive(count(ad, "clickNum"));
        });
        on("lh-api/api/member/sign/popup", r -> {
            JsonObject u = r.user();
            // Compares the date part (first ten characters) of now with the part of lastSignTime
            // before the first space. An empty lastSignTime never matches, so a user who never
            // signed in gets the popup image. info(u) may add an empty memberInfo to the stored
            // user as a side effect.
            boolean signed = StubServer.now().substring(0, 10).equals(str(info(u), "lastSignTime").split(" ")[0]);
            return obj("imgUrl", signed ? "" : str(s.cfg, "signPopupImage"));
        });
        on("lh-api/api/appversion/huaweiPush", r -> {
            // pushToken is required, and the answer is an object, unlike the JPush path below,
            // which answers quoted text.
            record(r, "pushTokens", "pushToken");
            return obj("success", "success");
        });
        on("lh-api/api/push/jpushInfoSyn", r -> {
            record(r, "pushTokens", "registrationId");
            return text("success");
        });
        on("lhact-api/api/act/add", r -> {
            record(r, "behaviours");
            return text("success");
        });
        on("lh-api/api/member/addIntegralForShareNews/issue", r -> {
            // The share is recorded even without a user. Only a known user earns a point, and
            // answers "1".
            record(r, "shares");
            String uid = r.userId();
            if (uid == null) return text("0");
            JsonObject info = info(s.find("users", "id", uid));
            // integrals is kept as a string in memberInfo, so it is read with num and written back
            // with String.valueOf.
            info.addProperty("integrals", String.valueOf(num(info, "integrals") + 1));
            return text("1");
        });
        on("lh-api/api/message/myUnreadPushList", r -> {
            // A push counts as unread while its newsId is missing from this user's readPush set.
            Set<String> read = r.mine("readPush");
            return new JsonPrimitive(s.q(r, "pushes").where(o -> !read.contains(str(o, "newsId"))).raw().size());
        });
        on("lh-api/api/message/issue/pushMessageArrive", r -> {
            // The id is marked read before counting, so the answer is the number still unread
            // after this one.
            String id = anyOf(r, "newsId", "id", "messageId");
            Set<String> read = r.mine("readPush");
            read.add(id);
            return new JsonPrimitive(s.q(r, "pushes").where(o -> !read.contains(str(o, "newsId"))).raw().size());
        });
        on("lh-api/api/message/myPushList", r -> {
            Set<String> read = r.mine("readPush");
            JsonArray page = s.q(r, "pushes").page();
            // Unread is counted before this page is marked read, so sysNotRead still includes the
            // page's items. For example, 5 unread with 3 of them on the page gives sysNotRead 5
            // now and 2 on the next call. totalAll counts every push, not the page.
            int unread = s.q(r, "pushes").where(o -> !read.contains(str(o, "newsId"))).raw().size();
            for (JsonElement e : page) read.add(str(e.getAsJsonObject(), "newsId"));
            return obj("list", page, "sysNotRead", unread, "totalAll", s.all("pushes").size());
        });
        // A message with an empty memberId goes to everyone; any other goes only to the user with
        // that id. With no user, equals(null) is false, so only the broadcast messages show.
        Handler sys = r -> s.q(r, "messages").where(o -> str(o, "memberId").isEmpty() || str(o, "memberId").equals(r.userId())).page("createTime");
        on("lh-api/api/message/issue/mySysMessage", sys);
        on("lh-api/api/member/systemNews", sys);
        on("lh-api/headline/cmsLabels", r -> s.q(r, "labels").by("inorder", false).list());
        Handler banners = r -> s.q(r, "banners").eq("type", "type").eq("secondType", "secondType").by("sort", false).list();
        on("lh-api/api/banner/headlineBanner/V20", banners);
        on("lh-api/api/banner/list", banners);
        on("lh-api/bothot_news/hot_banner", r -> s.q(r, "banners").where(o -> num(o, "type") == 5).by("sort", false).list());
        // Only type "0" lists the words of every type; any other value, including none sent, goes
        // through eq on type. The answer holds just the word strings, ordered by hot.
        on("lhcms-api/api/searchnews/hotFlashNews", r -> {
            JsonArray words = new JsonArray();
            StubServer.Q q = s.q(r, "hotWords");
            if (!r.opt("type").equals("0")) q.eq("type", "type");
            for (JsonObject o : q.by("hot", true).raw()) words.add(str(o, "word"));
            return words;
        });
        on("lh-api/hotSearch/addHotSearch", r -> {
            String w = anyOf(r, "keyWord", "content", "name");
            JsonObject o = s.find("hotWords", "word", w);
            // A new word is stored with hot 0 and counted straight after, so its first search
            // leaves hot 1. The type of a word is the one sent when it was first stored.
            if (o == null) o = s.add("hotWords", obj("word", w, "type", r.opt("type"), "hot", 0));
            count(o, "hot");
            return text("success");
        });
    }

    // ---- 快讯 (newsletters) and audio ----

    private void newsletters() {
        on("lhcms-api/api/news/laohuapi/flashnews", r -> {
            StubServer.Q q = s.q(r, "newsletters").eq("type", "type");
            // Only "2" narrows the list to importanceId 2; any other value, or none, lists all.
            if (r.opt("importanceId").equals("2")) q.where(o -> num(o, "importanceId") == 2);
            return flagged(q.page(), r.set("flash"), "newsId", "isConcern");
        });
        Handler detail = r -> {
            JsonObject o = one(r, "newsletters", "newsId", "newsId").deepCopy();
            // Set on the copy, so one user's follow flag never reaches the stored newsletter.
            o.addProperty("isConcern", r.set("flash").contains(str(o, "newsId")));
            return o;
        };
        on("lhcms-api/api/news/laohuapi/flashnewsDetail", detail);
        on("lhcms-api/api/news/laohuapi/flashnewsReadCount", r -> {
            String id = r.need("newsId");
            // The lookup in newsletters uses the full id, with no underscore fallback. Only the
            // articles fallback goes through one(), which tries the part before "_" and answers
            // 404 when both miss.
            JsonObject o = s.find("newsletters", "newsId", id);
            if (o == null) o = one(r, "articles", "newsId", "newsId");
            return obj("count", count(o, "clickAmount"));
        });
        // Both paths change the user's flash set: this one adds the id, the next removes it. The
        // id comes from newsId, else fid.
        on("lh-api/collect/collectedFlushNew", r -> put(r, "flash", true, "newsletters", "newsId", "fid"));
        on("lh-api/collect/cacheCollectedFlushNew", r -> put(r, "flash", false, "newsletters", "newsId", "fid"));
        on("lh-api/collect/getCollectFlushNews", r -> flagged(s.q(r, "newsletters").inSet(r.mine("flash"), "newsId").page(), r.mine("flash"), "newsId", "isConcern"));
        Handler search = r -> {
            // The keyword or tag must be sent even when tag matching makes the keyword unused.
            String k = anyOf(r, "keyWord", "tag");
            String t = r.opt("type");
            List<JsonObject> both = new ArrayList<>();
            // type "1" searches only newsletters, "2" only articles, and any other value or none
            // searches both, newsletters first.
            if (!t.equals("2")) both.addAll(s.all("newsletters"));
            if (!t.equals("1")) both.addAll(articles(r).raw());
            StubServer.Q q = new StubServer.Q(r, both);
            // A tag, when sent, decides alone. Otherwise title and content are joined and searched
            // for the keyword as plain text.
            if (!r.opt("tag").isEmpty()) q.has("tag", "tags");
            else q.where(o -> (str(o, "title") + str(o, "content")).contains(k));
            JsonArray page = q.page();
            for (JsonElement e : page) {
                JsonObject o = e.getAsJsonObject();
                // isType "1" marks from the flash set; anything else marks from the article set.
                o.addProperty("isConcern", r.set(str(o, "isType").equals("1") ? "flash" : "article").contains(str(o, "newsId")));
            }
            return page;
        };
        on("lhcms-api/api/searchnews/searchFlashNews", search);
        on("lhcms-api/api/news/laohuapi/recTag", r -> s.q(r, "articles").has("tag", "tags").page());
        on("lh-api/voice/voicelist", r -> {
            JsonArray page = s.q(r, "voices").page();
            // Voices flag isCollect with the strings "1" and "0", not booleans. totalNumber counts
            // every voice, not the page.
            mark(page, r.set("voice"), "id", "isCollect", new JsonPrimitive("1"), new JsonPrimitive("0"));
            return obj("totalNumber", s.all("voices").size(), "list", page);
        });
        // The single newest voice, wrapped in the same shape as voicelist.
        on("lh-api/voice/voiceSingle", r -> obj("totalNumber", s.all("voices").size(), "list", s.q(r, "voices").newest("publishTime").top(1)));
        on("lh-api/collect/issue/collectVoiceList", r -> {
            JsonArray page = s.q(r, "voices").inSet(r.mine("voice"), "id").page();
            return mark(page, r.mine("voice"), "id", "isCollect", new JsonPrimitive("1"), new JsonPrimitive("0"));
        });
        on("lh-api/collect/issue/collectCancelVoice", r -> {
            String t = r.opt("type");
            // Only type "1" or "true" collects; any other value, none included, removes the voice.
            return put(r, "voice", t.equals("1") || t.equals("true"), "voices", "id", "voiceId");
        });
        on("lhcms-api/api/topic/topicRecommend", r -> topics(r, s.q(r, "topics").in("ids", "topicProductId").list()));
        on("lhcms-api/api/topic/topicList", r -> s.q(r, "topicTypes").list());
        on("lhcms-api/api/topic/topicTypeToProduct", r -> topics(r, s.q(r, "topics").eq("topicId", "topicId").list()));
        // The copy is wrapped in a one-item array so topics() can mark it, then unwrapped with
        // get(0).
        on("lhcms-api/api/topic/topicDetail", r -> topics(r, arr(java.util.Collections.singletonList(one(r, "topics", "topicProductId", "topicProductId").deepCopy()))).get(0));
        on("lhcms-api/api/topic/topicArticleList", r -> s.q(r, "newsletters").has("topicProductId", "topicIds").page());
        on("lhcms-api/api/topic/issue/topicConcernOrCancel", r -> {
            String id = r.need("topicProductId");
            // The topic must exist before type is read, so an unknown topic answers 404 whatever
            // type is sent.
            if (s.find("topics", "topicProductId", id) == null) throw new Fail(404, "话题不存在: " + id);
            String t = r.need("type");
            if (t.equals("1")) r.mine("topic").add(id);
            else if (t.equals("0")) r.mine("topic").remove(id);
            else throw new Fail(400, "type 参数错误: " + t);
            // Success is the quoted text "200", not a boolean.
            return text("200");
        });
        on("lhcms-api/api/topic/myTopic/issue", r -> ids(r.mine("topic")));
        on("lhcms-api/api/topic/topicProductConcernList", r -> {
            JsonArray page = s.q(r, "topics").inSet(r.mine("topic"), "topicProductId").page("updateTime");
            // num is the size of the whole followed set, as a string, while list holds only one
            // page of it.
            return obj("num", String.valueOf(r.mine("topic").size()), "list", topics(r, page));
        });
        on("lhcms-api/api/topic/concernTotalUpdate", r -> {
            int n = 0;
            // The sum of updateNum over the topics the user follows; an empty set answers 0.
            for (JsonObject o : s.q(r, "topics").inSet(r.mine("topic"), "topicProductId").raw()) n += num(o, "updateNum");
            return new JsonPrimitive(n);
        });
        on("lhcms-api/api/topic/searchTopicProduct", r -> topics(r, s.q(r, "topics").kw("keyWord", "topicProductNickname", "topicProductDescribe").page("updateTime")));
        on("lhcms-api/api/topic/searchTopicProductNextNews", r -> s.q(r, "newsletters").kw("keyWord", "title", "content").page());
    }

    private JsonArray topics(Req r, JsonArray items) {
        // isConcern here is the string "1" or "0", not a boolean as for articles.
        return mark(items, r.set("topic"), "topicProductId", "isConcern", new JsonPrimitive("1"), new JsonPrimitive("0"));
    }

    // ---- articles: 头条, 热点, details, search ----

    private StubServer.Q articles(Req r) {
        // Every article query starts here, on the articles seed list.
        return s.q(r, "articles");
    }

    private JsonArray collected(Req r, JsonArray items) {
        // Marks each item from the user's article set with a boolean isConcern, and changes the
        // items of the array passed in.
        return flagged(items, r.set("article"), "newsId", "isConcern");
    }

    private void articles() {
        on("lhcms-api/api/news/laohuapi/infornews", r -> collected(r, articles(r).eq("type", "articleType").page()));
        on("lhcms-api/api/news/laohuapi/infornews4", r -> collected(r, articles(r).eq("type", "articleType").eq("provinceType", "provinceType").page()));
        on("lh-api/headline/superArticleList", r -> {
            // a label's page sends its own id as provinceType too: only another value names a region
            StubServer.Q q = articles(r).eq("type", "labelId").eq("subjectId", "subjectId").eq("secondId", "secondId");
            // Example: label 7 sends type=7 and provinceType=7, so no region filter applies;
            // provinceType=3 with type=7 narrows to region 3.
            if (!r.opt("provinceType").equals(r.opt("type"))) q.eq("provinceType", "provinceType");
            return collected(r, q.page());
        });
        on("lh-api/headline/deepArticleList", r -> collected(r, articles(r).where(o -> num(o, "deep") == 1).page()));
        Handler heavy = r -> {
            // newest first, each with its own id (paged by "lastId"); a subject's item lists that subject's newest articles
            JsonArray out = new JsonArray();
            for (JsonElement e : articles(r).where(o -> num(o, "heavy") == 1).in("ids", "newsId").newest("publishTime").list()) {
                JsonObject o = e.getAsJsonObject();
                JsonObject sub = s.find("subjects", "id", str(o, "subjectId"));
                // after() finds the lastId item by its "id" field, which articles lack, so each
                // entry takes its newsId as id before paging.
                o.addProperty("id", str(o, "newsId"));
                // A missing subject leaves subjectName empty and the nested list empty.
                o.addProperty("subjectName", sub == null ? "" : str(sub, "productName"));
                JsonArray list = new JsonArray();
                if (sub != null) for (JsonElement a : articles(r).where(x -> str(x, "subjectId").equals(str(o, "subjectId"))).newest("publishTime").top(3)) {
                    // Nested articles drop any list field, so an entry holds only one level of
                    // articles.
                    a.getAsJsonObject().remove("list");
                    list.add(a);
                }
                o.add("list", list);
                out.add(o);
            }
            return after(r, "lastId", out);
        };
        on("lh-api/headline/superRecommend", heavy);
        on("lh-api/headline/moresuperRecommend", heavy);
        on("lh-api/api/hot/hotmodel/hotNewsList", r -> articles(r).where(o -> num(o, "hot") == 1).page());
        on("lh-api/theme/realTopList", r -> {
            // articles (contentType 0) and subjects (contentType 1, ranked by their likes), the most read first
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : articles(r).list()) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("creatTime", str(o, "publishTime"));
                o.addProperty("contentType", 0);
                o.addProperty("labeId", str(o, "labelId"));
                rows.add(o);
            }
            for (JsonObject c : s.all("subjects")) {
                rows.add(obj("newsId", num(c, "id"), "title", str(c, "productName"), "creatTime", str(c, "updateTime"),
                        "contentType", 1, "clickAmount", num(c, "productZannum")));
            }
            // Sorted by clickAmount, highest first; subjects use productZannum there. List.sort is
            // stable, so ties keep articles ahead of subjects. At most ten rows are answered.
            rows.sort(java.util.Comparator.comparingInt((JsonObject o) -> num(o, "clickAmount")).reversed());
            return arr(rows.subList(0, Math.min(10, rows.size())));
        });
        on("lhcms-api/api/news/laohuapi/articledetail", r -> {
            JsonObject o = one(r, "articles", "newsId", "newsId");
            // Counted on the stored article before copying, so the answer shows the read it adds,
            // and isConcern goes only onto the copy.
            count(o, "clickAmount");
            JsonObject c = o.deepCopy();
            c.addProperty("isConcern", r.set("article").contains(str(o, "newsId")));
            return c;
        });
        on("lhcms-api/api/news/laohuapi/articleRecommend", r -> {
            // for an article: others of its column or label; for a newsletter: articles that share one of its tags;
            // for audio (type 10): the newest articles
            String id = r.need("newsId").split("_")[0];
            boolean audio = r.opt("type").equals("10");
            JsonObject o = audio ? null : s.find("articles", "newsId", id);
            JsonObject n = o == null && !audio ? s.find("newsletters", "newsId", id) : null;
            // Articles are tried before newsletters, and an audio id is only checked against
            // voices. When nothing matches, the answer is 404.
            if (o == null && (audio ? s.find("voices", "id", id) : n) == null) throw new Fail(404, "内容不存在: " + id);
            // For a newsletter, the five newest articles that hold at least one of its tags.
            if (n != null) return collected(r, articles(r).where(a -> {
                for (JsonElement t : arrayOf(n, "tags")) if (holds(a, "tags", t.getAsString())) return true;
                return false;
            }).newest("publishTime").top(5));
            if (o == null) return collected(r, articles(r).newest("publishTime").top(5));
            // a != o leaves the article itself out by identity, and articles of the same productId
            // or the same labelId qualify.
            return collected(r, articles(r).where(a -> a != o && (str(a, "productId").equals(str(o, "productId"))
                    || str(a, "labelId").equals(str(o, "labelId")))).newest("publishTime").top(5));
        });
        on("lh-api/collect/getCollectedArticle", r -> put(r, "article", true, "articles", "newsId", "aid"));
        on("lh-api/collect/cacheCollectArticle", r -> put(r, "article", false, "articles", "newsId", "aid"));
        on("lh-api/collect/getCollectArticle", r -> collected(r, s.q(r, "articles").inSet(r.mine("article"), "newsId").page()));
        on("lhcms-api/api/searchnews/myRecentlyRead", r -> {
            JsonArray out = new JsonArray();
            // jsonString holds comma-separated ids, each with an optional "_1" for a newsletter.
            // For example, "12_1, 30" gives newsletter 12, then article 30. Ids found nowhere and
            // blank entries are skipped, and the sent order is kept.
            for (String id : r.need("jsonString").split(",")) {
                String[] parts = id.trim().split("_");
                if (parts[0].isEmpty()) continue;
                JsonObject o = s.find(parts.length > 1 && parts[1].equals("1") ? "newsletters" : "articles", "newsId", parts[0]);
                // A newsletter id not found among newsletters is tried once more among articles.
                if (o == null) o = s.find("articles", "newsId", parts[0]);
                if (o != null) out.add(o.deepCopy());
            }
            return collected(r, out);
        });
        on("lhcms-api/api/searchnews/myNewsConcern", r -> {
            Set<String> cols = r.mine("theme"), subs = r.mine("subject");
            // Articles of any followed column (productId in the theme set) or followed subject
            // (subjectId in the subject set).
            return collected(r, articles(r).where(o -> cols.contains(str(o, "productId")) || subs.contains(str(o, "subjectId"))).page());
        });
        on("lhcms-api/api/news/landType", r -> s.q(r, "estateTitles").list());
        on("lhcms-api/api/news/laohuapi/characterNews", r -> articles(r).kw("humanName", "title", "content").page());
        on("lh-api/subject/searchsubjectArticle", r -> collected(r, articles(r).eq("subjectId", "subjectId").kw("keyWord", "title", "content", "description").page()));
        on("lh-api/theme/searchThemeProductNextNews", r -> collected(r, articles(r).where(o -> num(o, "productId") > 0).eq("productId", "productId").kw("keyWord", "title", "content").page()));
        on("lh-api/api/informAgainst/issue/add", r -> {
            // No required parameters, unlike the article report below, which needs articleId and
            // reportContent.
            record(r, "reports");
            return text("举报成功");
        });
        on("lh-api/api/informAgainst/issue/addArticle", r -> {
            record(r, "reports", "articleId", "reportContent");
            return text("举报成功");
        });
        on("lh-api/api/market/news/list", r -> articles(r).has("prodCode", "stocks").page());
        on("lh-api/api/market/news/detail", r -> {
            JsonObject o = one(r, "articles", "newsId", "newsId");
            count(o, "clickAmount");
            return o.deepCopy();
        });
    }

    // ---- columns (专栏/themes) ----

    private JsonArray followed(Req r, JsonArray cols) {
        // Marks columns from the user's theme set with a boolean isConcern on their id.
        return flagged(cols, r.set("theme"), "id", "isConcern");
    }

    /** Articles of the columns of one themeType (when sent), newest first, in ColumnNewsBean shape. */
    private JsonArray columnArticles(Req r, Set<String> onlyColumns) {
        String tt = r.opt("themeType");
        Set<String> inType = new java.util.HashSet<>();
        // An empty themeType admits every column.
        for (JsonObject c : s.all("columns")) if (tt.isEmpty() || str(c, "themeType").equals(tt)) inType.add(str(c, "id"));
        StubServer.Q q = articles(r).where(o -> inType.contains(str(o, "productId"))).in("tids", "productId");
        // onlyColumns narrows further, to the followed columns, when a caller passes the theme
        // set.
        if (onlyColumns != null) q.inSet(onlyColumns, "productId");
        JsonArray page = q.page();
        for (JsonElement e : page) {
            JsonObject o = e.getAsJsonObject();
            // An article on the page passed the inType filter, so its productId names a listed
            // column.
            JsonObject c = s.find("columns", "id", str(o, "productId"));
            o.addProperty("productImages", str(c, "images"));
            o.addProperty("isConcern", r.set("theme").contains(str(o, "productId")));
        }
        return page;
    }

    private void columns() {
        on("lh-api/theme/themeArticleRecommendList", r -> columnArticles(r, null));
        on("lh-api/theme/themeArticleNewsList", r -> columnArticles(r, null));
        // Only a true isConcern (see isTrue) limits the list to followed columns.
        on("lh-api/theme/spec_col_hot_news", r -> columnArticles(r, isTrue(r.opt("isConcern")) ? r.mine("theme") : null));
        on("lh-api/theme/sd_spec_col_hot_news", r -> columnArticles(r, null));
        on("lh-api/theme/getThemeArticle", r -> columnArticles(r, r.mine("theme")));
        // No follow flags here, and at most ten articles.
        on("lh-api/theme/todayHotThemeArticle", r -> articles(r).where(o -> num(o, "productId") > 0).by("clickAmount", true).top(10));
        // The one productId parameter is matched against three fields in turn: themeId, tid and
        // productId.
        Handler themeArticles = r -> collected(r, articles(r).eq("themeId", "productId").eq("tid", "productId").eq("productId", "productId").page());
        on("lh-api/theme/themeHotArticle", r -> collected(r, articles(r).eq("themeId", "productId").eq("tid", "productId").by("clickAmount", true).top(5)));
        on("lh-api/theme/previousThemeHotArticle", themeArticles);
        on("lh-api/theme/articleInTheme", themeArticles);
        // Columns of the type that are not in the ids parameter, one page ordered on updateTime.
        Handler push = r -> followed(r, s.q(r, "columns").eq("themeType", "themeType").notIn("ids", "id").page("updateTime"));
        on("lh-api/theme/spec_col_push", push);
        on("lh-api/theme/theme_push", push);
        on("lh-api/theme/bottomThemeRecommend", r -> followed(r, s.q(r, "columns").where(o -> num(o, "hot") == 1).list()));
        on("lh-api/theme/changeColumn", r -> {
            List<JsonObject> rest = s.q(r, "columns").notIn("ids", "id").raw();
            // Shuffled with the server's own Random, then up to three copies are taken, so flags
            // added by followed stay out of the data.
            java.util.Collections.shuffle(rest, s.random);
            JsonArray out = new JsonArray();
            for (JsonObject o : rest.subList(0, Math.min(3, rest.size()))) out.add(o.deepCopy());
            return followed(r, out);
        });
        on("lh-api/theme/specColList", r -> {
            StubServer.Q q = s.q(r, "columns");
            // A true isConcern limits the list to followed columns before paging by lastId.
            if (isTrue(r.opt("isConcern"))) q.inSet(r.mine("theme"), "id");
            return followed(r, after(r, "lastId", q.in("tids", "id").list()));
        });
        on("lh-api/theme/theme_by_type", r -> followed(r, s.q(r, "columns").eq("tids", "typeId").list()));
        on("lh-api/theme/theme_type", r -> s.q(r, "themeTypes").list());
        on("lh-api/theme/themeDetails", r -> {
            // The column id comes from tid, or from themeid when tid is not sent; either way it is
            // matched against the column's id.
            JsonObject c = one(r, "columns", r.opt("tid").isEmpty() ? "themeid" : "tid", "id");
            count(c, "clickAmount");
            JsonObject o = c.deepCopy();
            o.addProperty("isConcern", r.set("theme").contains(str(c, "id")));
            return o;
        });
        // The column id comes from tids, else themeid, and must name a column.
        on("lh-api/theme/theme_concern", r -> follow(r, "theme", "columns", "id", "tids", "themeid"));
        on("lh-api/theme/myColumn/issue", r -> ids(r.mine("theme")));
        // No user, or no followed column, answers false.
        on("lh-api/theme/has_concern_spec", r -> r.userId() != null && !r.mine("theme").isEmpty() ? TRUE : FALSE);
        on("lh-api/theme/v14/getMyConcernTheme", r -> {
            JsonArray page = followed(r, s.q(r, "columns").inSet(r.mine("theme"), "id").page("updateTime"));
            // num is the size of the whole set, as a string, beside one page of columns.
            return obj("num", String.valueOf(r.mine("theme").size()), "list", page);
        });
        Handler search = r -> followed(r, s.q(r, "columns").kw("keyWord", "title", "descr").list());
        on("lh-api/theme/searchThemeProduct", search);
        on("lh-api/theme/searchThemeProduct/V20", search);
        on("lh-api/theme/hasNewArticle", r -> {
            // "1" when any article was published strictly after pTime, otherwise "0", both as
            // quoted text.
            long since = StubServer.time(r.need("pTime"));
            return text(articles(r).where(o -> StubServer.time(str(o, "publishTime")) > since).raw().isEmpty() ? "0" : "1");
        });
        on("lh-api/headline/myConcerned", r -> {
            JsonArray page = columnArticles(r, r.mine("theme"));
            for (JsonElement e : page) {
                JsonObject c = s.find("columns", "id", str(e.getAsJsonObject(), "productId"));
                // the feed draws a column's article as type 1 (with its column), any other item as type 0
                e.getAsJsonObject().addProperty("type", str(c, "themeType").equals("3") ? 0 : 1);
            }
            return page;
        });
    }

    private static boolean isTrue(String v) {
        // Only these two spellings count: "TRUE", "yes" or none sent are false.
        return v.equals("true") || v.equals("1");
    }

    // ---- subjects (专题) ----

    private JsonArray subjectsOf(Req r, JsonArray items) {
        // Subjects use the field concern with booleans, not isConcern.
        return mark(items, r.set("subject"), "id", "concern", TRUE, FALSE);
    }

    private void subjects() {
        // Open subjects (status 1) page by the id sent in platform; the history path below lists
        // every other status the same way.
        on("lh-api/subject/subjectList/V20", r -> after(r, "platform", subjectsOf(r, s.q(r, "subjects").where(o -> num(o, "status") == 1).newest("updateTime").list())));
        on("lh-api/subject/subjectHistory", r -> after(r, "platform", subjectsOf(r, s.q(r, "subjects").where(o -> num(o, "status") != 1).newest("updateTime").list())));
        on("lh-api/subject/subjectRecommend", r -> subjectsOf(r, s.q(r, "subjects").where(o -> num(o, "status") == 1).top(5)));
        on("lh-api/subject/subjectDetail", r -> {
            JsonObject o = one(r, "subjects", "subjectId", "id").deepCopy();
            o.addProperty("concern", r.set("subject").contains(str(o, "id")));
            return o;
        });
        on("lh-api/subject/subjectSecondList", r -> s.q(r, "subjectClasses").eq("themeId", "themeId").list());
        on("lh-api/subject/subjectSecondArticleList", r -> collected(r, articles(r).eq("subjectId", "subjectId").eq("secondId", "secondId").page()));
        on("lh-api/subject/subjectArticleRecommend", r -> collected(r, articles(r).where(o -> num(o, "subjectId") > 0).eq("subjectId", "subjectId").page()));
        // The subject id comes from subjectId and must name a subject.
        on("lh-api/subject/subjectConcern", r -> follow(r, "subject", "subjects", "id", "subjectId"));
        on("lh-api/subject/myConcernThemeIds", r -> ids(r.mine("subject")));
        on("lh-api/subject/mySubjectList", r -> after(r, "lastId", subjectsOf(r, s.q(r, "subjects").inSet(r.mine("subject"), "id").list())));
    }

    /** The page of items that follow the one whose id the parameter names (from the start when not sent). */
    private static JsonArray after(Req r, String param, JsonArray all) {
        String last = r.opt(param);
        int size = r.num("pageSize", 10), i = 0;
        if (!last.isEmpty()) {
            while (i < all.size() && !str(all.get(i).getAsJsonObject(), "id").equals(last)) i++;
            // An id not in the list answers 404 instead of starting over; a missing parameter
            // starts from the first item.
            if (i == all.size()) throw new Fail(404, "内容不存在: " + last);
            i++;
        }
        JsonArray out = new JsonArray();
        for (; i < all.size() && out.size() < size; i++) out.add(all.get(i));
        return out;
    }

    // ---- login and the user's own pages ----

    private JsonObject loginInfo(JsonObject user, String token, int status) {
        // The copy carries the token but never the balance, so a login answer cannot expose it or
        // change the stored user. status is 1 with a session and 0 when the account still needs a
        // mobile.
        JsonObject m = user.deepCopy();
        m.remove("balance");
        m.addProperty("token", token);
        return obj("member", m, "status", status);
    }

    /** The user's points and sign-in record, made empty when the data has none. */
    private static JsonObject info(JsonObject u) {
        // The empty record is stored on the user, so later changes such as sign-in or share points
        // land on the user itself. Its numbers are kept as strings.
        if (!u.has("memberInfo") || !u.get("memberInfo").isJsonObject()) {
            u.add("memberInfo", obj("integrals", "0", "isSign", false, "lastSignTime", "", "signAlwayDays", "0", "signDays", "0", "memberId", str(u, "id")));
        }
        return u.getAsJsonObject("memberInfo");
    }

    private JsonObject newUser(String mobile) {
        // The nickname is 用户 plus the last four digits, for example 用户1234 for 13800001234; an
        // empty mobile gives 新用户.
        JsonObject u = s.add("users", obj("mobile", mobile, "nickName", mobile.isEmpty() ? "新用户" : "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                "sex", "0", "headImg", "", "isVip", "0", "vipType", "0", "balance", "0.00"));
        info(u);
        return u;
    }

    private void user() {
        on("lh-api/api/member/laohuapi/sendSmscode", r -> {
            String mobile = r.need("mobile");
            // matches needs the whole string: an 11-digit number that starts with 1.
            if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式错误");
            s.issueSms(mobile);
            return TRUE;
        });
        on("lh-api/api/member/lhapi/mobilelogin", r -> {
            String mobile = r.need("mobile");
            if (!s.checkSms(mobile, r.need("smsCode"))) throw new Fail(400, "验证码错误");
            // The code is dropped once it checks out, so each code logs in only once; an unknown
            // mobile creates a user.
            s.dropSms(mobile);
            JsonObject u = s.find("users", "mobile", mobile);
            if (u == null) u = newUser(mobile);
            return loginInfo(u, s.login(u), 1);
        });
        on("lh-api/api/member/lhapi/login", r -> {
            String openId = r.need("openId");
            // loginType is required, but it is only stored when a new user is created.
            r.need("loginType");
            JsonObject u = s.find("users", "openId", openId);
            // The third-party profile fields are written only when the user is created, so later
            // logins do not overwrite them.
            if (u == null) {
                u = newUser("");
                u.addProperty("openId", openId);
                u.addProperty("unionId", r.opt("unionId"));
                u.addProperty("bindType", r.opt("loginType"));
                if (!r.opt("nickName").isEmpty()) u.addProperty("nickName", r.opt("nickName"));
                u.addProperty("headImg", r.opt("headImg"));
            }
            // No mobile means no session: status 0 and an empty token.
            if (str(u, "mobile").isEmpty()) return loginInfo(u, "", 0);
            return loginInfo(u, s.login(u), 1);
        });
        on("lh-api/api/member/lhapi/bindMobile", r -> {
            String mobile = r.need("mobile");
            // The user comes from memberId before the code is checked, so an unknown member
            // answers 404 and keeps the code unused.
            JsonObject u = one(r, "users", "memberId", "id");
            if (!s.checkSms(mobile, r.need("smsCode"))) throw new Fail(400, "验证码错误");
            // The code is used up before the conflict check, so a number bound to another account
            // costs the code. Binding the user's own number again passes.
            s.dropSms(mobile);
            JsonObject other = s.find("users", "mobile", mobile);
            if (other != null && other != u) throw new Fail(400, "该手机号已绑定其他账号");
            u.addProperty("mobile", mobile);
            return loginInfo(u, s.login(u), 1);
        });
        on("lh-api/api/member/logout/issue", r -> {
            // The lookup runs before logout so any failure there stops the call before the session
            // is ended.
            r.user();
            s.logout(r.token);
            return obj("success", "success");
        });
        on("lh-api/api/member/cancelMember/issue", r -> {
            JsonObject u = r.user();
            // The session ends before the user leaves the users list.
            s.logout(r.token);
            s.all("users").remove(u);
            return text("注销成功");
        });
        on("lh-api/api/member/userinfo/issue", r -> loginInfo(r.user(), r.token, 1));
        on("lh-api/api/member/updateMemberInfo/issue", r -> {
            JsonObject u = r.user();
            // The trimmed name is limited to 16 characters; a name of only spaces becomes empty
            // and is accepted.
            String name = r.need("nickName").trim();
            if (name.length() > 16) throw new Fail(400, "昵称过长");
            u.addProperty("nickName", name);
            return loginInfo(u, r.token, 1);
        });
        on("lh-api/api/member/sign/issue", r -> {
            JsonObject u = r.user();
            JsonObject info = info(u);
            String today = StubServer.now().substring(0, 10);
            String last = str(info, "lastSignTime");
            // Example: lastSignTime starting with today's date answers 400, and no change is made.
            if (last.startsWith(today)) throw new Fail(400, "今天已签到");
            // Yesterday is the parsed start of today minus 86,400,000 ms. A last sign-in on
            // exactly that date raises signAlwayDays, for example from 4 to 5. Any gap, or none
            // before, restarts it at 1. Each sign-in adds 1 to signDays and 5 to integrals.
            long yesterday = StubServer.time(today) - 86400000L;
            boolean streak = !last.isEmpty() && StubServer.time(last.substring(0, 10)) == yesterday;
            info.addProperty("signAlwayDays", String.valueOf(streak ? num(info, "signAlwayDays") + 1 : 1));
            info.addProperty("signDays", String.valueOf(num(info, "signDays") + 1));
            info.addProperty("integrals", String.valueOf(num(info, "integrals") + 5));
            info.addProperty("lastSignTime", StubServer.now());
            info.addProperty("isSign", true);
            // The answer is the user without balance and without a token, unlike the login
            // answers.
            JsonObject m = u.deepCopy();
            m.remove("balance");
            return m;
        });
        on("lh-api/api/pay/issue/tigerBalance", r -> obj("balance", str(r.user(), "balance")));
        on("lh-api/api/member/feedback/issue", r -> {
            record(r, "feedbacks", "idea");
            return text("提交成功");
        });
        // Each followed stock gives a copy of its quotation's stockMarket object.
        on("lh-api/api/issue/sharesoptional/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : s.q(r, "stocks").inSet(r.mine("optional"), "stockCode").raw()) out.add(o.getAsJsonObject("quotation").get("stockMarket").deepCopy());
            return out;
        });
        // gpdm is the id, matched against the stock's stockCode.
        on("lh-api/api/issue/sharesoptional/add", r -> put(r, "optional", true, "stocks", "stockCode", "gpdm"));
        on("lh-api/api/issue/sharesoptional/cancel", r -> put(r, "optional", false, "stocks", "stockCode", "gpdm"));
        // Only reads the set: gpdm is required but not checked against the stocks.
        on("lh-api/api/issue/sharesoptional/isAdd", r -> r.set("optional").contains(r.need("gpdm")) ? TRUE : FALSE);
        // Each type has its own set, such as relation1. No kind is given, so any infoId is
        // accepted.
        on("lh-api/collect/collectedRelation", r -> put(r, "relation" + r.need("type"), true, null, null, "infoId"));
        on("lh-api/collect/collectedRelationCancel", r -> put(r, "relation" + r.need("type"), false, null, null, "infoId"));
        on("lh-api/collect/getRelationIsCollected", r -> r.set("relation" + r.need("type")).contains(r.need("infoId")) ? TRUE : FALSE);
        on("lh-api/collect/getCollectRelation", r -> {
            // type "1" lists people; any other type lists companies.
            String kind = r.need("type").equals("1") ? "people" : "companies";
            return s.q(r, kind).inSet(r.mine("relation" + r.opt("type")), "infoId").page("createTime");
        });
    }

    // ---- member (paid) area ----

    /** Paid articles as the user sees them: whole when bought (alone or by column) or free to try, else the summary. */
    private JsonArray vip(Req r, JsonArray items) {
        // The bought set holds "theme" plus a column id for a column bought and "news" plus an
        // article id for a single article, for example theme7 or news42. The items passed in are
        // changed and returned.
        Set<String> bought = r.set("bought");
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            boolean column = bought.contains("theme" + str(o, "productId"));
            boolean open = column || bought.contains("news" + str(o, "newsId")) || num(o, "tryRead") == 1;
            o.addProperty("isBuy", open ? "1" : "0");
            o.addProperty("isVip", open ? "1" : "0");
            o.addProperty("isPayMonthly", column ? 1 : 0);
            // A closed article's content is replaced by its summary, and its oriUrl gets
            // ?preview=1.
            if (!open) o.addProperty("content", str(o, "shortContent"));
            o.addProperty("oriUrl", str(o, "htmlUrl") + (open ? "" : "?preview=1"));
            // isConcern here follows the vipTheme set by productId; the detail handler replaces
            // it.
            o.addProperty("isConcern", r.set("vipTheme").contains(str(o, "productId")));
        }
        return items;
    }

    private JsonObject vipColumn(Req r, JsonObject c) {
        JsonObject o = c.deepCopy();
        // A copy marked bought when the bought set holds "theme" plus the column id.
        boolean bought = r.set("bought").contains("theme" + str(c, "id"));
        o.addProperty("isVip", bought ? "1" : "0");
        o.addProperty("isPayMonthly", bought ? 1 : 0);
        o.addProperty("isConcern", r.set("vipTheme").contains(str(c, "id")));
        return o;
    }

    private void member() {
        on("lh-api/viptheme/vipModuleList", r -> s.q(r, "vipModules").list());
        Handler vipList = r -> vip(r, s.q(r, "vipArticles").eq("vipThemeId", "productId").page());
        on("lh-api/viptheme/vipHome/V188", vipList);
        on("lh-api/viptheme/vipNewsList", r -> {
            StubServer.Q q = s.q(r, "vipArticles");
            // isBuy "1" keeps only articles bought alone or through their column.
            if (r.opt("isBuy").equals("1")) {
                Set<String> b = r.mine("bought");
                q.where(o -> b.contains("news" + str(o, "newsId")) || b.contains("theme" + str(o, "productId")));
            }
            return vip(r, q.page());
        });
        on("lh-api/viptheme/vipNewsConcernList", r -> vip(r, s.q(r, "vipArticles").inSet(r.mine("vipTheme"), "productId").page()));
        on("lh-api/viptheme/vipNewsTryReadList", r -> vip(r, s.q(r, "vipArticles").where(o -> num(o, "tryRead") == 1).eq("vipThemeId", "productId").page()));
        on("lh-api/viptheme/vipthemeNewsList", vipList);
        on("lh-api/viptheme/vipthemePastNewsList", r -> vip(r, s.q(r, "vipArticles").eq("vipThemeId", "productId")
                .where(o -> StubServer.time(str(o, "publishTime")) < System.currentTimeMillis() - 30L * 86400000L).page()));
        on("lh-api/viptheme/vipthemeServerNewsList", r -> vip(r, s.q(r, "vipArticles").eq("vipThemeId", "productId").where(o -> num(o, "server") == 1).page()));
        on("lh-api/viptheme/vipthemeNewsSearch", r -> vip(r, s.q(r, "vipArticles").kw("searchKeyword", "title", "shortContent", "description").page()));
        on("lh-api/viptheme/vipNewsChosenList", r -> vip(r, s.q(r, "vipArticles").where(o -> num(o, "hotStatus") == 1).page()));
        on("lh-api/viptheme/vipthemeNewsRecommend", r -> {
            JsonObject a = one(r, "vipArticles", "vipNewsId", "newsId");
            // Up to five other articles of the same column, matched on productId.
            return vip(r, s.q(r, "vipArticles").where(o -> o != a && str(o, "productId").equals(str(a, "productId"))).top(5));
        });
        on("lh-api/viptheme/vipthemeNewsDeatil", r -> {
            JsonObject a = one(r, "vipArticles", "vipNewsId", "newsId");
            count(a, "clickAmount");
            JsonArray one = new JsonArray();
            one.add(a.deepCopy());
            // The copy is wrapped so vip() can open or close it. Its isConcern then follows the
            // article set instead of vip's vipTheme flag.
            JsonObject o = vip(r, one).get(0).getAsJsonObject();
            o.addProperty("isConcern", r.set("article").contains(str(a, "newsId")));
            return o;
        });
        on("lh-api/viptheme/vipthemeDetail", r -> vipColumn(r, one(r, "vipColumns", "vipThemeId", "id")));
        on("lh-api/viptheme/vipthemeServer", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.q(r, "vipColumns").where(o -> num(o, "server") == 1).raw()) out.add(vipColumn(r, c));
            return out;
        });
        on("lh-api/viptheme/myColumn/issue", r -> {
            JsonArray out = new JsonArray();
            // The ids are parsed as int, so each id in the vipTheme set must be numeric.
            for (String id : r.mine("vipTheme")) out.add(Integer.parseInt(id));
            return out;
        });
        on("lh-api/viptheme/myVipTheme", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.all("vipColumns")) {
                // Only columns bought as a whole are listed; describe copies descr and status is
                // always 1.
                if (!r.mine("bought").contains("theme" + str(c, "id"))) continue;
                JsonObject o = vipColumn(r, c);
                o.addProperty("describe", str(c, "descr"));
                o.addProperty("status", 1);
                out.add(o);
            }
            return out;
        });
        on("lh-api/viptheme/myVipBuy", r -> {
            String uid = str(r.user(), "id");
            JsonArray out = new JsonArray();
            // Only this user's orders with status "paid"; the title is the article's when it has
            // one, else the column's.
            for (JsonElement e : s.q(r, "orders").where(o -> str(o, "memberId").equals(uid) && str(o, "status").equals("paid")).page("createTime")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject c = s.find("vipColumns", "id", str(o, "themeId"));
                out.add(obj("id", num(o, "id"), "memberId", num(o, "memberId"), "orderId", str(o, "orderNumber"), "consumeAmount", str(o, "amount"),
                        "remainAmount", "0.00", "effectTime", str(o, "createTime"), "title", str(o, "newsTitle").isEmpty() ? str(o, "themeTitle") : str(o, "newsTitle"),
                        "productName", str(o, "themeTitle"), "consumeDesc", str(o, "themeDescribe"), "themeImage", str(c, "images"), "type", num(o, "buyType"),
                        "consumeType", num(o, "rechargeType"), "vipNewsId", num(o, "newsId"), "vipThemeId", num(o, "themeId")));
            }
            return out;
        });
        on("lh-api/viptheme/myVipNews", r -> {
            Set<String> b = r.mine("bought");
            return vip(r, s.q(r, "vipArticles").where(o -> b.contains("news" + str(o, "newsId"))).page());
        });
        on("lh-api/api/pay/vipList", r -> s.q(r, "prices").eq("vipThemeId", "vipThemeId").list());
        on("lh-api/api/pay/wappay", r -> {
            JsonObject u = r.user();
            // rechargeType is required while the order is built, before buyType is checked, so a
            // call missing both answers about rechargeType. A missing buyType becomes -1 and is
            // refused next.
            JsonObject order = obj("orderNumber", "LH" + System.currentTimeMillis() + s.hex(3), "memberId", str(u, "id"), "status", "unpaid",
                    "buyType", r.num("buyType", -1), "rechargeType", r.need("rechargeType"), "createTime", StubServer.now());
            if (r.num("buyType", -1) < 0) throw new Fail(400, "缺少参数 buyType");
            JsonObject c = one(r, "vipColumns", "vipThemeId", "id");
            order.addProperty("themeId", str(c, "id"));
            order.addProperty("themeTitle", str(c, "title"));
            // buyType 0 buys one article: the article's newsRechargeId must equal rechargeId, and
            // its newsRechargeAmount is the price. Any other buyType buys a column price, which
            // must belong to the column.
            if (order.get("buyType").getAsInt() == 0) {
                JsonObject a = one(r, "vipArticles", "newsId", "newsId");
                if (!str(a, "newsRechargeId").equals(r.need("rechargeId"))) throw new Fail(400, "rechargeId 参数错误");
                order.addProperty("newsId", str(a, "newsId"));
                order.addProperty("newsTitle", str(a, "title"));
                order.addProperty("amount", str(a, "newsRechargeAmount"));
            } else {
                JsonObject price = one(r, "prices", "rechargeId", "id");
                if (!str(price, "vipThemeId").equals(str(c, "id"))) throw new Fail(400, "rechargeId 与专栏不符");
                order.addProperty("themeDescribe", str(price, "ruleDesc"));
                order.addProperty("amount", str(price, "ruleAmount"));
            }
            // Stored as "unpaid", and no route here sets status to paid; the payment fields
            // answered are empty strings.
            s.add("orders", order);
            return obj("orderNumber", str(order, "orderNumber"), "noncestr", s.hex(8), "partnerid", "", "prepayid", "", "sign", "", "newsign", "",
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "alipayBody", "");
        });
        on("lh-api/api/pay/queryPay", r -> {
            // Checked in order: the order exists (404), then it belongs to the caller (403), then
            // it is paid (402).
            JsonObject o = s.find("orders", "orderNumber", r.need("orderId"));
            if (o == null) throw new Fail(404, "订单不存在");
            if (!str(o, "memberId").equals(str(r.user(), "id"))) throw new Fail(403, "不是你的订单");
            if (!str(o, "status").equals("paid")) throw new Fail(402, "订单未支付");
            return o.deepCopy();
        });
    }

    // ---- market (沪深) ----

    private JsonObject stock(Req r) {
        // The code from prodCode, stockCode or gpdm is tried as a stock's prodCode, then a stock's
        // stockCode, then an index's prodCode.
        String code = anyOf(r, "prodCode", "stockCode", "gpdm");
        JsonObject o = s.find("stocks", "prodCode", code);
        if (o == null) o = s.find("stocks", "stockCode", code);
        if (o == null) o = s.find("indexes", "prodCode", code);
        if (o == null) throw new Fail(404, "证券不存在: " + code);
        return o;
    }

    private JsonArray series(Req r, String kind) {
        String code = str(stock(r), "prodCode");
        JsonArray out = new JsonArray();
        // The list arrays of every entry of that kind for the code are joined in seed order, each
        // point copied.
        for (JsonObject o : s.all(kind)) {
            if (str(o, "prodCode").equals(code)) for (JsonElement e : o.getAsJsonArray("list")) out.add(e.deepCopy());
        }
        return out;
    }

    /** Daily bars (oldest first) merged into weekly or monthly ones when periodType asks for it. */
    private static List<JsonObject> period(JsonArray days, String periodType) {
        List<JsonObject> out = new ArrayList<>();
        boolean week = periodType.startsWith("week"), month = periodType.startsWith("month");
        String key = null;
        for (JsonElement e : days) {
            JsonObject d = e.getAsJsonObject();
            java.time.LocalDate date = java.time.LocalDate.parse(str(d, "time"));
            // Weeks key on their Monday, months on "yyyy-MM", days on the date itself. Other
            // periodTypes, "" included, keep each day as its own bar.
            String k = week ? date.with(java.time.DayOfWeek.MONDAY).toString() : month ? date.toString().substring(0, 7) : date.toString();
            JsonObject last = out.isEmpty() ? null : out.get(out.size() - 1);
            if (last == null || !k.equals(key)) {
                out.add(d);
                key = k;
                continue;
            }
            // The group's first day object becomes the bar: its open stays, close, time and
            // dateMills move to the latest day, max and min widen, and volumes add up. Example:
            // Monday close 10, max 11, min 9, volume 100, then Tuesday close 12, max 13, min 10,
            // volume 50 gives close 12, max 13, min 9, volume 150, time Tuesday. The objects are
            // the copies series made.
            last.addProperty("close", d.get("close").getAsDouble());
            last.addProperty("max", Math.max(last.get("max").getAsDouble(), d.get("max").getAsDouble()));
            last.addProperty("min", Math.min(last.get("min").getAsDouble(), d.get("min").getAsDouble()));
            last.addProperty("volumn", last.get("volumn").getAsLong() + d.get("volumn").getAsLong());
            last.add("time", d.get("time"));
            last.add("dateMills", d.get("dateMills"));
        }
        return out;
    }

    /** Bars of that many minutes from the minute points (time "yyyy-MM-dd HH:mm:ss", price, volume). */
    private static List<JsonObject> minuteBars(JsonArray points, int minutes) {
        List<JsonObject> out = new ArrayList<>();
        long key = -1;
        double pre = 0;
        for (JsonElement e : points) {
            JsonObject p = e.getAsJsonObject();
            long t = StubServer.time(str(p, "dateTime"));
            double price = p.get("price").getAsDouble();
            JsonObject last = out.isEmpty() ? null : out.get(out.size() - 1);
            // Buckets are multiples of that many minutes counted from the epoch. With 5, points at
            // minutes 0, 2 and 6 of a grid give two bars, and the second bar's preClose is the
            // price at minute 2. The first bar uses its own first price as preClose.
            if (last == null || t / 60000 / minutes != key) {
                key = t / 60000 / minutes;
                out.add(obj("time", str(p, "dateTime"), "dateMills", t, "open", price, "close", price, "max", price, "min", price,
                        "preClose", last == null ? price : pre, "volumn", p.get("volume").getAsLong()));
            } else {
                last.addProperty("close", price);
                last.addProperty("max", Math.max(last.get("max").getAsDouble(), price));
                last.addProperty("min", Math.min(last.get("min").getAsDouble(), price));
                last.addProperty("volumn", last.get("volumn").getAsLong() + p.get("volume").getAsLong());
            }
            pre = price;
        }
        return out;
    }

    /** A percentage field as a fraction: 1.86 gives "0.0186". */
    private static String percent(JsonObject o, String field) {
        // Goes through BigDecimal to avoid binary rounding: -3 gives "-0.03". An empty or
        // non-numeric field throws NumberFormatException.
        return new java.math.BigDecimal(str(o, field)).movePointLeft(2).toPlainString();
    }

    /** Stocks as search results and hot lists show them: code, name, price and change. */
    private static JsonArray brief(List<JsonObject> stocks) {
        JsonArray out = new JsonArray();
        // At most the first 20 stocks, in the order given.
        for (JsonObject o : stocks.subList(0, Math.min(20, stocks.size()))) {
            out.add(obj("stockCode", str(o, "stockCode"), "stockName", str(o, "stockName"), "prodCode", str(o, "prodCode"), "price", str(o, "price"),
                    "zdf", str(o, "zdf"), "infoId", str(o, "infoId"), "relationUrl", str(o, "relationUrl")));
        }
        return out;
    }

    private void market() {
        // newest bar first: the app pages back with maxDate = the last (oldest) bar's time
        Handler kline = r -> {
            String periodType = r.opt("periodType");
            // The pattern's first choice is empty, so no periodType means daily bars. Digits (5,
            // 30 or 60) build minute bars; day, week and month merge daily ones.
            if (!periodType.matches("|day|week|month|5|30|60")) throw new Fail(400, "periodType 参数错误: " + periodType);
            List<JsonObject> bars = periodType.matches("\\d+") ? minuteBars(series(r, "minutes"), Integer.parseInt(periodType))
                    : period(series(r, "klines"), periodType);
            String max = r.opt("maxDate");
            List<JsonObject> keep = new ArrayList<>();
            // maxDate keeps only bars strictly older than it, so the bar sent as maxDate is not
            // repeated.
            for (JsonObject b : bars) if (max.isEmpty() || StubServer.time(str(b, "time")) < StubServer.time(max)) keep.add(b);
            int n = r.num("dataNum", r.num("pageSize", 100));
            // The newest n bars (dataNum, else pageSize, else 100) are taken, then reversed.
            // Example: 250 bars and dataNum 100 give bars 249 down to 150; maxDate set to bar
            // 150's time then gives 149 down to 50.
            List<JsonObject> page = new ArrayList<>(keep.subList(Math.max(0, keep.size() - n), keep.size()));
            java.util.Collections.reverse(page);
            return arr(page);
        };
        on("lhmarket-api/api/kline/day/page", kline);
        on("lhmarket-api/api/kline/zhilist", kline);
        Handler minute = r -> {
            JsonArray all = series(r, "minutes");
            // At least one day, even for day=0 or less.
            int days = Math.max(1, r.num("day", 1));
            // "yyyy-MM-dd" strings sort as dates, so a reversed TreeSet puts the newest trading
            // day first; points keep their seed order.
            Set<String> dates = new java.util.TreeSet<>(java.util.Collections.reverseOrder());
            for (JsonElement e : all) dates.add(str(e.getAsJsonObject(), "dateTime").substring(0, 10));
            List<String> keepDays = new ArrayList<>(dates).subList(0, Math.min(days, dates.size()));
            JsonArray out = new JsonArray();
            for (JsonElement e : all) if (keepDays.contains(str(e.getAsJsonObject(), "dateTime").substring(0, 10))) out.add(e);
            return out;
        };
        on("lhmarket-api/api/trend/list", minute);
        on("lhmarket-api/api/trend/zhilist", minute);
        on("lh-api/stock/cmsCount", r -> {
            String code = str(stock(r), "prodCode");
            long a = r.opt("beginDate").isEmpty() ? 0 : StubServer.time(r.opt("beginDate"));
            long b = r.opt("endDate").isEmpty() ? Long.MAX_VALUE : StubServer.time(r.opt("endDate"));
            // Begin and end may come in either order. The later one is stretched to the end of its
            // day (+86,399,999 ms), and a missing end leaves the range open. Example: no dates at
            // all gives 0 to Long.MAX_VALUE.
            long from = Math.min(a, b), to = Math.max(a, b) == Long.MAX_VALUE ? Long.MAX_VALUE : Math.max(a, b) + 86399999L;
            return s.q(r, "markers").where(o -> str(o, "prodCode").equals(code)
                    && StubServer.time(str(o, "dateStr")) >= from && StubServer.time(str(o, "dateStr")) <= to).list();
        });
        on("lhmarket-api/api/kline/marketQuotations", r -> stock(r).getAsJsonObject("quotation").deepCopy());
        on("lhmarket-api/api/kline/marketIndexQuotations", r -> stock(r).getAsJsonObject("quotation").deepCopy());
        on("lh-api/stock/stock/detail", r -> stock(r).getAsJsonObject("detail").deepCopy());
        on("lhmarket-api/api/shares/relation", r -> {
            JsonObject st = stock(r);
            return obj("stockCode", str(st, "stockCode"), "stockName", str(st, "stockName"), "prodCode", str(st, "prodCode"));
        });
        on("lhmarket-api/api/kline/sharesnew50", r -> {
            JsonArray points = series(r, "minutes");
            JsonArray list = new JsonArray();
            // From the newest point backwards, at most 50 trades. A price at or above the point
            // before it is B, else S. The oldest point compares with itself, so it is B.
            for (int i = points.size() - 1; i >= 0 && list.size() < 50; i--) {
                JsonObject p = points.get(i).getAsJsonObject();
                double before = i > 0 ? dbl(points.get(i - 1).getAsJsonObject(), "price") : dbl(p, "price");
                // substring(11) keeps the "HH:mm:ss" part of the time.
                list.add(obj("time", str(p, "dateTime").substring(11), "price", str(p, "price"), "tradeNum", str(p, "volume"), "type", dbl(p, "price") >= before ? "B" : "S"));
            }
            return obj("list", list);
        });
        on("lhmarket-api/api/market/index", r -> {
            JsonObject out = new JsonObject();
            for (JsonObject o : s.all("indexes")) {
                JsonObject m = o.getAsJsonObject("quotation");
                // One entry per index keyed by prodCode: [name, nowPrice, diff_money, diff_rate].
                out.add(str(o, "prodCode"), arr(java.util.Arrays.asList(str(m, "name"), str(m, "nowPrice"), str(m, "diff_money"), str(m, "diff_rate"))));
            }
            return out;
        });
        on("lh-api/api/shares/searchList", r -> brief(s.q(r, "stocks").kw("searchStr", "stockCode", "stockName", "pinyin").raw()));
        // Two lists of at most 20 stocks each, ordered by searchNum and by zdf.
        on("lh-api/stock/hotSearch", r -> obj("hot", brief(s.q(r, "stocks").by("searchNum", true).raw()), "many", brief(s.q(r, "stocks").by("zdf", true).raw())));
        // one list at a time: the app asks without a type, which is the first list (type 0)
        on("lh-api/api/north/unusual", r -> {
            String type = r.opt("type").isEmpty() ? "0" : r.opt("type");
            return s.q(r, "norths").where(o -> str(o, "type").equals(type)).eq("days", "days").list();
        });
        // ranking rows as the app's ranking adapters read them: [value, prodCode, name, market, code, price]; rates as fractions
        Handler rank = r -> {
            // The last path segment names the field: ".../marketRank/huans" ranks by huans.
            String field = r.path.substring(r.path.lastIndexOf('/') + 1);
            JsonArray out = new JsonArray();
            // sort=1 passes false to by; any other value, none included, passes true.
            List<JsonObject> st = s.q(r, "stocks").eq("mkType", "mkType").by(field, !r.opt("sort").equals("1")).raw();
            // pageIndex counts from 0: pageSize 20 and pageIndex 2 give rows 40 to 59. A page past
            // the end is empty rather than an error.
            int size = r.num("pageSize", 20), from = r.num("pageIndex", 0) * size;
            for (JsonObject o : st.subList(Math.min(from, st.size()), Math.min(st.size(), from + size))) {
                // chengjl is sent as stored; the other fields become fractions through percent.
                String value = field.equals("chengjl") ? str(o, field) : percent(o, field);
                out.add(arr(java.util.Arrays.asList(value, str(o, "prodCode"), str(o, "stockName"), str(o, "mkType"), str(o, "stockCode"), str(o, "price"))));
            }
            return out;
        };
        for (String p : new String[]{"marketRank/zhenf", "marketRank/chengjl", "marketRank/zhangf", "marketRank/huans"}) on("lhmarket-api/api/" + p, rank);
        Handler plates = r -> {
            // The last path segment (gaiNian, diyu or hangYbk) picks the plates of that kind.
            String kind = r.path.substring(r.path.lastIndexOf('/') + 1);
            JsonArray out = new JsonArray();
            for (JsonObject o : s.q(r, "plates").where(p -> str(p, "kind").equals(kind)).by("zdf", true).raw()) {
                // Row: [zdf as fraction, code, name, leader, code again, zdf as stored].
                out.add(arr(java.util.Arrays.asList(percent(o, "zdf"), str(o, "code"), str(o, "name"), str(o, "leader"), str(o, "code"), str(o, "zdf"))));
            }
            return out;
        };
        for (String p : new String[]{"gaiNian", "diyu", "hangYbk"}) on("lhmarket-api/api/market/" + p, plates);
        on("lhmarket-api/api/market/blockIndividualStock", r -> {
            // code is required, and the query reads it again to match stocks whose plates hold it.
            r.need("code");
            JsonArray out = new JsonArray();
            for (JsonObject o : s.q(r, "stocks").has("code", "plates").by("zdf", true).raw()) {
                out.add(arr(java.util.Arrays.asList(percent(o, "zdf"), str(o, "prodCode"), str(o, "stockName"), str(o, "mkType"), str(o, "stockCode"), str(o, "price"))));
            }
            return out;
        });
        on("lh-api/api/fundBill/buySellTimeTrack", r -> cfgObj("fundBillTime"));
        on("lh-api/financialCalender/typelist", r -> s.q(r, "calendarTypes").list());
        // Without dateStr every date of the type is listed; with it, only that exact date.
        on("lh-api/financialCalender/list", r -> s.q(r, "calendar").eq("type", "type")
                .where(o -> r.opt("dateStr").isEmpty() || str(o, "dateStr").equals(r.opt("dateStr"))).page("dateStr"));
    }

    // ---- people, companies, hot spots ----

    private void people() {
        Handler hot = r -> {
            String t = r.opt("type");
            // type "1" gives people; any other value gives companies, ten of each at most.
            if (t.equals("1")) return s.q(r, "people").by("hot", true).top(10);
            return s.q(r, "companies").by("hot", true).top(10);
        };
        on("com-api/hotSearch/getHotSearch", hot);
        on("com-api/api/search/peopleByName", r -> s.q(r, "people").kw("name", "name", "companyName").top(20));
        on("com-api/api/search/companyByName", r -> s.q(r, "companies").kw("name", "companyName", "stockName").top(20));
        on("lh-api/api/searchInfo/findPeopleDetail", r -> {
            // isFollow goes on the copy only, from the user's people set.
            JsonObject o = one(r, "people", "id", "id").deepCopy();
            o.addProperty("isFollow", r.set("people").contains(str(o, "id")));
            return o;
        });
        // The id comes from id, else peopleId, and must name a person.
        on("lh-api/api/issue/memberFollow/followPeople", r -> put(r, "people", true, "people", "id", "id", "peopleId"));
        on("lh-api/api/issue/memberFollow/cancelFollowPeople", r -> put(r, "people", false, "people", "id", "id", "peopleId"));
        on("lh-api/api/issue/memberFollow/followPeopleList", r -> s.q(r, "people").inSet(r.mine("people"), "id").list());
        on("lh-api/hotSearch/hottest/person", r -> s.q(r, "people").by("hot", true).first());
        on("lh-api/hotSearch/hotSearch/star_person", r -> s.q(r, "people").where(o -> num(o, "star") == 1).list());
        on("lh-api/hotSearch/hottest/personHistory", r -> s.q(r, "people").by("hot", true).page("createTime"));
        on("lh-api/bothot_news/getHotCompany2", r -> s.q(r, "companies").by("hot", true).page("createTime"));
        on("lh-api/bothot_news/getHotPerson2", r -> s.q(r, "people").by("hot", true).page("createTime"));
        on("lh-api/api/hot/companyPvRank", r -> s.q(r, "companies").by("pv", true).top(10));
        on("lh-api/api/hot/addCompanyPv", r -> {
            // Adds one to the stored company's pv and answers true, not the count.
            count(one(r, "companies", "companyName", "companyName"), "pv");
            return TRUE;
        });
        // the company card as the app reads it: dates of at least ten characters, the type as a number (1 listed)
        on("com-api/company/information", r -> {
            JsonObject c = company(r);
            // updateTimes falls back to createTime, and approvedTime falls back to that result.
            // companyType is 1 when a stock code (gpdm) is present, else 2.
            String updated = str(c, "updateTimes").isEmpty() ? str(c, "createTime") : str(c, "updateTimes");
            return obj("companyName", str(c, "companyName"), "alias", str(c, "gsjc"), "stockName", str(c, "stockName"), "stockCode", str(c, "gpdm"),
                    "legalPersonName", str(c, "legalPersonName"), "regCapital", str(c, "registrationCost"), "estiblishTime", str(c, "estiblishTime"),
                    "approvedTime", str(c, "approvedTime").isEmpty() ? updated : str(c, "approvedTime"), "updateTimes", updated,
                    "city", str(c, "city"), "industry", str(c, "industry"), "businessScope", str(c, "businessScope"), "regLocation", str(c, "regLocation"),
                    "companyOrgType", str(c, "companyOrgType"), "staffNumRange", str(c, "staffNumRange"), "logo", str(c, "logo"),
                    "companyProfile", str(c, "companyProfile"), "companyType", str(c, "gpdm").isEmpty() ? 2 : 1, "relationParams", str(c, "id"));
        });
        on("com-api/company/manager", r -> arrayOf(company(r), "managers"));
        on("com-api/company/shareholder", r -> arrayOf(company(r), "shareholders"));
        on("com-api/tyc/person/personInformation", r -> {
            // The person is found by the humanName parameter against the name field.
            JsonObject p = one(r, "people", "humanName", "name");
            List<JsonObject> cs = companiesOf(str(p, "name"));
            return obj("personName", str(p, "name"), "companyName", str(p, "companyName"), "headUrl", str(p, "headImg"), "introduction", str(p, "introduction"),
                    "companyTotal", cs.size(), "partnerTotal", partners(str(p, "name"), cs).size(), "relationParams", str(p, "id"));
        });
        on("com-api/tyc/person/personRoleCompany", r -> {
            JsonObject p = one(r, "people", "humanName", "name");
            JsonArray list = new JsonArray();
            int legal = 0, manager = 0, holder = 0;
            for (JsonObject c : companiesOf(str(p, "name"))) {
                // Each company counts once, as legal person or else as manager, so legalCount plus
                // managerCount equals totalCount.
                boolean isLegal = str(c, "legalPersonName").equals(str(p, "name"));
                legal += isLegal ? 1 : 0;
                manager += isLegal ? 0 : 1;
                // A plain text search of the shareholders array, so any occurrence of the name
                // inside it counts.
                holder += arrayOf(c, "shareholders").toString().contains(str(p, "name")) ? 1 : 0;
                list.add(obj("companyName", str(c, "companyName"), "alias", str(c, "gsjc"), "legalPersonName", str(c, "legalPersonName"),
                        "estiblishTime", str(c, "estiblishTime"), "regCapital", str(c, "registrationCost"), "regStatus", "存续", "logo", str(c, "logo"),
                        "type", isLegal ? "法定代表人" : "高管", "companyType", 1, "isListed", !str(c, "gpdm").isEmpty(), "relationParams", str(c, "id")));
            }
            JsonObject report = obj("name", str(p, "name"), "companyName", str(p, "companyName"), "legalCount", legal, "managerCount", manager,
                    "shareholderCount", holder, "totalCount", list.size(), "createTime", str(p, "createTime"));
            return obj("report", report, "resultList", list);
        });
        on("com-api/tyc/person/personParter", r -> {
            JsonObject p = one(r, "people", "humanName", "name");
            List<JsonObject> ps = partners(str(p, "name"), companiesOf(str(p, "name")));
            return obj("total", ps.size(), "resultList", arr(ps));
        });
        on("lh-api/api/search/searchMainPush", r -> cfgObj("searchMainPush"));
        on("lh-api/api/hot/hotmodel/hotNewsHome", r -> s.q(r, "hotSpots").list());
    }

    /** The company that companyName names, or else the one of the stock code. */
    private JsonObject company(Req r) {
        // companyName is tried first; stockCode is matched against gpdm only when that finds
        // nothing.
        JsonObject c = s.find("companies", "companyName", r.opt("companyName"));
        if (c == null) c = s.find("companies", "gpdm", r.opt("stockCode"));
        if (c == null) throw new Fail(404, "公司不存在: " + anyOf(r, "companyName", "stockCode"));
        return c;
    }

    /** Companies where the person is the legal person or a manager. */
    private List<JsonObject> companiesOf(String name) {
        // The quoted-name test matches any string value in the managers array equal to the name,
        // such as {"name":"X"} for X. The query gets no Req (null).
        return new StubServer.Q(null, s.all("companies")).where(c -> str(c, "legalPersonName").equals(name)
                || arrayOf(c, "managers").toString().contains("\"" + name + "\"")).raw();
    }

    /** The other managers of those companies, one entry per person and company. */
    private static List<JsonObject> partners(String name, List<JsonObject> companies) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : companies) {
            for (JsonElement m : arrayOf(c, "managers")) {
                String other = str(m.getAsJsonObject(), "name");
                // The person themself is left out; nothing is merged, so one colleague in two
                // companies gives two entries.
                if (!other.equals(name)) out.add(obj("name", other, "companyName", str(c, "companyName")));
            }
        }
        return out;
    }

    private static JsonArray arrayOf(JsonObject o, String field) {
        JsonElement e = o.get(field);
        // A copy, or an empty array when the field is missing or not an array, so callers may
        // change it freely.
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }
}
