package queues;

import tasks.TaskQueue;

public final class Queues {
    public static final TaskQueue.Entry DEFAULT_ENTRY = new TaskQueue.Entry();
}
