/*
 * Plain data holder. An outer object carries three int values and a data object, and the data
 * object has many String or int fields with matching getters and setters. Three nested objects,
 * VipMap, UserSetting and SignatureDto, hang off the data object, and a list of strings sits
 * beside the single xingxiang value. No method does more than read or store one field, so nothing
 * is checked or converted, and unset fields keep Java's own zero or null.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * No equals or hashCode is defined, so two instances holding the same values are still unequal,
 * because equals falls back to identity.
 */
public class GetOtherUserDataBean {

    /**
     * Unset int fields read as 0, so a 0 from getCode, getCount or getError cannot tell a missing
     * value from a real zero.
     */
    private int code;
    private int count;
    /**
     * Null until setData is called, so a chained call such as getData().getNick() needs a null
     * check first.
     */
    private DataBean data;
    private int error;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    /**
     * Static nested, so a DataBean can be made with new GetOtherUserDataBean.DataBean() without an
     * outer object.
     */
    public static class DataBean {

        /**
         * String fields read as null when unset and int fields read as 0; the two kinds are mixed
         * throughout, so check a field's type before comparing it.
         */
        private String address;
        /**
         * Stored as text even where a caller may need a number; any conversion is left to the
         * caller and fails on null or non-numeric text.
         */
        private String age;
        private String biaoqianname;
        private String birthday;
        private String createtime;
        private int dongtai;
        private int dongtaiall;
        private int fansnum;
        private int fansnumall;
        private int guanzhu;
        private int guanzhuState;
        private String guizutime;
        /**
         * id, usercode and tengxuncode are ints, while goodusercode further down is a String, so
         * the two kinds of code cannot be compared directly.
         */
        private int id;
        private String lat;
        private String lon;
        private String mysign;
        private String nick;
        private int onlinestatus;
        private String pic;
        private int sex;
        private String shengao;
        private String shi;
        private int shipinstate;
        private int shipinzb;
        /**
         * states and status are two separate int fields with their own accessors; setting one
         * leaves the other unchanged.
         */
        private int states;
        private int status;
        private int tengxuncode;
        private String tizhong;
        private String type;
        private int usercode;
        private String xingxiang;
        private int yinpinzb;
        private String zhiyename;
        private String nianshouru;
        private String region;
        private int nobleid;
        private int isguizu;
        private String headWear;
        private String medal;
        private String goodusercode;
        private String toushiSvga;
        /**
         * vipMap, userSetting and signatureDto stay null until set, so read their contents only
         * after a null check.
         */
        private VipMap vipMap;
        private UserSetting userSetting;
        private String charmvalue;
        private String visitorCount;
        private SignatureDto signatureDto;
        private String toushi;

        /**
         * Each accessor below only returns or stores its field; setters accept any value, null
         * included, with no validation.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getGoodusercode() {
            return goodusercode;
        }

        public void setGoodusercode(String goodusercode) {
            this.goodusercode = goodusercode;
        }

        public String getToushiSvga() {
            return toushiSvga;
        }

        public void setToushiSvga(String toushiSvga) {
            this.toushiSvga = toushiSvga;
        }

        public VipMap getVipMap() {
            return vipMap;
        }

        public void setVipMap(VipMap vipMap) {
            this.vipMap = vipMap;
        }

        public UserSetting getUserSetting() {
            return userSetting;
        }

        public void setUserSetting(UserSetting userSetting) {
            this.userSetting = userSetting;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCharmvalue() {
            return charmvalue;
        }

        public void setCharmvalue(String charmvalue) {
            this.charmvalue = charmvalue;
        }

        public String getVisitorCount() {
            return visitorCount;
        }

        public void setVisitorCount(String visitorCount) {
            this.visitorCount = visitorCount;
        }

        public SignatureDto getSignatureDto() {
            return signatureDto;
        }

        public void setSignatureDto(SignatureDto signatureDto) {
            this.signatureDto = signatureDto;
        }

        public String getToushi() {
            return toushi;
        }

        public void setToushi(String toushi) {
            this.toushi = toushi;
        }

        /**
         * The notDongtaiState field is declared after its accessors; a Java field can be used
         * anywhere in its class, so this order has no effect.
         */
        public int getNotDongtaiState() {
            return notDongtaiState;
        }

        public void setNotDongtaiState(int notDongtaiState) {
            this.notDongtaiState = notDongtaiState;
        }

        private int notDongtaiState;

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

        public int getIsguizu() {
            return isguizu;
        }

