/*
 * Carries one chosen goods line to order confirmation inside an Intent extra. It implements
 * Serializable for that, and each field it holds must stay Serializable, or writing the extra
 * fails.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/**
 * One goods line handed to the order confirmation (CommodityOrderActivity) in an intent extra.
 */
public class Confimorder implements Serializable {
    /**
     * gcId and mainImage have setters but no getters in this class, unlike the other three fields.
     */
    private String gcId;
    private String goodsName;
    private double goodsPrice;
    private String size;
    private String mainImage;

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }
}
