package com.tencent.qcloudnew.tim.uikit;

import java.util.List;

/**
 * Quick phrases (APP_EXPRESSIONSLIST): the system's phrases (isCommon 1) and the user's own
 * (isCommon 0).
 */
public class CommonWord {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        private String content;
        private int isCommon;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getIsCommon() {
            return isCommon;
        }
    }
}
