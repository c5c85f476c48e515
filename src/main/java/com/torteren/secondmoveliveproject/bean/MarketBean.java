/*
 * Models the market front page as a three-level tree that Gson fills: data holds the banner list
 * and the category list, and each category holds its own goods list. A screen walks from data to
 * category to goods, and any level may be null when its key is absent.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The market's front page (Gson): banner slides and the goods categories, each with its goods.
 */
public class MarketBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<CategoryBean> category;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public static class BannerBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        public static class CategoryBean {
            private String name;
            private List<GoodsBean> goods;

            public String getName() {
                return name;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private String goodsName;
                /**
                 * Unlike the gift price, which is a string, this price is a double, so a missing
                 * key yields 0.0 and no parse is needed.
                 */
                private double goodsPrice;
                private String mainImage;

                public String getGoodsName() {
                    return goodsName;
                }

                public double getGoodsPrice() {
                    return goodsPrice;
                }

                public String getMainImage() {
                    return mainImage;
                }
            }
        }
    }
}
