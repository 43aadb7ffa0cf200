// Stand-in backend: message endpoints (push registration, the user's messages).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageHandlers {

    private MessageHandlers() {
    }

    static void register(Router r) {
        // MessageApi.activateRegistration {registrationId}: binds the JPush registration id to the user.
        r.post("/api/message/registration/activate", req -> {
            req.user().put("registrationId", req.str("registrationId"));
            return null;
        });

        // MessageApi.getMessageList ?length&page (from 1) -> MessageListBean {list}: newest first.
        r.get("/api/message/list", req -> {
            List<Map<String, Object>> mine = messagesOf(req);
            mine.sort((a, b) -> Long.compare(((Number) b.get("sendTime")).longValue(), ((Number) a.get("sendTime")).longValue()));
            int length = req.str("length") == null ? 10 : State.num(req.str("length"));
            int start = Math.max(0, State.num(req.str("page")) - 1) * length;
            List<Object> page = new ArrayList<>();
            for (int i = start; i < mine.size() && page.size() < length; i++) {
                Map<String, Object> m = mine.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("coverImage", m.get("coverImage"));
                item.put("read", State.num(m.get("isRead")));
                item.put("sendTime", m.get("sendTime"));
                item.put("title", m.get("title"));
                item.put("userMessageId", State.str(m.get("userMessageId")));
                page.add(item);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("list", page);
            return bean;
        });

        // MessageApi.getMessageDetail ?userMessageId -> MessageDetailBean
        r.get("/api/message/detail", req -> {
            Map<String, Object> m = messageOf(req, req.str("userMessageId"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("title", m.get("title"));
            bean.put("content", m.get("content"));
            bean.put("coverImage", m.get("coverImage"));
            // The seed ids are text ("m1"); the bean's messageId is a number: the message's place in the store.
            bean.put("messageId", req.state.list("messages").indexOf(m) + 1);
            bean.put("sendTime", m.get("sendTime"));
            bean.put("link", m.get("link"));
            return bean;
        });

        // MessageApi.markRead {userMessageId}
        r.post("/api/message/read", req -> {
            messageOf(req, req.str("userMessageId")).put("isRead", 1);
            return null;
        });

        // MessageApi.markAllRead
        r.post("/api/message/read-all", req -> {
            for (Map<String, Object> m : messagesOf(req)) m.put("isRead", 1);
            return null;
        });

        // MessageApi.getUnreadCount / HomeApi.fetchUnreadCount -> CountResult {count}
        r.get("/api/message/unread-count", req -> {
            int count = 0;
            for (Map<String, Object> m : messagesOf(req)) {
                if (State.num(m.get("isRead")) == 0) count++;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("count", count);
            return bean;
        });
    }

    private static List<Map<String, Object>> messagesOf(Router.Request req) throws Router.Fail {
        String userId = State.str(req.user().get("userId"));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> m : req.state.list("messages")) {
            if (userId.equals(State.str(m.get("userId")))) mine.add(m);
        }
        return mine;
    }

    private static Map<String, Object> messageOf(Router.Request req, String id) throws Router.Fail {
        for (Map<String, Object> m : messagesOf(req)) {
            if (State.str(m.get("userMessageId")).equals(id)) return m;
        }
        throw new Router.Fail(Router.ERROR, "消息不存在");
    }
}
