/*
 * Part of the API replacement (see ApiServer): its state, in memory. Tables of JSON objects seeded
 * from stubs/server/seed.json (one array a table), the logged-in sessions and the uploaded files.
 */
package stub.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Db {

    private final Map<String, JSONArray> tables = new LinkedHashMap<>();
    /** token -> {userId, expires (millis)} */
    public final Map<String, JSONObject> sessions = new HashMap<>();
    /** stored name -> bytes of an uploaded file */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Ids stay unique for the whole run, across resets (chat queues are named by user ids). */
    private static long nextId = 1000;

    synchronized void load(Path seed) throws IOException {
        tables.clear();
        sessions.clear();
        files.clear();
        if (Files.exists(seed)) {
            JSONObject all = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
            for (String name : all.keySet()) {
                tables.put(name, all.getJSONArray(name));
            }
        }
    }

    /** The table of that name, made empty when it is new. */
    public JSONArray table(String name) {
        return tables.computeIfAbsent(name, n -> new JSONArray());
    }

    /** The rows of a table that the test accepts, in table order. */
    public List<JSONObject> rows(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject row = table(table).getJSONObject(i);
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose key holds the value (compared as text), or null. */
    public JSONObject row(String table, String key, Object value) {
        String wanted = String.valueOf(value);
        for (JSONObject row : rows(table, r -> wanted.equals(String.valueOf(r.get(key))))) {
            return row;
        }
        return null;
    }

    public JSONObject insert(String table, JSONObject row) {
        table(table).add(row);
        return row;
    }

    public boolean delete(String table, Predicate<JSONObject> test) {
        return table(table).removeIf(o -> test.test((JSONObject) JSON.toJSON(o)));
    }

    /** A new id, unique in this run. */
    public static synchronized String id(String prefix) {
        return prefix + (++nextId);
    }

    /** The page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
