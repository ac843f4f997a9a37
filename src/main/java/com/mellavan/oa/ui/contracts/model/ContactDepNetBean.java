/*
 * Serializable department record with ids, description, level, name and manager fields, all
 * public, with no behaviour.
 */
package com.mellavan.oa.ui.contracts.model;

import java.io.Serializable;

public class ContactDepNetBean implements Serializable {

   public int compId;
   public String deptDescription;
   public int deptFid;
   public int deptId;
   public int deptLevel;
   public int deptManagerid;
   public String deptName;
   public String deptOthermanagerids;

}
