// Stand-in for the app's servers: packages, subjects, class schedule, exam plan (HOST_COURSE),
// attendance (HOST_MOBILE_UC /live/joinRecord), the live chapter list and the MT access token.
package com.zalvarix.comes.stubserver;

import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A package (order detail) belongs to a student, has subjects, a province and a status:
 * 1 expired, 2 studying, 3/4 not a self-taught exam (its subjects are bound on first view),
 * 5 exam plan still to make, 6 new term. The student's exam arrangement lists the chosen exam
 * arrangements (one subject in one exam session) with the chosen rounds of classes; the subject
 * tabs and the schedule follow from it.
 */
final class CourseService implements StubServer.Service {
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");
    private final Store store;

    CourseService(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(Call call) {
        synchronized (store) {
            switch (call.key + call.path) {
                case "course/exam/getPackageList":
                    return packageList(call);
                case "course/exam/getPackageStatus":
                    return Store.obj("packageStatus", status(pkg(call)));
                case "course/exam/getSubjectList":
                    return subjectList(pkg(call));
                case "course/exam/getSubjectsForNotSelfExam":
                    return subjectsForNotSelfExam(pkg(call));
                case "course/exam/getClassSchedule":
                    return classSchedule(call);
                case "course/exam/getExamProvinceList":
                    return provinceList();
                case "course/exam/getStuExamArrDetail":
                    return examArrangeDetail(pkg(call));
                case "course/exam/getOptionalSubjectList":
                    return optionalSubjects(call);
                case "course/exam/getExamArrRoundDetail":
                    return roundDetail(call);
                case "course/exam/saveStuExamArrange":
                    return saveArrange(call);
                case "course/exam/addOrUpdateProvince":
                    return saveProvince(call);
                case "course/exam/getProvinceByOrderDetailId":
                    return packageProvince(pkg(call));
                case "mobileuc/live/joinRecord":
                    return joinRecord(call);
                case "live/vre/bkll/getLiveChapterInfoList":
                    return chapterList(call);
                default:
                    if ("mt".equals(call.key)) {
                        return mtAccessToken(call);
                    }
                    throw new ApiError("404", "no such api " + call.path);
            }
        }
    }

    private Map<String, Object> pkg(Call call) {
        Map<String, Object> pkg = Store.find(store.packages, "ordDetailId", call.integer("ordDetailId"));
        if (pkg == null) {
            throw new ApiError("404", "订单不存在");
        }
        return pkg;
    }

    /** The stored status, or 1 once the service end date has passed. */
    private static int status(Map<String, Object> pkg) {
        Object end = pkg.get("serviceEnd");
        if (end != null && LocalDate.parse(String.valueOf(end)).isBefore(LocalDate.now())) {
            return 1;
        }
        return Store.toInteger(pkg.get("packageStatus"));
    }

    private Object packageList(Call call) {
        Integer packageId = call.optInteger("packageId");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> pkg : Store.filter(store.packages, "stuId", call.integer("stuId"))) {
            if (packageId == null || Store.same(pkg.get("packageId"), packageId)) {
                Map<String, Object> view = Store.obj("ordDetailId", pkg.get("ordDetailId"), "packageId", pkg.get("packageId"),
                        "packageName", pkg.get("packageName"), "packageType", pkg.get("packageType"),
                        "secondPrjName", pkg.get("secondPrjName"), "stuPackageStatus", Store.obj("packageStatus", status(pkg)));
                Map<String, Object> province = Store.find(store.provinces, "provinceId", pkg.get("provinceId"));
                if (province != null) {
                    for (String flag : new String[]{"provinceId", "provinceName", "ticketFlag", "nameFlag", "certNoFlag", "pwdFlag"}) {
                        view.put(flag, province.get(flag));
                    }
                }
                list.add(view);
            }
        }
        return list;
    }

    private List<Object> subjectList(Map<String, Object> pkg) {
        List<Object> list = new ArrayList<>();
        for (Object subjectId : arrangedSubjects(pkg)) {
            Map<String, Object> subject = store.subject(subjectId);
            list.add(Store.obj("subjectId", subject.get("subjectId"), "subjectName", subject.get("subjectName")));
        }
        return list;
    }

