/*
 * Callback the app implements to be handed a question from the room as a QuestionEntity.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.QuestionEntity;

public interface HtDispatchQuestionListener {
    void receiveQuestion(QuestionEntity entity);
}
