/*
 * Holds the integer ids by which data binding names the bindable properties of this module. They
 * run from 0 to 53, with _all first and the rest in alphabetical order. Observable objects pass
 * these ids when they report a change, and bindings receive them in setVariable.
 */
package com.zenvetia.core;

/**
 * Ids of the bindable properties of the core module, in the form the data-binding compiler gives them.
 */
public class BR {
    /**
     * _all = 0 is the data-binding id that tells every binding to refresh all its properties at
     * once rather than a single one.
     */
    public static final int _all = 0;
    /**
     * Each id is unique, and the ids are dense and ordered by name. Adding a property between two
     * names therefore shifts every id after it, so code must refer to the constants and never to
     * the numbers.
     */
    public static final int albumChildId = 1;
    public static final int albumChildName = 2;
    public static final int albumParentId = 3;
    public static final int albumParentName = 4;
    public static final int categoryId = 5;
    public static final int concerned = 6;
    public static final int content = 7;
    public static final int createTime = 8;
    public static final int deleteFlag = 9;
    public static final int deviceType = 10;
    public static final int discussCount = 11;
    public static final int externalLinks = 12;
    public static final int hasUnfold = 13;
    public static final int hide = 14;
    public static final int isCollection = 15;
    public static final int isPraise = 16;
    public static final int mediaLinks = 17;
    public static final int mobileText = 18;
    public static final int modifyTime = 19;
    public static final int onlyPoster = 20;
    public static final int postFacility = 21;
    public static final int postGlobal = 22;
    public static final int postGlobalTop = 23;
    public static final int postLinkList = 24;
    public static final int postMasterId = 25;
    public static final int postSlaveCount = 26;
    public static final int postSlaveList = 27;
    public static final int postStar = 28;
    public static final int postStyleType = 29;
    public static final int postSubject = 30;
    public static final int postTime = 31;
    public static final int postTop = 32;
    public static final int postedRead = 33;
    public static final int praiseCount = 34;
    public static final int prodId = 35;
    public static final int prodImage = 36;
    public static final int relation = 37;
    public static final int replyCount = 38;
    public static final int report = 39;
    public static final int repostSourceId = 40;
    public static final int richText = 41;
    public static final int sendFromPC = 42;
    public static final int shareCount = 43;
    public static final int shared = 44;
    public static final int sortRuleReverse = 45;
    public static final int teacher = 46;
    public static final int topicBrief = 47;
    public static final int topicId = 48;
    public static final int topicText = 49;
    public static final int topicTitle = 50;
    public static final int userId = 51;
    public static final int userNickname = 52;
    /**
     * vip comes last at 53, giving 54 ids in all counting _all.
     */
    public static final int vip = 53;
}
