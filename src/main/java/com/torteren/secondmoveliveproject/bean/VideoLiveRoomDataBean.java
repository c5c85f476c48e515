package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A page of live rooms (Gson) of one category.
 */
public class VideoLiveRoomDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One room; tengxuncode is the IM code of its host.
     */
    public static class DataBean {
        private int id;
        private String roomname;
        private String roomimg;
        private String nick;
        private int onlinenum;
        private int tengxuncode;

        public int getId() {
            return id;
        }

        public String getRoomname() {
            return roomname;
        }

        public String getRoomimg() {
            return roomimg;
        }

        public String getNick() {
            return nick;
        }

        public int getOnlinenum() {
            return onlinenum;
        }

        public int getTengxuncode() {
            return tengxuncode;
        }
    }
}
