/*
 * Converts OnTopType to and from the integer column greenDAO stores, matching a stored number
 * against each constant's id.
 */
package com.zenvetia.core.greendao.conver;

import org.greenrobot.greendao.converter.PropertyConverter;

public class OnTopConverter implements PropertyConverter<OnTopType, Integer> {

    @Override
    public OnTopType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue != null) {
            for (OnTopType type : OnTopType.values()) {
                if (type.id == databaseValue) {
                    return type;
                }
            }
            // An unknown number, such as 5, falls back to CANCEL_ON_TOP, and so does null below.
            return OnTopType.CANCEL_ON_TOP;
        } else {
            return OnTopType.CANCEL_ON_TOP;
        }
    }

    @Override
    public Integer convertToDatabaseValue(OnTopType entityProperty) {
        // A null enum is stored as a null column.
        return entityProperty == null ? null : entityProperty.id;
    }
}
