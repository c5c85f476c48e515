/*
 * Plain mutable data holder with no logic of its own: the outer type carries three integers and
 * one DataBean, and DataBean carries a flat set of profile fields plus two nested types,
 * SignatureDtoBean and a list of UserAuthDtoListBean. Every field is a boxed type, String or List,
 * so each starts as null and stays null until its setter is called, and no constructor sets
 * defaults. Each getter returns exactly the reference its setter last stored, with no copying,
 * checking or conversion.
 */
package com.tencent.qcloudnew.tim.uikit;

import java.util.List;

/**
 * Keeps no rule between its fields: setting data does not touch code, count or error, and nothing
 * checks that count agrees with anything in data.
 */
public class UserInfoBean {

    /**
     * Integer rather than int, so null means the value was never set; a caller that unboxes
     * getCode() into an int while it is null gets a NullPointerException.
     */
    private Integer code;
    private Integer count;
    /**
     * A single DataBean, not a list; it stays null until setData is called.
     */
    private DataBean data;
    private Integer error;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Integer getError() {
        return error;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    /**
     * Static nested class, so it can be created on its own with new UserInfoBean.DataBean()
     * without an outer instance.
     */
    public static class DataBean {

        private String address;
        private Integer age;
        private String biaoqianid;
        private String biaoqianname;
        /**
         * Date and time values such as birthday and createtime are kept as raw strings; no parsing
         * or format check happens here, so any text is stored as given.
         */
        private String birthday;
        private Integer charmvalue;
        /**
         * The only floating-point field; as a Double it can carry fractions such as 12.5, while
         * moneyValue is a whole-number Integer.
         */
        private Double chongzhimoney;
        private String createtime;
        private Integer dongtai;
        private Integer dongtaiall;
        private Integer experience;
        private Integer fansnum;
        private Integer fansnumall;
        private Integer freetime;
        private Integer giftNumber;
        private Integer guanzhu;
        private Integer guanzhuState;
        private Integer id;
        private Integer islahei;
        private Integer iswanshan;
        private Integer jindou;
        /**
         * Coordinates are kept as strings; a caller needing numbers must parse them, for example
         * Double.parseDouble(getLat()), which throws NumberFormatException on non-numeric text and
         * NullPointerException when unset.
         */
        private String lat;
        private String lon;
        private String medal;
        private Integer moneyValue;
        private String mysign;
        private String nianshouru;
        private String nick;
        private Integer nobleid;
        private Integer notDongtaiState;
        private Integer onlinestatus;
        private String pic;
        private Integer sex;
        private String shengao;
        private Integer shipinstate;
        private Integer shipinzb;
        /**
         * Nested object that is null until setSignatureDto is called, so callers must check it
         * before reading its fields.
         */
        private SignatureDtoBean signatureDto;
        /**
         * states and status are two independent fields; setting one leaves the other unchanged.
         */
        private Integer states;
        private Integer status;
        private Integer tengxuncode;
        private String tizhong;
        private String toushi;
        private Integer userLevel;
        private Integer usercode;
        private Integer visitorCount;
        private String xingxiang;
        private Integer yinpinzb;
        private Integer zhiyecode;
        private String zhiyename;

        /**
         * The accessors for type sit above its declaration; Java allows a method to use a field
         * declared later in the class body.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Stored by reference: setUserAuthDtoList keeps the caller's list, so later changes made
         * through either reference are seen by both.
         */
        private List<UserAuthDtoListBean> userAuthDtoList;

        private String type;

        /**
         * Returns the stored list itself, not a copy; adding to the returned list changes this
         * bean, and the result is null if nothing was set.
         */
        public List<String> getBiaoqianList() {
            return biaoqianList;
        }

        public void setBiaoqianList(List<String> biaoqianList) {
            this.biaoqianList = biaoqianList;
        }

        /**
         * Declared after its accessors, like type; an empty list and a missing one differ, since
         * the first has size 0 while the getter returns null for the second.
         */
        private List<String> biaoqianList;

        /**
         * Returns a boxed Integer; comparing two results with == checks identity, which holds for
         * values from -128 to 127 because of Integer caching but can fail for equal values such as
         * 1000, so equals is the reliable comparison.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getToushi() {
            return toushi;
        }

        public void setToushi(String toushi) {
            this.toushi = toushi;
        }

        public String getTizhong() {
            return tizhong;
        }

        public void setTizhong(String tizhong) {
            this.tizhong = tizhong;
        }

        public String getShengao() {
            return shengao;
        }

        public void setShengao(String shengao) {
            this.shengao = shengao;
        }

        public String getNianshouru() {
            return nianshouru;
        }

        public void setNianshouru(String nianshouru) {
            this.nianshouru = nianshouru;
        }

        public String getXingxiang() {
            return xingxiang;
        }

        public void setXingxiang(String xingxiang) {
            this.xingxiang = xingxiang;
        }

        public Integer getZhiyecode() {
            return zhiyecode;
        }

        public void setZhiyecode(Integer zhiyecode) {
            this.zhiyecode = zhiyecode;
        }

        public String getZhiyename() {
            return zhiyename;
        }

        public void setZhiyename(String zhiyename) {
            this.zhiyename = zhiyename;
        }

        public Integer getYinpinzb() {
            return yinpinzb;
        }

        public void setYinpinzb(Integer yinpinzb) {
            this.yinpinzb = yinpinzb;
        }

        public Integer getShipinzb() {
            return shipinzb;
        }

        public void setShipinzb(Integer shipinzb) {
            this.shipinzb = shipinzb;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public String getBiaoqianid() {
            return biaoqianid;
        }

        public void setBiaoqianid(String biaoqianid) {
            this.biaoqianid = biaoqianid;
        }

        public String getBiaoqianname() {
            return biaoqianname;
        }

        public void setBiaoqianname(String biaoqianname) {
            this.biaoqianname = biaoqianname;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public Integer getCharmvalue() {
            return charmvalue;
        }

        public void setCharmvalue(Integer charmvalue) {
            this.charmvalue = charmvalue;
        }

        /**
         * May return null; arithmetic such as getChongzhimoney() * 2 unboxes and throws
         * NullPointerException if the field was never set.
         */
        public Double getChongzhimoney() {
            return chongzhimoney;
        }

        public void setChongzhimoney(Double chongzhimoney) {
            this.chongzhimoney = chongzhimoney;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public Integer getDongtai() {
            return dongtai;
        }

        public void setDongtai(Integer dongtai) {
            this.dongtai = dongtai;
        }

        public Integer getDongtaiall() {
            return dongtaiall;
        }

        public void setDongtaiall(Integer dongtaiall) {
            this.dongtaiall = dongtaiall;
        }

        public Integer getExperience() {
            return experience;
        }

        public void setExperience(Integer experience) {
            this.experience = experience;
        }

        public Integer getFansnum() {
            return fansnum;
        }

        public void setFansnum(Integer fansnum) {
            this.fansnum = fansnum;
        }

        public Integer getFansnumall() {
            return fansnumall;
        }

        public void setFansnumall(Integer fansnumall) {
            this.fansnumall = fansnumall;
        }

        public Integer getFreetime() {
            return freetime;
        }

        public void setFreetime(Integer freetime) {
            this.freetime = freetime;
        }

        public Integer getGiftNumber() {
            return giftNumber;
        }

        public void setGiftNumber(Integer giftNumber) {
            this.giftNumber = giftNumber;
        }

        public Integer getGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(Integer guanzhu) {
            this.guanzhu = guanzhu;
        }

        public Integer getGuanzhuState() {
            return guanzhuState;
        }

        public void setGuanzhuState(Integer guanzhuState) {
            this.guanzhuState = guanzhuState;
        }

        public Integer getIslahei() {
            return islahei;
        }

        public void setIslahei(Integer islahei) {
            this.islahei = islahei;
        }

        public Integer getIswanshan() {
            return iswanshan;
        }

        public void setIswanshan(Integer iswanshan) {
            this.iswanshan = iswanshan;
        }

        public Integer getJindou() {
            return jindou;
        }

        public void setJindou(Integer jindou) {
            this.jindou = jindou;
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

        public String getMedal() {
            return medal;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public Integer getMoneyValue() {
            return moneyValue;
        }

        public void setMoneyValue(Integer moneyValue) {
            this.moneyValue = moneyValue;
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

        public Integer getNobleid() {
            return nobleid;
        }

        public void setNobleid(Integer nobleid) {
            this.nobleid = nobleid;
        }

        public Integer getNotDongtaiState() {
            return notDongtaiState;
        }

        public void setNotDongtaiState(Integer notDongtaiState) {
            this.notDongtaiState = notDongtaiState;
        }

        public Integer getOnlinestatus() {
            return onlinestatus;
        }

        public void setOnlinestatus(Integer onlinestatus) {
            this.onlinestatus = onlinestatus;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public Integer getShipinstate() {
            return shipinstate;
        }

        public void setShipinstate(Integer shipinstate) {
            this.shipinstate = shipinstate;
        }

        public SignatureDtoBean getSignatureDto() {
            return signatureDto;
        }

        public void setSignatureDto(SignatureDtoBean signatureDto) {
            this.signatureDto = signatureDto;
        }

        public Integer getStates() {
            return states;
        }

        public void setStates(Integer states) {
            this.states = states;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getTengxuncode() {
            return tengxuncode;
        }

        public void setTengxuncode(Integer tengxuncode) {
            this.tengxuncode = tengxuncode;
        }

        public Integer getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(Integer userLevel) {
            this.userLevel = userLevel;
        }

        public Integer getUsercode() {
            return usercode;
        }

        public void setUsercode(Integer usercode) {
            this.usercode = usercode;
        }

        public List<UserAuthDtoListBean> getUserAuthDtoList() {
            return userAuthDtoList;
        }

        /**
         * Accepts null, which clears the list; no defensive copy is made.
         */
        public void setUserAuthDtoList(List<UserAuthDtoListBean> userAuthDtoList) {
            this.userAuthDtoList = userAuthDtoList;
        }

        public Integer getVisitorCount() {
            return visitorCount;
        }

        public void setVisitorCount(Integer visitorCount) {
            this.visitorCount = visitorCount;
        }

        /**
         * Holds the four fields under signatureDto; like the outer types it is static, has no
         * logic and starts with every field null.
         */
        public static class SignatureDtoBean {

            private Integer isParse;
            private Integer parseCount;
            /**
             * Integer, so zero and unset are distinguishable: getSeconds() returns 0 in the first
             * case and null in the second.
             */
            private Integer seconds;
            private String voiceUrl;

            public Integer getIsParse() {
                return isParse;
            }

            public void setIsParse(Integer isParse) {
                this.isParse = isParse;
            }

            public Integer getParseCount() {
                return parseCount;
            }

            public void setParseCount(Integer parseCount) {
                this.parseCount = parseCount;
            }

            public Integer getSeconds() {
                return seconds;
            }

            public void setSeconds(Integer seconds) {
                this.seconds = seconds;
            }

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public void setVoiceUrl(String voiceUrl) {
                this.voiceUrl = voiceUrl;
            }
        }

        /**
         * Element type of userAuthDtoList; its status field is separate from DataBean's own status
         * and states.
         */
        public static class UserAuthDtoListBean {

            private String authName;
            private String authNameEn;
            private String blackLogo;
            private String logo;
            private Integer status;

            public String getAuthName() {
                return authName;
            }

            public void setAuthName(String authName) {
                this.authName = authName;
            }

            public String getAuthNameEn() {
                return authNameEn;
            }

            public void setAuthNameEn(String authNameEn) {
                this.authNameEn = authNameEn;
            }

            public String getBlackLogo() {
                return blackLogo;
            }

            public void setBlackLogo(String blackLogo) {
                this.blackLogo = blackLogo;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }
        }
    }
}
