// Stand-in for the app's servers: the new question-bank server (NetEnv's NES host, key newexamserver)
// as the course module's question library asks it - the student's orders, terms and subjects, the
// chapter trees and past and mock papers with the student's progress, the exercise records, the
// daily practice's result, the after-class exercises, and the mistakes and favourites. The orders'
// terms, the chapter trees over the question sets' nodes, the papers' kinds and the after-class
// exercises come from stub-server/question-library.json; the subjects, questions, nodes, papers,
// answer records, mistakes and favourites are CourseExamService's (stub-server/course-exam.json),
// which answers the question sets.
package com.zalvarix.comes.stubserver;

import com.zalvarix.comes.stubserver.CourseExamService.Record;
import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;
import com.zalvarix.comes.stubserver.StubServer.Reply;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * A question is among the student's mistakes once answered wrong or partly right in a handed-in
 * record, until the student takes it out; among the favourites once added. A subject's collection
 * is the union of the two. Only paid orders are studied: their current term makes the home page.
 */
final class QuestionLibraryService implements StubServer.Service {
    private static final Set<String> PATHS = Set.of(
            "/homePage/getIntelligentExerciseLabel", "/homePage/getCurrentTermSubjectAndExerciseInfo",
            "/common/queryStuAllPackages", "/common/queryStuSubjectExerciseInfo",
            "/chapterExercise/querySubjectExerciseNodesNew", "/chapterExercise/queryLastExerciseRecord",
            "/realExamExercise/queryRealExamPapersBySubjectId", "/mockExamination/queryMockExamination",
            "/intelligentExercise/getIntelligentExerciseResult",
            "/exerciseRecord/queryStuPaperRecordInfo", "/exerciseRecord/queryStuPaperRecordBySubject",
            "/afterClassExercise/getCurrentTermSubject", "/afterClassExercise/getAllTermSubject",
            "/afterClassExercise/getAfterClassExerciseList",
            "/questionCollection/getQuestionCollectionCurrentTermSubject",
            "/questionCollection/getQuestionCollectionAllTermSubject",
            "/questionCollection/queryStuQuestionCollectionInfo", "/questionCollection/queryQuestionCollectionNodesNew",
            "/questionCollection/queryQuestionCollectionByNode", "/questionCollection/queryQuestionCollectionByTime");
    /** The record kinds the records list opens. */
    private static final Set<String> LISTED = Set.of("CHAPTER_EXERCISE", "INTELLIGENT_EXERCISE", "REAL_EXAM", "MODEL_EXAM");
    private static final int ALL = 0;
    private static final int WRONG = 1;
    private static final int FAVOURITE = 2;

    private final Store store;
    private final CourseExamService exams;
    private final List<Map<String, Object>> orders;
    private final List<Map<String, Object>> chapters;
    private final List<Map<String, Object>> paperKinds;
    private final List<Map<String, Object>> afterClass;
    /** The question bank's subjects (stub-server/course-exam.json). */
    private final List<Map<String, Object>> bankSubjects;

    @SuppressWarnings("unchecked")
    QuestionLibraryService(Store store, CourseExamService exams) {
        this.store = store;
        this.exams = exams;
        try (InputStream in = QuestionLibraryService.class.getResourceAsStream("/stub-server/question-library.json")) {
            Map<String, Object> data = (Map<String, Object>) Json.parse(new String(Wire.readAll(in), StandardCharsets.UTF_8));
            orders = Store.maps(data, "orders");
            chapters = Store.maps(data, "chapters");
            paperKinds = Store.maps(data, "papers");
            afterClass = Store.maps(data, "afterClass");
        } catch (IOException e) {
            throw new IllegalStateException("stub-server/question-library.json", e);
        }
        try (InputStream in = QuestionLibraryService.class.getResourceAsStream("/stub-server/course-exam.json")) {
            bankSubjects = Store.maps((Map<String, Object>) Json.parse(new String(Wire.readAll(in), StandardCharsets.UTF_8)), "subjects");
        } catch (IOException e) {
            throw new IllegalStateException("stub-server/course-exam.json", e);
        }
    }

