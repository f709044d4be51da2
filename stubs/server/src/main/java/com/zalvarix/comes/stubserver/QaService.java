// Stand-in for the app's servers: the Q&A host of the older screens (business.answer, host key qa).
package com.zalvarix.comes.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * index.php?m=api&c=question&a=index lists the answered questions, newest first, each with its
 * best answer (a featured one before the others); a=detail pages through one question's answers.
 * The envelope is {flag, error, data}, flag 1 being success; times are epoch milliseconds. The
 * questions and answers are those of stub-server/bkllapi.json ("qa").
 */
final class QaService {
    private final BkllV2Service v2;

    QaService(BkllV2Service v2) {
        this.v2 = v2;
    }

    void handle(HttpExchange exchange, Call call) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        String action = "/index.php".equals(call.path) && "api".equals(call.fields.get("m")) && "question".equals(call.fields.get("c"))
                ? call.fields.get("a") : null;
        Object data = null;
        synchronized (v2.store) {
            if ("index".equals(action)) {
                data = list(number(call, "page", 1), number(call, "num", 10));
            } else if ("detail".equals(action)) {
                data = detail(number(call, "questionId", 0), number(call, "pageRow", 1), number(call, "pageNum", 10));
            }
        }
        envelope.put("flag", data == null ? 0 : 1);
        envelope.put("error", data == null ? "问题不存在" : "");
        envelope.put("data", data);
        System.out.println("[stub-server] " + call.method + " /" + call.key + call.path + " " + call.fields + " -> " + envelope.get("flag"));
        StubServer.send(exchange, 200, "application/json; charset=utf-8", Json.write(envelope));
    }

    private static int number(Call call, String name, int fallback) {
        Integer value = Store.toInteger(call.fields.get(name));
        return value == null || value < 0 ? fallback : value;
    }

    private static long millis(Object date) {
        return LocalDate.parse(String.valueOf(date)).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.min(items.size(), (Math.max(page, 1) - 1) * Math.max(size, 1));
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + Math.max(size, 1))));
    }

    private Object list(int page, int num) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> question : v2.list("qa")) {
            List<Map<String, Object>> answers = new ArrayList<>(Store.maps(question, "answers"));
            if (answers.isEmpty()) {
                continue;
            }
            answers.sort(Comparator.comparing(answer -> Store.same(answer.get("isMoreUseful"), 1) ? 0 : 1));
            Map<String, Object> best = answers.get(0);
            rows.add(Store.obj("id", best.get("id"), "questionId", question.get("questionId"), "question", question.get("question"),
                    "answer", best.get("answer"), "answerTime", millis(best.get("answered")), "isMoreUseful", best.get("isMoreUseful")));
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> (Long) row.get("answerTime")).reversed());
        return page(rows, page, num);
    }

    private Object detail(int questionId, int pageRow, int pageNum) {
        Map<String, Object> question = Store.find(v2.list("qa"), "questionId", questionId);
        if (question == null) {
            return null;
        }
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> answer : Store.maps(question, "answers")) {
            result.add(Store.obj("id", answer.get("id"), "questionId", questionId, "question", question.get("question"),
                    "answer", answer.get("answer"), "answerName", answer.get("answerName"),
                    "answerTime", String.valueOf(millis(answer.get("answered"))), "isMoreUseful", answer.get("isMoreUseful")));
        }
        return Store.obj("count", result.size(), "result", page(result, pageRow, pageNum));
    }
}
