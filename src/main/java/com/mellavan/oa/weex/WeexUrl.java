/*
 * Remote Weex bundle addresses for the approval list and custom form pages.
 */
package com.mellavan.oa.weex;

public class WeexUrl {
	public static final String WEEX_LIST_URL = "https://oa.example/apps/xflow/approvalList.js";
	public static final String WEEX_NEW_FORM_URL = "https://oa.example/apps/xflow/customForm.js";
}
