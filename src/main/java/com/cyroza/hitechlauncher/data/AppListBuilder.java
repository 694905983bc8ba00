/*
 * Keeps the dashboard's eleven app slots in one SQLite table, one row per slot with its label and
 * app key. onCreate seeds each slot from Launcher.appCategories when the database is first
 * created. After that, open must run before getItems or setItem, because both use the database
 * field and only open assigns it. getItems returns the rows in slot order, and setItem overwrites
 * one slot in place.
 */
package com.cyroza.hitechlauncher.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyroza.hitechlauncher.Launcher;
import com.cyroza.hitechlauncher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The dashboard's app slots, one row each: 0 the map side bar, 1 to 4 the bottom bar, 5 to 10 the
 * hexagons. The first start fills every slot with the candidates of one category.
 */
public class AppListBuilder extends SQLiteOpenHelper {

    static final String CREATE_TABLE = "CREATE TABLE apps (_id INTEGER PRIMARY KEY, label TEXT, package TEXT, class TEXT)";

    /**
     * slotCategories and slotLabels are matched by index, so slot 6 is "music" with the slot_music
     * label. onCreate reads both arrays with the same index, so they must keep the same length.
     */
    static final String[] slotCategories = {"browser", "phone", "messaging", "camera", "contacts",
            "gallery", "music", "mail", "settings", "calculator", "clock"};
    static final int[] slotLabels = {R.string.slot_browser, R.string.slot_phone, R.string.slot_messaging,
            R.string.slot_camera, R.string.slot_contacts, R.string.slot_gallery, R.string.slot_music,
            R.string.slot_mail, R.string.settings, R.string.slot_calculator, R.string.slot_clock};

    final Context context;
    SQLiteDatabase database;

    public AppListBuilder(Context context) {
        super(context, "apps.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
        // SQLiteOpenHelper calls onCreate only when apps.db does not exist yet, so seeding happens
        // once and later edits to slotCategories never reach an existing database.
        for (int slot = 0; slot < slotCategories.length; slot++) {
            StringBuilder key = new StringBuilder();
            for (Map.Entry<String, String> entry : Launcher.appCategories.entrySet()) {
                // Only keys containing "##" count. If two such keys map to "phone", the slot's key
                // becomes "k1|k2" in the map's iteration order. A category with no match leaves
                // the key empty.
                if (entry.getValue().equals(slotCategories[slot]) && entry.getKey().contains("##")) {
                    if (key.length() > 0) {
                        key.append('|');
                    }
                    key.append(entry.getKey());
                }
            }
            ContentValues values = new ContentValues();
            values.put("_id", slot);
            values.put("label", context.getString(slotLabels[slot]));
            values.put("package", key.toString());
            values.put("class", "");
            db.insert("apps", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    public List<AppListItem> getItems() {
        List<AppListItem> items = new ArrayList<>();
        // Ordering by _id makes items.get(n) the row of slot n, the same number setItem uses.
        Cursor cursor = database.query("apps", new String[]{"label", "package", "class"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            items.add(new AppListItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return items;
    }

    public void setItem(int slot, AppListItem item) {
        ContentValues values = new ContentValues();
        values.put("label", item.getLabel());
        values.put("package", item.getPackageName());
        values.put("class", item.getClassName());
        database.update("apps", values, "_id = ?", new String[]{String.valueOf(slot)});
    }
}
