// Stand-in for the Gensee live/VOD SDK (com.gensee): inserted-video events of a live room (none without a room server).
package com.gensee.callback;

public interface ILodCallBack {
}
