/*
 * Holds one user's profile as a greenDAO entity. UserDataBeanDao gives each field one position in
 * its Properties list, writes the field there in bindValues and reads it back in readEntity. A new
 * instance has null for id and for every String field, and 0 for every int field. After the bean
 * is stored, id is the row key, which the DAO sets after insert. The fields and accessors hold no
 * logic, so every rule on values is kept by the DAO and the table definition.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in user, kept as one row of the local table USER_DATA_BEAN. The row with
 * states == 1 is the current user (see BaseActivity and BaseFragment). Numbers the screens
 * compare are int; values they only show or send are String.
 */
@Entity
public class UserDataBean {
    /**
     * Column _id, INTEGER PRIMARY KEY. It is a boxed Long so that null can mean not yet stored:
     * the DAO leaves it unbound on insert, SQLite picks the row id, and updateKeyAfterInsert
     * writes that id back here.
     */
    @Id
    private Long id;
    /**
     * userId and the other int fields (states, status, fansnum, tengxuncode, isguizu, nobleid,
     * roomcollectnum, iswanshan, issendimg) map to INTEGER NOT NULL columns. They can't hold null
     * and are always written, as 0 when never set.
     */
    private int userId;
    /**
     * token and every other String field map to nullable TEXT columns. A null is stored as NULL
     * and read back as null, and an empty string stays empty.
     */
    private String token;
    /**
     * states and status are two distinct int columns, STATES at index 3 and STATUS at index 4.
     * Swapping their indices in the DAO would silently mix their values.
     */
    private int states;
    private int status;
    private String code;
    private String charmvalue;
    private String createtime;
    private String diamonds;
    private String dongtai;
    private String dongtaiall;
    private String endonlinetime;
    /**
     * fansnum is an int (column 12), while fansnumall next to it is a String (column 13).
     * Comparing the two needs a conversion of one of them.
     */
    private int fansnum;
    private String fansnumall;
    private String giftfunction;
    private String guanzhu;
    private String invitationcode;
    private String jinbi;
    private String loginname;
    private String messagealert;
    private String mi;
    private String nearfunction;
    private String onlinestatus;
    private String pic;
    private String sex;
    private String shipinstate;
    private String shipinzb;
    private String teenagers;
    private String usercode;
    private String yinpinzb;
    private String address;
    private String xingxiang;
    private String birthday;
    private String mysign;
    private String nick;
    /**
     * tengxuncode is an int column in the middle of a run of String columns. Its bind parameter is
     * 36 and its read offset is 35.
     */
    private int tengxuncode;
    /**
     * lat and lon are kept as text, not numbers. Any arithmetic on them has to parse them first
     * and handle a null value.
     */
    private String lat;
    private String lon;
    private String biaoqianname;
    private String nianshouru;
    private String shengao;
    private String zhiyename;
    private String tizhong;
    private int isguizu;
    private String medal;
    private String guizutime;
    private int nobleid;
    /**
     * headWear is stored in column HEAD_WEAR. IS_VIP, TOUSHI_SVGA and VISITOR_COUNT below follow
     * the same split of the camelCase name.
     */
    private String headWear;
    /**
     * roomcollectnum, iswanshan and issendimg are three int columns in a row (48 to 50).
     * readEntity reads them with getInt and no null check, which their NOT NULL constraint allows.
     */
    private int roomcollectnum;
    private int iswanshan;
    private int issendimg;
    private String minimgmoney;
    /**
     * isVip is stored as TEXT, so unlike the int fields above it can be null.
     */
    private String isVip;
    private String toushiSvga;
    private String goodusercode;
    /**
     * visitorCount is the last field and column 55. A field added after it would need property
     * index 56, bind parameter 57, read offset offset + 56 and a new column in createTable, all
     * kept in step. OpenHelper creates the table only in onCreate.
     */
    private String visitorCount;

    /**
     * No-argument constructor: readEntity(Cursor, int) creates a bean with it and then fills every
     * field through the setters.
     */
    public UserDataBean() {
    }

    /**
     * Null until the bean is inserted or read from the table. UserDataBeanDao.getKey returns this
     * value and hasKey tests it.
     */
    public Long getId() {
        return id;
    }

