// Stand-in for the BaiJiaYun live-core SDK's chat message model (vendor-distributed, not served by the registry).
package com.baijiahulian.livecore.models.imodels;

import com.baijiahulian.livecore.context.LPConstants;

import java.util.Date;

public interface IMessageModel {
    IUserModel getFrom();

    String getContent();

    LPConstants.MessageType getMessageType();

    Date getTimestamp();
}
