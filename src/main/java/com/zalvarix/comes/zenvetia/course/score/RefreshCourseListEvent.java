/*
 * Carries no data; BindCertActivity posts it on EventBus after a successful bind.
 */
package com.zalvarix.comes.zenvetia.course.score;

public class RefreshCourseListEvent {
}
