/*
 * Fetches the given URL on a worker thread and keeps the last response line that contains "{" as
 * the result. It decodes the body as GBK and uses 10 s connect and read timeouts. It then hands
 * (isOk, result) to GetIPAddress.setCache after success or a caught exception, which clears the
 * caller's in-flight flag.
 */
package com.caltedex.sdk;

import com.caltedex.utility.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

class getLocationAddress implements Runnable{
	String url;
	public getLocationAddress(String url)
	{
		this.url =url;
	}
	@Override
	public void run() {
		String result = "";
		BufferedReader in = null;
		boolean isOk = false;
		try {
			// 获得一个URl对象  
			URL urlObject = new URL(url);
			// 根据得到的urlObject对象创建URLConnection对象  
			URLConnection uc = urlObject.openConnection();
			// 10 s connect and read timeouts, so that a stalled server ends the request.
			uc.setConnectTimeout(10000);
			uc.setReadTimeout(10000);
			uc.setDoOutput(true);
			uc.setDoInput(true);
			in  = new BufferedReader(new InputStreamReader(uc.getInputStream(),Charset.forName("GBK")));
			// Lines are scanned only on HTTP 200, and isOk turns true only when a line holds "{";
			// e.g. lines "a", "{x}", "{y}" leave result "{y}".
			if (((HttpURLConnection)uc).getResponseCode() ==  HttpURLConnection.HTTP_OK)
			{
				isOk = false;
				String line;
				while ((line = in.readLine()) != null) {
					if(line.contains("{"))
					{
						result = line;
						isOk = true;
					}
				}
			}

		} catch (MalformedURLException e) {
			LogUtil.e("GetIPAddress","MalformedURLException  "+e.getMessage());
		} catch (IOException e) {
			LogUtil.e("GetIPAddress","IOException  "+e.getMessage());
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException e) {
			}
		}
		// Reached after success, a non-200 status, or either caught exception; in those last cases
		// isOk is false and result is empty.
		GetIPAddress.setCache(isOk, result);
	}
}
