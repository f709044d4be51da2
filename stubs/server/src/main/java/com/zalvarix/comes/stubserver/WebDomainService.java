// Stand-in for the app's servers: the web pages of the older screens (NetConstance.getWebDomain(), host key webdomain).
package com.zalvarix.comes.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.zalvarix.comes.stubserver.StubServer.Call;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain pages that show what the screen asked for: each page name ("task-detail.html") has a
 * renderer that reads the query and the server's state and gives the page's title and body.
 * Another service registers the pages it owns with {@link #page}.
 */
final class WebDomainService {

    /** One page: its title and HTML body for the request, or null when there is no such thing. */
    interface Page {
        String[] render(Call call);
    }

    final Store store;
    private final Map<String, Page> pages = new ConcurrentHashMap<>();

    WebDomainService(Store store) {
        this.store = store;
    }

    /** Registers the page of a name such as "feeds.html"; a name has one owner. */
    void page(String name, Page page) {
        if (pages.putIfAbsent(name, page) != null) {
            throw new IllegalStateException("webdomain page served twice: " + name);
        }
    }

    void handle(HttpExchange exchange, Call call) throws IOException {
        Page page = pages.get(call.path.substring(1));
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
}
