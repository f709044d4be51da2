// Stand-in for the app's servers: the hosts of the course module's NetEnv (the mock-exam server,
// key mockserver), answered from stub-server/course-module.json.
package com.zalvarix.comes.stubserver;

import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A mock exam has a paper; a student who has not taken it is NOT_ATTEND, and once the exam is
 * taken NOT_SUBMIT until the paper is handed in.
 */
final class CourseModuleService implements StubServer.Service {
    private final List<Map<String, Object>> mockExams;
    /** "studentId#examId" to the student's exam status. */
    private final Map<String, String> examStatus = new HashMap<>();

    @SuppressWarnings("unchecked")
    CourseModuleService() {
        try (InputStream in = CourseModuleService.class.getResourceAsStream("/stub-server/course-module.json")) {
            Map<String, Object> data = (Map<String, Object>) Json.parse(new String(Wire.readAll(in), StandardCharsets.UTF_8));
            mockExams = Store.maps(data, "mockExams");
        } catch (IOException e) {
            throw new IllegalStateException("stub-server/course-module.json", e);
        }
    }

    @Override
    public synchronized Object handle(Call call) {
        switch (call.key + call.path) {
            case "mockserver/tExam/queryStudentExamInfo":
                return studentExamInfo(call);
            case "mockserver/tExam/studentTakeExam":
                exam(call);
                examStatus.put(call.integer("studentId") + "#" + call.integer("examId"), "NOT_SUBMIT");
                return null;
            default:
                throw new ApiError("404", "no such endpoint " + call.key + call.path);
        }
    }

    private Map<String, Object> exam(Call call) {
        Map<String, Object> exam = Store.find(mockExams, "examId", call.integer("examId"));
        if (exam == null) {
            throw new ApiError("404", "模考不存在");
        }
        return exam;
    }

    private Object studentExamInfo(Call call) {
        Map<String, Object> info = new LinkedHashMap<>(exam(call));
        info.put("studentExamStatus", examStatus.getOrDefault(call.integer("studentId") + "#" + call.integer("examId"), "NOT_ATTEND"));
        return info;
    }
}
