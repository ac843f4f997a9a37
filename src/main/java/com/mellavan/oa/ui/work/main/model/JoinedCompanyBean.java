/*
 * Serializable record of a joined company: its id, name and whether it has a password.
 */
package com.mellavan.oa.ui.work.main.model;

import java.io.Serializable;

public class JoinedCompanyBean implements Serializable {
    public int compid;
    public String  compname;
    public boolean hasPassword;
}
