/*
 * Keeps one crash.log in a crash folder under the device-protected cache directory and appends
 * time-stamped entries to it; logThrowable turns stack traces into such entries. Each append goes
 * through getLogFile, which first calls prepareLogFile to create the file if it is absent or to
 * discard it once it is too large. appendLog and logThrowable are synchronized on the instance, so
 * writes through the shared getInstance object do not interleave.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.feedback;

import android.content.Context;
import android.text.format.Time;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashLogger {
	public static CrashLogger instance = null;
	
	public CrashLogger(){
		
	}
	
	public synchronized static CrashLogger getInstance(){
		if(instance == null){
			instance = new CrashLogger();
		}
		return instance;
	}
	
	/**
	 * Resolves the path through MyFileProvider.getProtectedContext, so the log lives in
	 * device-protected storage. The path is returned whether or not mkdirs succeeded.
	 */
	public static String getCrashDir(Context context) {
        Context protectedContext = MyFileProvider.getProtectedContext(context);
        File dirFile = new File(protectedContext.getCacheDir().getAbsolutePath() + "/crash/");

        if (!dirFile.exists()) {
            dirFile.mkdirs();
            if (!dirFile.isDirectory()) {
                dirFile.mkdirs();
            }
        }
        return dirFile.getAbsolutePath();
    }
	
	/**
	 * Fields are not zero-padded, and month is shifted up from Time's zero-based value, so three
	 * seconds after five past nine prints as 9:5:3.
	 */
	public final String getTimestamp(){
		
		Time now = new Time();
		
		 now.setToNow();
		
		 int year = now.year;
		 int month = now.month+1;
		 int day = now.monthDay;
		 int hour = now.hour;
		 int min = now.minute;
		 int sec = now.second;
		 StringBuilder sb = new StringBuilder();
		 sb.append(year).append("-");
		 sb.append(month).append("-");
		 sb.append(day).append(" ");
		 sb.append(hour).append(":");
		 sb.append(min).append(":");
		 sb.append(sec);
		 
		 return sb.toString();
	
	}
	
	/**
	 * The size comes from available() on a freshly opened stream. For example, 6,000,000 bytes is
	 * about 5859 KB, which is over 5000, so the file is deleted and recreated empty. At 4,000,000
	 * bytes (about 3906 KB) the method returns early and keeps the file.
	 */
	public void prepareLogFile(Context context) throws IOException{
		File file = new File(getCrashDir(context)+"/crash.log");
		if(file.exists()){
			FileInputStream fi = new FileInputStream(file);
			int length = fi.available();
			fi.close();
			// recreate the log once it grows beyond 5000 KB
			if((double)length/(double)1024 > 5000 ){
				file.delete();
			}else{
				return;
			}
			
		}
		file.createNewFile();
		
	}
	
	/**
	 * Opens the file in append mode, and each entry begins with CRLF, the timestamp and "-->". Any
	 * failure is printed and the entry is lost.
	 */
	public synchronized void appendLog(Context context,String content){
		
		try {
			
			FileOutputStream fo = new FileOutputStream(getLogFile(context),true);
			
			fo.write(("\r\n"+getTimestamp()+"-->").getBytes());
			
			fo.write(content.getBytes());
			fo.flush();
			fo.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Line endings become CRLF, and a header marks the trace as uncatched or catched before it is
	 * appended.
	 */
	public synchronized void logThrowable(Context context,Throwable throwable,boolean uncaught) {
	    Writer writer = new StringWriter();

	    PrintWriter printWriter = new PrintWriter(writer);
	    throwable.printStackTrace(printWriter);
	    
	    StringBuffer buf = ((StringWriter)writer).getBuffer();
	    
	    String caught = buf.toString();
	    if(uncaught){
	    	caught = caught.replaceAll("\n", "\r\n");
	    	caught = "\r\n"+"Exception:uncatched"+"\r\n"+caught;
	    }else{
	    	caught = caught.replaceAll("\n", "\r\n");
	    	caught = "\r\n"+"Exception:catched"+"\r\n"+caught;
	    }
	    
	    appendLog(context, caught);
	  }
	
	/**
	 * Errors from the size check are only printed, and the File is returned regardless.
	 */
	public File getLogFile(Context context){
		try {
			prepareLogFile(context);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return new File(getCrashDir(context)+"/crash.log");
		
	}
	
}
