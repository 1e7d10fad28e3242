package cn.bmob.v3;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.http.BmobClient;
import cn.bmob.v3.listener.FindListener;

/**
 * Stand-in for the Bmob SDK's query (not served): finds the records of the table named by the
 * listener's type argument (e.g. FindListener&lt;Apk&gt; reads table "Apk") from the backend
 * replacement, in the order asked ("-field" for descending), at most limit of them.
 */
public class BmobQuery<T> {
    private static final Gson GSON = new Gson();
    private String order;
    private int limit = 10;

    public BmobQuery<T> order(String order) {
        this.order = order;
        return this;
    }

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void findObjects(final FindListener<T> listener) {
        final Class<T> type = (Class<T>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        String path = "classes/" + type.getSimpleName() + "?limit=" + limit;
        try {
            path += order == null ? "" : "&order=" + URLEncoder.encode(order, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        BmobClient.request("GET", path, (result, e) -> {
            if (e != null) {
                listener.done(null, e);
                return;
            }
            List<T> list = new ArrayList<>();
            for (JsonElement item : result.getAsJsonArray("results")) {
                list.add(GSON.fromJson(item, type));
            }
            listener.done(list, null);
        });
    }
}
