/*
 * Holds the province list grouped by first letter: each DatasBean has its letter and the entries
 * under it, and each entry has an int id and a name.
 */
package com.zenvetia.core.greendao.entity;

import java.util.List;

/**
 * 省份列表，按首字母分组
 */
public class CityInfoEntity {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String alifName;//首字母
        private List<AddressListBean> addressList;

        public String getAlifName() {
            return alifName;
        }

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        /**
         * No setters exist, so these fields are filled only by code that writes them directly. If
         * unset, id reads 0 and name reads null.
         */
        public static class AddressListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
