package com.calverex.smart.commonbiz.relation.api;

/**
 * description:
 * 提供注入行为，用于扩展方法、行为
 */
public interface IRelationInject {

    /**
     * 注入行为
     * @param injector
     */
    void attachInjector(IRelationInjector injector);
}
