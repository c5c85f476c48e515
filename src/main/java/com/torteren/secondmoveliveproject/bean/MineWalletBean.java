package com.torteren.secondmoveliveproject.bean;

/**
 * My wallet (Gson): diamonds, gold coins, charm, the cash the coins are worth, free call time and
 * the exchangeable amount.
 */
public class MineWalletBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String zuanshi;
        private String jinbi;
        private String meili;
        private String xianjin;
        private String freetime;
        private String duihuan;

        public String getZuanshi() {
            return zuanshi;
        }

        public String getJinbi() {
            return jinbi;
        }

        public String getMeili() {
            return meili;
        }

        public String getXianjin() {
            return xianjin;
        }

        public String getFreetime() {
            return freetime;
        }

        public String getDuihuan() {
            return duihuan;
        }
    }
}
