/*
 * Serializable event with no fields, so its type alone carries the message.
 */
package com.mellavan.oa.ui.contracts.eventbus;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CloseEvent implements Serializable {

    public CloseEvent() {

    }

}
