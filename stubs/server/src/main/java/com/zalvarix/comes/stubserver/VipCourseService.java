// Stand-in for the app's servers: the course module's VIP, exam-plan, transcript (QYJ), study-report
// (part of the question-bank server) and enterprise mock-exam hosts, and the old question library,
// homework and package paths of mobile_uc; answered from data.json's students, packages, lessons,
// questions and chapters, stub-server/vip-course.json and the state that requests change.
package com.zalvarix.comes.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;
import com.zalvarix.comes.stubserver.StubServer.Reply;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The old question library keeps, per student, each question's last answer (right or wrong), the
 * favourites and the wrong questions taken off the list. A lesson's homework paper is handed out as
 * a work paper that is NOT COMPLETE until every question has an answer. Admission tickets are checked
 * against the exam authority's register (vip-course.json) and kept per student.
 */
final class VipCourseService implements StubServer.Service {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H"};
    private final Store store;
    private final List<Map<String, Object>> vipOrders;
    private final List<Map<String, Object>> mockExams;
    private final List<Map<String, Object>> registry;
    private final List<Map<String, Object>> tickets;
    private final List<Map<String, Object>> wrongTypes;
    /** "userId#questionId" to {result, right, answerTime}. */
    private final Map<String, Map<String, Object>> answers = new HashMap<>();
    /** favoriteId to {userId, questionId, subjectId}. */
    private final Map<Integer, Map<String, Object>> favorites = new LinkedHashMap<>();
    /** "userId#questionId" of wrong questions the student took off the list. */
    private final Set<String> clearedWrong = new LinkedHashSet<>();
    /** userPaperId to {userId, paperCode, teachUnitId, time}. */
    private final Map<Integer, Map<String, Object>> workPapers = new LinkedHashMap<>();
    private final List<Map<String, Object>> errorReports = new ArrayList<>();
    private int nextFavoriteId = 1;
    private int nextWorkPaperId = 70001;

    @SuppressWarnings("unchecked")
    VipCourseService(Store store) {
        this.store = store;
        try (InputStream in = VipCourseService.class.getResourceAsStream("/stub-server/vip-course.json")) {
            Map<String, Object> data = (Map<String, Object>) Store.resolveDates(Json.parse(new String(Wire.readAll(in), StandardCharsets.UTF_8)));
            vipOrders = Store.maps(data, "vipOrders");
            mockExams = Store.maps(data, "mockExams");
            registry = Store.maps(data, "examRegistry");
            tickets = Store.maps(data, "tickets");
            wrongTypes = Store.maps(data, "wrongTypes");
        } catch (IOException e) {
            throw new IllegalStateException("stub-server/vip-course.json", e);
        }
    }

    private static final Set<String> TIKU = Set.of("retrieveClassWorkList", "retrieveWorkQuestionDetailList",
            "retrieveAnsweredResultInfo", "confirmMyAnswer", "retrieveQuestionLibraryProgres", "retrieveQuestionLibraryList",
            "retrieveSubjectListByLibraryId", "retrieveSubjectQuestionCount", "retrievePersonalSubjectInfo",
            "retrieveFastQuestionDetailList", "retrieveKnowledgeTree", "retrieveKnowledgeTreeQuestionCount",
            "retrieveQuestionDetailList", "retrieveWrongQuestionDetailList", "retrieveUserQuestionHistory", "clearUserPaper",
            "addToFavoriteQuestion", "deleteQuestionsFromFavoriteList", "deleteQuestionsFromIncorrect",
            "retrieveFavoriteQuestionList", "retrieveFavoriteQuestionTypeList", "retrieveWrongTypeList", "confirmWrongQuestionInfo");

    /** The paths of a shared host (the question-bank server, mobile_uc) that this service answers. */
    static boolean handles(String key, String path) {
        if (key.equals("newexamserver")) {
            return path.startsWith("/studyReport/");
        }
        return path.startsWith("/mobile_uc/my_lesson_upgrade/") || path.equals("/mobile_uc/my_lesson/getUserPackages.action")
                || path.equals("/mobile_uc/my_lesson/getPackageDatum.action")
                || path.startsWith("/mobile_uc/my_tiku/") && TIKU.contains(path.substring("/mobile_uc/my_tiku/".length()).replace(".action", ""));
    }

    @Override
    public Object handle(Call call) {
        synchronized (store) {
            switch (call.key + call.path) {
                case "vipcourseenv/lessonUpgrade/getUserPackages":
                    return Store.obj("packageList", vipPackages(user(call)));
                case "vipcourseenv/lessonUpgrade/getSubjectList":
                    return subjectList(call);
                case "vipcourseenv/lessonUpgrade/getAllAttachments":
                    return allAttachments(call);
                case "vipcourseenv/lessonUpgrade/getTeachUnitsBySubjectId":
                    return teachUnits(call, true);
                case "apihost/mobile_uc/my_lesson_upgrade/getLessonAndMockListBySubjectId.action":
                    return teachUnits(call, false);
                case "apihost/mobile_uc/my_lesson_upgrade/getTermList":
                    return termList(order(call));
                case "apihost/mobile_uc/my_lesson_upgrade/getSubjectList.action":
                    return termSubjects(call);
                case "apihost/mobile_uc/my_lesson_upgrade/getUserPackages.action":
                    return Store.obj("packageList", vipPackages(user(call)));
                case "apihost/mobile_uc/my_lesson/getPackageDatum.action":
                    return packageFiles(call);
                case "apihost/mobile_uc/my_lesson/getUserPackages.action":
                    return libraryPackages(user(call));
                case "examplan/stuExamPlan/getStuExamArrDetail":
                    return examArrangement(order(call));
                case "examplan/stuExamPlan/updateExamProvince":
                    return changeProvince(call);
                case "examplan/stuExamPlan/getOptionalExamSubjects":
                    return optionalSubjects(call);
                case "examplan/stuExamPlan/updateExamCourse":
                    return changeSubject(call);
                case "qyjhost/info/app/getStuInfo":
                    return stuInfo(call);
                case "qyjhost/exam/app/getScoreById":
                    return scores(call);
                case "qyjhost/exam/app/getTicketInfo":
                    return ticketInfo(call);
                case "qyjhost/info/app/ticketCheckSave":
                    return saveTicket(call);
                case "qyjhost/info/app/delTicket":
                    return deleteTicket(call);
                case "qyjhost/info/app/getUserRankInfo":
                    return rankInfo(call);
                case "newexamserver/studyReport/getPackageStudyReportPage":
                    return studyReport(call);
                case "newexamserver/studyReport/subjectStudyReportAnalysis":
                    return subjectAnalysis(call);
                case "newexamserver/studyReport/quickIncreaseScore":
                    return quickIncrease(call, null);
                case "newexamserver/studyReport/knowledgeNodeMasteryList":
                    return quickIncrease(call, call.integer("masteryStatus"));
                default:
                    if (handles(call.key, call.path) && call.path.startsWith("/mobile_uc/my_tiku/")) {
                        return tiku(call, call.path.substring("/mobile_uc/my_tiku/".length()).replace(".action", ""));
                    }
                    throw new ApiError("404", "no such endpoint " + call.key + call.path);
            }
        }
    }

    // ---- students, packages, terms ----

    private Map<String, Object> user(Call call) {
        Integer userId = call.optInteger(call.has("userId") ? "userId" : call.has("studentId") ? "studentId" : "id");
        Map<String, Object> user = userId == null ? null : Store.find(store.users, "stuId", userId);
        if (user == null) {
            throw new ApiError("401", "用户不存在");
        }
        return user;
    }

    private static int userId(Map<String, Object> user) {
        return Store.toInteger(user.get("userId"));
    }

    private List<Map<String, Object>> packagesOf(Map<String, Object> user) {
        return Store.filter(store.packages, "stuId", user.get("stuId"));
    }

    private Map<String, Object> order(Call call) {
        Integer id = call.optInteger(call.has("ordDetailId") ? "ordDetailId" : "orderDetailId");
        Map<String, Object> pkg = id == null ? null : Store.find(store.packages, "ordDetailId", id);
        if (pkg == null) {
            throw new ApiError("404", "订单不存在");
        }
        return pkg;
    }

    private Map<String, Object> vipOrder(Object ordDetailId) {
        Map<String, Object> vip = Store.find(vipOrders, "ordDetailId", ordDetailId);
        return vip != null ? vip : Store.obj("terms", List.of(), "passed", Map.of());
    }

    /** A package whose service end has passed is expired. */
    private static int expired(Map<String, Object> pkg) {
        Object end = pkg.get("serviceEnd");
        return end != null && LocalDate.parse(String.valueOf(end)).isBefore(LocalDate.now()) ? 1 : 0;
    }

    private static LocalDate date(Object value) {
        return LocalDate.parse(String.valueOf(value));
    }

