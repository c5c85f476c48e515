package com.torteren.secondmoveliveproject.bean;

import java.math.BigDecimal;

/**
 * One line of the shopping cart (Gson): a goods item with its size and quantity. check is the
 * selection on the cart screen and is not sent by the server.
 */
public class CartinfoBean {
    private String id;
    private String goodsId;
    private String goodsName;
    private double goodsPrice;
    private String size;
    private String mainImage;
    private int num;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public String getSize() {
        return size;
    }

    public String getMainImage() {
        return mainImage;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Price of the line: unit price times quantity, multiplied as decimals (0.7 x 3 is 2.1).
     */
    public double getMoney() {
        return BigDecimal.valueOf(goodsPrice).multiply(BigDecimal.valueOf(num)).doubleValue();
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
