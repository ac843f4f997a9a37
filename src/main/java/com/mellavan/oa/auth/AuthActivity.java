/*
 * Screen that hands control to a named activity in another installed app, using the name, word,
 * packageName and className extras it was started with. Confirm launches the target with a token
 * extra built from name and word. Cancel launches the same target with only FLAG_ACTIVITY_NEW_TASK
 * set and no token. Both buttons need all four values non-empty, and finish this screen only when
 * the target package has a launch intent. onNewIntent overwrites the four fields, so a reused
 * instance acts on the newest request.
 */
package com.mellavan.oa.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;

public class AuthActivity extends BaseActivity {
    /**
     * These four fields are filled from intent extras in onCreate and onNewIntent. A missing extra
     * leaves the field null.
     */
    private String name;
    private String word;

    private String packageName;
    private String className;

    @Override
    protected void initViews() {
        findViewById(R.id.confirm_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TextUtils.isEmpty catches both null and "", so any missing value shows a toast
                // and nothing is launched.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(word) || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
                    Toast.makeText(getApplicationContext(), "信息为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity, which leads to the "not installed" toast. Otherwise the intent is
                // pointed at className within that package.
                Intent localIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                if (localIntent != null) {
                    localIntent.setClassName(packageName, className);
                    // Token is name and word joined by a dash; for example, name "a" and word "b"
                    // give "a-b".
                    localIntent.putExtra("token", name + "-" + word);
                    startActivity(localIntent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "应用未安装", Toast.LENGTH_SHORT).show();
                }

            }
        });


        findViewById(R.id.cancel_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(word) || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
                    Toast.makeText(getApplicationContext(), "信息为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent localIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                if (localIntent != null) {
                    localIntent.setClassName(packageName, className);
                    // setFlags replaces every flag already on the launch intent with NEW_TASK
                    // alone. The confirm path keeps the launch intent's original flags.
                    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(localIntent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "应用未安装", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_auth;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            String type = getIntent().getStringExtra("type");
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("auth")) {

                }
            }
        }

        name = getIntent().getStringExtra("name");
        word = getIntent().getStringExtra("word");

        packageName = getIntent().getStringExtra("packageName");
        className = getIntent().getStringExtra("className");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces all four values, including with null for any extra it lacks.
        if (intent != null) {
            name = intent.getStringExtra("name");
            word = intent.getStringExtra("word");

            packageName = intent.getStringExtra("packageName");
            className = intent.getStringExtra("className");
        }
    }
}
