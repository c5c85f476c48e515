/*
 * Holds the province list as a read-only nested model. Gson builds data, then its list of
 * provinces, then each province's city list, all from keys named like the fields.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Province and city list (Gson): data.list holds the provinces, each with its cities.
 */
public class CityJsonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One province with its cities. citiesList is null, not empty, when the reply leaves it
         * out, so code that walks it must check for null first.
         */
        public static class ListBean {
            private String province;
            private List<CitiesListBean> citiesList;

            public String getProvince() {
                return province;
            }

            public List<CitiesListBean> getCitiesList() {
                return citiesList;
            }

            /**
             * A city pairs the name that is shown with cityid, a plain int that Gson reads
             * straight from the reply.
             */
            public static class CitiesListBean {
                private String city;
                private int cityid;

                public String getCity() {
                    return city;
                }

                public int getCityid() {
                    return cityid;
                }
            }
        }
    }
}
