// Stand-in for the app's servers: the course and exam hosts as the older exam screens call them (zenvetia.course.plan, cert, score).
package com.zalvarix.comes.stubserver;

import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older exam plan works on the same packages, exam plans and arrangements as the running app's
 * (CourseService), in its own form: a plan is a list of exam slots (one session of the province's
 * plan each, examArrangeBaseInfoId = examPlanId * 100 + the session's place in the plan), a subject
 * is chosen for a slot with one of its round groups, and the choices are saved one record per round.
 * Where a path serves both forms, the older one is told by its parameters (getOptionalSubjectList
 * sends packageId, saveStuExamArrange no examTime); the provinces are answered in both forms (the ticket's province
 * picker names the letter and its list apart); every other course path goes to CourseService.
 * The exam host binds an exam ticket to a package: the fields the package's province asks for,
 * the name the student's real one, a ticket number not bound to another student.
 */
final class OlderCourseService implements StubServer.Service {
    private final Store store;
    private final CourseService course;
    private final BkllV2Service v2;

    OlderCourseService(Store store, CourseService course, BkllV2Service v2) {
        this.store = store;
        this.course = course;
        this.v2 = v2;
    }

    @Override
    public Object handle(Call call) {
        synchronized (store) {
            switch (call.key + call.path) {
                case "course/exam/getStuExamArrange":
                    return slots(pkg(call), true);
                case "course/exam/queryExamPlan":
                    return slots(pkg(call), false);
                case "course/exam/getOptionalSubjectList":
                    return call.has("packageId") ? options(call) : course.handle(call);
                case "course/exam/saveStuExamArrange":
                    return call.has("examTime") ? course.handle(call) : save(call);
                case "course/exam/getAdmissionTicket":
                    return tickets(call.integer("stuId"));
                case "exam/bachelor/ticketCheckSave":
                    return bind(call);
                case "course/exam/getExamProvinceList":
                    return provinces(call);
                default:
                    return course.handle(call);
            }
        }
    }

    /** The provinces by letter in both forms: the running app's letter and list, and the older picker's names of them. */
    @SuppressWarnings("unchecked")
    private Object provinces(Call call) {
        List<Object> groups = (List<Object>) course.handle(call);
        for (Object group : groups) {
            Map<String, Object> letter = (Map<String, Object>) group;
            letter.put("provinceFirstLetter", letter.get("firstLetter"));
            letter.put("examRequiredInfoDTOS", letter.get("provinces"));
        }
        return groups;
    }

    private Map<String, Object> pkg(Call call) {
        Map<String, Object> pkg = Store.find(store.packages, "ordDetailId", call.integer("ordDetailId"));
        if (pkg == null) {
            throw new ApiError("404", "订单不存在");
        }
        return pkg;
    }

    private static boolean inPackage(Map<String, Object> pkg, Object subjectId) {
        return Store.list(pkg, "subjects").stream().anyMatch(id -> Store.same(id, subjectId));
    }

    /** The sessions of the package's province plan that offer one of its subjects, by slot id, in time order. */
    private Map<Integer, Map<String, Object>> sessions(Map<String, Object> pkg) {
        Map<String, Object> plan = Store.find(store.examPlans, "provinceId", pkg.get("provinceId"));
        List<Map.Entry<Integer, Map<String, Object>>> found = new ArrayList<>();
        if (plan != null && pkg.get("provinceId") != null) {
            List<Map<String, Object>> all = Store.maps(plan, "sessions");
            for (int i = 0; i < all.size(); i++) {
                Map<String, Object> session = all.get(i);
                if (Store.maps(session, "arrs").stream().anyMatch(arr -> inPackage(pkg, arr.get("subjectId")))) {
                    found.add(Map.entry(Store.toInteger(plan.get("examPlanId")) * 100 + i + 1, session));
                }
            }
        }
        found.sort(Comparator.comparing((Map.Entry<Integer, Map<String, Object>> e) -> String.valueOf(e.getValue().get("examTime")))
                .thenComparing(e -> String.valueOf(e.getValue().get("period"))));
        Map<Integer, Map<String, Object>> sessions = new LinkedHashMap<>();
        found.forEach(e -> sessions.put(e.getKey(), e.getValue()));
        return sessions;
    }

    /** The package's arrangement in the session, or null. */
    private static Map<String, Object> chosen(Map<String, Object> pkg, Map<String, Object> session) {
        for (Map<String, Object> arr : Store.maps(session, "arrs")) {
            Map<String, Object> chosen = Store.find(Store.maps(pkg, "arranged"), "examArrId", arr.get("examArrId"));
            if (chosen != null) {
                return chosen;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> group(Map<String, Object> arr, List<Object> roundIds) {
        for (Object candidate : Store.list(arr, "roundGroups")) {
            List<Map<String, Object>> group = (List<Map<String, Object>>) candidate;
            if (group.size() == roundIds.size()
                    && group.stream().allMatch(round -> roundIds.stream().anyMatch(id -> Store.same(id, round.get("roundId"))))) {
                return group;
            }
        }
        return null;
    }

    private static String describe(List<Map<String, Object>> group) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> round : group) {
            sb.append(sb.length() == 0 ? "" : "，").append(round.get("roundType")).append(" ").append(round.get("classTime"));
        }
        return sb.toString();
    }

    /** One subject with one round group: the choice a slot can take. */
    private Map<String, Object> choice(Map<String, Object> arr, List<Map<String, Object>> group) {
        List<Object> roundIds = new ArrayList<>();
        group.forEach(round -> roundIds.add(round.get("roundId")));
        return Store.obj("subjectId", arr.get("subjectId"), "subjectName", store.subject(arr.get("subjectId")).get("subjectName"),
                "subjectDesc", describe(group), "roundIds", roundIds,
                "beginDate", group.get(0).get("start"), "endDate", group.get(group.size() - 1).get("end"));
    }

    /** Every slot with its chosen subject (subjectId 0 for none); only the chosen ones for the saved plan. */
    private Object slots(Map<String, Object> pkg, boolean chosenOnly) {
        List<Object> slots = new ArrayList<>();
        sessions(pkg).forEach((slotId, session) -> {
            Map<String, Object> slot = Store.obj("examArrangeBaseInfoId", slotId, "examPlanId", slotId / 100,
                    "examTime", session.get("examTime"), "period", session.get("period"), "subjectId", 0);
            Map<String, Object> chosen = chosen(pkg, session);
            if (chosen != null) {
                Map<String, Object> arr = Store.find(Store.maps(session, "arrs"), "examArrId", chosen.get("examArrId"));
                List<Map<String, Object>> group = group(arr, Store.list(chosen, "roundIds"));
                Map<String, Object> choice = choice(arr, group);
                for (String field : new String[]{"subjectId", "subjectName", "subjectDesc", "roundIds"}) {
                    slot.put(field, choice.get(field));
                }
                slot.put("beginTime", choice.get("beginDate"));
                slot.put("endTime", choice.get("endDate"));
            }
            if (chosen != null || !chosenOnly) {
                slots.add(slot);
            }
        });
        return slots;
    }

    /** True when two rounds meet at the same class time on overlapping dates. */
    private static boolean clash(Map<String, Object> a, Map<String, Object> b) {
        return String.valueOf(a.get("classTime")).equals(String.valueOf(b.get("classTime")))
                && !LocalDate.parse(String.valueOf(a.get("start"))).isAfter(LocalDate.parse(String.valueOf(b.get("end"))))
                && !LocalDate.parse(String.valueOf(b.get("start"))).isAfter(LocalDate.parse(String.valueOf(a.get("end"))));
    }

    /** Every round of the province's plan, by id. */
    @SuppressWarnings("unchecked")
    private Map<Object, Map<String, Object>> rounds(Map<String, Object> pkg) {
        Map<Object, Map<String, Object>> rounds = new LinkedHashMap<>();
        for (Map<String, Object> session : sessions(pkg).values()) {
            for (Map<String, Object> arr : Store.maps(session, "arrs")) {
                for (Object group : Store.list(arr, "roundGroups")) {
                    ((List<Map<String, Object>>) group).forEach(round -> rounds.put(Store.toInteger(round.get("roundId")), round));
                }
            }
        }
        return rounds;
    }

    /**
     * The choices of one slot: the package's subjects in the session, less those chosen for another
     * slot (on the screen, subjectIds, or saved) and the round groups that clash with the rounds
     * taken (on the screen, roundIds, or saved for another slot); the slot's own choice is left out.
     */
    @SuppressWarnings("unchecked")
    private Object options(Call call) {
        Map<String, Object> pkg = pkg(call);
        Map<String, Object> session = null;
        for (Map<String, Object> candidate : sessions(pkg).values()) {
            if (String.valueOf(candidate.get("examTime")).equals(call.string("examTime"))
                    && String.valueOf(candidate.get("period")).equals(call.string("period"))) {
                session = candidate;
            }
        }
        if (session == null) {
            throw new ApiError("1102", "没有该场次的考试安排");
        }
        Map<String, Object> own = chosen(pkg, session);
        List<Object> takenSubjects = new ArrayList<>(call.list("subjectIds"));
        Map<Object, Map<String, Object>> rounds = rounds(pkg);
        List<Map<String, Object>> takenRounds = new ArrayList<>();
        call.list("roundIds").forEach(id -> takenRounds.add(rounds.get(Store.toInteger(id))));
        for (Map<String, Object> arranged : Store.maps(pkg, "arranged")) {
            if (own == null || !Store.same(arranged.get("examArrId"), own.get("examArrId"))) {
                takenSubjects.add(arranged.get("subjectId"));
                Store.list(arranged, "roundIds").forEach(id -> takenRounds.add(rounds.get(Store.toInteger(id))));
            }
        }
        List<Object> options = new ArrayList<>();
        for (Map<String, Object> arr : Store.maps(session, "arrs")) {
            if (!inPackage(pkg, arr.get("subjectId")) || (own != null && Store.same(own.get("examArrId"), arr.get("examArrId")))
                    || takenSubjects.stream().anyMatch(id -> Store.same(id, arr.get("subjectId")))) {
                continue;
            }
            for (Object candidate : Store.list(arr, "roundGroups")) {
                List<Map<String, Object>> group = (List<Map<String, Object>>) candidate;
                boolean free = group.stream().noneMatch(round -> takenRounds.stream().anyMatch(taken -> taken != null && clash(round, taken)));
                if (free) {
                    options.add(choice(arr, group));
                }
            }
        }
        return options;
    }

    /** One record per round, grouped by slot: each slot's subject and rounds replace what it had. */
    @SuppressWarnings("unchecked")
    private Object save(Call call) {
        Map<Integer, List<Map<String, Object>>> bySlot = new LinkedHashMap<>();
        Map<String, Object> pkg = null;
        for (Object entry : call.list("examArrangeList")) {
            Map<String, Object> record = (Map<String, Object>) entry;
            Map<String, Object> recordPkg = Store.find(store.packages, "ordDetailId", record.get("ordDetailId"));
            if (recordPkg == null || (pkg != null && recordPkg != pkg)) {
                throw new ApiError("404", "订单不存在");
            }
            pkg = recordPkg;
            bySlot.computeIfAbsent(Store.toInteger(record.get("examArrangeBaseInfoId")), slot -> new ArrayList<>()).add(record);
        }
        if (pkg == null) {
            throw new ApiError("400", "请先选择科目");
        }
        Map<Integer, Map<String, Object>> sessions = sessions(pkg);
        List<Map<String, Object>> arranged = Store.maps(pkg, "arranged");
        List<Map<String, Object>> replaced = new ArrayList<>();
        List<Map<String, Object>> added = new ArrayList<>();
        for (Map.Entry<Integer, List<Map<String, Object>>> slot : bySlot.entrySet()) {
            Map<String, Object> session = sessions.get(slot.getKey());
            Object subjectId = slot.getValue().get(0).get("subjectId");
            Map<String, Object> arr = session == null ? null : Store.find(Store.maps(session, "arrs"), "subjectId", subjectId);
            if (arr == null || !inPackage(pkg, subjectId)) {
                throw new ApiError("1102", "该科目不在本场次或不在您的产品包内");
            }
            List<Object> roundIds = new ArrayList<>();
            slot.getValue().forEach(record -> roundIds.add(record.get("roundId")));
            if (slot.getValue().stream().anyMatch(record -> !Store.same(record.get("subjectId"), subjectId)) || group(arr, roundIds) == null) {
                throw new ApiError("1104", "所选上课时间不存在");
            }
            Map<String, Object> before = chosen(pkg, session);
            if (before != null) {
                replaced.add(before);
            }
            added.add(Store.obj("examArrId", arr.get("examArrId"), "subjectId", subjectId, "roundIds", roundIds));
        }
        for (Map<String, Object> entry : added) {
            if (added.stream().filter(other -> Store.same(other.get("subjectId"), entry.get("subjectId"))).count() > 1
                    || arranged.stream().anyMatch(kept -> !replaced.contains(kept) && Store.same(kept.get("subjectId"), entry.get("subjectId")))) {
                throw new ApiError("1103", "该科目已安排在其他考试时间");
            }
        }
        arranged.removeAll(replaced);
        arranged.addAll(added);
        pkg.put("arranged", arranged);
        if (Store.same(pkg.get("packageStatus"), 5) || Store.same(pkg.get("packageStatus"), 6)) {
            pkg.put("packageStatus", 2);
        }
        return "true";
    }

    /** Each of the student's packages with the ticket bound to it, if any. */
    private Object tickets(int stuId) {
        List<Object> tickets = new ArrayList<>();
        for (Map<String, Object> pkg : Store.filter(store.packages, "stuId", stuId)) {
            Map<String, Object> province = Store.find(store.provinces, "provinceId", pkg.get("provinceId"));
            @SuppressWarnings("unchecked")
            Map<String, Object> ticket = (Map<String, Object>) pkg.get("ticket");
            Map<String, Object> item = Store.obj("bindStatus", ticket == null ? 0 : 1, "packageName", pkg.get("packageName"),
                    "provinceName", province == null ? "" : province.get("provinceName"));
            if (ticket != null) {
                item.putAll(ticket);
            }
            tickets.add(item);
        }
        return tickets;
    }

    private Object bind(Call call) {
        int stuId = call.integer("stuId");
        Map<String, Object> pkg = null;
        for (Map<String, Object> candidate : Store.filter(store.packages, "stuId", stuId)) {
            if (Store.same(candidate.get("packageId"), call.integer("packageId"))) {
                pkg = candidate;
            }
        }
        Map<String, Object> province = Store.find(store.provinces, "provinceId", call.integer("provinceId"));
        if (pkg == null || province == null || !Store.same(pkg.get("provinceId"), province.get("provinceId"))) {
            throw new ApiError("1201", "报考地区与课程不符");
        }
        Map<String, Object> ticket = new LinkedHashMap<>();
        if (Store.same(province.get("ticketFlag"), 1)) {
            String ticketId = call.string("ticketId");
            if (ticketId == null || !ticketId.matches("\\d{12}")) {
                throw new ApiError("1202", "准考证号有误");
            }
            for (Map<String, Object> other : store.packages) {
                Object bound = other.get("ticket") instanceof Map ? ((Map<?, ?>) other.get("ticket")).get("ticketId") : null;
                if (ticketId.equals(bound) && !Store.same(other.get("stuId"), stuId)) {
                    throw new ApiError("1203", "该准考证已被绑定");
                }
            }
            ticket.put("ticketId", ticketId);
        }
        if (Store.same(province.get("nameFlag"), 1)) {
            Map<String, Object> user = Store.find(store.users, "stuId", stuId);
            Object realName = user == null ? null : v2.profile(user).get("stuName");
            if (realName == null || !String.valueOf(realName).equals(call.string("userName"))) {
                throw new ApiError("1204", "姓名与学籍信息不符");
            }
            ticket.put("userName", realName);
        }
        if (Store.same(province.get("certNoFlag"), 1)) {
            String certNo = call.string("certNo");
            if (certNo == null || !certNo.matches("\\d{17}[0-9Xx]")) {
                throw new ApiError("1205", "身份证号有误");
            }
            ticket.put("certNo", certNo.toUpperCase());
        }
        if (Store.same(province.get("pwdFlag"), 1)) {
            String pwd = call.string("pwd");
            if (pwd == null || pwd.length() < 6) {
                throw new ApiError("1206", "查询密码有误");
            }
        }
        pkg.put("ticket", ticket);
        return "true";
    }
}
