/*
 * Supplies the package-local WeChat entry activity, inheriting all its behavior from
 * MNGWXEntryActivity.
 */
package com.galvafen.sdk.demo.galvafen.wxapi;

import com.galvafen.sdk.mng.MNGWXEntryActivity;

public class WXEntryActivity extends MNGWXEntryActivity {
}
