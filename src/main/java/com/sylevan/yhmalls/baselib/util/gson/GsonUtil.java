/*
 * Converts between objects and JSON text with Gson, making a new Gson instance on every call and
 * keeping no shared state. Lists come back either as a fixed-size view over a parsed array or as a
 * growable ArrayList built element by element.
 */
package com.sylevan.yhmalls.baselib.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GsonUtil {
    /**
     * 实体转换为Json串
     *
     * @param obj
     * @return
     */
    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * 把json转换为T[]的数组并返回Array集合,可以使用集合的方法进行遍历
     *
     * @param json
     * @param <T>
     * @return
     */
    public static <T> List<T> jsonToList(String json, Class<? extends T[]> cls) {
        T[] arr = new Gson().fromJson(json, cls);
        // Arrays.asList wraps the parsed array, so the list has a fixed size: add or remove throws
        // UnsupportedOperationException, while set writes through to the array.
        return Arrays.asList(arr);
    }

    /**
     * 把json转换成ArrayList
     *
     * @param json
     * @param <T>
     * @param cls
     * @return
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {
        // The erased T cannot be named in a TypeToken, so the JSON is parsed into generic
        // JsonObjects first and each one is then mapped to cls separately.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, cls));
        }
        return arrayList;
    }


    /**
     * Json串转换为对应的实体
     *
     * @param json
     * @param clz
     * @param <T>
     * @return
     */
    public static <T> T toObj(String json, Class<T> clz) {
        return new Gson().fromJson(json, clz);
    }
}
