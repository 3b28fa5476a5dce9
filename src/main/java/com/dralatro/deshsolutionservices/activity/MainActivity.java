// Filled by issue 4.
package com.dralatro.deshsolutionservices.activity;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
