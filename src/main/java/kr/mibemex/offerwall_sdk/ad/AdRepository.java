/*
 * Keeps joined ads in the local_ad SQLite table, keyed by the service's ad index, with an
 * in-memory copy for the list getters. init replaces that copy with a fresh read and closes its
 * own connection. insert writes only through the connection held between open and close, so open
 * must come first. The copy does not change until the next init. The getters filter or reshape the
 * copy without touching the database.
 */
package kr.mibemex.offerwall_sdk.ad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads joined on this device, one row per ad index. init reads them all into memory for the
 * getters; open, insert and close write one.
 */
public class AdRepository {
    private SQLiteDatabase db;
    private final List<LocalAd> ads = new ArrayList<>();

    private static SQLiteDatabase openDatabase(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase("kr_mibemex_offerwall_sdk.db", Context.MODE_PRIVATE, null);
        // Runs on every open, so the first use creates the table; an existing table is left as it
        // is.
        db.execSQL("CREATE TABLE IF NOT EXISTS local_ad (idx TEXT PRIMARY KEY, title TEXT, package TEXT, type INTEGER, time INTEGER, status TEXT)");
        return db;
    }

    /** Newest first. */
    public void init(Context context) {
        ads.clear();
        SQLiteDatabase db = openDatabase(context);
        Cursor c = db.rawQuery("SELECT idx, title, package, type, time, status FROM local_ad ORDER BY time DESC", null);
        while (c.moveToNext()) {
            // Status.valueOf throws for a stored status that is not a constant name, which stops
            // the whole read.
            ads.add(new LocalAd(c.getString(0), c.getString(1), c.getString(2), c.getInt(3), c.getLong(4), LocalAd.Status.valueOf(c.getString(5))));
        }
        c.close();
        db.close();
    }

    public void open(Context context) {
        db = openDatabase(context);
    }

    public void close(Context context) {
        db.close();
    }

    /** Replaces the row of the same ad index. */
    public void insert(LocalAd ad) {
        ContentValues values = new ContentValues();
        values.put("idx", ad.getIdx());
        values.put("title", ad.getTitle());
        values.put("package", ad.getPackageName());
        values.put("type", ad.getType());
        values.put("time", ad.getTime());
        values.put("status", ad.getStatus().name());
        // REPLACE removes the row with the same idx before inserting, so joining an ad again
        // updates its time and status.
        db.insertWithOnConflict("local_ad", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<LocalAd> getAds() {
        // Returns the live list, not a copy; changes made through it show in the other getters.
        return ads;
    }

    /** Joined, not yet complete. */
    public List<LocalAd> getPendingAds() {
        List<LocalAd> pending = new ArrayList<>();
        for (LocalAd ad : ads) {
            if (ad.getStatus() == LocalAd.Status.JOIN) pending.add(ad);
        }
        return pending;
    }

    /** Packages of the ads completed with success. */
    public List<String> getPackageNames() {
        List<String> names = new ArrayList<>();
        for (LocalAd ad : ads) {
            if (ad.getStatus() == LocalAd.Status.COMPLETE_SUCCESS) names.add(ad.getPackageName());
        }
        return names;
    }

    public List<InquiryAd> getInquiryAds() {
        List<InquiryAd> list = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            // index is the ad's position in the newest-first order init produced; 0 is the most
            // recently joined ad.
            list.add(new InquiryAd(ads.get(i).getIdx(), i, ads.get(i).getTitle()));
        }
        return list;
    }
}
