/*
 * One model serves a family wherever it appears. Gson fills only the keys a given reply carries,
 * so a listed row leaves leaderInfo and memberInfo null while the detail reply fills them. The
 * leader and member classes also implement Serializable, because serializing the Intent extra
 * walks into them and would throw on a field that is not Serializable. There are only getters, so
 * a copy read from an Intent is a snapshot and does not follow later changes.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One family (Gson). Listed rows, "my family" and the detail screen all use it; the detail adds
 * the leader and the members. Serializable because the detail screen hands it on to the settings
 * screens in an Intent extra.
 */
public class FamilyBean implements Serializable {
    /**
     * id and familyid are separate ints. FamilyCreatBean returns familyid as the family's IM id,
     * so the two must not be swapped.
     */
    private int id;
    private int familyid;
    private String familyname;
    private String pic;
    private String familynotice;
    private int familycount;
    private int familyMaxCount;
    private int prestigenum;
    private int levelMaxPrestige;
    private int familylevel;
    private int weekRanking;
    private int allRanking;
    /**
     * isAddFamily and status are raw ints from the reply, and no constants here name their values.
     */
    private int isAddFamily;
    private int status;
    private int leaderid;
    private LeaderInfoBean leaderInfo;
    /**
     * memberInfo is null, not empty, when the reply lacks it, so code that sizes or walks the list
     * has to check first.
     */
    private List<MemberInfoBean> memberInfo;

    public int getId() {
        return id;
    }

    public int getFamilyid() {
        return familyid;
    }

    public String getFamilyname() {
        return familyname;
    }

    public String getPic() {
        return pic;
    }

    public String getFamilynotice() {
        return familynotice;
    }

    public int getFamilycount() {
        return familycount;
    }

    public int getFamilyMaxCount() {
        return familyMaxCount;
    }

    public int getPrestigenum() {
        return prestigenum;
    }

    public int getLevelMaxPrestige() {
        return levelMaxPrestige;
    }

    public int getFamilylevel() {
        return familylevel;
    }

    public int getWeekRanking() {
        return weekRanking;
    }

    public int getAllRanking() {
        return allRanking;
    }

    public int getIsAddFamily() {
        return isAddFamily;
    }

    public int getStatus() {
        return status;
    }

    public int getLeaderid() {
        return leaderid;
    }

    public LeaderInfoBean getLeaderInfo() {
        return leaderInfo;
    }

    public List<MemberInfoBean> getMemberInfo() {
        return memberInfo;
    }

    /**
     * Leader summary for the detail screen. isVip arrives as text, so callers compare strings
     * instead of testing a boolean.
     */
    public static class LeaderInfoBean implements Serializable {
        private String pic;
        private String nick;
        private String medal;
        private String isVip;
        private int sex;
        private int dayPrestige;

        public String getPic() {
            return pic;
        }

        public String getNick() {
            return nick;
        }

        public String getMedal() {
            return medal;
        }

        public String getIsVip() {
            return isVip;
        }

        public int getSex() {
            return sex;
        }

        public int getDayPrestige() {
            return dayPrestige;
        }
    }

    /**
     * A member row, also the element type of FamilyMemberBean's list. yearOld is text, not a
     * number.
     */
    public static class MemberInfoBean implements Serializable {
        private int userid;
        private String logincode;
        private String pic;
        private String nick;
        private String yearOld;
        private int sex;
        private String medal;
        private String isVip;
        private String levelname;
        private int dayPrestige;

        public int getUserid() {
            return userid;
        }

        public String getLogincode() {
            return logincode;
        }

        public String getPic() {
            return pic;
        }

        public String getNick() {
            return nick;
        }

        public String getYearOld() {
            return yearOld;
        }

        public int getSex() {
            return sex;
        }

        public String getMedal() {
            return medal;
        }

        public String getIsVip() {
            return isVip;
        }

        public String getLevelname() {
            return levelname;
        }

        public int getDayPrestige() {
            return dayPrestige;
        }
    }
}
