/*
 * Part of the API replacement (see ApiServer): one request, decoded: its customData and metaData, the
 * token's user, and for an upload its form fields and files.
 */
package stub.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Call {

    public final ApiServer server;
    public final Db db;
    public final String path;
    public final String token;
    /** customData of the request ({} when none) */
    public final JSONObject data;
    public final JSONObject meta;
    /** form fields of an upload */
    public final Map<String, String> form = new LinkedHashMap<>();
    /** files of an upload: {field, fileName, name, url, size} */
    public final List<JSONObject> files = new ArrayList<>();
    /** the message of a success, when a handler gives one ("成功" otherwise) */
    public String message = "成功";

    Call(ApiServer server, String path, String token, String contentType, byte[] body) {
        this.server = server;
        this.db = server.db;
        this.path = path;
        this.token = token == null || token.isEmpty() || "null".equals(token) ? null : token;
        JSONObject request = null;
        if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(contentType, body);
        } else if (body.length > 0) {
            JSONObject outer = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            String encoded = outer == null ? null : outer.getString("data");
            if (encoded != null) {
                request = JSON.parseObject(new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8));
            }
        }
        JSONObject custom = request == null ? null : request.getJSONObject("customData");
        this.data = custom == null ? new JSONObject() : custom;
        JSONObject metaData = request == null ? null : request.getJSONObject("metaData");
        this.meta = metaData == null ? new JSONObject() : metaData;
    }

    /** The page the request asks for ("page" index, from 1). */
    public int pageIndex() {
        JSONObject page = data.getJSONObject("page");
        return page == null ? 1 : Math.max(1, page.getIntValue("index"));
    }

    /** The rows a page that the request asks for ("page" size; 10 when none is sent). */
    public int pageSize() {
        JSONObject page = data.getJSONObject("page");
        return page == null || page.getIntValue("size") <= 0 ? 10 : page.getIntValue("size");
    }

    /** The logged-in user of the token, or null. */
    public String user() {
        JSONObject session = token == null ? null : db.sessions.get(token);
        return session == null || session.getLongValue("expires") < System.currentTimeMillis()
                ? null : session.getString("userId");
    }

    /** The logged-in user; refuses with the app's codes: 4001 no login, 4006 token expired. */
    public String requireUser() throws ApiError {
        JSONObject session = token == null ? null : db.sessions.get(token);
        if (session == null) {
            throw new ApiError("4001", "您还没有登录，请先登录");
        }
        if (session.getLongValue("expires") < System.currentTimeMillis()) {
            throw new ApiError("4006", "登录已过期");
        }
        return session.getString("userId");
    }

    public String str(String key) {
        String value = data.getString(key);
        return value == null ? form.get(key) : value;
    }

    /** A text that must be there and not blank. */
    public String need(String key, String message) throws ApiError {
        String value = str(key);
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.refuse(message);
        }
        return value;
    }

    public int num(String key, int otherwise) {
        String value = str(key);
        try {
            return value == null || value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public JSONArray list(String key) {
        Object value = data.get(key);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        return value instanceof String ? JSON.parseArray((String) value) : new JSONArray();
    }

    /** The address of a stored file, as the app loads it. */
    public String fileUrl(String name) {
        return server.url() + "/files/" + name;
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, marker, 0);
        while (at >= 0) {
            int start = at + marker.length + 2;
            int next = indexOf(body, marker, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String field = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                form.put(field, new String(content, StandardCharsets.UTF_8));
            } else {
                String name = db.id("f") + "-" + fileName;
                db.files.put(name, content);
                JSONObject file = new JSONObject(true);
                file.put("field", field);
                file.put("fileName", fileName);
                file.put("name", name);
                file.put("url", fileUrl(name));
                file.put("size", content.length);
                files.add(file);
            }
            at = next;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = headers.indexOf(key);
        }
        return i < 0 ? null : headers.substring(i + key.length(), headers.indexOf('"', i + key.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
