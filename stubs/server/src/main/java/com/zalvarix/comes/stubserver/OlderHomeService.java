// Stand-in for the app's servers: the older home's paths on the v2 API (host key bkllapi), its web pages and its
// paths on the course host (host key course).
package com.zalvarix.comes.stubserver;

import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older home's learn feed (exam countdown and calendar, banners, hot colleges and majors, top
 * tasks, news, learning materials), the session heartbeat, and the free-learning courses: their
 * catalogue, their cards chapter by chapter, and each user's saved position, which the course list
 * gives back as the recent course. Answers come from stub-server/older-home.json, the v2 data of
 * bkllapi.json and the positions that requests save. On the course host it answers the older
 * timetable's package list, its schedule and the home's live-now lesson, from the shared store's
 * packages and the class schedule; the course host's other paths are refused as "no such endpoint".
 */
final class OlderHomeService implements StubServer.Service {
    private final BkllV2Service v2;
    private final CourseService course;
    private final Map<String, Object> data;
    /** "userId#courseId" to {catalog_id, card_index, order}, in the order they were saved. */
    private final Map<String, Map<String, Object>> positions = new LinkedHashMap<>();
    private int saves;

    @SuppressWarnings("unchecked")
    OlderHomeService(BkllV2Service v2, WebDomainService web, CourseService course) {
        this.v2 = v2;
        this.course = course;
        try (InputStream in = OlderHomeService.class.getResourceAsStream("/stub-server/older-home.json")) {
            data = (Map<String, Object>) Store.resolveDates(Json.parse(new String(Wire.readAll(in), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("stub-server/older-home.json", e);
        }
        for (Map<String, Object> freeCourse : list("courses")) {
            for (Object[] section : sections(freeCourse)) {
                for (Map<String, Object> card : Store.maps((Map<String, Object>) section[0], "cards")) {
                    if (card.get("video_seconds") != null) {
                        web.video(String.valueOf(card.get("url")), LiveSdkService.mp4(4096, Store.toInteger(card.get("video_seconds"))));
                    }
                }
            }
        }
        v2.on("v2/token/checkToken", call -> {
            v2.user(call);
            return null;
        });
        v2.on("v2/tools/get-achievement-info", this::countDown);
        v2.on("v2/tools/exam-date-calendar", this::examCalendar);
        v2.on("v2/info/banner-list", this::banners);
        v2.on("v2/info/hot-list", this::hotList);
        v2.on("v2/public/get-top-task", this::topTasks);
        v2.on("v2/consult/get-top-consult", call -> articles(call, 0, 3));
        v2.on("bkll/index.php", call -> Store.obj("msg", articles(call, call.integer("start") - 1, call.integer("number"))));
        v2.on("v2/info/learning-materials-list", this::materials);
        v2.on("v2/public/course-list", this::courses);
        v2.on("v2/public/catalog-list", this::catalog);
        v2.on("v2/public/card-list", this::cards);
        v2.on("v2/study/save-position", this::savePosition);
        web.page("feeds.html", call -> new String[]{"热门资讯", titles(articles(call, 0, 100))});
        web.page("article-detail.html", call -> { // the news lists name an article by articleId, the learn tab's tools by id
            String id = call.fields.getOrDefault("articleId", call.fields.get("id"));
            Map<String, Object> article = Store.find(list("articles"), "articleId", id);
            article = article != null ? article : Store.find(list("tools"), "articleId", id);
            return article == null ? null : new String[]{String.valueOf(article.get("articleTitle")),
                    "<p>" + WebDomainService.escape(article.getOrDefault("content", article.get("topLevelCategory"))) + "</p>"};
        });
        web.page("website-nav.html", call -> {
            Map<String, Object> region = Store.find(v2.list("regions"), "region_id", call.fields.get("region_id"));
            return new String[]{"官网导航", "<p>" + WebDomainService.escape(region == null ? "全国" : region.get("name"))
                    + "自考办官网</p>"};
        });
        web.page("material.html", call -> {
            Map<String, Object> material = Store.find(list("materials"), "id", call.fields.get("id"));
            return material == null ? null : new String[]{String.valueOf(material.get("title")),
                    "<p>" + WebDomainService.escape(material.get("author")) + "</p>"};
        });
        web.page("share.html", call -> new String[]{"上传资料", "<p>分享你的学习资料</p>"});
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String name) {
        Object value = data.get(name);
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<>();
    }

    /** The exams of the request's region, soonest first. */
    private List<Map<String, Object>> exams(Call call) {
        List<Map<String, Object>> exams = Store.filter(list("exams"), "region_id", call.string("region_id"));
        exams.sort((a, b) -> String.valueOf(a.get("date")).compareTo(String.valueOf(b.get("date"))));
        return exams;
    }

    private static long daysLeft(Map<String, Object> exam) {
        return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(String.valueOf(exam.get("date"))));
    }

    /** The next exam that is not over: status 1 with the days left, 0 on its day; 2 when none is left. */
    private Map<String, Object> nextExam(Call call) {
        for (Map<String, Object> exam : exams(call)) {
            if (daysLeft(exam) >= 0) {
                return exam;
            }
        }
        return null;
    }

    private Object countDown(Call call) {
        Map<String, Object> exam = nextExam(call);
        if (exam == null) {
            return Store.obj("exam_name", "", "exam_status", 2, "remain_time", "");
        }
        long days = daysLeft(exam);
        return Store.obj("exam_name", exam.get("exam_name"), "exam_status", days == 0 ? 0 : 1, "remain_time", "剩余:" + days + "天");
    }

    /** Every exam of the region; the next one is the selected one that the home counts down to. */
    private Object examCalendar(Call call) {
        Map<String, Object> next = nextExam(call);
        List<Object> items = new ArrayList<>();
        int sort = 0;
        for (Map<String, Object> exam : exams(call)) {
            long days = daysLeft(exam);
            items.add(Store.obj("achievement_id", exam.get("achievement_id"), "exam_name", exam.get("exam_name"),
                    "start_time_date", exam.get("date"), "tmp_sort", String.valueOf(++sort),
                    "exam_status", days < 0 ? "2" : days == 0 ? "0" : "1", "is_selected", exam == next ? 1 : 0,
                    "remain_time", days < 0 ? "" : "剩余:" + days + "天"));
        }
        return items;
    }

    /** The region's recommended majors and its colleges, three of each. */
    private Object hotList(Call call) {
        Object region = call.string("region_id");
        List<Object> majors = new ArrayList<>();
        for (Map<String, Object> major : Store.filter(v2.list("majors"), "region_id", region)) {
            if (Store.same(major.get("is_recommend"), 1) && majors.size() < 3) {
                majors.add(major);
            }
        }
        List<Map<String, Object>> colleges = Store.filter(v2.list("colleges"), "region_id", region);
        return Store.obj("major_lists", majors, "colleges_lists", colleges.subList(0, Math.min(3, colleges.size())));
    }

    /** The two tasks that come first in the task list, those to do before those done. */
    @SuppressWarnings("unchecked")
    private Object topTasks(Call call) {
        Map<String, Object> tasks = (Map<String, Object>) v2.answer("v2/public/get-task-list", call);
        List<Object> top = new ArrayList<>((List<Object>) tasks.get("todo"));
        top.addAll((List<Object>) tasks.get("done"));
        return top.subList(0, Math.min(2, top.size()));
    }

    /** News of the region and of every region, newest first, from the given offset. */
    private List<Map<String, Object>> articles(Call call, int from, int count) {
        Object region = call.string("region_id");
        List<Map<String, Object>> articles = new ArrayList<>();
        for (Map<String, Object> article : list("articles")) {
            if (article.get("region_id") == null || region == null || Store.same(article.get("region_id"), region)) {
                articles.add(article);
            }
        }
        from = Math.max(0, Math.min(from, articles.size()));
        return articles.subList(from, Math.min(articles.size(), from + Math.max(0, count)));
    }

    private static String titles(List<Map<String, Object>> articles) {
        StringBuilder body = new StringBuilder("<ul>");
        for (Map<String, Object> article : articles) {
            body.append("<li>").append(WebDomainService.escape(article.get("articleTitle"))).append("</li>");
        }
        return body.append("</ul>").toString();
    }

    /** The banners; each one's page is on this server's web domain. */
    private Object banners(Call call) {
        List<Object> banners = new ArrayList<>();
        for (Map<String, Object> item : list("banners")) {
            Map<String, Object> banner = new LinkedHashMap<>(item);
            banner.put("url", call.baseUrl + "/webdomain/" + item.get("url"));
            banners.add(banner);
        }
        return banners;
    }

    /** One page of learning materials; a file's address is on this server. */
    private Object materials(Call call) {
        int size = Math.max(1, call.integer("page_size"));
        int from = (Math.max(1, call.integer("page")) - 1) * size;
        List<Map<String, Object>> all = list("materials");
        List<Object> lists = new ArrayList<>();
        for (Map<String, Object> item : all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size))) {
            Map<String, Object> material = new LinkedHashMap<>(item);
            if (!String.valueOf(item.get("from_url")).isEmpty()) {
                material.put("from_url", call.baseUrl + "/webdomain/" + item.get("from_url"));
            }
            lists.add(material);
        }
        return Store.obj("total", all.size(), "lists", lists);
    }

