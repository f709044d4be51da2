/*
 * Lets one list row render different kinds of interaction through a single set of getters; the
 * boolean has* methods let the row leave optional parts out.
 */
package com.zenvetia.core.greendao.entity;

/**
 * What an interaction row (reply, praise, question) shows.
 */
public interface InteractEntityUIInterface {

    boolean isRead();

    String getInteractTitleImg();

    String getInteractTitle();

    String getInteractTitleDesc();

    String getInteractContent();

    String getTimeSpan();

    String getQuestion();

    boolean hasQuestionTitle();

    String getContentImg();

    boolean hasContentImg();

    int getIdentitydenRes();

    boolean hasIdentity();
}
