/*
 * Shows the app's about screen: it loads the signed-in user's stored ids from the "user"
 * preferences, shows the installed version name, and opens web pages or an update check from its
 * rows. Each server call runs downloadRun on a new thread, which fetches a JSON status and
 * latest-version data and then posts a code to handler on the main thread. The handler acts on
 * that code: it logs out on an expired session, toasts a network error, or compares version codes
 * and shows one of two dialogs. The checknew flag, set only by the version row, decides whether a
 * successful reply leads to the version comparison.
 */
package com.fenlerio.bzb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Activity behind the about page; its fields are shared between the UI thread and the worker
 * threads started from onCreate and from the version row.
 */
public class AboutbzbActivity extends AppCompatActivity {
    private TextView app_name;
    private RelativeLayout RL_bzbgn, RL_bzbabout, RL_bzbfeedback, RL_bzbcontect, RL_bzbver;
    /**
     * Session values copied from preferences in onCreate and inserted unchanged into every request
     * URL, so empty strings are sent when nothing is stored.
     */
    private String user_id, token, cs_id, cp_id, mn_id;
    private SharedPreferences preferences;
    private GetDataFromUrl MyData = new GetDataFromUrl();
    private String apiurl = "http://api.vendor.example/";
    private String mobileurl = "http://vendor.example/";
    /**
     * Filled by downloadRun from the reply's result object and read later by handler and
     * doNewVersionUpdate; they stay null until a reply parses.
     */
    String m_newVerCode, m_newVerName, m_appNameStr;  //版本号 版本名 程序名
    /**
     * Reset to "-1" at the start of every run, so a failed request or parse maps to the
     * network-error message.
     */
    private String status_code = null;
    /**
     * Starts as "no" so the request made on opening the screen shows no dialog; once the version
     * row sets it to "ok" it is never reset, so later runs also lead to the version comparison.
     */
    private String checknew = "no";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutbzb);
        preferences = getSharedPreferences("user", MODE_MULTI_PROCESS);
        user_id = preferences.getString("user_id", "");
        token = preferences.getString("token", "");
        cs_id = preferences.getString("cs_id", "");
        cp_id = preferences.getString("cp_id", "");
        mn_id = preferences.getString("mn_id", "");
        app_name = (TextView) findViewById(R.id.app_name);
        String verName = getVerName(getApplicationContext());
        app_name.setText("报账宝 " + verName);
        // Runs while checknew is still "no": a successful reply becomes message 1, which handler
        // has no case for, so this run only reacts to an expired session or a failed request.
        new Thread(downloadRun).start();

        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText(getResources().getText(R.string.aboutbzb));
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to MainActivity with dotype "wode" and finishes this screen instead of
                // just popping back.
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype", "wode");
                it.putExtras(bundle);
                it.setClass(AboutbzbActivity.this, MainActivity.class);
                startActivity(it);
                AboutbzbActivity.this.finish();
            }
        });
        RL_bzbgn = (RelativeLayout) findViewById(R.id.RL_bzbgn);
        // Each of the four info rows opens MywebActivity with dotype "8"; only the domenu value
        // differs, and it selects which page is shown.
        RL_bzbgn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype", "8");
                bundle.putString("domenu", "bzbgn");
                it.putExtras(bundle);
                it.setClass(AboutbzbActivity.this, MywebActivity.class);
                startActivity(it);

            }
        });

        RL_bzbabout = (RelativeLayout) findViewById(R.id.RL_bzbabout);
        RL_bzbabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype", "8");
                bundle.putString("domenu", "aboutbzb");
                it.putExtras(bundle);
                it.setClass(AboutbzbActivity.this, MywebActivity.class);
                startActivity(it);
            }
        });

        RL_bzbfeedback = (RelativeLayout) findViewById(R.id.RL_bzbfeedback);
        RL_bzbfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype", "8");
                bundle.putString("domenu", "bzbfeedback");
                it.putExtras(bundle);
                it.setClass(AboutbzbActivity.this, MywebActivity.class);
                startActivity(it);
            }
        });

        RL_bzbcontect = (RelativeLayout) findViewById(R.id.RL_bzbcontect);
        RL_bzbcontect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype", "8");
                bundle.putString("domenu", "bzbcontect");
                it.putExtras(bundle);
                it.setClass(AboutbzbActivity.this, MywebActivity.class);
                startActivity(it);
            }
        });
        RL_bzbver = (RelativeLayout) findViewById(R.id.RL_bzbver);
        RL_bzbver.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set before the thread starts so the worker sees it when choosing the message
                // code; a reply with status "0" then yields code 4.
                checknew = "ok";
                new Thread(downloadRun).start();

            }
        });
    }

    /**
     * Built with the default constructor while the activity is created on the main thread, so
     * messages sent from worker threads are handled there, where toasts and dialogs may be shown.
     * Codes: 2 expired login, 3 request failure, 4 version check; any other code falls through.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    Toast.makeText(AboutbzbActivity.this, "用户不存在或已经修改密码", Toast.LENGTH_SHORT).show();
                    // Clears every stored session key so the login screen starts empty, then opens
                    // it and ends this screen through myExit.
                    preferences = getSharedPreferences("user", MODE_PRIVATE);
                    preferences.edit().clear().commit();
                    Intent intent = new Intent();
                    intent.setClass(AboutbzbActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                    Toast.makeText(AboutbzbActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
                    myExit();
                    AboutbzbActivity.this.finish();
                    break;
                case 3:
                    Toast.makeText(AboutbzbActivity.this, "请查看你的网络是否已经打开", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // 更新
                    int verCode = AboutbzbActivity.getVerCode(getApplicationContext());
                    // For example, server "12" against installed 11 gives 12 > 11 and shows the
                    // update dialog, while "11" shows the up-to-date dialog. If getVerCode failed
                    // it returns -1, so any non-negative server code prompts an update.
                    if(Integer.parseInt(m_newVerCode) > verCode)
                    {
                        Log.i("new","有更新");
                        doNewVersionUpdate();// 更新版本
                    }
                    else
                    {
                        notNewVersionDlgShow();// 提示不需要更新
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    Runnable downloadRun = new Runnable() {

        @Override
        public void run() {
            status_code = "-1";
            // Builds the param value as a JSON object whose quotes are percent-encoded as %22,
            // with the five stored values inserted as they are.
            String myurl = apiurl + "Api/aboutbzb/?param={%22user_id%22:%22" +
                    user_id + "%22,%22token%22:%22" + token + "%22,%22cs_id%22:%22" +
                    cs_id + "%22,%22cp_id%22:%22" + cp_id + "%22,%22mn_id%22:%22" + mn_id + "%22}";
            String result;
            JSONObject json;
            try {
                // Blocking network call, which is why this work runs off the main thread.
                result = MyData.doGet(myurl);
                json = new JSONObject(result);
                // A missing key or a non-JSON reply throws and is caught below, leaving whatever
                // fields had been assigned up to that point.
                status_code = json.getJSONObject("status").getString("status_code");
                json.getJSONObject("status").getString("status_reason");
                m_newVerCode = json.getJSONObject("result").getString("newVerCode");
                m_newVerName = json.getJSONObject("result").getString("newVerName");

            } catch (Exception e) {
                // Keeps the exception text in result only so the log line below has something to
                // print.
                result = e.toString();
            }
            Log.i("Info", result);
            Message message = new Message();
            // Maps the reply to a handler code: "0" gives 4 when checknew is "ok" and 1 otherwise,
            // "-2" gives 2 for an invalid session, and anything else, including the "-1" left by a
            // failure, gives 3.
            if (status_code.equals("0")) {
                if (checknew.equals("ok")) {
                    message.what = 4;
                } else {
                    message.what = 1;
                }
            } else if (status_code.equals("-2")) {
                message.what = 2;
            } else {
                message.what = 3;
            }
            // Hands the result to the main thread; the version fields are written before this
            // send, so handler reads them after the worker's writes.
            handler.sendMessage(message);
        }
    };
    /**
     * Reads versionCode of this package from the package manager; on lookup failure it logs and
     * returns -1.
     */
    public static int getVerCode(Context context) {
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo("com.fenlerio.bzb", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg",e.getMessage());
        }
        return verCode;
    }

    /**
     * Same lookup for versionName, returning an empty string on failure.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo("com.fenlerio.bzb", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg",e.getMessage());
        }
        return verName;
    }

    private void doNewVersionUpdate() {
        int verCode = getVerCode(getApplicationContext());
        String verName = getVerName(getApplicationContext());
        // Combines the installed name from getVerName with m_newVerName from the last successful
        // reply.
        String versionMessage = "当前版本：" + verName + " ,发现新版本：" + m_newVerName + " ,是否更新？";
        Dialog dialog = new AlertDialog.Builder(AboutbzbActivity.this)
                .setTitle("软件更新")
                .setMessage(versionMessage)
                .setPositiveButton("更新",new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the download page with ACTION_VIEW, handing the link to
                                // whatever app handles it; no download or install happens in this
                                // activity.
                                Uri uri = Uri.parse("http://vendor.example/Mobile/down");
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(it);
                            }
                        })
                .setNegativeButton("暂不更新",new DialogInterface.OnClickListener(){
                            // Empty listener: the dialog closes by itself and nothing is recorded,
                            // so the next check prompts again.
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).create();// 创建
        // 显示对话框
        dialog.show();
    }
    //提示不需要更新对话框
    private void notNewVersionDlgShow(){
        int verCode = AboutbzbActivity.getVerCode(this);
        String verName = AboutbzbActivity.getVerName(this);
        String versionMessage = "当前版本:" + verName + ", 已是最新版,无需更新!";
        Dialog customDialog = new AlertDialog.Builder(AboutbzbActivity.this).setTitle("软件更新")
                .setMessage(versionMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();// 创建
        customDialog.show();
    }
    /**
     * Broadcasts the "ExitApp" action for any receiver registered for it, then finishes this
     * activity.
     */
    protected void myExit() {
        Intent intent=new Intent();
        intent.setAction("ExitApp");
        sendBroadcast(intent);
        super.finish();
    }
}
