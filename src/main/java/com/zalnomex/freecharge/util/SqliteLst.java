/*
 * Static helpers over one SQLite database whose handle lives in the shared static Using_db. Each
 * public method calls openDB, does its work and calls closeDB, often reopening between the
 * existence check and the write. Tables are created lazily: TB_chk returning null is taken as
 * "table absent", after which the table is created and sometimes seeded with one row that later
 * updates overwrite. Readers run raw SELECTs and keep the value from the last row returned.
 */
package com.zalnomex.freecharge.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalnomex.freecharge.common.Variable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SqliteLst {
    /**
     * Reassigned by every openDB; callers must open before use, and closeDB needs a prior openDB.
     */
    static SQLiteDatabase Using_db = null;
    static Function Ft = new Function();


    /**
     * Returns "" when the table check gives null or select_value gives null; otherwise it returns
     * element 1 of the list from a query on actionNm, sorted descending by actionNm.
     */
    public static String dbYn(Context CT, String tableNm, String actionNm, String where, String actionValueY) {
        String msg = "";
        openDB(CT);
        String tableCkRs = Ft.TB_chk(Using_db, tableNm);
        closeDB();

        if (tableCkRs != null) {
            openDB(CT);
            ArrayList<String> RS_ActionNm = Ft.select_value(Using_db, tableNm, actionNm, where, actionValueY, actionNm, "desc", "");

            if (RS_ActionNm != null) {
                msg = RS_ActionNm.get(1);
            }
            closeDB();
        }
        return msg;
    }

    /**
     * Same flow as the other dbYn, but select_value receives a caller-built query instead of table
     * and filter parts.
     */
    public static String dbYn(Context CT, String tableNm, String query) {
        String msg = "";
        openDB(CT);
        String tableCkRs = Ft.TB_chk(Using_db, tableNm);
        closeDB();

        if (tableCkRs != null) {
            openDB(CT);
            ArrayList<String> RS_ActionNm = Ft.select_value(Using_db, query, "");

            if (RS_ActionNm != null) {
                msg = RS_ActionNm.get(1);
            }
            closeDB();
        }
        return msg;
    }

    /**
     * OHC DB 생성
     */
    public static void tb_DBSet(Context CT) {
        openDB(CT);
        String result = Ft.TB_chk(Using_db, "OHC_EVENTINFO");
        closeDB();

        // db 생성
        if (result == null) {
            // DB TABLE 생성
            openDB(CT);
            Ft.createTable2(Using_db);
            closeDB();

            // OHC_EVENTINFO
            String[] db_col = {"e_id", "action", "usedate"};
            String[] db_value = {"TEXT", "TEXT", "TEXT"};

            // DB TABLE 생성
            openDB(CT);
            Ft.createTable(Using_db, "OHC_EVENTINFO", db_col, db_value);
            closeDB();
        }
    }

    /**
     * alrmSetYn DB 생성
     */
    public static void alramSetDb2(Context CT) {
        openDB(CT);
        String result = Ft.TB_chk(Using_db, "ALRAM_CONTROL");
        closeDB();

        // db 생성
        if (result == null) {
            // ALRAM_CONTROL
            String db_col2[] = {"alramSetYn"};
            String db_value2[] = {"TEXT"};

            // DB TABLE 생성
            openDB(CT);
            Ft.createTable(Using_db, "ALRAM_CONTROL", db_col2, db_value2);

            String dbOhcEventinfo_push[] = {"Y"};
            String col_OhcEventinfo_push[] = {"alramSetYn"};
            Ft.DB_insert(Using_db, "ALRAM_CONTROL", col_OhcEventinfo_push, dbOhcEventinfo_push);
            closeDB();
        }
    }

    /****
     * Init Database tb_getMyInfo : 유저 정보를 가져오는 메서드 DB Table OHC_USERINFO uId, mId, adId
     ****/
    public static Map tb_getMyInfo(Context context) {
        Map result = null;
        openDB(context);
        Cursor c;
        Map msg = new HashMap();

        try {
            String cmd = " SELECT u_id, m_id, ad_id ";
            cmd += " FROM OHC_USERINFO ";

            c = Using_db.rawQuery(cmd, null);
            // moveToFirst comes before the count check; the do-while reads before testing, so it
            // runs only when at least one row exists.
            c.moveToFirst();
            if (c.getCount() > 0) {

                // Each row overwrites the same three keys, so with several inserted users the last
                // row returned wins.
                do {
                    msg.put("uId", c.getString(0).trim().toString());//유져 ID 저장
                    msg.put("mId", c.getString(1).trim().toString());//맴버 ID 저장
                    msg.put("adId", c.getString(2).trim().toString());//기기 ID 저장
                } while (c.moveToNext());
            } else {
                msg = null;
            }
            c.close();
            result = msg;

        } catch (SQLException e) {
            Variable.e("ohcLog", "tb_getMyInfo Exception : " + e.toString());
        }
        closeDB();
        Variable.e("ohcLog", "tb_getNewVersion(Context context) result = " + result);
        return result;
    }

    /****
     * Init Database tb_insertUserInfo : 가입되는 유저의 Id, Mid, Adid 를 추가함
     ****/
    public static void tb_insertUserInfo(Context context, String uId, String mId, String adId) {
        openDB(context);
        String[] uId_col = {"u_id", "m_id", "ad_id"};
        String[] value = {uId, mId, adId};
        Ft.DB_insert(Using_db, "OHC_USERINFO", uId_col, value);
        closeDB();
    }

    /**
     * DB 열기
     *
     * @param CT
     */
    public static void openDB(Context CT) {
        // Opens the database file, creating it if needed, with the name and mode taken from Ft.
        Using_db = CT.openOrCreateDatabase(Ft.DB_NAME, Ft.DB_MODE, null);
    }

    /**
     * DB 닫기
     */
    public static void closeDB() {
        Using_db.close();
    }

    /****
     * Init Database 알림 설정 값 (alramSetYn) 을 가져오는 메서드
     ****/
    public static String tb_alrmContron(Context CT) {
        String result = null;
        openDB(CT);

        Cursor c;
        String cmd = "";

        cmd = " SELECT alramSetYn ";
        cmd += " FROM ALRAM_CONTROL ";

        try {
            c = Using_db.rawQuery(cmd, null);
            c.moveToFirst();
            if (c.getCount() > 0) {
                do {
                    result = c.getString(0).trim();

                } while (c.moveToNext());
            } else {
                result = null;
            }

            c.close();
        } catch (SQLException e) {
            Variable.e("ohcLog", "tb_alrmContron Exception : " + e.toString());
        }

        closeDB();

        Variable.e("ohcLog", "tb_alrmContron(Context context) result = " + result);

        return result;
    }

    /****
     * Init Database Alrm Control 에 전달받은 값을 업데이트 한다
     ****/
    public static void alrmControlSetY(Context CT, String msgUpdate) {
        openDB(CT);

        String up_values[] = {msgUpdate};
        String out_name[] = {"alramSetYn"};

        // Expects the row seeded by alramSetDb2; the empty trailing arguments match those used by
        // tb_GCM and tb_newVersion.
        Ft.DB_update(Using_db, "ALRAM_CONTROL", out_name, up_values, "", "");

        closeDB();
    }

    /****
     * Init Database GCM data 를 GCMDATA 테이블에 저장하는 메서드
     ****/
    public void tb_GCM(Context CT, String text) {
        String result = "";

        openDB(CT);
        result = Ft.TB_chk(Using_db, "GCMDATA");
        closeDB();

        if (result == null) {
            //DB TABLE 이 없을시 생성
            String db_col[] = {"GcmText", "GcmView"};
            String db_value[] = {"TEXT", "TEXT"};

            //DB TABLE 생성
            openDB(CT);
            Ft.createTable(Using_db, "GCMDATA", db_col, db_value);
            closeDB();

            openDB(CT);
            String dbAdid[] = {"none"};
            String colAdid[] = {"GcmText"};
            Ft.DB_insert(Using_db, "GCMDATA", colAdid, dbAdid);
            closeDB();
        }

        openDB(CT);
        // A new message is stored as not yet viewed (GcmView N), the rows tb_GcmMsg reads.
        String update[] = {text, "N"};
        String row[] = {"GcmText", "GcmView"};
        Ft.DB_update(Using_db, "GCMDATA", row, update, "", "");
        closeDB();
    }

    /****
     * Init Database GcmView 가 N 인 GcmText 를 가져옴
     ****/
    public static String tb_GcmMsg(Context CT) {
        String result = "";
        openDB(CT);

        Cursor c;
        String cmd = "";

        cmd = " SELECT GcmText ";
        cmd += " FROM GCMDATA ";
        cmd += " WHERE GcmView = 'N' ";

        try {
            c = Using_db.rawQuery(cmd, null);
            c.moveToFirst();
            if (c.getCount() > 0) {
                do {
                    result = c.getString(0).trim();
                } while (c.moveToNext());
            }
            c.close();
        } catch (SQLException e) {
            e.printStackTrace();
            Variable.e("ohcLog", "tb_GcmMsg db select \uc5d0\ub7ec");
            Variable.e("ohcLog", e.toString());
        }

        closeDB();

        return result;
    }

    /**
     * TB_ALRM_MSG 에서 해당 SEQ_NO 의 알림 메시지를 삭제한다
     *
     * @param msIdx
     */
    public static void tb_AlrmMsgView(Context CT, String msIdx) {
        openDB(CT);

        String cont = "";
        cont += " DELETE FROM TB_ALRM_MSG ";
        cont += " WHERE SEQ_NO = ? ";

        Using_db.execSQL(cont, new Object[]{msIdx});

        closeDB();
    }

    /****
     * Init Database 유져 앱 뉴버전 저장 / 처음 셋팅시 1.00 으로 셋팅 후 전달받은 버전으로 업데이트
     ****/
    public static void tb_newVersion(Context CT, String version) {

        openDB(CT);
        String result = Ft.TB_chk(Using_db, "NEWVERSION");
        closeDB();

        if (result == null) {
            //DB TABLE 이 없을시 생성
            String db_col[] = {"NewVersion"};
            String db_value[] = {"TEXT"};

            //DB TABLE 생성
            openDB(CT);
            Ft.createTable(Using_db, "NEWVERSION", db_col, db_value);
            closeDB();

            openDB(CT);
            String dbVersion[] = {"1.00"};
            //비교용 버전 셋팅
            String colVersion[] = {"NewVersion"};
            Ft.DB_insert(Using_db, "NEWVERSION", colVersion, dbVersion);
            closeDB();

        }

        openDB(CT);
        String[] update = {version};
        //기기 버전 업데이트
        String row[] = {"NewVersion"};
        Ft.DB_update(Using_db, "NEWVERSION", row, update, "", "");
        closeDB();


    }

    /****
     * Init Database GetNewVersion 를 가져오는 메서드 DB Table
     ****/
    public static String tb_getNewVersion(Context CT) {
        String result = null;
        openDB(CT);

        Cursor c;
        String cmd = "";

        cmd = " SELECT NewVersion ";
        cmd += " FROM NEWVERSION ";

        try {
            c = Using_db.rawQuery(cmd, null);
            c.moveToFirst();
            if (c.getCount() > 0) {
                do {
                    result = c.getString(0).trim();

                } while (c.moveToNext());
            } else {
                result = null;
            }

            c.close();
        } catch (SQLException e) {
            Variable.e("ohcLog", "tb_getNewVersion Exception : " + e.toString());
        }

        closeDB();

        Variable.e("ohcLog", "tb_getNewVersion(Context context) result = " + result);

        return result;

    }
}
