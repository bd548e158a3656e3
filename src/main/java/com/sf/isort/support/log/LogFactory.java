package com.sf.isort.support.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志
 */
public class LogFactory {

    /**
     * 分拣日志, 可读的消息内容
     */
    public static final Logger sortLogger = LoggerFactory.getLogger("sort");

    /**
     * 原始报文, 十六进制
     */
    public static final Logger rawLogger = LoggerFactory.getLogger("raw");

    /**
     * 报文之间的异常数据
     */
    public static final Logger otherLogger = LoggerFactory.getLogger("other");
}
