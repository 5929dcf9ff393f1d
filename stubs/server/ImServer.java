// Replacement server standing in for the app's backend: the IM socket (port ReplacementServer.IM_PORT).
//
// Usage for area handlers (register them from your XxxApi constructor or register(), given `im`):
//   im.on("GroupChatDto", (conn, req) -> { ... });   // req.dto = the request DTO as JSON, req.msgId, conn.userId
//   conn.status(req.msgId, data);                    // ReqestCMDStatus reply; data is JSON-encoded unless a String
//   conn.reply(req.msgId, "GroupAddRpsDto", dto);    // a reply under a registered model name
//   conn.error(req.msgId, "3000020", "why");         // an error reply (errorNo other than "0")
//   im.push(userId, "GroupChatRpsDto", dto);         // to an online user; false when offline
//   im.store(userId, item) / im.pending(userId) / im.commit(userId, ids)   // offline queue (findOffLineMessage form)
//   im.handOut(userId, which)                        // the queued items that no batch has handed out yet
//   im.onLogin(conn -> ...);                         // after each login, e.g. to push an offline batch
//   ImServer.newMsgId()                              // plain epoch-ms digits, unique
// Handlers run on the connection's thread holding the Store's lock (the same lock the REST routes hold).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.service.im.net.req.protobuf.RequestProto;
import com.alrera.service.im.net.req.protobuf.ResponseProto;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * The IM socket: frames of a 4-byte big-endian length and a protobuf body, RequestMessageProto in,
 * ResponseMessageProto out. Requests are dispatched by modelName to the registered handlers.
 */
public class ImServer {

    /** One request frame. */
    public static class Request {
        public String eventName;
        public String modelName;
        public String msgId;
        public JSONObject dto;
    }

    public interface Handler {
        void handle(Conn conn, Request req);
    }

