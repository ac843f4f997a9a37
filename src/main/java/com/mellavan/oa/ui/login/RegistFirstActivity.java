/*
 * First registration step, for entering a mobile number. A clear button is shown while the field
 * has text. Tapping the timer label validates the number and starts a countdown on that label.
 * Views are looked up by id in initViews, and the activity itself is the click listener for all
 * three controls.
 */
package com.mellavan.oa.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.utils.CountDown;
import com.mellavan.oa.utils.VerifyUtils;
import com.mellavan.oa.widget.OAActionBar;

@Deprecated
public class RegistFirstActivity extends BaseActivity implements View.OnClickListener {

    private OAActionBar oaActionBar;
    private Button deletionPhoneNum;
    private TextView timer;
    private Button next;
    private EditText phoneNum;
    /**
     * Copy of the field's text, refreshed on every edit and read again just before validation.
     */
    private String phoneNumStr;

    @Override
    public int getLayout() {
        return R.layout.activity_regist_first;
    }

    @Override
    protected void initViews() {
        oaActionBar = findViewById(R.id.oa_action_bar);
        deletionPhoneNum = findViewById(R.id.deletion_phone_num);
        timer = findViewById(R.id.timer);
        next = findViewById(R.id.next);
        phoneNum = findViewById(R.id.phone_num);

        setOAActionbarBack(oaActionBar);
        deletionPhoneNum.setOnClickListener(this);
        timer.setOnClickListener(this);
        next.setOnClickListener(this);
        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phoneNumStr = phoneNum.getText().toString();
                // The clear button is GONE while there is no text, so it takes no space until
                // something is typed.
                if ("".equals(phoneNumStr)) {
                    deletionPhoneNum.setVisibility(View.GONE);
                } else {
                    deletionPhoneNum.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.deletion_phone_num:
                // Setting empty text fires afterTextChanged, which then hides this clear button.
                phoneNum.setText("");
                break;
            case R.id.timer:
                phoneNumStr = phoneNum.getText().toString();
                // An invalid number shows a toast and starts nothing.
                if (!VerifyUtils.isMobile(phoneNumStr)) {
                    Toast.makeText(this, getString(R.string.phone_num_wrong), Toast.LENGTH_LONG).show();
                } else {
                    // Each valid tap builds and starts a new CountDown that drives the timer
                    // label; this method sends no request.
                    CountDown countDown = new CountDown(60000, 1000, timer);
                    countDown.start();
                }
                break;
        }
    }
}
