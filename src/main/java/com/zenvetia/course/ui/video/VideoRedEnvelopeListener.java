package com.zenvetia.course.ui.video;

/**
 * 视频红包监听
 */

interface VideoRedEnvelopeListener {

    //成功领取到红包
    void onClickRedEnvelope();

}
