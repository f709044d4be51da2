/*
 * Callback pair for a vote: its start with the options, then its published result.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.VoteEntity;
import com.zalrerex.sdk.module.VotePubEntity;

public interface HtVoteListener {
    void voteStart(VoteEntity vote);

    void voteStop(VotePubEntity result);
}
