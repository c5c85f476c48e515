package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A page of a room's fan-club members (Gson).
 */
public class FansListDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One member; sex 1 is a man and 2 a woman.
         */
        public static class ListBean {
            private String pic;
            private String nick;
            private int sex;

            public String getPic() {
                return pic;
            }

            public String getNick() {
                return nick;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
