/*
 * Reports whether a given mail package is installed by scanning the whole installed-package list
 * for an exact package-name match. EmailUtils uses the result to choose which app the feedback
 * intent targets. getInstance hands out a lazily created shared instance, but the constructor is
 * public as well.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

@SuppressLint("NewApi")
public class MailAppChecker {
	public static MailAppChecker instance = null;
	public MailAppChecker(){
		
	}
	
	public synchronized static MailAppChecker getInstance(){
		if(instance == null){
			instance = new MailAppChecker();
		}
		return instance;
	}
	/**
	 * Stops at the first exact match. An empty or null list, or any Error or Exception from the
	 * package manager, yields false.
	 */
	public  boolean hasEmailApp(Context context){
		boolean hasEamil = false;
		try {
			PackageManager pm = context.getPackageManager();
			List<PackageInfo> infos = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
			
			if(infos!= null && infos.size() >0){
				for(PackageInfo pi : infos){
                    if(!TextUtils.isEmpty(pi.packageName) && pi.packageName.equals("com.android.email") ){
                        hasEamil = true;
                        break;
                    }
                }
			}
		} catch (Error | Exception ex) {
			ex.printStackTrace();
		}
		return hasEamil;
		
	}
	/**
	 * Runs the same scan as hasEmailApp with the other package name, so it also returns false on
	 * failure.
	 */
	public boolean hasGmailApp(Context context){
        boolean hasGmail = false;
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> infos = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

            if(infos!= null && infos.size() >0){
                for(PackageInfo pi : infos){
                    if(!TextUtils.isEmpty(pi.packageName) && pi.packageName.equals("com.google.android.gm") ){
                        hasGmail = true;
                        break;
                    }
                }
            }
        }  catch (Error | Exception ex) {
            ex.printStackTrace();
        }
        return hasGmail;
    }
}
