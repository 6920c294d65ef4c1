package org.meldetix.meldetix.ui;

/**
 * Opened by the first commit's screens; nothing more of it is asked.
 */
public class FaqListActivity extends BaseActivity {
}
