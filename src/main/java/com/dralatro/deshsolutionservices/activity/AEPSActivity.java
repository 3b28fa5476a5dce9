// Filled by issue 11.
package com.dralatro.deshsolutionservices.activity;

import androidx.appcompat.app.AppCompatActivity;

public class AEPSActivity extends AppCompatActivity {
}
