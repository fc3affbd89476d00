/*
 * Throwable whose message is given by the caller; the two constants supply submission success and
 * failure texts.
 */
package com.lab.education.application.configuration.task;

/**
 * @parse任务结果
 */

public class TaskResult extends Throwable {

    public static final String SUBMITTING_A_TASK_SUCCESS = "提交任务成功";

    public static final String SUBMITTING_A_TASK_FAILED = "提交任务失败";

    public TaskResult(String message) {
        super(message);
    }
}
