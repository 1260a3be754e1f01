package com.smart.oem.sdk.plus.ui.bo;

/**
 * Tasks whose results are asked for.
 */
public class TaskResultBO {
    /**
     * Long[], so an element may be null; the array is stored as given, not copied.
     */
    private Long[] taskIds;

    public Long[] getTaskIds() {
        return taskIds;
    }

    public void setTaskIds(Long[] taskIds) {
        this.taskIds = taskIds;
    }
}
