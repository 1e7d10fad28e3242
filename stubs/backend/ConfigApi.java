package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Platform settings of the backend replacement: CODE0186 gives the platform price record it
 * holds; CODE0187 records a promotion callback (dataType 1 activation, 2 registration).
 */
public class ConfigApi {
    /** The platform price record, as the app's PlatformPrice reads it. */
    public final JsonObject platformPrice = new JsonObject();
    /** The dataType of each promotion callback received, in order. */
    public final List<Integer> promoteCallbacks = new ArrayList<>();

    ConfigApi(BackendServer server) {
        platformPrice.addProperty("id", 1);
        platformPrice.addProperty("coinToRmb", 0.1f);
        platformPrice.addProperty("giftPercent", 0.5f);
        platformPrice.addProperty("callPercent", 0.5f);
        platformPrice.addProperty("withdrawFeePercent", 0.02f);
        platformPrice.addProperty("minWithdrawMoney", 10f);
        platformPrice.addProperty("maxWithdrawMoney", 5000f);
        platformPrice.addProperty("oneDayWithdrawTimes", 1);
        platformPrice.addProperty("isPayWx", 1);
        platformPrice.addProperty("isPayAlipay", 1);
        server.register("CODE0186", request -> platformPrice);
        server.register("CODE0187", request -> {
            synchronized (promoteCallbacks) {
                promoteCallbacks.add(request.get("dataType").getAsInt());
            }
            return JsonNull.INSTANCE;
        });
    }
}
