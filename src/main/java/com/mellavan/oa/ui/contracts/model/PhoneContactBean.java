/*
 * Immutable phone contact whose sort key is an abbreviation derived from the name once, at
 * construction. The initial is the abbreviation's first character, and Abbreviated exposes it.
 * compareTo groups by that initial and puts abbreviations starting with "#" after all others.
 */
package com.mellavan.oa.ui.contracts.model;

import com.mellavan.oa.ui.contracts.utils.Abbreviated;
import com.mellavan.oa.utils.ContactsUtils;

public class PhoneContactBean implements Abbreviated, Comparable<PhoneContactBean> {
   private final String mName;
   private final String mPhone;
   private final String mAbbreviation;
   private final String mInitial;

   public PhoneContactBean(String name, String mPhone) {
      this.mName = name;
      this.mPhone = mPhone;
      mAbbreviation = ContactsUtils.getAbbreviation(name);
      // substring(0, 1) needs a non-empty abbreviation; an empty one throws
      // StringIndexOutOfBoundsException here.
      mInitial = mAbbreviation.substring(0, 1);
   }
   @Override
   public String getInitial() {
      return mInitial;
   }

   public String getName() {
      return mName;
   }

   public String getPhone() {
      return mPhone;
   }
   @Override
   public int compareTo(PhoneContactBean user) {
      if (this.mAbbreviation.equals(user.mAbbreviation)) {
         return 0;
      }
      // The XOR is true only when exactly one side starts with "#". For example, "#x" against "bc"
      // returns 1, so the "#" entry sorts last. Otherwise only the initials are compared, so "ab"
      // and "ac" compare as 0.
      if (this.mAbbreviation.startsWith("#") ^ user.mAbbreviation.startsWith("#")) {
         return (this.mAbbreviation.startsWith("#")) ? 1 : -1;
      }
      return this.getInitial().compareTo(user.getInitial());
   }

}