    /** Whether the path is one of this service's; the rest of the host is CourseModuleService's. */
    static boolean handles(String path) {
        return PATHS.contains(path);
    }

    @Override
    public Object handle(Call call) {
        synchronized (exams) {
            int student = call.integer("studentId");
            switch (call.path) {
                case "/homePage/getIntelligentExerciseLabel":
                    return currentTerms(student).isEmpty() ? new Reply(-1, null) : Store.obj("hasLabel", 1);
                case "/homePage/getCurrentTermSubjectAndExerciseInfo":
                    return currentTermSubjects(student, null);
                case "/common/queryStuAllPackages":
                    return packages(student);
                case "/common/queryStuSubjectExerciseInfo":
                    return terms(student, order(call, student), null);
                case "/chapterExercise/querySubjectExerciseNodesNew":
                    return chapterTree(student, subject(call, student), false);
                case "/chapterExercise/queryLastExerciseRecord":
                    return lastChapterRecord(student, subject(call, student));
                case "/realExamExercise/queryRealExamPapersBySubjectId":
                    return papers(call, student, "REAL_EXAM");
                case "/mockExamination/queryMockExamination":
                    return papers(call, student, "MODEL_EXAM");
                case "/intelligentExercise/getIntelligentExerciseResult":
                    return practiceResult(student, call.integer("recordId"));
                case "/exerciseRecord/queryStuPaperRecordInfo":
                    return recordSubjects(student, order(call, student));
                case "/exerciseRecord/queryStuPaperRecordBySubject":
                    return records(call, student, subject(call, student));
                case "/afterClassExercise/getCurrentTermSubject":
                    return afterClassCurrentTerm(student);
                case "/afterClassExercise/getAllTermSubject":
                    return afterClassAllTerms(student);
                case "/afterClassExercise/getAfterClassExerciseList":
                    return afterClassExercises(call, student);
                case "/questionCollection/getQuestionCollectionCurrentTermSubject":
                    return currentTermSubjects(student, collectionType(call));
                case "/questionCollection/getQuestionCollectionAllTermSubject":
                    Map<String, Object> order = order(call, student);
                    Map<String, Object> all = terms(student, order, collectionType(call));
                    all.put("currentTerm", order.get("currentTerm"));
                    return all;
                case "/questionCollection/queryStuQuestionCollectionInfo":
                    return terms(student, order(call, student), ALL);
                case "/questionCollection/queryQuestionCollectionNodesNew":
                    return chapterTree(student, subject(call, student), true);
                case "/questionCollection/queryQuestionCollectionByNode":
                    return collectedQuestions(call, student, call.integer("lastLevelNodeId"));
                case "/questionCollection/queryQuestionCollectionByTime":
                    return collectedQuestions(call, student, null);
                default:
                    throw new ApiError("404", "no such api " + call.path);
            }
        }
    }

    private static int collectionType(Call call) {
        return "WRONG_QUESTION_EXERCISE".equals(call.string("type")) ? WRONG : FAVOURITE;
    }

    // ---- orders, terms and subjects ----

