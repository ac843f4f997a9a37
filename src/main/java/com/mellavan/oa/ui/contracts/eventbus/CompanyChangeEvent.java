package com.mellavan.oa.ui.contracts.eventbus;

import java.io.Serializable;

/**
 * A simple event to represent an update to the current selected company.
 */
@SuppressWarnings("serial")
public class CompanyChangeEvent implements Serializable {

	/**
	 * Holds no data, so the newly selected company is not carried here.
	 */
	public CompanyChangeEvent() {

	}
}
