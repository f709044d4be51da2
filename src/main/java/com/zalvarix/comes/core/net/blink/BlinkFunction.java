/*
 * Names the feature areas that BlinkExecutor sends as the function parameter.
 */
package com.zalvarix.comes.core.net.blink;

public enum BlinkFunction {
    app,
    page,
    login,
    bindAdmissionTicket,
    examPlan,
    lessonList,
    course
}