    // ---- free-learning courses ----

    private Map<String, Object> course(Call call) {
        Map<String, Object> course = Store.find(list("courses"), "course_id", call.string("course_id"));
        if (course == null) {
            throw new ApiError("10020", "课程不存在");
        }
        return course;
    }

    /** The sections that hold cards, in reading order; each as {section, chapter or null, chapter sort, sort, count}. */
    private static List<Object[]> sections(Map<String, Object> course) {
        List<Object[]> sections = new ArrayList<>();
        int chapterSort = 0;
        for (Map<String, Object> entry : Store.maps(course, "catalog")) {
            if (Store.same(entry.get("type"), 1)) {
                chapterSort++;
                List<Map<String, Object>> children = Store.maps(entry, "child_list");
                for (int i = 0; i < children.size(); i++) {
                    sections.add(new Object[]{children.get(i), entry, chapterSort, i + 1, children.size()});
                }
            } else {
                sections.add(new Object[]{entry, null, 0, 1, 1});
            }
        }
        return sections;
    }

    private static Map<String, Object> summary(Map<String, Object> course) {
        return Store.obj("course_id", course.get("course_id"), "name", course.get("name"), "cover", course.get("cover"),
                "avatar", course.get("avatar"), "teacher_name", course.get("teacher_name"), "edu_level", course.get("edu_level"));
    }

