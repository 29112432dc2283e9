// Part of the stand-in for the Baidu map SDK's search service (no class of this name in the SDK): the places
// that the stand-in geocoder and suggestion search answer from, read from the JSON file that the system
// property baidu.pois names, a list of {name, address, latitude, longitude, city}; no places when it is unset
// or unreadable. The file is read again when its path or modification time changes.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceBook {
    public static final String PROPERTY = "baidu.pois";

    private static String sPath;
    private static long sModified;
    private static List<PoiInfo> sPlaces = Collections.emptyList();

    private PlaceBook() {
    }

    /** Copies of every place, in file order. */
    public static synchronized List<PoiInfo> places() {
        String path = System.getProperty(PROPERTY);
        if (path == null || path.isEmpty()) {
            sPath = null;
            sPlaces = Collections.emptyList();
        } else {
            File file = new File(path);
            if (!path.equals(sPath) || file.lastModified() != sModified) {
                sPath = path;
                sModified = file.lastModified();
                sPlaces = read(file);
            }
        }
        List<PoiInfo> copies = new ArrayList<>();
        for (PoiInfo place : sPlaces) {
            copies.add(copy(place));
        }
        return copies;
    }

    private static List<PoiInfo> read(File file) {
        List<PoiInfo> places = new ArrayList<>();
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            JSONArray array = new JSONArray(new String(bytes, 0, off, StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiInfo place = new PoiInfo();
                place.name = o.optString("name", "");
                place.address = o.optString("address", "");
                place.city = o.optString("city", "");
                place.uid = o.optString("uid", String.valueOf(i + 1));
                place.location = new LatLng(o.getDouble("latitude"), o.getDouble("longitude"));
                places.add(place);
            }
        } catch (IOException | JSONException e) {
            places.clear();
        }
        return places;
    }

    private static PoiInfo copy(PoiInfo place) {
        PoiInfo copy = new PoiInfo();
        copy.name = place.name;
        copy.uid = place.uid;
        copy.address = place.address;
        copy.city = place.city;
        copy.location = place.location;
        return copy;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1d, Math.sqrt(h)));
    }

    /** Whether a place lies in the named city; "北京" matches "北京市" and the other way round. */
    public static boolean inCity(PoiInfo place, String city) {
        if (city == null || city.isEmpty()) {
            return true;
        }
        String a = trimCity(place.city);
        String b = trimCity(city);
        return !a.isEmpty() && (a.contains(b) || b.contains(a));
    }

    private static String trimCity(String city) {
        if (city == null) {
            return "";
        }
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** Whether every word of the keyword (split on blanks) occurs in the place's name or address. */
    public static boolean matches(PoiInfo place, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return false;
        }
        String text = (place.name == null ? "" : place.name) + " " + (place.address == null ? "" : place.address);
        for (String word : keyword.trim().split("\\s+")) {
            if (!text.toLowerCase().contains(word.toLowerCase())) {
                return false;
            }
        }
        return true;
    }
}
