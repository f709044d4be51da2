// Stand-in for the app's servers: the course module's hosts of its player, timetables and free lectures
// (NetEnv keys apihost for mobile_uc, usercenterdomain for mobile_um, communitypath, huantuodomain),
// answered from stub-server/course-video.json and the state that requests change.
package com.zalvarix.comes.stubserver;

import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * A teach unit is on a day relative to today ("now" is a class running at this moment). Its status
 * follows the clock: 0 not yet started, 1 live, 3 recording (a finished class marked so), 4 replay.
 * The student's coin balance, gifts sent, ratings, problem reports, card answers, sign-ups of free
 * classes and public lectures live as long as the server.
 */
final class CourseVideoService implements StubServer.Service {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");
    /** The key NetEnv.getMd5key gives the app for the coin requests' signature. */
    private static final String MD5_KEY = "YOUR_MD5_KEY";

    private final Store store;
    /** The question bank, which holds the quizzes' answer records and the students' coins. */
    private final CourseExamService exams;
    private final List<Map<String, Object>> projects;
    private final List<Map<String, Object>> lessons;
    private final List<Map<String, Object>> mocks;
    private final List<Map<String, Object>> quizzes;
    private final List<Map<String, Object>> gifts;
    private final List<Map<String, Object>> scoreLabels;
    private final List<Map<String, Object>> publicLessons;
    private final List<Map<String, Object>> freeClasses;
    /** "userId#teachUnitId" of each red envelope snatched. */
    private final Set<String> snatched = new HashSet<>();
    /** "userId#teachUnitId" to the student's rating of the class. */
    private final Map<String, Map<String, Object>> ratings = new HashMap<>();
    final List<Map<String, Object>> giftsSent = new ArrayList<>();
    final List<Map<String, Object>> problemReports = new ArrayList<>();
    final List<Map<String, Object>> cardAnswers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    CourseVideoService(Store store, CourseExamService exams) {
        this.store = store;
        this.exams = exams;
        try (InputStream in = CourseVideoService.class.getResourceAsStream("/stub-server/course-video.json")) {
            Map<String, Object> data = (Map<String, Object>) Json.parse(new String(Wire.readAll(in), StandardCharsets.UTF_8));
            projects = Store.maps(data, "projects");
            lessons = Store.maps(data, "lessons");
            mocks = Store.maps(data, "mocks");
            quizzes = Store.maps(data, "quizzes");
            gifts = Store.maps(data, "gifts");
            scoreLabels = Store.maps(data, "scoreLabels");
            publicLessons = Store.maps(data, "publicLessons");
            freeClasses = Store.maps(data, "freeClasses");
        } catch (IOException e) {
            throw new IllegalStateException("stub-server/course-video.json", e);
        }
    }

