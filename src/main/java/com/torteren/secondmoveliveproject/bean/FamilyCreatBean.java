package com.torteren.secondmoveliveproject.bean;

/**
 * Reply to creating a family (Gson): the new family's IM id and name.
 */
public class FamilyCreatBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int familyid;
        private String familyname;

        public int getFamilyid() {
            return familyid;
        }

        public String getFamilyname() {
            return familyname;
        }
    }
}
