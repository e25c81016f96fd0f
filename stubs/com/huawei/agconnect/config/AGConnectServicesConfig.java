// Stand-in for the platform's mobile services.
package com.huawei.agconnect.config;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;

public class AGConnectServicesConfig {
	private static final AGConnectServicesConfig instance = new AGConnectServicesConfig();

	private JsonElement config;

	public static AGConnectServicesConfig fromContext(Context context) {
		return instance;
	}

	/** Reads the JSON that the stream gives; a null stream leaves the config as it was. */
	public void overlayWith(LazyInputStream input) {
		InputStream in = input.get(input.context);
		if (in != null) {
			config = JsonParser.parseReader(new InputStreamReader(in));
		}
	}

	/** A value by its path, such as "client/app_id"; null where there is none. */
	public String getString(String path) {
		JsonElement value = config;
		for (String key : path.split("/")) {
			if (value == null || !value.isJsonObject()) {
				return null;
			}
			value = value.getAsJsonObject().get(key);
		}
		return value == null ? null : value.getAsString();
	}
}
