package com.CytaVio.common;

/**
 * 游戏上报的角色信息（当前渠道只记录日志）。
 */
public class ExtraDataInfo {
}