    private Map<String, Object> position(Call call, Object courseId) {
        Map<String, Object> user = v2.optUser(call);
        return user == null ? null : positions.get(user.get("userId") + "#" + courseId);
    }

    /** Every course, each with the user's place in it; the course last read comes first as the recent one. */
    private Object courses(Call call) {
        List<Object> all = new ArrayList<>();
        Map<String, Object> latest = null;
        int latestOrder = -1;
        for (Map<String, Object> course : list("courses")) {
            Map<String, Object> item = summary(course);
            Map<String, Object> position = position(call, course.get("course_id"));
            if (position != null) {
                for (Object[] section : sections(course)) {
                    if (Store.same(((Map<?, ?>) section[0]).get("catalog_id"), position.get("catalog_id"))) {
                        item.put("last_leave_catalog_sort", section[2] + "-" + section[3]);
                    }
                }
                item.put("last_leave_catalog_id", position.get("catalog_id"));
                item.put("last_leave_card_index", position.get("card_index"));
                if ((Integer) position.get("order") > latestOrder) {
                    latestOrder = (Integer) position.get("order");
                    latest = item;
                }
            }
            all.add(item);
        }
        return Store.obj("latest_course_list", latest == null ? new ArrayList<>() : List.of(latest), "all_course_list", all);
    }

