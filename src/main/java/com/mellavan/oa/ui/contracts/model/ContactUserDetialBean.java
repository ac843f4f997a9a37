/*
 * Serializable user record holding contact, job and account fields plus a list of department
 * entries. The nested DepartmentBean is a serializable department record that adds a creation time
 * and a deletion flag. Every field is public and set directly with no checks, and list stays null
 * until something assigns it.
 */
package com.mellavan.oa.ui.contracts.model;

import java.io.Serializable;
import java.util.List;

public class ContactUserDetialBean implements Serializable {

   public int compId;
   public int deptId;
   public String email;
   public String jobnumber;
   public String managepwd;
   public String managesalt;
   public String mobile;
   public String position;
   public String remark;
   public String telephone;
   public String userCode;
   public int userId;
   public String userName;
   public String userSex;
   public List<DepartmentBean> list;

   public static class DepartmentBean implements Serializable {

      public int compId;
      public long creattime;
      public boolean delflag;
      public String deptDescription;
      public int deptFid;
      public int deptId;
      public int deptLevel;
      public String deptName;
   }
}
