/*
 * One row model shared by several user lists. Gson fills data with one DataDTO per user, and
 * callers read the fields back through getters only.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Rows of a user list: friends (APP_FRIENDS_LIST), and the following and fans lists.
 */
public class FriendsBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int userid;
        private String usericon;
        private String usernick;
        private int usersex;
        private String qianming;
        /**
         * isVip is text while usersex is an int, so each needs its own kind of comparison.
         */
        private String isVip;

        public int getUserid() {
            return userid;
        }

        public String getUsericon() {
            return usericon;
        }

        public String getUsernick() {
            return usernick;
        }

        public int getUsersex() {
            return usersex;
        }

        public String getQianming() {
            return qianming;
        }

        public String getIsVip() {
            return isVip;
        }
    }
}
