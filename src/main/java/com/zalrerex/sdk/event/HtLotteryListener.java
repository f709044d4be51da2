/*
 * Callback pair for a lottery: a start signal, then the winner as a LotteryResult.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.LotteryResult;

public interface HtLotteryListener {
    void lotteryStart();

    void lotteryStop(LotteryResult result);
}
