/*
 * Maps UserDataBean objects to rows of USER_DATA_BEAN for greenDAO's AbstractDao. createTable and
 * dropTable manage the table, bindValues writes an entity's fields into a statement, and readKey
 * and readEntity turn a cursor row back into a key or an entity. Each field's position is used
 * three ways: as its column in CREATE TABLE, as bind parameter position + 1, and as cursor column
 * offset + position. The id is a nullable Long that updateKeyAfterInsert fills in after an insert.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_DATA_BEAN". Column i of the table is property i of {@link Properties};
 * queries select the columns in that order, so readEntity reads column i at offset + i.
 */
public class UserDataBeanDao extends AbstractDao<UserDataBean, Long> {

    /**
     * Used by the base DAO when it builds its SQL. createTable and dropTable write the same name
     * literally, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "USER_DATA_BEAN";

    /**
     * Properties of entity UserDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (true). Its column is _id, INTEGER PRIMARY KEY,
         * so SQLite treats it as the row id and assigns one when NULL is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The arguments are position, Java type, field name, primary-key flag and column name.
         * int.class means an INTEGER NOT NULL column, which bindValues binds at parameter 2 with
         * no null check and readEntity reads with getInt at offset + 1.
         */
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        /**
         * STATES (3) and STATUS (4) are both int, bound at parameters 4 and 5.
         */
        public final static Property States = new Property(3, int.class, "states", false, "STATES");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Code = new Property(5, String.class, "code", false, "CODE");
        public final static Property Charmvalue = new Property(6, String.class, "charmvalue", false, "CHARMVALUE");
        public final static Property Createtime = new Property(7, String.class, "createtime", false, "CREATETIME");
        public final static Property Diamonds = new Property(8, String.class, "diamonds", false, "DIAMONDS");
        public final static Property Dongtai = new Property(9, String.class, "dongtai", false, "DONGTAI");
        public final static Property Dongtaiall = new Property(10, String.class, "dongtaiall", false, "DONGTAIALL");
        public final static Property Endonlinetime = new Property(11, String.class, "endonlinetime", false, "ENDONLINETIME");
        /**
         * Fansnum is an int at 12 (bound at 13), while Fansnumall next to it is a String at 13
         * (bound at 14).
         */
        public final static Property Fansnum = new Property(12, int.class, "fansnum", false, "FANSNUM");
        public final static Property Fansnumall = new Property(13, String.class, "fansnumall", false, "FANSNUMALL");
        public final static Property Giftfunction = new Property(14, String.class, "giftfunction", false, "GIFTFUNCTION");
        public final static Property Guanzhu = new Property(15, String.class, "guanzhu", false, "GUANZHU");
        public final static Property Invitationcode = new Property(16, String.class, "invitationcode", false, "INVITATIONCODE");
        public final static Property Jinbi = new Property(17, String.class, "jinbi", false, "JINBI");
        public final static Property Loginname = new Property(18, String.class, "loginname", false, "LOGINNAME");
        public final static Property Messagealert = new Property(19, String.class, "messagealert", false, "MESSAGEALERT");
        public final static Property Mi = new Property(20, String.class, "mi", false, "MI");
        public final static Property Nearfunction = new Property(21, String.class, "nearfunction", false, "NEARFUNCTION");
        public final static Property Onlinestatus = new Property(22, String.class, "onlinestatus", false, "ONLINESTATUS");
        public final static Property Pic = new Property(23, String.class, "pic", false, "PIC");
        public final static Property Sex = new Property(24, String.class, "sex", false, "SEX");
        public final static Property Shipinstate = new Property(25, String.class, "shipinstate", false, "SHIPINSTATE");
        public final static Property Shipinzb = new Property(26, String.class, "shipinzb", false, "SHIPINZB");
        public final static Property Teenagers = new Property(27, String.class, "teenagers", false, "TEENAGERS");
        public final static Property Usercode = new Property(28, String.class, "usercode", false, "USERCODE");
        public final static Property Yinpinzb = new Property(29, String.class, "yinpinzb", false, "YINPINZB");
        public final static Property Address = new Property(30, String.class, "address", false, "ADDRESS");
        public final static Property Xingxiang = new Property(31, String.class, "xingxiang", false, "XINGXIANG");
        public final static Property Birthday = new Property(32, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Mysign = new Property(33, String.class, "mysign", false, "MYSIGN");
        public final static Property Nick = new Property(34, String.class, "nick", false, "NICK");
        /**
         * Tengxuncode is an int at 35, bound unconditionally at parameter 36.
         */
        public final static Property Tengxuncode = new Property(35, int.class, "tengxuncode", false, "TENGXUNCODE");
        public final static Property Lat = new Property(36, String.class, "lat", false, "LAT");
        public final static Property Lon = new Property(37, String.class, "lon", false, "LON");
        public final static Property Biaoqianname = new Property(38, String.class, "biaoqianname", false, "BIAOQIANNAME");
        public final static Property Nianshouru = new Property(39, String.class, "nianshouru", false, "NIANSHOURU");
        public final static Property Shengao = new Property(40, String.class, "shengao", false, "SHENGAO");
        public final static Property Zhiyename = new Property(41, String.class, "zhiyename", false, "ZHIYENAME");
        public final static Property Tizhong = new Property(42, String.class, "tizhong", false, "TIZHONG");
        /**
         * Isguizu (43) and Nobleid (46) are ints, with the String properties Medal and Guizutime
         * between them.
         */
        public final static Property Isguizu = new Property(43, int.class, "isguizu", false, "ISGUIZU");
        public final static Property Medal = new Property(44, String.class, "medal", false, "MEDAL");
        public final static Property Guizutime = new Property(45, String.class, "guizutime", false, "GUIZUTIME");
        public final static Property Nobleid = new Property(46, int.class, "nobleid", false, "NOBLEID");
        /**
         * Column names here are fixed strings: headWear maps to HEAD_WEAR, so raw SQL must use the
         * column name, not the field name.
         */
        public final static Property HeadWear = new Property(47, String.class, "headWear", false, "HEAD_WEAR");
        /**
         * Roomcollectnum, Iswanshan and Issendimg are three ints in a row at 48 to 50, bound at 49
         * to 51.
         */
        public final static Property Roomcollectnum = new Property(48, int.class, "roomcollectnum", false, "ROOMCOLLECTNUM");
        public final static Property Iswanshan = new Property(49, int.class, "iswanshan", false, "ISWANSHAN");
        public final static Property Issendimg = new Property(50, int.class, "issendimg", false, "ISSENDIMG");
        public final static Property Minimgmoney = new Property(51, String.class, "minimgmoney", false, "MINIMGMONEY");
        public final static Property IsVip = new Property(52, String.class, "isVip", false, "IS_VIP");
        public final static Property ToushiSvga = new Property(53, String.class, "toushiSvga", false, "TOUSHI_SVGA");
        public final static Property Goodusercode = new Property(54, String.class, "goodusercode", false, "GOODUSERCODE");
        /**
         * Last property, index 55, so the table has 56 columns and bindValues uses parameters 1 to
         * 56.
         */
        public final static Property VisitorCount = new Property(55, String.class, "visitorCount", false, "VISITOR_COUNT");
    }


