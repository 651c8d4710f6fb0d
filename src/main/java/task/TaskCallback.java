package task;

/**
 * The task a server created: its id, the path to ask its state at, its type and how long to wait between asks.
 */
public class TaskCallback {

    private final String taskId;
    private final String taskUrlPath;
    private final String taskType;
    private final int taskWaitInterval;

    public TaskCallback(String taskId, String taskUrlPath, String taskType, int taskWaitInterval) {
        this.taskId = taskId;
        this.taskUrlPath = taskUrlPath;
        this.taskType = taskType;
        this.taskWaitInterval = taskWaitInterval;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getResult() {
        return taskId;
    }

    public String getTaskUrlPath() {
        return taskUrlPath;
    }

    public String getTaskType() {
        return taskType;
    }

    public int getTaskWaitInterval() {
        return taskWaitInterval;
    }
}
