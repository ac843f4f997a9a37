/*
 * Shows one disk entry passed in as a serialized FolderBean and lets the user create and copy a
 * share link for it. On start it fills in the icon, name, size and company name, then fetches the
 * current user's name asynchronously. Pressing the generate button asks the server for a share
 * token and password and shows them. The copy buttons work only after that request has stored its
 * result in shareFileBean.
 */
package com.mellavan.oa.ui.work.disk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.mine.MineHttp;
import com.mellavan.oa.ui.mine.model.SystemUserBean;
import com.mellavan.oa.ui.work.disk.http.UserDiskHttp;
import com.mellavan.oa.ui.work.disk.model.FolderBean;
import com.mellavan.oa.ui.work.disk.model.ShareFileBean;
import com.mellavan.oa.ui.work.disk.util.FileTypeUtil;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.widget.OAActionBar;

public class ShareFileActivity extends BaseActivity {
    public static final String TYPE = "type";
    public static final String FILE_BEAN = "fileBean";
    public static final int TYEP_USER = 100;
    public static final int TYPE_COMPANYE = 101;

    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.file_image)
    ImageView fileImage;
    @BindView(R.id.file_name)
    TextView fileName;
    @BindView(R.id.file_size)
    TextView fileSize;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.share_people)
    TextView sharePeople;
    @BindView(R.id.link_text)
    TextView linkText;
    @BindView(R.id.generate_link)
    TextView generateLink;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.expired_date)
    TextView expiredDate;

    /**
     * Null when the intent did not carry the bean; setDatas and generateLink both return early in
     * that case.
     */
    private FolderBean bean;
    private int type;
    /**
     * Set only by a successful generateLink; copyToClipboard checks it before building text.
     */
    private ShareFileBean shareFileBean;

    @Override
    public int getLayout() {
        return R.layout.activity_disk_share_file;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setOAActionbarBack(oaActionBar);

        getIntentDatas();
        setDatas();
    }

    private void getIntentDatas() {
        // The intent extra must hold a FolderBean, since the value is cast directly.
        bean = (FolderBean) getIntent().getSerializableExtra(FILE_BEAN);
        type = getIntent().getIntExtra(TYPE, -1);
    }

    private void setDatas() {
        if(bean == null) {
            ToastUtil.showShort("获取数据失败，请重试");
            return;
        }
        // The user-name request starts before the local fields are filled, and its result arrives
        // later through the callback.
        getPersonalInfo();
        Glide.with(this).load(FileTypeUtil.getFileIcon(bean.typeCode)).into(fileImage);
        fileName.setText(bean.fileName);
        // Any exception from formatting the size shows the unknown-size text instead of ending
        // setup.
        try {
            fileSize.setText(Formatter.formatFileSize(this, bean.fileSize));
        }catch (Exception e) {
            fileSize.setText(R.string.activity_share_file_size_unknow);
        }

        // The company name comes from locally saved login data, not from this screen's request.
        company.setText(SPUtil.getLoginCompany().compname);
    }

    private void getPersonalInfo() {
        MineHttp.getPersonalInfo(new DialogCallback<BaseModel<SystemUserBean>>(this) {
            @Override
            public void onSuccess(Response<BaseModel<SystemUserBean>> response) {
                BaseModel<SystemUserBean> baseModel = response.body();
                if(baseModel.status == 200) {
                    // A missing data or user object throws inside this block, which is caught so
                    // the share-person text keeps its layout value.
                    try {
                        sharePeople.setText(baseModel.data.user.userName);
                    }catch (Exception e) {
                        /*userName为空*/
                    }
                }
            }
        });
    }

    @OnClick(R.id.generate_link)
    public void generateLink() {
        if(bean == null) return;
        // The disk type maps to the share type sent to the server: TYEP_USER gives 0,
        // TYPE_COMPANYE gives 1, and anything else stays -1.
        int shareType = -1;
        if(type == TYEP_USER) shareType = 0;
        else if(type == TYPE_COMPANYE) shareType = 1;

        // Both disk types go through the same user-disk helper; only the share type argument tells
        // them apart.
        UserDiskHttp.shareFile(this, bean.fileId, shareType, 604800, new DialogCallback<BaseModel<ShareFileBean>>(this) {
            @Override
            public void onSuccess(Response<BaseModel<ShareFileBean>> response) {
                BaseModel<ShareFileBean> baseModel = response.body();
                if(baseModel.status == 200) {
                    shareFileBean = baseModel.data;
                    // A 200 status with null data changes nothing on screen and shows no message.
                    if(shareFileBean != null) {
                        // The generate button is hidden so the shown token is not replaced by a
                        // second request from this screen.
                        generateLink.setVisibility(View.GONE);
                        // The displayed link is a fixed share page address with the returned token
                        // appended.
                        linkText.setText("https://disk.example/apps/netdisk/index.html?shareToken=" + shareFileBean.shareToken);
                        linkText.setVisibility(View.VISIBLE);
                        code.setText(shareFileBean.password);
                    }
                }else {
                    ToastUtil.showShort("" + baseModel.msg);
                }
            }
        });
    }

    @OnClick({R.id.copy_link1, R.id.copy_link2})
    public void copyToClipboard() {
        if(shareFileBean != null) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The copied text is the link followed by the extraction-code label and the password,
            // with no separator before the label.
            String text = "https://disk.example/apps/netdisk/index.html?shareToken=" + shareFileBean.shareToken + "提取码" + shareFileBean.password ;
            cmb.setPrimaryClip(ClipData.newPlainText("网盘分享", text));
            ToastUtil.showShort("链接成功复制到到剪切板");
        }else {
           ToastUtil.showShort("请先生成链接");
        }
    }

    /**
     * The bean travels as a Serializable extra and is read back under the same FILE_BEAN key.
     */
    public static void ToShareFileActivity(Context context, FolderBean bean, int type) {
        Intent intent = new Intent(context, ShareFileActivity.class);
        intent.putExtra(FILE_BEAN, bean);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }
}
