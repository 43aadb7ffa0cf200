// Stand-in backend: message endpoints (push registration).
package stubserver;

final class MessageHandlers {

    private MessageHandlers() {
    }

    static void register(Router r) {
        // MessageApi.activateRegistration {registrationId}: binds the JPush registration id to the user.
        r.post("/api/message/registration/activate", req -> {
            req.user().put("registrationId", req.str("registrationId"));
            return null;
        });
    }
}