    private List<Object> vipPackages(Map<String, Object> user) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> pkg : packagesOf(user)) {
            Map<String, Object> vip = vipOrder(pkg.get("ordDetailId"));
            List<Map<String, Object>> terms = Store.maps(vip, "terms");
            Object begin = terms.isEmpty() ? "" : terms.get(0).get("termStart");
            Object end = terms.isEmpty() ? "" : terms.get(terms.size() - 1).get("termEnd");
            list.add(Store.obj("beginDate", begin, "endDate", end, "isExpired", expired(pkg),
                    "isFreezed", Store.toInteger(vip.getOrDefault("freezed", 0)), "hasExamPlan", pkg.get("provinceId") != null ? 1 : 0,
                    "orderDetailId", pkg.get("ordDetailId"), "packageId", pkg.get("packageId"), "packageName", pkg.get("packageName"),
                    "secondProjName", pkg.get("secondPrjName"), "secondProjId", pkg.get("packageType"),
                    "canChangeExamPlan", pkg.get("provinceId") != null && expired(pkg) == 0 ? 1 : 0, "isSelect", false,
                    "totalLessonCountOfAll", lessonsOf(pkg).size(), "packageInfo", packageInfo(pkg, terms)));
        }
        return list;
    }

    /** The old package cards' summary: terms, the current term, its subjects, lessons and exams. */
    private Map<String, Object> packageInfo(Map<String, Object> pkg, List<Map<String, Object>> terms) {
        LocalDate today = LocalDate.now();
        int currentTerm = 0;
        List<Object> subjects = Store.list(pkg, "subjects");
        for (Map<String, Object> term : terms) {
            if (!date(term.get("termStart")).isAfter(today) && !date(term.get("termEnd")).isBefore(today)) {
                currentTerm = Store.toInteger(term.get("term"));
                subjects = Store.list(term, "subjects");
            }
        }
        int lessons = 0;
        for (Object subjectId : subjects) {
            lessons += Store.filter(store.lessons, "subjectId", subjectId).size();
        }
        return Store.obj("totalTermCount", terms.size(), "currentTermNum", currentTerm, "totalSubjectCount", subjects.size(),
                "totalTeachUnitCount", lessons, "totalExamCount", subjects.size());
    }

    private List<Map<String, Object>> lessonsOf(Map<String, Object> pkg) {
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Object subjectId : Store.list(pkg, "subjects")) {
            lessons.addAll(Store.filter(store.lessons, "subjectId", subjectId));
        }
        return lessons;
    }

    /**
     * A subject is 0 not started (its term lies ahead), 1 studied now, 2 finished (term over) or 3
     * passed; terms come in their order, the current one flagged.
     */
    private Object subjectList(Call call) {
        Map<String, Object> pkg = order(call);
        int stuId = Store.toInteger(user(call).get("stuId"));
        if (!Store.same(pkg.get("stuId"), stuId)) {
            throw new ApiError("403", "无权查看该订单");
        }
        Map<String, Object> vip = vipOrder(pkg.get("ordDetailId"));
        Map<String, Object> passed = vip.get("passed") instanceof Map ? castMap(vip.get("passed")) : Map.of();
        LocalDate today = LocalDate.now();
        List<Object> terms = new ArrayList<>();
        List<Object> all = new ArrayList<>();
        int total = 0;
        for (Map<String, Object> term : Store.maps(vip, "terms")) {
            boolean ahead = date(term.get("termStart")).isAfter(today);
            boolean over = date(term.get("termEnd")).isBefore(today);
            List<Object> subjects = new ArrayList<>();
            for (Object subjectId : Store.list(term, "subjects")) {
                total++;
                Map<String, Object> subject = store.subject(subjectId);
                Object score = passed.get(String.valueOf(subjectId));
                int status = score != null ? 3 : ahead ? 0 : over ? 2 : 1;
                List<Map<String, Object>> lessons = Store.filter(store.lessons, "subjectId", subjectId);
                int attended = 0;
                for (Map<String, Object> lesson : lessons) {
                    attended += store.joins.contains(stuId + "#" + lesson.get("teachUnitId") + "#1") ? 1 : 0;
                }
                Map<String, Object> row = Store.obj("subjectId", subjectId, "subjectName", subject.get("subjectName"),
                        "attendLessonCount", attended, "totalLessonCountOfAll", lessons.size(),
                        "beginDate", term.get("termStart"), "endDate", term.get("termEnd"),
                        "hasExamPlan", arrangedSession(pkg, subjectId) != null ? 1 : 0, "subjectStatus", status,
                        "examTime", arrangedSession(pkg, subjectId) == null ? "" : arrangedSession(pkg, subjectId).get("examTime"),
                        "score", score == null ? 0 : Store.toInteger(score));
                subjects.add(row);
                all.add(row);
            }
            terms.add(Store.obj("term", term.get("term"), "termCode", term.get("termCode"), "termStart", term.get("termStart"),
                    "termEnd", term.get("termEnd"), "currentTerm", !ahead && !over ? 1 : 0, "subjectDTOList", subjects));
        }
        return Store.obj("passSubjectCount", passed.size(), "totalSubjectCount", total, "termDesp", vip.get("termDesp"),
                "packageHasExamPlan", pkg.get("provinceId") != null ? 1 : 0, "termSubject", terms, "subjectList", all);
    }

    /** What a subject's lessons offer to download: a held lesson's replay (and its sound), and its handouts. */
    private Object allAttachments(Call call) {
        user(call);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> lesson : Store.filter(store.lessons, "subjectId", call.integer("subjectId"))) {
            Integer day = "now".equals(lesson.get("day")) ? Integer.valueOf(0) : Store.toInteger(lesson.get("day"));
            if (day == null || day > 0) {
                continue;
            }
            List<Object> files = new ArrayList<>();
            for (Map<String, Object> file : Store.maps(lesson, "attachments")) {
                files.add(Store.obj("coursePdfId", file.get("id"), "coursePdfName", file.get("name"), "fileSize", file.get("size"),
                        "coursePdfUrL", "/" + file.get("id"), "teachUnitId", lesson.get("teachUnitId")));
            }
            rows.add(Store.obj("id", lesson.get("teachUnitId"), "teachUnitName", lesson.get("teachUnitName"),
                    "attendClassDate", LocalDate.now().plusDays(day).toString(),
                    "attendClassTime", CourseService.start(lesson).toLocalTime() + "-" + CourseService.end(lesson).toLocalTime(),
                    "courseLiveStatus", day < 0 ? 4 : 1, "replayState", day < 0 ? 1 : 0, "liveProvider", lesson.get("liveProvider"),
                    "playWebcastId", lesson.get("playWebcastId"), "courseOnShowId", lesson.get("courseOnShowId"),
                    "audioURL", "", "attachmentList", files, "attachmentForMakeUp", Map.of()));
        }
        return Store.obj("data", rows);
    }

    /** A package's files to download: the attachments of its subjects' lessons, served under /web/files/. */
    private Object packageFiles(Call call) {
        Map<String, Object> user = user(call);
        Map<String, Object> pkg = null;
        for (Map<String, Object> mine : packagesOf(user)) {
            pkg = Store.same(mine.get("packageId"), call.integer("packageId")) ? mine : pkg;
        }
        if (pkg == null) {
            throw new ApiError("404", "课程包不存在");
        }
        List<Object> files = new ArrayList<>();
        for (Map<String, Object> lesson : lessonsOf(pkg)) {
            for (Map<String, Object> file : Store.maps(lesson, "attachments")) {
                String name = String.valueOf(file.get("name"));
                Integer day = Store.toInteger(lesson.get("day"));
                files.add(Store.obj("bundleId", file.get("id"), "bundleName", name, "fileName", name,
                        "filePath", call.baseUrl + "/web/files/" + java.net.URLEncoder.encode(file.get("id") + "-" + name,
                                java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20"),
                        "createTime", LocalDate.now().plusDays(day == null ? 0 : day).toString(), "dsc", lesson.get("teachUnitName")));
            }
        }
        return files;
    }

    /** The old subject page's terms of an order, the one on now marked current. */
    private Object termList(Map<String, Object> pkg) {
        LocalDate today = LocalDate.now();
        List<Object> terms = new ArrayList<>();
        for (Map<String, Object> term : Store.maps(vipOrder(pkg.get("ordDetailId")), "terms")) {
            boolean now = !date(term.get("termStart")).isAfter(today) && !date(term.get("termEnd")).isBefore(today);
            terms.add(Store.obj("termNum", term.get("term"), "termCode", term.get("termCode"), "termStart", term.get("termStart"),
                    "termEnd", term.get("termEnd"), "currentTerm", now ? 1 : 0));
        }
        return Store.obj("termList", terms);
    }

    /**
     * The old subject page's subjects of the term between beginDate and endDate (all terms without them): the
     * student's lessons attended of those begun, homework handed in, and the subject's mock exams (none kept as taken).
     */
    private Object termSubjects(Call call) {
        Map<String, Object> user = user(call);
        Map<String, Object> pkg = order(call);
        if (!Store.same(pkg.get("stuId"), user.get("stuId"))) {
            throw new ApiError("403", "无权查看该订单");
        }
        String begin = call.has("beginDate") ? call.string("beginDate") : null;
        List<Object> subjects = new ArrayList<>();
        for (Map<String, Object> term : Store.maps(vipOrder(pkg.get("ordDetailId")), "terms")) {
            if (begin != null && !begin.equals(String.valueOf(term.get("termStart")))) {
                continue;
            }
            for (Object subjectId : Store.list(term, "subjects")) {
                int begun = 0, attended = 0, works = 0, done = 0;
                List<Map<String, Object>> lessons = Store.filter(store.lessons, "subjectId", subjectId);
                for (Map<String, Object> lesson : lessons) {
                    Integer day = Store.toInteger(lesson.get("day"));
                    begun += day == null || day <= 0 ? 1 : 0;
                    attended += store.joins.contains(Store.toInteger(user.get("stuId")) + "#" + lesson.get("teachUnitId") + "#1") ? 1 : 0;
                    Map<String, Object> paper = homework(lesson);
                    Map<String, Object> work = paper == null ? null : workPaper(userId(user), paper, false);
                    works += paper == null ? 0 : 1;
                    done += work != null && complete(work) ? 1 : 0;
                }
                subjects.add(Store.obj("subjectId", subjectId, "subjectName", store.subject(subjectId).get("subjectName"),
                        "attendLessonCount", attended, "totalLessonCountOfStarted", begun, "totalLessonCountOfAll", lessons.size(),
                        "completedWorkCount", done, "totalWorkCount", works, "participateMockExamCount", 0,
                        "totalMockExamCount", Store.filter(mockExams, "subjectId", subjectId).size(),
                        "beginDate", term.get("termStart"), "endDate", term.get("termEnd")));
            }
        }
        return Store.obj("subjectList", subjects);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    /**
     * A subject's lessons (courseLiveStatus 5 before the day, 1 on it, 4 afterwards with the replay)
     * and the package's mock exams of the subject, with the student's attendance and homework.
     */
    private Object teachUnits(Call call, boolean vipHost) {
        Map<String, Object> user = user(call);
        int subjectId = call.integer("subjectId");
        int stuId = Store.toInteger(user.get("stuId"));
        List<Object> rows = new ArrayList<>();
        int attended = 0;
        int lessons = 0;
        for (Map<String, Object> lesson : Store.filter(store.lessons, "subjectId", subjectId)) {
            lessons++;
            Object day = lesson.get("day");
            int offset = Store.toInteger(day) == null ? 0 : Store.toInteger(day);
            LocalDate on = LocalDate.now().plusDays(offset);
            // before the day: 5 on the VIP host, 0 on mobile_uc (the old package page)
            int status = offset > 0 ? (vipHost ? 5 : 0) : offset == 0 ? 1 : 4;
            boolean attend = store.joins.contains(stuId + "#" + lesson.get("teachUnitId") + "#1");
            attended += attend ? 1 : 0;
            Map<String, Object> paper = homework(lesson);
            Map<String, Object> work = paper == null ? null : workPaper(userId(user), paper, false);
            rows.add(Store.obj("type", "lesson", "id", lesson.get("teachUnitId"), "teachUnitId", lesson.get("teachUnitId"),
                    "teachUnitName", lesson.get("teachUnitName"), "productionName", lesson.get("teachUnitName"),
                    "attendClassDate", on.toString(), "attendClassTime", CourseService.start(lesson).toLocalTime() + "-" + CourseService.end(lesson).toLocalTime(),
                    "attendClassTeacher", lesson.get("teacher"), "teacherId", lesson.get("teacherId"), "teacherAvatar", "",
                    "courseLiveStatus", status, "isAttend", attend, "liveProvider", lesson.get("liveProvider"),
                    "courseOnShowId", lesson.get("courseOnShowId"), "playWebcastId", lesson.get("playWebcastId"),
                    "quizzesGroupId", lesson.get("quizzesGroupId"), "homeworkId", lesson.get("homework"),
                    "isWorkFinished", work != null && complete(work), "hasAttachment", lesson.get("attachments") != null,
                    "replayState", status == 4 ? 1 : 0, "ordDetailId", call.optInteger("orderDetailId"),
                    "isTraining", 0, "audioURL", "", "attachments", List.of(), "attachmentForMakeUp", Map.of()));
        }
        for (Map<String, Object> exam : Store.filter(mockExams, "subjectId", subjectId)) {
            rows.add(mockRow(exam, call.optInteger("orderDetailId")));
        }
        int rate = lessons == 0 ? 0 : attended * 100 / lessons;
        return Store.obj("currentDate", LocalDate.now().toString(), "data", rows,
                "studyAdvice", rate >= 80 ? "1" : "0", "predictScore", (40 + rate / 2) + ".0", "attendanceRate", rate + "%");
    }

    private Map<String, Object> mockRow(Map<String, Object> exam, Object ordDetailId) {
        LocalDate start = date(exam.get("start"));
        LocalDate end = date(exam.get("end"));
        LocalDate today = LocalDate.now();
        String status = start.isAfter(today) ? "NOT_START" : end.isBefore(today) ? "NOT_ATTEND_EXAM_END" : "NOT_ATTEND";
        // seconds to the start (not started) or to the end (on now), as the rows' countdowns read them
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        long leftTime = status.equals("NOT_START") ? java.time.Duration.between(now, start.atTime(9, 0)).getSeconds()
                : status.equals("NOT_ATTEND") ? java.time.Duration.between(now, end.atTime(21, 0)).getSeconds() : 0;
        return Store.obj("leftTime", leftTime, "type", "mock", "mockExamId", exam.get("examId"), "examId", exam.get("examId"),
                "mockExamName", exam.get("examName"), "examName", exam.get("examName"), "subjectId", exam.get("subjectId"),
                "examStartTime", start + " 09:00:00", "examEndTime", end + " 21:00:00", "startTime", start + " 09:00:00", "endTime", end + " 21:00:00",
                "statusCode", status, "studentExamStatus", status, "examUrl", exam.get("examUrl"), "paperId", exam.get("paperId"),
                "paperIdSource", "new", "exerciseExamId", exam.get("examId"), "exercisePaperId", exam.get("paperId"), "questionAmount", exam.get("questionAmount"),
                "leftDay", Math.max(0, today.until(start).getDays()), "ordDetailId", ordDetailId);
    }

    /** The package mock exams of the enterprise server, a page at a time: {isSuccess, errorMsg, data}. */
    void handleEnterprise(HttpExchange exchange, Call call) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        synchronized (store) {
            Integer ordDetailId = Store.toInteger(call.fields.get("ordDetailId"));
            Map<String, Object> pkg = ordDetailId == null ? null : Store.find(store.packages, "ordDetailId", ordDetailId);
            if (!call.path.equals("/rest/mockExam/queryStudentExamList") || pkg == null) {
                envelope.put("isSuccess", false);
                envelope.put("errorMsg", pkg == null ? "订单不存在" : "no such endpoint " + call.path);
            } else {
                int pageNo = Math.max(1, Store.toInteger(call.fields.getOrDefault("pageNo", "1")));
                int pageSize = Math.max(1, Store.toInteger(call.fields.getOrDefault("pageSize", "10")));
                List<Object> rows = new ArrayList<>();
                for (Object subjectId : Store.list(pkg, "subjects")) {
                    for (Map<String, Object> exam : Store.filter(mockExams, "subjectId", subjectId)) {
                        Map<String, Object> row = mockRow(exam, ordDetailId);
                        row.put("subjectName", store.subject(subjectId).get("subjectName"));
                        rows.add(row);
                    }
                }
                List<Object> page = rows.subList(Math.min(rows.size(), (pageNo - 1) * pageSize), Math.min(rows.size(), pageNo * pageSize));
                envelope.put("isSuccess", true);
                envelope.put("data", Store.obj("pageNo", pageNo, "pageSize", pageSize, "total", rows.size(), "rows", page));
            }
        }
        System.out.println("[stub-server] " + call.method + " /" + call.key + call.path + " " + Json.write(call.fields) + " -> " + envelope.get("isSuccess"));
        StubServer.send(exchange, 200, "application/json; charset=utf-8", Json.write(envelope));
    }

    // ---- exam plan ----

    private Map<String, Object> plan(Map<String, Object> pkg) {
        return pkg.get("provinceId") == null ? null : Store.find(store.examPlans, "provinceId", pkg.get("provinceId"));
    }

    /** The session of the plan in which the package has the subject arranged, or null. */
    private Map<String, Object> arrangedSession(Map<String, Object> pkg, Object subjectId) {
        Map<String, Object> plan = plan(pkg);
        if (plan == null) {
            return null;
        }
        for (Map<String, Object> chosen : Store.maps(pkg, "arranged")) {
            if (Store.same(chosen.get("subjectId"), subjectId)) {
                for (Map<String, Object> session : Store.maps(plan, "sessions")) {
                    if (Store.find(Store.maps(session, "arrs"), "examArrId", chosen.get("examArrId")) != null) {
                        return session;
                    }
                }
            }
        }
        return null;
    }

    private Map<String, Object> session(Map<String, Object> pkg, String examTime, String period) {
        Map<String, Object> plan = plan(pkg);
        if (plan != null) {
            for (Map<String, Object> session : Store.maps(plan, "sessions")) {
                if (session.get("examTime").equals(examTime) && session.get("period").equals(period)) {
                    return session;
                }
            }
        }
        throw new ApiError("404", "考试场次不存在");
    }

    /** The package's subjects that the session offers and that are not taken in another session. */
    private List<Map<String, Object>> options(Map<String, Object> pkg, Map<String, Object> session) {
        List<Map<String, Object>> options = new ArrayList<>();
        for (Map<String, Object> arr : Store.maps(session, "arrs")) {
            Object subjectId = arr.get("subjectId");
            Map<String, Object> taken = arrangedSession(pkg, subjectId);
            if (Store.list(pkg, "subjects").stream().anyMatch(s -> Store.same(s, subjectId)) && (taken == null || taken == session)) {
                options.add(arr);
            }
        }
        return options;
    }

    /** The session's arrangement that the package has chosen (one subject in this slot), or null. */
    private Map<String, Object> chosenIn(Map<String, Object> pkg, Map<String, Object> session) {
        for (Map<String, Object> arr : Store.maps(session, "arrs")) {
            if (Store.find(Store.maps(pkg, "arranged"), "examArrId", arr.get("examArrId")) != null) {
                return arr;
            }
        }
        return null;
    }

    /** The exam days of the package's province, each with its morning and afternoon subject. */
    private Object examArrangement(Map<String, Object> pkg) {
        Map<String, Object> plan = plan(pkg);
        Map<String, Object> province = Store.find(store.provinces, "provinceId", pkg.get("provinceId"));
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        if (plan != null) {
            for (Map<String, Object> session : Store.maps(plan, "sessions")) {
                if (options(pkg, session).isEmpty() && chosenIn(pkg, session) == null) {
                    continue;
                }
                String examTime = String.valueOf(session.get("examTime"));
                Map<String, Object> day = days.computeIfAbsent(examTime, t -> Store.obj("examArrId", Store.maps(session, "arrs").get(0).get("examArrId"),
                        "examTime", t, "subjectArrangeDTOs", new ArrayList<>()));
                Map<String, Object> chosen = chosenIn(pkg, session);
                boolean other = options(pkg, session).size() > (chosen == null ? 0 : 1);
                Store.list(day, "subjectArrangeDTOs").add(Store.obj("period", session.get("period"),
                        "subjectId", chosen == null ? 0 : chosen.get("subjectId"),
                        "subjectName", chosen == null ? "" : store.subject(chosen.get("subjectId")).get("subjectName"),
                        "isChangeable", chosen == null || other ? 1 : 0, "title", "无法更改",
                        "reason", "本场次没有其他可选科目，如需调整请联系班主任"));
            }
        }
        int changes = Store.toInteger(pkg.getOrDefault("provinceChangeCount", 0));
        return Store.obj("provinceId", pkg.get("provinceId"), "provinceName", province == null ? "" : province.get("provinceName"),
                "provinceModifiableNumber", Math.max(0, 1 - changes), "examSubjectArrangeDTOs", new ArrayList<>(days.values()));
    }

    /** One change of province a package; it drops the arranged subjects. */
    private Object changeProvince(Call call) {
        Map<String, Object> pkg = order(call);
        Map<String, Object> province = Store.find(store.provinces, "provinceId", call.integer("provinceId"));
        if (province == null) {
            return new Reply(0, null, Map.of("rsdesp", "该省份暂未开放报考"));
        }
        if (!Store.same(pkg.get("provinceId"), province.get("provinceId"))) {
            int changes = Store.toInteger(pkg.getOrDefault("provinceChangeCount", 0));
            if (pkg.get("provinceId") != null && changes >= 1) {
                throw new ApiError("1107", "本学期变更机会已用尽");
            }
            pkg.put("provinceChangeCount", pkg.get("provinceId") == null ? changes : changes + 1);
            pkg.put("provinceId", province.get("provinceId"));
            pkg.put("arranged", new ArrayList<>());
        }
        return examArrangement(pkg);
    }

    private Object optionalSubjects(Call call) {
        Map<String, Object> pkg = order(call);
        Map<String, Object> session = session(pkg, call.string("examTime"), call.string("period"));
        Map<String, Object> chosen = chosenIn(pkg, session);
        boolean am = "am".equals(session.get("period"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> arr : options(pkg, session)) {
            if (arr != chosen) {
                list.add(Store.obj("subjectId", arr.get("subjectId"), "subjectName", store.subject(arr.get("subjectId")).get("subjectName"),
                        "startTime", am ? "09:00" : "14:30", "endTime", am ? "11:30" : "17:00", "message", arr.get("allotDetail")));
            }
        }
        return Store.obj("ordDetailId", pkg.get("ordDetailId"), "examPlanId", plan(pkg).get("examPlanId"),
                "examTime", session.get("examTime"), "period", session.get("period"),
                "modifyNumber", Store.toInteger(pkg.getOrDefault("subjectChangeCount", 0)), "stuExamArrOptionalDTO", list);
    }

    @SuppressWarnings("unchecked")
    private Object changeSubject(Call call) {
        Map<String, Object> pkg = order(call);
        Map<String, Object> session = session(pkg, call.string("examTime"), call.string("period"));
        Map<String, Object> arr = null;
        for (Map<String, Object> option : options(pkg, session)) {
            arr = Store.same(option.get("subjectId"), call.integer("subjectId")) ? option : arr;
        }
        if (arr == null) {
            throw new ApiError("1105", "该科目不能安排在本场次");
        }
        Map<String, Object> chosen = chosenIn(pkg, session);
        List<Map<String, Object>> arranged = new ArrayList<>(Store.maps(pkg, "arranged"));
        arranged.removeIf(a -> chosen != null && Store.same(a.get("subjectId"), chosen.get("subjectId")));
        List<Object> roundIds = new ArrayList<>();
        for (Map<String, Object> round : (List<Map<String, Object>>) Store.list(arr, "roundGroups").get(0)) {
            roundIds.add(round.get("roundId"));
        }
        arranged.add(Store.obj("examArrId", arr.get("examArrId"), "subjectId", arr.get("subjectId"), "roundIds", roundIds));
        pkg.put("arranged", arranged);
        pkg.put("subjectChangeCount", Store.toInteger(pkg.getOrDefault("subjectChangeCount", 0)) + 1);
        return examArrangement(pkg);
    }

    // ---- transcript (QYJ) ----

    private List<Map<String, Object>> ticketsOf(Map<String, Object> user) {
        return Store.filter(tickets, "userId", user.get("userId"));
    }

    /** rs -1: the student has no self-study package. */
    private Object stuInfo(Call call) {
        Map<String, Object> user = user(call);
        List<Object> packageList = new ArrayList<>();
        List<Object> ticketList = new ArrayList<>();
        Map<String, Object> certNo = null;
        for (Map<String, Object> pkg : packagesOf(user)) {
            if (!Store.same(pkg.get("packageType"), 1) || pkg.get("provinceId") == null) {
                continue;
            }
            Map<String, Object> province = Store.find(store.provinces, "provinceId", pkg.get("provinceId"));
            packageList.add(Store.obj("provinceId", pkg.get("provinceId"), "provinceName", province.get("provinceName"),
                    "packageId", pkg.get("packageId"), "packageName", pkg.get("packageName"),
                    "ticketIdFlag", province.get("ticketFlag"), "pwdFlag", province.get("pwdFlag"), "ticketIdLength", 12));
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> ticket : Store.filter(ticketsOf(user), "packageId", pkg.get("packageId"))) {
                ids.add(ticket.get("ticketId"));
                certNo = Store.find(registry, "ticketId", ticket.get("ticketId"));
            }
            if (!ids.isEmpty()) {
                ticketList.add(Store.obj("packageId", pkg.get("packageId"), "packageTicketList", ids));
            }
        }
        if (packageList.isEmpty()) {
            return new Reply(-1, null);
        }
        return Store.obj("ticketFlag", ticketList.isEmpty() ? 0 : 1, "userName", user.get("nickname"),
                "certNo", certNo == null ? "" : certNo.get("certNo"), "packageList", packageList, "ticketList", ticketList);
    }

    /**
     * status 1 with the scores of the newest exam as current and the older ones as history, 2 when
     * the register has no such ticket, 3 before any score is out, 4 where the province has no score
     * service.
     */
    private Object scores(Call call) {
        Map<String, Object> user = user(call);
        String ticketId = call.string("ticketId");
        Map<String, Object> pkg = Store.find(packagesOf(user), "packageId", call.integer("packageId"));
        Map<String, Object> province = pkg == null ? null : Store.find(store.provinces, "provinceId", pkg.get("provinceId"));
        Map<String, Object> entry = Store.find(registry, "ticketId", ticketId);
        int status = province == null || Store.same(province.get("ticketFlag"), 0) ? 4
                : entry == null ? 2 : Store.maps(entry, "scores").isEmpty() ? 3 : 1;
        List<Object> current = new ArrayList<>();
        Map<Integer, List<Object>> history = new LinkedHashMap<>();
        if (status == 1) {
            int newest = 0;
            for (Map<String, Object> score : Store.maps(entry, "scores")) {
                newest = Math.max(newest, Store.toInteger(score.get("examDate")));
            }
            for (Map<String, Object> score : Store.maps(entry, "scores")) {
                int examDate = Store.toInteger(score.get("examDate"));
                Map<String, Object> row = Store.obj("examName", score.get("examName"), "score", score.get("score"), "examDate", examDate);
                if (examDate == newest) {
                    current.add(row);
                } else {
                    history.computeIfAbsent(examDate, d -> new ArrayList<>()).add(row);
                }
            }
        }
        List<Object> historyList = new ArrayList<>();
        history.forEach((examDate, rows) -> historyList.add(Store.obj("examDate", examDate, "scoreList", rows)));
        return Store.obj("status", status, "userName", entry == null ? user.get("nickname") : entry.get("userName"),
                "ticketId", ticketId, "currentScoreList", current, "historyScoreList", historyList);
    }

    private Object ticketInfo(Call call) {
        Map<String, Object> user = user(call);
        Map<String, Object> ticket = Store.find(ticketsOf(user), "ticketId", call.string("ticketId"));
        if (ticket == null) {
            throw new ApiError("404", "准考证不存在");
        }
        Map<String, Object> entry = Store.find(registry, "ticketId", ticket.get("ticketId"));
        Map<String, Object> pkg = Store.find(packagesOf(user), "packageId", ticket.get("packageId"));
        Map<String, Object> province = Store.find(store.provinces, "provinceId", pkg.get("provinceId"));
        return Store.obj("ticketId", ticket.get("ticketId"), "provinceName", province.get("provinceName"),
                "userName", entry == null ? "" : entry.get("userName"), "certNo", entry == null ? "" : entry.get("certNo"),
                "pwd", entry == null ? "" : entry.get("pwd"));
    }

    /**
     * checkFlag 1 checks the details against the register: rs -1 when they differ, so the student
     * confirms them; checkFlag 0 keeps them as confirmed. A ticket number of the wrong length is
     * refused (rs 0). oldTicketId names the ticket that the new one replaces.
     */
    private Object saveTicket(Call call) {
        Map<String, Object> user = user(call);
        String ticketId = call.string("ticketId");
        Map<String, Object> pkg = Store.find(packagesOf(user), "packageId", call.integer("packageId"));
        if (pkg == null || ticketId == null || !ticketId.matches("\\d{12}")) {
            return new Reply(0, null);
        }
        Map<String, Object> entry = Store.find(registry, "ticketId", ticketId);
        boolean matches = entry != null && Store.same(entry.get("userName"), call.string("userName"))
                && (!call.has("certNo") || Store.same(entry.get("certNo"), call.string("certNo")))
                && (!call.has("pwd") || Store.same(entry.get("pwd"), call.string("pwd")));
        if (Store.same(call.optInteger("checkFlag"), 1) && !matches) {
            return new Reply(-1, null);
        }
        if (call.has("oldTicketId")) {
            tickets.removeIf(t -> Store.same(t.get("userId"), user.get("userId")) && Store.same(t.get("ticketId"), call.string("oldTicketId")));
        }
        tickets.removeIf(t -> Store.same(t.get("userId"), user.get("userId")) && Store.same(t.get("ticketId"), ticketId));
        tickets.add(Store.obj("userId", user.get("userId"), "packageId", pkg.get("packageId"), "ticketId", ticketId));
        return null;
    }

    private Object deleteTicket(Call call) {
        Map<String, Object> user = user(call);
        String ticketId = call.string("ticketId");
        boolean removed = tickets.removeIf(t -> Store.same(t.get("userId"), user.get("userId")) && Store.same(t.get("ticketId"), ticketId));
        return removed ? null : new Reply(0, null);
    }

    private Object rankInfo(Call call) {
        Map<String, Object> user = user(call);
        int stuId = Store.toInteger(user.get("stuId"));
        int count = 0;
        int minutes = 0;
        for (Map<String, Object> pkg : packagesOf(user)) {
            for (Map<String, Object> lesson : lessonsOf(pkg)) {
                if (store.joins.contains(stuId + "#" + lesson.get("teachUnitId") + "#1")) {
                    count++;
                    minutes += lessonMinutes(lesson);
                }
            }
        }
        return Store.obj("attendCount", count, "attendTime", minutes, "questionCount", answered(userId(user), null).size());
    }

    private static int lessonMinutes(Map<String, Object> lesson) {
        String[] begin = String.valueOf(lesson.get("begin")).split(":");
        String[] end = String.valueOf(lesson.get("end")).split(":");
        return Integer.parseInt(end[0]) * 60 + Integer.parseInt(end[1]) - Integer.parseInt(begin[0]) * 60 - Integer.parseInt(begin[1]);
    }

    // ---- study report ----

    private List<Map<String, Object>> nodes(Object subjectId) {
        List<Map<String, Object>> nodes = new ArrayList<>();
        for (Map<String, Object> first : Store.filter(store.chapters, "subjectId", subjectId)) {
            for (Map<String, Object> section : Store.maps(first, "sections")) {
                for (Map<String, Object> node : Store.maps(section, "nodes")) {
                    nodes.add(node);
                }
            }
        }
        return nodes;
    }

    /** 2 very high, 1 high, 0 middle frequency, by the node's place in its subject. */
    private static int frequentness(int index) {
        return 2 - index % 3;
    }

    private Map<String, Object> subjectOfTree(int knowledgeTreeId) {
        Map<String, Object> subject = Store.find(store.subjects, "knowledgeTreeId", knowledgeTreeId);
        if (subject == null) {
            throw new ApiError("404", "知识树不存在");
        }
        return subject;
    }

    /** A node is mastered once every one of its questions was last answered right. */
    private boolean mastered(int userId, Map<String, Object> node) {
        for (Object questionId : Store.list(node, "questions")) {
            Map<String, Object> answer = answers.get(userId + "#" + questionId);
            if (answer == null || !Boolean.TRUE.equals(answer.get("right"))) {
                return false;
            }
        }
        return true;
    }

    private boolean practised(int userId, Map<String, Object> node) {
        return Store.list(node, "questions").stream().anyMatch(q -> answers.containsKey(userId + "#" + q));
    }

    private Object studyReport(Call call) {
        Map<String, Object> user = user(call);
        Map<String, Object> pkg = order(call);
        int stuId = Store.toInteger(user.get("stuId"));
        List<Object> terms = new ArrayList<>();
        int minutesAll = 0;
        int doneAll = 0;
        LocalDate today = LocalDate.now();
        for (Map<String, Object> term : Store.maps(vipOrder(pkg.get("ordDetailId")), "terms")) {
            List<Object> subjects = new ArrayList<>();
            for (Object subjectId : Store.list(term, "subjects")) {
                int minutes = 0;
                for (Map<String, Object> lesson : Store.filter(store.lessons, "subjectId", subjectId)) {
                    minutes += store.joins.contains(stuId + "#" + lesson.get("teachUnitId") + "#1") ? lessonMinutes(lesson) : 0;
                }
                int done = answered(userId(user), Store.toInteger(subjectId)).size();
                minutesAll += minutes;
                doneAll += done;
                Map<String, Object> subject = store.subject(subjectId);
                subjects.add(Store.obj("subjectId", subjectId, "subjectName", subject.get("subjectName"), "subjectAttendClassTime", minutes,
                        "subjectDoneQuestionNum", done, "accessFlag", nodes(subjectId).isEmpty() ? 0 : 1,
                        "knowledgeTreeId", subject.get("knowledgeTreeId")));
            }
            boolean current = !date(term.get("termStart")).isAfter(today) && !date(term.get("termEnd")).isBefore(today);
            terms.add(Store.obj("currentTermFlag", current ? 1 : 0, "subjectList", subjects));
        }
        return Store.obj("statusCode", "SUCCESS", "packageAttendClassTime", minutesAll, "packageDoneQuestionNum", doneAll, "termList", terms);
    }

    /** rs -1 until the student has answered a question of the subject. */
    private Object subjectAnalysis(Call call) {
        Map<String, Object> user = user(call);
        int userId = userId(user);
        int subjectId = call.integer("subjectId");
        Map<String, Object> subject = store.subject(subjectId);
        List<String> done = answered(userId, subjectId);
        if (subject == null || done.isEmpty()) {
            return new Reply(-1, null);
        }
        int right = 0;
        for (String key : done) {
            right += Boolean.TRUE.equals(answers.get(key).get("right")) ? 1 : 0;
        }
        List<Map<String, Object>> nodes = nodes(subjectId);
        int[] all = new int[3];
        int[] practised = new int[3];
        int[] mastered = new int[3];
        int masteredAll = 0;
        for (int i = 0; i < nodes.size(); i++) {
            int f = frequentness(i);
            all[f]++;
            practised[f] += practised(userId, nodes.get(i)) ? 1 : 0;
            boolean m = mastered(userId, nodes.get(i));
            mastered[f] += m ? 1 : 0;
            masteredAll += m ? 1 : 0;
        }
        int correctRate = right * 100 / done.size();
        int masteryRate = nodes.isEmpty() ? 0 : masteredAll * 100 / nodes.size();
        int stuId = Store.toInteger(user.get("stuId"));
        int minutes = 0;
        for (Map<String, Object> lesson : Store.filter(store.lessons, "subjectId", subjectId)) {
            minutes += store.joins.contains(stuId + "#" + lesson.get("teachUnitId") + "#1") ? lessonMinutes(lesson) : 0;
        }
        return Store.obj("subjectAttendClassTime", minutes, "subjectDoneQuestionNum", done.size(), "lastKnowledgeNodeNum", nodes.size(),
                "veryTopFrequentnessNum", all[2], "masteryVeryTopFrequentnessNum", mastered[2], "doneVeryTopFrequentnessNum", practised[2],
                "topFrequentnessNum", all[1], "masteryTopFrequentnessNum", mastered[1], "doneTopFrequentnessNum", practised[1],
                "midFrequentnessNum", all[0], "masteryMidFrequentnessNum", mastered[0], "doneMidFrequentnessNum", practised[0],
                "avgStudyTime", 90, "avgDoneQuestionNum", 6, "avgCorrectRate", 60, "correctRate", correctRate,
                "masteryNum", masteredAll, "masteryRate", masteryRate, "unMasteryNum", nodes.size() - masteredAll,
                "knowledgeNodeScore", masteryRate, "rank", Math.min(99, correctRate * 9 / 10), "knowledgeTreeId", subject.get("knowledgeTreeId"),
                "studyAdvise", correctRate >= 60 ? "正确率不错，继续攻克未掌握的高频考点" : "正确率偏低，先回看讲解再做题");
    }

    /**
     * The not yet mastered nodes (masteryStatus given: those of that state, 1 mastered) of one
     * frequency, under their first-level node with the score that mastering them would add.
     */
    private Object quickIncrease(Call call, Integer masteryStatus) {
        int userId = userId(user(call));
        Map<String, Object> subject = subjectOfTree(call.integer("knowledgeTreeId"));
        Integer frequentness = call.optInteger("frequentness");
        List<Object> list = new ArrayList<>();
        int index = 0;
        for (Map<String, Object> first : Store.filter(store.chapters, "subjectId", subject.get("subjectId"))) {
            List<Object> last = new ArrayList<>();
            int score = 0;
            for (Map<String, Object> section : Store.maps(first, "sections")) {
                for (Map<String, Object> node : Store.maps(section, "nodes")) {
                    int f = frequentness(index++);
                    boolean m = mastered(userId, node);
                    if ((frequentness == null || f == frequentness) && (masteryStatus == null ? !m : m == (masteryStatus == 1))) {
                        int nodeScore = 0;
                        for (Object q : Store.list(node, "questions")) {
                            nodeScore += Store.toInteger(store.question(q).get("score"));
                        }
                        score += m ? 0 : nodeScore;
                        last.add(Store.obj("lastLevelNodeId", node.get("lastLevelNodeId"), "lastLevelNodeName", node.get("name"),
                                "lastLevelNodeMastery", m ? 1 : 0, "lastLevelNodeExamineNum", Store.list(node, "questions").size(),
                                "lastLevelNodeExamineScore", nodeScore));
                    }
                }
            }
            if (!last.isEmpty()) {
                list.add(Store.obj("firstLevelNodeId", first.get("firstLevelNodeId"), "firstLevelNodeName", first.get("name"),
                        "estimateIncreaseScore", score, "lastLevelNodeList", last));
            }
        }
        return list;
    }

    // ---- old question library, favourites and homework (mobile_uc/my_tiku) ----

    private List<Object> subjectQuestions(Object subjectId) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> node : nodes(subjectId)) {
            ids.addAll(Store.list(node, "questions"));
        }
        return ids;
    }

    /** The keys of the student's answers, of one subject or of all. */
    private List<String> answered(int userId, Integer subjectId) {
        List<Object> of = subjectId == null ? null : subjectQuestions(subjectId);
        List<String> keys = new ArrayList<>();
        for (String key : answers.keySet()) {
            String[] parts = key.split("#");
            if (Integer.parseInt(parts[0]) == userId && (of == null || of.stream().anyMatch(q -> Store.same(q, parts[1])))) {
                keys.add(key);
            }
        }
        return keys;
    }

    private List<Object> wrong(int userId, List<Object> questionIds) {
        List<Object> wrong = new ArrayList<>();
        for (Object id : questionIds) {
            Map<String, Object> answer = answers.get(userId + "#" + id);
            if (answer != null && !Boolean.TRUE.equals(answer.get("right")) && !clearedWrong.contains(userId + "#" + id)) {
                wrong.add(id);
            }
        }
        return wrong;
    }

    private Map<String, Object> favorite(int userId, Object questionId) {
        for (Map.Entry<Integer, Map<String, Object>> entry : favorites.entrySet()) {
            if (Store.same(entry.getValue().get("userId"), userId) && Store.same(entry.getValue().get("questionId"), questionId)) {
                return Store.obj("favoriteId", entry.getKey(), "subjectId", entry.getValue().get("subjectId"));
            }
        }
        return null;
    }

    private static String type(Map<String, Object> question) {
        String type = String.valueOf(question.get("type"));
        return type.endsWith("FILL_BLANK") ? "FILLIN_BLANKS" : type.equals("ESSAY") ? "SHORT_ANSWER" : type;
    }

    private static int optionId(Object questionId, int index) {
        return Store.toInteger(questionId) * 10 + index + 1;
    }

    /** The right answer in the app's form: option ids for choices, the blanks' words, or the keywords. */
    private static String key(Map<String, Object> question) {
        StringBuilder key = new StringBuilder();
        String answer = String.valueOf(question.get("answer"));
        switch (type(question)) {
            case "FILLIN_BLANKS":
                for (Map<String, Object> blank : Store.maps(question, "blanks")) {
                    key.append(blank.get("answer")).append("#,#");
                }
                return key.toString();
            case "SHORT_ANSWER":
                return answer;
            default:
                for (int i = 0; i < LETTERS.length; i++) {
                    if (answer.contains(LETTERS[i])) {
                        key.append(optionId(question.get("id"), i)).append(",");
                    }
                }
                return key.toString();
        }
    }

    /**
     * Choices are right when the chosen option ids are the key's; blanks when every blank holds its
     * word (in any order where the order is free); short answers when they name every keyword.
     */
    static boolean right(Map<String, Object> question, String result) {
        if (result == null || result.trim().isEmpty()) {
            return false;
        }
        switch (type(question)) {
            case "FILLIN_BLANKS": {
                List<String> given = new ArrayList<>();
                for (String part : result.split("#,#")) {
                    given.add(part.trim());
                }
                List<Map<String, Object>> blanks = Store.maps(question, "blanks");
                boolean ordered = String.valueOf(question.get("type")).startsWith("ORDER");
                for (int i = 0; i < blanks.size(); i++) {
                    String word = String.valueOf(blanks.get(i).get("answer"));
                    if (ordered ? i >= given.size() || !given.get(i).equals(word) : !given.remove(word)) {
                        return false;
                    }
                }
                return true;
            }
            case "SHORT_ANSWER":
                for (Map<String, Object> point : Store.maps(question, "points")) {
                    if (!result.contains(String.valueOf(point.get("keyword")))) {
                        return false;
                    }
                }
                return true;
            default:
                Set<String> chosen = new LinkedHashSet<>(List.of(result.replace(" ", "").split(",")));
                chosen.remove("");
                Set<String> expected = new LinkedHashSet<>(List.of(key(question).split(",")));
                expected.remove("");
                return chosen.equals(expected);
        }
    }

    /** A question as the old library shows it, with the student's last answer, its result and favourite. */
    private Map<String, Object> questionView(int userId, Object questionId, int userPaperId, Map<String, Object> work) {
        Map<String, Object> question = store.question(questionId);
        Map<String, Object> answer = work != null ? castMapOrNull(castMap(work.get("answers")).get(String.valueOf(questionId)))
                : answers.get(userId + "#" + questionId);
        Map<String, Object> fav = favorite(userId, questionId);
        List<Object> options = new ArrayList<>();
        String type = type(question);
        if (type.equals("FILLIN_BLANKS")) {
            for (Map<String, Object> blank : Store.maps(question, "blanks")) {
                options.add(Store.obj("id", blank.get("id"), "optioncolContent", blank.get("answer")));
            }
        } else if (type.equals("SHORT_ANSWER")) {
            for (Map<String, Object> point : Store.maps(question, "points")) {
                options.add(Store.obj("id", 0, "optioncolContent", point.get("keyword")));
            }
        } else {
            List<Object> texts = Store.list(question, "options");
            for (int i = 0; i < texts.size(); i++) {
                options.add(Store.obj("id", optionId(questionId, i), "optioncolContent", texts.get(i)));
            }
        }
        return Store.obj("userQuestionId", questionId, "questionId", questionId, "userPaperId", userPaperId, "isDisable", 0,
                "fillinBlankSize", Store.maps(question, "blanks").size(), "questionResult", answer == null ? "" : answer.get("result"),
                "title", question.get("content"), "hasMaterial", 0, "isAnswered", answer == null ? -1 : Boolean.TRUE.equals(answer.get("right")) ? 1 : 0,
                "favoriteId", fav == null ? 0 : fav.get("favoriteId"), "isFavorite", fav == null ? 0 : 1, "scoringRulesId", type.equals("SHORT_ANSWER") ? 6 : 0,
                "expertContent", question.get("analysis"), "resultContent", key(question), "questionType", type,
                "examPoint", question.get("node"), "optionList", options);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMapOrNull(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    /** Cards of all the questions and, a page at a time (pageSize 0: all), their details. */
    private Map<String, Object> detailList(int userId, List<Object> questionIds, int userPaperId, Map<String, Object> work, Call call) {
        List<Object> cards = new ArrayList<>();
        List<Object> details = new ArrayList<>();
        for (Object id : questionIds) {
            Map<String, Object> view = questionView(userId, id, userPaperId, work);
            details.add(view);
            cards.add(Store.obj("userQuestionId", id, "questionId", id, "isAnswered", view.get("isAnswered"),
                    "favoriteId", view.get("favoriteId"), "questionType", view.get("questionType")));
        }
        int start = Math.max(0, call.optInteger("startIndex") == null ? 0 : call.optInteger("startIndex"));
        int pageSize = call.optInteger("pageSize") == null || call.optInteger("pageSize") <= 0 ? details.size() : call.optInteger("pageSize");
        List<Object> page = details.subList(Math.min(start, details.size()), Math.min(details.size(), start + pageSize));
        return Store.obj("pageSize", pageSize, "pageNum", 1, "totalNum", questionIds.size(),
                "totalPage", pageSize == 0 ? 0 : (questionIds.size() + pageSize - 1) / pageSize,
                "questionCards", cards, "questionList", new ArrayList<>(page));
    }

    private Map<String, Object> node(Object nodeId) {
        for (Map<String, Object> first : store.chapters) {
            if (Store.same(first.get("firstLevelNodeId"), nodeId)) {
                return first;
            }
            for (Map<String, Object> section : Store.maps(first, "sections")) {
                if (Store.same(section.get("secondLevelNodeId"), nodeId)) {
                    return section;
                }
                for (Map<String, Object> node : Store.maps(section, "nodes")) {
                    if (Store.same(node.get("lastLevelNodeId"), nodeId)) {
                        return node;
                    }
                }
            }
        }
        return null;
    }

    /** The questions under a node of any level, or under a subject's knowledge tree. */
    private List<Object> treeQuestions(Object nodeId) {
        Map<String, Object> subject = Store.find(store.subjects, "knowledgeTreeId", nodeId);
        if (subject != null) {
            return subjectQuestions(subject.get("subjectId"));
        }
        Map<String, Object> node = node(nodeId);
        List<Object> ids = new ArrayList<>();
        if (node != null) {
            if (node.containsKey("questions")) {
                ids.addAll(Store.list(node, "questions"));
            }
            for (Map<String, Object> section : Store.maps(node, "sections")) {
                ids.addAll(treeQuestions(section.get("secondLevelNodeId")));
            }
            for (Map<String, Object> last : Store.maps(node, "nodes")) {
                ids.addAll(Store.list(last, "questions"));
            }
        }
        return ids;
    }

    private Map<String, Object> treeRow(int userId, Object nodeId, Object name, boolean last, boolean onlyWrong) {
        List<Object> ids = treeQuestions(nodeId);
        List<Object> counted = onlyWrong ? wrong(userId, ids) : ids;
        int complete = 0;
        for (Object id : counted) {
            complete += answers.containsKey(userId + "#" + id) ? 1 : 0;
        }
        return Store.obj("nodeId", nodeId, "nodeName", name, "isLastNode", last ? 1 : 0, "totalNum", counted.size(), "completeNum", complete);
    }

    private Map<String, Object> countsOf(int userId, Object subjectId) {
        List<Object> ids = subjectQuestions(subjectId);
        int finished = 0;
        for (Object id : ids) {
            finished += answers.containsKey(userId + "#" + id) ? 1 : 0;
        }
        int favoriteNum = 0;
        for (Map<String, Object> fav : favorites.values()) {
            favoriteNum += Store.same(fav.get("userId"), userId) && Store.same(fav.get("subjectId"), subjectId) ? 1 : 0;
        }
        return Store.obj("subjectId", subjectId, "subjectName", store.subject(subjectId).get("subjectName"), "totalNum", ids.size(),
                "finishedNum", finished, "fastTotalNum", ids.size(), "fastFinishedNum", finished, "falseNum", wrong(userId, ids).size(),
                "favoriteNum", favoriteNum, "testNum", ids.size());
    }

    private Object libraryPackages(Map<String, Object> user) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> pkg : packagesOf(user)) {
            int total = 0;
            int finished = 0;
            for (Object subjectId : Store.list(pkg, "subjects")) {
                Map<String, Object> counts = countsOf(userId(user), subjectId);
                total += Store.toInteger(counts.get("totalNum"));
                finished += Store.toInteger(counts.get("finishedNum"));
            }
            list.add(Store.obj("packageId", pkg.get("packageId"), "packageName", pkg.get("packageName"), "orderDetailId", pkg.get("ordDetailId"),
                    "isOld", 0, "isExpired", expired(pkg), "hasDatum", 0, "stuFinishedCount", finished, "teafinishedCount", total, "totalCount", total));
        }
        return list;
    }

    private Map<String, Object> homework(Map<String, Object> lesson) {
        Object code = lesson.get("homework");
        return code == null ? null : Store.find(store.papers, "paperCode", code);
    }

    /** The student's work paper of a homework paper, handed out on first sight when create is set. */
    private Map<String, Object> workPaper(int userId, Map<String, Object> paper, boolean create) {
        for (Map.Entry<Integer, Map<String, Object>> entry : workPapers.entrySet()) {
            if (Store.same(entry.getValue().get("userId"), userId) && Store.same(entry.getValue().get("paperCode"), paper.get("paperCode"))) {
                return entry.getValue();
            }
        }
        if (!create) {
            return null;
        }
        Map<String, Object> work = Store.obj("userPaperId", nextWorkPaperId++, "userId", userId, "paperCode", paper.get("paperCode"),
                "answers", new LinkedHashMap<String, Object>(), "time", 0);
        workPapers.put(Store.toInteger(work.get("userPaperId")), work);
        return work;
    }

    private boolean complete(Map<String, Object> work) {
        Map<String, Object> paper = Store.find(store.papers, "paperCode", work.get("paperCode"));
        return castMap(work.get("answers")).size() >= Store.list(paper, "questions").size();
    }

    private Map<String, Object> paper(Call call) {
        Map<String, Object> paper = Store.find(store.papers, "paperCode", call.string("paperId"));
        if (paper == null || !"homework".equals(paper.get("kind"))) {
            throw new ApiError("404", "作业不存在");
        }
        return paper;
    }

    private Object tiku(Call call, String action) {
        if (action.equals("retrieveWrongTypeList")) {
            return wrongTypes;
        }
        int userId = userId(user(call));
        switch (action) {
            case "retrieveClassWorkList": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> paper : Store.filter(store.papers, "teachUnitId", call.integer("teachUnitId"))) {
                    if ("homework".equals(paper.get("kind"))) {
                        Map<String, Object> work = workPaper(userId, paper, true);
                        list.add(Store.obj("paperId", paper.get("paperCode"), "paperName", paper.get("paperName"),
                                "workPaperStatusCode", complete(work) ? "COMPLETE" : "NOT COMPLETE", "recordId", work.get("userPaperId")));
                    }
                }
                return list;
            }
            case "retrieveWorkQuestionDetailList": {
                Map<String, Object> paper = paper(call);
                Map<String, Object> work = workPaper(userId, paper, true);
                return detailList(userId, Store.list(paper, "questions"), Store.toInteger(work.get("userPaperId")), work, call);
            }
            case "retrieveAnsweredResultInfo":
                return homeworkResult(userId, paper(call));
            case "confirmMyAnswer":
                return confirm(call, userId);
            case "retrieveQuestionLibraryProgres": {
                Map<String, Object> pkg = order(call);
                int total = 0;
                int finished = 0;
                for (Object subjectId : Store.list(pkg, "subjects")) {
                    Map<String, Object> counts = countsOf(userId, subjectId);
                    total += Store.toInteger(counts.get("totalNum"));
                    finished += Store.toInteger(counts.get("finishedNum"));
                }
                return Store.obj("finishedNum", finished, "totalNum", total);
            }
            case "retrieveQuestionLibraryList": {
                Map<String, Object> pkg = order(call);
                return Store.obj("questionLibs", List.of(Store.obj("questionLibId", pkg.get("ordDetailId"), "questionLibName", pkg.get("packageName") + "题库")));
            }
            case "retrieveSubjectListByLibraryId": {
                Map<String, Object> pkg = Store.find(store.packages, "ordDetailId", call.integer("questionLibId"));
                List<Object> subjects = new ArrayList<>();
                for (Object subjectId : pkg == null ? List.of() : Store.list(pkg, "subjects")) {
                    subjects.add(countsOf(userId, subjectId));
                }
                return Store.obj("subjects", subjects);
            }
            case "retrieveSubjectQuestionCount": {
                List<Object> list = new ArrayList<>();
                for (String id : String.valueOf(call.string("subjectIds")).split(",")) {
                    if (store.subject(id.trim()) != null) {
                        list.add(countsOf(userId, id.trim()));
                    }
                }
                return Store.obj("subjectQuestionCount", list);
            }
            case "retrievePersonalSubjectInfo":
                return countsOf(userId, call.integer("subjectId"));
            case "retrieveFastQuestionDetailList":
                return detailList(userId, subjectQuestions(call.integer("subjectId")), 0, null, call);
            case "retrieveKnowledgeTree":
                return knowledgeTree(call, userId);
            case "retrieveKnowledgeTreeQuestionCount": {
                List<Object> list = new ArrayList<>();
                for (String id : String.valueOf(call.string("knowledgeTreeIds")).split(",")) {
                    if (!id.trim().isEmpty()) {
                        list.add(treeRow(userId, Store.toInteger(id.trim()), "", false, Store.same(call.optInteger("isError"), 1)));
                    }
                }
                return Store.obj("treeQuestionCount", list);
            }
            case "retrieveQuestionDetailList":
                return detailList(userId, treeQuestions(call.integer("knowledgeTreeId")), 0, null, call);
            case "retrieveWrongQuestionDetailList":
                return detailList(userId, wrong(userId, treeQuestions(call.integer("knowledgeTreeId"))), 0, null, call);
            case "retrieveUserQuestionHistory":
                return history(call, userId);
            case "clearUserPaper":
                for (Object id : treeQuestions(call.integer("knowledgeTreeId"))) {
                    answers.remove(userId + "#" + id);
                }
                return Store.obj("stateCode", "success");
            case "addToFavoriteQuestion":
                if (favorite(userId, call.integer("questionId")) == null) {
                    favorites.put(nextFavoriteId++, Store.obj("userId", userId, "questionId", call.integer("questionId"), "subjectId", call.integer("subjectId")));
                }
                return Store.obj("stateCode", "success");
            case "deleteQuestionsFromFavoriteList":
                for (String id : String.valueOf(call.string("favoriteIds")).split(",")) {
                    Map<String, Object> fav = id.trim().isEmpty() ? null : favorites.get(Store.toInteger(id.trim()));
                    if (fav != null && Store.same(fav.get("userId"), userId)) {
                        favorites.remove(Store.toInteger(id.trim()));
                    }
                }
                return Store.obj("stateCode", "success");
            case "deleteQuestionsFromIncorrect":
                clearedWrong.add(userId + "#" + call.integer("questionId"));
                return Store.obj("stateCode", "success");
            case "retrieveFavoriteQuestionList":
                return favoriteList(call, userId);
            case "retrieveFavoriteQuestionTypeList": {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (Map<String, Object> fav : favorites.values()) {
                    if (Store.same(fav.get("userId"), userId) && (!call.has("subjectId") || Store.same(call.optInteger("subjectId"), -1)
                            || Store.same(fav.get("subjectId"), call.optInteger("subjectId")))) {
                        counts.merge(type(store.question(fav.get("questionId"))), 1, Integer::sum);
                    }
                }
                List<Object> types = new ArrayList<>();
                counts.forEach((type, num) -> types.add(Store.obj("questionType", type, "questionNum", num)));
                return Store.obj("typeNum", types.size(), "questionTypeList", types);
            }
            case "confirmWrongQuestionInfo":
                errorReports.add(Store.obj("userId", userId, "questionId", call.integer("questionId"),
                        "wrongTypes", call.string("wrongTypes"), "wrongContent", call.string("wrongContent")));
                return Store.obj("stateCode", "success");
            default:
                throw new ApiError("404", "no such action " + action);
        }
    }

    /**
     * A practice answer (typeCode KNOWLEDGE) or a homework answer (WORK, on the student's work paper;
     * its answerTime adds to the paper's time) is scored; stateCode is "success" when it is right.
     */
    private Object confirm(Call call, int userId) {
        Map<String, Object> question = store.question(call.integer("questionId"));
        if (question == null) {
            throw new ApiError("404", "题目不存在");
        }
        String result = call.string("questionResult");
        boolean right = right(question, result);
        Map<String, Object> answer = Store.obj("result", result == null ? "" : result, "right", right);
        if ("WORK".equals(call.string("typeCode"))) {
            Map<String, Object> work = workPapers.get(call.integer("userPaperId"));
            if (work == null || !Store.same(work.get("userId"), userId)) {
                throw new ApiError("404", "作业不存在");
            }
            castMap(work.get("answers")).put(String.valueOf(question.get("id")), answer);
            work.put("time", Store.toInteger(work.get("time")) + (call.optInteger("answerTime") == null ? 0 : call.optInteger("answerTime")));
        }
        answers.put(userId + "#" + question.get("id"), answer);
        Map<String, Object> top = new LinkedHashMap<>();
        top.put("stateCode", right ? "success" : "error");
        return new Reply(1, Store.obj("isRight", right ? 1 : 0), top);
    }

    /** The student's score on the paper and the ranking of all who handed it in, by right answers then time. */
    private Object homeworkResult(int userId, Map<String, Object> paper) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> work : workPapers.values()) {
            if (Store.same(work.get("paperCode"), paper.get("paperCode")) && complete(work)) {
                int correct = 0;
                for (Object answer : castMap(work.get("answers")).values()) {
                    correct += Boolean.TRUE.equals(castMap(answer).get("right")) ? 1 : 0;
                }
                Map<String, Object> user = Store.find(store.users, "userId", work.get("userId"));
                rows.add(Store.obj("userId", work.get("userId"), "userName", user.get("nickname"), "correctNum", correct, "answeredTime", work.get("time")));
            }
        }
        rows.sort((a, b) -> Store.toInteger(a.get("correctNum")).equals(Store.toInteger(b.get("correctNum")))
                ? Integer.compare(Store.toInteger(a.get("answeredTime")), Store.toInteger(b.get("answeredTime")))
                : Integer.compare(Store.toInteger(b.get("correctNum")), Store.toInteger(a.get("correctNum"))));
        Map<String, Object> mine = null;
        List<Object> rankList = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Map<String, Object> row = rows.get(i);
            boolean me = Store.same(row.get("userId"), userId);
            mine = me ? row : mine;
            rankList.add(Store.obj("rank", i + 1, "isCurrectUser", me ? 1 : 0, "userName", row.get("userName"),
                    "correctNum", row.get("correctNum"), "answeredTime", row.get("answeredTime")));
        }
        if (mine == null) {
            throw new ApiError("409", "作业尚未完成");
        }
        int shortAnswers = 0;
        for (Object id : Store.list(paper, "questions")) {
            shortAnswers += type(store.question(id)).equals("SHORT_ANSWER") ? 1 : 0;
        }
        int beaten = rows.size() <= 1 ? 100 : (rows.size() - 1 - rows.indexOf(mine)) * 100 / (rows.size() - 1);
        return Store.obj("questionCorrect", mine.get("correctNum"), "questionTotal", Store.list(paper, "questions").size(),
                "shortAnswerNum", shortAnswers, "correctLevel", "超过" + beaten + "%的同学", "totalTime", mine.get("answeredTime"), "rankList", rankList);
    }

    private Object knowledgeTree(Call call, int userId) {
        boolean onlyWrong = Store.same(call.optInteger("isError"), 1);
        List<Object> trees = new ArrayList<>();
        Integer nodeId = call.optInteger("knowledgeTreeId");
        if (nodeId == null) {
            for (Map<String, Object> first : Store.filter(store.chapters, "subjectId", call.integer("subjectId"))) {
                trees.add(treeRow(userId, first.get("firstLevelNodeId"), first.get("name"), false, onlyWrong));
            }
        } else {
            Map<String, Object> node = node(nodeId);
            for (Map<String, Object> section : node == null ? List.<Map<String, Object>>of() : Store.maps(node, "sections")) {
                trees.add(treeRow(userId, section.get("secondLevelNodeId"), section.get("name"), false, onlyWrong));
            }
            for (Map<String, Object> last : node == null ? List.<Map<String, Object>>of() : Store.maps(node, "nodes")) {
                trees.add(treeRow(userId, last.get("lastLevelNodeId"), last.get("name"), true, onlyWrong));
            }
        }
        return Store.obj("trees", trees);
    }

    /** Where the student left off in the subject: the first last-level node with an unanswered question. */
    private Object history(Call call, int userId) {
        for (Map<String, Object> first : Store.filter(store.chapters, "subjectId", call.integer("subjectId"))) {
            for (Map<String, Object> section : Store.maps(first, "sections")) {
                for (Map<String, Object> node : Store.maps(section, "nodes")) {
                    for (Object id : Store.list(node, "questions")) {
                        if (!answers.containsKey(userId + "#" + id)) {
                            Map<String, Object> row = treeRow(userId, node.get("lastLevelNodeId"), node.get("name"), true, false);
                            row.put("nodeIds", first.get("firstLevelNodeId") + "," + section.get("secondLevelNodeId") + "," + node.get("lastLevelNodeId"));
                            row.put("questionId", id);
                            row.put("userQuestionId", id);
                            row.put("userPaperId", 0);
                            return row;
                        }
                    }
                }
            }
        }
        throw new ApiError("404", "没有未完成的练习");
    }

    /** Favourites of a subject (-1: all), optionally of one type and containing a search word. */
    private Object favoriteList(Call call, int userId) {
        Integer subjectId = call.optInteger("subjectId");
        String wanted = call.string("questionType");
        String word = call.string("key");
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> fav : favorites.values()) {
            Map<String, Object> question = store.question(fav.get("questionId"));
            if (Store.same(fav.get("userId"), userId) && (subjectId == null || subjectId == -1 || Store.same(fav.get("subjectId"), subjectId))
                    && (wanted == null || wanted.isEmpty() || wanted.equals(type(question)))
                    && (word == null || word.isEmpty() || String.valueOf(question.get("content")).contains(word))) {
                ids.add(fav.get("questionId"));
            }
        }
        return detailList(userId, ids, 0, null, call);
    }
}
