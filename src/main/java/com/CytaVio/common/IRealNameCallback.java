package com.CytaVio.common;

public interface IRealNameCallback {
	/** 已实名；adult 为 0 表示成年，1 表示未成年。 */
	void realName(String userCode, int adult);

	void notRealName(String userCode);
}
