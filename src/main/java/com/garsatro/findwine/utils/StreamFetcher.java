/*
 * Copies an image source for xUtils BitmapUtils into the given stream and returns the cache expiry
 * time, or -1 on failure or cancellation. The source is chosen by prefix: an absolute file path,
 * an "assets/" path inside the app's assets, or otherwise a URL opened with the default timeouts.
 * Progress is reported after each chunk, and the copy stops once the task is cancelled or loses
 * its target view.
 */
package com.garsatro.findwine.utils;

import com.lidroid.xutils.bitmap.download.Downloader;
import com.lidroid.xutils.util.IOUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.util.OtherUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class StreamFetcher extends Downloader {

	@Override
	public long downloadToStream(String RequestURL, OutputStream os,
			com.lidroid.xutils.BitmapUtils.BitmapLoadTask<?> progress) {
		BufferedInputStream is = null;
		byte[] bytes = new byte[4096];
		int read=0;
		long readCount=0L,storeTime=-1,totalSize;
		// Returns -1 before any I/O when there is no task or it has no view to show into.
		if(progress==null || progress.isCancelled() || progress.getTargetContainer()==null)
			return -1;
		OtherUtils.trustAllHttpsURLConnection();
		URLConnection connection = null;
		try {
		
			if(RequestURL.startsWith("/")){
				FileInputStream fi = new FileInputStream(RequestURL);
				// The progress total comes from available(), the count of bytes readable without
				// blocking.
				totalSize = fi.available();
				is = new BufferedInputStream(fi);
				storeTime =System.currentTimeMillis()+getDefaultExpiry();
			}else if(RequestURL.startsWith("assets/")){
				// substring(7) drops the 7-character "assets/" prefix, so "assets/img/a.png" opens
				// "img/a.png".
				InputStream assetS = getContext().getAssets().open(RequestURL.substring(7, RequestURL.length()));
				totalSize=assetS.available();
				is = new BufferedInputStream(assetS);
				// Asset images never expire, because the stored time is Long.MAX_VALUE.
				storeTime =Long.MAX_VALUE;
			}else{
				java.net.URL url = new URL(RequestURL);
				connection = url.openConnection();
				connection.setConnectTimeout(getDefaultConnectTimeout());
	            connection.setReadTimeout(getDefaultReadTimeout());
	            // Identity encoding asks the server not to compress, so the content length matches
	            // the bytes read.
	            connection.setRequestProperty("Accept-Encoding", "identity");
	            
				is = new BufferedInputStream(connection.getInputStream());
				storeTime = connection.getExpiration();
				// An expiration in the past, including 0 when the header is absent, becomes now
				// plus getDefaultExpiry().
				if(storeTime <System.currentTimeMillis())
					storeTime = getDefaultExpiry()+System.currentTimeMillis();
				// getContentLength returns -1 when the length is unknown; that value goes to
				// updateProgress as it is.
				totalSize = connection.getContentLength();
			}
			// Checked again after opening, since the task may have been cancelled while the source
			// was opened.
			if(progress.isCancelled() || progress.getTargetContainer()==null)
				return -1;
			BufferedOutputStream output = new BufferedOutputStream(os);
            do{
            	// Each pass reads up to 4096 bytes, and -1 ends the loop at end of stream.
            	read = is.read(bytes);
            	if(read==-1)break;
            	output.write(bytes, 0, read);
            	readCount+=read;
            	
            	if(!progress.isCancelled() && progress.getTargetContainer()!=null)
            		progress.updateProgress(totalSize, readCount);
            	else{
            		// Cancelling mid-copy returns -1 and skips the flush.
            		return -1;
            	}
            	
            } while(true);
            output.flush();
            return storeTime;
			
		} catch (Throwable e) {
			// Any error, including a malformed URL, is logged and yields -1. The finally block
			// always closes the input stream; the output stream is left to the caller.
			storeTime = -1;
			LogUtils.e(e.getMessage(), e);
		}finally{
			IOUtils.closeQuietly(is);
		}
		return storeTime;
	}

}
