package tasks;

public final class TaskQueue {
    public static final class Entry {
    }
}
