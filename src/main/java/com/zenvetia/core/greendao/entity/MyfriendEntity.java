/*
 * Friend record that extends BaseContactEntity with user and IM ids, avatar, nickname, signature,
 * VIP and relation values, and creation and modification time strings. The class is marked
 * Serializable. parseJSONArray turns a JSON array into a list through parseJSONObject. That method
 * copies each camelCase key into a new instance and leaves any missing or mistyped key at 0 or
 * null.
 */
package com.zenvetia.core.greendao.entity;

import android.support.annotation.NonNull;

import com.zenvetia.core.greendao.imentity.BaseContactEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyfriendEntity extends BaseContactEntity implements Serializable {
    private int    userId;
    private int    imId;
    private String userImg;
    private String userNickName;

    public int getUserId ( ) {
        return userId;
    }

    public void setUserId ( int userId ) {
        this.userId = userId;
    }

    public int getImId ( ) {
        return imId;
    }

    public void setImId ( int imId ) {
        this.imId = imId;
    }

    public String getUserImg ( ) {
        return userImg;
    }

    public void setUserImg ( String userImg ) {
        this.userImg = userImg;
    }

    public String getUserNickName ( ) {
        return userNickName;
    }

    public void setUserNickName ( String userNickName ) {
        this.userNickName = userNickName;
    }

    public String getSignature ( ) {
        return signature;
    }

    public void setSignature ( String signature ) {
        this.signature = signature;
    }

    public int getIsVip ( ) {
        return isVip;
    }

    public void setIsVip ( int isVip ) {
        this.isVip = isVip;
    }

    public int getRelation ( ) {
        return relation;
    }

    public void setRelation ( int relation ) {
        this.relation = relation;
    }

    public String getCreateTime ( ) {
        return createTime;
    }

    public void setCreateTime ( String createTime ) {
        this.createTime = createTime;
    }

    public String getModifyTime ( ) {
        return modifyTime;
    }

    public void setModifyTime ( String modifyTime ) {
        this.modifyTime = modifyTime;
    }

    /**
     * These fields are declared after their accessors, which Java allows. toString and
     * parseJSONObject handle them like the fields declared above.
     */
    private String signature;
    private int    isVip;
    private int    relation;
    private String createTime;
    private String modifyTime;

    @Override public String toString ( ) {
        return "MyfriendEntity{" +
                "userId=" + userId +
                ", imId=" + imId +
                ", userImg='" + userImg + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", signature='" + signature + '\'' +
                ", isVip=" + isVip +
                ", relation=" + relation +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                '}';
    }

    /**
     * The result is never null, as the annotation states: a null or zero-length array gives an
     * empty list. Because the try wraps the whole loop, the first element that is not a JSON
     * object stops parsing, and only the entries before it are returned.
     */
    @NonNull
    public static List< MyfriendEntity > parseJSONArray( JSONArray jsonArray ) {
        List< MyfriendEntity > list = new ArrayList<>();
        if ( jsonArray == null || jsonArray.length() == 0 ) {
            return list;
        }

        try {
            for ( int i = 0; i < jsonArray.length(); i++ ) {
                MyfriendEntity entity = parseJSONObject( jsonArray.getJSONObject( i ) );
                list.add( entity );
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * A null or empty object returns a new instance with every field at 0 or null, not null
     * itself, so the caller can add it to the list without a check.
     */
    private static MyfriendEntity parseJSONObject( JSONObject jsonObject ) {
        MyfriendEntity entity = new MyfriendEntity();
        if ( jsonObject == null || jsonObject.length() == 0 ) {
            return entity;
        }

        // Each key has its own try, so one absent or non-numeric value, such as userId given as
        // "abc", leaves only that field unset.
        try {
            entity.setUserId( jsonObject.getInt( "userId" ) );
        } catch ( JSONException e ) {
        }
        try {
            entity.setImId( jsonObject.getInt( "imId" ) );
        } catch ( JSONException e ) {
        }
        try {
            entity.setUserImg( jsonObject.getString( "userImg" ) );
        } catch ( JSONException e ) {
        }
        try {
            entity.setUserNickName( jsonObject.getString( "userNickName" ) );
        } catch ( JSONException e ) {
        }
        try {
            entity.setSignature( jsonObject.getString( "signature" ) );
        } catch ( JSONException e ) {
        }
        try {
            // isVip and relation are stored as whatever integer arrives; no range is checked here.
            entity.setIsVip( jsonObject.getInt( "isVip" ) );
        } catch ( JSONException e ) {
        }
        try {
            entity.setRelation( jsonObject.getInt( "relation" ) );
        } catch ( JSONException e ) {
        }
        try {
            entity.setCreateTime( jsonObject.getString( "createTime" ) );
        } catch ( JSONException e ) {
        }
        try {
            entity.setModifyTime( jsonObject.getString( "modifyTime" ) );
        } catch ( JSONException e ) {
        }

        return entity;
    }
}
