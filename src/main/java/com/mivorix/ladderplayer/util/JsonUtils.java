/*
 * Static fastjson helpers that convert objects to and from JSON text, read JSON from app assets,
 * and list an object's top-level keys or values. The fromJson variants and fromJsonArrayList first
 * pass the text through validate, which accepts only a JSON object or array. On rejection or a
 * parse error they return null instead of throwing, and toJson returns an empty string when
 * serialization fails.
 */
package com.mivorix.ladderplayer.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    /**
     * 实体类转json
     **/
    public static String toJson(Object obj) {
        try {
            return JSON.toJSONString(obj);
        } catch (JSONException e) {
            LogUtil.e("不能转换json", obj.toString());
        }
        // Reached only when serialization threw, so "" signals failure.
        return "";
    }

    /**
     * json转实体类
     **/
    public static <T> T fromJson(String json, Class<T> clazz) {
        // validate rejects empty text and scalars such as "42", so these return null without any
        // parse into clazz.
        if (validate(json)) {
            try {
                return JSON.parseObject(json, clazz);
            } catch (JSONException e) {
                LogUtil.e("json解析异常", json);
            }
        }
        return null;
    }

    /**
     * json转集合
     **/
    public static <T> ArrayList<T> fromJsonArrayList(String json, Class<T> clazz) {
        if (validate(json)) {
            try {
                // validate also accepts objects, so object text can reach parseArray. A
                // JSONException there is logged and null is returned.
                return (ArrayList) JSON.parseArray(json, clazz);
            } catch (JSONException e) {
                LogUtil.e("json解析异常", json);
            }
        }
        return null;
    }

    /**
     * json转实体类
     **/
    public static <T> T fromJson(String json, Type type) {
        // Type overload for generic targets, such as the getType() of a TypeReference for
        // List<User>.
        if (validate(json)) {
            try {
                return JSON.parseObject(json, type);
            } catch (JSONException e) {
                LogUtil.e("json解析异常", json);
            }
        }
        return null;
    }

    /**
     * 验证是否为json格式
     **/
    public static boolean validate(String json) {
        // Null or empty text is rejected before parsing.
        if (StringUtils.isEmpty(json)) {
            return false;
        }
        Object obj;
        try {
            obj = JSON.parse(json);
        } catch (JSONException e) {
            LogUtil.e("json解析异常", json);
            return false;
        }
        // Only objects and arrays count. Text such as "true" or "42" parses successfully but is
        // rejected here.
        if (obj instanceof JSONObject) {
            JSONObject json_object = (JSONObject) obj;
            return true;
        } else if (obj instanceof JSONArray) {
            JSONArray json_array = (JSONArray) obj;
            return true;
        } else {
            LogUtil.e("json解析异常", json);
            return false;
        }
    }

    /**
     * 读取json文件
     **/
    public static String getJson(Context context, String fileName) {

        // Lines are joined with no separator, so line breaks inside the file disappear.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Leading and trailing whitespace of each line is removed; spaces inside string values
        // are kept. On IOException, whatever was read so far is returned, possibly "".
        return stringBuilder.toString();
    }

    /**
     * 获取所有Key
     **/
    public static List<String> getAllKey(String json) {
        // Returns only the top-level keys, in the order keySet yields them.
        JSONObject jsonObject = JSON.parseObject(json);
        List<String> list = new ArrayList<>();
        for (String key : jsonObject.keySet()) {
            list.add(key);
        }
        return list;
    }

    /**
     * 获取所有Value
     **/
    public static List<String> getAllValue(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        List<String> list = new ArrayList<>();
        for (String key : jsonObject.keySet()) {
            // getString turns each value into text, nested objects and arrays included, in the
            // same key order as getAllKey.
            list.add(jsonObject.getString(key));
        }
        return list;
    }
}
