// Stand-in for the app's servers: the course module's question sets on the mock-exam server (key
// mockserver), the new question-bank server (key newexamserver), the user centre's course reward
// (key usercenterdomain) and the photo-recognition host (key capturinfo), answered from
// stub-server/course-exam.json and the answers that students hand in.
package com.zalvarix.comes.stubserver;

import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;
import com.zalvarix.comes.stubserver.StubServer.Reply;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Every answering session is a record: a student's attempt at a paper, a chapter node, the day's
 * intelligent practice, a mistakes or favourites practice, or a timed mock exam. Answers are kept
 * per answer unit (a question, a blank of a fill-in question, a sub-question) and graded against
 * the stored keys when the record is handed in: choices by their letters (a multiple choice that
 * picks only right options earns half), blanks one by one (in order, or in any order for the
 * unordered kind), written answers by the key words they contain. Wrong answers go into the
 * student's mistakes; favourites are kept per student.
 */
final class CourseExamService implements StubServer.Service {
    /** Outcomes of a question or a unit. */
    static final int NONE = 0, RIGHT = 1, WRONG = 2, PART = 3;
    /** Seconds after a mock exam's end in which answers are still taken. */
    private static final int GRACE_SECONDS = 60;

    final CourseModuleService courseModule;
    final Map<Integer, Map<String, Object>> questions = new HashMap<>();
    private final List<Map<String, Object>> topQuestions;
    final List<Map<String, Object>> nodes;
    final List<Map<String, Object>> papers;
    private final List<Map<String, Object>> paperPeers;
    private final List<Map<String, Object>> mockPapers;
    private final List<Map<String, Object>> examPeers;
    /** The students' coins, the one ledger that the video service's gifts and red envelopes use too. */
    final Map<Integer, Integer> coins = new HashMap<>();
    /** "userId#courseId" of each course reward paid. */
    final java.util.Set<String> rewarded = new java.util.HashSet<>();

    final Map<Integer, Record> records = new LinkedHashMap<>();
    private int nextRecordId = 70001;
    /** studentId to question id to the time it was added. */
    private final Map<Integer, Map<Integer, Long>> favourites = new HashMap<>();
    /** studentId to question id to the times it was answered wrong. */
    private final Map<Integer, Map<Integer, Integer>> mistakes = new HashMap<>();
    private final List<Map<String, Object>> errorReports = new ArrayList<>();

