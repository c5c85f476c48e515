package com.torteren.secondmoveliveproject.bean;

/**
 * A single family (Gson): the family I joined, or one family's details. data is null when I am in
 * no family.
 */
public class MyFamilyBean {
    private FamilyBean data;

    public FamilyBean getData() {
        return data;
    }
}