        public void setIsguizu(int isguizu) {
            this.isguizu = isguizu;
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

        public String getTizhong() {
            return tizhong;
        }

        public void setTizhong(String tizhong) {
            this.tizhong = tizhong;
        }

        public String getZhiyename() {
            return zhiyename;
        }

        public void setZhiyename(String zhiyename) {
            this.zhiyename = zhiyename;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getDongtai() {
            return dongtai;
        }

        public void setDongtai(int dongtai) {
            this.dongtai = dongtai;
        }

        public int getDongtaiall() {
            return dongtaiall;
        }

        public void setDongtaiall(int dongtaiall) {
            this.dongtaiall = dongtaiall;
        }

        public int getFansnum() {
            return fansnum;
        }

        public void setFansnum(int fansnum) {
            this.fansnum = fansnum;
        }

        public int getFansnumall() {
            return fansnumall;
        }

        public void setFansnumall(int fansnumall) {
            this.fansnumall = fansnumall;
        }

        public int getGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(int guanzhu) {
            this.guanzhu = guanzhu;
        }

        public int getGuanzhuState() {
            return guanzhuState;
        }

        public void setGuanzhuState(int guanzhuState) {
            this.guanzhuState = guanzhuState;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public void setOnlinestatus(int onlinestatus) {
            this.onlinestatus = onlinestatus;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getShi() {
            return shi;
        }

        public void setShi(String shi) {
            this.shi = shi;
        }

        public int getShipinstate() {
            return shipinstate;
        }

        public void setShipinstate(int shipinstate) {
            this.shipinstate = shipinstate;
        }

        public int getShipinzb() {
            return shipinzb;
        }

        public void setShipinzb(int shipinzb) {
            this.shipinzb = shipinzb;
        }

        public int getStates() {
            return states;
        }

        public void setStates(int states) {
            this.states = states;
        }

        /**
         * This int status is separate from the String status inside SignatureDto; the two share a
         * name but not a type.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTengxuncode() {
            return tengxuncode;
        }

        public void setTengxuncode(int tengxuncode) {
            this.tengxuncode = tengxuncode;
        }

        public int getUsercode() {
            return usercode;
        }

        public void setUsercode(int usercode) {
            this.usercode = usercode;
        }

        public String getXingxiang() {
            return xingxiang;
        }

        public void setXingxiang(String xingxiang) {
            this.xingxiang = xingxiang;
        }

        public int getYinpinzb() {
            return yinpinzb;
        }

        public void setYinpinzb(int yinpinzb) {
            this.yinpinzb = yinpinzb;
        }

        /**
         * UserSetting, VipMap and SignatureDto are inner, non-static classes, so each instance
         * keeps a hidden reference to a DataBean. Code outside needs a DataBean to create one, as
         * in dataBean.new VipMap().
         */
        public class UserSetting {
            private String hiddenMyGuard;
            private String hiddenGuardMe;

            /**
             * Both values are String, so compare them with equals rather than ==, which checks
             * identity.
             */
            public String getHiddenMyGuard() {
                return hiddenMyGuard;
            }

            public void setHiddenMyGuard(String hiddenMyGuard) {
                this.hiddenMyGuard = hiddenMyGuard;
            }

            public String getHiddenGuardMe() {
                return hiddenGuardMe;
            }

            public void setHiddenGuardMe(String hiddenGuardMe) {
                this.hiddenGuardMe = hiddenGuardMe;
            }
        }

        public class VipMap {
            private String isVip;
            private String vipEndDate;

            /**
             * Returns the text as stored; it is a String, not a boolean, so the caller decides
             * which texts count as true.
             */
            public String getIsVip() {
                return isVip;
            }

            public void setIsVip(String isVip) {
                this.isVip = isVip;
            }

            public String getVipEndDate() {
                return vipEndDate;
            }

            public void setVipEndDate(String vipEndDate) {
                this.vipEndDate = vipEndDate;
            }
        }

        public class SignatureDto {
            private String status;
            private String voiceUrl;
            /**
             * seconds is text, like the other two fields here, and is returned without any
             * conversion.
             */
            private String seconds;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public void setVoiceUrl(String voiceUrl) {
                this.voiceUrl = voiceUrl;
            }

            public String getSeconds() {
                return seconds;
            }

            public void setSeconds(String seconds) {
                this.seconds = seconds;
            }
        }

        /**
         * Separate from the xingxiang String above; setting one never updates the other.
         */
        private List<String> xingxiangList;

        /**
         * Returns null until setXingxiangList is called, so an unset list is not the same as an
         * empty one.
         */
        public List<String> getXingxiangList() {
            return xingxiangList;
        }

        /**
         * Stores the caller's list itself, not a copy, and the getter returns that same object, so
         * changes made through either reference show up in this bean.
         */
        public void setXingxiangList(List<String> xingxiangList) {
            this.xingxiangList = xingxiangList;
        }
    }
}
