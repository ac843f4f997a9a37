package com.mellavan.oa.ui.contracts.utils;

/**
 * PhoneContactBean returns the first character of its abbreviation here.
 */
public interface Abbreviated {

    /**
     * @return an initial for this user
     */
    String getInitial();
}
