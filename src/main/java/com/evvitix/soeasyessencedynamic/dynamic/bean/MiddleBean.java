package com.evvitix.soeasyessencedynamic.dynamic.bean;

/**
 * 单页模式(模板的Middle)的模块列表及其顺序,与FooterBean中的middleBeans、sortList相同
 */
public class MiddleBean extends FooterBean {

}
