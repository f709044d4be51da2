package com.zenvetia.core.greendao.entity;

/**
 * One key/value item of the coupon configuration.
 */
public class CouponsConfigEntity {
    private String configKey;
    private String configValue;

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }
}
