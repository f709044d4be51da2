// Stand-in for the app's servers: the hosts of the course module's NetEnv (the mock-exam server,
// key mockserver; the new question-bank server, key newexamserver; the user centre, key
// usercenterdomain; photo recognition, key capturinfo), answered from stub-server/course-module.json
// and, for the question sets and their answers, by CourseExamService.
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
 * A handed-in homework (its answer record) has a ranking of the class. A mock exam has a paper; a student who has not taken it is NOT_ATTEND, and once the exam is
 * taken NOT_SUBMIT until the paper is handed in.
 */
final class CourseModuleService implements StubServer.Service {
    private final List<Map<String, Object>> mockExams;
    private final List<Map<String, Object>> homeworkRankings;
    /** "studentId#examId" to the student's exam status. */
    private final Map<String, String> examStatus = new HashMap<>();
    final CourseExamService exams;

    @SuppressWarnings("unchecked")
    CourseModuleService() {
        try (InputStream in = CourseModuleService.class.getResourceAsStream("/stub-server/course-module.json")) {
            Map<String, Object> data = (Map<String, Object>) Json.parse(new String(Wire.readAll(in), StandardCharsets.UTF_8));
            mockExams = Store.maps(data, "mockExams");
            homeworkRankings = Store.maps(data, "homeworkRankings");
        } catch (IOException e) {
            throw new IllegalStateException("stub-server/course-module.json", e);
        }
        exams = new CourseExamService(this);
    }

    @Override
    public synchronized Object handle(Call call) {
        switch (call.key + call.path) {
            case "mockserver/tExam/queryStudentExamInfo":
                return studentExamInfo(call);
            case "mockserver/tExam/studentTakeExam":
                exams.takeExam(call.integer("studentId"), call.string("studentName"), exam(call));
                examStatus.put(call.integer("studentId") + "#" + call.integer("examId"), "NOT_SUBMIT");
                return null;
            case "newexamserver/homework/queryRankingList":
                return homeworkRanking(call);
            default:
                return exams.handle(call);
        }
    }

    private Map<String, Object> exam(Call call) {
        return exam(call.integer("examId"));
    }

    Map<String, Object> exam(int examId) {
        Map<String, Object> exam = Store.find(mockExams, "examId", examId);
        if (exam == null) {
            throw new ApiError("404", "模考不存在");
        }
        return exam;
    }

    void setExamStatus(int studentId, int examId, String status) {
        examStatus.put(studentId + "#" + examId, status);
    }

    /** The ranking, with the asking student's own row put first when the student is in it. */
    private Object homeworkRanking(Call call) {
        Object handedIn = exams.homeworkRanking(call);
        if (handedIn != null) {
            return handedIn;
        }
        Map<String, Object> homework = Store.find(homeworkRankings, "recordId", call.integer("recordId"));
        if (homework == null) {
            throw new ApiError("404", "作业记录不存在");
        }
        return Store.ownFirst(Store.maps(homework, "rows"), "userId", call.integer("studentId"));
    }

    private Object studentExamInfo(Call call) {
        Map<String, Object> info = new LinkedHashMap<>(exam(call));
        info.put("studentExamStatus", examStatus(call.integer("studentId"), call.integer("examId")));
        return info;
    }

    String examStatus(int studentId, int examId) {
        return examStatus.getOrDefault(studentId + "#" + examId, "NOT_ATTEND");
    }
}
