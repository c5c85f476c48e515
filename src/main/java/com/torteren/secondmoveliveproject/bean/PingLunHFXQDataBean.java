/*
 * The comment fields and the reply rows use different keys (plimg against pic, plname against
 * nick, pl against neirong), so code that shows both must read each through its own getter.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A comment with one page of its replies (Gson): the comment's author (plimg, plname, plsex 1 man,
 * 2 woman) and text (pl), then the replies in list.
 */
public class PingLunHFXQDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String plimg;
        private String plname;
        private String pl;
        /**
         * plsex is an int, so a missing key reads 0, which is neither of the two defined values.
         */
        private int plsex;
        /**
         * Null when the key is absent, which differs from an empty array, which yields an empty
         * list.
         */
        private List<ListBean> list;

        public String getPlimg() {
            return plimg;
        }

        public String getPlname() {
            return plname;
        }

        public String getPl() {
            return pl;
        }

        public int getPlsex() {
            return plsex;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String pic;
            private String nick;
            private String neirong;
            private String createtime;

            public String getPic() {
                return pic;
            }

            public String getNick() {
                return nick;
            }

            public String getNeirong() {
                return neirong;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
