/*
 * Receives callbacks for a task named by a string id: creation, failure with code, completion,
 * cancellation, and progress or result data tagged by event.
 */
package com.calverex.smart.camera.skt.api;

import androidx.annotation.Nullable;

import java.util.Map;

import unnamed.TaskEvent;

public interface ITaskObserver {
    void onTaskCreated(String taskId);

    void onTaskFailed(String taskId, int errorCode);

    void onTaskCompleted(String taskId);

    void onTaskCanceled(String taskId);

    void onTaskProgress(String taskId, TaskEvent taskEvent, Map<String, Object> data);

    /**
     * The error object may be null even when errorCode is set.
     */
    void onTaskResult(String taskId, TaskEvent taskEvent, Map<String, Object> data, int errorCode, @Nullable Object error);
}
