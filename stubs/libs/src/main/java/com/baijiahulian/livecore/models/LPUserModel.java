// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): a user in a room.
package com.baijiahulian.livecore.models;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.models.imodels.IUserModel;

public class LPUserModel implements IUserModel {
    private final String userId;
    private final String name;
    private final String avatar;
    private final LPConstants.LPUserType type;

    public LPUserModel(String userId, String name, String avatar, LPConstants.LPUserType type) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.type = type;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getNumber() {
        return userId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public LPConstants.LPUserType getType() {
        return type;
    }
}
