package com.calverex.group_usecase_api.core.result;

/**
 * Result of creating or saving a device group; each group protocol returns its own kind.
 */
public interface IGroupResult {
}
