/*
 * Application subclass that publishes itself as a static singleton, owns one Socket.IO client for
 * chat, and routes crashes to a log file and an error screen. The constructor sets the instance,
 * so get() works even before onCreate runs. onCreate reads the device id, creates the ActionsLog,
 * installs the crash handler and connects the socket. Login and logout events are emitted only
 * while that socket is connected. The static log helpers depend on the ActionsLog field that
 * onCreate fills, and the single-message helper writes only when DEBUG_MODE is true.
 */
package com.evrorel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.utils.ActionsLog;
import com.evrorel.view.activities.ErrorHandlingActivity;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class EvrorelApplication extends MultiDexApplication {

    /**
     * Gates writeToLogFile(String); when false that helper and the two-argument helper that calls
     * it write nothing, while crash logging still writes.
     */
    public static boolean DEBUG_MODE = true;
    private static final String TAG = "EvrorelApplicationTag";
    /**
     * Static so the static log helpers can reach it; it is set on the first getActionsLog call,
     * which onCreate makes.
     */
    private static ActionsLog actionsLog;
    public Socket mSocket;
    protected static EvrorelApplication instance;
    private SharedPreferences sharedPreferences;
    public String DEVICE_ID;

    public EvrorelApplication() {
        super();
        instance = this;
    }

    /**
     * Builds the client once and then returns the cached one. If SSLContext setup fails, the
     * options carry a null or uninitialised context; if IO.socket throws, mSocket stays null and
     * the next call tries again. The server address comes from the evrorel.chatUrl system
     * property, with a fixed default.
     */
    public Socket getSocket(){
        if (mSocket == null) {
            SSLContext mySSLContext = null;
            try {
                mySSLContext = SSLContext.getInstance("SSL");
                try {
                    // platform default trust managers, so server certificates are verified
                    mySSLContext.init(null, null, null);
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            IO.Options opts = new IO.Options();
            opts.sslContext = mySSLContext;
            try {
                mSocket = IO.socket(System.getProperty("evrorel.chatUrl", "https://www.chatapp.example/"),opts);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mSocket;
    }

    public static synchronized EvrorelApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try{

            DEVICE_ID = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // Must run before the handler below is installed, because handleUncaughtException
            // reads the static actionsLog field directly.
            getActionsLog();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable e) {
                    handleUncaughtException(thread, e);
                }
            });

            getSocket().connect();
        }catch (Exception e){
            // Any failure during setup is shown as a short toast rather than ending the process.
            Toast.makeText(this,"Exception "+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * No-argument overload that opens the private preferences file named after the app_name string
     * once and reuses it.
     */
    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences==null) {
            sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public ActionsLog getActionsLog() {
        if (actionsLog==null){
            actionsLog = ActionsLog.getInstance(this);
        }
        return actionsLog;
    }

    /**
     * The stack trace is written directly on the calling thread, so it is stored before the
     * process ends. The error screen is opened after that.
     */
    public void handleUncaughtException(Thread thread, Throwable e) {
        e.printStackTrace();
        // The UI tag marks crashes on the main thread, as reported by isUIThread.
        if (isUIThread()){
            actionsLog.writeToFile("Uncaught Exception UI"+Log.getStackTraceString(e));
        }else {
            actionsLog.writeToFile("Uncaught Exception "+Log.getStackTraceString(e));
        }
        openActivity();
    }

    private void openActivity() {
        // Starting an activity from the Application context needs FLAG_ACTIVITY_NEW_TASK; the
        // process is then killed so the crashed state is not carried on.
        startActivity(new Intent(this, ErrorHandlingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

    /**
     * Logs only when a throwable is given, joining the message and its stack trace with a space; a
     * null throwable writes nothing at all.
     */
    public static void writeToLogFile(String msg, Throwable e){
        if (e!=null)
            writeToLogFile(msg + " "+Log.getStackTraceString(e));
    }

    /**
     * Appends through ActionsLog.writeToFile, only while DEBUG_MODE is set. Each entry starts with
     * a separator and the current date. Write failures are printed and swallowed.
     */
    public static void writeToLogFile(String msg){
        if (DEBUG_MODE) {
            try {
                actionsLog.writeToFile(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isUIThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


    public void sendLogin(UserResponse userResponse){
        if (mSocket.connected()){
            try {
                JSONObject jsonObject = new JSONObject();
                // Sends the shop owner id when one is set, otherwise the user's own id, together
                // with the token. When the socket is not connected, nothing is sent or logged.
                jsonObject.put("user_id",userResponse.getShopOwnerId()==null?userResponse.getId():userResponse.getShopOwnerId());
                jsonObject.put("user_token",userResponse.getToken());
                mSocket.emit("login",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Emits logout only on a connected socket; otherwise the skipped call is noted through the
     * debug log.
     */
    public void sendLogOut(){
        if (mSocket.connected()){
            mSocket.emit("logout");
        }else{
            writeToLogFile("Socket Can not send logout not connected !!!!!!!!!!!!!!!!");
        }
    }

    public void reconnect() {
        // Goes through getSocket so that a client which failed to build earlier is created first.
        getSocket().connect();
    }
}
