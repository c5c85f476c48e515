/*
 * Mirrors the user profile response field by field as Gson fills it. There are only getters, so
 * the data object is read after parsing and never changed here. Field types follow the JSON: ints
 * read 0 when their key is missing, while strings and the Integer friends read null. The VIP flag
 * sits in the nested vipMap, so reading it needs a null check on the map first.
 */
package com.torteren.secondmoveliveproject.bean;

/**
 * The signed-in user's own profile (Gson), copied field by field into the local user row.
 */
public class MinePersonalBean {
    /**
     * Null when the response has no data key, so every field read starts with a check here.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Held as an int, so a missing id reads 0, which a caller cannot tell apart from an id of
         * zero.
         */
        private int id;
        private String code;
        private String loginname;
        private String mi;
        private String nick;
        private String pic;
        /**
         * sex is an int here but a string in GuardBean, so moving the value between these beans
         * needs a conversion.
         */
        private int sex;
        private String birthday;
        private String address;
        /**
         * lat and lon are strings, so they must be parsed before any numeric use, and a null or
         * non-numeric value makes that parse fail.
         */
        private String lat;
        private String lon;
        private String mysign;
        private String xingxiang;
        private String biaoqianname;
        private String nianshouru;
        private String shengao;
        private String zhiyename;
        private String tizhong;
        private String createtime;
        private String endonlinetime;
        private String charmvalue;
        /**
         * diamonds, jinbi and charmvalue are strings like the balances in the gift bean, so add or
         * compare them only after parsing.
         */
        private String diamonds;
        private String jinbi;
        /**
         * These counters are primitive ints, so a missing key gives 0 rather than null.
         */
        private int dongtai;
        private int dongtaiall;
        private int fansnum;
        private int fansnumall;
        private int guanzhu;
        /**
         * friends is an Integer while the counters around it are ints, so a missing key leaves
         * null here, and unboxing it into an int without a check throws NullPointerException.
         */
        private Integer friends;
        private String visitorCount;
        /**
         * These flags are ints, so a missing key reads 0, which is the same as an explicit 0.
         */
        private int giftfunction;
        private int nearfunction;
        private int messagealert;
        private int onlinestatus;
        private int status;
        private int isReal;
        private int states;
        private int shipinstate;
        private int shipinzb;
        private int yinpinzb;
        private int teenagers;
        private int usercode;
        /**
         * goodusercode is a string while usercode above is an int, so the two are not
         * interchangeable.
         */
        private String goodusercode;
        private String invitationcode;
        private int tengxuncode;
        private int isguizu;
        private int nobleid;
        private String guizutime;
        private String medal;
        private String headWear;
        private String toushiSvga;
        private int roomcollectnum;
        private int iswanshan;
        private int issendimg;
        /**
         * minimgmoney is a string amount, so parse it before comparing it with a balance.
         */
        private String minimgmoney;
        /**
         * Null when the JSON has no vipMap object; check it before calling getIsVip.
         */
        private VipMapBean vipMap;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getMi() {
            return mi;
        }

        public String getNick() {
            return nick;
        }

        public String getPic() {
            return pic;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getMysign() {
            return mysign;
        }

        public String getXingxiang() {
            return xingxiang;
        }

        public String getBiaoqianname() {
            return biaoqianname;
        }

        public String getNianshouru() {
            return nianshouru;
        }

        public String getShengao() {
            return shengao;
        }

        public String getZhiyename() {
            return zhiyename;
        }

        public String getTizhong() {
            return tizhong;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getEndonlinetime() {
            return endonlinetime;
        }

        public String getCharmvalue() {
            return charmvalue;
        }

        public String getDiamonds() {
            return diamonds;
        }

        public String getJinbi() {
            return jinbi;
        }

        public int getDongtai() {
            return dongtai;
        }

        public int getDongtaiall() {
            return dongtaiall;
        }

        public int getFansnum() {
            return fansnum;
        }

        public int getFansnumall() {
            return fansnumall;
        }

        public int getGuanzhu() {
            return guanzhu;
        }

        public Integer getFriends() {
            return friends;
        }

        public String getVisitorCount() {
            return visitorCount;
        }

        public int getGiftfunction() {
            return giftfunction;
        }

        public int getNearfunction() {
            return nearfunction;
        }

        public int getMessagealert() {
            return messagealert;
        }

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public int getStatus() {
            return status;
        }

        public int getIsReal() {
            return isReal;
        }

        public int getStates() {
            return states;
        }

        public int getShipinstate() {
            return shipinstate;
        }

        public int getShipinzb() {
            return shipinzb;
        }

        public int getYinpinzb() {
            return yinpinzb;
        }

        public int getTeenagers() {
            return teenagers;
        }

        public int getUsercode() {
            return usercode;
        }

        public String getGoodusercode() {
            return goodusercode;
        }

        public String getInvitationcode() {
            return invitationcode;
        }

        public int getTengxuncode() {
            return tengxuncode;
        }

        public int getIsguizu() {
            return isguizu;
        }

        public int getNobleid() {
            return nobleid;
        }

        public String getGuizutime() {
            return guizutime;
        }

        public String getMedal() {
            return medal;
        }

        public String getHeadWear() {
            return headWear;
        }

        public String getToushiSvga() {
            return toushiSvga;
        }

        public int getRoomcollectnum() {
            return roomcollectnum;
        }

        public int getIswanshan() {
            return iswanshan;
        }

        public int getIssendimg() {
            return issendimg;
        }

        public String getMinimgmoney() {
            return minimgmoney;
        }

        public VipMapBean getVipMap() {
            return vipMap;
        }

        /**
         * VIP state of the user; isVip "1" means VIP.
         */
        public static class VipMapBean {
            /**
             * Compare it with equals, not ==, because it is a string that may also be null.
             */
            private String isVip;

            public String getIsVip() {
                return isVip;
            }
        }
    }
}
