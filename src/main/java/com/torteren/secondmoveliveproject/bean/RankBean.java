/*
 * Uses one row type for every ranking, so each row has all the fields and only some are filled.
 * Fields a ranking leaves out come back null for strings and 0 for totalPrestige, userId and sex,
 * so a 0 there need not be a real value. Totals other than totalPrestige are strings and must be
 * parsed before any arithmetic.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A ranking (Gson). Family rankings fill the family fields; user rankings fill the user fields;
 * the couples ranking fills the first user's and the lover's, with their intimacy.
 */
public class RankBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is a string while userId below is an int, so the two cannot be compared directly.
         */
        private String id;
        private String familyName;
        private String familyHeadPic;
        private String familyNotice;
        private int totalPrestige;
        private int userId;
        private String nick;
        private String pic;
        private int sex;
        /**
         * yearOld is a string, not a number, so it is either shown as given or parsed before use.
         */
        private String yearOld;
        private String medal;
        private String mySign;
        private String voiceSignature;
        private String voiceSignatureSeconds;
        private String totalMoney;
        private String totalMeiLi;
        private String loverNick;
        private String loverPic;
        /**
         * intimacy is a string, so any numeric use of it, such as comparing two pairs, needs a
         * parse first.
         */
        private String intimacy;

        public String getId() {
            return id;
        }

        public String getFamilyName() {
            return familyName;
        }

        public String getFamilyHeadPic() {
            return familyHeadPic;
        }

        public String getFamilyNotice() {
            return familyNotice;
        }

        public int getTotalPrestige() {
            return totalPrestige;
        }

        public int getUserId() {
            return userId;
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

        public String getYearOld() {
            return yearOld;
        }

        public String getMedal() {
            return medal;
        }

        public String getMySign() {
            return mySign;
        }

        public String getVoiceSignature() {
            return voiceSignature;
        }

        public String getVoiceSignatureSeconds() {
            return voiceSignatureSeconds;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getTotalMeiLi() {
            return totalMeiLi;
        }

        public String getLoverNick() {
            return loverNick;
        }

        public String getLoverPic() {
            return loverPic;
        }

        public String getIntimacy() {
            return intimacy;
        }
    }
}
