/*
 * Common base for the app's activities; adds nothing to AppCompatActivity.
 */
package com.calvofen.paint.aty;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
