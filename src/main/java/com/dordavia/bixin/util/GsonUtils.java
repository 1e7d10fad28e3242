/*
 * Converts objects to and from JSON through one shared Gson with default settings. The TypeToken
 * overloads serve generic targets such as List<User>, whose type arguments a plain Class cannot
 * carry.
 */
package com.dordavia.bixin.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

/**
 * JSON 转换
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static JsonElement toJsonTree(Object object) {
        return GSON.toJsonTree(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    public static <T> T fromJson(JsonElement json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }
}
