/*
 * Static helpers that send contact directory requests through OkGo as POSTs. Each reply is parsed
 * into a BaseModel and delivered to the caller's callback. Every request is tagged with the
 * caller's object, so OkGo can cancel that caller's pending requests by tag. Name search sends the
 * text as a form parameter, while the department and user lookups append the id to the URL path.
 */
package com.mellavan.oa.ui.contracts;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.http.JsonCallBack;
import com.mellavan.oa.ui.contracts.model.ContactDepNetBean;
import com.mellavan.oa.ui.contracts.model.ContactUserDetialBean;
import com.mellavan.oa.ui.contracts.model.ContactUserNetBean;
import com.mellavan.oa.ui.contracts.model.UserSearchBean;

import java.util.List;

public class ContactsHttp {
    /**
     * These endpoint strings are public and non-final, so any code can change them before a
     * request is built.
     */
    public static String USER_SEARCH = "https://oa.example/api/mobilework-manager-service/contacts/user/query";
    public static String USER_DETIAL = "https://oa.example/api/mobilework-manager-service/contacts/user/detail";

    public static String DEPARTMENT_LIST_SUB = "https://oa.example/api/mobilework-manager-service/contacts/department/sub_departments";
    public static String DEPARTMENT_USER_LIST = "https://oa.example/api/mobilework-manager-service/contacts/department/users";

    // 按姓名查询通讯录
    public static void searchUserInfo(Object tag, String input, JsonCallBack<BaseModel<List<UserSearchBean>>> callBack) {
        // Sends the name as a form parameter; the tag here may be any object, not only an
        // Activity.
        OkGo.<BaseModel<List<UserSearchBean>>>post(USER_SEARCH)
                .params("name", input)
                .tag(tag)
                .execute(callBack);
    }

    // 获取子部门
    public static void getDepartmentList(Activity tag, int depId, JsonCallBack<BaseModel<List<ContactDepNetBean>>> callBack) {
        // The id becomes a path segment; for example, depId 12 posts to DEPARTMENT_LIST_SUB +
        // "/12".
        OkGo.<BaseModel<List<ContactDepNetBean>>>post(DEPARTMENT_LIST_SUB + "/" + depId)
                .tag(tag)
                .execute(callBack);
    }

    // 获取部门的用户
    public static void getDepartmentUserList(Activity tag, int depId, JsonCallBack<BaseModel<List<ContactUserNetBean>>> callBack) {
        // Builds its path the same way; for example, depId 7 posts to DEPARTMENT_USER_LIST + "/7".
        OkGo.<BaseModel<List<ContactUserNetBean>>>post(DEPARTMENT_USER_LIST + "/" + depId)
                .tag(tag)
                .execute(callBack);
    }

    // 获取用户详情
    public static void getUserdetial(Activity tag, int userId, DialogCallback<BaseModel<ContactUserDetialBean>> callBack) {
        // The callback type here is DialogCallback rather than the JsonCallBack used by the other
        // helpers.
        OkGo.<BaseModel<ContactUserDetialBean>>post(USER_DETIAL + "/" + userId)
                .tag(tag)
                .execute(callBack);
    }

}
