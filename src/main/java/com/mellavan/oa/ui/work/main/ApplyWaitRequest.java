/*
 * Empty public class with no fields or methods, holding no state.
 */
package com.mellavan.oa.ui.work.main;

public class ApplyWaitRequest {
}