    /** The course's chapters with their sections, and the course itself for the head. */
    private Object catalog(Call call) {
        Map<String, Object> course = course(call);
        List<Object> catalog = new ArrayList<>();
        int chapterSort = 0;
        for (Map<String, Object> entry : Store.maps(course, "catalog")) {
            Map<String, Object> item = Store.obj("catalog_id", entry.get("catalog_id"), "name", entry.get("name"),
                    "type", entry.get("type"), "sort", 0, "total_points", 0);
            if (Store.same(entry.get("type"), 1)) {
                List<Object> children = new ArrayList<>();
                int sort = 0;
                for (Map<String, Object> child : Store.maps(entry, "child_list")) {
                    children.add(Store.obj("catalog_id", child.get("catalog_id"), "name", child.get("name"), "sort", ++sort,
                            "type", 1, "total_points", 0));
                }
                item.put("sort", ++chapterSort);
                item.put("total_points", children.size());
                item.put("child_list", children);
            }
            catalog.add(item);
        }
        return Store.obj("catalog_list", catalog, "course", summary(course));
    }

    /** A section's cards with the sections before and after it; catalog 0 is where the user left off, or the start. */
    private Object cards(Call call) {
        Map<String, Object> course = course(call);
        List<Object[]> sections = sections(course);
        Object catalogId = call.string("catalog_id");
        Map<String, Object> position = position(call, course.get("course_id"));
        if (Store.same(catalogId, 0)) {
            catalogId = position != null ? position.get("catalog_id") : ((Map<?, ?>) sections.get(0)[0]).get("catalog_id");
        }
        for (int i = 0; i < sections.size(); i++) {
            Object[] section = sections.get(i);
            Map<String, Object> entry = (Map<String, Object>) section[0];
            if (!Store.same(entry.get("catalog_id"), catalogId)) {
                continue;
            }
            Map<?, ?> chapter = (Map<?, ?>) section[1];
            List<Object> cards = new ArrayList<>();
            List<Map<String, Object>> given = Store.maps(entry, "cards");
            for (int j = 0; j < given.size(); j++) {
                Map<String, Object> card = new LinkedHashMap<>(given.get(j));
                card.put("card_id", Store.toInteger(entry.get("catalog_id")) * 100 + j + 1);
                card.put("card_index", j + 1);
                if (card.remove("video_seconds") != null) {
                    card.put("url", call.baseUrl + "/webdomain/" + card.get("url")); // a video card's video
                }
                card.put("catalog_name", entry.get("name"));
                card.put("catalog_index", section[3]);
                card.put("parent_catalog_index", section[2]);
                card.put("parent_catalog_name", chapter == null ? "" : chapter.get("name"));
                card.put("total_knowledge_num", section[4]);
                cards.add(card);
            }
            return Store.obj("current_catalog_id", entry.get("catalog_id"),
                    "previous_catalog_id", i == 0 ? 0 : ((Map<?, ?>) sections.get(i - 1)[0]).get("catalog_id"),
                    "next_catalog_id", i == sections.size() - 1 ? 0 : ((Map<?, ?>) sections.get(i + 1)[0]).get("catalog_id"),
                    "last_leave_card_index", position != null && Store.same(position.get("catalog_id"), catalogId) ? position.get("card_index") : 0,
                    "card_list", cards);
        }
        throw new ApiError("10021", "目录不存在");
    }

    /** Keeps where the user left the course: a card of one of its sections. */
    private Object savePosition(Call call) {
        Map<String, Object> user = v2.user(call);
        Map<String, Object> course = course(call);
        int cardIndex = call.integer("card_index");
        for (Object[] section : sections(course)) {
            Map<?, ?> entry = (Map<?, ?>) section[0];
            if (Store.same(entry.get("catalog_id"), call.string("catalog_id"))) {
                if (cardIndex < 1 || cardIndex > Store.maps((Map<String, Object>) entry, "cards").size()) {
                    throw new ApiError("10022", "卡片不存在");
                }
                positions.put(user.get("userId") + "#" + course.get("course_id"), Store.obj("catalog_id",
                        entry.get("catalog_id"), "card_index", cardIndex, "order", ++saves));
                return null;
            }
        }
        throw new ApiError("10021", "目录不存在");
    }

