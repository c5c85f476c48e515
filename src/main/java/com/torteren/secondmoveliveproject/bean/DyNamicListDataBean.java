/*
 * Holds a page of posts as Gson reads it, with one DataBean per post. Only dzstate and givenum
 * have setters, so a like can be shown by changing those two fields on the parsed object without
 * fetching or parsing the page again. Every other field can only be read.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * One page of a user's posts (Gson). dzstate 1 means the viewer has liked the post; givenum is the
 * like count.
 */
public class DyNamicListDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String nick;
        private String pic;
        private int sex;
        private String toushi;
        private String medal;
        private String fabuTime;
        private String message;
        /**
         * imageList is null when the reply has no such key and may also be empty, so a row has to
         * handle both cases before it shows images.
         */
        private List<String> imageList;
        private int dzstate;
        private int givenum;
        private int commentnum;
        private int zhuanfa;

        public int getId() {
            return id;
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

        public String getToushi() {
            return toushi;
        }

        public String getMedal() {
            return medal;
        }

        public String getFabuTime() {
            return fabuTime;
        }

        public String getMessage() {
            return message;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public int getDzstate() {
            return dzstate;
        }

        /**
         * Change this together with setGivenum so the flag and the count stay in step. For
         * example, a like moves dzstate to 1 and givenum from 4 to 5.
         */
        public void setDzstate(int dzstate) {
            this.dzstate = dzstate;
        }

        public int getGivenum() {
            return givenum;
        }

        public void setGivenum(int givenum) {
            this.givenum = givenum;
        }

        public int getCommentnum() {
            return commentnum;
        }

        public int getZhuanfa() {
            return zhuanfa;
        }
    }
}
