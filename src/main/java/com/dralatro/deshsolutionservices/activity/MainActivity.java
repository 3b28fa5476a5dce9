// Filled by issue 4.
package com.dralatro.deshsolutionservices.activity;

public class MainActivity extends PaymentActivity {
}
