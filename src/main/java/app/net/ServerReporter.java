/*
 * Builds a JSON description of the device and app and POSTs it, together with a config version
 * number, to a server URL taken from remote config, then returns the response body. postRequest
 * opens the connection and calls buildParams for the body. It reads the reply only on HTTP 200,
 * and its finally block closes the streams and disconnects. The result is the body text, an empty
 * string on failure or a non-200 status, or null for some Error and Throwable cases.
 */
package app.net;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.consent.ConsentManager;
import app.remoteconfig.AdHelper;

public class ServerReporter {

    /**
     * These keys are positional: buildParams fills them by index, so reordering this array changes
     * which value goes under which name.
     */
    public String[] paramKeys =
            new String[]{"loc", "tzo", "lan", "suc", "ron", "ven", "pve", "apm", "density", "manu",
                    "extends"};
    public String appName = "app_name";
    public Context context;

    public ServerReporter(Context context) {
        super();
        this.context = context;
        // Replaces the default with the package name, which is sent under the apm key.
        this.appName = context.getPackageName();
    }

    public final String buildParams(int successOrFail, String nodeNumber, int venNumber) {

        JSONObject jsonObject = new JSONObject();
        int version = AdHelper.getConfigVersion(context);
        try {
            jsonObject.put(paramKeys[0], Locale.getDefault().getCountry());

            // Pattern Z gives an offset such as +0800 or -0500, which becomes p0800 or n0500.
            String tzo = new SimpleDateFormat("Z", Locale.ENGLISH).format(System.currentTimeMillis());
            if (tzo.startsWith("-")) {
                tzo = tzo.replace("-", "n");
            } else if (tzo.startsWith("+")){
                tzo = tzo.replace("+", "p");
            }
            jsonObject.put(paramKeys[1], tzo);
            jsonObject.put(paramKeys[2], Locale.getDefault().getLanguage());
            jsonObject.put(paramKeys[3], successOrFail);
            jsonObject.put(paramKeys[4], nodeNumber);
            jsonObject.put(paramKeys[5], venNumber);
            jsonObject.put(paramKeys[6], Build.VERSION.SDK_INT);
            jsonObject.put(paramKeys[7], appName);
            jsonObject.put(paramKeys[8], context.getResources().getDisplayMetrics().density);
            // Manufacturer and extra info are added only when the config version is exactly 3.
            if (version == 3) {
                // Concatenating with an empty string turns a null manufacturer into the text null
                // before lowercasing.
                jsonObject.put(paramKeys[9], ("" + Build.MANUFACTURER).toLowerCase());
                jsonObject.put(paramKeys[10], AdHelper.getExtraInfo(context));
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // Even if a put fails, the partly filled object is still sent, prefixed by the version,
        // for example version=3&data={...}.
        return "version=" + version + "&data=" + jsonObject.toString();
    }

    public  String postRequest() {
        String response = "";
        HttpsURLConnection httpURLConnection;
        OutputStream outputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            // If the connection cannot be opened, the method returns an empty string for an
            // Exception but null for an Error or other Throwable.
            httpURLConnection = (HttpsURLConnection) new URL(AdHelper.getServerUrl(context)).openConnection();
        } catch (Exception e) {
            e.printStackTrace();
            return response;
        } catch (Error e) {
            e.printStackTrace();
            return null;
        } catch (Throwable th) {
            return null;
        }
        try
        {
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Type", "");
            httpURLConnection.setRequestProperty("Charset", "utf-8");

            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            // The success flag is always 0 here; the node value is the screen size, for example
            // 1080X2340, and ven is the app versionCode.
            String params = buildParams(0,
                    width+"X"+height,(context.getPackageManager().getPackageInfo
                            (context.getPackageName(), 0).versionCode));
            if (params == null) {
                return response;
            }
            outputStream = httpURLConnection.getOutputStream();
            outputStream.write(params.getBytes());
            // Any status other than 200 leaves the response empty and the body unread.
            if (200 == httpURLConnection.getResponseCode()) {
                inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());
                // Reads the body in 8192-character chunks until read returns -1.
                char[] chunk = new char[8192];
                StringBuffer buffer = new StringBuffer();
                while (true) {
                    int read = inputStreamReader.read(chunk);
                    if (read == -1) {
                        break;
                    }
                    buffer.append(chunk, 0, read);
                }
                response = buffer.toString();
                if (ConsentManager.testMode) {
                    Log.e("result", response);
                }
            }
        } catch (Exception | Error e) {
            // Exceptions and Errors keep whatever response was set so far, normally empty; only a
            // Throwable of neither kind sets it to null.
            e.printStackTrace();
        } catch (Throwable th) {
            response = null;
        } finally {
            // Once the connection is open, every exit path closes the streams and disconnects,
            // including the early return when params is null.
            if (outputStream != null) {
                try
                {
                    outputStream.flush();
                    outputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            httpURLConnection.disconnect();
        }

        return response;
    }

    public String postRequestUnsupported() {
        // Always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Method not decompiled: p055b.p143d.p145b.p153e.C2825c.mo8461a():java.lang.String");
    }
}
