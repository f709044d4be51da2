// Stand-in for the Gensee live/VOD SDK (com.gensee): audio events of a live room (none without a room server).
package com.gensee.callback;

public interface IAudioCallBack {
}
