// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): a chat message.
package com.baijiahulian.livecore.models.imodels;

import java.util.Date;

public interface IMessageModel {
    String getContent();

    IUserModel getFrom();

    Date getTimestamp();
}
