// Replacement server standing in for the app's backend: the profile calls (avatar, background, user
// info, photo album), the user settings and the collections (favourites) the chat screens save.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.FileApi.Part;
import server.ReplacementServer.Call;
import server.ReplacementServer.Route;
import server.Store.User;

/** Profile, settings and collection routes; each needs the caller's session and acts on its own user. */
public class ProfileApi {

    /** One photo of a user's album. */
    static class Photo {
        String albumId;
        String imageName;
        String thumbnailsName;
        long createDate;
    }

    /** The switches of getUserSetting/saveUserSetting ("0"/"1" strings; playMode lives on the user). */
    static class Setting {
        String isPush = "1";
        String isStranger = "0";
    }

    private final Store store;
    /** Album photos per user id, newest first. */
    private final Map<String, List<Photo>> albums = new HashMap<>();
    private final Map<String, Setting> settings = new HashMap<>();
    /** Collections per user id, newest first; each holds collectId, collectContent, collectType, collectName, updateDate. */
    private final Map<String, List<JSONObject>> collects = new HashMap<>();
    private int nextId = 1;

    public ProfileApi(Store store) {
        this.store = store;
    }

    public void register(Map<String, Route> routes) {
        routes.put("/amico/chat/upload/upLoadUserImage", call -> userImage(call, "user_avatar"));
        routes.put("/amico/chat/upload/upLoadUserBackgroundImage", call -> userImage(call, "user_background"));
        routes.put("/amico/chat/updateUserInfo", this::updateUserInfo);
        routes.put("/amico/chat/upload/upLoadUserAlbum", this::uploadAlbum);
        routes.put("/amico/chat/userAlbumPage", this::albumPage);
        routes.put("/amico/chat/deleteAlbum", this::deleteAlbum);
        routes.put("/amico/chat/deleteAlbumBatch", this::deleteAlbum);
        routes.put("/amico/setting/getUserSetting", this::getSetting);
        routes.put("/amico/setting/saveUserSetting", this::saveSetting);
        routes.put("/amico/chat/userCollect", this::collect);
        routes.put("/amico/chat/userCollectPage", this::collectPage);
        routes.put("/amico/chat/deleteUserCollect", this::deleteCollect);
    }

    /** The session's user, or null when the session is unknown or the call names another user. */
    private User caller(Call call) {
        String userId = store.caller(call);
        return userId == null ? null : store.users.get(userId);
    }