    @SuppressWarnings("unchecked")
    CourseExamService(CourseModuleService courseModule) {
        this.courseModule = courseModule;
        try (InputStream in = CourseExamService.class.getResourceAsStream("/stub-server/course-exam.json")) {
            Map<String, Object> data = (Map<String, Object>) Json.parse(new String(Wire.readAll(in), StandardCharsets.UTF_8));
            topQuestions = Store.maps(data, "questions");
            for (Map<String, Object> question : topQuestions) {
                index(question);
            }
            nodes = Store.maps(data, "nodes");
            papers = Store.maps(data, "papers");
            paperPeers = Store.maps(data, "paperPeers");
            mockPapers = Store.maps(data, "mockPapers");
            examPeers = Store.maps(data, "examPeers");
            for (Map<String, Object> coin : Store.maps(data, "coins")) {
                coins.put(Store.toInteger(coin.get("userId")), Store.toInteger(coin.get("amount")));
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub-server/course-exam.json", e);
        }
    }

    private void index(Map<String, Object> question) {
        questions.put(Store.toInteger(question.get("questionId")), question);
        for (Map<String, Object> sub : Store.maps(question, "subQuestion")) {
            index(sub);
        }
    }

    @Override
    public synchronized Object handle(Call call) {
        switch (call.key + call.path) {
            // the timed mock exam
            case "mockserver/tExam/queryStudentAnswerInfo":
                return studentAnswerInfo(call);
            case "mockserver/tQuestion/queryQuestionContent":
                return examQuestions(examRecord(call), false);
            case "mockserver/tExam/submitAnswer":
                return submitExamAnswers(call);
            case "mockserver/tExam/submitPaper":
                return submitExamPaper(call);
            case "mockserver/tQuestion/queryQuestionAnalyze":
                return examQuestions(handedInExam(call), true);
            case "mockserver/tExam/queryStudentExamReport":
                return examReport(call);
            case "mockserver/tExam/queryExamRank":
                return examRanking(call);
            // question sets of the question bank
            case "newexamserver/homework/queryHomeworkPaperContentByCondition":
                return paperSet(call, "QUESTION_EXAM_HOMEWORK", true);
            case "newexamserver/groupExercise/queryPaperContentByCondition":
                return groupSet(call);
            case "newexamserver/realExamExercise/queryRealExamPaperContentByCondition":
                return paperSet(call, "REAL_EXAM", false);
            case "newexamserver/mockExamination/queryMockExaminationPaperContent":
                return paperSet(call, "MODEL_EXAM", false);
            case "newexamserver/chapterExercise/queryQuestionByNode":
                return nodeSet(call);
            case "newexamserver/intelligentExercise/getIntelligentExerciseQuestions":
                return intelligentSet(call);
            case "newexamserver/questionCollection/getQuestionCollectionExerciseQuestionList":
                return collectionSet(call);
            case "newexamserver/common/getQuestionAnalysisAndStuAnswerByRecordId":
                return Store.obj("recordId", record(call).id, "questionList", render(record(call), true, true));
            case "newexamserver/homework/submitHomework":
            case "newexamserver/groupExercise/submitGroupExercise":
            case "newexamserver/realExamExercise/submitRealExamExercise":
            case "newexamserver/mockExamination/submitMockExamination":
            case "newexamserver/chapterExercise/subjectExerciseSubmit":
            case "newexamserver/intelligentExercise/submitIntelligentExercise":
            case "newexamserver/questionCollection/questionCollectionExerciseSubmit":
                return submitSet(call);
            case "newexamserver/chapterExercise/getChapterExerciseResult":
            case "newexamserver/homework/queryQuizResult":
            case "newexamserver/questionCollection/getQuestionCollectionExerciseResult":
                return exerciseResult(call);
            case "newexamserver/homework/queryHomeworkResult":
            case "newexamserver/groupExercise/queryGroupExerciseResult":
            case "newexamserver/realExamExercise/queryRealExamExerciseResult":
            case "newexamserver/mockExamination/queryMockExaminationResult":
                return paperResult(call);
            case "newexamserver/questionCollection/addToFavoriteQuestionCollection":
                return addFavourite(call);
            case "newexamserver/questionCollection/removeFromQuestionCollection":
                return removeFromCollection(call);
            case "newexamserver/common/reportQuestionError":
                return reportError(call);
            case "usercenterdomain/mobile_um/score_system/courseRewardGoldCoin":
                return reward(call);
            case "capturinfo/":
                // Photo recognition is an engine of its own: this stand-in recognises nothing.
                return new Reply(0, null);
            default:
                throw new ApiError("404", "no such endpoint " + call.key + call.path);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // records

    /** One student's attempt at a set of questions. */
    static final class Record {
        int id;
        int studentId;
        /** The name a mock exam was taken under, for its ranking. */
        String studentName;
        /** The questionStatus of the question bank, or MOCK_EXAM for the timed exam. */
        String kind;
        String name;
        String paperCode;
        int nodeId;
        int examId;
        int paperId;
        List<Integer> questionIds = new ArrayList<>();
        /** Unit key ("91001", "91005#2" for blank 2) to the answer given. */
        Map<String, String> answers = new LinkedHashMap<>();
        Map<String, Integer> answerTimes = new HashMap<>();
        long started;
        long handedIn;
        boolean submitted;
        double totalScore;
    }

    private Record newRecord(int studentId, String kind, String name, List<Integer> questionIds) {
        Record record = new Record();
        record.id = nextRecordId++;
        record.studentId = studentId;
        record.kind = kind;
        record.name = name;
        record.questionIds.addAll(questionIds);
        record.started = System.currentTimeMillis();
        records.put(record.id, record);
        return record;
    }

    /** The caller's record named by recordId; refused when it is not the caller's. */
    private Record record(Call call) {
        Record record = records.get(call.integer("recordId"));
        if (record == null || record.studentId != call.integer("studentId")) {
            throw new ApiError("404", "答题记录不存在");
        }
        return record;
    }

    private Record find(int studentId, String kind, String paperCode, boolean submitted) {
        Record found = null;
        for (Record record : records.values()) {
            if (record.studentId == studentId && record.kind.equals(kind) && paperCode.equals(record.paperCode)
                    && record.submitted == submitted) {
                found = record;
            }
        }
        return found;
    }

    // ---------------------------------------------------------------------------------------------
    // answer units and grading

    private static int id(Map<String, Object> question) {
        return Store.toInteger(question.get("questionId"));
    }

    private static String type(Map<String, Object> question) {
        return String.valueOf(question.get("questionType"));
    }

    private static double score(Map<String, Object> question) {
        Object score = question.get("score");
        return score instanceof Number ? ((Number) score).doubleValue() : 0;
    }

    /** The unit key an answer belongs to, or null when it names no question of the record. */
    private String unitKey(Record record, int questionId, int subId) {
        Map<String, Object> question = questions.get(questionId);
        if (question == null) {
            return null;
        }
        if (subId != 0) {
            for (Map<String, Object> blank : Store.maps(question, "blankList")) {
                if (Store.toInteger(blank.get("id")) == subId) {
                    return questionId + "#" + subId;
                }
            }
            for (Map<String, Object> sub : Store.maps(question, "subQuestion")) {
                if (id(sub) == subId) {
                    return String.valueOf(subId);
                }
            }
            return null;
        }
        return String.valueOf(questionId);
    }

    /** Keeps the answers of a list in the record; an empty answer clears the unit. */
    private void keepAnswers(Record record, List<Object> answerList) {
        for (Object item : answerList) {
            if (!(item instanceof Map)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> answer = (Map<String, Object>) item;
            Integer questionId = Store.toInteger(answer.get("questionId"));
            Integer subId = Store.toInteger(answer.get("questionSubId"));
            String key = questionId == null ? null : unitKey(record, questionId, subId == null ? 0 : subId);
            if (key == null) {
                continue;
            }
            Object text = answer.get("answer");
            if (text == null || String.valueOf(text).trim().isEmpty()) {
                record.answers.remove(key);
            } else {
                record.answers.put(key, String.valueOf(text).trim());
            }
            Integer time = Store.toInteger(answer.get("answerTime"));
            if (time != null) {
                record.answerTimes.merge(key, time, Integer::sum);
            }
        }
    }

    /** The grade of a question or of one of its parts. */
    static final class Grade {
        double score;
        int outcome;
        /** The student's answer and the key, as the analysis shows them. */
        String studentAnswer;
        String key;

        Grade(double score, int outcome) {
            this.score = score;
            this.outcome = outcome;
        }
    }

    private static String normalize(String text) {
        return text == null ? "" : text.replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
    }

    /** The letters of the right options, in order, or the key the question names. */
    private static String choiceKey(Map<String, Object> question) {
        if (question.get("answer") != null) {
            return String.valueOf(question.get("answer"));
        }
        StringBuilder key = new StringBuilder();
        for (Map<String, Object> option : Store.maps(question, "optionList")) {
            if (Store.same(option.get("correct"), 1)) {
                key.append(option.get("optionTitle"));
            }
        }
        return key.toString();
    }

    private static TreeSet<Character> letters(String text) {
        TreeSet<Character> set = new TreeSet<>();
        for (char c : normalize(text).toCharArray()) {
            if (Character.isLetter(c)) {
                set.add(c);
            }
        }
        return set;
    }

    /** Half a mark is the smallest step. */
    private static double halves(double score) {
        return Math.floor(score * 2) / 2;
    }

    Grade grade(Record record, Map<String, Object> question) {
        List<Map<String, Object>> subs = Store.maps(question, "subQuestion");
        if (!subs.isEmpty()) {
            Grade total = new Grade(0, NONE);
            boolean allRight = true, anyAnswered = false, anyScore = false;
            for (Map<String, Object> sub : subs) {
                Grade part = grade(record, sub);
                total.score += part.score;
                allRight &= part.outcome == RIGHT;
                anyAnswered |= part.outcome != NONE;
                anyScore |= part.score > 0;
            }
            total.outcome = !anyAnswered ? NONE : allRight ? RIGHT : anyScore ? PART : WRONG;
            return total;
        }
        List<Map<String, Object>> blanks = Store.maps(question, "blankList");
        if (!blanks.isEmpty()) {
            return gradeBlanks(record, question, blanks);
        }
        String answer = record.answers.get(String.valueOf(id(question)));
        if ("ESSAY".equals(type(question))) {
            return gradeWritten(question, answer);
        }
        String key = choiceKey(question);
        Grade grade;
        if (answer == null) {
            grade = new Grade(0, NONE);
        } else if (letters(answer).equals(letters(key))) {
            grade = new Grade(score(question), RIGHT);
        } else if ("MULTI_CHOICE".equals(type(question)) && !letters(answer).isEmpty()
                && letters(key).containsAll(letters(answer))) {
            grade = new Grade(halves(score(question) / 2), PART);
        } else {
            grade = new Grade(0, WRONG);
        }
        grade.studentAnswer = answer;
        grade.key = key;
        return grade;
    }

    private Grade gradeBlanks(Record record, Map<String, Object> question, List<Map<String, Object>> blanks) {
        boolean ordered = !"DISORDER_FILL_BLANK".equals(type(question));
        List<String> keys = new ArrayList<>();
        for (Map<String, Object> blank : blanks) {
            keys.add(normalize(String.valueOf(blank.get("answer"))));
        }
        int answered = 0, matched = 0;
        List<String> unused = new ArrayList<>(keys);
        for (int i = 0; i < blanks.size(); i++) {
            String answer = record.answers.get(id(question) + "#" + blanks.get(i).get("id"));
            if (answer == null) {
                continue;
            }
            answered++;
            String given = normalize(answer);
            if (ordered ? given.equals(keys.get(i)) : unused.remove(given)) {
                matched++;
            }
        }
        Grade grade = new Grade(halves(score(question) * matched / blanks.size()),
                answered == 0 ? NONE : matched == blanks.size() ? RIGHT : matched == 0 ? WRONG : PART);
        grade.key = String.join("；", keys);
        return grade;
    }

    /** A written answer earns the share of the key words it contains. */
    private static Grade gradeWritten(Map<String, Object> question, String answer) {
        if (answer == null) {
            return new Grade(0, NONE);
        }
        List<Object> keywords = Store.list(question, "keywords");
        int found = 0;
        for (Object keyword : keywords) {
            if (normalize(answer).contains(normalize(String.valueOf(keyword)))) {
                found++;
            }
        }
        Grade grade = keywords.isEmpty() ? new Grade(0, WRONG)
                : new Grade(halves(score(question) * found / keywords.size()),
                found == keywords.size() ? RIGHT : found == 0 ? WRONG : PART);
        grade.studentAnswer = answer;
        grade.key = question.get("answer") == null ? null : String.valueOf(question.get("answer"));
        return grade;
    }

    private double paperScore(Record record) {
        double total = 0;
        for (int questionId : record.questionIds) {
            total += score(questions.get(questionId));
        }
        return total;
    }

    /** Grades the record once and books its wrong answers among the student's mistakes. */
    private void handIn(Record record) {
        record.submitted = true;
        record.handedIn = System.currentTimeMillis();
        record.totalScore = 0;
        Map<Integer, Integer> wrong = mistakes.computeIfAbsent(record.studentId, k -> new LinkedHashMap<>());
        for (int questionId : record.questionIds) {
            Grade grade = grade(record, questions.get(questionId));
            record.totalScore += grade.score;
            if (grade.outcome == WRONG || grade.outcome == PART) {
                wrong.merge(questionId, 1, Integer::sum);
            }
        }
    }

    private int answerSeconds(Record record) {
        int sum = 0;
        for (int time : record.answerTimes.values()) {
            sum += time;
        }
        if (sum == 0 && record.handedIn > 0) {
            sum = (int) ((record.handedIn - record.started) / 1000);
        }
        return sum;
    }

    /** The question bank's result pages show whole minutes, rounded up. */
    private int answerMinutes(Record record) {
        return (answerSeconds(record) + 59) / 60;
    }

    // ---------------------------------------------------------------------------------------------
    // questions as the app reads them

    /** Composite, reading and matching questions are numbered by their sub-questions. */
    private static boolean numberedBySubs(Map<String, Object> question) {
        String type = type(question);
        return ("COMPREHENSIVE".equals(type) || "READING_COMPREHENSION".equals(type) || "MANY_TO_MANY".equals(type))
                && !Store.maps(question, "subQuestion").isEmpty();
    }

    /** The numbered units of the record in order: questions, and the sub-questions of those numbered by them. */
    private List<Map<String, Object>> units(Record record) {
        List<Map<String, Object>> units = new ArrayList<>();
        for (int questionId : record.questionIds) {
            Map<String, Object> question = questions.get(questionId);
            if (numberedBySubs(question)) {
                units.addAll(Store.maps(question, "subQuestion"));
            } else {
                units.add(question);
            }
        }
        return units;
    }

    /** Question id to its number: a question numbered by its sub-questions takes the first one's. */
    private Map<Integer, Integer> numbering(Record record) {
        Map<Integer, Integer> numbers = new HashMap<>();
        int next = 1;
        for (int questionId : record.questionIds) {
            Map<String, Object> question = questions.get(questionId);
            numbers.put(questionId, next);
            for (Map<String, Object> sub : Store.maps(question, "subQuestion")) {
                numbers.put(id(sub), numberedBySubs(question) ? next++ : next);
            }
            if (!numberedBySubs(question)) {
                next++;
            }
        }
        return numbers;
    }

    /**
     * The record's questions numbered in order. Answering shows neither keys nor grades; the
     * analysis adds the keys, the student's answers and grades, and how all students did.
     */
    private List<Object> render(Record record, boolean analysis, boolean newBank) {
        List<Object> list = new ArrayList<>();
        Map<Integer, Integer> numbers = numbering(record);
        for (int questionId : record.questionIds) {
            list.add(renderQuestion(record, questions.get(questionId), numbers, analysis, newBank));
        }
        return list;
    }

    /** A collected question with its analysis, graded on the student's last handed-in answer to it (none if never answered). */
    Map<String, Object> analysed(int studentId, int questionId) {
        Record last = new Record();
        last.studentId = studentId;
        for (Record record : records.values()) {
            if (record.studentId == studentId && record.submitted && record.questionIds.contains(questionId) && record.handedIn >= last.handedIn) {
                last = record;
            }
        }
        return renderQuestion(last, questions.get(questionId), numbering(last), true, true);
    }

    private Map<String, Object> renderQuestion(Record record, Map<String, Object> question, Map<Integer, Integer> numbers,
                                               boolean analysis, boolean newBank) {
        Map<String, Object> out = new LinkedHashMap<>();
        int questionId = id(question);
        for (String field : new String[]{"questionId", "questionType", "questionContent", "score", "mainNodeName"}) {
            if (question.get(field) != null) {
                out.put(field, question.get(field));
            }
        }
        out.put("sequence", numbers.get(questionId));
        out.put("canAnswer", 1);
        boolean favourite = favourites.getOrDefault(record.studentId, Map.of()).containsKey(questionId);
        out.put("favorite", favourite ? 1 : 0);
        List<Object> options = new ArrayList<>();
        for (Map<String, Object> option : Store.maps(question, "optionList")) {
            Map<String, Object> copy = new LinkedHashMap<>(option);
            copy.remove("correct");
            if (analysis) {
                copy.put("correct", Store.same(option.get("correct"), 1) ? 1 : 0);
            }
            options.add(copy);
        }
        if (!options.isEmpty()) {
            out.put("optionList", options);
        }
        List<Object> blanks = new ArrayList<>();
        for (Map<String, Object> blank : Store.maps(question, "blankList")) {
            Map<String, Object> copy = Store.obj("id", blank.get("id"));
            String given = record.answers.get(questionId + "#" + blank.get("id"));
            if (given != null || !newBank) {
                copy.put("studentAnswer", given == null ? "" : given);
            }
            if (analysis) {
                copy.put("answer", blank.get("answer"));
                copy.put("correct", normalize(given).equals(normalize(String.valueOf(blank.get("answer")))) ? 1 : 0);
            }
            blanks.add(copy);
        }
        if (!blanks.isEmpty()) {
            out.put("blankList", blanks);
        }
        List<Object> subs = new ArrayList<>();
        for (Map<String, Object> sub : Store.maps(question, "subQuestion")) {
            subs.add(renderQuestion(record, sub, numbers, analysis, newBank));
        }
        if (!subs.isEmpty()) {
            out.put("subQuestion", subs);
        }
        // The mock exam marks a unit not yet answered with an empty answer.
        String given = record.answers.get(String.valueOf(questionId));
        if (given != null || (!newBank && subs.isEmpty() && blanks.isEmpty())) {
            out.put("studentAnswer", given == null ? "" : given);
        }
        if (analysis) {
            Grade grade = grade(record, question);
            out.put("analysis", question.get("analysis"));
            if (grade.key != null) {
                out.put("answer", grade.key);
                out.put("questionAnswer", grade.key);
            }
            out.put("studentScore", grade.score);
            out.put("correct", newBank || grade.outcome != NONE ? grade.outcome : 4);
            out.putAll(statistics(question));
        }
        return out;
    }

    /** How the handed-in records that hold the question did on it. */
    private Map<String, Object> statistics(Map<String, Object> question) {
        int answered = 0, right = 0, seconds = 0;
        Map<String, Integer> wrongAnswers = new HashMap<>();
        for (Record record : records.values()) {
            if (!record.submitted) {
                continue;
            }
            Grade grade = grade(record, question);
            if (grade.outcome == NONE) {
                continue;
            }
            answered++;
            seconds += record.answerTimes.getOrDefault(String.valueOf(id(question)), 0);
            if (grade.outcome == RIGHT) {
                right++;
            } else if (grade.studentAnswer != null) {
                wrongAnswers.merge(grade.studentAnswer, 1, Integer::sum);
            }
        }
        Map<String, Object> stats = Store.obj("answeredCount", answered);
        if (answered > 0) {
            stats.put("avgCorrectRate", Math.round(100.0 * right / answered) + "%");
            stats.put("avgAnswerTime", seconds / answered);
            wrongAnswers.entrySet().stream().max(Map.Entry.comparingByValue())
                    .ifPresent(e -> stats.put("errorProneAnswer", e.getKey()));
        }
        return stats;
    }

    /** The answer card: each question's number and how it went (0 not answered, 1 right, 2 wrong, 3 partly). */
    private List<Object> answerCard(Record record) {
        List<Object> card = new ArrayList<>();
        int sequence = 1;
        for (Map<String, Object> unit : units(record)) {
            Grade grade = grade(record, unit);
            card.add(Store.obj("questionId", id(unit), "sequence", sequence++, "correct", grade.outcome, "canAnswer", 1));
        }
        return card;
    }

    // ---------------------------------------------------------------------------------------------
    // the question bank's sets

    private Map<String, Object> paper(String paperCode) {
        return paperCode == null ? null : Store.find(papers, "paperCode", paperCode);
    }

    private static List<Integer> ids(Map<String, Object> item) {
        List<Integer> ids = new ArrayList<>();
        for (Object id : Store.list(item, "questions")) {
            ids.add(Store.toInteger(id));
        }
        return ids;
    }

    private Map<String, Object> set(Record record) {
        return Store.obj("recordId", record.id, "recordName", record.name, "paperCode", record.paperCode,
                "questionList", render(record, false, true));
    }

    /**
     * A paper: homework and quizzes are handed in once, so a handed-in paper answers rs -1 with its
     * record; past papers and mock papers may be taken again, each time as a new record.
     */
    private Object paperSet(Call call, String kind, boolean once) {
        int studentId = call.integer("studentId");
        Integer recordId = call.optInteger("recordId");
        Record given = recordId == null ? null : records.get(recordId);
        if (given != null && given.studentId == studentId && !given.submitted && given.kind.equals(kind)) {
            return set(given);
        }
        Map<String, Object> paper = paper(call.string("paperCode"));
        if (paper == null && given != null && given.studentId == studentId) {
            paper = paper(given.paperCode);
        }
        if (paper == null) {
            throw new ApiError("404", "试卷不存在");
        }
        String paperCode = String.valueOf(paper.get("paperCode"));
        if (once) {
            Record done = find(studentId, kind, paperCode, true);
            if (done != null) {
                return new Reply(-1, set(done));
            }
        }
        Record open = find(studentId, kind, paperCode, false);
        if (open == null) {
            open = newRecord(studentId, kind, String.valueOf(paper.get("paperName")), ids(paper));
            open.paperCode = paperCode;
        }
        return set(open);
    }

    /** A group's homework; a paper the group does not have answers rs -2. */
    private Object groupSet(Call call) {
        if (paper(call.string("paperCode")) == null && !records.containsKey(call.optInteger("recordId"))) {
            return new Reply(-2, null);
        }
        return paperSet(call, "QUESTION_GROUP_HOMEWORK", true);
    }

    /**
     * A chapter node's exercise. An open record of the node is continued; a handed-in one, or a
     * record of another node, starts a new one on the node asked for.
     */
    private Object nodeSet(Call call) {
        int studentId = call.integer("studentId");
        Integer nodeId = call.optInteger("lastLevelNodeId");
        Integer recordId = call.optInteger("recordId");
        Record given = recordId == null ? null : records.get(recordId);
        if (given != null && given.studentId != studentId) {
            given = null;
        }
        if (nodeId == null || nodeId == -1) {
            if (given == null) {
                return new Reply(0, null);
            }
            if (!given.submitted) {
                return set(given);
            }
            nodeId = given.nodeId;
        }
        if (given != null && !given.submitted && given.nodeId == nodeId) {
            return set(given);
        }
        Map<String, Object> node = Store.find(nodes, "nodeId", nodeId);
        if (node == null) {
            return new Reply(0, null);
        }
        Record record = newRecord(studentId, "CHAPTER_EXERCISE", String.valueOf(node.get("nodeName")), ids(node));
        record.nodeId = nodeId;
        return set(record);
    }

    /**
     * The day's intelligent practice: five questions, the ones answered wrong most often first,
     * then those never answered, then the rest.
     */
    private Object intelligentSet(Call call) {
        int studentId = call.integer("studentId");
        Integer recordId = call.optInteger("recordId");
        Record given = recordId == null ? null : records.get(recordId);
        if (given != null && given.studentId == studentId) {
            return set(given);
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        for (Record record : records.values()) {
            if (record.studentId == studentId && "INTELLIGENT_EXERCISE".equals(record.kind)
                    && today.equals(record.paperCode)) {
                return set(record);
            }
        }
        Map<Integer, Integer> wrong = mistakes.getOrDefault(studentId, Map.of());
        List<Integer> pool = new ArrayList<>();
        for (Map<String, Object> question : topQuestions) {
            pool.add(id(question));
        }
        Map<Integer, Boolean> answered = new HashMap<>();
        for (Record record : records.values()) {
            if (record.studentId == studentId && record.submitted) {
                for (int questionId : record.questionIds) {
                    answered.merge(questionId, grade(record, questions.get(questionId)).outcome != NONE, Boolean::logicalOr);
                }
            }
        }
        pool.sort(Comparator.comparing((Integer q) -> -wrong.getOrDefault(q, 0))
                .thenComparing(q -> answered.getOrDefault(q, false)));
        Record record = newRecord(studentId, "INTELLIGENT_EXERCISE", "智能练习", pool.subList(0, Math.min(5, pool.size())));
        record.paperCode = today;
        return set(record);
    }

    /** Practice of the student's mistakes or favourites of a subject, in order or shuffled (sequenceType 0). */
    private Object collectionSet(Call call) {
        int studentId = call.integer("studentId");
        boolean wrong = "WRONG_QUESTION_EXERCISE".equals(call.string("type"));
        List<Integer> chosen = new ArrayList<>(wrong ? mistakes.getOrDefault(studentId, Map.of()).keySet()
                : favourites.getOrDefault(studentId, Map.of()).keySet());
        Integer subjectId = call.optInteger("subjectId");
        chosen.removeIf(questionId -> subjectId != null && subjectId != 0 && !subjectId.equals(subjectOf(questionId)));
        if (chosen.isEmpty()) {
            return new Reply(0, null);
        }
        if (Store.same(call.optInteger("sequenceType"), 0)) {
            Collections.shuffle(chosen);
        }
        Record record = newRecord(studentId, wrong ? "MISTAKE_EXERCISE" : "COLLECTION_EXERCISE",
                wrong ? "错题练习" : "收藏练习", chosen);
        return set(record);
    }

    private Integer subjectOf(int questionId) {
        for (Map<String, Object> node : nodes) {
            if (ids(node).contains(questionId)) {
                return Store.toInteger(node.get("subjectId"));
            }
        }
        return null;
    }

    private Object submitSet(Call call) {
        Record record = record(call);
        if (record.submitted) {
            return new Reply(-1, null);
        }
        keepAnswers(record, call.list("answerList"));
        handIn(record);
        return Store.obj("recordId", record.id, "totalScore", record.totalScore);
    }

    /** The summary after a chapter, quiz or collection practice, with the chapter's next node. */
    private Object exerciseResult(Call call) {
        Record record = record(call);
        if (!record.submitted) {
            throw new ApiError("400", "尚未交卷");
        }
        Map<String, Object> result = Store.obj("recordId", record.id, "answerTime", answerMinutes(record),
                "totalScore", record.totalScore, "paperScore", paperScore(record),
                "studentAnswerInfo", answerCard(record));
        if (record.nodeId != 0) {
            result.put("currentKnowledgeNodeId", record.nodeId);
            Map<String, Object> node = Store.find(nodes, "nodeId", record.nodeId);
            int at = nodes.indexOf(node);
            Map<String, Object> next = at + 1 < nodes.size()
                    && Store.same(nodes.get(at + 1).get("subjectId"), node.get("subjectId")) ? nodes.get(at + 1) : null;
            result.put("nextKnowledgeNodeId", next == null ? -1 : Store.toInteger(next.get("nodeId")));
            if (next != null) {
                result.put("nextKnowledgeNodeRecordName", next.get("nodeName"));
                Record done = null;
                for (Record other : records.values()) {
                    if (other.studentId == record.studentId && other.submitted && Store.same(other.nodeId, next.get("nodeId"))) {
                        done = other;
                    }
                }
                result.put("nextKnowledgeNodeSubmit", done == null ? 0 : 1);
                result.put("nextKnowledgeNodeRecordId", done == null ? 0 : done.id);
            }
        }
        return result;
    }

    /** The result page of a homework, group homework, past paper or mock paper, with its ranking. */
    private Object paperResult(Call call) {
        Record record = record(call);
        if (!record.submitted) {
            throw new ApiError("400", "尚未交卷");
        }
        Map<String, Object> paper = paper(record.paperCode);
        int right = 0;
        List<Object> card = answerCard(record);
        for (Object cell : card) {
            if (Store.same(((Map<?, ?>) cell).get("correct"), RIGHT)) {
                right++;
            }
        }
        List<Map<String, Object>> ranking = paperRanking(record.paperCode, record.studentId);
        int place = 0;
        for (int i = 0; i < ranking.size(); i++) {
            if (Store.same(ranking.get(i).get("userId"), record.studentId)) {
                place = i + 1;
            }
        }
        return Store.obj("name", record.name, "paperCode", record.paperCode, "answerTime", answerMinutes(record),
                "totalScore", record.totalScore, "paperScore", paperScore(record),
                "correctQuestionCount", right, "totalQuestionCount", card.size(),
                "ranking", place + "/" + ranking.size(),
                "paperDifficulty", paper == null ? null : paper.get("paperDifficulty"),
                "studentAnswerInfo", card);
    }

    /**
     * The ranking of a paper: each student's first handed-in attempt and the class's other results,
     * by score, then by the shorter time.
     */
    List<Map<String, Object>> paperRanking(String paperCode, int askingStudent) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> peers = Store.find(paperPeers, "paperCode", paperCode);
        if (peers != null) {
            for (Map<String, Object> row : Store.maps(peers, "rows")) {
                rows.add(new LinkedHashMap<>(row));
            }
        }
        Map<Integer, Record> first = new LinkedHashMap<>();
        for (Record record : records.values()) {
            if (record.submitted && paperCode != null && paperCode.equals(record.paperCode)) {
                first.putIfAbsent(record.studentId, record);
            }
        }
        for (Record record : first.values()) {
            rows.removeIf(row -> Store.same(row.get("userId"), record.studentId));
            rows.add(Store.obj("userId", record.studentId, "username", record.studentId == askingStudent ? "我" : "同学" + record.studentId,
                    "score", record.totalScore, "answerTime", answerSeconds(record)));
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> -((Number) row.get("score")).doubleValue())
                .thenComparing(row -> ((Number) row.get("answerTime")).intValue()));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("num", i + 1);
        }
        return rows;
    }

    /** The homework ranking of a record's paper, or null when the record is not one of these. */
    Object homeworkRanking(Call call) {
        Record record = records.get(call.integer("recordId"));
        if (record == null) {
            return null;
        }
        return Store.ownFirst(paperRanking(record.paperCode, call.integer("studentId")), "userId", call.integer("studentId"));
    }

    private Object addFavourite(Call call) {
        int questionId = call.integer("questionId");
        if (!questions.containsKey(questionId)) {
            throw new ApiError("404", "题目不存在");
        }
        favourites.computeIfAbsent(call.integer("studentId"), k -> new LinkedHashMap<>())
                .putIfAbsent(questionId, System.currentTimeMillis());
        return null;
    }

    /** type FAVORITE takes the question out of the favourites, WRONG out of the mistakes, ALL out of both. */
    private Object removeFromCollection(Call call) {
        int studentId = call.integer("studentId");
        int questionId = call.integer("questionId");
        String type = call.string("type");
        if (!"FAVORITE".equals(type) && !"WRONG".equals(type) && !"ALL".equals(type)) {
            throw new ApiError("400", "类型错误");
        }
        if (!"WRONG".equals(type)) {
            favourites.getOrDefault(studentId, new HashMap<>()).remove(questionId);
        }
        if (!"FAVORITE".equals(type)) {
            mistakes.getOrDefault(studentId, new HashMap<>()).remove(questionId);
        }
        return null;
    }

    private Object reportError(Call call) {
        int questionId = call.integer("questionId");
        if (!questions.containsKey(questionId)) {
            throw new ApiError("404", "题目不存在");
        }
        errorReports.add(Store.obj("studentId", call.integer("studentId"), "questionId", questionId,
                "errorLabels", call.string("errorLabels"), "errorDetail", call.string("errorDetail")));
        return null;
    }




    /** The student's favourites: question id to the time it was added. */
    synchronized Map<Integer, Long> favourites(int studentId) {
        return new LinkedHashMap<>(favourites.getOrDefault(studentId, Map.of()));
    }

    /** The student's mistakes: question id to the times it was answered wrong. */
    synchronized Map<Integer, Integer> mistakes(int studentId) {
        return new LinkedHashMap<>(mistakes.getOrDefault(studentId, Map.of()));
    }

    // ---------------------------------------------------------------------------------------------
    // the reward to the teacher after a quiz

    /**
     * Signed with the MD5 of userId, the amount, the channel and the app's salt; the coins go from
     * the student's balance. An amount of 0 is the student closing the reward.
     */
    private Object reward(Call call) {
        int userId = call.integer("userId");
        Object amount = call.params.get("goldAmount");
        int gold = amount == null ? 0 : (int) Double.parseDouble(String.valueOf(amount));
        String signed = Wire.md5(userId + "" + gold + "channelSource" + call.string("channelSource") + "YOUR_SIGN_SALT");
        if (!signed.equalsIgnoreCase(String.valueOf(call.string("encryptStr")))) {
            throw new ApiError("403", "签名校验失败");
        }
        int balance = coins.getOrDefault(userId, 0);
        if (gold > balance) {
            throw new ApiError("400", "金币不足");
        }
        coins.put(userId, balance - gold);
        rewarded.add(userId + "#" + call.integer("courseId"));
        return Store.obj("goldAmount", gold, "balance", balance - gold);
    }


    // ---------------------------------------------------------------------------------------------
    // the timed mock exam

    private static final String[][] TYPE_NAMES = {
            {"SINGLE_CHOICE", "单选题"}, {"MULTI_CHOICE", "多选题"}, {"JUDGE_CHOICE", "判断题"},
            {"ORDER_FILL_BLANK", "填空题"}, {"DISORDER_FILL_BLANK", "填空题"}, {"ESSAY", "简答题"},
            {"JUDGE_ESSAY", "判断说明题"}, {"COMPREHENSIVE", "综合题"}, {"READING_COMPREHENSION", "阅读理解"},
            {"MANY_TO_MANY", "匹配题"}};

    private static String typeName(String type) {
        for (String[] pair : TYPE_NAMES) {
            if (pair[0].equals(type)) {
                return pair[1];
            }
        }
        return "其他题";
    }

    /** The exam's time in seconds. */
    private int examSeconds(Record record) {
        return Store.toInteger(courseModule.exam(record.examId).get("totalTime")) * 60;
    }

    private int leftSeconds(Record record) {
        return Math.max(0, examSeconds(record) - (int) ((System.currentTimeMillis() - record.started) / 1000));
    }

    /** An exam whose time and grace are over is handed in as it stands. */
    private void closeIfOver(Record record) {
        if (!record.submitted && leftSeconds(record) == 0
                && System.currentTimeMillis() - record.started > (examSeconds(record) + GRACE_SECONDS) * 1000L) {
            handInExam(record);
        }
    }

    private void handInExam(Record record) {
        handIn(record);
        courseModule.setExamStatus(record.studentId, record.examId, "COMPLETE");
    }

    /** The student's record of the exam; the exam must have been taken (studentTakeExam). */
    private Record examRecord(Call call) {
        int studentId = call.integer("studentId");
        Integer examId = call.optInteger("examId");
        Record found = null;
        for (Record record : records.values()) {
            if (record.studentId == studentId && "MOCK_EXAM".equals(record.kind)
                    && (examId == null ? record.id == call.integer("recordId") : record.examId == examId)) {
                found = record;
            }
        }
        if (found == null) {
            throw new ApiError("404", "尚未参加考试");
        }
        closeIfOver(found);
        return found;
    }

    private Record handedInExam(Call call) {
        Record record = examRecord(call);
        if (!record.submitted) {
            throw new ApiError("400", "尚未交卷");
        }
        return record;
    }

    /** Opens the student's record when the exam is taken. */
    void takeExam(int studentId, String studentName, Map<String, Object> exam) {
        int examId = Store.toInteger(exam.get("examId"));
        for (Record record : records.values()) {
            if (record.studentId == studentId && "MOCK_EXAM".equals(record.kind) && record.examId == examId) {
                return;
            }
        }
        int paperId = Store.toInteger(exam.get("paperId"));
        Map<String, Object> paper = Store.find(mockPapers, "paperId", paperId);
        if (paper == null) {
            throw new ApiError("404", "试卷不存在");
        }
        Record record = newRecord(studentId, "MOCK_EXAM", String.valueOf(exam.get("examName")), ids(paper));
        record.examId = examId;
        record.paperId = paperId;
        record.studentName = studentName == null || studentName.isEmpty() ? "同学" + studentId : studentName;
    }


    private Object studentAnswerInfo(Call call) {
        Record record = examRecord(call);
        return Store.obj("recordId", record.id, "leftTime", record.submitted ? 0 : leftSeconds(record),
                "studentAnswerInfo", answerSheet(record, false));
    }

    /** The answer sheet grouped by question type: answered (1/0) and, once marked, how each went. */
    private List<Object> answerSheet(Record record, boolean marked) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        int sequence = 1;
        for (int questionId : record.questionIds) {
            Map<String, Object> question = questions.get(questionId);
            for (Map<String, Object> unit : numberedBySubs(question) ? Store.maps(question, "subQuestion") : List.of(question)) {
                Grade grade = grade(record, unit);
                Map<String, Object> cell = Store.obj("questionId", id(unit), "sequence", sequence++,
                        "answered", grade.outcome == NONE ? 0 : 1);
                if (marked) {
                    cell.put("correct", grade.outcome == NONE ? 4 : grade.outcome);
                }
                groups.computeIfAbsent(typeName(type(question)), k -> new ArrayList<>()).add(cell);
            }
        }
        List<Object> sheet = new ArrayList<>();
        groups.forEach((name, cells) -> sheet.add(Store.obj("questionTypeName", name, "questionTypeAnswerInfo", cells)));
        return sheet;
    }

    private Object examQuestions(Record record, boolean analysis) {
        return render(record, analysis, false);
    }

    private Object submitExamAnswers(Call call) {
        Record record = examRecord(call);
        if (record.submitted) {
            throw new ApiError("400", "考试已结束");
        }
        keepAnswers(record, call.list("answerList"));
        return null;
    }

    private Object submitExamPaper(Call call) {
        Record record = examRecord(call);
        if (!record.submitted) {
            handInExam(record);
        }
        return Store.obj("recordId", record.id, "totalScore", record.totalScore);
    }

    /** Each student's result of the exam, best first, then by the shorter time. */
    private List<Map<String, Object>> examResults(int examId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> peer : Store.filter(examPeers, "examId", examId)) {
            rows.add(new LinkedHashMap<>(peer));
        }
        for (Record record : records.values()) {
            if ("MOCK_EXAM".equals(record.kind) && record.examId == examId && record.submitted) {
                rows.removeIf(row -> Store.same(row.get("stuId"), record.studentId));
                rows.add(Store.obj("examId", examId, "stuId", record.studentId, "stuName", record.studentName,
                        "totalScore", record.totalScore, "answerPaperTime", answerSeconds(record)));
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> -((Number) row.get("totalScore")).doubleValue())
                .thenComparing(row -> ((Number) row.get("answerPaperTime")).intValue()));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", i + 1);
        }
        return rows;
    }

    private Object examReport(Call call) {
        Record record = handedInExam(call);
        double paperScore = paperScore(record);
        List<Map<String, Object>> results = examResults(record.examId);
        int rank = Store.toInteger(Store.find(results, "stuId", record.studentId).get("rank"));
        double average = 0;
        for (Map<String, Object> row : results) {
            average += ((Number) row.get("totalScore")).doubleValue() / paperScore / results.size();
        }
        int beaten = results.size() <= 1 ? 100 : Math.round(100f * (results.size() - rank) / (results.size() - 1));
        return Store.obj("totalScore", record.totalScore, "paperScore", paperScore,
                "answerPaperTime", answerSeconds(record),
                "paperDifficulty", Math.max(1, Math.min(5, 5 - (int) Math.floor(average * 5))),
                "rank", rank, "totalStudentNum", results.size(),
                "scoreRate", Math.round(100 * record.totalScore / paperScore) + "%",
                "startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(record.started)),
                "studentExamStatus", "COMPLETE",
                "hint", "你超过了" + beaten + "%的考生",
                "studentAnswerInfo", answerSheet(record, true));
    }

    /** The exam's ranking, with the asking student's own row put first when the student is in it. */
    private Object examRanking(Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : examResults(call.integer("examId"))) {
            rows.add(Store.obj("rank", row.get("rank"), "stuId", row.get("stuId"), "stuName", row.get("stuName"),
                    "totalScore", row.get("totalScore"), "answerPaperTime", row.get("answerPaperTime")));
        }
        return Store.ownFirst(rows, "stuId", call.integer("studentId"));
    }
}
