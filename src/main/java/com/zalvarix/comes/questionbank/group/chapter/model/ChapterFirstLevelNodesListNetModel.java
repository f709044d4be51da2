package com.zalvarix.comes.questionbank.group.chapter.model;

public class ChapterFirstLevelNodesListNetModel {
}
