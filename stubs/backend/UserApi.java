package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Users of the backend replacement: CODE0101 logs in by phone and password, registering a phone
 * that is new; CODE0102 gives a user by its id. Users go out without their password.
 */
class UserApi {
    private final BackendServer server;

    UserApi(BackendServer server) {
        this.server = server;
        server.register("CODE0101", this::login);
        server.register("CODE0102", request -> out(find(BackendServer.getString(request, "userId"))));
    }

    private JsonObject login(JsonObject request) throws BackendServer.ApiException {
        String phone = BackendServer.getString(request, "phone");
        String password = BackendServer.getString(request, "password");
        if (phone.isEmpty() || password.isEmpty()) {
            throw new BackendServer.ApiException("手机号和密码不能为空");
        }
        for (JsonObject user : server.users.values()) {
            if (phone.equals(BackendServer.getString(user, "phone"))) {
                if (!password.equals(BackendServer.getString(user, "password"))) {
                    throw new BackendServer.ApiException("密码错误");
                }
                return out(user);
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("objectId", UUID.randomUUID().toString().replace("-", "").substring(0, 10));
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        server.users.put(user.get("objectId").getAsString(), user);
        return out(user);
    }

    private JsonObject find(String userId) throws BackendServer.ApiException {
        JsonObject user = server.users.get(userId);
        if (user == null) {
            throw new BackendServer.ApiException("用户不存在");
        }
        return user;
    }

    private static JsonObject out(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
