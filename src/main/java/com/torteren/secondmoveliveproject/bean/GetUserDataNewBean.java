/*
 * A read-only snapshot of one profile reply. Gson fills DataBean from keys that match the field
 * names, and the voice signature arrives as a nested object in signatureDto. There are no setters,
 * so showing newer values means fetching and parsing a new reply rather than changing this one.
 * Numbers come in mixed types, some int and some String, so each caller must match the type of the
 * getter it uses.
 */
package com.torteren.secondmoveliveproject.bean;

/**
 * The signed-in user's newest profile (APP_getUinfo), as Gson reads it.
 */
public class GetUserDataNewBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String code;
        private String createtime;
        private String invitationcode;
        private String loginname;
        /**
         * charmvalue is text while diamonds and jinbi are ints, so it must be parsed before any
         * arithmetic.
         */
        private String charmvalue;
        /**
         * diamonds and jinbi are ints. A JSON value with a fraction, or one outside int range,
         * makes Gson fail the whole parse instead of rounding it.
         */
        private int diamonds;
        private int jinbi;
        private int dongtai;
        private int dongtaiall;
        private int fansnumall;
        /**
         * These switches and states are raw ints as the server sends them, and no constants here
         * say which value means on.
         */
        private int messagealert;
        private int nearfunction;
        private int onlinestatus;
        private String pic;
        private int sex;
        private int shipinstate;
        private int shipinzb;
        private int yinpinzb;
        private int status;
        private int teenagers;
        private String usercode;
        private String address;
        private String xingxiang;
        /**
         * birthday and createtime are kept as text, so any date logic must parse them first.
         */
        private String birthday;
        private String mysign;
        private String nick;
        private String biaoqianname;
        private String nianshouru;
        private String shengao;
        private String zhiyename;
        private String tizhong;
        private int isguizu;
        private String medal;
        private String guizutime;
        private int nobleid;
        private String toushi;
        /**
         * visitorCount is a String, unlike the int counts above it.
         */
        private String visitorCount;
        /**
         * signatureDto is null when the reply has no voice signature object, so reading its fields
         * needs a null check.
         */
        private SignatureDto signatureDto;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getInvitationcode() {
            return invitationcode;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getCharmvalue() {
            return charmvalue;
        }

        public int getDiamonds() {
            return diamonds;
        }

        public int getJinbi() {
            return jinbi;
        }

        public int getDongtai() {
            return dongtai;
        }

        public int getDongtaiall() {
            return dongtaiall;
        }

        public int getFansnumall() {
            return fansnumall;
        }

        public int getMessagealert() {
            return messagealert;
        }

        public int getNearfunction() {
            return nearfunction;
        }

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public String getPic() {
            return pic;
        }

        public int getSex() {
            return sex;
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

        public int getStatus() {
            return status;
        }

        public int getTeenagers() {
            return teenagers;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getAddress() {
            return address;
        }

        public String getXingxiang() {
            return xingxiang;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getMysign() {
            return mysign;
        }

        public String getNick() {
            return nick;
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

        public int getIsguizu() {
            return isguizu;
        }

        public String getMedal() {
            return medal;
        }

        public String getGuizutime() {
            return guizutime;
        }

        public int getNobleid() {
            return nobleid;
        }

        public String getToushi() {
            return toushi;
        }

        public String getVisitorCount() {
            return visitorCount;
        }

        public SignatureDto getSignatureDto() {
            return signatureDto;
        }
    }

    /**
     * It is declared at the top level of GetUserDataNewBean, not inside DataBean, yet Gson still
     * fills it through DataBean's field type. seconds is text, so a duration must be parsed, for
     * example "12" to 12.
     */
    public static class SignatureDto {
        private String voiceUrl;
        private String seconds;

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public String getSeconds() {
            return seconds;
        }
    }
}
