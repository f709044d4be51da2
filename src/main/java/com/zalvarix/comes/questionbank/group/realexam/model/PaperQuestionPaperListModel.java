package com.zalvarix.comes.questionbank.group.realexam.model;

public class PaperQuestionPaperListModel {
}
