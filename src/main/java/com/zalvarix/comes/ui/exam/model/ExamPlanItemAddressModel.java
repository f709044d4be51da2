package com.zalvarix.comes.ui.exam.model;

public class ExamPlanItemAddressModel {
}
