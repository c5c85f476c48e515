/*
 * Holds the fields of one custom chat message, a gift or a post link, as plain strings that are
 * serialized to and from JSON. A sender fills the gift fields through the setters. The type, text,
 * giftsNum and uuid fields can be written but not read back through this class, so they only
 * matter once the object is serialized.
 */
package com.torteren.secondmoveliveproject.bean;

/**
 * The JSON of a gift custom message in chat (type "@@@@@***"), or of a post link ("@@@@@dynamic",
 * with the post's id).
 */
public class SendGifts1v1Bean {
    private String img;
    private String type;
    private String giftsName;
    private String text;
    private String giftsNum;
    private String uuid;
    private String giftsId;
    /**
     * A string even though it is a price, so any arithmetic needs the caller to parse it first.
     */
    private String giftsPrice;
    private String svgaUrl;
    /**
     * Has a getter but no setter, so it can only be filled when the object is parsed from JSON.
     */
    private String dynamicId;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGiftsName() {
        return giftsName;
    }

    public void setGiftsName(String giftsName) {
        this.giftsName = giftsName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setGiftsNum(String giftsNum) {
        this.giftsNum = giftsNum;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getGiftsId() {
        return giftsId;
    }

    public void setGiftsId(String giftsId) {
        this.giftsId = giftsId;
    }

    public String getGiftsPrice() {
        return giftsPrice;
    }

    public void setGiftsPrice(String giftsPrice) {
        this.giftsPrice = giftsPrice;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public String getDynamicId() {
        return dynamicId;
    }
}