    /**
     * An id set before insert is bound as _id instead of letting SQLite choose one. The DAO also
     * calls this after insert with the new row id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getStates() {
        return states;
    }

    /**
     * Written to column 3 on each insert or update, and read back with getInt, so a bean read from
     * the table never has a missing value here.
     */
    public void setStates(int states) {
        this.states = states;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCharmvalue() {
        return charmvalue;
    }

    public void setCharmvalue(String charmvalue) {
        this.charmvalue = charmvalue;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }

    public String getDongtai() {
        return dongtai;
    }

    public void setDongtai(String dongtai) {
        this.dongtai = dongtai;
    }

    public String getDongtaiall() {
        return dongtaiall;
    }

    public void setDongtaiall(String dongtaiall) {
        this.dongtaiall = dongtaiall;
    }

    public String getEndonlinetime() {
        return endonlinetime;
    }

    public void setEndonlinetime(String endonlinetime) {
        this.endonlinetime = endonlinetime;
    }

    public int getFansnum() {
        return fansnum;
    }

    public void setFansnum(int fansnum) {
        this.fansnum = fansnum;
    }

    public String getFansnumall() {
        return fansnumall;
    }

    public void setFansnumall(String fansnumall) {
        this.fansnumall = fansnumall;
    }

    public String getGiftfunction() {
        return giftfunction;
    }

    public void setGiftfunction(String giftfunction) {
        this.giftfunction = giftfunction;
    }

    public String getGuanzhu() {
        return guanzhu;
    }

    public void setGuanzhu(String guanzhu) {
        this.guanzhu = guanzhu;
    }

    public String getInvitationcode() {
        return invitationcode;
    }

    public void setInvitationcode(String invitationcode) {
        this.invitationcode = invitationcode;
    }

    public String getJinbi() {
        return jinbi;
    }

    public void setJinbi(String jinbi) {
        this.jinbi = jinbi;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getMessagealert() {
        return messagealert;
    }

    public void setMessagealert(String messagealert) {
        this.messagealert = messagealert;
    }

    public String getMi() {
        return mi;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public String getNearfunction() {
        return nearfunction;
    }

    public void setNearfunction(String nearfunction) {
        this.nearfunction = nearfunction;
    }

    public String getOnlinestatus() {
        return onlinestatus;
    }

    public void setOnlinestatus(String onlinestatus) {
        this.onlinestatus = onlinestatus;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getShipinstate() {
        return shipinstate;
    }

    public void setShipinstate(String shipinstate) {
        this.shipinstate = shipinstate;
    }

    public String getShipinzb() {
        return shipinzb;
    }

    public void setShipinzb(String shipinzb) {
        this.shipinzb = shipinzb;
    }

    public String getTeenagers() {
        return teenagers;
    }

    public void setTeenagers(String teenagers) {
        this.teenagers = teenagers;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getYinpinzb() {
        return yinpinzb;
    }

    public void setYinpinzb(String yinpinzb) {
        this.yinpinzb = yinpinzb;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getXingxiang() {
        return xingxiang;
    }

    public void setXingxiang(String xingxiang) {
        this.xingxiang = xingxiang;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMysign() {
        return mysign;
    }

    public void setMysign(String mysign) {
        this.mysign = mysign;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getTengxuncode() {
        return tengxuncode;
    }

    public void setTengxuncode(int tengxuncode) {
        this.tengxuncode = tengxuncode;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getBiaoqianname() {
        return biaoqianname;
    }

    public void setBiaoqianname(String biaoqianname) {
        this.biaoqianname = biaoqianname;
    }

    public String getNianshouru() {
        return nianshouru;
    }

    public void setNianshouru(String nianshouru) {
        this.nianshouru = nianshouru;
    }

    public String getShengao() {
        return shengao;
    }

    public void setShengao(String shengao) {
        this.shengao = shengao;
    }

    public String getZhiyename() {
        return zhiyename;
    }

    public void setZhiyename(String zhiyename) {
        this.zhiyename = zhiyename;
    }

    public String getTizhong() {
        return tizhong;
    }

    public void setTizhong(String tizhong) {
        this.tizhong = tizhong;
    }

    /**
     * Like the other int getters, this returns 0 for a bean whose value was never set, the same as
     * what the table would hold.
     */
    public int getIsguizu() {
        return isguizu;
    }

    public void setIsguizu(int isguizu) {
        this.isguizu = isguizu;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getGuizutime() {
        return guizutime;
    }

    public void setGuizutime(String guizutime) {
        this.guizutime = guizutime;
    }

    public int getNobleid() {
        return nobleid;
    }

    public void setNobleid(int nobleid) {
        this.nobleid = nobleid;
    }

    public String getHeadWear() {
        return headWear;
    }

    public void setHeadWear(String headWear) {
        this.headWear = headWear;
    }

    public int getRoomcollectnum() {
        return roomcollectnum;
    }

    public void setRoomcollectnum(int roomcollectnum) {
        this.roomcollectnum = roomcollectnum;
    }

    public int getIswanshan() {
        return iswanshan;
    }

    public void setIswanshan(int iswanshan) {
        this.iswanshan = iswanshan;
    }

    public int getIssendimg() {
        return issendimg;
    }

    public void setIssendimg(int issendimg) {
        this.issendimg = issendimg;
    }

    public String getMinimgmoney() {
        return minimgmoney;
    }

    public void setMinimgmoney(String minimgmoney) {
        this.minimgmoney = minimgmoney;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getToushiSvga() {
        return toushiSvga;
    }

    public void setToushiSvga(String toushiSvga) {
        this.toushiSvga = toushiSvga;
    }

    public String getGoodusercode() {
        return goodusercode;
    }

    public void setGoodusercode(String goodusercode) {
        this.goodusercode = goodusercode;
    }

    /**
     * Getter of the last column; see the field for what a new column after it needs.
     */
    public String getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(String visitorCount) {
        this.visitorCount = visitorCount;
    }
}
