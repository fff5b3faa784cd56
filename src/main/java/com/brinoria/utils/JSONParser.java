package com.brinoria.utils;

import android.util.Log;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

// sends a request to the web service and reads its answer as a JSON array
public class JSONParser {

	public JSONArray makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse;
			if (method.equals("POST")) {
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				httpResponse = httpClient.execute(httpPost);
			} else {
				httpResponse = httpClient.execute(new HttpGet(url + "?" + URLEncodedUtils.format(params, "UTF-8")));
			}
			return new JSONArray(EntityUtils.toString(httpResponse.getEntity(), "UTF-8"));
		} catch (Exception e) {
			// server not reached or the answer is not a JSON array: every caller reads an empty array
			Log.e("JSON Parser", "Error in http request " + e.toString());
			return new JSONArray();
		}
	}
}
