/*
 * Exercises the network disk screens, personal and company, against canned replies under one
 * disk-service path prefix. Setup answers folder 0 of both disks with one folder and one file and
 * gives personal folder 1 an empty list; each test adds replies for the actions it triggers.
 * Screens are opened with an intent carrying a folder id and a show-menu flag. The rows helper
 * waits for the list and lays it out, and the requests helper counts hits on a path, so reloads
 * after create, rename, delete and upload can be seen. Robolectric only records started
 * activities, so each next screen is built from the recorded intent.
 */
package com.mellavan.oa.ui.work;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mellavan.oa.OaServer;
import com.mellavan.oa.R;
import com.mellavan.oa.Waits;
import com.mellavan.oa.ui.work.disk.BaseDiskFileActivity;
import com.mellavan.oa.ui.work.disk.DiskMainActivity;
import com.mellavan.oa.ui.work.disk.EnterpriseDiskFileActivity;
import com.mellavan.oa.ui.work.disk.MyDiskFileActivity;
import com.mellavan.oa.ui.work.disk.NewDiskFolderActivity;
import com.mellavan.oa.ui.work.disk.RenameFileActivity;
import com.mellavan.oa.ui.work.disk.ShareFileActivity;
import com.mellavan.oa.ui.work.disk.model.FolderBean;
import com.mellavan.oa.ui.work.main.model.JoinedCompanyBean;
import com.mellavan.oa.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiskTest {
    /**
     * Path prefix of every disk endpoint used in this class.
     */
    private static final String D = "/api/mobilework-networkdisk-service";
    /**
     * Generic success reply reused for delete, create, rename and upload.
     */
    private static final String OK = "{\"status\":200,\"msg\":\"ok\"}";
    @Rule
    public final OaServer server = new OaServer();

    @Before
    public void setUp() throws Exception {
        // The folder 0 contents fix the row positions used below. On the personal list, position 0
        // is a header row, 1 is the folder with fileId 1 and 2 is the file with fileId 3, giving 3
        // rows in all.
        server
                .reply(D + "/user_disk/files/0", "{\"status\":200,\"data\":[{\"fileId\":1,\"fileName\":\"\u5de5\u4f5c\u6587\u6863\",\"typeCode\":0,\"dir\":true},"
                        + "{\"fileId\":3,\"fileName\":\"\u8bf4\u660e.txt\",\"typeCode\":5,\"dir\":false,\"fileSize\":39}]}")
                .reply(D + "/user_disk/files/1", "{\"status\":200,\"data\":[]}")
                .reply(D + "/comp_disk/normal_zone/files/0", "{\"status\":200,\"data\":[{\"fileId\":4,\"fileName\":\"\u5236\u5ea6\u6587\u4ef6\",\"typeCode\":0,\"dir\":true},"
                        + "{\"fileId\":6,\"fileName\":\"\u901a\u8baf\u5f55.xlsx\",\"typeCode\":6,\"dir\":false}]}");
    }

    /**
     * Waits until the adapter's count, header rows included, reaches the expected number. It then
     * lays the list out so that findViewHolderForAdapterPosition can find the rows the tests
     * click.
     */
    private static XRecyclerView rows(Activity activity, final int count) throws Exception {
        final XRecyclerView list = activity.findViewById(R.id.recyclervew);
        Waits.until(() -> list.getAdapter().getItemCount() == count);
        OaServer.layout(list, 1600);
        return list;
    }

    /**
     * Counts recorded requests whose path equals the given one exactly. A reload shows up as the
     * count rising by one, for example from 1 on open to 2 after a create.
     */
    private long requests(String path) {
        return server.requests.stream().filter(r -> r.getPath().equals(path)).count();
    }

    /**
     * Intent for a disk list screen that carries the folder id under "folder_id" and show_menu set
     * to true.
     */
    private static Intent open(Class<? extends Activity> screen, int folderId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("folder_id", folderId).putExtra("show_menu", true);
    }

    @Test
    public void myFilesListAFolderOpenASubFolderOpenAFileAndDeleteOnThePersonalDisk() throws Exception {
        final MyDiskFileActivity activity = Robolectric.buildActivity(MyDiskFileActivity.class, open(MyDiskFileActivity.class, 0)).setup().get();
        XRecyclerView list = rows(activity, 3);
        assertEquals("\u8bf4\u660e.txt", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.file_name)).getText().toString());
        // Opening the folder at position 1 starts the same screen with fileId 1 as its folder.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyDiskFileActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals(1, sub.getIntExtra(MyDiskFileActivity.FOLDER_ID, -1));

        server.reply(D + "/user_disk/file/download/3", "\u8bf4\u660e");
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The viewer is started only after the download completes, so the test waits for the
        // intent to appear.
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The latest dialog's view is the download progress bar, and it must read 100 once the
        // file is fetched.
        assertEquals(100, ((ProgressBar) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getProgress());

        // Both the delete reply and an empty folder 0 list are registered before deleting, so the
        // reload afterwards shows only the header.
        server.reply(D + "/user_disk/file/delete/3", OK).reply(D + "/user_disk/files/0", "{\"status\":200,\"data\":[]}");
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tool_icon).performClick();
        // Item 1 of the row's tool menu is delete. It opens a confirmation dialog instead of
        // deleting at once.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("\u786e\u8ba4\u5220\u9664\u6587\u4ef6\u5417\uff1f", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        server.last(D + "/user_disk/file/delete/3");
        Waits.until(() -> "\u5220\u9664\u6210\u529f".equals(ShadowToast.getTextOfLatestToast()));
        // One row is left, just the header, because the reload returned no files.
        rows(activity, 1);
    }

    @Test
    public void companyFilesListOpenACompanySubFolderAndMakeCompanyFolders() throws Exception {
        EnterpriseDiskFileActivity top = Robolectric.buildActivity(EnterpriseDiskFileActivity.class, open(EnterpriseDiskFileActivity.class, 0)).setup().get();
        // refresh header, company header, two rows
        XRecyclerView list = rows(top, 4);
        // Position 2 is the company folder with fileId 4, which becomes the sub-screen's folder.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent sub = shadowOf(top).getNextStartedActivity();
        assertEquals(EnterpriseDiskFileActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals(4, sub.getIntExtra(EnterpriseDiskFileActivity.FOLDER_ID, -1));

        server.reply(D + "/comp_disk/normal_zone/file/delete/6", OK);
        // Position 3 is the company file with fileId 6. Its delete goes to the normal-zone path.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tool_icon).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        server.last(D + "/comp_disk/normal_zone/file/delete/6");
        // The top list was fetched once on open and once more after the delete, so the count is 2.
        Waits.until(() -> requests(D + "/comp_disk/normal_zone/files/0") == 2);

        server.reply(D + "/comp_disk/normal_zone/files/4", "{\"status\":200,\"data\":[]}");
        // The subfolder screen is built from the recorded intent. Its request for folder 4's list
        // is read before the new-folder button is used.
        EnterpriseDiskFileActivity folder = Robolectric.buildActivity(EnterpriseDiskFileActivity.class, sub).setup().get();
        server.last(D + "/comp_disk/normal_zone/files/4");
        folder.findViewById(R.id.new_folder).performClick();
        Intent create = shadowOf(folder).getNextStartedActivity();
        assertEquals(4, create.getIntExtra(NewDiskFolderActivity.FOLDER_PID, -1));
        // Creating from a company folder passes that folder as the parent and marks the type as
        // company.
        assertEquals(NewDiskFolderActivity.TYPE_COMPANY, create.getIntExtra(NewDiskFolderActivity.TYPE, -1));
    }

    @Test
    public void newFolderAndRenamePostTheirBodiesAndReloadAndAnEmptyNameIsRefused() throws Exception {
        MyDiskFileActivity folder = Robolectric.buildActivity(MyDiskFileActivity.class, open(MyDiskFileActivity.class, 1)).setup().get();
        // Folder 1's list is fetched once on open; the counts below start from this one request.
        server.last(D + "/user_disk/files/1");
        folder.findViewById(R.id.new_folder).performClick();
        Intent create = shadowOf(folder).getNextStartedActivity();
        assertEquals(1, create.getIntExtra(NewDiskFolderActivity.FOLDER_PID, -1));

        server.reply(D + "/user_disk/folder/create", OK).reply(D + "/user_disk/file/rename", OK);
        NewDiskFolderActivity newFolder = Robolectric.buildActivity(NewDiskFolderActivity.class, create).setup().get();
        // The first save has an empty name, so it only shows a toast and the server gets no create
        // request yet.
        newFolder.findViewById(R.id.action_bar_menu_text).performClick();
        assertEquals("\u8bf7\u8f93\u5165\u6587\u4ef6\u5939\u540d\u79f0", ShadowToast.getTextOfLatestToast());
        ((EditText) newFolder.findViewById(R.id.new_folder)).setText("\u5408\u540c");
        newFolder.findViewById(R.id.action_bar_menu_text).performClick();
        String body = server.last(D + "/user_disk/folder/create").getBody().readUtf8();
        // The create body is JSON holding the entered name and pid 1, the parent taken from the
        // intent.
        assertTrue(body, body.contains("\"folderName\":\"\u5408\u540c\"") && body.contains("\"pid\":1"));
        // A second request for folder 1 shows that the list reloaded after the create.
        Waits.until(() -> requests(D + "/user_disk/files/1") == 2);

        // The rename screen is built straight from an intent for file 3 in folder 1 on the
        // personal disk.
        RenameFileActivity rename = Robolectric.buildActivity(RenameFileActivity.class, new Intent()
                .putExtra(RenameFileActivity.FILE_ID, 3).putExtra(RenameFileActivity.FOLDER_ID, 1)
                .putExtra(RenameFileActivity.TYPE, RenameFileActivity.TYEP_USER)).setup().get();
        ((EditText) rename.findViewById(R.id.new_folder)).setText("\u65b0\u540d.txt");
        rename.findViewById(R.id.action_bar_menu_text).performClick();
        body = server.last(D + "/user_disk/file/rename").getBody().readUtf8();
        assertTrue(body, body.contains("\"fileId\":3") && body.contains("\"fileName\":\"\u65b0\u540d.txt\""));
        // A third request for folder 1 follows the rename, so the list reloads after it as well.
        Waits.until(() -> requests(D + "/user_disk/files/1") == 3);
    }

    @Test
    public void aShareLinkIsGeneratedAndCopied() throws Exception {
        JoinedCompanyBean company = new JoinedCompanyBean();
        company.compname = "\u793a\u4f8b\u516c\u53f8";
        // The share screen is given a saved company and a session reply to work with.
        SPUtil.saveLoginCompany(company);
        server.reply(D + "/share/generate", "{\"status\":200,\"data\":{\"shareToken\":\"tk\",\"password\":\"ab12\"}}")
                .reply("/api/mobilework-sso-service/account/session", "{\"status\":200,\"data\":{\"user\":{\"userName\":\"\u738b\u4e94\"}}}");
        FolderBean file = new FolderBean();
        file.fileId = 3;
        file.fileName = "\u8bf4\u660e.txt";
        ShareFileActivity activity = Robolectric.buildActivity(ShareFileActivity.class, new Intent()
                .putExtra(ShareFileActivity.FILE_BEAN, file).putExtra(ShareFileActivity.TYPE, BaseDiskFileActivity.TYPE_USER)).setup().get();
        activity.findViewById(R.id.copy_link1).performClick();
        // Copying before any link is generated is refused with a toast.
        assertEquals("\u8bf7\u5148\u751f\u6210\u94fe\u63a5", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.generate_link).performClick();
        // The form body holds the file id, location 0 for this TYPE_USER screen, and a lifetime of
        // 604800 seconds, which is 7 × 24 × 3600, or seven days.
        assertEquals("fileId=3&fileLocation=0&seconds=604800", server.last(D + "/share/generate").getBody().readUtf8());
        final TextView code = activity.findViewById(R.id.code);
        Waits.until(() -> "ab12".equals(code.getText().toString()));
        activity.findViewById(R.id.copy_link2).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text ends with the share token, then fixed text, then the code ab12, so the
        // link and the code are copied together.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("shareToken=tk\u63d0\u53d6\u7801ab12"));

        shadowOf(Looper.getMainLooper()).idle();
        // A share screen built without extras sends no generate request when clicked, so the count
        // stays at 1.
        Robolectric.buildActivity(ShareFileActivity.class).setup().get().findViewById(R.id.generate_link).performClick();
        assertEquals(1, requests(D + "/share/generate"));
    }

    @Test
    public void aPickedFileIsUploadedToTheFolderOnScreenOnceStorageIsAllowed() throws Exception {
        server.reply(D + "/user_disk/file/upload/1", OK);
        MyDiskFileActivity activity = Robolectric.buildActivity(MyDiskFileActivity.class, open(MyDiskFileActivity.class, 1)).setup().get();
        // The upload button asks for storage access. Robolectric shows no prompt, so the test
        // grants the permissions and calls onRequestPermissionsResult by hand.
        activity.findViewById(R.id.action_bar_menu_img).performClick();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        activity.onRequestPermissionsResult(BaseDiskFileActivity.RQEUST_SD_CARD_PERMISSION_CODE, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once access is allowed, the screen starts a content picker and waits for its result.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File picked = new File(activity.getCacheDir(), "report.txt");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("hello".getBytes("UTF-8"));
        }
        // Returning a file URI triggers the upload. The body is the file's raw bytes, and it goes
        // to folder 1, the folder on screen.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("hello", server.last(D + "/user_disk/file/upload/1").getBody().readUtf8());
        // Folder 1's list is fetched a second time after the upload succeeds.
        Waits.until(() -> requests(D + "/user_disk/files/1") == 2);
    }

    @Test
    public void theDiskHomeOpensBothDisksAndTheListTogglesMultiPickAndTheSortPopup() throws Exception {
        DiskMainActivity home = Robolectric.buildActivity(DiskMainActivity.class).setup().get();
        home.findViewById(R.id.my_file_layout).performClick();
        assertEquals(MyDiskFileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Idled between the two tile clicks so the first click's posted work runs before the
        // second.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.enterprise_file_layout).performClick();
        assertEquals(EnterpriseDiskFileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        MyDiskFileActivity activity = Robolectric.buildActivity(MyDiskFileActivity.class, open(MyDiskFileActivity.class, 0)).setup().get();
        XRecyclerView list = rows(activity, 3);
        // Multi-pick mode shows a radio button on each row. The list is laid out again so the
        // rebound rows are read.
        activity.findViewById(R.id.multi_pick).performClick();
        OaServer.layout(list, 1600);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radio_button).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The sort popup opens from the sort button and closes once a sort order is picked.
        activity.findViewById(R.id.sort_type).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sort_layout).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.sort_by_name).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.sort_layout).getVisibility());
    }
}
