package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Same-city speed-dating settings (Gson): the match-count options, each with its price in
 * diamonds, and the tags the user may add to the match request.
 */
public class CityMatchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MatchNumListBean> matchNumList;
        private List<String> tagList;

        public List<MatchNumListBean> getMatchNumList() {
            return matchNumList;
        }

        public List<String> getTagList() {
            return tagList;
        }

        /**
         * One option: match with num people for diamonds; its id goes out as matchNumId.
         */
        public static class MatchNumListBean {
            private int id;
            private int num;
            private String diamonds;

            public int getId() {
                return id;
            }

            public int getNum() {
                return num;
            }

            public String getDiamonds() {
                return diamonds;
            }
        }
    }
}
