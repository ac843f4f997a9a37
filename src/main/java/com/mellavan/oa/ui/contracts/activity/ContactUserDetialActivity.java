/*
 * Shows one contact's details fetched by user id and lets the user dial, email or save that
 * contact to the phone's address book. initViews reads the id from the launching Intent and, when
 * it is present, requests the detail. A successful reply is stored in userDetial; setData then
 * fills the text views, and generateQRCode encodes a vCard into the image view. callPhone and
 * sendEmail check userDetial and do nothing before the reply arrives. Saving needs WRITE_CONTACTS:
 * whether the permission is already held or is granted through the EasyPermissions callback, the
 * flow ends in the same confirmation dialog, which runs writeContacts.
 */
package com.mellavan.oa.ui.contracts.activity;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.contracts.ContactsHttp;
import com.mellavan.oa.ui.contracts.model.ContactUserDetialBean;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.utils.qmui.QMUIStatusBarHelper;
import com.mellavan.oa.widget.OAActionBar;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that EasyPermissions can report the result of the
 * WRITE_CONTACTS request through onPermissionsGranted and onPermissionsDenied.
 */
public class ContactUserDetialActivity
        extends BaseActivity
        implements EasyPermissions.PermissionCallbacks{

    /**
     * USER_ID carries an int extra; when it is missing the value reads as -1 and no request is
     * made.
     */
    public static final String USER_ID="user_id";
    /**
     * Read as a String extra into departmentNameStr.
     */
    public static final String DEPARTMENT_NAME="department_name";
    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.qr_code)
    ImageView qrCodeImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.department_name)
    TextView departmentName;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.work)
    TextView work;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.empty_view)
    View emptyView;


    /**
     * Holds -1 when the launching Intent has no USER_ID extra.
     */
    private int userId;
    private String departmentNameStr;
    /**
     * Stays null until a reply with status 200 arrives; the views, the QR code and the contact
     * actions all read from it.
     */
    private ContactUserDetialBean userDetial;
    /**
     * Passed with the WRITE_CONTACTS request so that the result can be matched to it.
     */
    private static final int REQUEST_WRITE_CONTACTS_CODE=100;
    @Override
    protected void setStatusBar() {
        // Alpha 0 leaves the status bar fully transparent, and the action bar is offset so it is
        // not drawn underneath the status bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, oaActionBar);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    protected void initViews() {
        setOAActionbarBack(oaActionBar);
        getDatas();
    }

    private void getDatas(){
        userId=getIntent().getIntExtra(USER_ID,-1);
        departmentNameStr=getIntent().getStringExtra(DEPARTMENT_NAME);
        // Without an id there is nothing to ask for, so the views keep the text from the layout.
        if(userId!=-1){
           ContactsHttp.getUserdetial(this, userId, new DialogCallback<BaseModel<ContactUserDetialBean>>(this) {
               @Override
               public void onSuccess(Response<BaseModel<ContactUserDetialBean>> response) {
                   BaseModel<ContactUserDetialBean> model=response.body();
                   response.message();
                   // Only status 200 counts as success; any other status shows the server's
                   // message and leaves the views unchanged.
                   if(model.status==200){
                       userDetial=model.data;
                       // setData must run before generateQRCode, because the vCard's ORG line
                       // reads the department text view that setData fills.
                       setData();
                       generateQRCode();
                   }else{
                       ToastUtil.showShort(model.msg);
                   }
               }
           });
            OkGo.<String>post(ContactsHttp.USER_DETIAL+"/"+userId).tag(this).execute(   new AbsCallback<String>() {

                @Override
                public String convertResponse(okhttp3.Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void onSuccess(Response<String> response) {

                }
            });
        }
    }

    private void setData(){
        // Guards against a call made before any reply has been stored.
        if(userDetial==null)
            return;

        // Each field is set only when it is non-empty, so an empty value leaves whatever the view
        // already shows.
        if(!TextUtils.isEmpty(userDetial.userName)){
            userName.setText(userDetial.userName);
        }
        if(!TextUtils.isEmpty(userDetial.mobile)){
            mobile.setText( userDetial.mobile);
        }
        if(!TextUtils.isEmpty( userDetial.email)){
            email.setText( userDetial.email);
        }

        // Joins every department name with commas and no trailing separator; for example, the
        // names Sales and IT give "Sales,IT". A null or empty list leaves the buffer empty.
        StringBuffer stringBuffer=new StringBuffer();
        List<ContactUserDetialBean.DepartmentBean> departmentBeans=userDetial.list;
        if(departmentBeans!=null&&departmentBeans.size()>0){
            for(int i=0;i<departmentBeans.size();i++){
               stringBuffer.append(departmentBeans.get(i).deptName);
               if(i!=departmentBeans.size()-1){
                   stringBuffer.append(",");
               }
            }
        }
        // An empty join leaves the department view as it was.
        if(!TextUtils.isEmpty(stringBuffer.toString())){
            departmentName.setText( stringBuffer.toString());
        }
        if(!TextUtils.isEmpty(userDetial.position)){
            work.setText(userDetial.position);
        }

    }
    @Override
    public int getLayout() {
        return R.layout.activity_contact_user_detial;
    }

    /**
     * Bound to the mobile view and does nothing for an empty or not yet loaded number. ACTION_DIAL
     * only opens the dialer with the number filled in, so the call is never placed from here.
     */
    @OnClick({R.id.mobile})
    public void callPhone(){
        // The Intent is built first and captured as final so that the positive button can launch
        // it once the confirmation dialog is dismissed.
        if(userDetial != null && !TextUtils.isEmpty(userDetial.mobile)){
            try {
                final Intent intent =new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+userDetial.mobile));
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(R.string.activity_contact_user_calphone_tip)
                        .setPositiveButton(R.string.dialog_confirm_text, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(R.string.dialog_cancel_text,new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create().show();

            }catch (Exception e){}
        }
    }

    /**
     * Bound to the email view and does nothing for an empty or not yet loaded address. The mailto:
     * URI with ACTION_SENDTO limits the targets to mail apps.
     */
    @OnClick({R.id.email})
    public void sendEmail(){
        if(userDetial != null && !TextUtils.isEmpty(userDetial.email)){
            try {
                // Follows the same confirm-then-launch flow as callPhone, with the mail Intent
                // captured for the positive button.
                final Intent intent =new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:"+userDetial.email));
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(R.string.activity_contact_user_sendemail_tip)
                        .setPositiveButton(R.string.dialog_confirm_text, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(R.string.dialog_cancel_text,new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create().show();

            }catch (Exception e){}
        }
    }

    /**
     * 添加到手机通录册
     * android.permission.WRITE_CONTACTS
     */
    @OnClick({R.id.add_contact})
    public void addContact(){
        checkPersion();
    }

    /**
     * Both branches lead to the same confirmation dialog: directly when WRITE_CONTACTS is already
     * held, or through onPermissionsGranted after the user grants it.
     */
    private void checkPersion(){
        if(EasyPermissions.hasPermissions(this,android.Manifest.permission.WRITE_CONTACTS)){
              showWriteContactsDialog();
        }else{
            // Shows the rationale text and tags the request with REQUEST_WRITE_CONTACTS_CODE; the
            // result comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, getString(R.string.request_write_contacts_perssion_tips),REQUEST_WRITE_CONTACTS_CODE,
                    android.Manifest.permission.WRITE_CONTACTS);
        }

    }

    private void showWriteContactsDialog(){
        // A null listener on the negative button only dismisses the dialog; only the positive
        // button writes the contact.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要将此联系人保存到手机通讯录？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        writeContacts();
                    }
                }).create().show();
    }

    /**
     * Inserts one raw contact, then one Data row for each non-empty field of userDetial, and links
     * each row to that raw contact by its id.
     */
    private void writeContacts(){
        try{
            ContentValues values=new ContentValues();
            // Inserting empty values creates a bare raw contact, and its id ties the name, phone
            // and email rows together.
            Uri rawContactUri=getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
            long rawContactId= ContentUris.parseId(rawContactUri);
            // Each id stays 0 when its field is empty and no row is inserted for it.
            long nameId=0,phoneId=0,emailId=0;
            if(!TextUtils.isEmpty(userDetial.userName)){
                // The same ContentValues object is reused, so clearing it keeps the columns of the
                // previous row out of this one.
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID,rawContactId);
                values.put(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,userDetial.userName);
                Uri uri=getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                nameId=ContentUris.parseId(uri);
            }

            if(!TextUtils.isEmpty(userDetial.mobile)){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID,rawContactId);
                values.put(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone
                        .CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER,userDetial.mobile);
                // Stores the number as a mobile number.
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                Uri uri=getContentResolver().insert(ContactsContract.Data.CONTENT_URI,values);
                phoneId=ContentUris.parseId(uri);
            }

            if(!TextUtils.isEmpty(userDetial.email)){
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID,rawContactId);
                values.put(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Email.DATA1,userDetial.email);
                // Stores the address as a work address.
                values.put(ContactsContract.CommonDataKinds.Email.TYPE,ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                Uri uri=getContentResolver().insert(ContactsContract.Data.CONTENT_URI,values);
                emailId=ContentUris.parseId(uri);
            }
            // Reports failure when none of the three rows was inserted, for example when name,
            // mobile and email are all empty, even though the raw contact row was created.
            if(nameId==0&&phoneId==0&&emailId==0){
                ToastUtil.showShort("添加失败");
            }else{
                ToastUtil.showShort("添加成功");
            }
        }catch (Exception e){
            ToastUtil.showShort("添加失败");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions,  @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Continues the save flow at the same dialog that checkPersion shows when the permission
        // is already held.
        showWriteContactsDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; nothing is written and the screen stays open.
        ToastUtil.showShort(getString(R.string.request_write_contacts_perssion_fail_tips));
    }

    private void generateQRCode(){
        // The ORG line takes the current text of the department view, so it reflects what setData
        // wrote there; the UserId and PHOTO lines carry no value.
        String vcard = "BEGIN:VCARD\n" +
                "FN:"+userDetial.userName+"\n" +
                "TITLE:"+userDetial.position+"\n" +
                "TEL:" +userDetial.mobile+ "\n" +
                "ORG:"+departmentName.getText()+"\n" +
                "EMAIL:"+userDetial.email+"\n" +
                "UserId:"+"\n" +
                "PHOTO;ENCODING=b;TYPE=JPEG:" + "\n" +
                "END:VCARD";
        try {
            // Encodes the vCard text with a size of 300; any exception from the encoder is
            // printed, and the image view keeps its previous content.
            QREncode encode = new QREncode.Builder(this)
                    .setContents(vcard)
                    .setSize( 300)
                    .build();
            Bitmap bitmap = encode.encodeAsBitmap();
            // A null bitmap leaves the image view unchanged.
            if (bitmap != null)
                qrCodeImage.setImageBitmap(bitmap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
