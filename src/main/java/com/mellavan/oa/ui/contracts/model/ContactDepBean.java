/*
 * Serializable holder of a type, a name and an optional object; the two-argument constructor
 * leaves object null.
 */
package com.mellavan.oa.ui.contracts.model;

import java.io.Serializable;

public class ContactDepBean implements Serializable {
   public int type;
   public String name;
   public Object object;

   public ContactDepBean(int type, String name, Object object) {
      this.type = type;
      this.name = name;
      this.object = object;
   }

   public ContactDepBean(int type, String name) {
      this.type = type;
      this.name = name;
   }
}
