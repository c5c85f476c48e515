package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * One page of a post's comments (Gson). dzstate 1 means the viewer has liked the comment; givenum
 * is its like count.
 */
public class PingLunListDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String nick;
        private String pic;
        private String content;
        private String createtime;
        private int dzstate;
        private int givenum;

        public int getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public String getPic() {
            return pic;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getDzstate() {
            return dzstate;
        }

        public int getGivenum() {
            return givenum;
        }
    }
}