    @Override
    public Object handle(Call call) {
        synchronized (store) {
            String path = call.path.startsWith("/") ? call.path.substring(1) : call.path;
            switch (call.key + "/" + path) {
                // timetables
                case "apihost/mobile_uc/my_lesson_upgrade/getHaveLessonAndMockDate":
                    return Store.obj("data", classDays(student(call)));
                case "apihost/mobile_uc/my_lesson_upgrade/getLessonAndMockList":
                    return Store.obj("data", lessonsAndMocksOn(call));
                case "apihost/mobile_uc/my_lesson/queryAttendClassDates.action":
                    return new ArrayList<>(lessonDays(student(call), 0).keySet());
                case "apihost/mobile_uc/my_lesson/queryLessonListByDate.action":
                    return lessonsOn(student(call), 0, LocalDate.parse(call.string("queryDate"), DAY));
                case "apihost/mobile_uc/my_lesson/getLessonListByYear":
                    return Store.obj("lessonList", new ArrayList<>(lessonDays(student(call), 0).keySet()));
                case "apihost/mobile_uc/my_lesson/getLessonListByMonth":
                    return Store.obj("lessonList", lessonsOfMonth(call));
                case "apihost/mobile_uc/my_lesson/getLessonListByWeek":
                    return Store.obj("lessonList", lessonsOn(student(call), 0, date(call.string("date"))));
                case "apihost/mobile_uc/my_lesson/getSecondProjectList":
                    student(call);
                    return Store.obj("projectList", projects);
                case "apihost/mobile_uc/my_lesson/checkUserLessonExpired.action": {
                    student(call);
                    Map<String, Object> expiring = lesson(call.integer("teachUnitId"));
                    return Store.obj("isExpired", expiring.getOrDefault("isExpired", 0),
                            "expiredLessonName", expiring.getOrDefault("expiredLessonName", ""));
                }
                case "apihost/mobile_uc/my_lesson/getTeachUnitById.action":
                    return lessonJson(lesson(call.integer("courseId")), student(call));
                // the player
                case "apihost/mobile_uc/live/joinRecord.action":
                    return joinRecord(call);
                case "apihost/mobile_uc/live/getBaijiaSign.action":
                    return baijiaSign(call);
                case "apihost/mobile_uc/live/getBaijiaRepalyToken.action":
                    return baijiaToken(lesson(call.integer("teachUnitId")), "playWebcastId");
                case "apihost/mobile_uc/live/getBaijiaRepalyTokenForMakeUp.action":
                    return baijiaToken(Store.find(lessons, "playWebcastIdForMakeUp", call.string("playWebcastId")), "playWebcastIdForMakeUp");
                case "huantuodomain/player-war/pt_uc/newLive/getJoinRoomToken.action":
                    return htToken(call, lesson(call.integer("teachUnitId")), call.integer("joinType"));
                case "huantuodomain/player-war/pt_uc/newLive/getJoinRoomTokenForMakeUp.action":
                    return htToken(call, lesson(call.integer("teachUnitId")), 1);
                case "apihost/mobile_uc/my_tiku/getQuizzesPaperList":
                    return quizPapers(call);
                case "apihost/mobile_uc/live/getScoreLabelList.action":
                    return Store.obj("labels", labelsFor(call.integer("score")));
                case "apihost/mobile_uc/live/getScoreRecord.action":
                    return rating(call);
                case "apihost/mobile_uc/live/addScoreRecord.action":
                    return rate(call);
                case "apihost/mobile_uc/problem_back/addFeedBack":
                    return reportProblem(call);
                case "apihost/mobile_uc/live_room/addQuestionAnswer":
                    return answerCard(call);
                case "usercenterdomain/mobile_um/gift_system/getIsGiftFunction":
                    return Store.obj("isGiftFunction", Store.toInteger(lesson(call.integer("courseId")).getOrDefault("giftFunction", 0)));
                case "usercenterdomain/mobile_um/gift_system/getGiftList":
                    student(call);
                    return Store.obj("resultList", gifts);
                case "usercenterdomain/mobile_um/score_system/getUserCurrentZenvetiaAmount":
                    return Store.obj("zenvetiaAmount", balance(signed(call, "")));
                case "usercenterdomain/mobile_um/score_system/addScoreRecordForQAndA":
                    return sendGift(call);
                case "usercenterdomain/mobile_um/score_system/haveSnatchedRedEnvelope":
                    return Store.obj("state", redEnvelope(call) == 0 || snatched.contains(student(call) + "#" + call.integer("relId")) ? 1 : 0);
                case "usercenterdomain/mobile_um/score_system/snatchRedEnvelope":
                    return snatchRedEnvelope(call);
                case "usercenterdomain/mobile_um/score_system/getUserHadCourseReward":
                    synchronized (exams) {
                        return Store.obj("hadCourseReward", exams.rewarded.contains(student(call) + "#" + call.integer("teachUnitId")) ? 1 : 0);
                    }
                // public lectures
                case "communitypath/publicLesson/listSubscribePublicLesson":
                    return myPublicLessons(student(call), call.baseUrl);
                case "communitypath/publicLesson/listLivePublicLesson":
                    return comingPublicLessons(student(call), call.baseUrl);
                case "communitypath/publicLesson/listHistoryPublicLesson":
                    return pastPublicLessons(call);
                case "communitypath/publicLesson/listRecommendPublicLesson":
                    return recommendedPublicLessons(student(call), call.baseUrl);
                case "communitypath/publicLesson/getPublicLessonRemark":
                    return publicLessonRemark(call);
                case "communitypath/publicLesson/subscribePublicLesson":
                    return subscribe(call);
                case "communitypath/publicLesson/cancelMiPush":
                    publicLesson(call.integer("id"));
                    return "true";
                case "communitypath/publicLesson/sharePublicLesson":
                    return sharePublicLesson(call);
                case "communitypath/publicLesson/getNewJoinRoomToken":
                    return freeHtToken(call);
                // free classes
                case "communitypath/user/getCurrentFreeClass":
                    return currentFreeClasses(call);
                case "communitypath/user/applyFreeClass":
                    return applyFreeClass(call);
                case "communitypath/user/getFreeClassByLessonId":
                    return freeClassesById(call);
                case "communitypath/user/getHistoryFreeClass":
                    return pastFreeClasses(call, false);
                case "communitypath/user/getHotFreeClass":
                    return pastFreeClasses(call, true);
                case "communitypath/user/communityShare":
                    return "true";
                default:
                    throw new ApiError("404", "no such endpoint " + call.key + call.path);
            }
        }
    }

    /** A lesson's file on the static host: the make-up handout of a teach unit, as a one-page PDF. */
    void file(com.sun.net.httpserver.HttpExchange exchange, Call call) throws IOException {
        synchronized (store) {
            for (Map<String, Object> lesson : lessons) {
                Object pdf = lesson.get("makeUpPdf");
                if (pdf instanceof Map && call.path.equals("/files/makeup-" + ((Map<?, ?>) pdf).get("pdfIdForMakeUp") + ".pdf")) {
                    StubServer.send(exchange, 200, "application/pdf", WebService.pdf(lesson.get("teachUnitName") + " - " + ((Map<?, ?>) pdf).get("pdfNameForMakeUp")));
                    return;
                }
            }
        }
        StubServer.send(exchange, 404, "text/plain", "no such file");
    }

    // ---------------------------------------------------------------- students and teach units

    private int student(Call call) {
        int userId = call.integer("userId");
        if (Store.find(store.users, "stuId", userId) == null) {
            throw new ApiError("401", "学员不存在");
        }
        return userId;
    }

