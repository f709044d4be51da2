// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): the same account entered the room elsewhere.
package com.baijiahulian.livecore.models.imodels;

public interface ILoginConflictModel {
}