    /**
     * Leaves the session unset; DaoSession uses the two-argument form.
     */
    public UserDataBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Called by DaoSession with its cloned config, so this DAO uses that session's identity scope.
     */
    public UserDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing. DaoMaster.OpenHelper.onCreate passes false, and onCreate runs only when the
        // database file is first created.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order must match Properties, because readEntity reads by position. _id
        // declared INTEGER PRIMARY KEY is an alias of SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"TOKEN\" TEXT ," + // 2: token
                "\"STATES\" INTEGER NOT NULL ," + // 3: states
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"CODE\" TEXT ," + // 5: code
                "\"CHARMVALUE\" TEXT ," + // 6: charmvalue
                "\"CREATETIME\" TEXT ," + // 7: createtime
                "\"DIAMONDS\" TEXT ," + // 8: diamonds
                "\"DONGTAI\" TEXT ," + // 9: dongtai
                "\"DONGTAIALL\" TEXT ," + // 10: dongtaiall
                "\"ENDONLINETIME\" TEXT ," + // 11: endonlinetime
                "\"FANSNUM\" INTEGER NOT NULL ," + // 12: fansnum
                "\"FANSNUMALL\" TEXT ," + // 13: fansnumall
                "\"GIFTFUNCTION\" TEXT ," + // 14: giftfunction
                "\"GUANZHU\" TEXT ," + // 15: guanzhu
                "\"INVITATIONCODE\" TEXT ," + // 16: invitationcode
                "\"JINBI\" TEXT ," + // 17: jinbi
                "\"LOGINNAME\" TEXT ," + // 18: loginname
                "\"MESSAGEALERT\" TEXT ," + // 19: messagealert
                "\"MI\" TEXT ," + // 20: mi
                "\"NEARFUNCTION\" TEXT ," + // 21: nearfunction
                "\"ONLINESTATUS\" TEXT ," + // 22: onlinestatus
                "\"PIC\" TEXT ," + // 23: pic
                "\"SEX\" TEXT ," + // 24: sex
                "\"SHIPINSTATE\" TEXT ," + // 25: shipinstate
                "\"SHIPINZB\" TEXT ," + // 26: shipinzb
                "\"TEENAGERS\" TEXT ," + // 27: teenagers
                "\"USERCODE\" TEXT ," + // 28: usercode
                "\"YINPINZB\" TEXT ," + // 29: yinpinzb
                "\"ADDRESS\" TEXT ," + // 30: address
                "\"XINGXIANG\" TEXT ," + // 31: xingxiang
                "\"BIRTHDAY\" TEXT ," + // 32: birthday
                "\"MYSIGN\" TEXT ," + // 33: mysign
                "\"NICK\" TEXT ," + // 34: nick
                "\"TENGXUNCODE\" INTEGER NOT NULL ," + // 35: tengxuncode
                "\"LAT\" TEXT ," + // 36: lat
                "\"LON\" TEXT ," + // 37: lon
                "\"BIAOQIANNAME\" TEXT ," + // 38: biaoqianname
                "\"NIANSHOURU\" TEXT ," + // 39: nianshouru
                "\"SHENGAO\" TEXT ," + // 40: shengao
                "\"ZHIYENAME\" TEXT ," + // 41: zhiyename
                "\"TIZHONG\" TEXT ," + // 42: tizhong
                "\"ISGUIZU\" INTEGER NOT NULL ," + // 43: isguizu
                "\"MEDAL\" TEXT ," + // 44: medal
                "\"GUIZUTIME\" TEXT ," + // 45: guizutime
                "\"NOBLEID\" INTEGER NOT NULL ," + // 46: nobleid
                "\"HEAD_WEAR\" TEXT ," + // 47: headWear
                "\"ROOMCOLLECTNUM\" INTEGER NOT NULL ," + // 48: roomcollectnum
                "\"ISWANSHAN\" INTEGER NOT NULL ," + // 49: iswanshan
                "\"ISSENDIMG\" INTEGER NOT NULL ," + // 50: issendimg
                "\"MINIMGMONEY\" TEXT ," + // 51: minimgmoney
                "\"IS_VIP\" TEXT ," + // 52: isVip
                "\"TOUSHI_SVGA\" TEXT ," + // 53: toushiSvga
                "\"GOODUSERCODE\" TEXT ," + // 54: goodusercode
                "\"VISITOR_COUNT\" TEXT);"); // 55: visitorCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is missing; DevOpenHelper.onUpgrade passes
        // true before recreating the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDataBean entity) {
        // Statements can be reused between entities, so earlier values are cleared first. A null
        // field then stays unbound and is written as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so on insert SQLite chooses the row id. A set id is bound at
        // parameter 1 and used as _id.
        if (id != null) {
            // Unboxes the Long; this runs only inside the null check.
            stmt.bindLong(1, id);
        }
        // Bind parameters are 1-based: property 1 (userId) goes to parameter 2. int fields are
        // bound without a check, matching their NOT NULL columns, and a field never set is written
        // as 0.
        stmt.bindLong(2, entity.getUserId());

        String token = entity.getToken();
        // Null strings are skipped, which leaves parameter 3 NULL after clearBindings. An empty
        // token is bound as an empty string.
        if (token != null) {
            stmt.bindString(3, token);
        }
        // states (property 3) and status (property 4) go to parameters 4 and 5.
        stmt.bindLong(4, entity.getStates());
        stmt.bindLong(5, entity.getStatus());

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(6, code);
        }

        String charmvalue = entity.getCharmvalue();
        if (charmvalue != null) {
            stmt.bindString(7, charmvalue);
        }

        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(8, createtime);
        }

        String diamonds = entity.getDiamonds();
        // diamonds, like jinbi at parameter 18, is text, so it is written exactly as the String
        // holds it, with no numeric check.
        if (diamonds != null) {
            stmt.bindString(9, diamonds);
        }

        String dongtai = entity.getDongtai();
        if (dongtai != null) {
            stmt.bindString(10, dongtai);
        }

        String dongtaiall = entity.getDongtaiall();
        if (dongtaiall != null) {
            stmt.bindString(11, dongtaiall);
        }

        String endonlinetime = entity.getEndonlinetime();
        if (endonlinetime != null) {
            stmt.bindString(12, endonlinetime);
        }
        // fansnum, property 12, goes to parameter 13.
        stmt.bindLong(13, entity.getFansnum());

        String fansnumall = entity.getFansnumall();
        if (fansnumall != null) {
            stmt.bindString(14, fansnumall);
        }

        String giftfunction = entity.getGiftfunction();
        if (giftfunction != null) {
            stmt.bindString(15, giftfunction);
        }

        String guanzhu = entity.getGuanzhu();
        if (guanzhu != null) {
            stmt.bindString(16, guanzhu);
        }

        String invitationcode = entity.getInvitationcode();
        if (invitationcode != null) {
            stmt.bindString(17, invitationcode);
        }

        String jinbi = entity.getJinbi();
        if (jinbi != null) {
            stmt.bindString(18, jinbi);
        }

        String loginname = entity.getLoginname();
        if (loginname != null) {
            stmt.bindString(19, loginname);
        }

        String messagealert = entity.getMessagealert();
        if (messagealert != null) {
            stmt.bindString(20, messagealert);
        }

        String mi = entity.getMi();
        if (mi != null) {
            stmt.bindString(21, mi);
        }

        String nearfunction = entity.getNearfunction();
        if (nearfunction != null) {
            stmt.bindString(22, nearfunction);
        }

        String onlinestatus = entity.getOnlinestatus();
        if (onlinestatus != null) {
            stmt.bindString(23, onlinestatus);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(24, pic);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(25, sex);
        }

        String shipinstate = entity.getShipinstate();
        if (shipinstate != null) {
            stmt.bindString(26, shipinstate);
        }

        String shipinzb = entity.getShipinzb();
        if (shipinzb != null) {
            stmt.bindString(27, shipinzb);
        }

        String teenagers = entity.getTeenagers();
        if (teenagers != null) {
            stmt.bindString(28, teenagers);
        }

        String usercode = entity.getUsercode();
        if (usercode != null) {
            stmt.bindString(29, usercode);
        }

        String yinpinzb = entity.getYinpinzb();
        if (yinpinzb != null) {
            stmt.bindString(30, yinpinzb);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(31, address);
        }

        String xingxiang = entity.getXingxiang();
        if (xingxiang != null) {
            stmt.bindString(32, xingxiang);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(33, birthday);
        }

        String mysign = entity.getMysign();
        if (mysign != null) {
            stmt.bindString(34, mysign);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(35, nick);
        }
        // tengxuncode, property 35, goes to parameter 36.
        stmt.bindLong(36, entity.getTengxuncode());

        String lat = entity.getLat();
        if (lat != null) {
            // lat and lon are text at parameters 37 and 38, and nothing is parsed here, so any
            // string is stored as given.
            stmt.bindString(37, lat);
        }

        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(38, lon);
        }

        String biaoqianname = entity.getBiaoqianname();
        if (biaoqianname != null) {
            stmt.bindString(39, biaoqianname);
        }

        String nianshouru = entity.getNianshouru();
        if (nianshouru != null) {
            stmt.bindString(40, nianshouru);
        }

        String shengao = entity.getShengao();
        if (shengao != null) {
            stmt.bindString(41, shengao);
        }

        String zhiyename = entity.getZhiyename();
        if (zhiyename != null) {
            stmt.bindString(42, zhiyename);
        }

        String tizhong = entity.getTizhong();
        if (tizhong != null) {
            stmt.bindString(43, tizhong);
        }
        // isguizu, property 43, goes to parameter 44.
        stmt.bindLong(44, entity.getIsguizu());

        String medal = entity.getMedal();
        if (medal != null) {
            stmt.bindString(45, medal);
        }

        String guizutime = entity.getGuizutime();
        if (guizutime != null) {
            stmt.bindString(46, guizutime);
        }
        // nobleid, property 46, goes to parameter 47.
        stmt.bindLong(47, entity.getNobleid());

        String headWear = entity.getHeadWear();
        if (headWear != null) {
            stmt.bindString(48, headWear);
        }
        // Three ints, properties 48 to 50, go to parameters 49 to 51 and are bound even when 0.
        stmt.bindLong(49, entity.getRoomcollectnum());
        stmt.bindLong(50, entity.getIswanshan());
        stmt.bindLong(51, entity.getIssendimg());

        String minimgmoney = entity.getMinimgmoney();
        if (minimgmoney != null) {
            stmt.bindString(52, minimgmoney);
        }

        String isVip = entity.getIsVip();
        if (isVip != null) {
            stmt.bindString(53, isVip);
        }

        String toushiSvga = entity.getToushiSvga();
        if (toushiSvga != null) {
            stmt.bindString(54, toushiSvga);
        }

        String goodusercode = entity.getGoodusercode();
        if (goodusercode != null) {
            stmt.bindString(55, goodusercode);
        }

        String visitorCount = entity.getVisitorCount();
        if (visitorCount != null) {
            // Parameter 56 is the last one; it matches property 55 and the last column in
            // createTable.
            stmt.bindString(56, visitorCount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDataBean entity) {
        // Wraps the Android statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's part of the row, and offset lets that part
        // follow other columns. For example, with offset 3 the key is read from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserDataBean readEntity(Cursor cursor, int offset) {
        // Creates a new bean and fills it through the in-place overload, so both forms read the
        // columns the same way.
        UserDataBean entity = new UserDataBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserDataBean entity, int offset) {
        // isNull is checked first so that a NULL _id gives a null key rather than whatever getLong
        // returns for NULL. With offset 0, _id comes from column 0; with offset 5, from column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // int columns are NOT NULL, so getInt is read without a null test; offset + 1 matches
        // property 1.
        entity.setUserId(cursor.getInt(offset + 1));
        // Each String column keeps null as null, so a bean read back holds what was bound,
        // including empty strings.
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStates(cursor.getInt(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Text comes back unparsed, so charmvalue and the other String values are exactly the
        // stored text.
        entity.setCharmvalue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatetime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDiamonds(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDongtai(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDongtaiall(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEndonlinetime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // fansnum is read at offset + 12, the column before fansnumall at offset + 13.
        entity.setFansnum(cursor.getInt(offset + 12));
        entity.setFansnumall(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGiftfunction(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGuanzhu(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setInvitationcode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setJinbi(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLoginname(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMessagealert(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMi(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNearfunction(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOnlinestatus(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPic(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSex(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setShipinstate(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setShipinzb(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTeenagers(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUsercode(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setYinpinzb(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAddress(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setXingxiang(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBirthday(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setMysign(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setNick(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // tengxuncode is read as an int at offset + 35.
        entity.setTengxuncode(cursor.getInt(offset + 35));
        entity.setLat(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setLon(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setBiaoqianname(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setNianshouru(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setShengao(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setZhiyename(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setTizhong(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // isguizu is read at offset + 43, then medal and guizutime as Strings, before nobleid at
        // offset + 46.
        entity.setIsguizu(cursor.getInt(offset + 43));
        entity.setMedal(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setGuizutime(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setNobleid(cursor.getInt(offset + 46));
        // HEAD_WEAR is at offset + 47, the String column just before the three int columns.
        entity.setHeadWear(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // Three int columns are read at offset + 48 to offset + 50.
        entity.setRoomcollectnum(cursor.getInt(offset + 48));
        entity.setIswanshan(cursor.getInt(offset + 49));
        entity.setIssendimg(cursor.getInt(offset + 50));
        entity.setMinimgmoney(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setIsVip(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setToushiSvga(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setGoodusercode(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        // The last column, at offset + 55, matches property 55 and bind parameter 56.
        entity.setVisitorCount(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserDataBean entity, long rowId) {
        // Stores the row id from the insert in the entity, so the same object can later be updated
        // or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserDataBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserDataBean entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null bean. It returns
        // false for a bean not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true. Every field has a setter, so readEntity(cursor, entity, offset) and
        // updateKeyAfterInsert can change an existing bean in place.
        return true;
    }

}