    private Map<String, Object> lesson(Object teachUnitId) {
        Map<String, Object> lesson = Store.find(lessons, "teachUnitId", teachUnitId);
        if (lesson == null) {
            throw new ApiError("404", "课程不存在");
        }
        return lesson;
    }

    /** "now" is a class that began half an hour ago and runs another hour. */
    private static LocalDateTime start(Map<String, Object> item) {
        Object day = item.get("day");
        if ("now".equals(day)) {
            return LocalDateTime.now().minusMinutes(30);
        }
        return LocalDate.now().plusDays(Store.toInteger(day)).atTime(LocalTime.parse((String) item.get("begin"), HH_MM));
    }

    private static LocalDateTime end(Map<String, Object> item) {
        if ("now".equals(item.get("day"))) {
            return start(item).plusMinutes(90);
        }
        return start(item).toLocalDate().atTime(LocalTime.parse((String) item.get("end"), HH_MM));
    }

    /** 0 not yet started, 1 live, 3 still recording, 4 replay ready. */
    static int liveStatus(LocalDateTime start, LocalDateTime end, boolean recording) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(start)) {
            return 0;
        }
        if (now.isBefore(end)) {
            return 1;
        }
        return recording ? 3 : 4;
    }

    private static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static boolean includes(List<Object> ids, Object id) {
        for (Object each : ids) {
            if (Store.same(each, id)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> project(Object projectId) {
        Map<String, Object> project = Store.find(projects, "projectId", projectId);
        return project != null ? project : Store.obj("projectName", "");
    }

    /** A teach unit in the shape every list of the module reads (CourseEntity and the timetable row). */
    private Map<String, Object> lessonJson(Map<String, Object> lesson, int userId) {
        LocalDateTime start = start(lesson);
        LocalDateTime end = end(lesson);
        String projectName = (String) project(lesson.get("projectId")).get("projectName");
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", "lesson");
        json.put("id", lesson.get("teachUnitId"));
        json.put("teachUnitId", lesson.get("teachUnitId"));
        json.put("teachUnitName", lesson.get("teachUnitName"));
        json.put("courseName", lesson.get("teachUnitName"));
        json.put("productionName", projectName);
        json.put("packageName", projectName);
        json.put("attendClassDate", start.toLocalDate().format(DAY));
        json.put("attendClassTime", start.format(HH_MM) + "-" + end.format(HH_MM));
        json.put("courseStartTime", millis(start));
        json.put("courseEndTime", millis(end));
        int liveStatus = liveStatus(start, end, Boolean.TRUE.equals(lesson.get("recording")));
        json.put("courseLiveStatus", liveStatus);
        json.put("replayState", 1);
        json.put("liveProvider", lesson.get("liveProvider"));
        json.put("courseOnShowId", lesson.get("courseOnShowId"));
        // a replay has its id once the class is over; before and while live there is none yet
        json.put("playWebcastId", liveStatus >= 3 ? lesson.get("playWebcastId") : "");
        json.put("quizzesGroupId", lesson.getOrDefault("quizzesGroupId", ""));
        json.put("homeworkId", lesson.getOrDefault("homeworkId", ""));
        json.put("isWorkFinished", 0);
        json.put("hasAttachment", lesson.getOrDefault("hasAttachment", 0));
        json.put("attachments", new ArrayList<>());
        json.put("attendClassTeacher", lesson.get("teacher"));
        json.put("courseTeacherName", lesson.get("teacher"));
        json.put("teacherId", lesson.get("teacherId"));
        json.put("teacherAvatar", "/avatar/t" + lesson.get("teacherId") + ".png");
        // attended: in the data file, or joined the live class (a joinRecord of type 1)
        boolean attended = includes(Store.list(lesson, "attended"), userId) || store.joins.contains(userId + "#" + lesson.get("teachUnitId") + "#1");
        json.put("isAttend", attended ? 1 : 0);
        json.put("isTraining", 0);
        json.put("isExpired", 0);
        json.put("isFreezed", 0);
        json.put("audioURL", "");
        String makeUp = (String) lesson.getOrDefault("playWebcastIdForMakeUp", "");
        String makeUpProvider = (String) lesson.getOrDefault("liveProviderMakeUp", "");
        json.put("playWebcastIdForMakeUp", makeUp);
        json.put("playWebCastIdForMakeUp", makeUp);
        json.put("liveProviderMakeUp", makeUpProvider);
        json.put("liveProviderForMakeUp", makeUpProvider);
        if (lesson.get("makeUpPdf") != null) {
            @SuppressWarnings("unchecked")
            Map<String, Object> pdf = new LinkedHashMap<>((Map<String, Object>) lesson.get("makeUpPdf"));
            pdf.put("pdfUrlForMakeUp", "/files/makeup-" + pdf.get("pdfIdForMakeUp") + ".pdf");
            pdf.put("pdfReadTimeForMakeUp", 0);
            pdf.put("teachUnitId", lesson.get("teachUnitId"));
            json.put("attachmentForMakeUp", pdf);
            json.putAll(pdf);
        }
        return json;
    }

    /** A mock exam row: its state is the student's on the mock-exam server, and the row opens that server's exam. */
    private Map<String, Object> mockJson(Map<String, Object> mock, int userId) {
        LocalDateTime start = start(mock);
        LocalDateTime end = end(mock);
        String projectName = (String) project(mock.get("projectId")).get("projectName");
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", "mock");
        json.put("mockExamId", mock.get("mockExamId"));
        json.put("mockExamName", mock.get("mockExamName"));
        json.put("packageName", projectName);
        json.put("mockCalendarDate", start.toLocalDate().format(DAY));
        json.put("startTime", start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        json.put("endTime", end.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        int examId = Store.toInteger(mock.get("mockExamId"));
        String status = now.isBefore(start) ? "NOT_START" : exams.courseModule.examStatus(userId, examId);
        json.put("statusCode", now.isAfter(end) && status.equals("NOT_ATTEND") ? "NOT_ATTEND_EXAM_END" : status);
        json.put("leftTime", Math.max(0, java.time.Duration.between(now, now.isBefore(start) ? start : end).getSeconds()));
        json.put("paperIdSource", "new");
        json.put("exerciseExamId", examId);
        json.put("exercisePaperId", exams.courseModule.exam(examId).get("paperId"));
        Map<String, Object> pkg = Store.find(Store.filter(store.packages, "stuId", userId), "packageName", projectName);
        json.put("ordDetailId", pkg == null ? 0 : pkg.get("ordDetailId"));
        json.put("waitDays", Math.max(0, (int) java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), start.toLocalDate())));
        return json;
    }

    /** The days with classes, each with its lessons, for the projects asked (0 is every project). */
    private Map<String, List<Map<String, Object>>> lessonDays(int userId, int projectId) {
        Map<String, List<Map<String, Object>>> days = new TreeMap<>();
        for (Map<String, Object> lesson : lessons) {
            if (projectId == 0 || Store.same(lesson.get("projectId"), projectId)) {
                days.computeIfAbsent(start(lesson).toLocalDate().format(DAY), d -> new ArrayList<>()).add(lessonJson(lesson, userId));
            }
        }
        return days;
    }

    private List<Map<String, Object>> lessonsOn(int userId, int projectId, LocalDate day) {
        return lessonDays(userId, projectId).getOrDefault(day.format(DAY), new ArrayList<>());
    }

    /** Each day with a class (flag 1), a mock exam (flag 2) or both (flag 3), in date order. */
    private List<Object> classDays(int userId) {
        Map<String, Integer> flags = new TreeMap<>();
        for (String day : lessonDays(userId, 0).keySet()) {
            flags.merge(day, 1, (a, b) -> a | b);
        }
        for (Map<String, Object> mock : mocks) {
            flags.merge(start(mock).toLocalDate().format(DAY), 2, (a, b) -> a | b);
        }
        List<Object> days = new ArrayList<>();
        flags.forEach((day, flag) -> days.add(Store.obj("date", day, "flag", flag)));
        return days;
    }

    /** The classes and mock exams of the asked days, each day's in time order. */
    private List<Object> lessonsAndMocksOn(Call call) {
        int userId = student(call);
        Set<String> asked = new TreeSet<>();
        for (Object entry : call.list("queryDateList")) {
            if (entry instanceof Map) {
                asked.add(String.valueOf(((Map<?, ?>) entry).get("date")));
            }
        }
        Map<String, List<Map<String, Object>>> days = lessonDays(userId, 0);
        List<Object> rows = new ArrayList<>();
        for (String day : asked) {
            List<Map<String, Object>> ofDay = new ArrayList<>(days.getOrDefault(day, new ArrayList<>()));
            ofDay.sort((a, b) -> Long.compare((Long) a.get("courseStartTime"), (Long) b.get("courseStartTime")));
            rows.addAll(ofDay);
            for (Map<String, Object> mock : mocks) {
                if (day.equals(start(mock).toLocalDate().format(DAY))) {
                    rows.add(mockJson(mock, userId));
                }
            }
        }
        return rows;
    }

    /** The classes of the month that the date falls in, of one project or all. */
    private List<Object> lessonsOfMonth(Call call) {
        int userId = student(call);
        LocalDate day = date(call.string("date"));
        Integer projectId = call.optInteger("secondProjectId");
        List<Object> rows = new ArrayList<>();
        lessonDays(userId, projectId == null ? 0 : projectId).forEach((date, ofDay) -> {
            LocalDate d = LocalDate.parse(date, DAY);
            if (d.getYear() == day.getYear() && d.getMonth() == day.getMonth()) {
                rows.addAll(ofDay);
            }
        });
        return rows;
    }

    /** "2024-3-7" as the month pages send it, or "2024-03-07". */
    private static LocalDate date(String text) {
        if (text == null) {
            throw new ApiError("400", "缺少参数 date");
        }
        String[] parts = text.trim().split("-");
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            throw new ApiError("400", "日期格式错误");
        }
    }

    // ---------------------------------------------------------------- the player

    private Object joinRecord(Call call) {
        int userId = student(call);
        Object teachUnitId = lesson(call.integer("teachUnitId")).get("teachUnitId");
        String join = userId + "#" + teachUnitId + "#" + call.integer("statisticsType");
        if (!store.joins.contains(join)) {
            store.joins.add(join);
        }
        return "true";
    }

    /** The Baijia room's sign: the MD5 of the room and the user's number and role, as the room checks it. */
    private Object baijiaSign(Call call) {
        String room = call.string("room_id");
        Map<String, Object> lesson = Store.find(lessons, "courseOnShowId", room);
        if (lesson == null || !"baijia".equals(lesson.get("liveProvider"))) {
            throw new ApiError("404", "直播间不存在");
        }
        return Store.obj("sign", Wire.md5("room_id=" + room + "&user_number=" + call.integer("user_number")
                + "&user_role=" + call.integer("user_role")));
    }

    /** A Baijia replay token; only a finished class has one. */
    private Object baijiaToken(Map<String, Object> lesson, String videoField) {
        if (lesson == null || !"baijia".equals(lesson.get("liveProvider"))) {
            throw new ApiError("404", "回放不存在");
        }
        if (liveStatus(start(lesson), end(lesson), false) != 4) {
            throw new ApiError("403", "回放尚未生成");
        }
        return Store.obj("token", "bj-" + lesson.get(videoField) + "-" + Store.randomHex(8));
    }

    /** An HT room token for the SDK's host (mt/sdk): joinType 1 is the replay, 0 the live room. */
    private Object htToken(Call call, Map<String, Object> lesson, int joinType) {
        int userId = student(call);
        if (!"talk-fun".equals(lesson.get("liveProvider"))) {
            throw new ApiError("404", "不是欢拓课程");
        }
        String token = "mt-" + Store.randomHex(12);
        store.mtTokens.put(token, Store.obj("userId", userId, "teachUnitId", lesson.get("teachUnitId"), "joinType", joinType));
        return Store.obj("access_token", token);
    }

    /** A free lecture's HT room; its answer is the token itself. */
    private Object freeHtToken(Call call) {
        int userId = student(call);
        Map<String, Object> lecture = publicLesson(call.integer("id"));
        if (!"talk-fun".equals(lecture.get("liveProvider"))) {
            throw new ApiError("404", "不是欢拓课程");
        }
        Object teachUnitId = Store.toInteger(lecture.get("liveWebcastid"));
        String token = "mt-" + Store.randomHex(12);
        store.mtTokens.put(token, Store.obj("userId", userId, "teachUnitId", teachUnitId, "joinType", 0));
        return token;
    }

    /** The group's papers, each COMPLETE with the student's handed-in record of it, else NOT_START. */
    private Object quizPapers(Call call) {
        int userId = student(call);
        Map<String, Object> group = Store.find(quizzes, "quizzesGroupId", call.string("quizzesGroupId"));
        if (group == null || !Store.same(lesson(call.integer("teachUnitId")).get("quizzesGroupId"), call.string("quizzesGroupId"))) {
            return Store.obj("quizzesPaperList", new ArrayList<>());
        }
        List<Object> papers = new ArrayList<>();
        synchronized (exams) {
            for (Map<String, Object> paper : Store.maps(group, "papers")) {
                Map<String, Object> row = new LinkedHashMap<>(paper);
                row.put("quizzesPaperStatusCode", "NOT_START");
                for (CourseExamService.Record record : exams.records.values()) {
                    if (record.studentId == userId && record.submitted && paper.get("paperId").equals(record.paperCode)) {
                        row.put("quizzesPaperStatusCode", "COMPLETE");
                        row.put("recordId", String.valueOf(record.id));
                    }
                }
                papers.add(row);
            }
        }
        return Store.obj("quizzesPaperList", papers);
    }

    /** The labels that fit a score of one to five stars; -1 asks for all of them. */
    private List<Object> labelsFor(int score) {
        List<Object> labels = new ArrayList<>();
        for (Map<String, Object> label : scoreLabels) {
            if (score < 0 || (score >= Store.toInteger(label.get("rankStart")) && score <= Store.toInteger(label.get("rankEnd")))) {
                labels.add(label);
            }
        }
        return labels;
    }

    private Object rating(Call call) {
        int userId = student(call);
        lesson(call.integer("teachUnitId"));
        Map<String, Object> rating = ratings.get(userId + "#" + call.integer("teachUnitId"));
        return rating != null ? rating : Store.obj("score", 0, "feedback", "", "labels", new ArrayList<>());
    }

    /** A class is rated once, one to five stars, with labels that fit the score. */
    private Object rate(Call call) {
        int userId = student(call);
        lesson(call.integer("teachUnitId"));
        int score = call.integer("score");
        if (score < 1 || score > 5) {
            throw new ApiError("400", "评分须为1到5星");
        }
        String key = userId + "#" + call.integer("teachUnitId");
        if (ratings.containsKey(key)) {
            throw new ApiError("409", "已经评价过了");
        }
        List<Object> labels = new ArrayList<>();
        for (Object id : call.list("labels")) {
            Map<String, Object> label = Store.find(scoreLabels, "id", Store.toInteger(id));
            if (label == null || !labelsFor(score).contains(label)) {
                throw new ApiError("400", "标签与评分不符");
            }
            labels.add(label);
        }
        Map<String, Object> rating = Store.obj("score", score, "feedback", call.string("feedback") == null ? "" : call.string("feedback"), "labels", labels);
        ratings.put(key, rating);
        return rating;
    }

    private Object reportProblem(Call call) {
        int userId = student(call);
        lesson(call.integer("teachUnitId"));
        String problems = call.string("feedbackProblem");
        String detail = call.string("problemDetail");
        if ((problems == null || problems.isEmpty()) && (detail == null || detail.isEmpty())) {
            throw new ApiError("400", "请选择问题或填写说明");
        }
        problemReports.add(Store.obj("userId", userId, "teachUnitId", call.integer("teachUnitId"),
                "feedbackProblem", problems, "problemDetail", detail, "teachUnitName", call.string("teachUnitName")));
        return "true";
    }

    private Object answerCard(Call call) {
        int userId = student(call);
        lesson(call.integer("teachUnitId"));
        if (!call.has("questionAnswers")) {
            throw new ApiError("400", "请选择答案");
        }
        cardAnswers.add(Store.obj("userId", userId, "teachUnitId", call.integer("teachUnitId"),
                "questionId", call.string("questionId"), "questionAnswers", call.string("questionAnswers")));
        return "true";
    }

    // ---------------------------------------------------------------- coins and gifts

    private int balance(int userId) {
        synchronized (exams) {
            return exams.coins.getOrDefault(userId, 0);
        }
    }

    private void pay(int userId, int amount) {
        synchronized (exams) {
            exams.coins.put(userId, balance(userId) + amount);
        }
    }

    /** The coins of the class's red envelope (relId), 0 when it has none. */
    private int redEnvelope(Call call) {
        return Store.toInteger(lesson(call.integer("relId")).getOrDefault("redEnvelope", 0));
    }

    /** A student snatches the class's red envelope once; its coins go to the student's balance. */
    private Object snatchRedEnvelope(Call call) {
        int userId = student(call);
        int amount = redEnvelope(call);
        if (amount == 0 || !snatched.add(userId + "#" + call.integer("relId"))) {
            return new StubServer.Reply(0, "红包已领取");
        }
        pay(userId, amount);
        return Store.obj("zenvetiaAmount", amount);
    }

    /** The coin requests are signed: MD5 of the user, the amount, the channel and the app's key. */
    private int signed(Call call, String amount) {
        int userId = student(call);
        String expected = Wire.md5(userId + amount + "CS_APP_ANDROID" + MD5_KEY);
        if (!expected.equalsIgnoreCase(call.string("encryptStr"))) {
            throw new ApiError("403", "签名校验失败");
        }
        return userId;
    }

    /** A gift costs its price times its count; the coins come off the balance, never below zero. */
    private Object sendGift(Call call) {
        int amount = call.integer("zenvetiaAmount");
        int userId = signed(call, String.valueOf(amount));
        lesson(call.integer("relId"));
        Map<String, Object> gift = Store.find(gifts, "prodId", String.valueOf(call.integer("giftId")));
        if (gift == null) {
            throw new ApiError("404", "礼物不存在");
        }
        int cost = -amount;
        if (cost <= 0 || cost % Store.toInteger(gift.get("prodPrice")) != 0) {
            throw new ApiError("400", "礼物金额不符");
        }
        if (balance(userId) < cost) {
            throw new ApiError("402", "尚德元余额不足");
        }
        pay(userId, -cost);
        giftsSent.add(Store.obj("userId", userId, "teachUnitId", call.integer("relId"), "giftId", gift.get("prodId"), "coins", cost));
        return Store.obj("zenvetiaAmount", balance(userId));
    }

    // ---------------------------------------------------------------- public lectures

    private Map<String, Object> publicLesson(Object id) {
        Map<String, Object> lecture = Store.find(publicLessons, "id", id);
        if (lecture == null) {
            throw new ApiError("404", "公开课不存在");
        }
        return lecture;
    }

    /** 1 upcoming, 2 live, 3 ended. */
    private static int lectureStatus(Map<String, Object> item) {
        int status = liveStatus(start(item), end(item), false);
        return status == 0 ? 1 : status == 1 ? 2 : 3;
    }

    private Map<String, Object> lectureJson(Map<String, Object> lecture, int userId, String baseUrl) {
        LocalDateTime start = start(lecture);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", lecture.get("id"));
        json.put("lessonName", lecture.get("lessonName"));
        json.put("lessonDate", start.toLocalDate().format(DAY));
        json.put("beginTime", start.toLocalDate().format(DAY) + " " + start.format(HH_MM) + ":00");
        json.put("endTime", start.toLocalDate().format(DAY) + " " + end(lecture).format(HH_MM) + ":00");
        json.put("lessonStatus", lectureStatus(lecture));
        json.put("liveProvider", lecture.get("liveProvider"));
        json.put("liveWebcastid", lecture.get("liveWebcastid"));
        json.put("playWebcastid", lecture.get("playWebcastid"));
        json.put("liveId", lecture.get("id"));
        json.put("teacherName", lecture.get("teacherName"));
        json.put("teacherOneRemark", lecture.get("teacherRemark"));
        json.put("lessonOneRemark", lecture.get("lessonRemark"));
        json.put("labelName", lecture.get("labelName"));
        json.put("imgUrl", baseUrl + "/web/thumb/lecture-" + lecture.get("id") + ".png");
        json.put("subscribeCount", Store.list(lecture, "subscribers").size());
        json.put("broadcastCount", lecture.getOrDefault("broadcastCount", 0));
        json.put("applyStatus", includes(Store.list(lecture, "subscribers"), userId) ? 1 : 0);
        json.put("distanceTime", untilStart(start));
        return json;
    }

    /** How long until a lecture starts, as the list shows it: days and hours, hours and minutes, or minutes. */
    static String untilStart(LocalDateTime start) {
        long minutes = Math.max(0, java.time.Duration.between(LocalDateTime.now(), start).toMinutes());
        if (minutes >= 24 * 60) {
            return minutes / (24 * 60) + "天" + minutes % (24 * 60) / 60 + "小时";
        }
        if (minutes >= 60) {
            return minutes / 60 + "小时" + minutes % 60 + "分钟";
        }
        return minutes + "分钟";
    }

    private List<Object> myPublicLessons(int userId, String baseUrl) {
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> lecture : publicLessons) {
            if (includes(Store.list(lecture, "subscribers"), userId) && lectureStatus(lecture) != 3) {
                mine.add(lectureJson(lecture, userId, baseUrl));
            }
        }
        return mine;
    }

    private List<Object> comingPublicLessons(int userId, String baseUrl) {
        List<Object> coming = new ArrayList<>();
        for (Map<String, Object> lecture : publicLessons) {
            if (lectureStatus(lecture) != 3) {
                coming.add(lectureJson(lecture, userId, baseUrl));
            }
        }
        return coming;
    }

    /** The ended lectures, newest first, a page at a time. */
    private Object pastPublicLessons(Call call) {
        int userId = student(call);
        List<Map<String, Object>> past = new ArrayList<>();
        for (Map<String, Object> lecture : publicLessons) {
            if (lectureStatus(lecture) == 3) {
                past.add(lecture);
            }
        }
        past.sort((a, b) -> start(b).compareTo(start(a)));
        int pageSize = Math.max(1, call.optInteger("pageSize") == null ? 10 : call.optInteger("pageSize"));
        int pageNo = Math.max(1, call.optInteger("pageNo") == null ? 1 : call.optInteger("pageNo"));
        List<Object> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(past.size(), pageNo * pageSize); i++) {
            page.add(lectureJson(past.get(i), userId, call.baseUrl));
        }
        return Store.obj("pageIndex", pageNo, "pageCount", (past.size() + pageSize - 1) / pageSize,
                "countPerPage", pageSize, "resultList", page);
    }

    /** The lectures still to come that the student has not signed up for. */
    private List<Object> recommendedPublicLessons(int userId, String baseUrl) {
        List<Object> recommended = new ArrayList<>();
        for (Map<String, Object> lecture : publicLessons) {
            if (lectureStatus(lecture) != 3 && !includes(Store.list(lecture, "subscribers"), userId)) {
                recommended.add(lectureJson(lecture, userId, baseUrl));
            }
        }
        return recommended;
    }

    private Object publicLessonRemark(Call call) {
        int userId = student(call);
        Map<String, Object> lecture = publicLesson(call.integer("id"));
        Map<String, Object> json = lectureJson(lecture, userId, call.baseUrl);
        json.put("lessonDetailType", 1);
        json.put("lessonRemark", lecture.get("lessonRemark"));
        json.put("lessonHarvest", lecture.get("lessonHarvest"));
        json.put("lessonSeries", lecture.get("lessonSeries"));
        json.put("lessonSource", lecture.get("lessonSource"));
        json.put("teacherRemark", lecture.get("teacherRemark"));
        json.put("teacherImgUrl", call.baseUrl + "/web/avatar/lecturer-" + lecture.get("id") + ".png");
        return json;
    }

    /** applyType 1 signs up, 0 cancels; an ended lecture takes no sign-ups. The answer is the lecture's link. */
    private Object subscribe(Call call) {
        int userId = student(call);
        Map<String, Object> lecture = publicLesson(call.integer("id"));
        @SuppressWarnings("unchecked")
        List<Object> subscribers = (List<Object>) lecture.get("subscribers");
        if (call.integer("applyType") == 1) {
            if (lectureStatus(lecture) == 3) {
                throw new ApiError("410", "公开课已结束");
            }
            if (!includes(subscribers, userId)) {
                subscribers.add(userId);
            }
        } else {
            subscribers.removeIf(id -> Store.same(id, userId));
        }
        return call.baseUrl + "/web/lecture/" + lecture.get("id");
    }

    private Object sharePublicLesson(Call call) {
        student(call);
        Map<String, Object> lecture = publicLesson(call.integer("id"));
        return Store.obj("shareImgUrl", call.baseUrl + "/web/thumb/lecture-share-" + lecture.get("id") + ".png",
                "qrCodeUrl", call.baseUrl + "/web/thumb/lecture-qr-" + lecture.get("id") + ".png",
                "shareUrl", call.baseUrl + "/web/lecture/" + lecture.get("id"));
    }

    // ---------------------------------------------------------------- free classes

    private Map<String, Object> freeClassJson(Map<String, Object> free, Integer userId, String baseUrl) {
        LocalDateTime start = start(free);
        int status = liveStatus(start, end(free), false);
        List<Object> comments = Store.list(free, "comments");
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("classId", free.get("classId"));
        json.put("classSubject", free.get("classSubject"));
        json.put("lessonName", free.get("lessonName"));
        json.put("classOperator", free.get("classOperator"));
        json.put("classOperatorDetail", free.get("classOperatorDetail"));
        json.put("lessonDate", start.toLocalDate().format(DAY) + " 00:00:00");
        json.put("beginTime", start.format(HH_MM) + ":00");
        json.put("endTime", end(free).format(HH_MM) + ":00");
        json.put("diff", String.valueOf(Math.max(0, java.time.Duration.between(LocalDateTime.now(), start).getSeconds())));
        json.put("liveStatus", String.valueOf(status == 0 ? 0 : status == 1 ? 1 : 2));
        json.put("liveProvider", free.get("liveProvider"));
        json.put("liveWebcastid", free.get("liveWebcastid"));
        json.put("playWebcastid", free.get("playWebcastid"));
        json.put("classVideo", free.get("classVideo"));
        json.put("albumParentId", free.get("classVideo"));
        json.put("imgUrl", baseUrl + "/web/avatar/free-" + free.get("classId") + ".png");
        json.put("postMasterId", free.get("postMasterId"));
        json.put("postReplyCount", free.get("postReplyCount"));
        json.put("postSlaveCount", Store.list(free, "registered").size());
        json.put("userCount", free.getOrDefault("hot", Store.list(free, "registered").size()));
        json.put("registeredFlag", userId != null && includes(Store.list(free, "registered"), userId) ? "1" : "0");
        List<Object> replies = new ArrayList<>();
        for (Object comment : comments) {
            replies.add(Store.obj("content", comment));
        }
        json.put("resPostSlaveList", replies);
        json.put("shareUrl", baseUrl + "/web/free/" + free.get("classId"));
        json.put("friendsShareSubject", free.get("classSubject"));
        json.put("circleShareSubject", free.get("classSubject"));
        json.put("friendsShareIcon", baseUrl + "/web/avatar/free-" + free.get("classId") + ".png");
        json.put("circleShareIcon", baseUrl + "/web/avatar/free-" + free.get("classId") + ".png");
        return json;
    }

    /** Today's free class and the ones still to come, soonest first; to a guest too, as not signed up. */
    private Object currentFreeClasses(Call call) {
        Integer userId = call.optInteger("userId");
        List<Map<String, Object>> coming = new ArrayList<>();
        for (Map<String, Object> free : freeClasses) {
            if (liveStatus(start(free), end(free), false) < 2) {
                coming.add(free);
            }
        }
        coming.sort((a, b) -> start(a).compareTo(start(b)));
        List<Object> answer = new ArrayList<>();
        for (Map<String, Object> free : coming) {
            answer.add(freeClassJson(free, userId, call.baseUrl));
        }
        return answer;
    }

    private Object applyFreeClass(Call call) {
        int userId = student(call);
        Map<String, Object> free = Store.find(freeClasses, "classId", call.integer("classId"));
        if (free == null) {
            throw new ApiError("404", "免费课不存在");
        }
        if (liveStatus(start(free), end(free), false) > 1) {
            throw new ApiError("410", "免费课已结束");
        }
        @SuppressWarnings("unchecked")
        List<Object> registered = (List<Object>) free.get("registered");
        if (!includes(registered, userId)) {
            registered.add(userId);
        }
        return freeClassJson(free, userId, call.baseUrl);
    }

    private Object freeClassesById(Call call) {
        int userId = student(call);
        List<Object> answer = new ArrayList<>();
        for (Map<String, Object> free : freeClasses) {
            if (Store.same(free.get("classVideo"), String.valueOf(call.integer("lessonId")))) {
                answer.add(freeClassJson(free, userId, call.baseUrl));
            }
        }
        return answer;
    }

    /** The ended free classes: newest first, or the most watched first; a page at a time. */
    private Object pastFreeClasses(Call call, boolean hot) {
        Integer userId = call.optInteger("userId");
        List<Map<String, Object>> past = new ArrayList<>();
        for (Map<String, Object> free : freeClasses) {
            if (liveStatus(start(free), end(free), false) > 1) {
                past.add(free);
            }
        }
        if (hot) {
            past.sort((a, b) -> Integer.compare(Store.toInteger(b.getOrDefault("hot", 0)), Store.toInteger(a.getOrDefault("hot", 0))));
        } else {
            past.sort((a, b) -> start(b).compareTo(start(a)));
        }
        int pageSize = Math.max(1, call.optInteger("pageSize") == null ? 10 : call.optInteger("pageSize"));
        int pageNo = Math.max(1, call.optInteger("pageNo") == null ? 1 : call.optInteger("pageNo"));
        List<Object> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(past.size(), pageNo * pageSize); i++) {
            page.add(freeClassJson(past.get(i), userId, call.baseUrl));
        }
        return page;
    }
}