    /** Binds every subject of a package that is no self-taught exam, which then counts as studying. */
    private Object subjectsForNotSelfExam(Map<String, Object> pkg) {
        int status = status(pkg);
        if (status != 3 && status != 4 && status != 2) {
            throw new ApiError("1101", "该产品包需要制定考试计划");
        }
        List<Map<String, Object>> arranged = Store.maps(pkg, "arranged");
        for (Object subjectId : Store.list(pkg, "subjects")) {
            if (Store.find(arranged, "subjectId", subjectId) == null) {
                arranged.add(Store.obj("subjectId", subjectId));
            }
        }
        pkg.put("arranged", arranged);
        pkg.put("packageStatus", 2);
        return subjectList(pkg);
    }

    private List<Object> arrangedSubjects(Map<String, Object> pkg) {
        List<Object> ids = new ArrayList<>();
        for (Object subjectId : Store.list(pkg, "subjects")) {
            if (Store.find(Store.maps(pkg, "arranged"), "subjectId", subjectId) != null) {
                ids.add(subjectId);
            }
        }
        return ids;
    }

    Object classSchedule(Call call) {
        int stuId = call.integer("stuId");
        Map<String, Object> pkg = pkg(call);
        if (!Store.same(pkg.get("stuId"), stuId)) {
            throw new ApiError("403", "无权查看该课表");
        }
        Integer subjectId = call.optInteger("subjectId");
        List<Object> subjects = arrangedSubjects(pkg);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> lesson : store.lessons) {
            if (subjects.stream().anyMatch(id -> Store.same(id, lesson.get("subjectId")))
                    && (subjectId == null || Store.same(subjectId, lesson.get("subjectId")))) {
                found.add(lesson);
            }
        }
        found.sort(Comparator.comparing(lesson -> start(lesson)));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> lesson : found) {
            list.add(lessonView(lesson, stuId, call.baseUrl));
        }
        return list;
    }

    /** Lesson start: "day" days from today at "begin", or half an hour ago for day "now". */
    static LocalDateTime start(Map<String, Object> lesson) {
        if ("now".equals(lesson.get("day"))) {
            return LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).minusMinutes(30);
        }
        return LocalDate.now().plusDays(Store.toInteger(lesson.get("day")))
                .atTime(LocalTime.parse(String.valueOf(lesson.get("begin"))));
    }

    static LocalDateTime end(Map<String, Object> lesson) {
        if ("now".equals(lesson.get("day"))) {
            return start(lesson).plusMinutes(120);
        }
        return start(lesson).toLocalDate().atTime(LocalTime.parse(String.valueOf(lesson.get("end"))));
    }

    /** Status from the clock: 0 not started, 1 live, 4 over with a replay, 3 over without one. */
    private Map<String, Object> lessonView(Map<String, Object> lesson, int stuId, String baseUrl) {
        LocalDateTime start = start(lesson);
        LocalDateTime end = end(lesson);
        LocalDateTime now = LocalDateTime.now();
        int liveStatus = now.isBefore(start) ? 0 : now.isBefore(end) ? 1 : lesson.get("playWebcastId") != null ? 4 : 3;
        Object teachUnitId = lesson.get("teachUnitId");
        boolean attended = store.joins.contains(stuId + "#" + teachUnitId + "#1");
        Map<String, Object> subject = store.subject(lesson.get("subjectId"));
        List<Object> attachments = new ArrayList<>();
        for (Map<String, Object> file : Store.maps(lesson, "attachments")) {
            attachments.add(Store.obj("coursePdfId", file.get("id"), "coursePdfName", file.get("name"),
                    "coursePdfUrlPrefix", baseUrl + "/web/files/", "coursePdfUrL", urlPart(file.get("id") + "-" + file.get("name")),
                    "fileSize", file.get("size"), "teachUnitId", teachUnitId));
        }
        Object homework = lesson.get("homework");
        boolean homeworkDone = homework != null && TikuService.latest(store, stuId, "COMPLETE", homework, null) != null;
        return Store.obj("teachUnitId", teachUnitId, "teachUnitName", lesson.get("teachUnitName"),
                "subjectId", lesson.get("subjectId"), "subjectName", subject.get("subjectName"),
                "attendClassDate", start.toLocalDate().toString(),
                "attendClassTime", start.format(HH_MM) + "-" + end.format(HH_MM),
                "beginTime", start.format(HH_MM) + ":00",
                "attendClassTeacher", lesson.get("teacher"), "teacherId", lesson.get("teacherId"),
                "teacherAvatar", baseUrl + "/web/avatar/t" + lesson.get("teacherId") + ".png",
                "courseLiveStatus", liveStatus, "isAttend", attended ? 1 : 0, "isTraining", 0,
                "liveProvider", lesson.get("liveProvider"), "playWebcastId", lesson.get("playWebcastId"),
                "courseOnShowId", lesson.get("courseOnShowId"), "quizzesGroupId", lesson.get("quizzesGroupId"),
                "homeworkId", homework, "isQuizzesFinished", homeworkDone ? 1 : 0,
                "hasAttachment", attachments.isEmpty() ? 0 : 1, "attachmentList", attachments,
                "audioURL", liveStatus == 4 ? baseUrl + "/web/files/audio-" + teachUnitId + ".mp3" : null);
    }

    private static Map<String, Object> provinceView(Map<String, Object> province) {
        return Store.obj("provinceId", province.get("provinceId"), "provinceName", province.get("provinceName"),
                "provinceFirstLetter", province.get("provinceFirstLetter"), "ticketFlag", province.get("ticketFlag"),
                "nameFlag", province.get("nameFlag"), "certNoFlag", province.get("certNoFlag"), "pwdFlag", province.get("pwdFlag"));
    }

    private Object provinceList() {
        Map<String, List<Object>> byLetter = new LinkedHashMap<>();
        for (Map<String, Object> province : store.provinces) {
            byLetter.computeIfAbsent(String.valueOf(province.get("provinceFirstLetter")), letter -> new ArrayList<>())
                    .add(provinceView(province));
        }
        List<Object> list = new ArrayList<>();
        byLetter.forEach((letter, provinces) -> list.add(Store.obj("firstLetter", letter, "provinces", provinces)));
        return list;
    }

    private Map<String, Object> plan(Map<String, Object> pkg) {
        return Store.find(store.examPlans, "provinceId", pkg.get("provinceId"));
    }

    /** The sessions of the plan that offer at least one subject of the package. */
    private List<Map<String, Object>> sessions(Map<String, Object> pkg) {
        List<Map<String, Object>> sessions = new ArrayList<>();
        Map<String, Object> plan = plan(pkg);
        if (plan == null) {
            return sessions;
        }
        for (Map<String, Object> session : Store.maps(plan, "sessions")) {
            if (Store.maps(session, "arrs").stream().anyMatch(arr -> inPackage(pkg, arr.get("subjectId")))) {
                sessions.add(session);
            }
        }
        sessions.sort(Comparator.comparing((Map<String, Object> s) -> String.valueOf(s.get("examTime")))
                .thenComparing(s -> String.valueOf(s.get("period"))));
        return sessions;
    }

    private static boolean inPackage(Map<String, Object> pkg, Object subjectId) {
        return Store.list(pkg, "subjects").stream().anyMatch(id -> Store.same(id, subjectId));
    }

    private Map<String, Object> session(Map<String, Object> pkg, String examTime, String period) {
        for (Map<String, Object> session : sessions(pkg)) {
            if (String.valueOf(session.get("examTime")).equals(examTime)
                    && String.valueOf(session.get("period")).equalsIgnoreCase(period)) {
                return session;
            }
        }
        throw new ApiError("1102", "没有该场次的考试安排");
    }

    /** The student's choice in this session, if any. */
    private static Map<String, Object> allotted(Map<String, Object> pkg, Map<String, Object> session) {
        for (Map<String, Object> arr : Store.maps(session, "arrs")) {
            Map<String, Object> chosen = Store.find(Store.maps(pkg, "arranged"), "examArrId", arr.get("examArrId"));
            if (chosen != null) {
                return chosen;
            }
        }
        return null;
    }

    private Map<String, Object> arr(Map<String, Object> pkg, Object examArrId) {
        Map<String, Object> plan = plan(pkg);
        if (plan != null) {
            for (Map<String, Object> session : Store.maps(plan, "sessions")) {
                Map<String, Object> arr = Store.find(Store.maps(session, "arrs"), "examArrId", examArrId);
                if (arr != null) {
                    return arr;
                }
            }
        }
        return null;
    }

    private List<Map<String, Object>> rounds(Map<String, Object> pkg, Map<String, Object> chosen) {
        List<Map<String, Object>> rounds = new ArrayList<>();
        Map<String, Object> arr = arr(pkg, chosen.get("examArrId"));
        if (arr == null) {
            return rounds;
        }
        for (Object group : Store.list(arr, "roundGroups")) {
            for (Object round : (List<?>) group) {
                @SuppressWarnings("unchecked")
                Map<String, Object> r = (Map<String, Object>) round;
                if (Store.list(chosen, "roundIds").stream().anyMatch(id -> Store.same(id, r.get("roundId")))) {
                    rounds.add(r);
                }
            }
        }
        return rounds;
    }

    private static Map<String, Object> roundView(Map<String, Object> round) {
        return Store.obj("roundId", round.get("roundId"), "roundType", round.get("roundType"),
                "roundStartDate", round.get("start"), "roundEndDate", round.get("end"));
    }

    /** 1 with the exam days, 2 when the package has no subjects, 3 when its province has no plan. */
    private Object examArrangeDetail(Map<String, Object> pkg) {
        if (Store.list(pkg, "subjects").isEmpty()) {
            return Store.obj("stuExamArrStatus", 2);
        }
        List<Map<String, Object>> sessions = sessions(pkg);
        if (sessions.isEmpty()) {
            return Store.obj("stuExamArrStatus", 3);
        }
        Map<String, List<Object>> byDay = new LinkedHashMap<>();
        for (Map<String, Object> session : sessions) {
            Map<String, Object> chosen = allotted(pkg, session);
            Map<String, Object> dto = Store.obj("period", session.get("period"), "isChangeable", 1);
            if (chosen != null) {
                Map<String, Object> subject = store.subject(chosen.get("subjectId"));
                boolean started = rounds(pkg, chosen).stream()
                        .anyMatch(r -> !LocalDate.parse(String.valueOf(r.get("start"))).isAfter(LocalDate.now()));
                dto.put("subjectId", subject.get("subjectId"));
                dto.put("subjectName", subject.get("subjectName"));
                dto.put("isChangeable", started ? 0 : 1);
            }
            byDay.computeIfAbsent(String.valueOf(session.get("examTime")), day -> new ArrayList<>()).add(dto);
        }
        List<Object> days = new ArrayList<>();
        byDay.forEach((day, dtos) -> days.add(Store.obj("examTime", day, "subjectArrangeDTOs", dtos)));
        return Store.obj("stuExamArrStatus", 1, "examArrangeDTOs", days);
    }

    private Object optionalSubjects(Call call) {
        Map<String, Object> pkg = pkg(call);
        Map<String, Object> session = session(pkg, call.string("examTime"), call.string("period"));
        Map<String, Object> chosen = allotted(pkg, session);
        Map<String, Object> answer = Store.obj("examPlanId", plan(pkg).get("examPlanId"),
                "examTime", session.get("examTime"), "period", session.get("period"));
        if (chosen != null) {
            List<Object> rounds = new ArrayList<>();
            rounds(pkg, chosen).forEach(r -> rounds.add(roundView(r)));
            answer.put("hasAllotExamArr", Store.obj("examArrId", chosen.get("examArrId"), "subjectId", chosen.get("subjectId"),
                    "subjectName", store.subject(chosen.get("subjectId")).get("subjectName"), "roundGruop", rounds));
        }
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> arr : Store.maps(session, "arrs")) {
            if (!inPackage(pkg, arr.get("subjectId")) || (chosen != null && Store.same(chosen.get("examArrId"), arr.get("examArrId")))) {
                continue;
            }
            boolean elsewhere = Store.find(Store.maps(pkg, "arranged"), "subjectId", arr.get("subjectId")) != null;
            List<Object> labels = new ArrayList<>();
            Store.list(arr, "labels").forEach(label -> labels.add(Store.obj("labelType", label)));
            others.add(Store.obj("examArrId", arr.get("examArrId"), "subjectId", arr.get("subjectId"),
                    "subjectName", store.subject(arr.get("subjectId")).get("subjectName"),
                    "allotDetail", elsewhere ? "已安排在其他考试时间" : arr.get("allotDetail"),
                    "isOptional", elsewhere ? 0 : 1, "labelList", labels));
        }
        answer.put("examArrList", others);
        return answer;
    }

    /**
     * A round group clashes when one of its rounds has the class time of a round the student
     * already takes for another arrangement and their dates overlap.
     */
    private String conflict(Map<String, Object> pkg, List<?> group, Integer replaceExamArrId, Object examArrId) {
        for (Map<String, Object> chosen : Store.maps(pkg, "arranged")) {
            if (chosen.get("examArrId") == null || Store.same(chosen.get("examArrId"), replaceExamArrId)
                    || Store.same(chosen.get("examArrId"), examArrId)) {
                continue;
            }
            for (Map<String, Object> taken : rounds(pkg, chosen)) {
                for (Object item : group) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> round = (Map<String, Object>) item;
                    if (String.valueOf(round.get("classTime")).equals(String.valueOf(taken.get("classTime")))
                            && String.valueOf(round.get("start")).compareTo(String.valueOf(taken.get("end"))) <= 0
                            && String.valueOf(taken.get("start")).compareTo(String.valueOf(round.get("end"))) <= 0) {
                        return "与《" + store.subject(chosen.get("subjectId")).get("subjectName") + "》"
                                + taken.get("roundType") + "上课时间（" + taken.get("classTime") + "）冲突";
                    }
                }
            }
        }
        return null;
    }

    private Object roundDetail(Call call) {
        Map<String, Object> pkg = pkg(call);
        Map<String, Object> arr = arr(pkg, call.integer("chooseExamArrId"));
        if (arr == null) {
            throw new ApiError("1102", "没有该考试安排");
        }
        List<Object> groups = new ArrayList<>();
        int optional = 0;
        for (Object group : Store.list(arr, "roundGroups")) {
            String clash = conflict(pkg, (List<?>) group, call.optInteger("replaceExamArrId"), arr.get("examArrId"));
            List<Object> rounds = new ArrayList<>();
            for (Object round : (List<?>) group) {
                @SuppressWarnings("unchecked")
                Map<String, Object> r = (Map<String, Object>) round;
                rounds.add(roundView(r));
            }
            optional += clash == null ? 1 : 0;
            groups.add(Store.obj("isOptional", clash == null ? 1 : 0, "conflictDetail", clash == null ? "" : clash, "roundGroup", rounds));
        }
        return Store.obj("totalSize", optional, "roundGroupList", groups);
    }

    @SuppressWarnings("unchecked")
    private Object saveArrange(Call call) {
        Map<String, Object> pkg = pkg(call);
        Map<String, Object> session = session(pkg, call.string("examTime"), call.string("period"));
        List<Object> entries = call.list("examArrangeList");
        if (entries.isEmpty()) {
            throw new ApiError("400", "请选择上课时间");
        }
        Map<String, Object> first = (Map<String, Object>) entries.get(0);
        Map<String, Object> arr = Store.find(Store.maps(session, "arrs"), "examArrId", first.get("examArrId"));
        if (arr == null || !inPackage(pkg, arr.get("subjectId"))) {
            throw new ApiError("1102", "该科目不在本场次或不在您的产品包内");
        }
        Integer replaceExamArrId = call.optInteger("replaceExamArrId");
        List<Map<String, Object>> arranged = Store.maps(pkg, "arranged");
        Map<String, Object> elsewhere = Store.find(arranged, "subjectId", arr.get("subjectId"));
        if (elsewhere != null && !Store.same(elsewhere.get("examArrId"), replaceExamArrId)
                && !Store.same(elsewhere.get("examArrId"), arr.get("examArrId"))) {
            throw new ApiError("1103", "该科目已安排在其他考试时间");
        }
        List<Object> roundIds = new ArrayList<>();
        entries.forEach(entry -> roundIds.add(((Map<String, Object>) entry).get("roundId")));
        List<?> group = null;
        for (Object candidate : Store.list(arr, "roundGroups")) {
            List<Object> ids = new ArrayList<>();
            ((List<?>) candidate).forEach(round -> ids.add(((Map<String, Object>) round).get("roundId")));
            if (ids.size() == roundIds.size() && ids.stream().allMatch(id -> roundIds.stream().anyMatch(r -> Store.same(r, id)))) {
                group = (List<?>) candidate;
            }
        }
        if (group == null) {
            throw new ApiError("1104", "所选上课时间不存在");
        }
        String clash = conflict(pkg, group, replaceExamArrId, arr.get("examArrId"));
        if (clash != null) {
            throw new ApiError("1105", clash);
        }
        Map<String, Object> inSession = allotted(pkg, session);
        arranged.removeIf(chosen -> chosen == inSession || (replaceExamArrId != null && Store.same(chosen.get("examArrId"), replaceExamArrId)));
        arranged.add(Store.obj("examArrId", arr.get("examArrId"), "subjectId", arr.get("subjectId"), "roundIds", roundIds));
        pkg.put("arranged", arranged);
        if (status(pkg) == 5 || status(pkg) == 6) {
            pkg.put("packageStatus", 2);
        }
        return "true";
    }

    /** The first province is free; one change afterwards, which drops the exam arrangement. */
    private Object saveProvince(Call call) {
        Map<String, Object> pkg = pkg(call);
        if (!Store.same(pkg.get("stuId"), call.integer("stuId"))) {
            throw new ApiError("403", "无权修改该订单");
        }
        Map<String, Object> province = Store.find(store.provinces, "provinceId", call.integer("provinceId"));
        if (province == null) {
            throw new ApiError("1106", "省份不存在");
        }
        Object current = pkg.get("provinceId");
        if (current != null && !Store.same(current, province.get("provinceId"))) {
            int changes = Store.toInteger(pkg.getOrDefault("provinceChangeCount", 0));
            if (changes >= 1) {
                throw new ApiError("1107", "省份只能变更一次");
            }
            pkg.put("provinceChangeCount", changes + 1);
            pkg.put("arranged", new ArrayList<>());
            if (status(pkg) == 2 || status(pkg) == 6) {
                pkg.put("packageStatus", 5);
            }
        }
        pkg.put("provinceId", province.get("provinceId"));
        return "true";
    }

    private Object packageProvince(Map<String, Object> pkg) {
        Map<String, Object> province = Store.find(store.provinces, "provinceId", pkg.get("provinceId"));
        return Store.obj("provinceId", pkg.get("provinceId"), "provinceName", province == null ? null : province.get("provinceName"),
                "provinceChangeCount", pkg.getOrDefault("provinceChangeCount", 0));
    }

    /** statisticsType 1 joins the live lesson (attendance), 2 watches its replay. */
    private Object joinRecord(Call call) {
        int userId = call.integer("userId");
        Object teachUnitId = call.integer("teachUnitId");
        int type = call.integer("statisticsType");
        if (Store.find(store.lessons, "teachUnitId", teachUnitId) == null) {
            throw new ApiError("404", "课程不存在");
        }
        String join = userId + "#" + teachUnitId + "#" + type;
        if (!store.joins.contains(join)) {
            store.joins.add(join);
        }
        return "true";
    }

    private Object chapterList(Call call) {
        Map<String, Object> lesson = Store.find(store.lessons, "teachUnitId", call.integer("unitId"));
        if (lesson == null) {
            throw new ApiError("404", "课程不存在");
        }
        List<Object> chapters = new ArrayList<>();
        int index = 0;
        for (Object time : Store.list(lesson, "chapters")) {
            chapters.add(Store.obj("time", time, "thumb", call.baseUrl + "/web/thumb/" + lesson.get("teachUnitId") + "-" + index++ + ".png"));
        }
        return Store.obj("unitId", lesson.get("teachUnitId"), "chapters", chapters);
    }

    /** The access token of a lesson of another live provider, for joinType 0 live or 1 replay. */
    private Object mtAccessToken(Call call) {
        int userId = call.integer("userId");
        Map<String, Object> lesson = Store.find(store.lessons, "teachUnitId", call.integer("teachUnitId"));
        if (lesson == null || Store.find(store.users, "stuId", userId) == null) {
            throw new ApiError("404", "课程或学员不存在");
        }
        String token = "mt-" + Store.randomHex(12);
        store.mtTokens.put(token, Store.obj("userId", userId, "teachUnitId", lesson.get("teachUnitId"), "joinType", call.integer("joinType")));
        return Store.obj("accessToken", token);
    }

    /** A file name as a URL path part: the app appends it to the prefix as it comes. */
    private static String urlPart(String name) {
        return URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
