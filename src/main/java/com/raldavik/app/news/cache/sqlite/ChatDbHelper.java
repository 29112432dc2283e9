package com.raldavik.app.news.cache.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * The local chat database: the ChatList table (one row per session, see ChatList) and the
 * TalkMessage table (one row per message: the MsgData columns, the envelope's msgType and an
 * isRead flag). Rows map to beans by name: a column fills the bean field of the same name, and a
 * table is named after its bean class.
 */
public class ChatDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "chat.db";
    private static final int DB_VERSION = 1;

    private static ChatDbHelper sHelper;

    private ChatDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ChatList (id INTEGER PRIMARY KEY AUTOINCREMENT, chatSessionId TEXT, "
                + "sessionType INTEGER DEFAULT 0, otherUserMq TEXT, otherUserPetName TEXT, otherUserAvatarPath TEXT, "
                + "otherUserLanguageId TEXT, userUnread INTEGER DEFAULT 0, lastChatTime TEXT, msgType TEXT, "
                + "content TEXT, type INTEGER DEFAULT 0, rabbitMq TEXT, rabbitPetName TEXT, rabbitPetAvatarPath TEXT)");
        db.execSQL("CREATE TABLE TalkMessage (id INTEGER PRIMARY KEY AUTOINCREMENT, chatMessageId TEXT UNIQUE, "
                + "chatSessionId TEXT, sessionType INTEGER, mqFrom TEXT, fromUserId TEXT, fromUserPetName TEXT, "
                + "fromUserLanguageId TEXT, mqTo TEXT, toUserId TEXT, toUserPetName TEXT, toUserLanguageId TEXT, "
                + "content TEXT, type INTEGER, duration INTEGER, isLatest INTEGER, sendTime TEXT, moduleId TEXT, "
                + "releaseInfoId TEXT, mqContentFanyi TEXT, mqContentFanyiType TEXT, chatSeekClassifyList TEXT, "
                + "avatarPath TEXT, msgType TEXT, isRead INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The one database of the app process, opened on first use.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            sHelper = new ChatDbHelper(Utils.getApp());
        }
        return sHelper.getWritableDatabase();
    }

    /**
     * Runs a query and maps each row to a new cls.
     */
    public static <T> ArrayList<T> query(Class<T> cls, String sql, String... args) {
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cls, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Runs one statement that returns nothing.
     */
    public static void exec(String sql) {
        getDatabase().execSQL(sql);
    }

    /**
     * Inserts the bean into the table of its class; the id is left to the database.
     */
    public static long save(Object bean) {
        return getDatabase().insert(bean.getClass().getSimpleName(), null, toValues(bean));
    }

    /**
     * Writes the bean's fields to the matching rows of its table. Fields that are null, and the id,
     * are left as they are.
     */
    public static int update(Object bean, String whereClause, String[] whereArgs) {
        return getDatabase().update(bean.getClass().getSimpleName(), toValues(bean), whereClause, whereArgs);
    }

    /**
     * The bean's fields as column values, without the id and without null fields.
     */
    public static ContentValues toValues(Object bean) {
        ContentValues values = new ContentValues();
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || "id".equals(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(bean);
            } catch (IllegalAccessException e) {
                continue;
            }
            if (value == null) {
                continue;
            }
            if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                values.put(field.getName(), ((Number) value).longValue());
            } else {
                values.put(field.getName(), value.toString());
            }
        }
        return values;
    }

    private static <T> T fromCursor(Class<T> cls, Cursor cursor) {
        T bean;
        try {
            bean = cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(cls.getName() + " needs a public no-arg constructor", e);
        }
        for (Field field : cls.getDeclaredFields()) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || Modifier.isStatic(field.getModifiers()) || cursor.isNull(index)) {
                continue;
            }
            field.setAccessible(true);
            Class<?> type = field.getType();
            try {
                if (type == String.class) {
                    field.set(bean, cursor.getString(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(bean, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(bean, cursor.getLong(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(bean, cursor.getInt(index) != 0);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }
}
