package com.CytaVio.remote.bean;

/**
 * 游戏初始化参数（当前渠道未使用）。
 */
public class FuseInitDao {
}
