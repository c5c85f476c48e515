/*
 * Maps the visitor reply onto nested classes. Each row pairs per-visit fields (sign, medals, the
 * beckoning flag) with a nested user object whose own nested vipMap carries the VIP state. All
 * fields are filled by parsing, and only isBeckoning can be changed afterwards.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Visitor rows: who looked at a profile, with the visitor's user data.
 */
public class VisitorBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Read separately from user.id; the code keeps both and does not tie them together.
             */
            private int userid;
            private String sign;
            private String medal;
            private String gustMedal;
            /**
             * An int flag, not a boolean, so callers compare it with numbers.
             */
            private int isBeckoning;
            private UserBean user;

            public int getUserid() {
                return userid;
            }

            public String getSign() {
                return sign;
            }

            public String getMedal() {
                return medal;
            }

            public String getGustMedal() {
                return gustMedal;
            }

            public int getIsBeckoning() {
                return isBeckoning;
            }

            /**
             * The only setter in the file, so a row's flag can be updated in place without parsing
             * the list again.
             */
            public void setIsBeckoning(int isBeckoning) {
                this.isBeckoning = isBeckoning;
            }

            public UserBean getUser() {
                return user;
            }

            /**
             * The visitor's profile as it comes from the reply; age and voiceSignatureSeconds are
             * strings and must be parsed before any arithmetic.
             */
            public static class UserBean {
                private int id;
                private int tengxuncode;
                private String nick;
                private String pic;
                private int sex;
                private String age;
                private String shengao;
                private String address;
                private String zhiyename;
                private int status;
                private int onlinestatus;
                private String voiceSignature;
                private String voiceSignatureSeconds;
                /**
                 * Null when the reply has no vipMap object, so callers check it before reading
                 * isVip.
                 */
                private VipMap vipMap;

                public int getId() {
                    return id;
                }

                public int getTengxuncode() {
                    return tengxuncode;
                }

                public String getNick() {
                    return nick;
                }

                public String getPic() {
                    return pic;
                }

                public int getSex() {
                    return sex;
                }

                public String getAge() {
                    return age;
                }

                public String getShengao() {
                    return shengao;
                }

                public String getAddress() {
                    return address;
                }

                public String getZhiyename() {
                    return zhiyename;
                }

                public int getStatus() {
                    return status;
                }

                public int getOnlinestatus() {
                    return onlinestatus;
                }

                public String getVoiceSignature() {
                    return voiceSignature;
                }

                public String getVoiceSignatureSeconds() {
                    return voiceSignatureSeconds;
                }

                public VipMap getVipMap() {
                    return vipMap;
                }

                public static class VipMap {
                    private String isVip;

                    /**
                     * Returns text, not a boolean, so it has to be compared as a string.
                     */
                    public String getIsVip() {
                        return isVip;
                    }
                }
            }
        }
    }
}
