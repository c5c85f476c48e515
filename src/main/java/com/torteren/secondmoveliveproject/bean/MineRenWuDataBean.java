/*
 * Reads the task list as a bare array under data: one row per task with its names, description,
 * picture, diamond reward and completion flag.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The task list (Gson): type 1 one-off tasks, type 2 daily tasks.
 */
public class MineRenWuDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int taskid;
        private int type;
        private String taskname;
        private String tasknameEn;
        private String taskDesc;
        private String pic;
        private int diamonds;
        /**
         * Gson matches fields by name, so the JSON key must be isComplete; a missing key reads
         * false, the same as an unfinished task.
         */
        private boolean isComplete;

        public int getTaskid() {
            return taskid;
        }

        public int getType() {
            return type;
        }

        /**
         * setType is the bean's only setter, so type is the one field that can be changed after
         * parsing.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getTaskname() {
            return taskname;
        }

        public String getTasknameEn() {
            return tasknameEn;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public String getPic() {
            return pic;
        }

        public int getDiamonds() {
            return diamonds;
        }

        public boolean isComplete() {
            return isComplete;
        }
    }
}
