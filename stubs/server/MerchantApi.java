// Replacement server standing in for the app's backend: the merchant accounts (merchant host). The
// accounts and their messages come from merchants.json beside this file; who follows whom is kept here.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ReplacementServer.Call;
import server.ReplacementServer.Route;

/** Merchant routes; form fields are businessId then userId, and userId must be the caller's own. */
public class MerchantApi {

    private final Store store;
    /** The accounts from the data file by id, each with its "messages" oldest first. */
    private final Map<String, JSONObject> merchants = new LinkedHashMap<>();
    /** Merchant ids each user follows. */
    private final Map<String, Set<String>> follows = new HashMap<>();

    public MerchantApi(Store store) {
        this.store = store;
        File data = new File(System.getProperty("user.dir"), "stubs/server/merchants.json");
        try {
            JSONArray list = JSON.parseArray(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < list.size(); i++) {
                JSONObject merchant = list.getJSONObject(i);
                merchants.put(merchant.getString("id"), merchant);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void register(Map<String, Route> routes) {
        routes.put("/business/info/getAllBusinessWithAttention", this::all);
        routes.put("/business/info/getBusinessInfo", this::info);
        routes.put("/business/info/getBusinessInfoWithAttention", this::info);
        routes.put("/business/info/updateAttention", call -> follow(call, true));
        routes.put("/business/info/updateCancelAttention", call -> follow(call, false));
        routes.put("/business/history/getPageHistoryMessage", this::history);
    }

    private Set<String> followed(String userId) {
        Set<String> set = follows.get(userId);
        if (set == null) {
            set = new HashSet<>();
            follows.put(userId, set);
        }
        return set;
    }

    /** The account without its messages, with attention "1"/"0" for this user (none when userId is null). */
    private JSONObject account(JSONObject merchant, String userId) {
        JSONObject json = new JSONObject(true);
        for (String key : new String[]{"id", "businessNickName", "avatar", "type", "profile", "welcomeSpeech"}) {
            json.put(key, merchant.getString(key));
        }
        if (userId != null) {
            json.put("attention", followed(userId).contains(merchant.getString("id")) ? "1" : "0");
        }
        return json;
    }

    /** getAllBusinessWithAttention: userId → data[every account with its attention]. */
    private JSONObject all(Call call) {
        String userId = store.caller(call);
        if (userId == null) {
            return AccountApi.noSession();
        }
        JSONArray data = new JSONArray();
        for (JSONObject merchant : merchants.values()) {
            data.add(account(merchant, userId));
        }
        return Call.ok(data);
    }

    /** getBusinessInfo (businessId) and getBusinessInfoWithAttention (businessId, userId) → data{account}. */
    private JSONObject info(Call call) {
        String userId = store.caller(call);
        if (userId == null) {
            return AccountApi.noSession();
        }
        JSONObject merchant = merchants.get(call.param("businessId"));
        if (merchant == null) {
            return Call.error("100013", "no such merchant");
        }
        return Call.ok(account(merchant, call.has("userId") ? userId : null));
    }

    /** updateAttention / updateCancelAttention: businessId, userId → data{account with welcomeSpeech}. */
    private JSONObject follow(Call call, boolean on) {
        String userId = store.caller(call);
        if (userId == null || call.param("userId").isEmpty()) {
            return AccountApi.noSession();
        }
        JSONObject merchant = merchants.get(call.param("businessId"));
        if (merchant == null) {
            return Call.error("100013", "no such merchant");
        }
        boolean changed = on ? followed(userId).add(merchant.getString("id")) : followed(userId).remove(merchant.getString("id"));
        if (!changed) {
            return Call.error("100014", on ? "already followed" : "not followed");
        }
        return Call.ok(account(merchant, userId));
    }

    /**
     * getPageHistoryMessage: businessId, userId, page (from 1), limit → data{lastPage, list}; page 1
     * holds the newest messages, each page newest first. Only a follower reads them.
     */
    private JSONObject history(Call call) {
        String userId = store.caller(call);
        if (userId == null || call.param("userId").isEmpty()) {
            return AccountApi.noSession();
        }
        JSONObject merchant = merchants.get(call.param("businessId"));
        if (merchant == null) {
            return Call.error("100013", "no such merchant");
        }
        if (!followed(userId).contains(merchant.getString("id"))) {
            return Call.error("100015", "not followed");
        }
        JSONArray messages = merchant.getJSONArray("messages");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            JSONObject message = messages.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("msgId", merchant.getString("id") + "-" + i);
            item.put("businessId", merchant.getString("id"));
            item.put("userId", userId);
            item.put("type", message.getString("type"));
            // Articles and payment notices carry their model as JSON text.
            Object content = message.get("messageContent");
            item.put("messageContent", content instanceof String ? content : JSON.toJSONString(content));
            item.put("createDate", message.getString("createDate"));
            list.add(item);
        }
        Collections.reverse(list);
        int limit = Math.max(1, AccountApi.number(call.param("limit"), 10));
        int page = Math.max(1, AccountApi.number(call.param("page"), 1));
        int from = Math.min(list.size(), (page - 1) * limit);
        int to = Math.min(list.size(), from + limit);
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<Object>(list.subList(from, to))));
        data.put("lastPage", to >= list.size());
        data.put("pageNumber", page);
        data.put("pageSize", limit);
        data.put("totalRow", list.size());
        return Call.ok(data);
    }
}