    /** The student's orders, each joined with its package of data.json. */
    private List<Map<String, Object>> orders(int student) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            Map<String, Object> pkg = Store.find(store.packages, "ordDetailId", order.get("ordDetailId"));
            if (pkg != null && Store.same(pkg.get("stuId"), student)) {
                Map<String, Object> joined = new LinkedHashMap<>(pkg);
                joined.putAll(order);
                list.add(joined);
            }
        }
        return list;
    }

    private Map<String, Object> order(Call call, int student) {
        Map<String, Object> order = Store.find(orders(student), "ordDetailId", call.integer("ordDetailId"));
        if (order == null) {
            throw new ApiError("1301", "订单不存在");
        }
        return order;
    }

    /** The subject asked for, when one of the student's orders has it. */
    private int subject(Call call, int student) {
        int subjectId = call.integer("subjectId");
        for (Map<String, Object> order : orders(student)) {
            for (Map<String, Object> term : Store.maps(order, "terms")) {
                if (Store.list(term, "subjects").stream().anyMatch(s -> Store.same(s, subjectId))) {
                    return subjectId;
                }
            }
        }
        throw new ApiError("1302", "科目不存在");
    }

    /** The current term of each paid order, put in as "current". */
    private List<Map<String, Object>> currentTerms(int student) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : orders(student)) {
            Map<String, Object> term = Store.find(Store.maps(order, "terms"), "termNum", order.get("currentTerm"));
            if ("PAID".equals(order.get("stuPackageStatus")) && term != null) {
                Map<String, Object> current = new LinkedHashMap<>(order);
                current.put("current", term);
                list.add(current);
            }
        }
        return list;
    }

    /** The question bank's name of the subject, else the course's. */
    private String subjectName(Object subjectId) {
        Map<String, Object> subject = Store.find(bankSubjects, "subjectId", subjectId);
        if (subject == null) {
            subject = store.subject(subjectId);
        }
        return subject == null ? "" : String.valueOf(subject.get("subjectName"));
    }

    private Object packages(int student) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> order : orders(student)) {
            list.add(Store.obj("ordDetailId", order.get("ordDetailId"), "packageId", order.get("packageId"),
                    "packageName", order.get("packageName"), "projectSecondName", order.get("projectSecondName"),
                    "provinceId", order.get("provinceId"), "stuPackageStatus", order.get("stuPackageStatus")));
        }
        return list;
    }

    /**
     * A subject with its practice progress (nodes, questions, questions answered) and, for a
     * collection type, how many of its questions are collected so.
     */
    private Map<String, Object> subject(int student, Object subjectId, Integer collectionType) {
        List<Map<String, Object>> nodes = nodes(subjectId);
        int questions = 0;
        for (Map<String, Object> node : nodes) {
            questions += Store.list(node, "questions").size();
        }
        int done = answered(student, q -> Store.same(subjectOf(q), subjectId)).size();
        Map<String, Object> subject = Store.obj("subjectId", subjectId, "subjectName", subjectName(subjectId),
                "knowledgeNodeNum", nodes.size(), "totalQuestionNum", questions, "hasDoneQuestionNum", done,
                "questionCount", questions, "doneQuestionCount", done);
        if (collectionType != null) {
            subject.put("questionCollectionCount", collected(student, collectionType, q -> Store.same(subjectOf(q), subjectId)).size());
        }
        return subject;
    }

    private Object currentTermSubjects(int student, Integer collectionType) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> order : currentTerms(student)) {
            List<Object> subjects = new ArrayList<>();
            for (Object subjectId : Store.list((Map<String, Object>) order.get("current"), "subjects")) {
                subjects.add(subject(student, subjectId, collectionType));
            }
            list.add(Store.obj("ordDetailId", order.get("ordDetailId"), "packageId", order.get("packageId"),
                    "packageName", order.get("packageName"), "projectSecondName", order.get("projectSecondName"),
                    "provinceId", order.get("provinceId"), "stuPackageStatus", order.get("stuPackageStatus"),
                    "currentSubjectList", subjects));
        }
        return list;
    }

    private Map<String, Object> terms(int student, Map<String, Object> order, Integer collectionType) {
        List<Object> terms = new ArrayList<>();
        for (Map<String, Object> term : Store.maps(order, "terms")) {
            List<Object> subjects = new ArrayList<>();
            for (Object subjectId : Store.list(term, "subjects")) {
                subjects.add(subject(student, subjectId, collectionType));
            }
            terms.add(Store.obj("term", term.get("term"), "termNum", term.get("termNum"), "subjectList", subjects));
        }
        return Store.obj("termList", terms);
    }

    // ---- chapters and papers ----

    /** The subject's last-level nodes in the order of its chapter tree. */
    private List<Map<String, Object>> nodes(Object subjectId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> first : Store.filter(chapters, "subjectId", subjectId)) {
            for (Map<String, Object> section : Store.maps(first, "sections")) {
                for (Object nodeId : Store.list(section, "nodes")) {
                    list.add(node(nodeId));
                }
            }
        }
        return list;
    }

    private Map<String, Object> node(Object nodeId) {
        Map<String, Object> node = Store.find(exams.nodes, "nodeId", nodeId);
        if (node == null) {
            throw new ApiError("1303", "章节不存在");
        }
        return node;
    }

    /** The subject of a question: of the node that holds it, else of a paper that does. */
    private Object subjectOf(Integer questionId) {
        for (Map<String, Object> node : exams.nodes) {
            if (Store.list(node, "questions").stream().anyMatch(q -> Store.same(q, questionId))) {
                return node.get("subjectId");
            }
        }
        for (Map<String, Object> paper : exams.papers) {
            if (Store.list(paper, "questions").stream().anyMatch(q -> Store.same(q, questionId))) {
                return paper.get("subjectId");
            }
        }
        return null;
    }

    /**
     * The subject's chapters, their sections and last-level nodes with the student's progress and
     * newest record; for the collection only the nodes that hold collected questions.
     */
    private Object chapterTree(int student, int subjectId, boolean collection) {
        Set<Integer> collected = collection ? collected(student, ALL, q -> true).keySet() : Set.of();
        List<Object> firsts = new ArrayList<>();
        int total = 0;
        for (Map<String, Object> first : Store.filter(chapters, "subjectId", subjectId)) {
            List<Object> sections = new ArrayList<>();
            int questions = 0;
            int done = 0;
            int inCollection = 0;
            for (Map<String, Object> section : Store.maps(first, "sections")) {
                List<Object> nodes = new ArrayList<>();
                for (Object nodeId : Store.list(section, "nodes")) {
                    Map<String, Object> node = node(nodeId);
                    List<Object> ids = Store.list(node, "questions");
                    int nodeDone = answered(student, q -> ids.stream().anyMatch(i -> Store.same(i, q))).size();
                    int nodeCollected = (int) ids.stream().filter(q -> collected.contains(Store.toInteger(q))).count();
                    Record latest = latest(student, r -> Store.same(r.nodeId, nodeId));
                    questions += ids.size();
                    done += nodeDone;
                    inCollection += nodeCollected;
                    if (!collection || nodeCollected > 0) {
                        nodes.add(Store.obj("lastLevelNodeId", nodeId, "lastLevelNodeName", node.get("nodeName"),
                                "questionCount", ids.size(), "doneQuestionCount", nodeDone, "questionCollectionCount", nodeCollected,
                                "recordId", latest == null ? -1 : latest.id, "hasSubmit", latest != null && latest.submitted ? 1 : 0));
                    }
                }
                if (!nodes.isEmpty()) {
                    sections.add(Store.obj("secondLevelNodeSequence", section.get("sequence"), "secondLevelNodeName", section.get("name"),
                            "lastLevelNodeList", nodes));
                }
            }
            total += questions;
            if (!collection || inCollection > 0) {
                firsts.add(Store.obj("firstLevelNodeId", first.get("firstLevelNodeId"), "firstLevelNodeSequence", first.get("sequence"),
                        "firstLevelNodeName", first.get("name"), "questionCount", questions, "doneQuestionCount", done,
                        "questionCollectionCount", inCollection, "secondLevelNodeList", sections));
            }
        }
        return Store.obj("total", total, "firstLevelNodeList", firsts);
    }

    /**
     * The subject's newest chapter record and the node to practise next: the node after the
     * record's, or the subject's first node when there is no record; -1 when there is none.
     */
    private Object lastChapterRecord(int student, int subjectId) {
        List<Map<String, Object>> nodes = nodes(subjectId);
        Record latest = latest(student, r -> "CHAPTER_EXERCISE".equals(r.kind)
                && nodes.stream().anyMatch(n -> Store.same(n.get("nodeId"), r.nodeId)));
        if (latest == null) {
            return Store.obj("recordId", -1, "hasSubmit", 0, "nextKnowledgeNodeId", nodes.isEmpty() ? -1 : nodes.get(0).get("nodeId"));
        }
        int at = 0;
        while (!Store.same(nodes.get(at).get("nodeId"), latest.nodeId)) {
            at++;
        }
        return Store.obj("recordId", latest.id, "recordName", latest.name, "hasSubmit", latest.submitted ? 1 : 0,
                "nextKnowledgeNodeId", at + 1 < nodes.size() ? nodes.get(at + 1).get("nodeId") : -1);
    }

    /** The subject's past (or mock) papers, a page at a time, each with the student's newest attempt. */
    private Object papers(Call call, int student, String kind) {
        int subjectId = subject(call, student);
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> listed : Store.filter(paperKinds, "kind", kind)) {
            Map<String, Object> paper = Store.find(exams.papers, "paperCode", listed.get("paperCode"));
            if (paper == null || !Store.same(paper.get("subjectId"), subjectId)) {
                continue;
            }
            Record latest = latest(student, r -> kind.equals(r.kind) && Store.same(r.paperCode, paper.get("paperCode")));
            all.add(Store.obj("paperCode", paper.get("paperCode"), "paperName", paper.get("paperName"),
                    "questionAmount", Store.list(paper, "questions").size(),
                    "doneCount", latest == null ? 0 : latest.submitted ? answeredIn(latest).size() : givenIn(latest).size(),
                    "score", latest != null && latest.submitted ? latest.totalScore : 0,
                    "hasSubmit", latest != null && latest.submitted ? 1 : 0, "recordId", latest == null ? -1 : latest.id));
        }
        int pageSize = Math.max(1, call.integer("pageSize"));
        int pageNo = Math.max(1, call.integer("pageNo"));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return Store.obj("total", all.size(), "pageSize", pageSize, "pageNo", pageNo,
                "paperList", all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    // ---- records ----

    private Record latest(int student, Predicate<Record> test) {
        Record found = null;
        for (Record record : exams.records.values()) {
            if (record.studentId == student && test.test(record)) {
                found = record;
            }
        }
        return found;
    }

    /** The questions of a handed-in record that were answered. */
    private Set<Integer> answeredIn(Record record) {
        Set<Integer> ids = new TreeSet<>();
        for (int questionId : record.questionIds) {
            if (record.submitted && exams.grade(record, exams.questions.get(questionId)).outcome != CourseExamService.NONE) {
                ids.add(questionId);
            }
        }
        return ids;
    }

    /** The questions of an open record that have an answer kept. */
    private static Set<String> givenIn(Record record) {
        Set<String> ids = new TreeSet<>();
        record.answers.keySet().forEach(unit -> ids.add(unit.split("#")[0]));
        return ids;
    }

    /** Distinct questions that pass the test and were answered in the student's handed-in records. */
    private Set<Integer> answered(int student, Predicate<Integer> test) {
        Set<Integer> ids = new TreeSet<>();
        for (Record record : exams.records.values()) {
            if (record.studentId == student) {
                answeredIn(record).stream().filter(test).forEach(ids::add);
            }
        }
        return ids;
    }

    private Object subjectOfRecord(Record record) {
        if (record.nodeId != 0) {
            return node(record.nodeId).get("subjectId");
        }
        Map<String, Object> paper = record.paperCode == null ? null : Store.find(exams.papers, "paperCode", record.paperCode);
        if (paper != null) {
            return paper.get("subjectId");
        }
        return record.questionIds.isEmpty() ? null : subjectOf(record.questionIds.get(0));
    }

    /** The student's records of the subject that the records list opens, newest first. */
    private List<Record> subjectRecords(int student, Object subjectId) {
        List<Record> list = new ArrayList<>();
        for (Record record : exams.records.values()) {
            if (record.studentId == student && LISTED.contains(record.kind) && Store.same(subjectOfRecord(record), subjectId)) {
                list.add(0, record);
            }
        }
        return list;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** The order's terms, each with the subjects the student has records of. */
    private Object recordSubjects(int student, Map<String, Object> order) {
        List<Object> terms = new ArrayList<>();
        for (Map<String, Object> term : Store.maps(order, "terms")) {
            List<Object> subjects = new ArrayList<>();
            for (Object subjectId : Store.list(term, "subjects")) {
                if (!subjectRecords(student, subjectId).isEmpty()) {
                    subjects.add(Store.obj("subjectId", subjectId, "subjectName", subjectName(subjectId)));
                }
            }
            terms.add(Store.obj("term", term.get("term"), "subjectList", subjects));
        }
        return Store.obj("termList", terms);
    }

    /** A page of the subject's records, newest first. */
    private Object records(Call call, int student, int subjectId) {
        List<Record> all = subjectRecords(student, subjectId);
        int pageSize = Math.max(1, call.integer("pageSize"));
        int pageNo = Math.max(1, call.integer("pageNo"));
        List<Object> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            Record record = all.get(i);
            page.add(Store.obj("recordType", record.kind, "recordId", record.id, "recordName", record.name,
                    "sequence", i + 1, "recordDate", day(record.started), "questionNum", record.questionIds.size(),
                    "hasSubmit", record.submitted ? 1 : 0));
        }
        return Store.obj("total", all.size(), "pageSize", pageSize, "pageNo", pageNo, "recordList", page);
    }

    /**
     * A handed-in daily practice: its rate of right answers, each answer right or not, the days in
     * a row up to it on which the student practised, and the share of other students' practices it
     * did better than.
     */
    private Object practiceResult(int student, int recordId) {
        Record record = exams.records.get(recordId);
        if (record == null || record.studentId != student || !"INTELLIGENT_EXERCISE".equals(record.kind) || !record.submitted) {
            throw new ApiError("1304", "练习记录不存在");
        }
        List<Object> answers = new ArrayList<>();
        int sequence = 1;
        for (int questionId : record.questionIds) {
            boolean right = exams.grade(record, exams.questions.get(questionId)).outcome == CourseExamService.RIGHT;
            answers.add(Store.obj("questionId", questionId, "sequence", sequence++, "correct", right ? 1 : 0));
        }
        Set<String> days = new TreeSet<>();
        int others = 0;
        int beaten = 0;
        for (Record other : exams.records.values()) {
            if (!other.submitted || !"INTELLIGENT_EXERCISE".equals(other.kind)) {
                continue;
            }
            if (other.studentId == student) {
                days.add(day(other.started));
            } else {
                others++;
                beaten += rate(other) < rate(record) ? 1 : 0;
            }
        }
        int streak = 0;
        for (long day = record.started; days.contains(day(day)); day -= 24L * 3600 * 1000) {
            streak++;
        }
        return Store.obj("continuousLearningDays", streak, "scoreRate", rate(record) + "%",
                "winOverPercent", String.valueOf(others == 0 ? 0 : beaten * 100 / others), "studentAnswerInfo", answers);
    }

    private int rate(Record record) {
        long right = record.questionIds.stream()
                .filter(q -> exams.grade(record, exams.questions.get(q)).outcome == CourseExamService.RIGHT).count();
        return record.questionIds.isEmpty() ? 0 : (int) (right * 100 / record.questionIds.size());
    }

    // ---- after-class exercises ----

    private List<Object> afterClassSubjects(Map<String, Object> order, Map<String, Object> term) {
        List<Object> subjects = new ArrayList<>();
        for (Object subjectId : Store.list(term, "subjects")) {
            boolean started = afterClass.stream().anyMatch(e -> Store.same(e.get("ordDetailId"), order.get("ordDetailId"))
                    && Store.same(e.get("termNum"), term.get("termNum")) && Store.same(e.get("subjectId"), subjectId));
            subjects.add(Store.obj("subjectId", subjectId, "subjectName", subjectName(subjectId), "hasStart", started ? 1 : 0));
        }
        return subjects;
    }

    private Object afterClassCurrentTerm(int student) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> order : currentTerms(student)) {
            Map<String, Object> term = (Map<String, Object>) order.get("current");
            list.add(Store.obj("packageName", order.get("packageName"), "packageId", order.get("packageId"),
                    "ordDetailId", order.get("ordDetailId"), "termNum", term.get("termNum"),
                    "currentSubjectList", afterClassSubjects(order, term)));
        }
        return list;
    }

    private Object afterClassAllTerms(int student) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> order : orders(student)) {
            if (!"PAID".equals(order.get("stuPackageStatus"))) {
                continue;
            }
            List<Object> terms = new ArrayList<>();
            for (Map<String, Object> term : Store.maps(order, "terms")) {
                terms.add(Store.obj("term", term.get("term"), "termNum", term.get("termNum"), "subjectList", afterClassSubjects(order, term)));
            }
            list.add(Store.obj("packageName", order.get("packageName"), "packageId", order.get("packageId"),
                    "ordDetailId", order.get("ordDetailId"), "termList", terms));
        }
        return list;
    }

    /**
     * One subject's group exercises (GROUP_EXERCISE) or group links (LINK_EXERCISE) of a term,
     * grouped by the day they were sent, newest first, each done once the student handed it in.
     */
    private Object afterClassExercises(Call call, int student) {
        Map<String, Object> order = order(call, student);
        String type = call.string("type");
        String kind = "GROUP_EXERCISE".equals(type) ? "QUESTION_GROUP_HOMEWORK" : "QUESTION_EXAM_HOMEWORK";
        List<Map<String, Object>> sent = new ArrayList<>();
        for (Map<String, Object> exercise : afterClass) {
            if (Store.same(exercise.get("ordDetailId"), order.get("ordDetailId")) && Store.same(exercise.get("subjectId"), call.integer("subjectId"))
                    && Store.same(exercise.get("termNum"), call.integer("termNum")) && Store.same(exercise.get("type"), type)) {
                sent.add(exercise);
            }
        }
        sent.sort(Comparator.comparing((Map<String, Object> e) -> String.valueOf(e.get("sendDate"))).reversed());
        Map<String, List<Object>> byDate = new LinkedHashMap<>();
        for (Map<String, Object> exercise : sent) {
            Map<String, Object> paper = Store.find(exams.papers, "paperCode", exercise.get("paperCode"));
            Record done = latest(student, r -> r.submitted && kind.equals(r.kind) && Store.same(r.paperCode, exercise.get("paperCode")));
            byDate.computeIfAbsent(String.valueOf(exercise.get("sendDate")), d -> new ArrayList<>()).add(Store.obj(
                    "paperCode", exercise.get("paperCode"), "paperName", paper == null ? "" : paper.get("paperName"),
                    "type", type, "roundId", exercise.get("roundId"), "groupId", exercise.get("groupId"),
                    "hasDone", done == null ? 0 : 1, "recordId", done == null ? 0 : done.id));
        }
        List<Object> list = new ArrayList<>();
        byDate.forEach((date, papers) -> list.add(Store.obj("sendDate", date, "paperList", papers)));
        return list;
    }

    // ---- mistakes and favourites ----

    /**
     * The student's collected questions that pass the test and are of the collection type (0
     * either, 1 mistakes, 2 favourites), by id, the one collected last first: each with how often
     * it was answered and answered wrong, its flags, and when it went in.
     */
    private Map<Integer, Map<String, Object>> collected(int student, int collectionType, Predicate<Integer> test) {
        Map<Integer, Integer> mistakes = exams.mistakes(student);
        Map<Integer, Long> favourites = exams.favourites(student);
        Set<Integer> ids = new TreeSet<>(mistakes.keySet());
        ids.addAll(favourites.keySet());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Integer id : ids) {
            boolean wrong = mistakes.containsKey(id);
            boolean favourite = favourites.containsKey(id);
            if (!test.test(id) || (collectionType == WRONG && !wrong) || (collectionType == FAVOURITE && !favourite)) {
                continue;
            }
            int answers = 0;
            long wrongAt = 0;
            for (Record record : exams.records.values()) {
                if (record.studentId == student && record.submitted && record.questionIds.contains(id)) {
                    int outcome = exams.grade(record, exams.questions.get(id)).outcome;
                    answers += outcome != CourseExamService.NONE ? 1 : 0;
                    wrongAt = outcome == CourseExamService.WRONG || outcome == CourseExamService.PART ? record.handedIn : wrongAt;
                }
            }
            long time = Math.max(wrong ? wrongAt : 0, favourite ? favourites.get(id) : 0);
            items.add(Store.obj("questionId", id, "wrongQuestionFlag", wrong ? 1 : 0, "favorQuestionFlag", favourite ? 1 : 0,
                    "answerTimes", answers, "wrongTimes", mistakes.getOrDefault(id, 0), "updateTime", time,
                    "collectionTime", new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date(time))));
        }
        items.sort(Comparator.comparing((Map<String, Object> m) -> (Long) m.get("updateTime")).reversed());
        Map<Integer, Map<String, Object>> byId = new LinkedHashMap<>();
        items.forEach(item -> byId.put((Integer) item.get("questionId"), item));
        return byId;
    }

    /**
     * A page of the collected questions of one last-level node (or, with no node, of the subject)
     * of the collection type, newest first; the totals count the node's (or subject's) whole
     * collection. pageStart is the 1-based index of the page's first question.
     */
    private Object collectedQuestions(Call call, int student, Integer lastLevelNodeId) {
        int subjectId = subject(call, student);
        List<Object> nodeQuestions = lastLevelNodeId == null ? null : Store.list(node(lastLevelNodeId), "questions");
        Predicate<Integer> inScope = nodeQuestions != null ? q -> nodeQuestions.stream().anyMatch(i -> Store.same(i, q))
                : q -> Store.same(subjectOf(q), subjectId);
        List<Map<String, Object>> chosen = new ArrayList<>(collected(student, call.integer("collectionType"), inScope).values());
        if (chosen.isEmpty()) {
            throw new ApiError("1305", "无符合条件的试题");
        }
        int pageStart = Math.max(1, call.integer("pageStart"));
        int pageSize = Math.max(1, call.integer("pageSize"));
        if (pageStart > chosen.size()) {
            throw new ApiError("1306", "页码超出范围");
        }
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> item : chosen.subList(pageStart - 1, Math.min(chosen.size(), pageStart - 1 + pageSize))) {
            Map<String, Object> view = exams.analysed(student, (Integer) item.get("questionId"));
            view.putAll(item);
            page.add(view);
        }
        Map<Integer, Map<String, Object>> all = collected(student, ALL, inScope);
        return Store.obj("total", all.size(),
                "wrongQuestionCount", all.values().stream().filter(m -> Store.same(m.get("wrongQuestionFlag"), 1)).count(),
                "favorQuestionCount", all.values().stream().filter(m -> Store.same(m.get("favorQuestionFlag"), 1)).count(),
                "pageSize", pageSize, "pageStart", pageStart, "totalSubQuestionNum", all.keySet().stream()
                        .mapToInt(q -> Math.max(1, Store.maps(exams.questions.get(q), "subQuestion").size())).sum(), "questionList", page);
    }
}
