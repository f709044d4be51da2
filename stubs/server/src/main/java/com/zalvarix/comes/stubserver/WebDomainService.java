// Stand-in for the app's servers: the web pages of the older screens (NetConstance.getWebDomain(), host key webdomain).
package com.zalvarix.comes.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain pages that show what the screen asked for: each page name ("task-detail.html") has a
 * renderer that reads the query and the server's state and gives the page's title and body.
 * Another service registers the pages it owns with {@link #page}, and its videos with {@link #video}. The web domain is the same site
 * as the running app's web host, so the pages it has (feedback, help, privacy policy) answer here
 * too. This part's pages: a task's page, a college's and a major's detail and a region's
 * application guide, from stub-server/bkllapi.json.
 */
final class WebDomainService {

    /** One page: its title and HTML body for the request, or null when there is no such thing. */
    interface Page {
        String[] render(Call call);
    }

    final Store store;
    private final WebService web;
    private final BkllV2Service v2;
    private final Map<String, Page> pages = new ConcurrentHashMap<>();
    private final Map<String, byte[]> videos = new ConcurrentHashMap<>();

    WebDomainService(Store store, WebService web, BkllV2Service v2) {
        this.store = store;
        this.web = web;
        this.v2 = v2;
        page("task-detail.html", this::task);
        page("school-detail.html", this::school);
        page("profession-detail.html", this::profession);
        page("guide-detail.html", this::guide);
    }

    /** Registers the page of a name such as "feeds.html"; a name has one owner. */
    void page(String name, Page page) {
        if (pages.putIfAbsent(name, page) != null) {
            throw new IllegalStateException("webdomain page served twice: " + name);
        }
    }

    /** Registers a video of the web domain, such as "video/6111.mp4"; a name has one owner. */
    void video(String name, byte[] mp4) {
        if (videos.putIfAbsent(name, mp4) != null) {
            throw new IllegalStateException("webdomain video served twice: " + name);
        }
    }

    void handle(HttpExchange exchange, Call call) throws IOException {
        byte[] video = videos.get(call.path.substring(1));
        if (video != null) {
            StubServer.send(exchange, 200, "video/mp4", video);
            return;
        }
        Page page = pages.get(call.path.substring(1));
        if (page == null) {
            web.handle(exchange, call);
            return;
        }
        String[] content = null;
        if (page != null) {
            synchronized (store) {
                content = page.render(call);
            }
        }
        System.out.println("[stub-server] " + call.method + " /" + call.key + call.path + " " + call.fields
                + " -> " + (content == null ? 404 : 200));
        if (content == null) {
            StubServer.send(exchange, 404, "text/html; charset=utf-8", html("页面不存在", "<p>" + escape(call.path) + "</p>"));
        } else {
            StubServer.send(exchange, 200, "text/html; charset=utf-8", html(content[0], content[1]));
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
    }

    static String escape(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String row(String label, Object value) {
        return "<p><b>" + escape(label) + "</b>：" + escape(value == null ? "" : value) + "</p>";
    }

    /** The task a task row opened (content_type and content as the task list gave them). */
    @SuppressWarnings("unchecked")
    private String[] task(Call call) {
        String content = call.fields.get("content");
        Map<String, Object> task = null;
        for (Map<String, Object> candidate : v2.list("tasks")) {
            String given = String.valueOf(candidate.get("content"));
            if (given.equals(content) || given.endsWith("content=" + content)) {
                task = candidate;
            }
        }
        if (task == null) {
            return null;
        }
        Object text = ((Map<String, Object>) v2.data.get("taskContents")).get(content);
        String province = call.fields.getOrDefault("province", "");
        return new String[]{String.valueOf(task.get("title")), "<p>" + escape(task.get("sub_title")) + "</p><p>"
                + escape(text == null ? "" : text) + "</p>" + (province.isEmpty() ? "" : row("报考地区", province))
                + row("办理时间", task.get("start") + " 至 " + task.get("end"))};
    }

    private String majorList(List<Map<String, Object>> majors) {
        StringBuilder sb = new StringBuilder("<ul>");
        for (Map<String, Object> major : majors) {
            sb.append("<li>").append(escape(major.get("name"))).append("（").append(Store.toInteger(major.get("type")) >= 4 ? "本科" : "专科")
                    .append("，").append(escape(major.get("code"))).append("）</li>");
        }
        return sb.append("</ul>").toString();
    }

    /** A college by colleges_id: what it is and the majors it examines. */
    private String[] school(Call call) {
        Map<String, Object> college = Store.find(v2.list("colleges"), "colleges_id", call.fields.get("colleges_id"));
        if (college == null) {
            return null;
        }
        String level = (Store.same(college.get("is_985"), 1) ? "985 " : "") + (Store.same(college.get("is_211"), 1) ? "211" : "");
        return new String[]{String.valueOf(college.get("name")), "<p>" + escape(college.get("intro")) + "</p>"
                + (level.isEmpty() ? "" : row("院校层次", level.trim()))
                + row("报考地区", call.fields.getOrDefault("province", "")) + "<h4>主考专业</h4>"
                + majorList(Store.filter(v2.list("majors"), "college_id", college.get("colleges_id")))};
    }

    /** A major by major_id: its level, code, main college and what graduating takes. */
    private String[] profession(Call call) {
        Map<String, Object> major = Store.find(v2.list("majors"), "major_id", call.fields.get("major_id"));
        if (major == null) {
            return null;
        }
        Map<String, Object> college = Store.find(v2.list("colleges"), "colleges_id", major.get("college_id"));
        return new String[]{major.get("name") + "（" + call.fields.getOrDefault("education", "") + "）",
                "<p>" + escape(major.get("brief")) + "</p>" + row("专业代码", major.get("code"))
                        + row("主考院校", college == null ? "" : college.get("name"))
                        + row("毕业要求", "考完 " + major.get("graduation_subjects_count") + " 门课程，总学分 " + major.get("graduation_score"))
                        + row("就业方向", major.get("employment_direction"))
                        + row("报考地区", call.fields.getOrDefault("province", ""))};
    }

    /** A region's application guide: its main colleges and majors and the steps to take. */
    private String[] guide(Call call) {
        Map<String, Object> region = Store.find(v2.list("regions"), "region_id", call.fields.get("region_id"));
        if (region == null) {
            return null;
        }
        StringBuilder steps = new StringBuilder("<ol>");
        for (Map<String, Object> task : v2.list("tasks")) {
            if (task.get("region_id") == null || Store.same(task.get("region_id"), region.get("region_id"))) {
                steps.append("<li>").append(escape(task.get("title"))).append("：").append(escape(task.get("sub_title"))).append("</li>");
            }
        }
        StringBuilder colleges = new StringBuilder("<ul>");
        for (Map<String, Object> college : Store.filter(v2.list("colleges"), "region_id", region.get("region_id"))) {
            colleges.append("<li>").append(escape(college.get("name"))).append("</li>");
        }
        return new String[]{region.get("name") + "自考报考指南", "<h4>报考步骤</h4>" + steps + "</ol><h4>主考院校</h4>" + colleges
                + "</ul><h4>开考专业</h4>" + majorList(Store.filter(v2.list("majors"), "region_id", region.get("region_id")))};
    }
}
