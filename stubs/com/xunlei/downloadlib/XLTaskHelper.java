// Plain stand-in for the Xunlei download engine: keeps its task list and downloads nothing.
package com.xunlei.downloadlib;

import com.xunlei.downloadlib.parameter.GetTaskId;

import java.util.HashSet;
import java.util.Set;

public final class XLTaskHelper {
    public final Set<Long> tasks = new HashSet<>();

    public void stopTask(GetTaskId id) {
        tasks.remove(id.taskId);
    }
}
