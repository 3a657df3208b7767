// Plain stand-in for the Xunlei download engine: keeps its task list and downloads nothing.
package com.xunlei.downloadlib;

import com.fongmi.android.tv.App;
import com.xunlei.downloadlib.parameter.GetTaskId;

import java.util.HashSet;
import java.util.Set;

import app.async.TaskRunnable;

public final class XLTaskHelper {
    public final Set<Long> tasks = new HashSet<>();

    public GetTaskId addTask(String url) {
        GetTaskId id = new GetTaskId(tasks.size() + 1);
        tasks.add(id.taskId);
        return id;
    }

    public void stopTask(GetTaskId id) {
        App.post(new TaskRunnable(this, id, 9));
    }

    public static void a(XLTaskHelper helper, GetTaskId id) {
        helper.tasks.remove(id.taskId);
    }
}