    /** One client link; userId is set once it has logged in. */
    public class Conn {
        public volatile String userId;
        public volatile String token;
        final Socket socket;
        private final DataOutputStream out;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        /** Sends one frame; false when the link is gone. */
        public boolean send(String errorNo, String errorInfo, String modelName, String result, String msgId) {
            byte[] body = ResponseProto.ResponseMessageProto.newBuilder().setErrorNo(errorNo).setErrorInfo(errorInfo)
                    .setModelName(modelName).setResult(result == null ? "" : result).setMsgId(msgId == null ? "" : msgId)
                    .build().toByteArray();
            try {
                synchronized (out) {
                    out.writeInt(body.length);
                    out.write(body);
                    out.flush();
                }
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        public boolean reply(String msgId, String modelName, Object dto) {
            return send("0", "", modelName, JSON.toJSONString(dto), msgId);
        }

        public boolean status(String msgId, Object data) {
            return send("0", "", "ReqestCMDStatus", data instanceof String ? (String) data : JSON.toJSONString(data), msgId);
        }

        public boolean error(String msgId, String errorNo, String errorInfo) {
            return send(errorNo, errorInfo, "ReqestCMDStatus", "", msgId);
        }

        public void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<Consumer<Conn>> loginHooks = new CopyOnWriteArrayList<>();
    /** The logged-in link of each user. */
    private final Map<String, Conn> online = new HashMap<>();
    /** Messages not yet confirmed, per receiver, by msgId (findOffLineMessage's item form). */
    private final Map<String, LinkedHashMap<String, JSONObject>> offline = new HashMap<>();
    /** Per receiver, the queued msgIds a batch has handed out, until confirmed or the user's link goes. */
    private final Map<String, Set<String>> handedOut = new HashMap<>();
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private ServerSocket serverSocket;
    private static long lastMsgId;

    public ImServer(Store store) {
        this.store = store;
    }

    public void on(String modelName, Handler handler) {
        handlers.put(modelName, handler);
    }

    public void onLogin(Consumer<Conn> hook) {
        loginHooks.add(hook);
    }

    /** A unique message id: epoch milliseconds, bumped when two are made in the same millisecond. */
    public static synchronized String newMsgId() {
        lastMsgId = Math.max(lastMsgId + 1, System.currentTimeMillis());
        return String.valueOf(lastMsgId);
    }

    public synchronized boolean isOnline(String userId) {
        return online.containsKey(userId);
    }

    public synchronized Conn conn(String userId) {
        return online.get(userId);
    }

    /** Pushes to the user's link if online; false when offline. */
    public boolean push(String userId, String modelName, Object dto) {
        Conn conn = conn(userId);
        return conn != null && conn.reply("", modelName, dto);
    }

    /** Makes conn the user's link; returns the link it replaces, or null. */
    synchronized Conn login(Conn conn, String userId, String token) {
        conn.userId = userId;
        conn.token = token;
        Conn older = online.put(userId, conn);
        return older == conn ? null : older;
    }

    void loggedIn(Conn conn) {
        for (Consumer<Conn> hook : loginHooks) {
            hook.accept(conn);
        }
    }

    synchronized void logout(Conn conn) {
        if (conn.userId != null && online.get(conn.userId) == conn) {
            online.remove(conn.userId);
            handedOut.remove(conn.userId);
        }
    }

    /** Keeps a message for its receiver until committed. */
    public synchronized void store(String userId, JSONObject item) {
        LinkedHashMap<String, JSONObject> queue = offline.get(userId);
        if (queue == null) {
            queue = new LinkedHashMap<>();
            offline.put(userId, queue);
        }
        queue.put(item.getString("msgId"), item);
    }

    /** The user's unconfirmed messages, oldest first. */
    public synchronized List<JSONObject> pending(String userId) {
        LinkedHashMap<String, JSONObject> queue = offline.get(userId);
        return queue == null ? new ArrayList<JSONObject>() : new ArrayList<>(queue.values());
    }

    /**
     * The user's queued messages that match and that no batch has handed out yet, oldest first,
     * now marked: each goes out once, by findOffLineMessage or by the batch after login.
     */
    public synchronized List<JSONObject> handOut(String userId, Predicate<JSONObject> which) {
        Set<String> out = handedOut.computeIfAbsent(userId, k -> new HashSet<>());
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject item : pending(userId)) {
            if (which.test(item) && out.add(item.getString("msgId"))) {
                list.add(item);
            }
        }
        return list;
    }

    /** Drops the confirmed messages; returns how many were pending. */
    public synchronized int commit(String userId, Iterable<String> msgIds) {
        LinkedHashMap<String, JSONObject> queue = offline.get(userId);
        int n = 0;
        if (queue != null) {
            for (String id : msgIds) {
                if (queue.remove(id) != null) {
                    n++;
                }
            }
        }
        return n;
    }

    public synchronized void start() throws IOException {
        if (serverSocket != null) {
            return;
        }
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName(ReplacementServer.HOST), ReplacementServer.IM_PORT));
        final ServerSocket listening = serverSocket;
        Thread accept = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    Conn conn = new Conn(socket);
                    conns.add(conn);
                    Thread reader = new Thread(() -> serve(conn), "im-conn");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "im-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public synchronized void stop() {
        if (serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        serverSocket = null;
        for (Conn conn : conns) {
            conn.close();
        }
    }

    /** Drops every client link, as a network cut would; the port stays open. */
    public void dropAll() {
        for (Conn conn : conns) {
            conn.close();
        }
    }

    private void serve(Conn conn) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(conn.socket.getInputStream()));
            while (true) {
                int length = in.readInt();
                if (length < 0) {
                    break;
                }
                byte[] body = new byte[length];
                in.readFully(body);
                RequestProto.RequestMessageProto proto = RequestProto.RequestMessageProto.parseFrom(body);
                Request req = new Request();
                req.eventName = proto.getEventName();
                req.modelName = proto.getModelName();
                req.msgId = proto.getMsgId();
                req.dto = proto.getResult().isEmpty() ? new JSONObject() : JSON.parseObject(proto.getResult());
                Handler handler = handlers.get(req.modelName);
                if (handler == null) {
                    conn.error(req.msgId, "404", "unknown model " + req.modelName);
                    continue;
                }
                try {
                    synchronized (store) {
                        handler.handle(conn, req);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    conn.error(req.msgId, "500", String.valueOf(e));
                }
            }
        } catch (IOException | RuntimeException e) {
            // link closed
        } finally {
            logout(conn);
            conns.remove(conn);
            conn.close();
        }
    }
}
