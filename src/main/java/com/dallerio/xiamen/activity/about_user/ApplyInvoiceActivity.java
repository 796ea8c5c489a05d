package com.dallerio.xiamen.activity.about_user;

import lit.android.base.BaseActivity;

 /**
  * 申请发票
  */
public class ApplyInvoiceActivity extends BaseActivity {
}
