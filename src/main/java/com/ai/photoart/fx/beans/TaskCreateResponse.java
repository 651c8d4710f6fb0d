package com.ai.photoart.fx.beans;

/**
 * 创建任务的返回：与生成接口的返回相同
 */
public class TaskCreateResponse extends PhotoStyleResponse {
}
