/*
 * Serializable pair of an integer type and a name, both public and mutable.
 */
package com.mellavan.oa.ui.contracts.model;

import java.io.Serializable;

public class ContactCompanyBean implements Serializable {
   public int type;
   public String name;
   public ContactCompanyBean(int type, String name) {
      this.type = type;
      this.name = name;
   }
}
