// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): a chat message.
package com.baijiahulian.livecore.models;

import com.baijiahulian.livecore.models.imodels.IMessageModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;

import java.util.Date;

public class LPMessageModel implements IMessageModel {
    private final String content;
    private final IUserModel from;
    private final Date timestamp;

    public LPMessageModel(String content, IUserModel from, Date timestamp) {
        this.content = content;
        this.from = from;
        this.timestamp = timestamp;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public IUserModel getFrom() {
        return from;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }
}
