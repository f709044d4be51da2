// Stand-in for the app's servers: the new question-bank server (NetEnv's NES host, key newexamserver)
// as the course module's question library asks it - the student's orders, terms and subjects, the
// chapter trees and papers of data.json with the student's progress, the exercise records, the
// after-class exercises, and the mistakes and favourites. Orders' terms and the after-class
// exercises come from stub-server/question-library.json.
package com.zalvarix.comes.stubserver;

import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;
import com.zalvarix.comes.stubserver.StubServer.Reply;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Reads the answer records that the question-bank services keep in the Store: a record's results
 * carry each question's correctFlag (1 right, 2 wrong, 3 partly right, 0 not answered). A question
 * answered wrong or partly right in a handed-in record is among the student's mistakes until the
 * student takes it out; it comes back with the next wrong answer. Favourites are the questions the
 * student has added and not removed. A question's collection is the union of the two.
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
            "/questionCollection/queryQuestionCollectionByNode", "/questionCollection/queryQuestionCollectionByTime",
            "/questionCollection/addToFavoriteQuestionCollection", "/questionCollection/removeFromQuestionCollection");
    private static final String WRONG_TYPE = "WRONG_QUESTION_EXERCISE";
    private static final int ALL = 0;
    private static final int WRONG = 1;
    private static final int FAVOURITE = 2;

    private final Store store;
    private final List<Map<String, Object>> orders;
    private final List<Map<String, Object>> afterClass;

    @SuppressWarnings("unchecked")
    QuestionLibraryService(Store store) {
        this.store = store;
        try (InputStream in = QuestionLibraryService.class.getResourceAsStream("/stub-server/question-library.json")) {
            Map<String, Object> data = (Map<String, Object>) Json.parse(new String(Wire.readAll(in), StandardCharsets.UTF_8));
            orders = Store.maps(data, "orders");
            afterClass = Store.maps(data, "afterClass");
        } catch (IOException e) {
            throw new IllegalStateException("stub-server/question-library.json", e);
        }
    }

    /** Whether the path is one of this service's; the rest of the host is another service's. */
    static boolean handles(String path) {
        return PATHS.contains(path);
    }

    @Override
    public Object handle(Call call) {
        synchronized (store) {
            int student = call.integer("studentId");
            switch (call.path) {
                case "/homePage/getIntelligentExerciseLabel":
                    return currentTerms(student).isEmpty() ? new Reply(-1, null) : Store.obj("hasLabel", 1);
                case "/homePage/getCurrentTermSubjectAndExerciseInfo":
                    return currentTermProgress(student);
                case "/common/queryStuAllPackages":
                    return packages(student);
                case "/common/queryStuSubjectExerciseInfo":
                    return termProgress(student, order(call, student));
                case "/chapterExercise/querySubjectExerciseNodesNew":
                    return chapterTree(student, subject(call, student), false);
                case "/chapterExercise/queryLastExerciseRecord":
                    return lastChapterRecord(student, subject(call, student));
                case "/realExamExercise/queryRealExamPapersBySubjectId":
                    return papers(call, student, "real");
                case "/mockExamination/queryMockExamination":
                    return papers(call, student, "model");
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
                    return collectionCurrentTerm(student, WRONG_TYPE.equals(call.string("type")) ? WRONG : FAVOURITE);
                case "/questionCollection/getQuestionCollectionAllTermSubject":
                    return collectionAllTerms(student, order(call, student), WRONG_TYPE.equals(call.string("type")) ? WRONG : FAVOURITE);
                case "/questionCollection/queryStuQuestionCollectionInfo":
                    return collectionBySubject(student, order(call, student));
                case "/questionCollection/queryQuestionCollectionNodesNew":
                    return chapterTree(student, subject(call, student), true);
                case "/questionCollection/queryQuestionCollectionByNode":
                    return collectedQuestions(call, student, call.integer("lastLevelNodeId"));
                case "/questionCollection/queryQuestionCollectionByTime":
                    return collectedQuestions(call, student, null);
                case "/questionCollection/addToFavoriteQuestionCollection":
                    store.favourites.put(student + "#" + question(call).get("id"), LocalDateTime.now());
                    return "true";
                case "/questionCollection/removeFromQuestionCollection":
                    return remove(call, student);
                default:
                    throw new ApiError("404", "no such api " + call.path);
            }
        }
    }

    // ---- orders, terms and subjects ----

    /** The student's orders, each with its package from data.json. */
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

    /** The subject asked for, if one of the student's orders has it. */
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

    /** The current term of each order the student can study: paid orders only. */
    private List<Map<String, Object>> currentTerms(int student) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : orders(student)) {
            Map<String, Object> term = Store.find(Store.maps(order, "terms"), "termNum", order.get("currentTerm"));
            if ("PAID".equals(order.get("stuPackageStatus")) && term != null && !Store.list(term, "subjects").isEmpty()) {
                Map<String, Object> current = new LinkedHashMap<>(order);
                current.put("term", term);
                list.add(current);
            }
        }
        return list;
    }

    private String subjectName(Object subjectId) {
        Map<String, Object> subject = store.subject(subjectId);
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

    private Map<String, Object> subjectProgress(int student, Object subjectId) {
        int nodes = 0;
        int questions = 0;
        for (Map<String, Object> node : nodes(subjectId)) {
            nodes++;
            questions += Store.list(node, "questions").size();
        }
        return Store.obj("subjectId", subjectId, "subjectName", subjectName(subjectId), "knowledgeNodeNum", nodes,
                "totalQuestionNum", questions, "hasDoneQuestionNum", answered(student, subjectId).size(),
                "questionCount", questions, "doneQuestionCount", answered(student, subjectId).size());
    }

    private Object currentTermProgress(int student) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> order : currentTerms(student)) {
            List<Object> subjects = new ArrayList<>();
            for (Object subjectId : Store.list((Map<String, Object>) order.get("term"), "subjects")) {
                subjects.add(subjectProgress(student, subjectId));
            }
            list.add(Store.obj("ordDetailId", order.get("ordDetailId"), "packageId", order.get("packageId"),
                    "packageName", order.get("packageName"), "currentSubjectList", subjects));
        }
        return list;
    }

    private Object termProgress(int student, Map<String, Object> order) {
        List<Object> terms = new ArrayList<>();
        for (Map<String, Object> term : Store.maps(order, "terms")) {
            List<Object> subjects = new ArrayList<>();
            for (Object subjectId : Store.list(term, "subjects")) {
                subjects.add(subjectProgress(student, subjectId));
            }
            terms.add(Store.obj("term", term.get("term"), "termNum", term.get("termNum"), "subjectList", subjects));
        }
        return Store.obj("termList", terms);
    }

    // ---- chapters and papers ----

    private List<Map<String, Object>> nodes(Object subjectId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> first : Store.filter(store.chapters, "subjectId", subjectId)) {
            for (Map<String, Object> section : Store.maps(first, "sections")) {
                list.addAll(Store.maps(section, "nodes"));
            }
        }
        return list;
    }

    /** The chapter node a question belongs to, or null for a question that only papers hold. */
    private Map<String, Object> nodeOf(Object questionId) {
        for (Map<String, Object> first : store.chapters) {
            for (Map<String, Object> section : Store.maps(first, "sections")) {
                for (Map<String, Object> node : Store.maps(section, "nodes")) {
                    if (Store.list(node, "questions").stream().anyMatch(q -> Store.same(q, questionId))) {
                        return node;
                    }
                }
            }
        }
        return null;
    }

    private Object subjectOfQuestion(Object questionId) {
        for (Map<String, Object> first : store.chapters) {
            for (Map<String, Object> section : Store.maps(first, "sections")) {
                for (Map<String, Object> node : Store.maps(section, "nodes")) {
                    if (Store.list(node, "questions").stream().anyMatch(q -> Store.same(q, questionId))) {
                        return first.get("subjectId");
                    }
                }
            }
        }
        for (Map<String, Object> paper : store.papers) {
            if (Store.list(paper, "questions").stream().anyMatch(q -> Store.same(q, questionId))) {
                return paper.get("subjectId");
            }
        }
        return null;
    }

    /**
     * The subject's chapters: first-level nodes, their sections and last-level nodes with the
     * student's progress, or for the collection only the nodes holding collected questions, with
     * their counts.
     */
    private Object chapterTree(int student, int subjectId, boolean collection) {
        Map<Object, Map<String, Object>> collected = collection ? collected(student) : Map.of();
        List<Object> firsts = new ArrayList<>();
        int total = 0;
        for (Map<String, Object> first : Store.filter(store.chapters, "subjectId", subjectId)) {
            List<Object> sections = new ArrayList<>();
            int questions = 0;
            int done = 0;
            int collectedCount = 0;
            for (Map<String, Object> section : Store.maps(first, "sections")) {
                List<Object> nodes = new ArrayList<>();
                for (Map<String, Object> node : Store.maps(section, "nodes")) {
                    List<Object> ids = Store.list(node, "questions");
                    int nodeCollected = (int) ids.stream().filter(q -> collected.containsKey(Store.toInteger(q))).count();
                    Map<String, Object> latest = latestRecord(student, r -> Store.same(r.get("nodeId"), node.get("lastLevelNodeId")));
                    int nodeDone = answered(student, ids).size();
                    questions += ids.size();
                    done += nodeDone;
                    collectedCount += nodeCollected;
                    if (collection && nodeCollected == 0) {
                        continue;
                    }
                    nodes.add(Store.obj("lastLevelNodeId", node.get("lastLevelNodeId"), "lastLevelNodeName", node.get("name"),
                            "questionCount", ids.size(), "doneQuestionCount", nodeDone, "questionCollectionCount", nodeCollected,
                            "recordId", latest == null ? -1 : latest.get("recordId"), "hasSubmit", latest == null ? 0 : submitted(latest)));
                }
                if (!nodes.isEmpty()) {
                    sections.add(Store.obj("secondLevelNodeSequence", section.get("sequence"), "secondLevelNodeName", section.get("name"),
                            "lastLevelNodeList", nodes));
                }
            }
            total += questions;
            if (collection && collectedCount == 0) {
                continue;
            }
            firsts.add(Store.obj("firstLevelNodeId", first.get("firstLevelNodeId"), "firstLevelNodeSequence", first.get("sequence"),
                    "firstLevelNodeName", first.get("name"), "questionCount", questions, "doneQuestionCount", done,
                    "questionCollectionCount", collectedCount, "secondLevelNodeList", sections));
        }
        return Store.obj("total", total, "firstLevelNodeList", firsts);
    }

    /**
     * The newest chapter record of the subject and the node to practise next: after a handed-in
     * record the node that follows its node, with no record the subject's first node; -1 where
     * there is none.
     */
    private Object lastChapterRecord(int student, int subjectId) {
        List<Map<String, Object>> nodes = nodes(subjectId);
        Map<String, Object> latest = latestRecord(student, r -> r.get("nodeId") != null
                && nodes.stream().anyMatch(n -> Store.same(n.get("lastLevelNodeId"), r.get("nodeId"))));
        if (latest == null) {
            return Store.obj("recordId", -1, "hasSubmit", 0, "nextKnowledgeNodeId", nodes.isEmpty() ? -1 : nodes.get(0).get("lastLevelNodeId"));
        }
        int at = 0;
        while (!Store.same(nodes.get(at).get("lastLevelNodeId"), latest.get("nodeId"))) {
            at++;
        }
        Object next = at + 1 < nodes.size() ? nodes.get(at + 1).get("lastLevelNodeId") : -1;
        return Store.obj("recordId", latest.get("recordId"), "recordName", nodes.get(at).get("name"), "hasSubmit", submitted(latest),
                "nextKnowledgeNodeId", next);
    }

    /** Past or mock papers of the subject, a page at a time, each with the student's newest attempt. */
    private Object papers(Call call, int student, String kind) {
        int subjectId = subject(call, student);
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> paper : Store.filter(store.papers, "subjectId", subjectId)) {
            if (!kind.equals(paper.get("kind"))) {
                continue;
            }
            Map<String, Object> latest = latestRecord(student, r -> Store.same(r.get("paperCode"), paper.get("paperCode")));
            boolean handedIn = latest != null && submitted(latest) == 1;
            all.add(Store.obj("paperCode", paper.get("paperCode"), "paperName", paper.get("paperName"),
                    "questionAmount", Store.list(paper, "questions").size(),
                    "doneCount", latest == null ? 0 : handedIn ? answeredIn(latest) : Store.list(latest, "answers").size(),
                    "score", handedIn ? score(latest) : 0, "hasSubmit", handedIn ? 1 : 0,
                    "recordId", latest == null ? -1 : latest.get("recordId")));
        }
        int pageSize = Math.max(1, call.optInteger("pageSize") == null ? 20 : call.integer("pageSize"));
        int pageNo = Math.max(1, call.optInteger("pageNo") == null ? 1 : call.integer("pageNo"));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return Store.obj("total", all.size(), "pageSize", pageSize, "pageNo", pageNo,
                "paperList", all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    // ---- records ----

    interface RecordTest {
        boolean test(Map<String, Object> record);
    }

    private Map<String, Object> latestRecord(int student, RecordTest test) {
        Map<String, Object> found = null;
        for (Map<String, Object> record : store.records.values()) {
            if (Store.same(record.get("studentId"), student) && test.test(record)) {
                found = record;
            }
        }
        return found;
    }

    private static int submitted(Map<String, Object> record) {
        return "COMPLETE".equals(record.get("status")) ? 1 : 0;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> results(Map<String, Object> record) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (submitted(record) == 1) {
            for (Object item : Store.list(record, "results")) {
                list.add((Map<String, Object>) item);
            }
        }
        return list;
    }

    private static int answeredIn(Map<String, Object> record) {
        return (int) results(record).stream().filter(r -> !Store.same(r.get("correctFlag"), 0)).count();
    }

    private static int score(Map<String, Object> record) {
        return results(record).stream().mapToInt(r -> Store.toInteger(r.getOrDefault("stuScore", 0))).sum();
    }

    /** Distinct questions (of the subject, or of the given ids) answered in handed-in records. */
    private Set<Integer> answered(int student, Object subjectOrIds) {
        Set<Integer> seen = new TreeSet<>();
        for (Map<String, Object> record : store.records.values()) {
            if (!Store.same(record.get("studentId"), student)) {
                continue;
            }
            for (Map<String, Object> r : results(record)) {
                Integer id = Store.toInteger(r.get("questionId"));
                boolean mine = subjectOrIds instanceof List ? ((List<?>) subjectOrIds).stream().anyMatch(q -> Store.same(q, id))
                        : Store.same(subjectOfQuestion(id), subjectOrIds);
                if (mine && !Store.same(r.get("correctFlag"), 0)) {
                    seen.add(id);
                }
            }
        }
        return seen;
    }

    /** The screen's name of a record's kind; null for kinds the records list does not show. */
    private static String recordType(Object kind) {
        String k = String.valueOf(kind);
        switch (k) {
            case "chapter":
                return "CHAPTER_EXERCISE";
            case "real":
                return "REAL_EXAM";
            case "model":
                return "MODEL_EXAM";
            case "intelligent":
                return "INTELLIGENT_EXERCISE";
            default:
                return k.endsWith("_EXERCISE") || k.endsWith("_EXAM") ? k : null;
        }
    }

    private Object subjectOfRecord(Map<String, Object> record) {
        if (record.get("subjectId") != null) {
            return record.get("subjectId");
        }
        if (record.get("nodeId") != null) {
            for (Map<String, Object> first : store.chapters) {
                for (Map<String, Object> section : Store.maps(first, "sections")) {
                    if (Store.find(Store.maps(section, "nodes"), "lastLevelNodeId", record.get("nodeId")) != null) {
                        return first.get("subjectId");
                    }
                }
            }
        }
        Map<String, Object> paper = record.get("paperCode") == null ? null : Store.find(store.papers, "paperCode", record.get("paperCode"));
        return paper == null ? null : paper.get("subjectId");
    }

    private List<Map<String, Object>> subjectRecords(int student, Object subjectId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : store.records.values()) {
            if (Store.same(record.get("studentId"), student) && recordType(record.get("kind")) != null
                    && Store.same(subjectOfRecord(record), subjectId)) {
                list.add(0, record);
            }
        }
        return list;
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

    /** The subject's records, newest first, a page at a time. */
    private Object records(Call call, int student, int subjectId) {
        List<Map<String, Object>> all = subjectRecords(student, subjectId);
        int pageSize = Math.max(1, call.integer("pageSize"));
        int pageNo = Math.max(1, call.integer("pageNo"));
        List<Object> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            Map<String, Object> record = all.get(i);
            page.add(Store.obj("recordType", recordType(record.get("kind")), "recordId", record.get("recordId"),
                    "recordName", recordName(record), "sequence", i + 1,
                    "recordDate", String.valueOf(record.get("started")).substring(0, 10),
                    "questionNum", record.get("nodeId") != null ? Store.list(node(record.get("nodeId")), "questions").size()
                            : record.get("paperCode") != null ? Store.list(Store.find(store.papers, "paperCode", record.get("paperCode")), "questions").size()
                            : results(record).size(),
                    "hasSubmit", submitted(record)));
        }
        return Store.obj("total", all.size(), "pageSize", pageSize, "pageNo", pageNo, "recordList", page);
    }

    private Map<String, Object> node(Object lastLevelNodeId) {
        for (Map<String, Object> first : store.chapters) {
            for (Map<String, Object> section : Store.maps(first, "sections")) {
                Map<String, Object> node = Store.find(Store.maps(section, "nodes"), "lastLevelNodeId", lastLevelNodeId);
                if (node != null) {
                    return node;
                }
            }
        }
        throw new ApiError("1303", "章节不存在");
    }

    private String recordName(Map<String, Object> record) {
        if (record.get("recordName") != null) {
            return String.valueOf(record.get("recordName"));
        }
        if (record.get("nodeId") != null) {
            return String.valueOf(node(record.get("nodeId")).get("name"));
        }
        Map<String, Object> paper = record.get("paperCode") == null ? null : Store.find(store.papers, "paperCode", record.get("paperCode"));
        return paper != null ? String.valueOf(paper.get("paperName")) : "智能练习 " + String.valueOf(record.get("started")).substring(0, 10);
    }

    /**
     * The result of a handed-in daily practice: its score rate, each answer right or not, the days
     * in a row the student has practised up to it, and the share of other students' practices it
     * did better than.
     */
    private Object practiceResult(int student, int recordId) {
        Map<String, Object> record = store.records.get(recordId);
        if (record == null || !Store.same(record.get("studentId"), student) || submitted(record) == 0) {
            throw new ApiError("1304", "练习记录不存在");
        }
        List<Map<String, Object>> results = results(record);
        int rate = rate(record);
        List<Object> answers = new ArrayList<>();
        for (Map<String, Object> r : results) {
            answers.add(Store.obj("questionId", r.get("questionId"), "sequence", r.get("sequence"),
                    "correct", Store.same(r.get("correctFlag"), 1) ? 1 : 0));
        }
        Set<LocalDate> days = new TreeSet<>();
        int others = 0;
        int beaten = 0;
        for (Map<String, Object> other : store.records.values()) {
            if (submitted(other) == 0 || !Store.same(other.get("kind"), record.get("kind"))) {
                continue;
            }
            if (Store.same(other.get("studentId"), student)) {
                days.add(LocalDate.parse(String.valueOf(other.get("started")).substring(0, 10)));
            } else {
                others++;
                beaten += rate(other) < rate ? 1 : 0;
            }
        }
        int streak = 0;
        for (LocalDate day = LocalDate.parse(String.valueOf(record.get("started")).substring(0, 10)); days.contains(day); day = day.minusDays(1)) {
            streak++;
        }
        return Store.obj("answerTime", results.stream().mapToInt(r -> Store.toInteger(r.getOrDefault("answerTime", 0))).sum(),
                "continuousLearningDays", streak, "scoreRate", rate + "%",
                "winOverPercent", String.valueOf(others == 0 ? 0 : beaten * 100 / others), "studentAnswerInfo", answers);
    }

    private static int rate(Map<String, Object> record) {
        List<Map<String, Object>> results = results(record);
        long right = results.stream().filter(r -> Store.same(r.get("correctFlag"), 1)).count();
        return results.isEmpty() ? 0 : (int) (right * 100 / results.size());
    }

    // ---- after-class exercises ----

    private boolean hasAfterClass(Map<String, Object> order, Object termNum, Object subjectId) {
        for (Map<String, Object> exercise : afterClass) {
            if (Store.same(exercise.get("ordDetailId"), order.get("ordDetailId")) && Store.same(exercise.get("termNum"), termNum)
                    && Store.same(exercise.get("subjectId"), subjectId)) {
                return true;
            }
        }
        return false;
    }

    private List<Object> afterClassSubjects(Map<String, Object> order, Map<String, Object> term) {
        List<Object> subjects = new ArrayList<>();
        for (Object subjectId : Store.list(term, "subjects")) {
            subjects.add(Store.obj("subjectId", subjectId, "subjectName", subjectName(subjectId),
                    "hasStart", hasAfterClass(order, term.get("termNum"), subjectId) ? 1 : 0));
        }
        return subjects;
    }

    private Object afterClassCurrentTerm(int student) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> order : currentTerms(student)) {
            Map<String, Object> term = (Map<String, Object>) order.get("term");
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

    /** One subject's group exercises or group links of a term, grouped by the day they were sent, newest first. */
    private Object afterClassExercises(Call call, int student) {
        Map<String, Object> order = order(call, student);
        Map<String, List<Object>> byDate = new LinkedHashMap<>();
        List<Map<String, Object>> sent = new ArrayList<>();
        for (Map<String, Object> exercise : afterClass) {
            if (Store.same(exercise.get("ordDetailId"), order.get("ordDetailId")) && Store.same(exercise.get("subjectId"), call.integer("subjectId"))
                    && Store.same(exercise.get("termNum"), call.integer("termNum")) && Store.same(exercise.get("type"), call.string("type"))) {
                sent.add(exercise);
            }
        }
        sent.sort(Comparator.comparing((Map<String, Object> e) -> String.valueOf(e.get("sendDate"))).reversed());
        for (Map<String, Object> exercise : sent) {
            Map<String, Object> paper = Store.find(store.papers, "paperCode", exercise.get("paperCode"));
            Map<String, Object> done = latestRecord(student, r -> Store.same(r.get("paperCode"), exercise.get("paperCode")) && submitted(r) == 1);
            byDate.computeIfAbsent(String.valueOf(exercise.get("sendDate")), d -> new ArrayList<>()).add(Store.obj(
                    "paperCode", exercise.get("paperCode"), "paperName", paper == null ? "" : paper.get("paperName"),
                    "type", exercise.get("type"), "roundId", exercise.get("roundId"), "groupId", exercise.get("groupId"),
                    "hasDone", done == null ? 0 : 1, "recordId", done == null ? 0 : done.get("recordId")));
        }
        List<Object> list = new ArrayList<>();
        byDate.forEach((date, papers) -> list.add(Store.obj("sendDate", date, "paperList", papers)));
        return list;
    }

    // ---- mistakes and favourites ----

    /**
     * The student's collected questions, by id, in the order they last went in: each with how
     * often it was answered and answered wrong, and whether it is a mistake and a favourite.
     */
    private Map<Object, Map<String, Object>> collected(int student) {
        Map<Integer, int[]> counts = new LinkedHashMap<>();
        Map<Integer, String> lastWrong = new LinkedHashMap<>();
        Map<Integer, Map<String, Object>> lastAnswer = new LinkedHashMap<>();
        for (Map<String, Object> record : store.records.values()) {
            if (!Store.same(record.get("studentId"), student)) {
                continue;
            }
            for (Map<String, Object> r : results(record)) {
                Integer id = Store.toInteger(r.get("questionId"));
                int flag = Store.toInteger(r.getOrDefault("correctFlag", 0));
                if (flag == 0) {
                    continue;
                }
                int[] c = counts.computeIfAbsent(id, k -> new int[2]);
                c[0]++;
                lastAnswer.put(id, r);
                if (flag != 1) {
                    c[1]++;
                    Integer cleared = store.clearedMistakes.get(student + "#" + id);
                    if (cleared == null || Store.toInteger(record.get("recordId")) > cleared) {
                        lastWrong.put(id, String.valueOf(record.get("started")));
                    }
                }
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        Set<Integer> ids = new TreeSet<>(lastWrong.keySet());
        store.favourites.forEach((key, time) -> {
            if (key.startsWith(student + "#")) {
                ids.add(Integer.valueOf(key.substring(key.indexOf('#') + 1)));
            }
        });
        for (Integer id : ids) {
            LocalDateTime favourite = store.favourites.get(student + "#" + id);
            String wrong = lastWrong.get(id);
            String time = wrong == null ? favourite.toString() : favourite == null || wrong.compareTo(favourite.toString()) > 0 ? wrong : favourite.toString();
            int[] c = counts.getOrDefault(id, new int[2]);
            Map<String, Object> r = lastAnswer.get(id);
            items.add(Store.obj("questionId", id, "wrongQuestionFlag", wrong != null ? 1 : 0, "favorQuestionFlag", favourite != null ? 1 : 0,
                    "answerTimes", c[0], "wrongTimes", c[1], "updateTime", time,
                    "studentAnswer", r == null ? null : r.get("stuAnswer"), "correct", r == null ? null : r.get("correctFlag")));
        }
        items.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("updateTime"))).reversed());
        Map<Object, Map<String, Object>> byId = new LinkedHashMap<>();
        items.forEach(item -> byId.put(item.get("questionId"), item));
        return byId;
    }

    private static boolean matches(Map<String, Object> item, int collectionType) {
        return collectionType == ALL || Store.same(item.get(collectionType == WRONG ? "wrongQuestionFlag" : "favorQuestionFlag"), 1);
    }

    /** How many of the subject's questions are among the mistakes (or favourites, or either). */
    private int count(Map<Object, Map<String, Object>> collected, Object subjectId, int collectionType) {
        int n = 0;
        for (Map<String, Object> item : collected.values()) {
            n += matches(item, collectionType) && Store.same(subjectOfQuestion(item.get("questionId")), subjectId) ? 1 : 0;
        }
        return n;
    }

    private Object collectionCurrentTerm(int student, int collectionType) {
        Map<Object, Map<String, Object>> collected = collected(student);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> order : currentTerms(student)) {
            List<Object> subjects = new ArrayList<>();
            for (Object subjectId : Store.list((Map<String, Object>) order.get("term"), "subjects")) {
                Map<String, Object> subject = subjectProgress(student, subjectId);
                subject.put("questionCollectionCount", count(collected, subjectId, collectionType));
                subjects.add(subject);
            }
            list.add(Store.obj("ordDetailId", order.get("ordDetailId"), "packageId", order.get("packageId"),
                    "packageName", order.get("packageName"), "projectSecondName", order.get("projectSecondName"),
                    "provinceId", order.get("provinceId"), "stuPackageStatus", order.get("stuPackageStatus"),
                    "currentSubjectList", subjects));
        }
        return list;
    }

    private Object collectionAllTerms(int student, Map<String, Object> order, int collectionType) {
        Map<Object, Map<String, Object>> collected = collected(student);
        List<Object> terms = new ArrayList<>();
        for (Map<String, Object> term : Store.maps(order, "terms")) {
            List<Object> subjects = new ArrayList<>();
            for (Object subjectId : Store.list(term, "subjects")) {
                Map<String, Object> subject = subjectProgress(student, subjectId);
                subject.put("questionCollectionCount", count(collected, subjectId, collectionType));
                subjects.add(subject);
            }
            terms.add(Store.obj("term", term.get("term"), "subjectList", subjects));
        }
        return Store.obj("currentTerm", order.get("currentTerm"), "termList", terms);
    }

    private Object collectionBySubject(int student, Map<String, Object> order) {
        Map<Object, Map<String, Object>> collected = collected(student);
        List<Object> terms = new ArrayList<>();
        for (Map<String, Object> term : Store.maps(order, "terms")) {
            List<Object> subjects = new ArrayList<>();
            for (Object subjectId : Store.list(term, "subjects")) {
                subjects.add(Store.obj("subjectId", subjectId, "subjectName", subjectName(subjectId),
                        "questionCollectionCount", count(collected, subjectId, ALL)));
            }
            terms.add(Store.obj("term", term.get("term"), "subjectList", subjects));
        }
        return Store.obj("termList", terms);
    }

    /**
     * A page of the collected questions of one chapter node (or, with no node, of the whole
     * subject, newest first) filtered by collectionType 0 all, 1 mistakes, 2 favourites; the totals
     * count the node's (or subject's) collection. pageStart is the 1-based index of the first.
     */
    private Object collectedQuestions(Call call, int student, Integer lastLevelNodeId) {
        int subjectId = subject(call, student);
        int collectionType = call.integer("collectionType");
        int pageStart = Math.max(1, call.integer("pageStart"));
        int pageSize = Math.max(1, call.integer("pageSize"));
        List<Object> nodeIds = lastLevelNodeId == null ? null : Store.list(node(lastLevelNodeId), "questions");
        int total = 0;
        int wrong = 0;
        int favourite = 0;
        List<Map<String, Object>> filtered = new ArrayList<>();
        for (Map<String, Object> item : collected(student).values()) {
            Object id = item.get("questionId");
            if (nodeIds != null ? nodeIds.stream().noneMatch(q -> Store.same(q, id)) : !Store.same(subjectOfQuestion(id), subjectId)) {
                continue;
            }
            total++;
            wrong += matches(item, WRONG) ? 1 : 0;
            favourite += matches(item, FAVOURITE) ? 1 : 0;
            if (matches(item, collectionType)) {
                filtered.add(item);
            }
        }
        if (filtered.isEmpty()) {
            throw new ApiError("1305", "无符合条件的试题");
        }
        if (pageStart > filtered.size()) {
            throw new ApiError("1306", "页码超出范围");
        }
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> item : filtered.subList(pageStart - 1, Math.min(filtered.size(), pageStart - 1 + pageSize))) {
            page.add(questionView(item));
        }
        return Store.obj("total", total, "wrongQuestionCount", wrong, "favorQuestionCount", favourite,
                "pageSize", pageSize, "pageStart", pageStart, "totalSubQuestionNum", 0, "questionList", page);
    }

    private Map<String, Object> questionView(Map<String, Object> item) {
        Map<String, Object> question = store.question(item.get("questionId"));
        List<Object> options = new ArrayList<>();
        char title = 'A';
        for (Object option : Store.list(question, "options")) {
            options.add(Store.obj("optionTitle", String.valueOf(title++), "optionContent", option));
        }
        Map<String, Object> node = nodeOf(item.get("questionId"));
        Map<String, Object> view = Store.obj("questionId", question.get("id"), "questionType", question.get("type"),
                "questionContent", question.get("content"), "score", question.get("score"), "questionAnswer", question.get("answer"),
                "analysis", question.get("analysis"), "questionSource", question.get("source"),
                "mainNodeName", node == null ? question.get("node") : node.get("name"),
                "optionList", options.isEmpty() ? null : options,
                "collectionTime", String.valueOf(item.get("updateTime")).substring(0, 10).replace('-', '/'));
        view.putAll(item);
        return view;
    }

    private Map<String, Object> question(Call call) {
        Map<String, Object> question = store.question(call.integer("questionId"));
        if (question == null) {
            throw new ApiError("1307", "试题不存在");
        }
        return question;
    }

    /**
     * Takes a question out of the student's collection: type WRONG out of the mistakes, FAVORITE
     * out of the favourites, ALL out of both.
     */
    private Object remove(Call call, int student) {
        String type = call.string("type");
        String key = student + "#" + question(call).get("id");
        if (!"WRONG".equals(type) && !"FAVORITE".equals(type) && !"ALL".equals(type)) {
            throw new ApiError("400", "参数错误 type");
        }
        if (!"FAVORITE".equals(type)) {
            store.clearedMistakes.put(key, store.records.keySet().stream().mapToInt(Integer::intValue).max().orElse(0));
        }
        if (!"WRONG".equals(type)) {
            store.favourites.remove(key);
        }
        return "true";
    }
}
