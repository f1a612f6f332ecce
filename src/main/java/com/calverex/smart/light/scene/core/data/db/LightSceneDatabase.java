package com.calverex.smart.light.scene.core.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import unnamed.SceneRecord;
import unnamed.ServiceLocator;

/** The phone's copy of the light scenes' details (one row a scene code), read when the cloud can't be reached. */
public class LightSceneDatabase extends SQLiteOpenHelper {

    private static volatile LightSceneDatabase instance;

    private final SceneDao sceneDao = new SceneDao();
    private final Context context;

    private LightSceneDatabase(Context context) {
        super(context, "light_scene.db", null, 1);
        this.context = context;
    }

    /** The app's database (a new app process, as each test starts, gets its own). */
    public static LightSceneDatabase getInstance() {
        Context app = ServiceLocator.getAppContext();
        LightSceneDatabase db = instance;
        if (db != null && db.context == app) return db;
        synchronized (LightSceneDatabase.class) {
            if (instance == null || instance.context != app) instance = new LightSceneDatabase(app);
            return instance;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE scene (code TEXT PRIMARY KEY NOT NULL, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SceneDao sceneDao() {
        return sceneDao;
    }

    /** The scene table: a record by code; an insert replaces the record of the same code. */
    public class SceneDao {
        public SceneRecord findByCode(String code) {
            try (Cursor c = getReadableDatabase().rawQuery("SELECT code, json FROM scene WHERE code = ?", new String[]{code})) {
                if (!c.moveToFirst()) return null;
                SceneRecord record = new SceneRecord();
                record.code = c.getString(0);
                record.json = c.getString(1);
                return record;
            }
        }

        public void insert(SceneRecord record) {
            ContentValues values = new ContentValues();
            values.put("code", record.code);
            values.put("json", record.json);
            getWritableDatabase().insertWithOnConflict("scene", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
