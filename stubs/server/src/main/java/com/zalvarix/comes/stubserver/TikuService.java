// Stand-in for the app's servers: the question bank (HOST_TIKU_PUB, HOST_TIKU and
// HOST_MOBILE_UC /my_tiku) - papers, chapter practice, answer records scored against the keys.
package com.zalvarix.comes.stubserver;

import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;
import com.zalvarix.comes.stubserver.StubServer.Reply;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each attempt at a paper or a chapter node is a record: UNFINISHED when handed out, COMPLETE once
 * its answers are submitted and scored. Papers are of kind "quiz" (in-class tests of a lesson),
 * "homework" (a lesson's homework), "real" (past exam papers) and "model" (mock exams).
 */
final class TikuService implements StubServer.Service {
    private static final String COMPLETE = "COMPLETE";
    private static final String UNFINISHED = "UNFINISHED";
    private final Store store;

    TikuService(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(Call call) {
        synchronized (store) {
            String path = call.path;
            switch (path) {
                case "/my_tiku/getQuizzesPaperList":
                    return quizList(call, call.integer("userId"), call.string("quizzesGroupId"), "quizzesPaperList");
                case "/homework/queryQuizPaperList":
                    return quizList(call, call.integer("studentId"), null, "quizPapers");
                case "/homework/queryNewQuizContentByCondition":
                    return handOut(call, paper("paperId", call.integer("paperId")));
                case "/homework/queryHomeworkPaperContentByCondition":
                    return handOut(call, paperByCode(call.string("paperCode")));
                case "/bkllHomework/queryHomeworkPaperContentByCondition":
                    return homeworkContent(call);
                case "/bkllRealExamExercise/queryRealExamPapersBySubjectId":
                    return paperList(call, "real");
                case "/bkllModelExam/queryModelExam":
                    return paperList(call, "model");
                case "/bkllRealExamExercise/queryRealExamPaperContentByCondition":
                case "/bkllModelExam/queryModelExamPaperContent":
                    return practiceContent(call);
                case "/homework/submitHomework":
                case "/bkllHomework/submitHomework":
                case "/bkllRealExamExercise/submitRealExamExercise":
                case "/bkllModelExam/submitModelExam":
                    return submit(call, record(call), call.list("answerList"));
                case "/homework/queryQuizResult":
                case "/bkllHomework/queryHomeworkResult":
                case "/bkllRealExamExercise/queryRealExamExerciseResult":
                case "/bkllModelExam/queryModelExamResult":
                    return result(completed(record(call)));
                case "/common/getQuestionAnalysisAndStuAnswerByRecordId":
                case "/bkllHomework/getQuestionAnalysisAndStuAnswerByRecordId":
                case "/bkllRealExamExercise/getQuestionAnalysisAndStuAnswerByRecordId":
                case "/bkllModelExam/getQuestionAnalysisAndStuAnswerByRecordId":
                    return analysis(completed(record(call)));
                case "/common/getOrderSubjectExerciseInfo":
                    return exerciseInfo(call);
                case "/bkllChapterExerciseV3/getSubjectFirstLevelNodes":
                    return firstLevelNodes(call);
                case "/bkllChapterExerciseV3/getSubjectLastLevelNodes":
                    return lastLevelNodes(call);
                case "/bkllChapterExerciseV3/getLastNodeQuestions":
                    return nodeQuestions(call);
                case "/bkllChapterExerciseV3/submitExercise":
                    return submitExercise(call);
                case "/bkllChapterExerciseV3/exerciseResult":
                    return nodeResult(call);
                default:
                    throw new ApiError("404", "no such api " + path);
            }
        }
    }

    // ---- records ----

    /** The student's newest record of a paper (or of a chapter node), optionally of one status. */
    static Map<String, Object> latest(Store store, int studentId, String status, Object paperCode, Object nodeId) {
        Map<String, Object> found = null;
        for (Map<String, Object> record : store.records.values()) {
            if (Store.same(record.get("studentId"), studentId) && (status == null || status.equals(record.get("status")))
                    && (paperCode == null || Store.same(record.get("paperCode"), paperCode))
                    && (nodeId == null || Store.same(record.get("nodeId"), nodeId))) {
                found = record;
            }
        }
        return found;
    }

    private Map<String, Object> record(Call call) {
        Map<String, Object> record = store.records.get(call.integer("recordId"));
        if (record == null || !Store.same(record.get("studentId"), call.integer("studentId"))) {
            throw new ApiError("1201", "答题记录不存在");
        }
        return record;
    }

    private static Map<String, Object> completed(Map<String, Object> record) {
        if (!COMPLETE.equals(record.get("status"))) {
            throw new ApiError("1202", "试卷尚未提交");
        }
        return record;
    }

    private Map<String, Object> paper(String field, Object value) {
        Map<String, Object> paper = value == null ? null : Store.find(store.papers, field, value);
        if (paper == null) {
            throw new ApiError("1203", "试卷不存在");
        }
        return paper;
    }

    /** paperCode, or the paper id written as text (the older homework sends that). */
    private Map<String, Object> paperByCode(String code) {
        Map<String, Object> paper = code == null ? null : Store.find(store.papers, "paperCode", code);
        return paper != null ? paper : paper("paperId", Store.toInteger(code));
    }

    /** The student's unfinished record of the paper, or a new one. */
    private Map<String, Object> open(int studentId, Map<String, Object> paper) {
        Map<String, Object> record = latest(store, studentId, UNFINISHED, paper.get("paperCode"), null);
        return record != null ? record : store.newRecord(studentId, String.valueOf(paper.get("kind")), paper.get("paperCode"), null);
    }

    private Map<String, Object> handOut(Call call, Map<String, Object> paper) {
        return content(open(call.integer("studentId"), paper), paper);
    }

    private Map<String, Object> content(Map<String, Object> record, Map<String, Object> paper) {
        List<Object> list = new ArrayList<>();
        int sequence = 1;
        for (Object id : Store.list(paper, "questions")) {
            list.add(questionView(store.question(id), sequence++));
        }
        return Store.obj("recordId", record.get("recordId"), "paperId", paper.get("paperId"), "paperCode", paper.get("paperCode"),
                "paperName", paper.get("paperName"), "questionList", list);
    }

    /** rs -1 with the record when the student has already handed this homework in. */
    private Object homeworkContent(Call call) {
        int studentId = call.integer("studentId");
        Map<String, Object> paper = paperByCode(call.string("paperCode"));
        Map<String, Object> done = latest(store, studentId, COMPLETE, paper.get("paperCode"), null);
        if (done != null) {
            return new Reply(-1, Store.obj("recordId", done.get("recordId"), "paperCode", paper.get("paperCode")));
        }
        return handOut(call, paper);
    }

    /**
     * exerciseParamStatus: firstPractice and practiceAgainfinished by paperCode, the latter
     * answering rs -1 with the last finished record; practiceAgainUnfinished by recordId;
     * rePractice starts a new record.
     */
    private Object practiceContent(Call call) {
        int studentId = call.integer("studentId");
        String status = String.valueOf(call.string("exerciseParamStatus"));
        if ("practiceAgainUnfinished".equals(status)) {
            Map<String, Object> record = record(call);
            if (COMPLETE.equals(record.get("status"))) {
                return new Reply(-1, Store.obj("recordId", record.get("recordId")));
            }
            return content(record, paper("paperCode", record.get("paperCode")));
        }
        Map<String, Object> paper = paper("paperCode", call.string("paperCode"));
        if ("rePractice".equals(status)) {
            return content(store.newRecord(studentId, String.valueOf(paper.get("kind")), paper.get("paperCode"), null), paper);
        }
        Map<String, Object> done = latest(store, studentId, COMPLETE, paper.get("paperCode"), null);
        if ("practiceAgainfinished".equals(status) && done != null) {
            return new Reply(-1, Store.obj("recordId", done.get("recordId"), "paperCode", paper.get("paperCode")));
        }
        return content(open(studentId, paper), paper);
    }

    private Object quizList(Call call, int studentId, String quizzesGroupId, String listName) {
        Map<String, Object> lesson = Store.find(store.lessons, "teachUnitId", call.integer("teachUnitId"));
        if (lesson == null) {
            throw new ApiError("404", "课程不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> paper : Store.filter(store.papers, "teachUnitId", lesson.get("teachUnitId"))) {
            if (!"quiz".equals(paper.get("kind")) || (quizzesGroupId != null && !Store.same(quizzesGroupId, lesson.get("quizzesGroupId")))) {
                continue;
            }
            Map<String, Object> record = latest(store, studentId, null, paper.get("paperCode"), null);
            list.add(Store.obj("paperId", paper.get("paperId"), "paperName", paper.get("paperName"),
                    "recordId", record == null ? 0 : record.get("recordId"),
                    "quizzesPaperStatusCode", record == null ? "NOT_START" : record.get("status")));
        }
        return Store.obj("teacherId", lesson.get("teacherId"), listName, list);
    }

    private Object paperList(Call call, String kind) {
        int studentId = call.integer("studentId");
        int pageNo = Math.max(1, call.optInteger("pageNo") == null ? 1 : call.optInteger("pageNo"));
        int pageSize = Math.max(1, call.optInteger("pageSize") == null ? 20 : call.optInteger("pageSize"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> paper : Store.filter(store.papers, "subjectId", call.integer("subjectId"))) {
            if (kind.equals(paper.get("kind"))) {
                all.add(paper);
            }
        }
        List<Object> page = new ArrayList<>();
        int submitted = 0;
        for (int i = 0; i < all.size(); i++) {
            Map<String, Object> paper = all.get(i);
            Map<String, Object> record = latest(store, studentId, null, paper.get("paperCode"), null);
            submitted += latest(store, studentId, COMPLETE, paper.get("paperCode"), null) != null ? 1 : 0;
            if (i >= (pageNo - 1) * pageSize && i < pageNo * pageSize) {
                page.add(Store.obj("paperId", paper.get("paperId"), "paperCode", paper.get("paperCode"),
                        "paperName", paper.get("paperName"), "questionAmount", Store.list(paper, "questions").size(),
                        "recordId", record == null ? -1 : record.get("recordId"),
                        "statusCode", record == null ? null : record.get("status")));
            }
        }
        return Store.obj("total", all.size(), "totalSubmit", submitted, "pageNo", pageNo, "pageSize", pageSize, "paperList", page);
    }

    // ---- scoring ----

    /** Scores the answers against the keys and closes the record; a closed record is refused. */
    @SuppressWarnings("unchecked")
    private Object submit(Call call, Map<String, Object> record, List<Object> answerList) {
        if (COMPLETE.equals(record.get("status"))) {
            throw new ApiError("1204", "该试卷已提交，请勿重复提交");
        }
        Map<Integer, List<Map<String, Object>>> byQuestion = new HashMap<>();
        for (Object item : answerList) {
            if (item instanceof Map) {
                Map<String, Object> answer = (Map<String, Object>) item;
                byQuestion.computeIfAbsent(Store.toInteger(answer.get("questionId")), id -> new ArrayList<>()).add(answer);
            }
        }
        List<Object> results = new ArrayList<>();
        int sequence = 1;
        for (Object id : questionIds(record)) {
            Map<String, Object> question = store.question(id);
            results.add(score(question, sequence++, byQuestion.getOrDefault(Store.toInteger(id), List.of())));
        }
        record.put("results", results);
        record.put("status", COMPLETE);
        return "true";
    }

    private List<Object> questionIds(Map<String, Object> record) {
        if (record.get("nodeId") != null) {
            return Store.list(node(record.get("nodeId")), "questions");
        }
        return Store.list(paper("paperCode", record.get("paperCode")), "questions");
    }

    /**
     * correctFlag: 1 right, 2 wrong (a blank too, as the app marks it), 3 partly right. A multiple choice that picks
     * only right options earns half; an essay earns the score points whose keyword it contains.
     */
    private Map<String, Object> score(Map<String, Object> question, int sequence, List<Map<String, Object>> answers) {
        String type = String.valueOf(question.get("type"));
        int full = Store.toInteger(question.getOrDefault("score", 0));
        int got = 0;
        int flag;
        int seconds = 0;
        for (Map<String, Object> answer : answers) {
            Integer time = Store.toInteger(answer.get("answerTime"));
            seconds = Math.max(seconds, time == null ? 0 : time);
        }
        Map<String, Object> result = Store.obj("questionId", question.get("id"), "sequence", sequence, "questionScore", full,
                "answerTime", seconds);
        if (type.endsWith("FILL_BLANK")) {
            List<Object> blanks = new ArrayList<>();
            List<String> unused = new ArrayList<>();
            Store.maps(question, "blanks").forEach(b -> unused.add(norm(b.get("answer"))));
            int right = 0;
            int answered = 0;
            StringBuilder all = new StringBuilder();
            for (Map<String, Object> blank : Store.maps(question, "blanks")) {
                Map<String, Object> given = Store.find(answers, "questionSubId", blank.get("id"));
                String text = given == null || given.get("answer") == null ? "" : String.valueOf(given.get("answer")).trim();
                boolean ok = !text.isEmpty() && (type.startsWith("ORDER") ? norm(blank.get("answer")).equals(norm(text)) : unused.remove(norm(text)));
                int blankScore = Store.toInteger(blank.getOrDefault("score", 0));
                got += ok ? blankScore : 0;
                right += ok ? 1 : 0;
                answered += text.isEmpty() ? 0 : 1;
                all.append(all.length() == 0 ? "" : ";").append(text);
                blanks.add(Store.obj("id", blank.get("id"), "score", blankScore, "answer", blank.get("answer"), "studentAnswer", text,
                        "correctFlag", ok ? 1 : 2, "correct", ok ? 1 : 2));
            }
            int count = blanks.size();
            flag = answered > 0 && right == count ? 1 : right == 0 ? 2 : 3;
            result.put("stuAnswer", all.toString());
            result.put("blanks", blanks);
        } else {
            String text = answers.isEmpty() || answers.get(0).get("answer") == null ? "" : String.valueOf(answers.get(0).get("answer")).trim();
            if ("ESSAY".equals(type)) {
                List<Object> points = new ArrayList<>();
                int hits = 0;
                for (Map<String, Object> point : Store.maps(question, "points")) {
                    boolean hit = !text.isEmpty() && text.contains(String.valueOf(point.get("keyword")));
                    int pointScore = hit ? Store.toInteger(point.get("score")) : 0;
                    got += pointScore;
                    hits += hit ? 1 : 0;
                    points.add(Store.obj("pointContent", point.get("content"), "score", point.get("score"), "gotScore", pointScore));
                }
                flag = !text.isEmpty() && hits == points.size() ? 1 : hits == 0 ? 2 : 3;
                result.put("points", points);
                result.put("stuAnswer", text);
            } else {
                String given = letters(text);
                String key = letters(String.valueOf(question.get("answer")));
                boolean partial = "MULTI_CHOICE".equals(type) && !given.isEmpty() && given.chars().allMatch(c -> key.indexOf(c) >= 0);
                flag = !given.isEmpty() && given.equals(key) ? 1 : partial ? 3 : 2;
                got = flag == 1 ? full : flag == 3 ? full / 2 : 0;
                result.put("stuAnswer", given);
            }
        }
        result.put("correctFlag", flag);
        result.put("correct", flag);
        result.put("stuScore", got);
        return result;
    }

    private static String norm(Object text) {
        return String.valueOf(text).trim().toLowerCase();
    }

    /** Choice answers as sorted upper-case letters: "c,a" gives "AC". */
    private static String letters(String text) {
        char[] chars = text.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    @SuppressWarnings("unchecked")
    private Object result(Map<String, Object> record) {
        int answerTime = 0;
        int total = 0;
        int paperScore = 0;
        int correct = 0;
        List<Object> info = new ArrayList<>();
        for (Object item : Store.list(record, "results")) {
            Map<String, Object> r = (Map<String, Object>) item;
            answerTime += Store.toInteger(r.get("answerTime"));
            total += Store.toInteger(r.get("stuScore"));
            paperScore += Store.toInteger(r.get("questionScore"));
            correct += Store.same(r.get("correctFlag"), 1) ? 1 : 0;
            info.add(Store.obj("questionId", r.get("questionId"), "sequence", r.get("sequence"), "correctFlag", r.get("correctFlag"),
                    "correct", r.get("correct"), "questionScore", r.get("questionScore"), "stuScore", r.get("stuScore"),
                    "stuAnswer", r.get("stuAnswer"), "answerTime", r.get("answerTime")));
        }
        return Store.obj("recordId", record.get("recordId"), "answerTime", answerTime, "totalScore", total, "paperScore", paperScore,
                "correctQuestionCount", correct, "studentAnswerInfo", info);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> analysis(Map<String, Object> record) {
        List<Object> list = new ArrayList<>();
        for (Object item : Store.list(record, "results")) {
            Map<String, Object> r = (Map<String, Object>) item;
            list.add(analysisView(store.question(r.get("questionId")), r));
        }
        return Store.obj("recordId", record.get("recordId"), "total", list.size(), "totalSubQuestionNum", 0, "questionList", list);
    }

    private Map<String, Object> questionView(Map<String, Object> question, int sequence) {
        List<Object> options = new ArrayList<>();
        char title = 'A';
        for (Object option : Store.list(question, "options")) {
            options.add(Store.obj("optionTitle", String.valueOf(title++), "optionContent", option));
        }
        List<Object> blanks = new ArrayList<>();
        for (Map<String, Object> blank : Store.maps(question, "blanks")) {
            blanks.add(Store.obj("id", blank.get("id"), "score", blank.get("score")));
        }
        return Store.obj("questionId", question.get("id"), "sequence", sequence, "questionType", question.get("type"),
                "questionContent", question.get("content"), "score", question.get("score"), "favorite", 0, "canAnswer", 1,
                "canPhoto", 0, "optionList", options.isEmpty() ? null : options, "blankList", blanks.isEmpty() ? null : blanks);
    }

    /** Adds the key: right options, blank answers, score points, reference answer and analysis. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withKey(Map<String, Object> view, Map<String, Object> question) {
        String key = question.get("answer") != null ? String.valueOf(question.get("answer")) : "";
        if (question.get("blanks") != null) {
            List<String> keys = new ArrayList<>();
            List<Object> blanks = new ArrayList<>();
            for (Map<String, Object> blank : Store.maps(question, "blanks")) {
                keys.add(String.valueOf(blank.get("answer")));
                blanks.add(Store.obj("id", blank.get("id"), "score", blank.get("score"), "answer", blank.get("answer")));
            }
            key = String.join(";", keys);
            view.put("blankList", blanks);
        }
        List<Object> options = (List<Object>) view.get("optionList");
        if (options != null) {
            for (Object option : options) {
                Map<String, Object> o = (Map<String, Object>) option;
                o.put("isCorrect", key.contains(String.valueOf(o.get("optionTitle"))) ? 1 : 0);
            }
        }
        List<Object> points = new ArrayList<>();
        for (Map<String, Object> point : Store.maps(question, "points")) {
            points.add(Store.obj("pointContent", point.get("content"), "score", point.get("score")));
        }
        view.putAll(Store.obj("questionAnswer", key, "analysis", question.get("analysis"), "mainNodeName", question.get("node"),
                "questionSource", question.get("source"), "scorePointList", points.isEmpty() ? null : points));
        return view;
    }

    /** The question with the key, the student's answer and the averages over every scored answer. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> analysisView(Map<String, Object> question, Map<String, Object> r) {
        Map<String, Object> view = withKey(questionView(question, Store.toInteger(r.get("sequence"))), question);
        int answered = 0;
        int right = 0;
        int scoreSum = 0;
        int timeSum = 0;
        Map<String, Integer> wrong = new LinkedHashMap<>();
        for (Map<String, Object> record : store.records.values()) {
            for (Object item : Store.list(record, "results")) {
                Map<String, Object> other = (Map<String, Object>) item;
                if (!Store.same(other.get("questionId"), question.get("id"))) {
                    continue;
                }
                answered++;
                right += Store.same(other.get("correctFlag"), 1) ? 1 : 0;
                scoreSum += Store.toInteger(other.get("stuScore"));
                timeSum += Store.toInteger(other.get("answerTime"));
                if (!Store.same(other.get("correctFlag"), 1) && !String.valueOf(other.get("stuAnswer")).isEmpty()) {
                    wrong.merge(String.valueOf(other.get("stuAnswer")), 1, Integer::sum);
                }
            }
        }
        String errorProne = wrong.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("");
        view.putAll(Store.obj("questionScore", r.get("questionScore"), "studentScore", r.get("stuScore"),
                "studentAnswer", r.get("stuAnswer"), "answer", r.get("stuAnswer"), "correctFlag", r.get("correctFlag"),
                "correct", r.get("correct"), "answerTime", r.get("answerTime"),
                "avgAnswerTime", answered == 0 ? 0 : timeSum / answered, "avgScore", answered == 0 ? 0 : scoreSum / answered,
                "avgCorrectRate", (answered == 0 ? 0 : right * 100 / answered) + "%", "errorProneAnswer", errorProne,
                "blankList", r.get("blanks"), "scorePointList", r.get("points")));
        return view;
    }

    // ---- chapter practice ----

    /** Chapter trees: subject -> first-level nodes -> sections -> last-level nodes with questions. */
    private Map<String, Object> node(Object lastLevelNodeId) {
        for (Map<String, Object> first : store.chapters) {
            for (Map<String, Object> section : Store.maps(first, "sections")) {
                Map<String, Object> node = Store.find(Store.maps(section, "nodes"), "lastLevelNodeId", lastLevelNodeId);
                if (node != null) {
                    return node;
                }
            }
        }
        throw new ApiError("1205", "章节不存在");
    }

    /**
     * Distinct questions of the node the student has handed in, answered or left blank: a node handed in whole
     * counts as done, and the app then opens its result rather than the practice.
     */
    @SuppressWarnings("unchecked")
    private int done(int studentId, Map<String, Object> node) {
        List<Object> seen = new ArrayList<>();
        for (Map<String, Object> record : store.records.values()) {
            if (Store.same(record.get("studentId"), studentId) && Store.same(record.get("nodeId"), node.get("lastLevelNodeId"))) {
                for (Object item : Store.list(record, "results")) {
                    Map<String, Object> r = (Map<String, Object>) item;
                    if (!seen.contains(r.get("questionId"))) {
                        seen.add(r.get("questionId"));
                    }
                }
            }
        }
        return seen.size();
    }

    private Object firstLevelNodes(Call call) {
        int studentId = call.integer("studentId");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> first : Store.filter(store.chapters, "subjectId", call.integer("subjectId"))) {
            int count = 0;
            int done = 0;
            for (Map<String, Object> section : Store.maps(first, "sections")) {
                for (Map<String, Object> node : Store.maps(section, "nodes")) {
                    count += Store.list(node, "questions").size();
                    done += done(studentId, node);
                }
            }
            list.add(Store.obj("firstLevelNodeId", first.get("firstLevelNodeId"), "firstLevelNodeSequence", first.get("sequence"),
                    "firstLevelNodeName", first.get("name"), "questionCount", count, "doneQuestionCount", done));
        }
        return Store.obj("firstLevelNodeList", list);
    }

    private Object lastLevelNodes(Call call) {
        int studentId = call.integer("studentId");
        Map<String, Object> first = Store.find(store.chapters, "firstLevelNodeId", call.integer("firstLevelNodeId"));
        if (first == null) {
            throw new ApiError("1205", "章节不存在");
        }
        List<Object> sections = new ArrayList<>();
        for (Map<String, Object> section : Store.maps(first, "sections")) {
            List<Object> nodes = new ArrayList<>();
            for (Map<String, Object> node : Store.maps(section, "nodes")) {
                Map<String, Object> open = latest(store, studentId, UNFINISHED, null, node.get("lastLevelNodeId"));
                nodes.add(Store.obj("lastLevelNodeId", node.get("lastLevelNodeId"), "lastLevelNodeName", node.get("name"),
                        "lastLevelNodeSequence", node.get("sequence"), "questionCount", Store.list(node, "questions").size(),
                        "doneQuestionCount", done(studentId, node), "doneCacheQuestionCount", open == null ? 0 : Store.list(open, "answers").size()));
            }
            sections.add(Store.obj("secondLevelNodeId", section.get("secondLevelNodeId"), "secondLevelNodeName", section.get("name"),
                    "secondLevelNodeSequence", section.get("sequence"), "lastLevelNodeList", nodes));
        }
        return Store.obj("secondLevelNodeList", sections);
    }

    /**
     * resetFlag 1 starts over; otherwise the newest record of the node. Practice shows the key as
     * the student goes, so the questions carry it; a finished record also carries the student's
     * answers (the same answer serves the analysis screen).
     */
    @SuppressWarnings("unchecked")
    private Object nodeQuestions(Call call) {
        int studentId = call.integer("studentId");
        Map<String, Object> node = node(call.integer("lastLevelNodeId"));
        Map<String, Object> record = Store.same(call.optInteger("resetFlag"), 1) ? null
                : latest(store, studentId, null, null, node.get("lastLevelNodeId"));
        if (record == null) {
            record = store.newRecord(studentId, "chapter", null, node.get("lastLevelNodeId"));
        }
        List<Object> list = new ArrayList<>();
        if (COMPLETE.equals(record.get("status"))) {
            for (Object item : Store.list(record, "results")) {
                Map<String, Object> r = (Map<String, Object>) item;
                list.add(analysisView(store.question(r.get("questionId")), r));
            }
        } else {
            int sequence = 1;
            for (Object id : Store.list(node, "questions")) {
                list.add(withKey(questionView(store.question(id), sequence++), store.question(id)));
            }
        }
        return Store.obj("recordId", record.get("recordId"), "recordName", node.get("name"), "status", record.get("status"),
                "lastPositionSequence", 1, "lastPositionSubSequence", 0, "total", list.size(), "totalSubQuestionNum", 0,
                "questionList", list);
    }

    /** status COMPLETE scores the record; any other status keeps the answers given so far. */
    private Object submitExercise(Call call) {
        Map<String, Object> record = record(call);
        if (!Store.same(record.get("nodeId"), call.integer("lastLevelNodeId"))) {
            throw new ApiError("1201", "答题记录不属于该章节");
        }
        if (!COMPLETE.equals(call.string("status"))) {
            record.put("answers", call.list("answerList"));
            return "true";
        }
        return submit(call, record, call.list("answerList"));
    }

    private Object nodeResult(Call call) {
        Map<String, Object> node = node(call.integer("lastLevelNodeId"));
        Map<String, Object> record = latest(store, call.integer("studentId"), COMPLETE, null, node.get("lastLevelNodeId"));
        if (record == null) {
            throw new ApiError("1202", "该章节还没有提交的练习");
        }
        return result(record);
    }

    /** For each order of the student: the current subjects with their chapter practice progress. */
    private Object exerciseInfo(Call call) {
        int studentId = call.integer("studentId");
        List<Object> list = new ArrayList<>();
        for (Object ordDetailId : call.list("ordDetailIds")) {
            Map<String, Object> pkg = Store.find(store.packages, "ordDetailId", ordDetailId);
            if (pkg == null || !Store.same(pkg.get("stuId"), studentId)) {
                continue;
            }
            List<Object> subjects = new ArrayList<>();
            for (Object subjectId : Store.list(pkg, "subjects")) {
                if (Store.find(Store.maps(pkg, "arranged"), "subjectId", subjectId) == null) {
                    continue;
                }
                int nodes = 0;
                int total = 0;
                int done = 0;
                for (Map<String, Object> first : Store.filter(store.chapters, "subjectId", subjectId)) {
                    for (Map<String, Object> section : Store.maps(first, "sections")) {
                        for (Map<String, Object> node : Store.maps(section, "nodes")) {
                            nodes++;
                            total += Store.list(node, "questions").size();
                            done += done(studentId, node);
                        }
                    }
                }
                Map<String, Object> subject = store.subject(subjectId);
                subjects.add(Store.obj("subjectId", subjectId, "subjectName", subject.get("subjectName"),
                        "knowledgeTreeId", subject.get("knowledgeTreeId"), "knowledgeNodeNum", nodes,
                        "totalQuestionNum", total, "hasDoneQuestionNum", done));
            }
            list.add(Store.obj("ordDetailId", pkg.get("ordDetailId"), "packageId", pkg.get("packageId"),
                    "packageName", pkg.get("packageName"), "subjectList", subjects));
        }
        return list;
    }
}