    // ---- the course host ----

    @Override
    public Object handle(Call call) {
        synchronized (v2.store) {
            switch (call.path) {
                case "/student/getPackageList":
                    return packages(call.integer("stuId"));
                case "/course/getLiveCourse":
                    return liveCourse(call);
                case "/exam/getClassSchedule":
                    if (call.header("appVersion") == null) { // the running app's client names its version; the older one doesn't
                        return schedule(call);
                    }
                    throw new ApiError("404", "no such endpoint " + call.path);
                default:
                    throw new ApiError("404", "no such endpoint " + call.path);
            }
        }
    }

    /** The student's packages, each with its exam province and the fields that province's ticket binding asks for. */
    private Object packages(int stuId) {
        List<Object> packages = new ArrayList<>();
        for (Map<String, Object> pkg : Store.filter(v2.store.packages, "stuId", stuId)) {
            Map<String, Object> item = Store.obj("packageId", pkg.get("packageId"), "packageName", pkg.get("packageName"),
                    "ordDetailId", pkg.get("ordDetailId"));
            Map<String, Object> province = Store.find(v2.store.provinces, "provinceId", pkg.get("provinceId"));
            if (province != null) {
                for (String field : new String[]{"provinceId", "provinceName", "ticketFlag", "pwdFlag", "nameFlag", "certNoFlag"}) {
                    item.put(field, province.get(field));
                }
            }
            packages.add(item);
        }
        return packages;
    }

    /**
     * The older timetable: refused with 1020 while the package has no ticket and its province asks for one, with 1021
     * while it has no exam plan; else the lessons of its class schedule that the older
     * client's player plays (its live providers, not the running app's SL live SDK).
     */
    @SuppressWarnings("unchecked")
    private List<Object> schedule(Call call) {
        Map<String, Object> pkg = Store.find(v2.store.packages, "ordDetailId", call.integer("ordDetailId"));
        Map<String, Object> province = pkg == null ? null : Store.find(v2.store.provinces, "provinceId", pkg.get("provinceId"));
        if (province != null && Store.same(province.get("ticketFlag"), 1) && pkg.get("ticket") == null) {
            throw new ApiError("1020", "需要绑定准考证号");
        }
        if (pkg != null && Store.maps(pkg, "arranged").isEmpty()) {
            throw new ApiError("1021", "需要设置考试计划");
        }
        List<Object> lessons = new ArrayList<>();
        for (Object lesson : (List<Object>) course.classSchedule(call)) {
            if (List.of("gensee", "talk-fun", "baijia").contains(((Map<String, Object>) lesson).get("liveProvider"))) {
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    /** The package's lesson that is live now, from its timetable; refused when none is. */
    @SuppressWarnings("unchecked")
    private Object liveCourse(Call call) {
        for (Object item : schedule(call)) {
            Map<String, Object> lesson = (Map<String, Object>) item;
            if (Store.same(lesson.get("courseLiveStatus"), 1)) {
                String[] time = String.valueOf(lesson.get("attendClassTime")).split("-");
                return Store.obj("teachUnitId", lesson.get("teachUnitId"), "teachUnitName", lesson.get("teachUnitName"),
                        "subjectId", lesson.get("subjectId"), "subjectName", lesson.get("subjectName"),
                        "attendDate", lesson.get("attendClassDate"), "beginTime", time[0], "endTime", time[1],
                        "teacherName", lesson.get("attendClassTeacher"), "liveProvider", lesson.get("liveProvider"),
                        "liveId", lesson.get("courseOnShowId"), "isTraining", lesson.get("isTraining"),
                        "quizzesGroupId", lesson.get("quizzesGroupId"), "homeworkId", lesson.get("homeworkId"));
            }
        }
        throw new ApiError("1030", "当前没有直播课");
    }
}
