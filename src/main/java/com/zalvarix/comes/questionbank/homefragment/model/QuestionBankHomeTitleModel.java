package com.zalvarix.comes.questionbank.homefragment.model;

public class QuestionBankHomeTitleModel {
}
