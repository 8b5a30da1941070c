/*
 * Stand-in for the support library's AppCompatActivity, which is not served here.
 * The activities call only android.app.Activity's members, so this adds nothing to it.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
