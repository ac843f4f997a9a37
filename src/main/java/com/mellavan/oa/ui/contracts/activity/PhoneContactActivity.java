/*
 * Lists the numbers from the phone's own address book, grouped by initial, with a side index bar
 * for jumping between groups. initViews loads the contacts right away when READ_CONTACTS is held;
 * otherwise it requests the permission and loads them from onPermissionsGranted, while a denial
 * closes the screen. getPhoneContract reads every phone row, sorts the rows, and records in
 * mHeaderList the position where each initial's group starts. It builds the RecyclerView only
 * after that, because the adapter, the header decoration and the index bar all read those two
 * collections. A popup shows the touched letter while the index bar is in use.
 */
package com.mellavan.oa.ui.contracts.activity;

import android.Manifest;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.ui.contracts.adapter.ContactPhoneUserAdapter;
import com.mellavan.oa.ui.contracts.model.PhoneContactBean;
import com.mellavan.oa.utils.LoadDialogUtils;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.widget.FloatingBarItemDecoration;
import com.mellavan.oa.widget.IndexBar;
import com.mellavan.oa.widget.OAActionBar;
import com.mellavan.toollibrary.progress.MProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.EasyPermissions;

public class PhoneContactActivity
        extends BaseActivity
        implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;

    @BindView(R.id.recyclervew)
    RecyclerView recyclerView;
    @BindView(R.id.indexbar)
    IndexBar mIndexBar;

    ContactPhoneUserAdapter adapter;
    /**
     * Holds the sorted contact rows; the adapter is built on this list.
     */
    private List<PhoneContactBean> mContactsUser = new ArrayList<>();
    /**
     * Maps the adapter position of each group's first row to that group's initial; the insertion
     * order follows position order, and the index bar's letter list depends on that order.
     */
    private LinkedHashMap<Integer, String> mHeaderList = new LinkedHashMap<>();
    /**
     * Created on first use and reused for every letter hint after that.
     */
    private PopupWindow mOperationInfoDialog;
    private View mLetterHintView;
    private LinearLayoutManager mLinearLayoutManager;
    private MProgressDialog dialog;

    @Override
    protected void initViews() {
        super.initViews();
        setOAActionbarBack(oaActionBar);
        if(EasyPermissions.hasPermissions(this,Manifest.permission.READ_CONTACTS)){
            getPhoneContract();
        }else{
            // Uses request code 0; the outcome arrives in onPermissionsGranted or
            // onPermissionsDenied.
            EasyPermissions.requestPermissions(this, getString(R.string.read_contacts_permission_tip),0, Manifest.permission.READ_CONTACTS);
        }

    }


    private void initRecyclerView(){
        adapter=new ContactPhoneUserAdapter(mContactsUser);

        mLinearLayoutManager=new LinearLayoutManager(this,OrientationHelper.VERTICAL,false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        recyclerView.addItemDecoration(new FloatingBarItemDecoration(this,mHeaderList));
        recyclerView.setAdapter(adapter);

        // The letters are copied once here, so they match mHeaderList as it was when the list was
        // built.
        mIndexBar.setNavigators(new ArrayList<String>(mHeaderList.values()));
        mIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                showLetterHintDialog(s);
                // Scans every group start and scrolls the group whose initial equals the touched
                // letter to the top with offset 0; for example, touching "B" with {0:A, 2:B}
                // scrolls position 2 to the top.
                Set<Integer> letterSet=mHeaderList.keySet();
                for(Integer key:letterSet) {
                    if(mHeaderList.get(key).equals(s)){
                        mLinearLayoutManager.scrollToPositionWithOffset(key,0);
                    }
                }
            }

            @Override
            public void onTouchingStart(String s) {
                showLetterHintDialog(s);
            }

            @Override
            public void onTouchingEnd(String s) {
                hideLetterHintDialog();
            }
        });
    }

    private void showLetterHintDialog(String letter) {
        // The hint view is inflated and wrapped in a non-focusable popup only once; later calls
        // only change its text.
        if (mOperationInfoDialog == null) {
            mLetterHintView = getLayoutInflater().inflate(R.layout.contact_dialog_letter_hint, null);
            mOperationInfoDialog = new PopupWindow(mLetterHintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mOperationInfoDialog.setOutsideTouchable(true);
        }

        ((TextView) mLetterHintView.findViewById(R.id.dialog_letter_hint_textview)).setText(letter);
        // Showing is posted to the decor view's message queue instead of running inline; the popup
        // is centered on the content view.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                mOperationInfoDialog.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }
        });
    }

    private void hideLetterHintDialog() {
        // Posted too, so that it runs after a show that a quick tap has not run yet.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                mOperationInfoDialog.dismiss();
            }
        });
    }


    @Override
    public int getLayout() {
        return R.layout.activity_phone_contact;
    }

    private void getPhoneContract(){
        // The loading dialog stays up while the rows are read and the list is built, and it is
        // hidden at the end.
        dialog= LoadDialogUtils.createLoadingDialog(this,null);
        // Queries only the number and display-name columns of every phone row; index 0 is the
        // number and index 1 is the name, following the order of this projection.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
        if(cursor!=null){
            while (cursor.moveToNext()){
                // Strips spaces and dashes, e.g. "138-0000 0000" becomes "13800000000".
                // A row without a number has nothing to show here.
                if(cursor.getString(0)==null) continue;
                String phone=cursor.getString(0).replace(" ","").replace("-","");
                String name=cursor.getString(1);
                mContactsUser.add(new PhoneContactBean(name,phone));
            }
            // Closed after the loop; a null cursor leaves the list empty.
            cursor.close();
        }

        // The order comes from PhoneContactBean.compareTo, and the grouping below expects rows
        // with the same initial to sit next to each other.
        Collections.sort(mContactsUser, new Comparator<PhoneContactBean>() {
            @Override
            public int compare(PhoneContactBean o1, PhoneContactBean o2) {
                return o1.compareTo(o2);
            }
        });

        // The first row always starts a group, and each later row starts one when its initial
        // differs, ignoring case, from the row before; for example, the initials A, A, B, C, C
        // give {0:A, 2:B, 3:C}.
        mHeaderList.clear();
        if (!mContactsUser.isEmpty()) {
            mHeaderList.put(0, mContactsUser.get(0).getInitial());
            for (int i = 1; i < mContactsUser.size(); i++) {
                if (!mContactsUser.get(i - 1).getInitial().equalsIgnoreCase(mContactsUser.get(i).getInitial())) {
                    mHeaderList.put(i, mContactsUser.get(i).getInitial());
                }
            }
        }
        // Built only now, after sorting and grouping, because the adapter, the decorations and the
        // index bar read the finished list and header map.
        initRecyclerView();
        LoadDialogUtils.hideDialog(dialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes the result to EasyPermissions so that it calls the matching callback below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Loads the contacts once the user grants READ_CONTACTS after the request made in
        // initViews.
        getPhoneContract();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showShort("获取读取手机通讯录权限失败");
        // Without the permission there is nothing to list, so the screen closes after the toast.
        finish();
    }
}
