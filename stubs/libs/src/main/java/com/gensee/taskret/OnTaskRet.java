// Stand-in for the Gensee live/VOD SDK (com.gensee): the result of an SDK task.
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean ret, int id, String desc);
}
