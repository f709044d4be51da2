/*
 * Carries one tab value, fixed by createEvent because the constructor is private and there is no
 * setter.
 */
package com.zalvarix.comes.event;

import com.zalvarix.comes.utils.rx.RxBus;

public class QuestionBankEvent extends RxBus.RxEvent {

    private int tab;

    private QuestionBankEvent() {
    }

    public int getTab() {
        return tab;
    }

    public static QuestionBankEvent createEvent(int tab) {
        QuestionBankEvent event = new QuestionBankEvent();
        event.tab = tab;
        return event;
    }
}
