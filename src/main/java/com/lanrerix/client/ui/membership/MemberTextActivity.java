/*
 * Lets the user edit one text value passed in by the caller and returns it as the activity result.
 * The text_type extra chooses the source extra (1 uses name, 2 uses signature) and the result code
 * sent back (4 or 5), with the text under content. Because finish is overridden, every close
 * through finish, including the back view, reports the current content.
 */
package com.lanrerix.client.ui.membership;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;

public class MemberTextActivity extends BaseActivity implements android.view.View.OnClickListener {

    private Button nickname_modify_btn;
    private EditText nickname_or_sigin;
    private TextView center;
    String content = "";
    int type = -1;

    private void init() {
        setContentView(R.layout.member_text_ui);
        nickname_modify_btn = (Button) findViewById(R.id.nickname_modify_btn);
        nickname_modify_btn.setOnClickListener(this);
        nickname_or_sigin = (EditText) findViewById(R.id.nickname_or_sigin);
        center = (TextView) findViewById(R.id.center);
        center.setVisibility(View.VISIBLE);

        // Any value other than 1 or 2 leaves content empty and makes finish set no result, so the
        // caller gets the default canceled result.
        type = getIntent().getIntExtra("text_type", -1);
        if (type == 1) {
            content = getIntent().getStringExtra("name");
        } else if (type == 2) {
            content = getIntent().getStringExtra("signature");
        }
        center.setText(getString(R.string.user_signature));
        nickname_or_sigin.setText(content);
        nickname_or_sigin.setSelection(content.length());

        View left = findViewById(R.id.left_ll);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.nickname_modify_btn:
                // Only this button replaces content; leaving through the back view returns the
                // text that came in, untrimmed.
                content = nickname_or_sigin.getText().toString().trim();
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        if (type == 1) {
            intent.putExtra("content", content);
            setResult(4, intent);
        } else if (type == 2) {
            intent.putExtra("content", content);
            setResult(5, intent);
        }
        super.finish();
    }
}
