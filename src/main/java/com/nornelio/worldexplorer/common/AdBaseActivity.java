/*
 * Activity base with no members of its own; everything comes from CustomActivityBase.
 */
package com.nornelio.worldexplorer.common;

public class AdBaseActivity extends CustomActivityBase {
}
