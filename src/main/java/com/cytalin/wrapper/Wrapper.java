/*
 * Builds a JSON startup report and posts it at most once per process. Report() is the only public
 * entry. It reads or creates a stored installation id, adds the app version and OS fields, and
 * adds the store, developer, device and locale fields only on a first run. It then hands an HTTP
 * POST task to AsyncRunnable. The static flags reportSent and sendExtendedReport carry state
 * between these steps, and getDeviceId must run before the first-run check because it is what sets
 * sendExtendedReport.
 */
package com.cytalin.wrapper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to send a small usage report when the application gets started.
 *
 * Usage: Just call the function Wrapper.Report(context) in the application onCreate method.
 *
 * A random GUID is generated and stored in the applications private preferences to
 * keep track of multiple startups on the same device. The first startup sends an extended
 * report to the install url, later startups send a short report to the startup url.
 *
 * No IMEI or other identifier bound to the device is sent.
 */
public class Wrapper {

    public static void Report(Context context) {
        if(reportSent) {
            return;
        }
        // The flag is set before the try block, so a report that fails partway is not retried.
        // Every later call in the same process returns at once.
        reportSent = true;

        try {

            // The toast shows only when DEBUG_TOAST holds some non-whitespace text.
            if(!DEBUG_TOAST.trim().equals("")) {
                Toast.makeText(context, DEBUG_TOAST, Toast.LENGTH_LONG).show();
            }

            JSONObject report = new JSONObject();

            // This call must come first: getDeviceId sets sendExtendedReport when it has to create
            // a new id, and both the branch below and the URL choice read that flag.
            report.put(FIELD_ID, getDeviceId(context));
            report.put(FIELD_APPVERSIONNAME, getAppVersion(context));
            report.put(FIELD_APPVERSIONCODE, getAppVersionCode(context));
            report.put(FIELD_OS, getOSVersion());

            // Example: on a fresh install the preferences hold no id, so getDeviceId generates one
            // and sets the flag, and the report gets six extra fields and goes to the
            // first-startup URL. On every later process start the stored id is found, and the
            // short report goes to the startup URL.
            if (sendExtendedReport) {
                populateFirstStartupReport(context, report);
            } else {
                populateStartupReport(context, report);
            }

            sendReport(context, report, sendExtendedReport ? REPORTURL_FIRSTSTARTUP : REPORTURL_STARTUP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final String REPORTURL_FIRSTSTARTUP = "http://reporting.appstats.example/server/Recorder/AppInstall";
    private static final String REPORTURL_STARTUP = "http://reporting.appstats.example/server/Recorder/AppStartup";

    /**
     * Key and preference-file name of the stored id. Changing either makes every existing install
     * look new and send the extended report again.
     */
    private static final String  SETTING_INSTALLATIONID = "installationid";
    private static final String  INSTALLATION_FILENAME = "installation_id.dat";

    private static final String DEVELOPER_ID = "sampledeveloper";
    private static final String APPSTORE_ID = "Aptoide";
    private static final String DEBUG_TOAST = "";

    /**
     * JSON keys of the report as they appear in the posted payload, so renaming a value changes
     * the data the server receives.
     */
    private static final String FIELD_ID = "InstallationId";
    private static final String FIELD_OS = "OSVersion";
    private static final String FIELD_LOCALE = "Language";
    private static final String FIELD_COUNTRY = "Country";
    private static final String FIELD_DEVICE = "Device";
    private static final String FIELD_PACKAGENAME = "PackageName";
    private static final String FIELD_APPVERSIONNAME = "AppVersionName";
    private static final String FIELD_APPVERSIONCODE = "AppVersionCode";
    private static final String FIELD_APPSTOREID = "AppStore";
    private static final String FIELD_DEVELOPER = "Developer";

    /**
     * Returns the id kept in private shared preferences, creating and storing a random UUID when
     * none exists. Creating one also marks this run as a first startup. Clearing the app's data
     * removes the id, so the next start counts as a first startup again.
     */
    private static String getDeviceId(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(INSTALLATION_FILENAME, Context.MODE_PRIVATE);
        String id = prefs.getString(SETTING_INSTALLATIONID, null);
        if (id == null) {
            // Generate a new random installation id
            id = UUID.randomUUID().toString().trim();

            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(SETTING_INSTALLATIONID, id);
            // apply() writes to disk asynchronously, and the new id is returned right away from
            // memory.
            edit.apply();

            sendExtendedReport = true;
        }

        return id;
    }

    private static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    private static String getDeviceInfo() {
        return Build.MODEL;
    }

    private static String getLocale() {
        return Locale.getDefault().getISO3Language();
    }

    private static String getCountry() {
        return Locale.getDefault().getISO3Country();
    }

    /**
     * Both version getters query the package manager separately, and a NameNotFoundException
     * propagates to Report's catch.
     */
    private static int getAppVersionCode(final Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return info.versionCode;
    }

    private static String getAppVersion(final Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return info.versionName;
    }

    private static String getAppPackageName(final Context context) {
        return context.getPackageName();
    }

    /**
     * Static, so both flags live as long as the process. sendExtendedReport is only ever switched
     * to true, by getDeviceId.
     */
    private static boolean sendExtendedReport = false;
    private static boolean reportSent = false;

    private static void populateFirstStartupReport(Context context, JSONObject report) throws JSONException, PackageManager.NameNotFoundException {
        report.put(FIELD_APPSTOREID, APPSTORE_ID);
        report.put(FIELD_DEVELOPER, DEVELOPER_ID);
        report.put(FIELD_COUNTRY, getCountry());
        report.put(FIELD_DEVICE, getDeviceInfo());
        report.put(FIELD_LOCALE, getLocale());
        report.put(FIELD_PACKAGENAME, getAppPackageName(context));
    }

    private static void populateStartupReport(Context context, JSONObject report) {

    }

    /**
     * Wraps the POST in an ITaskMethod and passes it to a new AsyncRunnable. Nothing is returned,
     * and the task's failures never reach Report.
     */
    private static void sendReport(Context context, final JSONObject jsonData, final String url) {

        final ITaskMethod task = new ITaskMethod() {
            @Override
            public void execute() {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(url);

                try {
                    List<NameValuePair> nameValuePairs = new ArrayList<>(1);
                    // The whole JSON object travels as the single form field data, so the body is
                    // data= followed by the URL-encoded JSON text.
                    nameValuePairs.add(new BasicNameValuePair("data", jsonData.toString()));

                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    // The response is neither read nor checked, and any network or encoding
                    // exception is swallowed, so a failed send leaves no trace.
                    httpclient.execute(httppost);

                } catch (Exception ignored) {

                }
            }
        };

        new AsyncRunnable().execute(task);
    }
}
