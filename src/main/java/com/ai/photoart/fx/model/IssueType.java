/*
 * Kinds of user feedback; RESULT_ISSUE is the only constant.
 */
package com.ai.photoart.fx.model;

/**
 * 反馈问题的类型
 */
public enum IssueType {
    RESULT_ISSUE
}
