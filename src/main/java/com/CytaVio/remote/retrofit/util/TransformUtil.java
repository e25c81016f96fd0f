/*
 * Turns a parameter map into a signed JSON body; the server recomputes the sign with the same
 * method and compares it.
 */
package com.CytaVio.remote.retrofit.util;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求体：参数按键排序，以 "k=v&...&" 加密钥的 MD5 作为 sign 字段。
 */
public class TransformUtil {
	public static String getParams(HashMap<String, Object> params, String key) {
		// Example: {b=2, a=1} with key K signs the text "a=1&b=2&K". The TreeMap makes the result
		// independent of HashMap order.
		TreeMap<String, Object> body = new TreeMap<String, Object>(params);
		StringBuilder plain = new StringBuilder();
		for (Map.Entry<String, Object> entry : body.entrySet()) {
			// Values use toString, so a null value becomes "null"; every pair ends with '&', so
			// the key follows the last '&'.
			plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		// The sign is added after the text is built, so it never signs itself; a "sign" key
		// already in params would be signed and then overwritten.
		body.put("sign", md5(plain.append(key).toString()));
		return new Gson().toJson(body);
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			// BigInteger drops leading zeros, so %032x pads the result back to exactly 32 hex
			// characters.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
