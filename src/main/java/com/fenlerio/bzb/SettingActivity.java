/*
 * Shows and edits the signed-in user's profile. onCreate reads the saved login values from the
 * "user" preferences and shows the name and phone straight away. It then starts downloadRun on a
 * worker thread, which fetches the remaining profile fields as JSON, downloads the avatar and
 * posts a Message to handler; handler updates the views on the main thread or signs the user out.
 * Each profile row opens MywebActivity with dotype "8" and a domenu key. Logout clears the
 * preferences, sends the ExitApp broadcast and empties the cache directory.
 */
package com.fenlerio.bzb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity {
    /**
     * Used only by downloadRun, whose doGet call returns the response body as a String.
     */
    private GetDataFromUrl MyData = new GetDataFromUrl();//获取网络数据类
    /**
     * Base prefix; downloadRun appends the request path and query to it.
     */
    private String apiurl = "http://api.example/";

    private SharedPreferences preferences;//读取配置文件

    /**
     * Loaded from preferences in onCreate before the worker starts, and sent in the request query.
     */
    private String user_id,token,cs_id,cp_id,mn_id;

    /**
     * Written by the worker thread, then read on the main thread by handler case 1; avatar is also
     * read by the avatar row's click. avatar stays null until a request gets that far, so an early
     * click puts a null extra in the bundle.
     */
    private String real_name,nick_name,qq,user_name,user_phone,avatar,email,level;

    private TextView m_username,m_realname,m_nickname,m_qq,m_phone,m_email,m_level;
    private RelativeLayout RL_username,RL_realname,RL_nickname,RL_qq,RL_phone,RL_email,RL_level,RL_mycompany,RL_avatar,RL_pwd,RL_pwd2;
    private ImageView myavatar;
    /**
     * Assigned on the worker before message 1 is sent, so handler reads the downloaded image.
     */
    private Bitmap mybitmap;

    /**
     * Holds the server's status code as a String; downloadRun resets it to "-1" on every run, so a
     * request that fails before the code is parsed takes the network-check branch.
     */
    private String status_code = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The setting_client view is hidden on every launch of this screen.
        findViewById(R.id.setting_client).setVisibility(View.GONE);

        //读取登录信息
        preferences = getSharedPreferences("user", MODE_MULTI_PROCESS);
        // A missing key yields "", so a signed-out user still sends a request, with empty values
        // in the query.
        user_id = preferences.getString("user_id", "");
        user_name = preferences.getString("user_name", "");
        user_phone = preferences.getString("user_phone", "");

        token = preferences.getString("token", "");
        cs_id = preferences.getString("cs_id", "");
        cp_id = preferences.getString("cp_id", "");
        mn_id = preferences.getString("mn_id", "");

        //初始化变量
        RL_avatar = (RelativeLayout)findViewById(R.id.RL_avatar);
        RL_username = (RelativeLayout)findViewById(R.id.RL_username);
        RL_realname = (RelativeLayout)findViewById(R.id.RL_realname);
        RL_nickname = (RelativeLayout)findViewById(R.id.RL_nickname);
        RL_qq = (RelativeLayout)findViewById(R.id.RL_qq);
        RL_phone = (RelativeLayout)findViewById(R.id.RL_phone);
        RL_email = (RelativeLayout)findViewById(R.id.RL_email);
        RL_level = (RelativeLayout)findViewById(R.id.RL_level);
        RL_pwd = (RelativeLayout)findViewById(R.id.RL_pwd);
        RL_mycompany = (RelativeLayout)findViewById(R.id.RL_mycompany);
        RL_pwd2 = (RelativeLayout)findViewById(R.id.RL_pwd2);

        myavatar = (ImageView)findViewById(R.id.m_avatar);
        m_username = (TextView) findViewById(R.id.m_username);
        m_realname = (TextView) findViewById(R.id.m_realname);
        m_nickname = (TextView) findViewById(R.id.m_nickname);
        m_qq = (TextView) findViewById(R.id.m_qq);
        m_phone = (TextView) findViewById(R.id.m_phone);
        m_email = (TextView) findViewById(R.id.m_email);
        m_level = (TextView) findViewById(R.id.m_level);
        // Only the name and phone are stored locally; the other fields stay blank until handler
        // case 1 fills them.
        m_username.setText(user_name);
        m_phone.setText(user_phone);

        //获取用户信息，必须放在变量声明之后！
        new Thread(downloadRun).start();

        RL_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("avatar",avatar);
                it.putExtras(bundle);
                it.setClass(SettingActivity.this, AvatarActivity.class);
                // This screen is finished before AvatarActivity starts, so pressing back there
                // does not return here.
                finish();
                startActivity(it);
            }
        });

        // Every row below sends dotype "8"; only the domenu value differs, naming the field or
        // page to open.
        RL_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype","8");
                bundle.putString("domenu","username");
                it.putExtras(bundle);
                it.setClass(SettingActivity.this, MywebActivity.class);
                startActivity(it);
            }
        });
        RL_realname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype","8");
                bundle.putString("domenu","realname");
                it.putExtras(bundle);
                it.setClass(SettingActivity.this, MywebActivity.class);
                startActivity(it);
            }
        });
        RL_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype","8");
                bundle.putString("domenu","nickname");
                it.putExtras(bundle);
                it.setClass(SettingActivity.this, MywebActivity.class);
                startActivity(it);
            }
        });
        RL_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype","8");
                bundle.putString("domenu","qq");
                it.putExtras(bundle);
                it.setClass(SettingActivity.this, MywebActivity.class);
                startActivity(it);
            }
        });
        RL_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype","8");
                bundle.putString("domenu","phone");
                it.putExtras(bundle);
                it.setClass(SettingActivity.this, MywebActivity.class);
                startActivity(it);
            }
        });
        RL_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype","8");
                bundle.putString("domenu","email");
                it.putExtras(bundle);
                it.setClass(SettingActivity.this, MywebActivity.class);
                startActivity(it);
            }
        });
        RL_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype","8");
                bundle.putString("domenu","level");
                it.putExtras(bundle);
                it.setClass(SettingActivity.this, MywebActivity.class);
                startActivity(it);
            }
        });

        // Unlike the other rows, this domenu value ("cp_apply") is not a profile field name.
        RL_mycompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype","8");
                bundle.putString("domenu","cp_apply");
                it.putExtras(bundle);
                it.setClass(SettingActivity.this, MywebActivity.class);
                startActivity(it);
            }
        });
        RL_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype","8");
                bundle.putString("domenu","pwd");
                it.putExtras(bundle);
                it.setClass(SettingActivity.this, MywebActivity.class);
                startActivity(it);
            }
        });
        RL_pwd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dotype","8");
                bundle.putString("domenu","pwd2");
                it.putExtras(bundle);
                it.setClass(SettingActivity.this, MywebActivity.class);
                startActivity(it);
            }
        });



        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText(getResources().getText(R.string.setting));
        final ImageView back = (ImageView) findViewById(R.id.title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity is started with dotype "wode", and this screen is then finished, so
                // it is not left on the back stack.
                Intent it = new Intent();
                Bundle bulider = new Bundle();
                bulider.putString("dotype","wode");
                it.putExtras(bulider);
                it.setClass(SettingActivity.this, MainActivity.class);
                startActivity(it);
                SettingActivity.this.finish();
            }
        });

        final Button logout=(Button)findViewById(R.id.logout);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    //将登陆信息全部清空
                    preferences=getSharedPreferences("user",4 );
                    // commit() writes synchronously, so the stored login is gone before
                    // LoginRegActivity starts.
                    preferences.edit().clear().commit();
                    //直接跳转到登陆/注册
                    Intent intent=new Intent();
                    intent.setClass(SettingActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                    Toast.makeText(SettingActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
                    // myExit sends the ExitApp broadcast and finishes the activity, but this
                    // handler keeps running, so the cache clean-up below still happens.
                    myExit();

                    //清除缓存
                    File file = getCacheDir();
                    // Only direct children of the cache directory are visited; the directory
                    // itself is deleted after them.
                    if(file!=null && file.exists() && file.isDirectory()){
                        for(File item : file.listFiles()){
                            item.delete();
                        }
                        file.delete();
                        Log.d("cache_delete","删除缓成功");
                    }
                    finish();
                }
                catch (Exception e)
                {
                    // Any failure in the steps above is only printed, so the steps already taken
                    // are not undone.
                    e.printStackTrace();
                }

            }

        });

    }

    /**
     * Created as a field initializer on the main thread, so it is bound to the main looper and its
     * handleMessage runs there. downloadRun posts 1 (profile loaded), 2 (server returned "-2"), 3
     * or 4. No case matches 3, so that message only reaches super.handleMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Any field that was never set is still null here and is passed to setText as
                    // null.
                    m_realname.setText(real_name);
                    m_nickname.setText(nick_name);
                    m_qq.setText(qq);
                    m_email.setText(email);
                    m_level.setText(level);
                    myavatar.setImageBitmap(mybitmap);
                    break;
                case 2:
                    try{
                        // Status "-2" signs the user out the same way the logout button does, but
                        // the cache directory is not cleared.
                        Toast.makeText(SettingActivity.this, "用户不存在或已经修改密码", Toast.LENGTH_SHORT).show();
                        //将登陆信息全部清空
                        preferences=getSharedPreferences("user",MODE_PRIVATE);
                        preferences.edit().clear().commit();
                        //直接跳转到登陆/注册
                        Intent intent=new Intent();
                        intent.setClass(SettingActivity.this, LoginRegActivity.class);
                        startActivity(intent);
                        Toast.makeText(SettingActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
                        myExit();

                        finish();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    Toast.makeText(SettingActivity.this, "请查看你的网络是否已经打开", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Runs off the main thread because it does network I/O. It reports back only through handler
     * and never touches views itself.
     */
    Runnable downloadRun = new Runnable() {
        @Override
        public void run() {
            JSONObject status, result;
            String my_msg;
            status_code = "-1";
            // The five login values are concatenated straight into a percent-encoded JSON object
            // in the param argument. For example, user_id "7" and token "ab" produce
            // param={%22user_id%22:%227%22,%22token%22:%22ab%22,...}.
            String myurl = apiurl + "Api/setting/?param={%22user_id%22:%22" + user_id+ "%22,%22token%22:%22" + token+ "%22,%22cs_id%22:%22" + cs_id+ "%22,%22cp_id%22:%22" + cp_id+ "%22,%22mn_id%22:%22" + mn_id+ "%22}";
            try {
                // The fields are read in order, and an exception stops the reading at that point.
                // If status_code "0" was read but a later key such as "level" is missing, the
                // status stays "0" and the fields not yet read keep their earlier values.
                my_msg = MyData.doGet(myurl); /*发送读请求*/
                JSONObject json = new JSONObject(my_msg);
                status = json.getJSONObject("status");
                status_code = status.getString("status_code");
                String status_reason = status.getString("status_reason");
                result = json.getJSONObject("result");
                real_name = result.getString("real_name");
                nick_name = result.getString("nick_name");
                qq = result.getString("qq");
                avatar = result.getString("avatar");
                email = result.getString("email");
                level = result.getString("level");
            } catch (Exception e) {
                // The exception text replaces the body, so the log line below shows either the
                // JSON or the error.
                my_msg = e.toString();
            }
            Log.i("Info", my_msg);
            Message message = new Message();
            // On success, the avatar is downloaded on this same worker thread before the message
            // is posted, so the image and the text fields appear together.
            if (status_code.equals("0")) {
                //下载头像
                mybitmap = getHttpBitmap(avatar);
                message.what = 1;
            } else if(status_code.equals("-2")){
                message.what = 2;
            }else{
                // Any code other than "0" or "-2", including the reset value "-1", is sorted by
                // connectivity. Only the offline case (4) shows a toast.
                if(isNetworkAvailable(SettingActivity.this)){
                    message.what=3;
                }else{
                    message.what=4;
                }
            }
            // Hands the result to the main thread. All the fields above are assigned before this
            // call.
            handler.sendMessage(message);
        }
    };
    //加载网络图片
    public static Bitmap getHttpBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            // String.valueOf lets a null url be logged as "null" instead of throwing here.
            Log.d("bitmapurl", String.valueOf(url));
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (myFileUrl == null) {
            return bitmap;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            // Each phase, connecting and reading, waits up to 10000 ms, so a stalled server delays
            // handler case 1 by up to about 20 seconds.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image;
            // setImageBitmap(null) then leaves the ImageView without an image.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Returns true only when an active network exists, reports isConnected, and its state is
     * CONNECTED. It returns false if the ConnectivityManager is null.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected() && (ni.getState() == NetworkInfo.State.CONNECTED)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a broadcast with the action "ExitApp" to whichever receivers are registered for it,
     * then closes this activity. Any exception is printed, not thrown.
     */
    protected void myExit() {
        try {
            Intent intent = new Intent();
            intent.setAction("ExitApp");
            sendBroadcast(intent);
            super.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void cleancache(){
    }

}
