package backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Profile calls of the backend replacement, each for the user given by userId:
 * CODE0103 modifies one field (type 1 nickname, 2 sex 1/2, 3 birthday yyyy-MM-dd, 4 city,
 * 5 avatar: the image bytes in Base64, kept as a file whose path becomes iconurl, 6 weixin, 7 qq,
 * 8 sign); CODE0104 cancels the account; CODE0105 binds WeChat by an authorisation code;
 * CODE0106 binds a phone; CODE0107 verifies the real name by name and ID number. They answer the
 * user as it now is (without its password), CODE0104 nothing.
 */
public class ProfileApi {
    /**
     * The authorisation codes WeChat has handed out, each with the openid and nickname of the
     * WeChat account it stands for; a code serves once.
     */
    public final Map<String, JsonObject> weixinCodes = new ConcurrentHashMap<>();
    private static final String[] FIELDS = {null, "nickname", "sex", "birthday", "city", "iconurl", "weixin", "qq", "sign"};
    private final BackendServer server;

    ProfileApi(BackendServer server) {
        this.server = server;
        server.register("CODE0103", this::modify);
        server.register("CODE0104", request -> {
            server.users.remove(find(request).get("objectId").getAsString());
            return JsonNull.INSTANCE;
        });
        server.register("CODE0105", this::bindWeixin);
        server.register("CODE0106", this::bindPhone);
        server.register("CODE0107", this::verify);
    }

    private JsonObject modify(JsonObject request) throws BackendServer.ApiException {
        JsonObject user = find(request);
        int type = request.has("type") ? request.get("type").getAsInt() : 0;
        String value = BackendServer.getString(request, "value").trim();
        if (type < 1 || type >= FIELDS.length) {
            throw new BackendServer.ApiException("不支持的修改类型:" + type);
        }
        if (value.isEmpty()) {
            throw new BackendServer.ApiException("修改的内容不能为空");
        }
        if (type == 2) {
            if (!value.equals("1") && !value.equals("2")) {
                throw new BackendServer.ApiException("性别不正确");
            }
            user.addProperty("sex", Integer.parseInt(value));
        } else if (type == 3 && !value.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new BackendServer.ApiException("生日格式不正确");
        } else if (type == 5) {
            byte[] image;
            try {
                image = Base64.getDecoder().decode(value);
            } catch (IllegalArgumentException e) {
                throw new BackendServer.ApiException("头像图片不正确");
            }
            boolean png = image.length > 4 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
            user.addProperty("iconurl", server.saveFile(image, png ? ".png" : ".jpg"));
        } else {
            user.addProperty(FIELDS[type], value);
        }
        return out(user);
    }

    private JsonObject bindWeixin(JsonObject request) throws BackendServer.ApiException {
        JsonObject user = find(request);
        if (!BackendServer.getString(user, "weixinid").isEmpty()) {
            throw new BackendServer.ApiException("已绑定微信");
        }
        JsonObject account = weixinCodes.remove(BackendServer.getString(request, "code"));
        if (account == null) {
            throw new BackendServer.ApiException("微信授权已失效，请重新授权");
        }
        String openid = account.get("openid").getAsString();
        for (JsonObject other : server.users.values()) {
            if (openid.equals(BackendServer.getString(other, "weixinid"))) {
                throw new BackendServer.ApiException("该微信已绑定其他账号");
            }
        }
        user.addProperty("weixinid", openid);
        user.addProperty("weixinName", account.get("nickname").getAsString());
        return out(user);
    }

    private JsonObject bindPhone(JsonObject request) throws BackendServer.ApiException {
        JsonObject user = find(request);
        String phone = BackendServer.getString(request, "phone").trim();
        if (phone.isEmpty()) {
            throw new BackendServer.ApiException("手机号不能为空");
        }
        if (!BackendServer.getString(user, "phone").isEmpty()) {
            throw new BackendServer.ApiException("已绑定手机号");
        }
        for (JsonObject other : server.users.values()) {
            if (phone.equals(BackendServer.getString(other, "phone"))) {
                throw new BackendServer.ApiException("该手机号已被其他账号使用");
            }
        }
        user.addProperty("phone", phone);
        return out(user);
    }

    private JsonObject verify(JsonObject request) throws BackendServer.ApiException {
        JsonObject user = find(request);
        String realName = BackendServer.getString(request, "realName").trim();
        String idCardNo = BackendServer.getString(request, "idCardNo").trim().toUpperCase();
        if (realName.isEmpty() || idCardNo.isEmpty()) {
            throw new BackendServer.ApiException("姓名和身份证号不能为空");
        }
        if (!isIdCardNo(idCardNo)) {
            throw new BackendServer.ApiException("身份证号不正确");
        }
        if (user.has("isIdCardReal") && user.get("isIdCardReal").getAsInt() == 1) {
            throw new BackendServer.ApiException("已完成实名认证");
        }
        user.addProperty("realName", realName);
        user.addProperty("idCardNo", idCardNo);
        user.addProperty("isIdCardReal", 1);
        return out(user);
    }

    /**
     * An 18-character resident ID number whose last character is its check digit (GB 11643).
     */
    private static boolean isIdCardNo(String no) {
        if (!no.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    private JsonObject find(JsonObject request) throws BackendServer.ApiException {
        JsonObject user = server.users.get(BackendServer.getString(request, "userId"));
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
