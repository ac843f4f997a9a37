/*
 * Loads the user's details through MineHttp.getUserdetial each time the screen resumes and fills
 * the name, phone, fixed-phone, email, position and department rows from the returned bean. The
 * network callback and the click handlers share two fields, the success flag and the cached bean.
 * Tapping the phone or fixed-phone row opens ChangePersonalInfoActivity only after a status-200
 * reply has arrived, and it passes that bean together with a type constant.
 */
package com.mellavan.oa.ui.mine;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.contracts.model.ContactUserDetialBean;
import com.mellavan.oa.widget.OAActionBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.head_image)
    CircleImageView headImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.fix_phone)
    TextView fixPhone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.department)
    TextView department;

    /**
     * Last non-null bean from a status-200 reply; it is sent to the editor screen and is null
     * until the first such reply.
     */
    private ContactUserDetialBean bean;
    /**
     * Gates the phone and fixed-phone taps; it is true only once the latest request has returned
     * status 200.
     */
    private boolean success = false;

    @Override
    public int getLayout() {
        return R.layout.mine_activity_personal_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setOAActionbarBack(oaActionBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, including the return from the editor screen, shows edited
        // values without extra plumbing.
        getPersonalInfo();
    }

    private void getPersonalInfo() {
        // Cleared before each request so taps while a reload is pending, or after it fails, open
        // nothing.
        success = false;
        MineHttp.getUserdetial(PersonalInfoActivity.this, new DialogCallback<BaseModel<ContactUserDetialBean>>(PersonalInfoActivity.this) {
            @Override
            public void onSuccess(Response<BaseModel<ContactUserDetialBean>> response) {
                BaseModel<ContactUserDetialBean> baseModel = response.body();
                // Only status 200 is handled; any other status leaves the views unchanged and
                // success false.
                switch (baseModel.status) {
                    case 200:
                        // Set even when data is null, so the handlers may then pass the previous
                        // bean, or null on a first load.
                        success = true;
                        ContactUserDetialBean bean = baseModel.data;
                        if (bean != null) {
                            PersonalInfoActivity.this.bean = bean;
                            name.setText(bean.userName);
                            phone.setText(bean.mobile);
                            fixPhone.setText(bean.telephone);
                            email.setText(bean.email);
                            position.setText(bean.position);
                            // A null department list keeps whatever text the row already had.
                            if (bean.list != null) {
                                // Joins department names with "、" placed only between entries, so
                                // "A", "B", "C" gives "A、B、C" and an empty list gives "".
                                String s = "";
                                for (int i = 0; i < bean.list.size(); i++) {
                                    s = s + bean.list.get(i).deptName;
                                    if (i < bean.list.size() - 1)
                                        s = s + "、";
                                }
                                department.setText(s);
                            }

                        }
                        break;
                }
            }
        });
    }

    @OnClick(R.id.head_image)
    void changeHeadImage() {

    }

    @OnClick(R.id.phone)
    void changePhone() {
        if (success) {
            Intent intent = new Intent(PersonalInfoActivity.this, ChangePersonalInfoActivity.class);
            // The type is the only value that tells the editor which row was tapped.
            intent.putExtra("type", ChangePersonalInfoActivity.TYPE_MOBILE);
            intent.putExtra("bean", bean);
            startActivity(intent);
        }
    }

    @OnClick(R.id.fix_phone)
    void changeFixPhone() {
        if (success) {
            Intent intent = new Intent(PersonalInfoActivity.this, ChangePersonalInfoActivity.class);
            // Same flow as changePhone; only the type constant differs.
            intent.putExtra("type", ChangePersonalInfoActivity.TYPE_TELEPHONE);
            intent.putExtra("bean", bean);
            startActivity(intent);
        }
    }

    @OnClick(R.id.email)
    void changeEmail() {

    }
}
