/*
 * Holds a user-info response: top-level code, count and error numbers, plus a DataBean with the
 * user's profile, which nests one SignatureDtoBean and a list of UserAuthDtoListBean entries. Each
 * member is a private field with a plain getter and setter and no logic, so values change only
 * through setters or whatever fills the fields. All numeric fields are boxed Integer or Double, so
 * any of them can be null, and unboxing a missing value into an int or double throws
 * NullPointerException.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

public class UserInfoBean {
    /**
     * Null until set, so compare it with equals or check for null before comparing it to an int
     * literal.
     */
    private Integer code;
    private Integer count;
    /**
     * getData returns this same object rather than a copy, so changes made through it show up in
     * this bean.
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
     * Static nested, so it can be created without a UserInfoBean instance; it has no defaults, and
     * every field starts as null.
     */
    public static class DataBean {
        private String type;

        private String address;
        private Integer age;
        private String biaoqianid;
        private String biaoqianname;
        private String birthday;
        private Integer charmvalue;
        /**
         * The only Double in the class, so fractional values keep their decimals, while the other
         * number fields are Integer.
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
         * lat and lon are Strings, so callers must parse them before any arithmetic and handle
         * empty or non-numeric text.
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
        /**
         * Integer here, so comparing it with == against an int literal unboxes it and throws when
         * it is null.
         */
        private Integer sex;
        private String shengao;
        private Integer shipinstate;
        private Integer shipinzb;
        /**
         * A single nested object that may be null, so reading its voiceUrl through getSignatureDto
         * needs a null check first.
         */
        private SignatureDtoBean signatureDto;
        /**
         * Separate from status on the next line; setting one leaves the other unchanged.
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
         * A list of Strings kept beside the single-String biaoqianid and biaoqianname; nothing
         * here keeps them in step.
         */
        private List<String> biaoqianList;
        /**
         * Null when absent rather than empty, so loops over it need a null check.
         */
        private List<UserAuthDtoListBean> userAuthDtoList;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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


        /**
         * Returns the stored list itself, so adding to the result changes this bean.
         */
        public List<String> getBiaoqianList() {
            return biaoqianList;
        }

        public void setBiaoqianList(List<String> biaoqianList) {
            this.biaoqianList = biaoqianList;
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

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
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

        public String getNianshouru() {
            return nianshouru;
        }

        public void setNianshouru(String nianshouru) {
            this.nianshouru = nianshouru;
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

        public String getShengao() {
            return shengao;
        }

        public void setShengao(String shengao) {
            this.shengao = shengao;
        }

        public Integer getShipinstate() {
            return shipinstate;
        }

        public void setShipinstate(Integer shipinstate) {
            this.shipinstate = shipinstate;
        }

        public Integer getShipinzb() {
            return shipinzb;
        }

        public void setShipinzb(Integer shipinzb) {
            this.shipinzb = shipinzb;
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

        public String getTizhong() {
            return tizhong;
        }

        public void setTizhong(String tizhong) {
            this.tizhong = tizhong;
        }

        public String getToushi() {
            return toushi;
        }

        public void setToushi(String toushi) {
            this.toushi = toushi;
        }

        public List<UserAuthDtoListBean> getUserAuthDtoList() {
            return userAuthDtoList;
        }

        public void setUserAuthDtoList(List<UserAuthDtoListBean> userAuthDtoList) {
            this.userAuthDtoList = userAuthDtoList;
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

        public Integer getVisitorCount() {
            return visitorCount;
        }

        public void setVisitorCount(Integer visitorCount) {
            this.visitorCount = visitorCount;
        }

        public String getXingxiang() {
            return xingxiang;
        }

        public void setXingxiang(String xingxiang) {
            this.xingxiang = xingxiang;
        }

        public Integer getYinpinzb() {
            return yinpinzb;
        }

        public void setYinpinzb(Integer yinpinzb) {
            this.yinpinzb = yinpinzb;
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


        /**
         * Groups the four signature fields under DataBean.signatureDto: two counters, a length in
         * seconds and a URL string, with no logic between them.
         */
        public static class SignatureDtoBean {
            private Integer isParse;
            private Integer parseCount;
            /**
             * Boxed, so a missing length reads as null rather than 0.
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
         * One entry of userAuthDtoList, holding two name strings, two logo strings and a status
         * number.
         */
        public static class UserAuthDtoListBean {
            private String authName;
            private String authNameEn;
            private String blackLogo;
            private String logo;
            /**
             * Distinct from DataBean.status; the same name is used at two levels, and the two hold
             * separate values.
             */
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
