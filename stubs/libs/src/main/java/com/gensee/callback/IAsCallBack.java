// Stand-in for the Gensee live/VOD SDK (com.gensee): screen-sharing events of a live room.
package com.gensee.callback;

public interface IAsCallBack {
    void onAsJoinConfirm(boolean ok);

    void onAsData(byte[] data, int width, int height);

    void onAsBegin(long owner);

    void onAsEnd();
}