    /** The bytes as a picture ImageIO reads, or null. */
    static BufferedImage picture(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    /** upLoadUserImage (part user_avatar) and upLoadUserBackgroundImage (part user_background) → the full user. */
    private JSONObject userImage(Call call, String partName) {
        User user = caller(call);
        if (user == null) {
            return AccountApi.noSession();
        }
        Part part = FileApi.parts(call).get(partName);
        if (part == null || picture(part.bytes) == null) {
            return Call.error("100024", "not an image");
        }
        String path = FileApi.store(part.bytes, FileApi.ext(part.fileName));
        if (partName.equals("user_avatar")) {
            user.userAvatar = path;
            user.userAvatarThumbnail = FileApi.thumbnail(part.bytes, FileApi.ext(part.fileName));
        } else {
            user.backgroundPic = path;
        }
        return Call.ok(user.toJson());
    }

    /** updateUserInfo: the fields sent (userNickName, userSex 1/2, userCountry, userDesc) → the full user. */
    private JSONObject updateUserInfo(Call call) {
        User user = caller(call);
        if (user == null) {
            return AccountApi.noSession();
        }
        if (call.has("userNickName")) {
            String nick = call.param("userNickName");
            User other = store.findByNickName(nick);
            if (nick.isEmpty()) {
                return Call.error("100012", "nickname missing");
            }
            if (other != null && other != user) {
                return Call.error("100020", "nickname taken");
            }
            user.userNickName = nick;
        }
        if (call.has("userSex")) {
            if (!call.param("userSex").matches("[12]")) {
                return Call.error("100012", "userSex must be 1 or 2");
            }
            user.userSex = call.param("userSex");
        }
        if (call.has("userCountry")) {
            user.country = call.param("userCountry");
        }
        if (call.has("userDesc")) {
            user.userDesc = call.param("userDesc");
        }
        return Call.ok(user.toJson());
    }

    private List<Photo> album(User user) {
        return albums.computeIfAbsent(user.userId, id -> new ArrayList<>());
    }

    /** upLoadUserAlbum?userId&createDate&albumName (part file) → data{albumId, imageName, thumbnailsName}. */
    private JSONObject uploadAlbum(Call call) {
        User user = caller(call);
        if (user == null) {
            return AccountApi.noSession();
        }
        Part part = FileApi.parts(call).get("file");
        if (part == null || picture(part.bytes) == null) {
            return Call.error("100024", "not an image");
        }
        Photo photo = new Photo();
        photo.albumId = String.valueOf(nextId++);
        photo.imageName = FileApi.store(part.bytes, FileApi.ext(part.fileName));
        photo.thumbnailsName = FileApi.thumbnail(part.bytes, FileApi.ext(part.fileName));
        try {
            photo.createDate = Long.parseLong(call.param("createDate"));
        } catch (NumberFormatException e) {
            photo.createDate = System.currentTimeMillis();
        }
        List<Photo> album = album(user);
        // Newest first; a batch sends createDate = time + position * 1000, so its first photo comes first.
        int at = 0;
        while (at < album.size() && album.get(at).createDate > photo.createDate) {
            at++;
        }
        album.add(at, photo);
        return Call.ok(photoJson(photo));
    }

    private static JSONObject photoJson(Photo photo) {
        JSONObject json = new JSONObject(true);
        json.put("albumId", photo.albumId);
        json.put("imageName", photo.imageName);
        json.put("thumbnailsName", photo.thumbnailsName);
        return json;
    }

    /** A page (pageNumber from 1) of a list → data{list, lastPage}. */
    static JSONObject page(List<?> items, Call call) {
        int size = Math.max(1, AccountApi.number(call.param("pageSize"), 10));
        int number = Math.max(1, AccountApi.number(call.param("pageNumber"), 1));
        int from = Math.min(items.size(), (number - 1) * size);
        int to = Math.min(items.size(), from + size);
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<Object>(items.subList(from, to))));
        data.put("lastPage", to >= items.size());
        return data;
    }

    /** userAlbumPage: userId, pageNumber, pageSize (albumName is ignored: the client always sends "qwe.jpg"). */
    private JSONObject albumPage(Call call) {
        if (store.session(call.param("token")) == null) {
            return AccountApi.noSession();
        }
        User owner = store.users.get(call.param("userId"));
        List<JSONObject> list = new ArrayList<>();
        if (owner != null) {
            for (Photo photo : album(owner)) {
                list.add(photoJson(photo));
            }
        }
        return Call.ok(page(list, call));
    }

    /** deleteAlbum (albumId) and deleteAlbumBatch (albumId repeated): the caller's own photos only. */
    private JSONObject deleteAlbum(Call call) {
        User user = caller(call);
        if (user == null) {
            return AccountApi.noSession();
        }
        List<String> ids = call.params("albumId");
        if (ids.isEmpty()) {
            return Call.error("100012", "albumId missing");
        }
        int removed = 0;
        for (Iterator<Photo> it = album(user).iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().albumId)) {
                it.remove();
                removed++;
            }
        }
        return removed == 0 ? Call.error("100013", "no such photo") : Call.ok(null);
    }

    private Setting setting(User user) {
        Setting setting = settings.get(user.userId);
        if (setting == null) {
            setting = new Setting();
            settings.put(user.userId, setting);
        }
        return setting;
    }

    private JSONObject settingJson(User user) {
        Setting setting = setting(user);
        JSONObject data = new JSONObject(true);
        data.put("isPush", setting.isPush);
        data.put("isStranger", setting.isStranger);
        data.put("playMode", user.playMode);
        return data;
    }

    /** getUserSetting?userId → data{isPush, isStranger, playMode}. */
    private JSONObject getSetting(Call call) {
        User user = caller(call);
        return user == null ? AccountApi.noSession() : Call.ok(settingJson(user));
    }

    /** saveUserSetting: userId, playMode, isPush, isStranger ("0"/"1" each) → the saved settings. */
    private JSONObject saveSetting(Call call) {
        User user = caller(call);
        if (user == null) {
            return AccountApi.noSession();
        }
        for (String name : new String[]{"playMode", "isPush", "isStranger"}) {
            if (!call.param(name).matches("[01]")) {
                return Call.error("100012", name + " must be 0 or 1");
            }
        }
        user.playMode = call.param("playMode");
        setting(user).isPush = call.param("isPush");
        setting(user).isStranger = call.param("isStranger");
        return Call.ok(settingJson(user));
    }

    private List<JSONObject> collects(User user) {
        return collects.computeIfAbsent(user.userId, id -> new ArrayList<>());
    }

    /** userCollect: userId, collectContent (JSON text with its "type"), collectType, collectName. */
    private JSONObject collect(Call call) {
        User user = caller(call);
        if (user == null) {
            return AccountApi.noSession();
        }
        String content = call.param("collectContent");
        try {
            if (com.alibaba.fastjson.JSON.parseObject(content).getString("type") == null) {
                return Call.error("100012", "collectContent has no type");
            }
        } catch (RuntimeException e) {
            return Call.error("100012", "collectContent is not JSON");
        }
        JSONObject item = new JSONObject(true);
        item.put("collectId", String.valueOf(nextId++));
        item.put("collectContent", content);
        item.put("collectType", call.param("collectType"));
        item.put("collectName", call.param("collectName"));
        item.put("updateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        collects(user).add(0, item);
        return Call.ok(null);
    }

    /** userCollectPage: userId, pageNumber, pageSize → data{list[collectId, collectContent, updateDate], lastPage}. */
    private JSONObject collectPage(Call call) {
        User user = caller(call);
        return user == null ? AccountApi.noSession() : Call.ok(page(collects(user), call));
    }

    /** deleteUserCollect: userId, collectId. */
    private JSONObject deleteCollect(Call call) {
        User user = caller(call);
        if (user == null) {
            return AccountApi.noSession();
        }
        for (Iterator<JSONObject> it = collects(user).iterator(); it.hasNext(); ) {
            if (it.next().getString("collectId").equals(call.param("collectId"))) {
                it.remove();
                return Call.ok(null);
            }
        }
        return Call.error("100013", "no such collection");
    }
}
