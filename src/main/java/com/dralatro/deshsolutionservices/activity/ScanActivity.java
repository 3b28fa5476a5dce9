// Filled by issue 15.
package com.dralatro.deshsolutionservices.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ScanActivity extends AppCompatActivity {
}
