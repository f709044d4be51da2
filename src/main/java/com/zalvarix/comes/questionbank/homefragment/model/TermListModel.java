package com.zalvarix.comes.questionbank.homefragment.model;

/**
 * One term of the question bank's term list (TermListNetModel). Nothing reads its fields.
 */
public class TermListModel {
}
