package com.evvitix.soeasyessencedynamic.parser;

/**
 * <p/>
 * 基础解析器
 * <p/>
 * <p>
 * 要实现的抽象方法：<br/>
 * 1.abstract T parse(byte[] datas);
 */

public abstract class BaseParser<T> {

    public abstract T parse(byte[] datas) throws Exception;
}
