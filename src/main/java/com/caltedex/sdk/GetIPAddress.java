package com.caltedex.sdk;

import com.caltedex.utility.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static cache for one lookup result. While the cache is empty, getCache starts a background
 * request, at most five times.
 */
public class GetIPAddress {
	private static volatile String cache;
	static String url = System.getProperty("GetIPAddress.url", "http://whois.pconline.com.cn/ipJson.jsp?json=true");
    private static int reqNum;
	private static ExecutorService pool;
	public static volatile boolean isReqing;

    public static String getCache() {
    	LogUtil.e("GetIPAddress", "getCache = "+cache);
    	if(cache == null || cache == "")
    	{
    		// reqNum caps requests at 5. resetReqNum clears the cap and starts a new request
    		// unless one is in flight.
    		if(reqNum <5  && !isReqing)
    		{
    			getIpDetail();
    		}
    		return "";
    	}
		return cache;
    }
    
    public static synchronized void resetReqNum()
    {
		reqNum = 0;
		if (!isReqing) getIpDetail();
    }
    public static synchronized void setCache(boolean isOK, String c)
    {
    	if(isOK)
    	{
    		LogUtil.e("GetIPAddress", "setCache = "+c);
    		cache = c;
    	}
    	isReqing = false;

    	// Runs from the worker thread on success and on failure: clears isReqing so that getCache
    	// may ask again, and ends the one-task pool.
    	pool.shutdownNow();
    }
    
    public static synchronized void getIpDetail()
    {
		pool = Executors.newFixedThreadPool(1);
    	isReqing = true;
		pool.execute(new getLocationAddress(url));
		reqNum++;
    }
	
}
