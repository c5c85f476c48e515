/*
 * Holds one page of post notifications as Gson reads it. Each DataDTO names who acted, the kind of
 * action, any text, and the post it concerns, by its id and image.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * One page of post notifications (Gson). type: 1 or 3 a like, 2 a comment, 4 a reply to nick.
 */
public class DynamicNotification {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String fromUserPic;
        private String fromUserNick;
        /**
         * type picks how the row reads. Both 1 and 3 mean a like, so a check for likes must cover
         * both values.
         */
        private int type;
        private String content;
        /**
         * nick only carries meaning for type 4, where it names the user the reply was aimed at.
         */
        private String nick;
        private String createTime;
        private String dynamicImage;
        private int dynamicId;

        public String getFromUserPic() {
            return fromUserPic;
        }

        public String getFromUserNick() {
            return fromUserNick;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getNick() {
            return nick;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDynamicImage() {
            return dynamicImage;
        }

        public int getDynamicId() {
            return dynamicId;
        }
    }
}
