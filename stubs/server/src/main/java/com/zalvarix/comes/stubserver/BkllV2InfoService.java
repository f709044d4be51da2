// Stand-in for the app's servers: the older screens' colleges, majors and tasks on the v2 API (host key bkllapi).
package com.zalvarix.comes.stubserver;

import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The colleges and majors of a region, a major's detail, and the to-do tasks: a region's tasks
 * become the logged-in user's own (user_task_id), whose status completing and reactivating change;
 * a task not yet open (time_status 1) can't be completed, one past its end (2) still can.
 */
final class BkllV2InfoService {
    private final BkllV2Service v2;
    /** user_task_id to the status (0 to do, 1 done) of each logged-in user's tasks. */
    private final Map<Integer, Integer> taskStatus = new HashMap<>();

    BkllV2InfoService(BkllV2Service v2) {
        this.v2 = v2;
        v2.on("v2/info/colleges-list", this::colleges);
        v2.on("v2/info/major-list", this::majors);
        v2.on("v2/info/major-detail", this::majorDetail);
        v2.on("v2/public/get-task-list", this::tasks);
        v2.on("v2/task/edit", this::editTask);
    }

    private Map<String, Object> region(Call call) {
        Map<String, Object> region = Store.find(v2.list("regions"), "region_id", call.string("region_id"));
        if (region == null) {
            throw new ApiError("10005", "请先选择报考地区");
        }
        return region;
    }

    /** One page of the items; page and page_size default to the first page of 20. */
    private static List<Object> page(Call call, List<Object> items) {
        int size = call.optInteger("page_size") == null ? 20 : Math.max(1, call.optInteger("page_size"));
        int page = call.optInteger("page") == null ? 1 : Math.max(1, call.optInteger("page"));
        int from = Math.min(items.size(), (page - 1) * size);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    private Object colleges(Call call) {
        Map<String, Object> region = region(call);
        List<Object> lists = new ArrayList<>();
        for (Map<String, Object> college : Store.filter(v2.list("colleges"), "region_id", region.get("region_id"))) {
            List<Map<String, Object>> majors = Store.filter(v2.list("majors"), "college_id", college.get("colleges_id"));
            List<Map<String, Object>> bachelor = new ArrayList<>();
            List<Map<String, Object>> junior = new ArrayList<>();
            for (Map<String, Object> major : majors) {
                (Store.toInteger(major.get("type")) >= 4 ? bachelor : junior).add(major);
            }
            lists.add(Store.obj("colleges_id", college.get("colleges_id"), "name", college.get("name"),
                    "colleges_image_url", null, "is_211", college.get("is_211"), "is_985", college.get("is_985"),
                    "undergraduate_num", bachelor.size(), "undergraduate_name", bachelor.isEmpty() ? "" : bachelor.get(0).get("name"),
                    "special_num", junior.size(), "special_name", junior.isEmpty() ? "" : junior.get(0).get("name")));
        }
        return Store.obj("title", region.get("name") + "地区共" + lists.size() + "所主考院校", "total", lists.size(),
                "lists", page(call, lists));
    }

    private Map<String, Object> majorView(Map<String, Object> major) {
        Map<String, Object> college = Store.find(v2.list("colleges"), "colleges_id", major.get("college_id"));
        Map<String, Object> view = Store.obj("major_id", major.get("major_id"), "name", major.get("name"), "code", major.get("code"),
                "type", major.get("type"), "screen", major.get("screen"), "major_category_top_id", major.get("major_category_top_id"),
                "employment_direction", major.get("employment_direction"), "is_recommend", major.get("is_recommend"),
                "brief", major.get("brief"), "graduation_subjects_count", major.get("graduation_subjects_count"),
                "graduation_score", major.get("graduation_score"), "status", 1,
                "main_college", college == null ? "" : college.get("name"));
        return view;
    }

    private Object majors(Call call) {
        Map<String, Object> region = region(call);
        List<Object> lists = new ArrayList<>();
        for (Map<String, Object> major : Store.filter(v2.list("majors"), "region_id", region.get("region_id"))) {
            lists.add(majorView(major));
        }
        return Store.obj("title", region.get("name") + "地区共" + lists.size() + "个开考专业", "total", lists.size(),
                "lists", page(call, lists));
    }

    private Object majorDetail(Call call) {
        Map<String, Object> major = Store.find(v2.list("majors"), "major_id", call.integer("major_id"));
        if (major == null) {
            throw new ApiError("10008", "专业不存在");
        }
        return majorView(major);
    }

    /** 1 before the start date, 2 after the end date, else 0. */
    private static int timeStatus(Map<String, Object> task) {
        LocalDate today = LocalDate.now();
        if (LocalDate.parse(String.valueOf(task.get("start"))).isAfter(today)) {
            return 1;
        }
        return LocalDate.parse(String.valueOf(task.get("end"))).isBefore(today) ? 2 : 0;
    }

    /** A region's tasks (and those for every region); logged in, each is the user's own. */
    private Object tasks(Call call) {
        Map<String, Object> user = v2.optUser(call);
        Object regionId = call.has("region_id") ? call.string("region_id") : null;
        List<Object> todo = new ArrayList<>();
        List<Object> done = new ArrayList<>();
        int canDo = 0;
        for (Map<String, Object> task : v2.list("tasks")) {
            if (task.get("region_id") != null && !Store.same(task.get("region_id"), regionId)) {
                continue;
            }
            int id = Store.toInteger(task.get("task_id"));
            int userTaskId = user == null ? id : Store.toInteger(user.get("userId")) * 100 + id;
            int status = user == null ? 0 : taskStatus.computeIfAbsent(userTaskId, key -> 0);
            int timeStatus = timeStatus(task);
            Object content = task.get("content");
            if (Store.same(task.get("content_type"), 1)) {
                content = call.baseUrl + "/webdomain/" + content;
            }
            Map<String, Object> item = Store.obj("user_task_id", userTaskId, "title", task.get("title"),
                    "sub_title", task.get("sub_title"), "status", status, "time_status", timeStatus,
                    "content_type", task.get("content_type"), "content", content);
            if (status == 1) {
                done.add(item);
            } else {
                todo.add(item);
                canDo += timeStatus == 1 ? 0 : 1;
            }
        }
        return Store.obj("todo_num", todo.size(), "can_done_num", canDo, "todo", todo, "done", done);
    }

    /** operation 1 completes a to-do task that is open, 3 makes a done one to-do again. */
    private Object editTask(Call call) {
        Map<String, Object> user = v2.user(call);
        int userTaskId = call.integer("user_task_id");
        Map<String, Object> task = Store.find(v2.list("tasks"), "task_id", userTaskId % 100);
        if (task == null || userTaskId / 100 != Store.toInteger(user.get("userId"))) {
            throw new ApiError("10009", "任务不存在");
        }
        int status = taskStatus.getOrDefault(userTaskId, 0);
        int operation = call.integer("operation");
        if (operation == 1 && status == 0) {
            if (timeStatus(task) == 1) {
                throw new ApiError("10010", "任务尚未开始");
            }
            taskStatus.put(userTaskId, 1);
        } else if (operation == 3 && status == 1) {
            taskStatus.put(userTaskId, 0);
        } else {
            throw new ApiError("10011", "任务状态不允许该操作");
        }
        return null;
    }
}
