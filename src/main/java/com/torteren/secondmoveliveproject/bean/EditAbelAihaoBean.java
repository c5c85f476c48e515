/*
 * Holds both tag groups as Gson reads them. The two item classes have the same shape but stay
 * separate types, and their setIsselect lets a choice be toggled in place on the parsed objects.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The tag choices (APP_getBiaoqian): personality tags and interest tags, each with isselect 1
 * when the user has chosen it.
 */
public class EditAbelAihaoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GexingBean> gexing;
        private List<XingquBean> xingqu;

        public List<GexingBean> getGexing() {
            return gexing;
        }

        public List<XingquBean> getXingqu() {
            return xingqu;
        }

        /**
         * A personality tag that counts as chosen only when isselect is exactly 1; any other value
         * counts as not chosen.
         */
        public static class GexingBean {
            private int id;
            private String name;
            private int isselect;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getIsselect() {
                return isselect;
            }

            public void setIsselect(int isselect) {
                this.isselect = isselect;
            }
        }

        /**
         * Has the same fields as GexingBean but is a separate type, so a list of one kind cannot
         * be passed where the other is expected.
         */
        public static class XingquBean {
            private int id;
            private String name;
            private int isselect;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getIsselect() {
                return isselect;
            }

            public void setIsselect(int isselect) {
                this.isselect = isselect;
            }
        }
    }
}
